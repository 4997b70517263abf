/*
 * Runs API calls for a Context that is expected to be an RxLifecycle LifecycleProvider, binding
 * each request to that provider's activity DESTROY event and subscribing on an IO thread.
 * getVersion delivers on the main thread through the shared subscribe helper, while downloadFile
 * uses the separate DownloadManager service and keeps delivery on IO, so the listener reads the
 * response body off the main thread.
 */
package com.obneno.allclean.net;

import android.content.Context;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.obneno.allclean.bean.ResponseObject;
import com.obneno.allclean.bean.UpdateBean;
import com.obneno.allclean.download.DownloadManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

public class ApiModel {

    private Context mContext;

    public ApiModel(Context context) {
        this.mContext = context;
    }


    public void getVersion(String classify, String shopID, ApiObservable<ResponseObject<List<UpdateBean>>> listener) {
        subscribe(ApiManager.getInstance().getApiService().getVersion(classify, shopID), listener);
    }

    public void downloadFile(String url, Observer<ResponseBody> listener) {
        DownloadManager.getInstance().getApiService().download(url)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(listener);
    }


    /**
     * Returns the original observable, not the bound and scheduled chain it subscribed.
     */
    private Observable subscribe(Observable observable, Observer listener) {
        observable
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
        return observable;
    }

    private LifecycleProvider getLifecycleProvider() {
        // Returns null when the context is not a LifecycleProvider.
        if (mContext != null && mContext instanceof LifecycleProvider) {
            return ((LifecycleProvider) mContext);
        }
        return null;
    }

}
