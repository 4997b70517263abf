// Stand-in for Tencent TUIKit, written for this project so it runs without the real TUIKit.
// init only keeps the configs (any context and app id, 0 included, are accepted); login hands on to
// the stand-in IM SDK's TIMManager. Callbacks run synchronously on the calling thread.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public final class TUIKit {

    private static final String MODULE = "TUIKit";

    private static TUIKitConfigs configs;

    private TUIKit() {
    }

    /** The shared configs, created on first use. */
    public static synchronized TUIKitConfigs getConfigs() {
        if (configs == null) {
            configs = new TUIKitConfigs();
        }
        return configs;
    }

    public static synchronized void init(Context context, int appId, TUIKitConfigs kitConfigs) {
        if (kitConfigs != null) {
            configs = kitConfigs;
        }
    }

    /** Logs in through TIMManager; onSuccess(null), or onError("TUIKit", code, desc). */
    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }
        });
    }
}
