/*
 * Pairs a primitive int id with a name; the empty constructor leaves id at 0 and name null, so an
 * unset id reads as 0.
 */
package com.wx.weilidai.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class TabBean implements Serializable {
    private int id;
    private String name;

    public TabBean() {
    }

    public TabBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
