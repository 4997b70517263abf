// Stand-in for the Tencent LiteAV SDK's push listener interface, written for this project so it
// runs without the SDK.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {

    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
