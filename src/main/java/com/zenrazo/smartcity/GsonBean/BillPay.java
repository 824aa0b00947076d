/*
 * Carries one payment order as plain fields: the joined bill ids, payment type, total, the paying
 * user's phone, token and appid, and whether the plate is someone else's. Callers fill it through
 * the setters and read it back through the getters, and nothing here checks or links the values.
 */
package com.zenrazo.smartcity.GsonBean;

/**
 * An order request for the chosen bills.
 */
public class BillPay {
    /**
     * Order ids joined with a trailing comma, e.g. "A1,B2,".
     */
    private String bills;
    /**
     * payType and total are primitives, so an order whose setters were never called carries 0 and
     * 0.0 rather than null, while the String fields stay null.
     */
    private int payType;
    private String phone;
    private String token;
    private String appid;
    private double total;
    /**
     * "1" when paying for another user's plate, "0" for one's own.
     */
    private String otherPay;

    public String getBills() {
        return bills;
    }

    public void setBills(String bills) {
        this.bills = bills;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getOtherPay() {
        return otherPay;
    }

    public void setOtherPay(String otherPay) {
        this.otherPay = otherPay;
    }
}
