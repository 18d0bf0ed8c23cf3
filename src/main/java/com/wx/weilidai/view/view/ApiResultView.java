/*
 * Gathers result callbacks for several unrelated calls: loan items as the wrapped
 * BaseResult<LoanBean>, city lists, plain StringResult replies and SysInfoResult app info.
 */
package com.wx.weilidai.view.view;

import com.andy.fast.view.IView;
import com.wx.weilidai.bean.BaseResult;
import com.wx.weilidai.bean.CityResult;
import com.wx.weilidai.bean.LoanBean;
import com.wx.weilidai.bean.StringResult;
import com.wx.weilidai.bean.SysInfoResult;

public interface ApiResultView extends IView {
    void onLoanItems(BaseResult<LoanBean> loanBean);

    void onCities(CityResult cityResult);

    void onString(StringResult stringResult);

    void onSysInfo(SysInfoResult sysInfoResult);
}
