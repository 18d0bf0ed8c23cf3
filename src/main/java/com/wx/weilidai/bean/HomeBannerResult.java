/*
 * Response envelope whose data payload is a list of LoanBean entries.
 */
package com.wx.weilidai.bean;

import java.util.List;

public class HomeBannerResult extends BaseResult<List<LoanBean>> {
}
