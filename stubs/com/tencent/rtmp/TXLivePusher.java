// Stand-in for the Tencent LiteAV SDK's TXLivePusher, written for this project so it runs
// without the SDK. It stands in for the camera and the streaming service: the preview needs a
// camera feature on the device, and pushing is always refused by the licence check (-5) because
// no licence can be set.
package com.tencent.rtmp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    /** Returned by startPusher when no valid licence is set. */
    private static final int ERR_INVALID_LICENSE = -5;

    private final Context context;
    private ITXLivePushListener listener;
    private boolean pushing;

    public TXLivePusher(Context context) {
        this.context = context;
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        PackageManager pm = context.getPackageManager();
        if (pm == null || !pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            Bundle param = new Bundle();
            param.putString(TXLiveConstants.EVT_MSG, "打开摄像头失败 (open camera failed: no camera on this device)");
            if (listener != null) {
                listener.onPushEvent(TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL, param);
            }
        }
    }

    public int startPusher(String url) {
        // Licence check: the app sets no licence and there is no way to set one, so this
        // always fails and nothing is pushed.
        pushing = false;
        return ERR_INVALID_LICENSE;
    }

    public void stopPusher() {
        pushing = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    public void switchCamera() {
    }

    public boolean stopBGM() {
        return true;
    }
}
