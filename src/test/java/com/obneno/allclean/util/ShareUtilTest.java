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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes images for real: no bitmap from other data
    public void weixinShareRegistersTheGivenAppId() throws Exception {
        // Reset here, so the assertNotNull below proves that weixinShare created the API object
        // rather than finding one left by an earlier test.
        App.mWxApi = null;
        File notAnImage = File.createTempFile("thumb", ".png");
        Files.writeString(notAnImage.toPath(), "not an image");
        ShareUtil.weixinShare("wx123", "title", "desc", "https://h5.example/#/onlive?id=1", "1", notAnImage.toURI().toString());
        assertEquals("wx123", Constants.WEIXIN_APP_ID);
        assertNotNull(App.mWxApi);
    }

    @Test
    public void systemSharesOfferTheImagesFilteredByPlatform() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        // Both packages declare the same filter. com.tencent.mm is the one that platform-filtered
        // shares are expected to keep, and com.other.app is the one they drop.
        for (String pkg : new String[]{"com.other.app", "com.tencent.mm"}) {
            ComponentName cn = new ComponentName(pkg, pkg + ".ShareActivity");
            pm.addActivityIfNotPresent(cn);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND_MULTIPLE);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType("image/*");
            pm.addIntentFilterForActivity(cn, filter);
        }
        ArrayList<Uri> uris = new ArrayList<>(List.of(Uri.parse("file:///a.png"), Uri.parse("file:///b.png")));

        // With true, the test expects a chooser that wraps an ACTION_SEND_MULTIPLE intent carrying
        // the URIs as EXTRA_STREAM.
        ShareUtil.shareImgs(activity, uris, true);
        Intent send = chosen(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(uris, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        // With "all", both registered packages appear among the chooser's target and initial
        // intents.
        ShareUtil.shareImgs(activity, uris, "all");
        assertEquals(Set.of("com.other.app", "com.tencent.mm"), offered(chosen(activity)));
        ShareUtil.shareImgs(activity, new ArrayList<>(uris.subList(0, 1)), "all"); // no MIME type known
        send = chosen(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());

        ShareBean bean = new ShareBean();
        // Type "0" is expected to limit the offer to com.tencent.mm and to send the single URI as
        // a one-element stream list.
        bean.setType("0");
        ShareUtil.systemShare(activity, bean, uris.get(0));
        Intent chooser = chosen(activity);
        send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(List.of(uris.get(0)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        assertEquals(Set.of("com.tencent.mm"), offered(chooser));
        bean.setType("9"); // no platform: every matching app
        ShareUtil.systemShare(activity, bean, uris.get(0));
        assertEquals(Set.of("com.other.app", "com.tencent.mm"), offered(chosen(activity)));
    }

    /**
     * Each call takes the next started activity, so calls must pair one to one with the share
     * calls. A start that is not a chooser fails the assert.
     */
    private static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser;
    }

    /** The packages that a chooser offers: its target's and its initial intents'. */
    private static Set<String> offered(Intent chooser) {
        // A set, so a package that appears both as the target and as an initial intent counts
        // once. The loop below expects the chooser to carry EXTRA_INITIAL_INTENTS, since iterating
        // a null array throws.
        Set<String> packages = new HashSet<>();
        packages.add(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        for (Parcelable initial : chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)) {
            packages.add(((Intent) initial).getPackage());
        }
        return packages;
    }
}
