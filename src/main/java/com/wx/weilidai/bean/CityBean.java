/*
 * City entry pairing an integer id with a display value; Lombok generates accessors and equality.
 */
package com.wx.weilidai.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 城市
 */
@Data
public class CityBean implements Serializable {
    private int id;
    private String value;

    public CityBean() {
    }

    public CityBean(int id, String value) {
        this.id = id;
        this.value = value;
    }
}
