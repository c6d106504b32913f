/*
 * Stand-in for AndBase's AbHttpListener (AndBase is an Android jar no registry serves): the
 * caller's callbacks for a request made through NetworkWeb.
 */
package com.ab.http;

public interface AbHttpListener {
    void onSuccess(String content);

    void onFailure(String content);

    void onFinish();
}
