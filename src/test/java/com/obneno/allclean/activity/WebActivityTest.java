package com.obneno.allclean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obneno.allclean.fragment.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void launchShowsHomePageAndSplash() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebFragment fragment = (WebFragment) activity.getSupportFragmentManager().findFragmentByTag("web");
        assertEquals("file:///android_asset/index.html?#/home", fragment.getLoadedUrl());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(fragment.isVisible());
    }
}
