/*
 * Binds BaseResult's type parameter to VersionBean for version-check responses.
 */
package com.wx.weilidai.bean;

public class VersionResult extends BaseResult<VersionBean> {
}
