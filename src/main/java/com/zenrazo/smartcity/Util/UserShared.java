/*
 * Keeps the logged-in customer's profile, car list, plate and certification status in a private
 * preferences file named "info" plus the customer's mobile. The file is opened lazily by whichever
 * accessor runs first and cached in one static field. putCustomer flattens a User into keys,
 * turning each car into a JSON string inside a string set, and getCustomer and getUserCars rebuild
 * them from the same keys. changeCustomer must run after the application's customer changes, so
 * that later calls switch files instead of reading the previous customer's data.
 */
package com.zenrazo.smartcity.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.Model.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Static helper over one preferences file per customer. The file name comes from the customer's
 * mobile when this class is first loaded and again whenever a customer is set (changeCustomer).
 */
public class UserShared {

    /**
     * Cached handle to the current customer's file; while it is null, the next accessor opens the
     * file named by the current value of mobile.
     */
    private static SharedPreferences customerShared = null;
    /**
     * Computed once when the class loads, so it follows the customer the application holds at that
     * moment until changeCustomer recomputes it; a getMoblie() of 123 gives the file name info123.
     */
    private static String mobile = "info"+ SmartcityApplication.getInstance().getAppCustomer().getMoblie();

    /**
     * A customer was set (login or stored-login check): the next access opens that customer's file.
     */
    public static void changeCustomer() {
        mobile = "info" + SmartcityApplication.getInstance().getAppCustomer().getMoblie();
        // Every accessor reopens only when the handle is null, so dropping it is what makes the
        // switch take effect; otherwise the old customer's file would keep being read and written.
        customerShared = null;
    }

