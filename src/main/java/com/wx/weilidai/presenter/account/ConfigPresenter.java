/*
 * Fetches the app configuration. getConfig passes the query map to ApiModel.getAppConfig, and the
 * callback hands the ConfigResult to ConfigView.onConfigResult or, on failure, shows the message
 * as a short toast.
 */
package com.wx.weilidai.presenter.account;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.model.base.IModel;
import com.andy.fast.presenter.base.BasePresenter;
import com.wx.weilidai.bean.ConfigResult;
import com.wx.weilidai.model.ApiModel;
import com.wx.weilidai.model.ApiModelImpl;
import com.wx.weilidai.view.view.ConfigView;

import java.util.Map;

public class ConfigPresenter extends BasePresenter {



    protected ApiModel createModel() {
        return new ApiModelImpl();
    }


    @Override
    protected IModel initModelImpl() {
        return createModel();
    }


    /**
     * The query map is forwarded untouched and the presenter adds no defaults, so the caller must
     * supply every parameter the call needs.
     */
    public void getConfig(Map query) {
        ((ApiModel) model).getAppConfig(query, new IModel.CallBackListener() {

            @Override
            public void onSuccess(Object obj) {
                handleResult((ConfigResult) obj);
            }

            public void handleResult(ConfigResult result) {
                ((ConfigView) mView).onConfigResult(result);
            }


            @Override
            public void onFailure(String msg) {
                ((ConfigView) mView).showToast(ToastMode.SHORT, msg);
            }
        });
    }
}
