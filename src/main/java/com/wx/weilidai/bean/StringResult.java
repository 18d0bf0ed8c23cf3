/*
 * Fixes BaseResult's payload type to String in a named subclass.
 */
package com.wx.weilidai.bean;

public class StringResult extends BaseResult<String> {
}
