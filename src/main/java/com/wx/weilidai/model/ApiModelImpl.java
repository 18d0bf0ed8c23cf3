/*
 * Turns each ApiModel call into one HTTP request. A fresh NetRequest gets an HTTP method, a
 * relative path, any headers and params, and an anonymous NetCallback, and start() then sends it.
 * The callback's type argument fixes which result bean reaches the caller's listener. Both
 * branches pass the outcome on unchanged: the bean goes to onSuccess, the failure message to
 * onFailure. No state is kept between calls, so the methods can be called in any order and each
 * call makes its own request.
 */
package com.wx.weilidai.model;

import com.andy.fast.enums.HttpMethod;
import com.andy.fast.util.net.NetCallback;
import com.wx.weilidai.bean.BannerResult;
import com.wx.weilidai.bean.BaseResult;
import com.wx.weilidai.bean.BooleanResult;
import com.wx.weilidai.bean.CityResult;
import com.wx.weilidai.bean.ConfigResult;
import com.wx.weilidai.bean.HomeBannerResult;
import com.wx.weilidai.bean.LoanBean;
import com.wx.weilidai.bean.LoanResult;
import com.wx.weilidai.bean.LoginResult;
import com.wx.weilidai.bean.StringResult;
import com.wx.weilidai.bean.SysInfoResult;
import com.wx.weilidai.bean.VerityCodeResult;
import com.wx.weilidai.bean.VersionResult;
import com.wx.weilidai.util.NetRequest;

import java.util.Map;

public class ApiModelImpl implements ApiModel {
    /**
     * Sends a GET to mobile/sys/app with query params only and no headers. The reply is typed as
     * SysInfoResult, the bean that ApiResultView.onSysInfo takes.
     */
    @Override
    public void getAppInfo(Map<String, String> params, final CallBackListener callback) {
        NetRequest.create().setMethod(HttpMethod.GET)
                .setUrl("mobile/sys/app")
                .setParams(params)
                .setCallback(new NetCallback<SysInfoResult>() {
                    @Override
                    public void onSuccess(SysInfoResult resultBean) {
                        callback.onSuccess(resultBean);
                    }

                    @Override
                    public void onFailure(String failure) {
                        callback.onFailure(failure);
                    }
                }).start();
    }

