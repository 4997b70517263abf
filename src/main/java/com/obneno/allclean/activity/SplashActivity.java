/*
 * Splash screen that shows the status bar, asks for a set of runtime permissions, and closes
 * itself two seconds after the user answers or after finding nothing to ask. WebActivity starts it
 * from its initView, so finishing it reveals the web screen underneath. Pending finish callbacks
 * are removed in onDestroy, and a back press posts "finish" on the default EventBus.
 */
package com.obneno.allclean.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import com.obneno.allclean.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 开屏画面
 */
public class SplashActivity extends BaseActivity {

    /**
     * Posts the delayed finish. It is created before requestPermissions, which posts the finish
     * itself when nothing needs to be asked.
     */
    private Handler mHandler;

    /**
     * A plain intent with no extras or flags, so the splash is pushed on top of the caller's task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        showStatusBar();
        // Created on the main thread during onCreate, so it uses the main looper and the delayed
        // finish runs on the main thread.
        mHandler = new Handler();
        requestPermissions();

    }

    /**
     * Runtime checks exist only from API 23 on. When nothing is requested (below API 23, or all
     * granted), the splash closes 2 s later, as it does after an answer.
     */
    private void requestPermissions() {
        // 版本判断。当手机系统不低于 23 时，才有必要去判断权限是否获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If any one of these checks fails, the whole array below is requested in one call
            // with request code 10011, which onRequestPermissionsResult matches.
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.CHANGE_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_LOGS) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.SET_DEBUG_APP) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.SYSTEM_ALERT_WINDOW) != PackageManager.PERMISSION_GRANTED

                    || checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED

                    || checkSelfPermission(Manifest.permission.WRITE_APN_SETTINGS) != PackageManager.PERMISSION_GRANTED
            ) {
                //进入到这里代表没有权限
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.CHANGE_NETWORK_STATE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_LOGS,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.SET_DEBUG_APP,
                        Manifest.permission.SYSTEM_ALERT_WINDOW,
                        Manifest.permission.WRITE_APN_SETTINGS
                }, 10011);
                // Returning here leaves the finish to onRequestPermissionsResult, so the 2 s timer
                // starts only after the user answers.
                return;
            }
        }
        mHandler.postDelayed(() -> finish(), 2 * 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The finish is scheduled whatever grantResults holds, so a denial does not keep the
        // splash open.
        if (requestCode == 10011) {
            mHandler.postDelayed(() -> finish(), 2 * 1000);
        }

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // A null token removes every pending callback and message, so a finish posted earlier
            // cannot run after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Subscribers to String events receive "finish" before the default back handling closes
        // the splash.
        EventBus.getDefault().post("finish");
        super.onBackPressed();
    }
}
