package com.wx.weilidai.bean;

import java.util.List;

/**
 * banner返回json
 */
public class BannerResult extends BaseResult<List<String>> {
}
