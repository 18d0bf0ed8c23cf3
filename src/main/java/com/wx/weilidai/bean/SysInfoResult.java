/*
 * Fixes BaseResult's payload type to SysInfoBean in a named subclass.
 */
package com.wx.weilidai.bean;

public class SysInfoResult extends BaseResult<SysInfoBean> {
}
