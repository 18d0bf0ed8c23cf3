package com.wx.weilidai.bean;

/**
 * 返回boolean数据
 */
public class BooleanResult extends BaseResult<Boolean> {
}
