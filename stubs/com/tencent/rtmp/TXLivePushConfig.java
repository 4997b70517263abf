// Stand-in for the Tencent LiteAV SDK's TXLivePushConfig, written for this project so it runs
// without the SDK. It only stores the settings the app makes.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {

    private int homeOrientation;
    private int hardwareAcceleration;
    private Bitmap pauseImg;

    public void setHomeOrientation(int homeOrientation) {
        this.homeOrientation = homeOrientation;
    }

    public void setHardwareAcceleration(int hardwareAcceleration) {
        this.hardwareAcceleration = hardwareAcceleration;
    }

    public void setPauseImg(Bitmap pauseImg) {
        this.pauseImg = pauseImg;
    }
}
