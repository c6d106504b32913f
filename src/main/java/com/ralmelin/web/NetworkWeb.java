/*
 * Wraps AbHttpUtil for string GET and POST requests and passes it a timeout of 30000 once per
 * instance. Each request adapts the library's AbStringHttpResponseListener callbacks to the
 * caller's AbHttpListener. On success and on failure it first calls AbDialogUtil.removeDialog with
 * the stored context, then forwards only the response content and drops the status code and
 * Throwable. onFinish is passed through unchanged and onStart does nothing.
 */
package com.ralmelin.web;

import android.content.Context;

import com.ab.http.AbHttpListener;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDialogUtil;

public class NetworkWeb {

    private AbHttpUtil mAbHttpUtil = null; //http工具类
    /**
     * Used by the callbacks to remove any AbDialogUtil dialog for this context.
     */
    private Context mContext = null;

    private static final int TIMEOUT = 30000;
    public NetworkWeb(Context context){
        this.mContext = context;
        mAbHttpUtil = AbHttpUtil.getInstance(this.mContext);
        mAbHttpUtil.setTimeout(TIMEOUT);
    }

    /**
     * Same as calling the constructor.
     */
    public static NetworkWeb newInstance(Context context){
        return new NetworkWeb(context);
    }

    /**
     * HTTP的GET请求
     * @param url
     * @param params
     * @param abHttpListener
     */
    public void getHttpRequst(String url, AbRequestParams params, final AbHttpListener abHttpListener){
        mAbHttpUtil.get(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                abHttpListener.onFinish();
            }

            // 获取数据失败
            @Override
            public void onFailure(int statusCode, String content, Throwable error)
            {
                // Removing the dialog before forwarding means a loading dialog also closes on
                // failure, before the listener reacts to the error content.
                AbDialogUtil.removeDialog(mContext);
                abHttpListener.onFailure(content);
            }

            /**
             * 获取数据成功
             *
             * @param content 服务器的响应结果
             */
            @Override
            public void onSuccess(int statusCode, String content) {
                // Removing the dialog first lets the listener open a new AbDialogUtil dialog
                // without that dialog being removed here.
                AbDialogUtil.removeDialog(mContext);
                abHttpListener.onSuccess(content);
            }
        });
    }

    /**
     * HTTP的POST请求
     * @param url
     * @param params
     * @param abHttpListener
     */
    public void postHttpRequst(String url, AbRequestParams params, final AbHttpListener abHttpListener){
        // Same callback mapping as getHttpRequst; only the HTTP method differs.
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener(){
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                abHttpListener.onFinish();
            }

            // 获取数据失败
            @Override
            public void onFailure(int statusCode, String content, Throwable error)
            {
                AbDialogUtil.removeDialog(mContext);
                abHttpListener.onFailure(content);
            }

            /**
             * 获取数据成功
             *
             * @param content 服务器的响应结果
             */
            @Override
            public void onSuccess(int statusCode, String content) {
                AbDialogUtil.removeDialog(mContext);
                abHttpListener.onSuccess(content);
            }
        });
    }
}
