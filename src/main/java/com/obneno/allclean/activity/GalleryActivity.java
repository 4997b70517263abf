/*
 * Full-screen gallery that shows a list of ArticleResourceBean items in a bundled HTML page inside
 * a WebView. start puts the list into the intent under "datas", and initView reads it back and
 * loads the picDetail route of index.html. The page talks back through a JavaScript object named
 * "control": getGalleryUrls returns the list as JSON, and back closes the activity with a fade.
 * When the first page load finishes, the activity calls appRefresh on the page once, guarded by
 * isFinish.
 */
package com.obneno.allclean.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.google.gson.Gson;
import com.obneno.allclean.R;
import com.obneno.allclean.bean.ArticleResourceBean;
import com.obneno.allclean.util.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    /**
     * Set by the first onPageFinished, so the refresh script is injected once and not again on
     * later page loads.
     */
    private boolean isFinish;

    /**
     * The list travels as parcelable extras, so its elements must be Parcelable; initView reads
     * them back as ArticleResourceBean.
     */
    public static void start(Context context, ArrayList list) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putParcelableArrayListExtra("datas", list);
        context.startActivity(intent);
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void initView() {
        fullScreen();
        initWebView();
        // Stays null when the intent has no "datas" extra, which makes getGalleryUrls return an
        // empty string.
        articleResourceBeans = getIntent().getParcelableArrayListExtra("datas");
        webView.loadUrl("file:///android_asset/index.html?#/picDetail");
    }

    private void initWebView() {
        // A background colour of 0 is fully transparent, so the window behind shows through until
        // the page paints.
        webView.setBackgroundColor(0);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//支持运行JavaScript
        settings.setAllowFileAccess(true);//设置允许在WebView中访问文件
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setTextZoom(100);//WebView的字体不会跟随系统字体的大小而变化了
        settings.setPluginState(WebSettings.PluginState.ON);//可以使用插件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持自动打开窗口
        settings.setBuiltInZoomControls(false); // 不显示缩放按钮
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setDatabaseEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);//设置为硬件加速
        webView.setWebViewClient(new WebViewClient());
        // Methods of WebAppInterface marked @JavascriptInterface become callable from page scripts
        // as control.back and control.getGalleryUrls.
        webView.addJavascriptInterface(new WebAppInterface(), "control");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isFinish) {
                    isFinish = true;
                    // Calls appRefresh on the page through a javascript: URL, at most once per
                    // activity.
                    webView.loadUrl("javascript:YouJueManager.getInstance().appRefresh()");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("gallery", "onPageStarted");
            }

            @RequiresApi(Build.VERSION_CODES.O)
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                return super.onRenderProcessGone(view, detail);
            }
        });
    }

    private List<ArticleResourceBean> articleResourceBeans;

    /**
     * WebView calls these bridge methods on its own background thread, not on the main thread.
     */
    private class WebAppInterface {
        @JavascriptInterface
        public void back(boolean isNav) {
            finish();
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }

        @JavascriptInterface
        public String getGalleryUrls() {
            if (articleResourceBeans != null) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (ArticleResourceBean bean : articleResourceBeans) {
                    String img = bean.getImg();
                    String description = bean.getDescription();
                    String deepzoom = bean.getDeepzoom();
                    Map<String, Object> map = new HashMap<>();
                    map.put("snap_url", ImageUtils.formatUrl(img));
                    map.put("file_url", ImageUtils.formatUrl(img));
                    if (TextUtils.isEmpty(deepzoom)) {
                        deepzoom = description;
                    }
                    map.put("deepzoom", deepzoom);
                    map.put("id", 0);
                    map.put("sort", 0);
                    list.add(map);
                }
                return new Gson().toJson(list);
            }
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, because super unbinds views and the
        // binding sets the webView field to null.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void initData() {
    }
}
