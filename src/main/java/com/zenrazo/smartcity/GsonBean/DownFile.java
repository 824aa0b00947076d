package com.zenrazo.smartcity.GsonBean;

/**
 * Download progress in bytes, handed to a handler as Message.obj.
 */
public class DownFile {
    private long fileSize;
    private long currentSize;

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }
}
