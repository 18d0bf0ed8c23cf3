/*
 * Returns the channel name that the Umeng analytics library reports for the given context.
 */
package com.wx.weilidai.util;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;

/**
 * 获取渠道
 */

public class ChannelHelper {

    public static String getChannel(Context context){
        return AnalyticsConfig.getChannel(context);
    }

}
