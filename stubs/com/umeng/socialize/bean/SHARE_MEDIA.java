// Stand-in for the Umeng share SDK's SHARE_MEDIA enum, written for this project so it runs
// without the SDK. Each platform knows the package of the app that receives its shares.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    /** Package of the app that handles shares to this platform. */
    public String getPackageName() {
        return packageName;
    }
}
