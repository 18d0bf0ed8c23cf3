/*
 * Holds one loan listing as a serializable, mutable record of twenty-seven fields, built either
 * empty and filled through setters or all at once through the positional constructor. Lombok's
 * @Data supplies equals, hashCode and toString over every field, and the hand-written accessors
 * take precedence because Lombok does not generate a method that already exists. Lists of these
 * objects are the payload of LoanResult.
 */
package com.wx.weilidai.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class LoanBean implements Serializable {
    /**
     * Wrapper-typed fields such as tid default to null, while createtime and remove are primitives
     * that default to 0 and false; unboxing a wrapper getter into a primitive throws
     * NullPointerException when the field was never set.
     */
    private Integer tid;
    private String cid;
    private String cname;
    private String logo;
    private String tname;
    private String tdescribe;
    private String url;
    private Integer tsort;
    private long createtime;
    private Boolean online;
    private boolean remove;
    private String feature;
    private String amount;//借款金额
    /**
     * amount is free text, whereas lamount and gamount are integers, and nothing here keeps the
     * text consistent with the two numbers; the same holds for term with lterm and gterm, and for
     * tate with tatenum.
     */
    private Integer lamount;
    private Integer gamount;
    private String term;
    private Integer lterm;
    private Integer gterm;
    private String tate;
    private Integer tatenum;
    private Integer speed;
    private Boolean quick;//是否快速
    private Boolean lowtate;
    private Boolean largeloan;
    private Boolean highpass;
    private Integer apply;
    private Integer type;

    /**
     * Leaves every wrapper field null, createtime 0 and remove false, for callers that fill the
     * object through setters.
     */
    public LoanBean() {
    }

    /**
     * Assigns its 27 arguments positionally in declaration order; neighbouring parameters often
     * share a type, such as lamount and gamount or lterm and gterm, so swapping two of them still
     * compiles and silently stores each value in the other field.
     */
    public LoanBean(Integer tid, String cid, String cname, String logo, String tname, String tdescribe, String url,
                    Integer tsort, long createtime, Boolean online, boolean remove, String feature, String amount,
                    Integer lamount, Integer gamount, String term, Integer lterm, Integer gterm, String tate,
                    Integer tatenum, Integer speed, Boolean quick, Boolean lowtate, Boolean largeloan,
                    Boolean highpass, Integer apply, Integer type) {
        this.tid = tid;
        this.cid = cid;
        this.cname = cname;
        this.logo = logo;
        this.tname = tname;
        this.tdescribe = tdescribe;
        this.url = url;
        this.tsort = tsort;
        this.createtime = createtime;
        this.online = online;
        this.remove = remove;
        this.feature = feature;
        this.amount = amount;
        this.lamount = lamount;
        this.gamount = gamount;
        this.term = term;
        this.lterm = lterm;
        this.gterm = gterm;
        this.tate = tate;
        this.tatenum = tatenum;
        this.speed = speed;
        this.quick = quick;
        this.lowtate = lowtate;
        this.largeloan = largeloan;
        this.highpass = highpass;
        this.apply = apply;
        this.type = type;
    }

    public Integer getTid() {
        return tid;
    }

    public void setTid(Integer tid) {
        this.tid = tid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getTdescribe() {
        return tdescribe;
    }

    public void setTdescribe(String tdescribe) {
        this.tdescribe = tdescribe;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getTsort() {
        return tsort;
    }

    public void setTsort(Integer tsort) {
        this.tsort = tsort;
    }

    /**
     * createtime is a primitive long, so an unset value reads as 0 rather than null, and callers
     * cannot tell it apart from a real zero.
     */
    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    /**
     * Boolean wrappers use the get prefix and may return null, whereas the primitive remove field
     * is read through isRemove.
     */
    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public boolean isRemove() {
        return remove;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Integer getLamount() {
        return lamount;
    }

    public void setLamount(Integer lamount) {
        this.lamount = lamount;
    }

    public Integer getGamount() {
        return gamount;
    }

    public void setGamount(Integer gamount) {
        this.gamount = gamount;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public Integer getLterm() {
        return lterm;
    }

    public void setLterm(Integer lterm) {
        this.lterm = lterm;
    }

    public Integer getGterm() {
        return gterm;
    }

    public void setGterm(Integer gterm) {
        this.gterm = gterm;
    }

    public String getTate() {
        return tate;
    }

    public void setTate(String tate) {
        this.tate = tate;
    }

    public Integer getTatenum() {
        return tatenum;
    }

    public void setTatenum(Integer tatenum) {
        this.tatenum = tatenum;
    }

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public Boolean getQuick() {
        return quick;
    }

    public void setQuick(Boolean quick) {
        this.quick = quick;
    }

    public Boolean getLowtate() {
        return lowtate;
    }

    public void setLowtate(Boolean lowtate) {
        this.lowtate = lowtate;
    }

    public Boolean getLargeloan() {
        return largeloan;
    }

    public void setLargeloan(Boolean largeloan) {
        this.largeloan = largeloan;
    }

    public Boolean getHighpass() {
        return highpass;
    }

    public void setHighpass(Boolean highpass) {
        this.highpass = highpass;
    }

    public Integer getApply() {
        return apply;
    }

    public void setApply(Integer apply) {
        this.apply = apply;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
