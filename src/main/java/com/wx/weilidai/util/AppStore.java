/*
 * Typed accessors over the key-value store returned by DataCache.getInstance(). Each setter writes
 * an object under a fixed string key through putValue, and each getter reads it back through
 * getValue and casts it to the expected type. The keys are shared state, so a getter only sees
 * what a setter stored earlier under the same key.
 */
package com.wx.weilidai.util;

import com.wx.weilidai.bean.ConfigBean;
import com.wx.weilidai.bean.LoanBean;
import com.wx.weilidai.bean.SysInfoBean;

public class AppStore {

    /**
     * Reads the object that setLoanBean stored under the same key; a value of another type fails
     * the cast.
     */
    public static LoanBean getLoanBean() {
        return (LoanBean) getValue("ZhuLiDai");
    }

    public static void setDistrict(Object district) {
        putValue("District", district);
    }

    /**
     * Falls back to false when no ConfigBean is stored; isStatus and isShowpay use the same check.
     */
    public static Boolean isAuto() {
        if (getConfigBean() != null)
            return getConfigBean().getAuto();
        else
            return false;
    }

    public static void setLoanBean(Object val){
        putValue("ZhuLiDai",val);
    }
    public static Boolean isStatus() {
        if (getConfigBean() != null)
            return getConfigBean().getStatus();
        else
            return false;
    }
    public static void setCityCode(Object cityCode) {
        putValue("CityCode", cityCode);
    }

    public static void setConfigBean(Object val){
        putValue("ConfigBean",val);
    }
    public static Object getValue(String key){
       return  DataCache.getInstance().get(key);
    }

    public static String getCity() {
        return (String) getValue("City");
    }

    public static void setProvince(Object val) {
        putValue("Province",val);
    }

    public static void putValue(String key,Object value){
        DataCache.getInstance().put(key,value);
    }
    public static Boolean isShowpay() {
        if (getConfigBean() != null)
            return getConfigBean().getShowpay();
        else
            return false;
    }
    public static void setSysInfo(Object obj){
        putValue("SysInfo",obj);
    }
    /**
     * 获取全局配置信息
     */
    public static SysInfoBean getSysInfo(){
        return (SysInfoBean) getValue("SysInfo");
    }

    public static void setEnter(Object obj){
        putValue("Enter",obj);
    }

    public static ConfigBean getConfigBean() {
        return (ConfigBean) getValue("ConfigBean");
    }
    public static void setIsCity(Object val) {
        putValue("isCity", val);
    }
    /**
     * Returns false until setIsCity stores a value; a stored value that is not a Boolean fails the
     * cast.
     */
    public static Boolean isCity() {
        if (getValue("isCity") != null) {
            return (Boolean) getValue("isCity");
        } else return false;
    }

    public static void setCity(Object name){
        putValue("City",name);
    }

    /**
     * Unboxes the stored Integer, so CityCode must have been set to an Integer before this is
     * called.
     */
    public static int getCityCode() {
        return (Integer) getValue("CityCode");
    }

    public static void setCityList(Object cityList) {
        putValue("CityList", cityList);
    }

}
