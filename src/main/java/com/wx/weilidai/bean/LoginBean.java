/*
 * A plain mutable data holder that carries one user's account, contact, card and
 * authorisation-status values as a single serializable object. Lombok generates the accessors,
 * equals, hashCode and toString at compile time, and instances are built either empty and then
 * filled through setters, or all at once through the positional constructor. No serialVersionUID
 * is declared, so the JVM computes one from the class shape, and adding or removing a field
 * changes it.
 */
package com.wx.weilidai.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * equals and hashCode cover every field, so changing any field through a setter after placing an
 * instance in a hash-based collection changes its hash code.
 */
@Data
@NoArgsConstructor
public class LoginBean implements Serializable {

    /**
     * With the no-argument constructor, String fields start as null, int fields as 0 and boolean
     * fields as false.
     */
    private String address;

    /**
     * Stored as text rather than as a number, so arithmetic needs parsing first.
     */
    private String amount;

    private String bank;

    private String bankCode;

    private String bankcard;

    private int baoxian;

    private String bindphone;

    private String caddress;

    /**
     * Lombok names the getter of a primitive boolean with an "is" prefix, giving isCanLoan() and
     * setCanLoan().
     */
    private boolean canLoan;

    private int car;

    /**
     * The underscore stays in the generated names, giving getCard_type() and setCard_type().
     */
    private String card_type;

    private String channel;

    private String company;

    private String createtime;

    private int credit;

    private String cvv2;

    private String cycle;

    private String ecphone;

    private int education;

    private String email;

    private String emergencycontact;

    private int gongjijin;

    private String headimage;

    private int house;

    private String identityCard;

    private String imei;

    /**
     * For a primitive boolean whose name already starts with "is", Lombok drops that prefix in the
     * setter, giving isBankCardAuth() and setBankCardAuth(), and the same holds for the five
     * fields that follow.
     */
    private boolean isBankCardAuth;

    private boolean isIdCardAuth;

    private boolean isPersonAuth;

    private boolean isPhoneAuth;

    private boolean isPhotoAuth;

    private boolean isWorkAuth;

    private String job;

    private int jobType;

    private String lcphone;

    private String linealcontact;

    private int maritalstatus;

    private String name;

    private String paypwd;

    private String phone;

    private int platform;

    private String pwd;

    private String rate;

    private boolean recharge;

    private String relationship;

    private String rtime;

    private String servicepwd;

    private int shebao;

    /**
     * As with card_type, the accessors are getSign_no() and setSign_no().
     */
    private String sign_no;

    private String state;

    private String uid;

    private String updatetime;

    private String valicode;

    private String validthru;

    private String vtime;

    private int zhima;

    private boolean recommend;

    private boolean pay;

    /**
     * Takes all 58 values in the order the fields are declared, so adding, removing or reordering
     * a field means updating this parameter list and every caller to match. Neighbouring
     * parameters of the same type, such as the six booleans from isBankCardAuth to isWorkAuth,
     * will compile even if swapped.
     */
    public LoginBean(String address, String amount, String bank, String bankCode, String bankcard, int baoxian, String bindphone, String caddress, boolean canLoan, int car, String card_type, String channel, String company, String createtime, int credit, String cvv2, String cycle, String ecphone, int education, String email, String emergencycontact, int gongjijin, String headimage, int house, String identityCard, String imei, boolean isBankCardAuth, boolean isIdCardAuth, boolean isPersonAuth, boolean isPhoneAuth, boolean isPhotoAuth, boolean isWorkAuth, String job, int jobType, String lcphone, String linealcontact, int maritalstatus, String name, String paypwd, String phone, int platform, String pwd, String rate, boolean recharge, String relationship, String rtime, String servicepwd, int shebao, String sign_no, String state, String uid, String updatetime, String valicode, String validthru, String vtime, int zhima, boolean recommend, boolean pay) {
        this.address = address;
        this.amount = amount;
        this.bank = bank;
        this.bankCode = bankCode;
        this.bankcard = bankcard;
        this.baoxian = baoxian;
        this.bindphone = bindphone;
        this.caddress = caddress;
        this.canLoan = canLoan;
        this.car = car;
        this.card_type = card_type;
        this.channel = channel;
        this.company = company;
        this.createtime = createtime;
        this.credit = credit;
        this.cvv2 = cvv2;
        this.cycle = cycle;
        this.ecphone = ecphone;
        this.education = education;
        this.email = email;
        this.emergencycontact = emergencycontact;
        this.gongjijin = gongjijin;
        this.headimage = headimage;
        this.house = house;
        this.identityCard = identityCard;
        this.imei = imei;
        this.isBankCardAuth = isBankCardAuth;
        this.isIdCardAuth = isIdCardAuth;
        this.isPersonAuth = isPersonAuth;
        this.isPhoneAuth = isPhoneAuth;
        this.isPhotoAuth = isPhotoAuth;
        this.isWorkAuth = isWorkAuth;
        this.job = job;
        this.jobType = jobType;
        this.lcphone = lcphone;
        this.linealcontact = linealcontact;
        this.maritalstatus = maritalstatus;
        this.name = name;
        this.paypwd = paypwd;
        this.phone = phone;
        this.platform = platform;
        this.pwd = pwd;
        this.rate = rate;
        this.recharge = recharge;
        this.relationship = relationship;
        this.rtime = rtime;
        this.servicepwd = servicepwd;
        this.shebao = shebao;
        this.sign_no = sign_no;
        this.state = state;
        this.uid = uid;
        this.updatetime = updatetime;
        this.valicode = valicode;
        this.validthru = validthru;
        this.vtime = vtime;
        this.zhima = zhima;
        this.recommend = recommend;
        this.pay = pay;
    }
}
