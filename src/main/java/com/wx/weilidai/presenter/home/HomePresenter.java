/*
 * Feeds a LoanListView with home-screen data from five request methods. getRecommend feeds
 * onHomeBanners, getResources feeds onBanners, getWebList feeds both onLoans and onTopLoans, and
 * accessItem's reply is dropped. Each method builds its own anonymous CallBackListener, which
 * casts the reply in onSuccess and passes it to handleResult, and every failure becomes a short
 * toast. Because two methods share getWebList, the view tells their results apart only by which
 * callback fires, not by the data itself.
 */
package com.wx.weilidai.presenter.home;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.model.base.IModel;
import com.andy.fast.presenter.base.BasePresenter;
import com.wx.weilidai.bean.BannerResult;
import com.wx.weilidai.bean.HomeBannerResult;
import com.wx.weilidai.bean.LoanResult;
import com.wx.weilidai.bean.StringResult;
import com.wx.weilidai.model.ApiModel;
import com.wx.weilidai.model.ApiModelImpl;
import com.wx.weilidai.view.detail.LoanListView;

import java.util.Map;

public class HomePresenter extends BasePresenter {


    protected ApiModel createModel() {
        return new ApiModelImpl();
    }


    @Override
    protected IModel initModelImpl() {
        return createModel();
    }


    /**
     * getRecommend's reply is cast to HomeBannerResult, a different class from the BannerResult
     * that getBanner expects, and it lands on onHomeBanners.
     */
    public void getHomeBanner(Map params) {
        ((ApiModel) model).getRecommend(params, new IModel.CallBackListener() {
            

            @Override
            public void onSuccess(Object obj) {
                handleResult((HomeBannerResult) obj);
            }



            public void handleResult(HomeBannerResult result) {
                ((LoanListView) mView).onHomeBanners(result);
            }


            // All five requests report failure through the same short toast, so the view cannot
            // tell from this path which request failed.
            @Override
            public void onFailure(String msg) {
                ((LoanListView) mView).showToast(ToastMode.SHORT, msg);
            }
        });
    }



    /**
     * Uses the same getWebList call as getTopLoans; only the view method receiving the result
     * differs.
     */
    public void getLoanList(Map query) {
        ((ApiModel) model).getWebList(query, new IModel.CallBackListener() {
            

            // getLoanList and getTopLoans may both be in flight at once, but each has its own
            // listener, so each reply reaches the right view method even if they return out of
            // order.
            @Override
            public void onSuccess(Object obj) {
                handleResult((LoanResult) obj);
            }



            public void handleResult(LoanResult result) {
                ((LoanListView) mView).onLoans(result);
            }


            @Override
            public void onFailure(String msg) {
                ((LoanListView) mView).showToast(ToastMode.SHORT, msg);
            }
        });
    }


    /**
     * The resource map is passed to getResources, and its BannerResult goes to onBanners.
     */
    public void getBanner(Map resource) {
        ((ApiModel) model).getResources(resource, new IModel.CallBackListener() {
            

            @Override
            public void onSuccess(Object obj) {
                handleResult((BannerResult) obj);
            }



            public void handleResult(BannerResult result) {
                ((LoanListView) mView).onBanners(result);
            }


            @Override
            public void onFailure(String msg) {
                ((LoanListView) mView).showToast(ToastMode.SHORT, msg);
            }
        });
    }


    /**
     * Sends both maps to accessItem; unlike the other requests here, a success triggers no view
     * update.
     */
    public void submitHomeData(Map header, Map loan) {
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
                ((LoanListView) mView).showToast(ToastMode.SHORT, msg);
            }
        });
    }


    /**
     * Same request as getLoanList, but the LoanResult goes to onTopLoans.
     */
    public void getTopLoans(Map query) {
        ((ApiModel) model).getWebList(query, new IModel.CallBackListener() {
            

            @Override
            public void onSuccess(Object obj) {
                handleResult((LoanResult) obj);
            }



            public void handleResult(LoanResult result) {
                ((LoanListView) mView).onTopLoans(result);
            }


            // A failure here does not call onTopLoans, so the top list keeps whatever it showed
            // before.
            @Override
            public void onFailure(String msg) {
                ((LoanListView) mView).showToast(ToastMode.SHORT, msg);
            }
        });
    }
}
