/*
 * Stand-in for AndBase's AbStringHttpResponseListener (AndBase is an Android jar no registry
 * serves): AbHttpUtil's callbacks, called on the main looper.
 */
package com.ab.http;

public interface AbStringHttpResponseListener {
    void onStart();

    void onSuccess(int statusCode, String content);

    void onFailure(int statusCode, String content, Throwable error);

    void onFinish();
}
