/*
 * Fetches a loan listing and submits loan applications through ApiModel for a LoanResultView.
 * getLoan uses getWebList, the same request HomePresenter uses for its loan lists, and hands the
 * LoanResult to onLoan. submitLoanApplication sends header and body maps through accessItem. Both
 * methods report failure as a short toast.
 */
package com.wx.weilidai.presenter.home;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.model.base.IModel;
import com.andy.fast.presenter.base.BasePresenter;
import com.wx.weilidai.bean.LoanResult;
import com.wx.weilidai.bean.StringResult;
import com.wx.weilidai.model.ApiModel;
import com.wx.weilidai.model.ApiModelImpl;
import com.wx.weilidai.view.detail.LoanResultView;

import java.util.Map;

public class LoanPresenter extends BasePresenter {



    protected ApiModel createModel() {
        return new ApiModelImpl();
    }


    @Override
    protected IModel initModelImpl() {
        return createModel();
    }


    /**
     * The cast to LoanResult matches what HomePresenter expects from getWebList, so both
     * presenters depend on that call returning a LoanResult.
     */
    public void getLoan(Map query) {
        ((ApiModel) model).getWebList(query, new IModel.CallBackListener() {

            @Override
            public void onSuccess(Object obj) {
                handleResult((LoanResult) obj);
            }

            public void handleResult(LoanResult result) {
                ((LoanResultView) mView).onLoan(result);
            }


            @Override
            public void onFailure(String msg) {
                ((LoanResultView) mView).showToast(ToastMode.SHORT, msg);
            }
        });
    }


    /**
     * A successful submission updates nothing on the view, so the screen gets feedback from this
     * call only when it fails.
     */
    public void submitLoanApplication(Map header, Map loan) {
        ((ApiModel) model).accessItem(header, loan, new IModel.CallBackListener() {

            @Override
            public void onSuccess(Object obj) {
                handleResult((StringResult) obj);
            }

            // The response carries nothing the view needs.
            public void handleResult(StringResult result) {
            }


            @Override
            public void onFailure(String msg) {
                ((LoanResultView) mView).showToast(ToastMode.SHORT, msg);
            }
        });
    }
}
