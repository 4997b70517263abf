/*
 * Builds ScanActivity under Robolectric and checks that it stays open with the scanner library's
 * camera preview and viewfinder views present in its layout.
 */
package com.obneno.allclean.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Test
    public void scannerScreenOpens() {
        // setup runs create, start and resume, so the layout's views exist by the time they are
        // looked up.
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        assertNotNull(activity.findViewById(com.king.zxing.R.id.previewView));
        assertNotNull(activity.findViewById(com.king.zxing.R.id.viewfinderView));
    }
}
