/*
 * Fluent builder for one HTTP request. The setters fill the method, URL, headers, params and
 * callback; start then checks connectivity and either runs the request or shows a toast. execute
 * passes the fields to RxRestClient and picks the client call that matches the HttpMethod. It
 * subscribes on the IO scheduler and delivers the String result, or the error text, to the
 * callback on the main thread.
 */
package com.wx.weilidai.util;

import android.content.Context;
import android.net.ConnectivityManager;

import com.andy.fast.enums.HttpMethod;
import com.andy.fast.util.StringUtil;
import com.andy.fast.util.ToastUtil;
import com.andy.fast.util.net.NetCallback;
import com.andy.fast.util.net.RxRest.RxRestClient;
import com.andy.fast.util.net.listener.UploadProgressListener;
import com.wx.weilidai.R;
import com.wx.weilidai.common.MainApplication;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 网络请求
 */
public class NetRequest<Result> {
    private HttpMethod method;
    private String url;
    private NetCallback<Result> callback;
    private Map<String, Object> params;
    private Map<String, String> headers;
    private UploadProgressListener uploadListener;

    /**
     * Requires an active network that reports both available and connected; with no active network
     * the first check short-circuits to false.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) MainApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected());
    }

    public static NetRequest create() {
        return new NetRequest();
    }

    private void execute() {


        // Missing headers and params are replaced by empty maps before the client is built.
        if (StringUtil.isEmpty(headers))
            headers = new HashMap<>();

        if (StringUtil.isEmpty(params))
            params = new HashMap<>();


        RxRestClient client = RxRestClient.create().url(url).headers(headers).params(params).uploadListener(uploadListener)
                .build();
        Observable<String> observable = null;
        // The HttpMethod value selects the matching RxRestClient call; for example,
        // UPLOAD_PROGRESS uses uploadProgress and POST_RAW uses postRaw.
        switch (method) {
            case GET:
                observable = client.get();
                break;
            case POST:
                observable = client.post();
                break;
            case PUT:
                observable = client.put();
                break;
            case DELETE:
                observable = client.delete();
                break;
            case UPLOAD:
                observable = client.upload();
                break;
            case UPLOAD_PROGRESS:
                observable = client.uploadProgress();
                break;
            case POST_RAW:
                observable = client.postRaw();
            default:
                break;
        }

        // The network call runs on the IO scheduler and both consumers run on the Android main
        // thread, so callbacks may update views. A failure reaches onFailure as
        // throwable.toString(), not as the exception.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        callback.onSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(throwable.toString());
                    }
                });
    }


    /**
     * Setters return this for chaining; their order among themselves does not matter, only that
     * they come before start.
     */
    public final NetRequest setMethod(HttpMethod method) {
        this.method = method;
        return this;
    }

    public final NetRequest setCallback(NetCallback<Result> callback) {
        this.callback = callback;
        return this;
    }

    public final NetRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public final NetRequest setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public final NetRequest setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }


    /**
     * Call after setting the method, URL and callback, since execute uses all three. Without a
     * network, nothing is sent and the callback is not invoked; only a toast naming the app is
     * shown.
     */
    public final void start() {
        if (isNetworkAvailable())
            execute();
        else {
            ToastUtil.obtain().Short(MainApplication.getContext(),
                    "亲，无网络，请设置网络后，重启" +
                            MainApplication.getContext().getResources().getString(R.string.app_name));
        }
    }


}
