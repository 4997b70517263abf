package com.obneno.allclean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.obneno.allclean.R;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    public static class Events {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            got.add(event);
        }
    }

    @Test
    public void opensEmptyBannerWithoutAutoplayAndBackPostsFinish() throws Exception {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Banner banner = activity.findViewById(R.id.iv_banner);
        assertEquals(0, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        Field autoPlay = Banner.class.getDeclaredField("autoPlay");
        autoPlay.setAccessible(true);
        assertFalse(autoPlay.getBoolean(banner));

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            activity.onBackPressed();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(List.of("finish"), events.got);
        assertTrue(activity.isFinishing());
    }
}
