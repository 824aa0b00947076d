package com.zenrazo.smartcity.GsonBean;

/**
 * One message of the user's message list.
 */
public class MessageListBean {
    private String title;
    private String content;
    /**
     * When the message was sent, as the server formats it.
     */
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
