/*
 * Drives SplashActivity through Robolectric to check three behaviours: its permission request, a
 * close that is timed on the main looper, and a back press that posts an event on the default
 * EventBus. Timing is checked by idling the paused main looper to just short of two seconds and
 * then just past it.
 */
package com.obneno.allclean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.obneno.allclean.EventRecorder;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void asksPermissionsThenClosesTwoSecondsAfterTheAnswer() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The request code and permission list are taken from the activity's own startup request,
        // and the answer below reuses both.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(10011, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.CAMERA));

        // A new int array holds only zeros, and zero equals PERMISSION_GRANTED, so every
        // permission is reported as granted.
        activity.onRequestPermissionsResult(10011, asked, new int[asked.length]);
        // Idling 1900 ms and then another 200 ms brackets the two-second delay: the activity is
        // not finishing at 1900 ms and is finishing by 2100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesTwoSecondsAfterStartWhenAllIsGranted() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Granting through the shadow application means the second launch finds every permission
        // held, so it requests nothing and its close timer runs straight away.
        shadowOf(first.getApplication()).grantPermissions(shadowOf(first).getLastRequestedPermission().requestedPermissions);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPostsFinish() {
        EventRecorder events = new EventRecorder();
        // EventRecorder collects posted events in received. Unregistering it in finally keeps it
        // off the shared bus for later tests.
        EventBus.getDefault().register(events);
        try {
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            activity.onBackPressed();
            assertEquals(List.of("finish"), events.received);
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
