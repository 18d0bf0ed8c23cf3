/*
 * Pairs a name with a sort value held as text; if raw values are compared as strings they order
 * lexicographically, so "10" comes before "9".
 */
package com.wx.weilidai.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class TypeBean implements Serializable {
    private String name;
    private String sort;

    public TypeBean() {
    }

    public TypeBean(String name, String sort) {
        this.name = name;
        this.sort = sort;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
