package com.zenrazo.smartcity.GsonBean;

/**
 * A bill list query. type 0 is unpaid, 1 paid history, 2 another user's plate.
 */
public class PostBills {
    /**
     * Pages start at 1; sent as "pageNum".
     */
    private int pageNumber;
    private int pageSize;
    /**
     * null or "" asks for the bills of every plate.
     */
    private String plate;
    private String token;
    private int type;
    private String phone;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
