/*
 * Checks that the ProxyManager singleton forwards onActivityResult to the registered callback and
 * stops forwarding it after release.
 */
package com.obneno.allclean.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ProxyManagerTest {

    @Test
    public void resultReachesCallbackUntilReleased() {
        AtomicReference<Object[]> got = new AtomicReference<>();
        ProxyManager.get().setOnActivityResult((request, result, data) -> got.set(new Object[]{request, result, data}));
        Intent data = new Intent("picked");
        // Request 7 reaches the lambda with the same result code and the same Intent object that
        // was passed in.
        ProxyManager.get().onActivityResult(7, Activity.RESULT_OK, data);
        assertArrayEquals(new Object[]{7, Activity.RESULT_OK, data}, got.get());

        // After release, request 8 leaves got null, so the callback is no longer called. Because
        // the manager is shared, releasing it also keeps this callback out of other tests.
        ProxyManager.get().release();
        got.set(null);
        ProxyManager.get().onActivityResult(8, Activity.RESULT_OK, data);
        assertNull(got.get());
    }
}
