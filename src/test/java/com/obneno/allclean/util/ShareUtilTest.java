package com.obneno.allclean.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Parcelable;

import com.obneno.allclean.App;
import com.obneno.allclean.Constants;
import com.obneno.allclean.bean.ShareBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {

    @Test
    public void weixinShareRegistersTheGivenAppId() {
        App.mWxApi = null;
        ShareUtil.weixinShare("wx123", "title", "desc", "https://h5.example/#/onlive?id=1", "1", null);
        assertEquals("wx123", Constants.WEIXIN_APP_ID);
        assertNotNull(App.mWxApi);
    }

    @Test
    public void systemSharesOfferTheImagesFilteredByPlatform() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        for (String pkg : new String[]{"com.other.app", "com.tencent.mm"}) {
            ComponentName cn = new ComponentName(pkg, pkg + ".ShareActivity");
            pm.addActivityIfNotPresent(cn);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND_MULTIPLE);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType("image/*");
            pm.addIntentFilterForActivity(cn, filter);
        }
        ArrayList<Uri> uris = new ArrayList<>(List.of(Uri.parse("file:///a.png"), Uri.parse("file:///b.png")));

        ShareUtil.shareImgs(activity, uris, true);
        Intent send = chosen(activity);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(uris, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        ShareBean bean = new ShareBean();
        bean.setType("0");
        ShareUtil.systemShare(activity, bean, uris.get(0));
        send = chosen(activity);
        assertEquals(List.of(uris.get(0)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        Parcelable[] initial = send.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, initial.length);
        assertEquals("com.tencent.mm", ((Intent) initial[0]).getPackage());
    }

    private static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
