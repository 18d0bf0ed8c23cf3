/*
 * Carries a name with a term range as text in lterm and gterm; LoanBean declares fields of the
 * same names as Integer, so values moved between the two need conversion.
 */
package com.wx.weilidai.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class TimeBean implements Serializable {
    private String name;
    private String lterm;
    private String gterm;

    /**
     * Leaves name, lterm and gterm null.
     */
    public TimeBean() {
    }

    public TimeBean(String name, String lterm, String gterm) {
        this.name = name;
        this.lterm = lterm;
        this.gterm = gterm;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLterm() {
        return lterm;
    }

    public void setLterm(String lterm) {
        this.lterm = lterm;
    }

    public String getGterm() {
        return gterm;
    }

    public void setGterm(String gterm) {
        this.gterm = gterm;
    }
}
