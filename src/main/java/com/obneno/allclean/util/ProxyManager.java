/*
 * Keeps one lazily created shared instance that forwards activity results to a single registered
 * callback. One caller registers with setOnActivityResult, another component passes results in
 * through onActivityResult, and release drops both the callback and the instance, so the next get
 * builds a fresh one with no listener.
 */
package com.obneno.allclean.util;

import android.content.Intent;

public class ProxyManager {
    private static volatile ProxyManager proxyManager;
    private OnActivityResult onActivityResult;

    public interface OnActivityResult {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    public static ProxyManager get() {
        // Both the creation and the return happen under the class lock, so concurrent callers all
        // receive the same instance.
        synchronized (ProxyManager.class) {
            if (proxyManager == null) {
                synchronized (ProxyManager.class) {
                    if (proxyManager == null) {
                        proxyManager = new ProxyManager();
                    }
                }
            }
            return proxyManager;
        }
    }

    public void setOnActivityResult(OnActivityResult onActivityResult) {
        this.onActivityResult = onActivityResult;
    }

    /**
     * Results that arrive after release or before any callback is registered are dropped without
     * notice.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (proxyManager == null) {
            return;
        }
        if (onActivityResult == null) {
            return;
        }
        onActivityResult.onResult(requestCode, resultCode, data);
    }

    public void release() {
        if (onActivityResult != null) {
            onActivityResult = null;
        }
        if (proxyManager != null) {
            proxyManager = null;
        }
    }
}
