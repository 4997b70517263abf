/*
 * Exercises GalleryActivity under Robolectric through its WebView: the page address it loads, the
 * JSON list of images it hands to the page through the "control" bridge, and what happens on the
 * page's back call and on its finished-page hook.
 */
package com.obneno.allclean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.obneno.allclean.Constants;
import com.obneno.allclean.R;
import com.obneno.allclean.bean.ArticleResourceBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /**
     * Invokes a bridge method by name through reflection, with setAccessible lifting access
     * checks. The first declared method with that name is used, so overloads are not told apart,
     * and a name that is not found throws NoSuchMethodException.
     */
    private static Object call(Object control, String name, Object... args) throws Exception {
        for (Method m : control.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                return m.invoke(control, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static ArticleResourceBean bean(String img, String description, String deepzoom) {
        ArticleResourceBean bean = new ArticleResourceBean();
        bean.setImg(img);
        bean.setDescription(description);
        bean.setDeepzoom(deepzoom);
        return bean;
    }

    @Test
    public void startShowsPageThatGetsTheImagesAndCloses() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ArticleResourceBean> list = new ArrayList<>();
        // A relative image path, which the assertions expect to be resolved against
        // Constants.API_URL.
        list.add(bean("images/a.png", "first", "a.dzi"));
        // An absolute address with no deepzoom; the assertions expect the address kept as it is
        // and the description used as deepzoom instead.
        list.add(bean("http://cdn.example/b.png", "second", null));
        GalleryActivity.start(caller, list);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));
        assertEquals("file:///android_asset/index.html?#/picDetail", web.getLastLoadedUrl());

        Object control = web.getJavascriptInterface("control");
        JSONArray urls = new JSONArray((String) call(control, "getGalleryUrls"));
        assertEquals(2, urls.length());
        JSONObject first = urls.getJSONObject(0);
        // For a relative img, both the snapshot URL and the file URL are expected to be the API
        // address followed by the path.
        assertEquals(Constants.API_URL + "images/a.png", first.getString("snap_url"));
        assertEquals(Constants.API_URL + "images/a.png", first.getString("file_url"));
        assertEquals("a.dzi", first.getString("deepzoom"));
        JSONObject second = urls.getJSONObject(1);
        assertEquals("http://cdn.example/b.png", second.getString("file_url"));
        assertEquals("second", second.getString("deepzoom"));
        // id and sort are expected to be 0 here, since the bean has no fields to fill them from.
        assertEquals(0, second.getInt("id"));
        assertEquals(0, second.getInt("sort"));

        // The page's back call with true is expected to finish the activity and set the fade-in
        // enter animation.
        call(control, "back", true);
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.anim_fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void withoutListUrlsAreEmptyAndRefreshRunsOnce() throws Exception {
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(webView);
        // Without a list in the intent, the bridge is expected to return an empty string rather
        // than an empty JSON array.
        assertEquals("", call(web.getJavascriptInterface("control"), "getGalleryUrls"));

        String url = "file:///android_asset/index.html?#/picDetail";
        // The first finished load is expected to trigger a javascript: call of the page's refresh.
        // After a plain reload, a second finished load leaves the last loaded URL as the page
        // itself, so the refresh does not run again.
        web.getWebViewClient().onPageFinished(webView, url);
        assertEquals("javascript:YouJueManager.getInstance().appRefresh()", web.getLastLoadedUrl());
        webView.loadUrl(url);
        web.getWebViewClient().onPageFinished(webView, url);
        assertEquals(url, web.getLastLoadedUrl());
    }
}
