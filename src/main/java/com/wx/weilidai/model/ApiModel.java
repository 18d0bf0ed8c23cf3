/*
 * Declares the asynchronous server calls the app makes. No method returns a value; each reports
 * back through the supplied CallBackListener, and ApiModelImpl turns every call into a single HTTP
 * request. The methods that take a headers map are exactly those whose requests go to api/mobile
 * paths. The rest send only query params, or nothing at all.
 */
package com.wx.weilidai.model;

import com.andy.fast.model.base.IModel;

import java.util.Map;

public interface ApiModel extends IModel{
    /**
     * Like getCities, it takes no params map, so the request carries no query data.
     */
    void getLoanItems(CallBackListener listener);
    void login(Map<String, String> params, CallBackListener listener);
    void checkExtend(Map<String, String> headers, CallBackListener listener);
    void getWebList(Map<String, String> params, CallBackListener listener);
    void getAppInfo(Map<String, String> params, CallBackListener listener);
    void getRecommend(Map<String, String> params, CallBackListener listener);
    void getResources(Map<String, String> params, CallBackListener listener);
    void getCities(CallBackListener callBackListener);
    void submitFeedback(Map<String, String> headers, Map<String, String> params, CallBackListener listener);
    void uploadIdCard(Map<String, String> headers, Map<String, String> params, CallBackListener listener);
    void sendVerifyCode(Map<String, String> params, CallBackListener listener);
    void getChannels(Map<String, String> params, CallBackListener listener);
    void getAppConfig(Map<String, String> params, CallBackListener listener);
    void getAppVersion(Map<String, String> params, CallBackListener callBackListener);
    void cancelAccount(Map<String, String> headers, CallBackListener listener);
    void accessItem(Map<String, String> headers, Map<String, String> params, CallBackListener listener);
}
