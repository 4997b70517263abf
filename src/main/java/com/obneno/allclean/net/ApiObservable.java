/*
 * Observer base that splits responses into onSuccess and onError(ApiException); values that are
 * not ResponseObject are ignored.
 */
package com.obneno.allclean.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obneno.allclean.bean.ResponseObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ApiObservable<T> implements Observer<T> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onComplete() {

    }


    @Override
    public void onNext(@NonNull T data) {
        if (data instanceof ResponseObject) {
            ResponseObject o = (ResponseObject) data;
            if (TextUtils.equals(o.getError(), "0000")) {
                onSuccess(data);
            } else {
                // Any code other than "0000" becomes an ApiException carrying the information text
                // and code, sent straight to the abstract onError.
                ApiException ex = new ApiException(o.getInformation(), o.getError());
                onError(ex);
            }
        }
    }

    public abstract void onSuccess(T data);

    @Override
    public void onError(@NonNull Throwable e) {
        // Stream failures are converted by handleException and reach the same abstract callback,
        // so subclasses handle server and transport errors in one place.
        ApiException ex = ApiException.handleException(e);
        onError(ex);
    }

    public abstract void onError(ApiException ex);
}
