/*
 * Fixes BaseResult's payload to a list of LoanBean in a subclass, where the type argument survives
 * erasure.
 */
package com.wx.weilidai.bean;

import java.util.List;

public class LoanResult extends BaseResult<List<LoanBean>> {
}
