/*
 * Portrait-locked host for a WebFragment that serves as the main screen; it opens the splash on
 * top of itself at start. On one of four top-level hash routes, back must be pressed twice within
 * 1.5 s to exit; on other routes it steps back in the web history and closes when there is none.
 * An "event_close_window" EventBean closes the activity at once or goes back first, depending on
 * its boolean data. Share results from onActivityResult are passed on to UMShareAPI.
 */
package com.obneno.allclean.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.CallSuper;

import butterknife.BindView;

import com.umeng.socialize.UMShareAPI;
import com.obneno.allclean.R;
import com.obneno.allclean.bean.EventBean;
import com.obneno.allclean.fragment.WebFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebActivity extends BaseActivity {

    private String user_id = "YOUR_USER_ID";
    private String token = "YOUR_TOKEN";
    private String zb_id = "YOUR_ZB_ID";
    private String chat_channel = "YOUR_CHAT_CHANNEL";

    private WebFragment webFragment;
    @BindView(R.id.container)
    FrameLayout container;


    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // Set before setContentView through the base class hook, so the layout is first inflated
        // in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        SplashActivity.start(this);
        showStatusBar();
        // Registered here and unregistered in onDestroy, so events are received only during the
        // activity's lifetime.
        EventBus.getDefault().register(this);
        // Extras from the launching intent go to the fragment unchanged; the tag "web" means a
        // repeated push reuses the existing fragment.
        webFragment = WebFragment.newInstance(getIntent().getExtras());
        pushFragment(R.id.container, webFragment, "web");
    }

    @Override
    protected void initData() {

    }

    //获取事件消息
    @Subscribe
    public void onEvent(EventBean eventBean) {
        String eventName = eventBean.getEvent();
        if (eventName.equals("event_close_window")) {
            // The data is cast to boolean, so it must be a Boolean: true closes at once, and false
            // closes only when webGoBack reports nothing to go back to.
            boolean mode = (boolean) eventBean.getDatas();
            if (mode) {
                finish();
            } else {
                if (!webFragment.webGoBack()) {
                    finish();
                }
            }
        }
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Times of the last two back presses, oldest first; both start at 0, so the first press after
     * launch does not count as a double press.
     */
    long[] mHits = new long[2];
    /**
     * A loaded URL that contains any of these fragments counts as a top-level page.
     */
    String[] routes = new String[]{"#/home", "#/shopIndex", "#/collegeIndex", "#/user"};

    @Override
    public void onBackPressed() {
        if (webFragment == null) {
            super.onBackPressed();
        }
        String loadedUrl = webFragment.getLoadedUrl();
        boolean router = false;
        for (String str : routes) {
            if (loadedUrl.contains(str)) {
                router = true;
                break;
            }
        }
        // 一级页面点击退出
        if (router) {
            if (doubleClick()) {
                super.onBackPressed();
            }
        } else {
            // 二级页面点击返回
            if (!webFragment.webGoBack()) {
                super.onBackPressed();
            }
        }
    }

    public boolean doubleClick() {
        //时间：1500ms内连续点击两次
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= (SystemClock.uptimeMillis() - 1500)) {
            return true;
        } else {
            Toast.makeText(this, "再次点击退出程序", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // UMShareAPI receives the same request code, result code and data, so the share library
        // can complete share callbacks started from this activity.
        super.onActivityResult(requestCode, resultCode, data);
        // 将分享结果转交给友盟处理
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