    /**
     * This is the only call built with HttpMethod.UPLOAD, and it sends both headers and params.
     * Its success bean is LoginResult, the same type that login returns.
     */
    @Override
    public void uploadIdCard(Map<String, String> headers,
                             Map<String, String> params, final CallBackListener listener) {
        NetRequest.create().setMethod(HttpMethod.UPLOAD)
                .setUrl("api/mobile/perfect/user/idCard")
                .setHeaders(headers)
                .setParams(params)
                .setCallback(new NetCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onFailure(String failure) {
                        listener.onFailure(failure);
                    }
                }).start();
    }

    /**
     * Sends headers but no params, so only the headers and the path go with the request. The reply
     * is read as a StringResult.
     */
    @Override
    public void cancelAccount(Map<String, String> headers,
                              final CallBackListener listener) {
        NetRequest.create().setMethod(HttpMethod.GET)
                .setUrl("api/mobile/user/cancellation")
                .setHeaders(headers)
                .setCallback(new NetCallback<StringResult>() {
                    @Override
                    public void onSuccess(StringResult result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onFailure(String failure) {
                        listener.onFailure(failure);
                    }
                }).start();
    }

    /**
     * A header-only GET like cancelAccount, but typed as BooleanResult, the type that
     * LoginView.onBooleanResult takes.
     */
    @Override
    public void checkExtend(Map<String, String> headers, final CallBackListener listener) {
        NetRequest.create().setMethod(HttpMethod.GET)
                .setUrl("api/mobile/user/extend/check")
                .setHeaders(headers)
                .setCallback(new NetCallback<BooleanResult>() {
                    @Override
                    public void onSuccess(BooleanResult result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onFailure(String failure) {
                        listener.onFailure(failure);
                    }
                }).start();
    }

    /**
     * A param-only GET whose reply is read as a plain StringResult.
     */
    @Override
    public void getChannels(Map<String, String> params, final CallBackListener listener) {
        NetRequest.create().setMethod(HttpMethod.GET)
                .setUrl("mobile/sys/channel")
                .setParams(params)
                .setCallback(new NetCallback<StringResult>() {
                    @Override
                    public void onSuccess(StringResult result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onFailure(String failure) {
                        listener.onFailure(failure);
                    }
                }).start();
    }

    /**
     * Sets no headers and no params, so every call makes an identical request. The reply arrives
     * as a CityResult.
     */
    @Override
    public void getCities(final CallBackListener callBackListener) {
        NetRequest.create().setMethod(HttpMethod.GET)
                .setUrl("basic/common/data/allow/city")
                .setCallback(new NetCallback<CityResult>() {
                    @Override
                    public void onSuccess(CityResult cityResult) {
                        callBackListener.onSuccess(cityResult);
                    }

                    @Override
                    public void onFailure(String failure) {
                        callBackListener.onFailure(failure);
                    }
                }).start();
    }

    /**
     * Login goes out as a GET with the params map as query data and no headers. The LoginResult is
     * passed on as received.
     */
    @Override
    public void login(Map<String, String> params, final CallBackListener callback) {
        NetRequest.create().setMethod(HttpMethod.GET)
                .setUrl("mobile/sys/doLogin")
                .setParams(params)
                .setCallback(new NetCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        callback.onSuccess(loginResult);
                    }

                    @Override
                    public void onFailure(String failure) {
                        callback.onFailure(failure);
                    }
                }).start();
    }

    /**
     * Sends headers and params over GET. Among the api/mobile calls, only uploadIdCard and
     * accessItem use a different HTTP method. The reply is a StringResult.
     */
    @Override
    public void submitFeedback(Map<String, String> headers,
                               Map<String, String> params, final CallBackListener listener) {
        NetRequest.create().setMethod(HttpMethod.GET)
                .setUrl("api/mobile/user/feedback")
                .setHeaders(headers)
                .setParams(params)
                .setCallback(new NetCallback<StringResult>() {
                    @Override
                    public void onSuccess(StringResult result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onFailure(String failure) {
                        listener.onFailure(failure);
                    }
                }).start();
    }

    /**
     * Calls setHeaders(null) outright, whereas the other param-only methods never call setHeaders.
     * The reply is a BannerResult, not the HomeBannerResult that getRecommend returns.
     */
    @Override
    public void getResources(Map<String, String> params, final CallBackListener listener) {
        NetRequest.create().setMethod(HttpMethod.GET)
                .setUrl("mobile/sys/resource")
                .setHeaders(null)
                .setParams(params)
                .setCallback(new NetCallback<BannerResult>() {
                    @Override
                    public void onSuccess(BannerResult bannerResult) {
                        listener.onSuccess(bannerResult);
                    }

                    @Override
                    public void onFailure(String failure) {
                        listener.onFailure(failure);
                    }
                }).start();
    }

    /**
     * A param-only GET whose reply is read as a ConfigResult, the type that
     * ConfigView.onConfigResult takes.
     */
    @Override
    public void getAppConfig(Map<String, String> params, final CallBackListener listener) {
        NetRequest.create().setMethod(HttpMethod.GET)
                .setUrl("mobile/sys/app/config")
                .setParams(params)
                .setCallback(new NetCallback<ConfigResult>() {
                    @Override
                    public void onSuccess(ConfigResult configResult) {
                        listener.onSuccess(configResult);
                    }

                    @Override
                    public void onFailure(String failure) {
                        listener.onFailure(failure);
                    }
                }).start();
    }

    /**
     * Yields a HomeBannerResult, matching LoanListView.onHomeBanners, while getResources yields
     * the plain BannerResult that onBanners takes.
     */
    @Override
    public void getRecommend(Map<String, String> params, final CallBackListener listener) {
        NetRequest.create().setMethod(HttpMethod.GET)
                .setUrl("mobile/sys/recommend")
                .setParams(params)
                .setCallback(new NetCallback<HomeBannerResult>() {
                    @Override
                    public void onSuccess(HomeBannerResult bannerResult) {
                        listener.onSuccess(bannerResult);
                    }

                    @Override
                    public void onFailure(String failure) {
                        listener.onFailure(failure);
                    }
                }).start();
    }

    /**
     * A param-only GET typed as VersionResult, the bean that VersionView.onVersion takes.
     */
    @Override
    public void getAppVersion(Map<String, String> params, final CallBackListener callBackListener) {
        NetRequest.create().setMethod(HttpMethod.GET)
                .setUrl("mobile/sys/app/version")
                .setParams(params)
                .setCallback(new NetCallback<VersionResult>() {
                    @Override
                    public void onSuccess(VersionResult versionResult) {
                        callBackListener.onSuccess(versionResult);
                    }

                    @Override
                    public void onFailure(String failure) {
                        callBackListener.onFailure(failure);
                    }
                }).start();
    }

    /**
     * Sends neither headers nor params. The callback's type argument is the generic
     * BaseResult<LoanBean>, so the listener gets the wrapper itself, which is what
     * ApiResultView.onLoanItems expects.
     */
    @Override
    public void getLoanItems(final CallBackListener listener) {
        NetRequest.create().setMethod(HttpMethod.GET)
                .setUrl("mobile/sys/help/loan/item")
                .setCallback(new NetCallback<BaseResult<LoanBean>>() {
                    @Override
                    public void onSuccess(BaseResult<LoanBean> result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onFailure(String failure) {
                        listener.onFailure(failure);
                    }
                }).start();
    }

    /**
     * A param-only GET that yields a VerityCodeResult, the type that LoginView.onVerityCodeResult
     * takes.
     */
    @Override
    public void sendVerifyCode(Map<String, String> params,
                               final CallBackListener listener) {
        NetRequest.create().setMethod(HttpMethod.GET)
                .setUrl("mobile/sys/sendcode")
                .setParams(params)
                .setCallback(new NetCallback<VerityCodeResult>() {
                    @Override
                    public void onSuccess(VerityCodeResult verityCodeResult) {
                        listener.onSuccess(verityCodeResult);
                    }

                    @Override
                    public void onFailure(String failure) {
                        listener.onFailure(failure);
                    }
                }).start();
    }

    /**
     * The only POST request here, carrying both headers and params. The listener parameter is not
     * declared final, so the anonymous callback captures it as effectively final, and the method
     * must never reassign it.
     */
    @Override
    public void accessItem(Map<String, String> headers, Map<String, String> params, CallBackListener listener) {
        NetRequest.create().setMethod(HttpMethod.POST)
                .setUrl("api/mobile/item/access")
                .setHeaders(headers)
                .setParams(params)
                .setCallback(new NetCallback<StringResult>() {
                    @Override
                    public void onSuccess(StringResult result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onFailure(String failure) {
                        listener.onFailure(failure);
                    }
                }).start();
    }

    /**
     * A param-only GET whose LoanResult is the type taken by LoanListView.onLoans,
     * LoanListView.onTopLoans and LoanResultView.onLoan. As in accessItem, the listener is
     * captured as effectively final.
     */
    @Override
    public void getWebList(Map<String, String> params, CallBackListener listener) {
        NetRequest.create().setMethod(HttpMethod.GET)
                .setUrl("mobile/sys/web/list")
                .setParams(params)
                .setCallback(new NetCallback<LoanResult>() {
                    @Override
                    public void onSuccess(LoanResult result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onFailure(String failure) {
                        listener.onFailure(failure);
                    }
                }).start();
    }
}
