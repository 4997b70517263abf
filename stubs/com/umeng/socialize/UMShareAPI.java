// Stand-in for the Umeng share SDK's UMShareAPI, written for this project so it runs without
// the SDK. Shares here finish inside ShareAction, so there is no pending result to hand on.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is waiting for an activity result.
    }
}
