/*
 * Response envelope whose data payload is a list of city entries.
 */
package com.wx.weilidai.bean;

import java.util.List;

public class CityResult extends BaseResult<List<CityBean>> {
}
