/*
 * Launches WebActivity before each test and looks up the "web" WebFragment and the platform
 * WebView behind its SDK WebView. The tests check the starting route, pull-to-refresh and back
 * handling. They steer the page by posting EventBean objects on the default EventBus and by
 * calling the "control" JavaScript interface. Time advances by idling the paused main looper, and
 * the controller is destroyed after each test so the next one starts from a fresh activity.
 */
package com.obneno.allclean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.obneno.allclean.R;
import com.obneno.allclean.bean.EventBean;
import com.obneno.allclean.fragment.WebFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * Routes are appended to this URL as hash routes, so the home route loads PAGE + "?#/home".
     */
    private static final String PAGE = "file:///android_asset/index.html";

    private ActivityController<WebActivity> controller;
    private WebActivity activity;
    private WebFragment fragment;
    private ShadowWebView web;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(WebActivity.class).setup();
        activity = controller.get();
        fragment = (WebFragment) activity.getSupportFragmentManager().findFragmentByTag("web");
        com.tencent.smtt.sdk.WebView x5 = fragment.getView().findViewById(R.id.webView);
        // The SDK view's getView returns a platform WebView here, and its shadow records reloads,
        // goBack calls and history.
        web = shadowOf((android.webkit.WebView) x5.getView());
    }

    @After
    public void close() {
        controller.destroy();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Builds an EventBean from an event name, a payload and a url, then posts it on the default
     * bus.
     */
    private void post(String event, Object datas, String url) {
        EventBean bean = new EventBean();
        bean.setEvent(event);
        bean.setDatas(datas);
        bean.setUrl(url);
        EventBus.getDefault().post(bean);
    }

    @Test
    public void launchShowsHomePageUnderSplash() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // The launch also starts SplashActivity, which the shadow records as the next started
        // activity.
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fragment.isVisible());
        assertEquals(PAGE + "?#/home", fragment.getLoadedUrl());

        RefreshLayout refresh = fragment.getView().findViewById(R.id.refreshLayout);
        // autoRefresh triggers the refresh handler, and after 3000 ms of idling exactly one reload
        // has reached the WebView.
        refresh.autoRefresh();
        idle(3000);
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void backOnHomeRouteExitsOnlyOnSecondPressWithin1500ms() {
        // Idles 5000 ms so that any delayed startup tasks have run before the back presses are
        // timed.
        idle(5000);
        activity.onBackPressed();
        assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The first press only shows the toast. After 1600 ms the 1500 ms window has lapsed, so
        // the second press shows the toast again. The third press comes 1000 ms later, falls
        // inside the window, and finishes the activity.
        idle(1600);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        idle(1000);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnInnerRouteGoesBackInHistoryElseExits() {
        post("event_load_url", null, "?#/login");
        assertEquals(PAGE + "?#/login", fragment.getLoadedUrl());
        // Two history entries make canGoBack true in the shadow, so back on the login route calls
        // goBack instead of exiting.
        web.pushEntryToHistory(PAGE + "?#/home");
        web.pushEntryToHistory(PAGE + "?#/login");
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // With no history to go back to, back on an inner route finishes the activity.
        web.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeWindowEventGoesBackFirstUnlessNav() throws Exception {
        web.pushEntryToHistory(PAGE + "?#/home");
        web.pushEntryToHistory(PAGE + "?#/user");
        // A close-window event with payload false goes back one step while history exists and
        // leaves the activity open.
        post("event_close_window", false, null);
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // The object is fetched from the shadow's registry under the name "control" and its
        // back(true) method is called by reflection. setAccessible allows the call even when the
        // interface class is not public. The 10 ms idle lets the posted finish run.
        Object control = web.getJavascriptInterface("control");
        java.lang.reflect.Method back = control.getClass().getMethod("back", boolean.class);
        back.setAccessible(true);
        back.invoke(control, true);
        idle(10);
        assertTrue(activity.isFinishing());
    }
}
