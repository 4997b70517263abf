/*
 * Shares content in two ways: through the WeChat SDK as a web page message, or through the Android
 * share sheet as image or video intents. The intent-based paths query the activities that can
 * handle the intent and keep those that match the chosen target app. Each kept activity is wrapped
 * as a LabeledIntent, and the list goes to startChooser, which makes the first one the chooser's
 * main target and the rest its initial intents. Those paths cast the Context to Activity, so they
 * need an Activity. weixinShare opens a network connection for its thumbnail, so it has to run off
 * the main thread.
 */
package com.obneno.allclean.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.obneno.allclean.App;
import com.obneno.allclean.Constants;
import com.obneno.allclean.bean.ShareBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareUtil {
    // 分享网页到微信，可传入网络图片url作为缩略图
    public static void weixinShare(String weixinAppId, String title, String desc, String webpageUrl, String shareType, String imageUrl) {
        // The global id is set first so that it is in place when registerToWX is called.
        Constants.WEIXIN_APP_ID = weixinAppId;
        App.getInstance().registerToWX();
        Bitmap bitmap = null;
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webpageUrl;
        WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
        wxMediaMessage.title = title;
        wxMediaMessage.description = desc;

        if (!TextUtils.isEmpty(imageUrl)) {
            // The thumbnail is downloaded synchronously. A bad URL or a failed read is logged, and
            // the message is then sent without a thumbnail.
            try (InputStream is = new URL(imageUrl).openStream()) {
                bitmap = BitmapFactory.decodeStream(is);
                // Data that is no image is shared without a thumbnail.
                if (bitmap != null) {
                    // Scales to 100 by 100 pixels; bmpToByteArray recycles this scaled bitmap
                    // after compressing it to PNG.
                    bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                    wxMediaMessage.thumbData = bmpToByteArray(bitmap, true);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "webPage" followed by the current time in milliseconds; at time
        // 12345 ms it is webPage12345.
        req.transaction = buildTransaction("webPage");
        req.message = wxMediaMessage;
        // Type "1" posts to the timeline, while "0" and any other value send to a chat session. A
        // null shareType throws a NullPointerException here, because Java throws when it switches
        // on a null String.
        switch (shareType) {
            case "0":
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case "1":
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            default:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
        }
        App.mWxApi.sendReq(req);
    }

    public static void shareImgs(Context context, ArrayList<Uri> imageUris, boolean isMultiple) {
        Intent shareIntent = new Intent();
        if (isMultiple) {
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        } else {
            shareIntent.setAction(Intent.ACTION_SEND);
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        shareIntent.setType("image/*");
        context.startActivity(Intent.createChooser(shareIntent, "分享图片"));
    }

    /**
     * With more than one URI, all of them are sent as images. With exactly one, a single stream is
     * sent, and an empty list throws at get(0). type picks the target: "wechat", "qq" or "weibo"
     * keep only that package's activities, and any other value keeps every handler.
     */
    public static void shareImgs(Context context, ArrayList<Uri> imageUris, String type) {
        Intent shareIntent = new Intent();
        if (imageUris.size() > 1) {
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            shareIntent.setType("image/*");
        } else {
            shareIntent.setAction(Intent.ACTION_SEND);
            Uri uri = imageUris.get(0);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            ContentResolver cr = context.getContentResolver();
            String mimeType = cr.getType(uri);
            if (mimeType != null && (mimeType.contains("video") || mimeType.contains("audio"))) {
                shareIntent.setType("video/*");
            } else {
                shareIntent.setType("image/*");
            }
        }

        //通过queryIntentActivities找到满足咱们intent的组件
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                ActivityInfo activityInfo = info.activityInfo;
                // The cast throws a ClassCastException when the context is not an Activity.
                PackageManager packageManager = ((Activity) context).getApplication().getPackageManager();
                switch (type) {
                    case "wechat":
                        if (TextUtils.equals(activityInfo.packageName, "com.tencent.mm")) {
                            shareIntent.setPackage(activityInfo.packageName);
                        } else {
                            continue;
                        }
                        break;
                    case "qq":
                        if (TextUtils.equals(activityInfo.packageName, "com.tencent.mobileqq")) {
                            shareIntent.setPackage(activityInfo.packageName);
                        } else {
                            continue;
                        }
                        break;
                    case "weibo":
                        if (TextUtils.equals(activityInfo.packageName, "com.sina.weibo")) {
                            shareIntent.setPackage(activityInfo.packageName);
                        } else {
                            continue;
                        }
                        break;
                    default:
                        shareIntent.setPackage(activityInfo.packageName);
                        break;
                }
                // LabeledIntent copies the shared intent as it stands after this iteration's
                // setPackage, so each entry keeps its own package even though the same intent
                // object is changed on the next pass.
                targetedShareIntents.add(new LabeledIntent(shareIntent, activityInfo.packageName, info.loadLabel(packageManager), info.icon));
            }
        }
        //开启新的Activity
        startChooser(context, shareIntent, targetedShareIntents);
    }

    /**
     * Logs each activity that accepts an image ACTION_SEND, with its package, its class and its
     * application, activity and intent-filter labels. It shares nothing.
     */
    public static void test(Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        //通过queryIntentActivities找到满足咱们intent的组件
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (!resolveInfos.isEmpty()) {
            for (ResolveInfo info : resolveInfos) {
                ActivityInfo activityInfo = info.activityInfo;
                PackageManager packageManager = ((Activity) context).getApplication().getPackageManager();
                Log.d("resolveInfos", "packageName--->" + activityInfo.packageName + "  name--->" + activityInfo.name + " label--->" + activityInfo.applicationInfo.loadLabel(packageManager).toString() + " activity label--->" + activityInfo.loadLabel(packageManager).toString() + " intent-filter label--->" + info.loadLabel(packageManager).toString());
            }
        }
    }

    /**
     * The chooser offers the first matching app and, as its initial intents, the others; with no
     * match, it offers the plain intent.
     */
    private static void startChooser(Context context, Intent shareIntent, List<Intent> targetedShareIntents) {
        // remove(0) takes the first entry out of the list before the rest is turned into the
        // initial-intents array, so that app is not offered twice.
        Intent chooser = Intent.createChooser(targetedShareIntents.isEmpty() ? shareIntent : targetedShareIntents.remove(0), "分享图片");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
        context.startActivity(chooser);
    }

    private static String buildTransaction(final String type) {
        // A null type gives only the millisecond time as the id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. With needRecycle true, the caller
     * must not use the bitmap after this call.
     */
    private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 分享到微信、qq、微博
     */
    public static void systemShare(Context context, ShareBean shareBean, Uri uri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        if (uri != null) {
            // A null uri adds no stream extra at all.
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<Uri>(Collections.singleton(uri)));
        }
        shareIntent.setType("image/*");

        //通过queryIntentActivities找到满足咱们intent的组件
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        List<Intent> targetedShareIntents = new ArrayList<>();
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                ActivityInfo activityInfo = info.activityInfo;
                PackageManager pm = ((Activity) context).getApplication().getPackageManager();
                switch (shareBean.getType()) {
                    case "0":
                        // 微信
                        if (TextUtils.equals(activityInfo.packageName, "com.tencent.mm")) {
                            shareIntent.setPackage(activityInfo.packageName);
                        } else {
                            continue;
                        }
                        break;
                    case "1":
                        // QQ
                        if (TextUtils.equals(activityInfo.packageName, "com.tencent.mobileqq")
                                && TextUtils.equals(activityInfo.name, "com.tencent.mobileqq.activity.JumpActivity")) {
                            shareIntent.putExtra(Intent.EXTRA_TITLE, shareBean.getTitle());
                            // The text joins title, content and url with no separator; title "A",
                            // content "B" and url "C" give "ABC".
                            shareIntent.putExtra(Intent.EXTRA_TEXT, String.format("%s%s%s", shareBean.getTitle(), shareBean.getContent(), shareBean.getUrl()));
                        } else {
                            continue;
                        }
                        break;
                    case "2":
                        // 微博
                        if (TextUtils.equals(activityInfo.packageName, "com.sina.weibo")
                                && TextUtils.equals(activityInfo.name, "com.sina.weibo.composerinde.ComposerDispatchActivity")) {
                            // Weibo uses a different order: content, url, then title, so the same
                            // values give "BCA".
                            shareIntent.putExtra(Intent.EXTRA_TEXT, String.format("%s%s%s", shareBean.getContent(), shareBean.getUrl(), shareBean.getTitle()));
                        } else {
                            continue;
                        }
                        break;
                }
                // The package and the exact activity class are set on every kept entry, so each
                // chooser item opens that activity directly.
                shareIntent.setPackage(activityInfo.packageName);
                shareIntent.setClassName(activityInfo.packageName, activityInfo.name);
                targetedShareIntents.add(new LabeledIntent(shareIntent, activityInfo.packageName, info.loadLabel(pm), info.icon));
            }
        }
        //开启新的Activity
        startChooser(context, shareIntent, targetedShareIntents);
    }
}
