// Stand-in for Tencent TUIKit, written for this project so it runs without the real TUIKit.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
