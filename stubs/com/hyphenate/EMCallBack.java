// Stand-in for the Hyphenate IM SDK (not served): callback of an asynchronous IM call.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
