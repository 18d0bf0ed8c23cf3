/*
 * Holds a set of system settings as plain mutable properties with hand-written getters and
 * setters. Unlike the neighbouring beans it has no Lombok annotation, so equals and hashCode fall
 * back to object identity and toString to the default. It is the payload type of SysInfoResult.
 */
package com.wx.weilidai.bean;

import java.io.Serializable;

/**
 * With no declared constructor, Java supplies a public no-argument one that leaves the String
 * fields null, open and paycode false, and platform, pay and message 0.
 */
public class SysInfoBean implements Serializable {
    private String name;
    private String introduction;
    private String agreement;
    private String entrust;
    private String assessment;
    private String assess;
    /**
     * The primitive booleans use the is prefix for their getters, while every other field uses
     * get.
     */
    private boolean open;
    private String auth;
    /**
     * platform, pay and message are primitive ints, so an absent value cannot be told apart from
     * 0.
     */
    private int platform;
    private int pay;
    private boolean paycode;
    private int message;
    private String qq;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getEntrust() {
        return entrust;
    }

    public void setEntrust(String entrust) {
        this.entrust = entrust;
    }

    public String getAssessment() {
        return assessment;
    }

    public void setAssessment(String assessment) {
        this.assessment = assessment;
    }

    public String getAssess() {
        return assess;
    }

    public void setAssess(String assess) {
        this.assess = assess;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public boolean isPaycode() {
        return paycode;
    }

    public void setPaycode(boolean paycode) {
        this.paycode = paycode;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
