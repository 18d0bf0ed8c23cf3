/*
 * Menu entry with id, name and resId; Lombok generates getters, equals/hashCode and toString.
 */
package com.wx.weilidai.bean;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class MenuItem {

    private int id;
    private String name;
    private int resId;
}
