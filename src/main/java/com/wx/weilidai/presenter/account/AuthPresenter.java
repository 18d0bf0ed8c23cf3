/*
 * Sends one request, uploadIdCard with header and body maps, through ApiModel and routes the reply
 * to a LoginResultView. On success the reply is cast to LoginResult and passed to onLoginResult;
 * on failure the message is shown as a short toast.
 */
package com.wx.weilidai.presenter.account;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.model.base.IModel;
import com.andy.fast.presenter.base.BasePresenter;
import com.wx.weilidai.bean.LoginResult;
import com.wx.weilidai.model.ApiModel;
import com.wx.weilidai.model.ApiModelImpl;
import com.wx.weilidai.view.view.LoginResultView;

import java.util.Map;

public class AuthPresenter extends BasePresenter {
    protected ApiModel createModel() {
        return new ApiModelImpl();
    }


    @Override
    protected IModel initModelImpl() {
        return createModel();
    }


    /**
     * The reply is cast to LoginResult rather than to an upload-specific type, and any other reply
     * class makes onSuccess throw ClassCastException.
     */
    public void uploadIdCard(Map header, Map params) {
        ((ApiModel) model).uploadIdCard(header, params, new IModel.CallBackListener() {

            @Override
            public void onSuccess(Object obj) {
                handleResult((LoginResult) obj);
            }

            public void handleResult(LoginResult result) {
                ((LoginResultView) mView).onLoginResult(result);
            }


            @Override
            public void onFailure(String msg) {
                ((LoginResultView) mView).showToast(ToastMode.SHORT, msg);
            }
        });
    }
}
