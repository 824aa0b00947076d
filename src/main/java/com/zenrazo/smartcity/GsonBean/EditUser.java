package com.zenrazo.smartcity.GsonBean;

/**
 * The profile fields to change. Fields left null are not sent, except sex, which is always sent.
 */
public class EditUser {
    private String phone;
    private String nickName;
    /**
     * "0" man, "1" woman, as text.
     */
    private String sex;
    /**
     * "region|detail"; the server keeps it as the user's area.
     */
    private String address;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return "EditUser{" +
                "phone='" + phone + '\'' +
                ", nickName='" + nickName + '\'' +
                ", sex='" + sex + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
