/*
 * Callback target that is handed one LoanResult through onLoan.
 */
package com.wx.weilidai.view.detail;

import com.andy.fast.view.IView;
import com.wx.weilidai.bean.LoanResult;

public interface LoanResultView extends IView {
    void onLoan(LoanResult loanResult);
}
