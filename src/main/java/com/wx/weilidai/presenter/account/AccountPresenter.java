/*
 * Wraps four ApiModel calls (login, accessItem, sendVerifyCode and checkExtend) and hands each
 * typed reply to a LoginView. Every request method builds its own anonymous CallBackListener. Its
 * onSuccess casts the Object reply to the expected result class and passes it to handleResult,
 * which forwards it to the view. Its onFailure shows the message as a short toast. The only state
 * shared between requests is the inherited model and mView, and both are cast at call time.
 */
package com.wx.weilidai.presenter.account;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.model.base.IModel;
import com.andy.fast.presenter.base.BasePresenter;
import com.wx.weilidai.bean.BooleanResult;
import com.wx.weilidai.bean.LoginResult;
import com.wx.weilidai.bean.StringResult;
import com.wx.weilidai.bean.VerityCodeResult;
import com.wx.weilidai.model.ApiModel;
import com.wx.weilidai.model.ApiModelImpl;
import com.wx.weilidai.view.view.LoginView;

import java.util.Map;

public class AccountPresenter extends BasePresenter {


    /**
     * Protected, so a subclass that overrides it changes the model that initModelImpl returns.
     */
    protected ApiModel createModel() {
        return new ApiModelImpl();
    }


    @Override
    protected IModel initModelImpl() {
        return createModel();
    }


    /**
     * The map goes to ApiModel.login unchanged; if the reply is not a LoginResult, the cast in
     * onSuccess throws ClassCastException.
     */
    public void login(Map params) {
        ((ApiModel) model).login(params, new IModel.CallBackListener() {

            @Override
            public void onSuccess(Object obj) {
                handleResult((LoginResult) obj);
            }

            public void handleResult(LoginResult result) {
                ((LoginView) mView).onLoginResult(result);
            }


            // On failure the view never gets onLoginResult, only the message as a short toast.
            @Override
            public void onFailure(String msg) {
                ((LoginView) mView).showToast(ToastMode.SHORT, msg);
            }
        });
    }


    /**
     * Sends both maps to accessItem, the same call HomePresenter.submitHomeData and
     * LoanPresenter.submitLoanApplication make; success produces no view callback, so only a
     * failure is visible.
     */
    public void register(Map header, Map params) {
        ((ApiModel) model).accessItem(header, params, new IModel.CallBackListener() {

            @Override
            public void onSuccess(Object obj) {
                handleResult((StringResult) obj);
            }

            // The response carries nothing the view needs.
            public void handleResult(StringResult result) {
            }


            @Override
            public void onFailure(String msg) {
                ((LoginView) mView).showToast(ToastMode.SHORT, msg);
            }
        });
    }


    /**
     * The VerityCodeResult is handed to onVerityCodeResult; that spelling is shared with the bean
     * and the view method and must stay in step with them.
     */
    public void getVerifyCode(Map params) {
        ((ApiModel) model).sendVerifyCode(params, new IModel.CallBackListener() {

            @Override
            public void onSuccess(Object obj) {
                handleResult((VerityCodeResult) obj);
            }

            public void handleResult(VerityCodeResult result) {
                ((LoginView) mView).onVerityCodeResult(result);
            }


            @Override
            public void onFailure(String msg) {
                ((LoginView) mView).showToast(ToastMode.SHORT, msg);
            }
        });
    }


    /**
     * checkExtend's BooleanResult goes to onBooleanResult, so LoginView receives the replies of
     * three different requests on three separate methods.
     */
    public void checkAccount(Map params) {
        ((ApiModel) model).checkExtend(params, new IModel.CallBackListener() {

            @Override
            public void onSuccess(Object obj) {
                handleResult((BooleanResult) obj);
            }

            public void handleResult(BooleanResult result) {
                ((LoginView) mView).onBooleanResult(result);
            }


            @Override
            public void onFailure(String msg) {
                ((LoginView) mView).showToast(ToastMode.SHORT, msg);
            }
        });
    }
}
