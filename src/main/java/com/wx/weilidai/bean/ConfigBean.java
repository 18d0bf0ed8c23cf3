/*
 * Configuration record for a platform and channel: a URL, pay settings, an amount and display
 * flags; Lombok generates accessors.
 */
package com.wx.weilidai.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 配置参数
 */
@Data
public class ConfigBean implements Serializable {
    /**
     * Boxed types let any of these fields stay null when unset.
     */
    private Integer id;
    private Integer platform;
    private String channel;
    private Boolean status;
    private String url;
    private Integer pay;
    private Boolean showPayAmount;
    private Boolean showpay;
    private Boolean auto;
    private String amount;
    //是否显示支付码
    private Boolean paycode;
    //是否显示充值渠道
    private Boolean closeChannel;
}
