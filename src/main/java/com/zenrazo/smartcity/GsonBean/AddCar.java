package com.zenrazo.smartcity.GsonBean;

import java.io.File;
import java.util.List;

/**
 * A car to bind to the user, filled over the authentication steps: name and ID number first, then
 * the photos, then the plate. The images go up as files of a multipart request.
 */
public class AddCar {
    private String phone;
    private String token;
    private String plate;
    /**
     * The owner's real name and ID card number.
     */
    private String name;
    private String idNum;
    private List<File> images;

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

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public List<File> getImages() {
        return images;
    }

    public void setImages(List<File> images) {
        this.images = images;
    }
}
