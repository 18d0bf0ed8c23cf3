/*
 * Carries a name with a range as two text fields, lamount and gamount, which need parsing before
 * any numeric comparison, unlike LoanBean's Integer fields of the same names.
 */
package com.wx.weilidai.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class MoneyBean implements Serializable {
    private String name;
    private String lamount;
    private String gamount;

    /**
     * Leaves all three fields null.
     */
    public MoneyBean() {
    }

    public MoneyBean(String name, String lamount, String gamount) {
        this.name = name;
        this.lamount = lamount;
        this.gamount = gamount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLamount() {
        return lamount;
    }

    public void setLamount(String lamount) {
        this.lamount = lamount;
    }

    public String getGamount() {
        return gamount;
    }

    public void setGamount(String gamount) {
        this.gamount = gamount;
    }
}
