/*
 * One home-page carousel slide, holding an image URL, a link target and message text; it is
 * deserialised into MainPage's rollPics. It does not override toString, so MainPage.toString
 * prints these entries as default object strings.
 */
package com.zenrazo.smartcity.GsonBean;

public class Carousel {
    private String rollImageUrl;
    private String hypeLink;
    private String msg;

    public String getRollImageUrl() {
        return rollImageUrl;
    }

    public void setRollImageUrl(String rollImageUrl) {
        this.rollImageUrl = rollImageUrl;
    }

    public String getHypeLink() {
        return hypeLink;
    }

    public void setHypeLink(String hypeLink) {
        this.hypeLink = hypeLink;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
