/*
 * Wraps a ConfigBean in com.andy.fast.bean.BaseResult rather than this package's own BaseResult.
 */
package com.wx.weilidai.bean;

public class ConfigResult extends com.andy.fast.bean.BaseResult<ConfigBean> {
}
