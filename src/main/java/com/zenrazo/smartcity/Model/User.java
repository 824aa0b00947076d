/*
 * Mirrors the user profile field by field with plain getters and setters and no checks, plus the
 * user's cars as an array of the nested CarInfo. The primitive fields auth and sex read 0 when a
 * reply lacks them, while the strings and carInfos stay null.
 */
package com.zenrazo.smartcity.Model;

/**
 * The logged-in user as customerDetailInfo.do returns it and UserShared keeps it.
 */
public class User {
    private String phone;
    private String name;
    private String email;
    /**
     * "region|detail"; the screens show the part before the "|".
     */
    private String area;
    /**
     * 0 and 3 are asked to authenticate first; 1 (under review) and 2 may add a car directly.
     */
    private int auth;
    private String regtime;
    private String nickName;
    private String customerId;
    private String parkingTime;
    /**
     * 0 man, 1 woman.
     */
    private int sex;
    private String headImage;
    private String lastlogin;
    private String birthday;
    /**
     * null when the reply has no carInfos key, so a loop over it needs a null check first.
     */
    private CarInfo[] carInfos;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * A reply without auth leaves 0 here, so such a user is asked to authenticate first.
     */
    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getParkingTime() {
        return parkingTime;
    }

    public void setParkingTime(String parkingTime) {
        this.parkingTime = parkingTime;
    }

    /**
     * A reply without sex leaves 0, which reads as man.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getLastlogin() {
        return lastlogin;
    }

    public void setLastlogin(String lastlogin) {
        this.lastlogin = lastlogin;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Returns the stored array itself, so writing into it changes this user.
     */
    public CarInfo[] getCarInfos() {
        return carInfos;
    }

    /**
     * Keeps the given array, not a copy.
     */
    public void setCarInfos(CarInfo[] carInfos) {
        this.carInfos = carInfos;
    }

    /**
     * One of the user's cars. UserShared keeps each as its JSON text, so the fields need no
     * accessors.
     */
    public static class CarInfo {
        private String carNo;
        private String carType;
        private String carClass;
        private int carStatus;
    }
}
