// Stand-in for the Umeng share SDK's ShareAction, written for this project so it runs without
// the SDK. share() hands the link to the chosen platform's app with an ACTION_SEND intent.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Unlike the Umeng SDK, this stub shares by sending a plain-text ACTION_SEND intent to the
 * platform's app package.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (platform == null) {
            throw new IllegalStateException("No share platform set");
        }
        if (callback != null) {
            callback.onStart(platform);
        }
        Intent intent = buildIntent();
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            if (callback != null) {
                callback.onError(platform, new IllegalStateException(
                        platform.name() + " app is not installed (" + platform.getPackageName() + ")"));
            }
            return;
        }
        activity.startActivity(intent);
        if (callback != null) {
            // onResult fires as soon as the app is launched, not when the share finishes, and
            // onCancel is never called.
            callback.onResult(platform);
        }
    }

    private Intent buildIntent() {
        String title = web != null && web.getTitle() != null ? web.getTitle() : "";
        String description = web != null && web.getDescription() != null ? web.getDescription() : "";
        String url = web != null && web.toUrl() != null ? web.toUrl() : "";
        String text = description.isEmpty() ? url : description + " " + url;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(platform.getPackageName());
        return intent;
    }
}
