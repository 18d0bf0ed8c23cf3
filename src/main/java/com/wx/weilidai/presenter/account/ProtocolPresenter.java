/*
 * Supplies an ApiModelImpl as this presenter's model and adds no requests of its own, so
 * everything else comes from BasePresenter.
 */
package com.wx.weilidai.presenter.account;

import com.andy.fast.model.base.IModel;
import com.andy.fast.presenter.base.BasePresenter;
import com.wx.weilidai.model.ApiModel;
import com.wx.weilidai.model.ApiModelImpl;

public class ProtocolPresenter extends BasePresenter {


    protected ApiModel createModel() {
        return new ApiModelImpl();
    }


    @Override
    protected IModel initModelImpl() {
        return createModel();
    }
}
