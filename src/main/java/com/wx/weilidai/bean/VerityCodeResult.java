/*
 * Extends BaseResult raw, without a type argument, so no payload type is fixed.
 */
package com.wx.weilidai.bean;

public class VerityCodeResult extends BaseResult {
}