    /**
     * 存储当前用户的信息
     */
    public static void putCustomer(Context context, User customerInfo) {
        if (customerShared==null){
            customerShared = context.getSharedPreferences(mobile, Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = customerShared.edit();
        // A null user writes nothing and leaves the existing file unchanged.
        if (customerInfo != null) {
            editor.putString("mobile", customerInfo.getPhone());
            editor.putString("name", customerInfo.getName());
            editor.putString("email", customerInfo.getEmail());
            editor.putString("area", customerInfo.getArea());
            editor.putInt("auth", customerInfo.getAuth());
            editor.putString("regTime", customerInfo.getRegtime());
            editor.putString("nickName", customerInfo.getNickName());
            editor.putString("userId", customerInfo.getCustomerId());
            editor.putString("parkTime", customerInfo.getParkingTime());
            editor.putInt("sex", customerInfo.getSex());
            editor.putString("headImage", customerInfo.getHeadImage());
            editor.putString("lastLogin", customerInfo.getLastlogin());
            editor.putString("birthday", customerInfo.getBirthday());
            // Each car becomes one JSON string, and cars that serialize identically collapse into
            // one entry; the set keeps no order. A null or empty car array stores an empty set,
            // replacing any earlier cars.
            Set<String> carinfos = new HashSet<String>();
            if (customerInfo.getCarInfos()!=null&&customerInfo.getCarInfos().length>0){
                for (int i = 0 ; i< customerInfo.getCarInfos().length ;i++){
                    String infoStr = GsonUtils.toJson(customerInfo.getCarInfos()[i]);
                    carinfos.add(infoStr);
                }
            }
            editor.putStringSet("carInfo",carinfos);
            // commit writes synchronously before returning; keys not written here, such as plate
            // and CertifyStatus, keep their values.
            editor.commit();
        }
    }

    /**
     * 获取当前用户的信息
     */
    public  static User getCustomer() {

        // Returns null if opening the file raises ExceptionInInitializerError.
        if (customerShared==null){
            try {
                customerShared = SmartcityApplication.getContext().getSharedPreferences(mobile, Context.MODE_PRIVATE);
            }catch (ExceptionInInitializerError e){
                Logger.d("MAIN_MAIN",e.getMessage());
                return null;
            }
        }

        User customerInfo = null;
        if (customerShared != null) {
            // Missing keys fall back to "" for strings and 0 for auth and sex, so an empty file
            // still yields a User with blank fields rather than null.
            customerInfo = new User();
            customerInfo.setArea(customerShared.getString("area", ""));
            customerInfo.setAuth(customerShared.getInt("auth", 0));
            customerInfo.setParkingTime(customerShared.getString("parkTime", ""));
            customerInfo.setEmail(customerShared.getString("email", ""));
            customerInfo.setBirthday(customerShared.getString("birthday", ""));
            customerInfo.setCustomerId(customerShared.getString("userId", ""));
            customerInfo.setHeadImage(customerShared.getString("headImage", ""));
            customerInfo.setLastlogin(customerShared.getString("lastLogin", ""));
            customerInfo.setRegtime(customerShared.getString("regTime", ""));
            customerInfo.setPhone(customerShared.getString("mobile", ""));
            customerInfo.setName(customerShared.getString("name", ""));
            customerInfo.setNickName(customerShared.getString("nickName", ""));
            customerInfo.setSex(customerShared.getInt("sex", 0));
            Set<String> carinfos = new HashSet<String>();
            // With no stored cars the empty default set comes back and the array has length zero;
            // with two stored cars it has length 2, in the set's iteration order rather than the
            // order putCustomer received them.
            carinfos =customerShared.getStringSet("carInfo",carinfos);
            User.CarInfo [] carInfosArray = new User.CarInfo[carinfos.size()];
            int i=0;
            for (String st:carinfos){
                User.CarInfo carInfo = GsonUtils.fromJson(st, User.CarInfo.class);
                carInfosArray[i] =carInfo;
                i++;
            }
            customerInfo.setCarInfos(carInfosArray);
        }
        return customerInfo;
    }

    /**
     * 存储当前用户的车牌号
     */
    public static void putCustomerPlate(Context context, String carplate) {
        if (customerShared == null) {
            customerShared = context.getSharedPreferences(mobile,
                    Context.MODE_PRIVATE);
        }

        if (customerShared != null) {
            SharedPreferences.Editor editor = customerShared.edit();
            // The plate shares the customer file under a key putCustomer does not write, so saving
            // a profile keeps it.
            editor.putString("plate", carplate);
            editor.commit();
        }
    }

    /**
     * 获取当前用户的车牌号
     */
    public static String getPlate(Context context) {
        if (customerShared == null) {
            customerShared = context.getSharedPreferences(mobile,
                    Context.MODE_PRIVATE);
        }

        String plate = null;
        if (customerShared != null) {
            plate = customerShared.getString("plate", "");
        }

        return plate;
    }

    /**
     * 获取用户的头像
     */
    public static String getHeadImage() {
        if (customerShared == null) {
            customerShared = SmartcityApplication.getContext().getSharedPreferences(mobile,
                    Context.MODE_PRIVATE);
        }
        String headImage = null;
        if (customerShared != null) {
            // Reads the key putCustomer fills from getHeadImage(), so it is "" until a profile is
            // stored.
            headImage = customerShared.getString("headImage", "");
        }
        return headImage;
    }

    /**
     * 获取当前用户的车辆信息
     */
    public static List<User.CarInfo> getUserCars() {
        List<User.CarInfo> cars =null;
        if (customerShared==null){
            Logger.d("MAIN_MAIN","____A___________________--");
            try {
                customerShared = SmartcityApplication.getContext().getSharedPreferences(mobile,
                        Context.MODE_PRIVATE);
            }catch (ExceptionInInitializerError e){
                Logger.d("MAIN_MAIN",e.getMessage());
                return null;
            }
            Logger.d("MAIN_MAIN","____b_________________--");
        }
        if (customerShared != null) {
            Set<String> carinfos = new HashSet<String>();
            Logger.d("MAIN_MAIN","____b_________________--"+carinfos.size());
            // Decodes the cars the same way getCustomer does, but into a list; no stored cars
            // gives an empty list, while the error path above returns null.
            carinfos =customerShared.getStringSet("carInfo",carinfos);
            cars = new ArrayList<User.CarInfo>();
            int i=0;
            for (String st:carinfos){
                cars.add(GsonUtils.fromJson(st, User.CarInfo.class));
                i++;
                Logger.d("MAIN_MAIN",i+"_______________________--");
            }
        }
        return cars;
    }
    public static void putCertifyStatus(Context context,String status){
        if (customerShared == null) {
            customerShared = context.getSharedPreferences(mobile,
                    Context.MODE_PRIVATE);
        }
        if(customerShared != null){
            SharedPreferences.Editor editor = customerShared.edit();
            // The status is kept per customer file; getCertifyStatus returns "" until this has
            // been called for the current customer.
            editor.putString("CertifyStatus",status);
            editor.commit();
        }
    }
    public static String getCertifyStatus(Context context){
        if (customerShared == null) {
            customerShared = context.getSharedPreferences(mobile,
                    Context.MODE_PRIVATE);
        }

        String status = null;
        if (customerShared != null) {
            status = customerShared.getString("CertifyStatus", "");
        }

        return status;
    }
}
