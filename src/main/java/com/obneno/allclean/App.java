/*
 * Keeps the running Application reachable statically and creates the WeChat API handle on request;
 * getInstance returns null until onCreate runs, and mWxApi stays null until registerToWX is
 * called.
 */
package com.obneno.allclean;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class App extends Application {

    private static App instance;
    public static IWXAPI mWxApi;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * 注册到微信
     */
    public void registerToWX() {
        mWxApi = WXAPIFactory.createWXAPI(this, Constants.WEIXIN_APP_ID, false);
        mWxApi.registerApp(Constants.WEIXIN_APP_ID);
    }
}
