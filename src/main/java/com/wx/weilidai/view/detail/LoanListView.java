package com.wx.weilidai.view.detail;

import com.andy.fast.view.IView;
import com.wx.weilidai.bean.BannerResult;
import com.wx.weilidai.bean.HomeBannerResult;
import com.wx.weilidai.bean.LoanResult;

/**
 * Gathers list, banner and status callbacks, so one screen can hold several requests in flight.
 */
public interface LoanListView extends IView {
    void onLoans(LoanResult loanResult);
    void onBanners(BannerResult bannerResult);

    /**
     * Home banners come as their own type, which getRecommend parses into, apart from
     * BannerResult.
     */
    void onHomeBanners(HomeBannerResult bannerResult);

    /**
     * Takes the same LoanResult type as onLoans; this one answers the top-loans request.
     */
    void onTopLoans(LoanResult loanResult);
}
