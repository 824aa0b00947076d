package com.zenrazo.smartcity.GsonBean;

/**
 * The server's newest app version.
 */
public class VersionResult {
    /**
     * Compared with the installed version code.
     */
    private int version;
    /**
     * The version name shown to the user, also the key of the "don't remind me" setting.
     */
    private String vname;
    private String downloadAddress;

    public int getVersion() {
        return version;
    }

    public String getVname() {
        return vname;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public void setDownloadAddress(String downloadAddress) {
        this.downloadAddress = downloadAddress;
    }
}
