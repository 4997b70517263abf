/*
 * Checks GuideActivity's starting state and its back key. The banner opens with no pages and with
 * autoplay off, and pressing back posts the String "finish" on EventBus and finishes the activity.
 */
package com.obneno.allclean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.obneno.allclean.EventRecorder;
import com.obneno.allclean.R;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void opensEmptyBannerWithoutAutoplayAndBackPostsFinish() throws Exception {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Banner banner = activity.findViewById(R.id.iv_banner);
        assertEquals(0, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // autoPlay is a private Banner field read by reflection; a Banner version that renames it
        // makes getDeclaredField throw.
        Field autoPlay = Banner.class.getDeclaredField("autoPlay");
        autoPlay.setAccessible(true);
        assertFalse(autoPlay.getBoolean(banner));

        EventRecorder events = new EventRecorder();
        EventBus.getDefault().register(events);
        try {
            activity.onBackPressed();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(List.of("finish"), events.received);
        assertTrue(activity.isFinishing());
    }
}
