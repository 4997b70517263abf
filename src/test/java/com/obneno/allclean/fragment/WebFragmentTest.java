/*
 * Checks that WebFragment.request, with no stored user, sends the web view to the login route and
 * calls neither callback. The fragment is taken from a fully set-up WebActivity by its "web" tag.
 */
package com.obneno.allclean.fragment;

import static org.junit.Assert.assertEquals;

import com.obneno.allclean.activity.WebActivity;
import com.obneno.allclean.net.OnHttpListener;
import com.obneno.allclean.util.SPUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    @Test
    public void requestWithoutStoredUserLoadsTheLoginRoute() {
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class).setup();
        WebFragment fragment = (WebFragment) controller.get().getSupportFragmentManager().findFragmentByTag("web");
        // Clearing the SPUtils store ensures no stored user is present when request runs.
        SPUtils.init(fragment.mContext).clear();
        List<Object> answers = new ArrayList<>();
        fragment.request(Observable.just("sent"), new OnHttpListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                answers.add(data);
            }

            @Override
            public void onFailure(String msg) {
                answers.add(msg);
            }

            @Override
            public void onComplete(Object data) {
            }
        });
        // The route switches to "?#/login", and the Observable's "sent" value never reaches
        // onSuccess or onFailure, so answers stays empty.
        assertEquals("file:///android_asset/index.html?#/login", fragment.getLoadedUrl());
        assertEquals(0, answers.size());
        controller.destroy();
    }
}
