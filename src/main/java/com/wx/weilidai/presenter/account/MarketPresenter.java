/*
 * Wraps four ApiModel calls (getCities, getChannels, getAppInfo and getLoanItems) and delivers
 * each reply to its own ApiResultView method. Every call has the same shape: an anonymous
 * CallBackListener casts the Object reply to the expected result type in onSuccess, handleResult
 * forwards it, and onFailure shows a short toast. Two of the requests take no parameters; the
 * other two forward the caller's map unchanged.
 */
package com.wx.weilidai.presenter.account;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.model.base.IModel;
import com.andy.fast.presenter.base.BasePresenter;
import com.wx.weilidai.bean.BaseResult;
import com.wx.weilidai.bean.CityResult;
import com.wx.weilidai.bean.LoanBean;
import com.wx.weilidai.bean.StringResult;
import com.wx.weilidai.bean.SysInfoResult;
import com.wx.weilidai.model.ApiModel;
import com.wx.weilidai.model.ApiModelImpl;
import com.wx.weilidai.view.view.ApiResultView;

import java.util.Map;

public class MarketPresenter extends BasePresenter {



    protected ApiModel createModel() {
        return new ApiModelImpl();
    }


    @Override
    protected IModel initModelImpl() {
        return createModel();
    }


    /**
     * Takes no parameters; the CityResult reaches onCities.
     */
    public void requestCityList() {
        ((ApiModel) model).getCities(new IModel.CallBackListener() {

            @Override
            public void onSuccess(Object obj) {
                handleResult((CityResult) obj);
            }

            public void handleResult(CityResult result) {
                ((ApiResultView) mView).onCities(result);
            }


            @Override
            public void onFailure(String msg) {
                ((ApiResultView) mView).showToast(ToastMode.SHORT, msg);
            }
        });
    }


    /**
     * Despite the method name, the map goes to getChannels, and the reply is a StringResult
     * delivered to onString.
     */
    public void uploadDeviceInfo(Map query) {
        ((ApiModel) model).getChannels(query, new IModel.CallBackListener() {

            @Override
            public void onSuccess(Object obj) {
                handleResult((StringResult) obj);
            }

            public void handleResult(StringResult result) {
                ((ApiResultView) mView).onString(result);
            }


            @Override
            public void onFailure(String msg) {
                ((ApiResultView) mView).showToast(ToastMode.SHORT, msg);
            }
        });
    }

    /**
     * The info map is passed to getAppInfo, and the SysInfoResult goes to onSysInfo.
     */
    public void requestSysInfo(Map info) {
        ((ApiModel) model).getAppInfo(info, new IModel.CallBackListener() {

            @Override
            public void onSuccess(Object obj) {
                handleResult((SysInfoResult) obj);
            }

            public void handleResult(SysInfoResult result) {
                ((ApiResultView) mView).onSysInfo(result);
            }


            @Override
            public void onFailure(String msg) {
                ((ApiResultView) mView).showToast(ToastMode.SHORT, msg);
            }
        });
    }

    /**
     * Takes no parameters and delivers the reply to onLoanItems.
     */
    public void requestLoanList() {
        ((ApiModel) model).getLoanItems(new IModel.CallBackListener() {

            @Override
            public void onSuccess(Object obj) {
                handleResult((BaseResult) obj);
            }

            // onSuccess casts to the raw BaseResult, and passing that to this BaseResult<LoanBean>
            // parameter is an unchecked conversion, so the LoanBean element type is not verified
            // at this point.
            public void handleResult(BaseResult<LoanBean> result) {
                ((ApiResultView) mView).onLoanItems(result);
            }


            @Override
            public void onFailure(String msg) {
                ((ApiResultView) mView).showToast(ToastMode.SHORT, msg);
            }
        });
    }
}
