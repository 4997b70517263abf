/*
 * Callback pair for BaseFragment.request: unwrapped payload on success, message on failure.
 */
package com.obneno.allclean.net;

public interface OnHttpListener<T> {

    void onSuccess(T data);

    void onFailure(String msg);

    void onComplete(T data);
}
