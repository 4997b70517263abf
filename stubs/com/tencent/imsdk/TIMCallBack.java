// Stand-in for the Tencent IM SDK, written for this project so it runs without the real SDK.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
