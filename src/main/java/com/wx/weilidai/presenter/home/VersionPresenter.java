/*
 * Handles three VersionView requests through ApiModel. getAppVersion delivers a VersionResult to
 * onVersion. submitFeedback and cancelAccount both return a StringResult, and they are kept apart
 * by routing to onString and onStatus respectively. Every failure is shown as a short toast.
 */
package com.wx.weilidai.presenter.home;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.model.base.IModel;
import com.andy.fast.presenter.base.BasePresenter;
import com.wx.weilidai.bean.StringResult;
import com.wx.weilidai.bean.VersionResult;
import com.wx.weilidai.model.ApiModel;
import com.wx.weilidai.model.ApiModelImpl;
import com.wx.weilidai.view.detail.VersionView;

import java.util.Map;

public class VersionPresenter extends BasePresenter {


    protected ApiModel createModel() {
        return new ApiModelImpl();
    }


    @Override
    protected IModel initModelImpl() {
        return createModel();
    }


    /**
     * The query map goes straight to getAppVersion, and the VersionResult is passed to onVersion
     * without inspection, so any comparison with the installed version is left to the view.
     */
    public void getVersion(Map query) {
        ((ApiModel) model).getAppVersion(query, new IModel.CallBackListener() {

            @Override
            public void onSuccess(Object obj) {
                handleResult((VersionResult) obj);
            }

            public void handleResult(VersionResult result) {
                ((VersionView) mView).onVersion(result);
            }


            // All three requests share this toast path, so neither onString nor onStatus is called
            // when a request fails.
            @Override
            public void onFailure(String msg) {
                ((VersionView) mView).showToast(ToastMode.SHORT, msg);
            }
        });
    }


    /**
     * Feedback replies go to onString, not onStatus, so the view can tell them from cancelAccount
     * replies.
     */
    public void submitFeedback(Map header, Map params) {
        ((ApiModel) model).submitFeedback(header, params, new IModel.CallBackListener() {

            @Override
            public void onSuccess(Object obj) {
                handleResult((StringResult) obj);
            }

            public void handleResult(StringResult result) {
                ((VersionView) mView).onString(result);
            }


            @Override
            public void onFailure(String msg) {
                ((VersionView) mView).showToast(ToastMode.SHORT, msg);
            }
        });
    }


    /**
     * cancelAccount replies are routed to onStatus, keeping them apart from submitFeedback's onString.
     */
    public void cancelAccount(Map header) {
        ((ApiModel) model).cancelAccount(header, new IModel.CallBackListener() {

            // cancelAccount receives only the header map; unlike submitFeedback, no body
            // parameters are sent.
            @Override
            public void onSuccess(Object obj) {
                handleResult((StringResult) obj);
            }

            public void handleResult(StringResult result) {
                ((VersionView) mView).onStatus(result);
            }


            @Override
            public void onFailure(String msg) {
                ((VersionView) mView).showToast(ToastMode.SHORT, msg);
            }
        });
    }
}
