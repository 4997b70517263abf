package com.obneno.allclean.fragment;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obneno.allclean.R;
import com.obneno.allclean.bean.EventBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the bundled page in the X5 WebView. The page reaches the app through "control".
 */
public class WebFragment extends BaseFragment {

    private static final String PAGE_URL = "file:///android_asset/index.html";

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public static WebFragment newInstance(Bundle args) {
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new WebAppInterface(), "control");
        webView.loadUrl(PAGE_URL + "?#/home");
        refreshLayout.setOnRefreshListener(layout -> {
            webView.reload();
            layout.finishRefresh();
        });
    }

    @Override
    protected void initData() {
    }

    @Subscribe
    public void onEvent(EventBean eventBean) {
        if ("event_load_url".equals(eventBean.getEvent())) {
            webView.loadUrl(PAGE_URL + eventBean.getUrl());
        }
    }

    /**
     * @return false when there is no page to go back to
     */
    public boolean webGoBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public String getLoadedUrl() {
        return webView.getUrl();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Exposed to the page as "control". It is called on the JavaScript bridge thread, so the event
     * is posted from the main thread, where WebActivity handles it with the WebView.
     */
    private class WebAppInterface {
        @JavascriptInterface
        public void back(boolean isNav) {
            EventBean eventBean = new EventBean();
            eventBean.setEvent("event_close_window");
            eventBean.setDatas(isNav);
            webView.post(() -> EventBus.getDefault().post(eventBean));
        }
    }
}
