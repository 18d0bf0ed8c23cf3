/*
 * Fixes BaseResult's payload type to LoginBean in a named subclass.
 */
package com.wx.weilidai.bean;

public class LoginResult extends BaseResult<LoginBean> {
}
