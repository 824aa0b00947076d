/*
 * One promoted activity on the home page, holding an image URL, a link and a message; it is
 * deserialised into MainPage's hotavtives list.
 */
package com.zenrazo.smartcity.GsonBean;

public class HotActivity {
    private String activeImageUrl;
    private String hypeLink;
    private String msg;


    public String getActiveImageUrl() {
        return activeImageUrl;
    }

    public void setActiveImageUrl(String activeImageUrl) {
        this.activeImageUrl = activeImageUrl;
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

    /**
     * Each string field is wrapped in single quotes, so a null field prints as 'null' and an empty
     * one prints as ''.
     */
    @Override
    public String toString() {
        return "HotActivity{" +
                "activeImageUrl='" + activeImageUrl + '\'' +
                ", hypeLink='" + hypeLink + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
