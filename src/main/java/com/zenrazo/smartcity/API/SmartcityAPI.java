/*
 * Turns each app action (registration, login, token checks, profile and password changes, car
 * binding, bills, payment, parking lookups, messages and feedback) into a request to one server.
 * Every method copies its arguments into a fresh map of named fields, joins the base URL with a
 * relative endpoint path, and hands both to XUtil together with the caller's callback. All methods
 * are void, so results reach the caller only through that callback. Most calls go through
 * XUtil.Post; image, car, nearby-parking and car-location calls use XUtil.UpLoadFile, and downFile
 * uses XUtil.DownLoadFile. The base URL is read once, when the class is initialised, so the system
 * property must be set before the class is first used.
 */
package com.zenrazo.smartcity.API;

import android.util.Log;

import com.zenrazo.smartcity.GsonBean.AddCar;
import com.zenrazo.smartcity.GsonBean.BillPay;
import com.zenrazo.smartcity.GsonBean.EditPwd;
import com.zenrazo.smartcity.GsonBean.EditUser;
import com.zenrazo.smartcity.GsonBean.PostBills;
import com.zenrazo.smartcity.Model.CheckCustmoer;
import com.zenrazo.smartcity.Model.Customer;
import com.zenrazo.smartcity.Model.LoginModel;
import com.zenrazo.smartcity.Model.simpleRegisterModel;
import com.zenrazo.smartcity.Util.Logger;
import com.zenrazo.smartcity.Util.XUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * Every member is static, so callers use the class directly without creating an instance.
 */
public class SmartcityAPI {

    /**
     * The system property smartcity.baseurl points the app at another server, such as the stand-in.
     */
    private static String BASEURL = System.getProperty("smartcity.baseurl", "https://api.parking.example/app/");

    /**
     * Endpoint paths are relative and are appended to BASEURL by plain string concatenation, so a
     * custom base must end in a slash. For example, a base ending in "/app/" plus "register.do"
     * gives a URL ending in "/app/register.do", while a base without the slash would run the two
     * words together.
     */
    private static String REGIST_CUSTOMER = "register.do";

    private static String CHECK_CUSTOMER = "check_customer.do";

    private static String LOGIN_CUSTOMER = "login.do";

    private static String LOGOUT_CUSTOMER = "logout_customer.do"; //登出接口

    private static String UPDATE_CUSTOMER = "updateCustomer.do"; //用户基本信息更新接口

    private static String CHECKBINDPLATE = "checkBindPlate.do"; //查看车牌是否绑定

    private static String BINDPLATETOCUSTOMER = "bindPlateToCustomer.do"; //车牌绑定

    private static String GETTOKEN = "getToken.do"; //获取token

    /**
     * Holds the same path as CHECK_TOKEN. ValidateToken and CheckToken therefore reach one
     * endpoint, but send different fields.
     */
    private static String VALIDATETOKEN = "validateToken.do";

    private static String CONFIRMCODE = "confirmCode.do"; //获取验证码

    private static String UPDATE_PASSWORD = "updatePsw.do"; //修改密码

    private static String FORGET_PWD = "forgetPsw.do"; //忘记密码

    private static String COSTOMER_INFO = "selectCustomer.do"; //请求客户信息

    private static String ORDER_BILL = "getBillList.do";

    private static String CHECK_TOKEN = "validateToken.do"; //校验token

    /**
     * Shared by NearRoadPark and searchNearParing. The first posts longitude/latitude, and the
     * second sends lot/lat plus phone, type and token through UpLoadFile.
     */
    private static String NEAR_PARK = "NearParkingNum.do"; //附近泊位

    private static String AIL_BILL_PAY = "alipay.do"; //账单支付

    private static String DELETE_BILLS = "deleteOrder.do"; //刪除訂單

    private static String GET_bILLS = "getPaymentList.do"; //账单列表

    private static String REQUEST_USER_INFO = "customerDetailInfo.do"; //查询用户信息

    private static String UPLOAD_IMAGE = "updateCustomerImage.do";  //上传图片

    private static String BILL_DETAIL = "getPaymentListDetail.do"; //获取订单详情

    private static String INDEX_PAGE = "queryFristPage.do";

    private static String CHECK_VERSION = "updateVersions.do";

    /**
     * Holds the same path as BINDPLATETOCUSTOMER. addCarInfo sends its richer field set there
     * through UpLoadFile, while BindPlateToCustomer posts only phone and plate.
     */
    private static String ADD_CAR = "bindPlateToCustomer.do";

    private static String QUERY_CAR = "carInfoList.do";

    private static String QUERY_CAR_DETAIL = "cardetailInfo.do";

    private static String MESSAGE_LIST = "messageList.do";

    private static String PARKING_RECORD = "parkingRecord.do";

    private static String PAY_COST_RECORD = "generationPayment.do";

    private static String HELP_FEED_BACK = "helpAndFeedBack.do";

    private static String FIND_CAR = "queryCarLocation.do";

    /**
     * 车主注册
     *
     * @param registModel
     */
    public static void simpleRegist(simpleRegisterModel registModel, Callback.CommonCallback<String> callback) {
        // All four fields are put unconditionally, unlike in Login. The map therefore carries
        // whatever the model holds, nulls included.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", registModel.getPhone());
        map.put("vcode", registModel.getVcode());
        map.put("pwd", registModel.getPwd());
        map.put("imei", registModel.getImei());

        XUtil.Post(BASEURL + REGIST_CUSTOMER, map, callback);
    }

    /**
     * 根据用户名、手机、车牌号和姓名检查用户
     *
     * @param checkCustmoer
     */
    public static void CheckCustomer(CheckCustmoer checkCustmoer, Callback.CommonCallback<String> callback) {
        // The lookup keys are renamed from the model's getters, and all four are put even when
        // some are null.
        Map<String, Object> map = new HashMap<>();
        map.put("customerName", checkCustmoer.getCustomerName());
        map.put("realMobile", checkCustmoer.getRealMobile());
        map.put("plate", checkCustmoer.getPlate());
        map.put("realName", checkCustmoer.getRealName());
        XUtil.Post(BASEURL + CHECK_CUSTOMER, map, callback);
    }

    public static void ConfirmCode(String phone, Callback.CommonCallback<String> callback) {
        // Only the phone is sent; no token or imei goes with this request.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        XUtil.Post(BASEURL + CONFIRMCODE, map, callback);
    }

    /**
     * 登陆
     *
     * @param loginModel
     */
    public static void Login(LoginModel loginModel, Callback.CommonCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        // Each field is added only when non-null, so one model can carry any subset. For example,
        // a model with just phone and vcode set produces a map with exactly those two keys, and a
        // model with only a token produces a one-key map.
        if (loginModel.getPhone() != null) {
            map.put("phone", loginModel.getPhone());
        }
        if (loginModel.getPwd() != null) {
            map.put("pwd", loginModel.getPwd());
        }
        if (loginModel.getImei() != null) {
            map.put("imei", loginModel.getImei());
        }
        if (loginModel.getVcode() != null) {
            map.put("vcode", loginModel.getVcode());
        }
        if (loginModel.getToken() != null) {
            map.put("token", loginModel.getToken());
        }
        XUtil.Post(BASEURL + LOGIN_CUSTOMER, map, callback);
    }

    /**
     * 登出
     */
    public static void Logout(Callback.CommonCallback<String> callback) {
        // No field map is built here, so no phone or token goes with the request.
        XUtil.Post(BASEURL + LOGOUT_CUSTOMER, null, callback);
    }

    /**
     * 用户信息修改
     *
     * @param editUser
     * @param token
     */
    public static void UpdateCustomer(EditUser editUser, String token, Callback.CommonCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        if (editUser.getAddress() != null) {
            map.put("address", editUser.getAddress());
        }
        if (editUser.getNickName() != null) {
            map.put("nickName", editUser.getNickName());
        }
        // sex is put unconditionally, unlike address, nickName and phone. The token comes from the
        // separate parameter rather than from the EditUser model.
        map.put("sex", editUser.getSex());
        if (editUser.getPhone() != null) {
            map.put("phone", editUser.getPhone());
        }
        map.put("token", token);

        XUtil.Post(BASEURL + UPDATE_CUSTOMER, map, callback);
    }

    /**
     * 验证车牌是否被绑定
     *
     * @param phone
     */
    public static void CheckBindPlate(String phone, Callback.CommonCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        // Despite the plate-related endpoint, only the phone is sent.
        map.put("phone", phone);
        XUtil.Post(BASEURL + CHECKBINDPLATE, map, callback);
    }

    /**
     * 手机与车牌绑定
     *
     * @param phone
     * @param plate
     * @param callback
     */
    public static void BindPlateToCustomer(String phone, String plate, Callback.CommonCallback<String> callback) {
        // Posts the phone/plate pair as given; compare addCarInfo, which targets the same path
        // with more fields.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("plate", plate);
        XUtil.Post(BASEURL + BINDPLATETOCUSTOMER, map, callback);
    }

    /**
     * 获取token
     *
     * @param phone
     * @param timeStamp
     * @param imei
     * @param callback
     */
    public static void GetToken(String phone, String timeStamp, String imei, Callback.CommonCallback<String> callback) {
        // timeStamp and imei are passed through as strings exactly as the caller formats them.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("timeStamp", timeStamp);
        map.put("imei", imei);
        XUtil.Post(BASEURL + GETTOKEN, map, callback);
    }

    /**
     * This is the only request method whose callback is typed to Boolean rather than String.
     */
    public static void ValidateToken(String phone, Callback.CommonCallback<Boolean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        XUtil.Post(BASEURL + VALIDATETOKEN, map, callback);
    }

    /**
     * 请求客户信息
     *
     * @param customer
     */
    public static void CustomerInfo(Customer customer, Callback.CommonCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        // toString is called on the mobile value before any request is built, so a null mobile
        // throws NullPointerException and nothing is sent.
        String customerStr = customer.getRealMoblie().toString();
        map.put("phone", customerStr);
        XUtil.Post(BASEURL + COSTOMER_INFO, map, callback);
    }

    /**
     * 修改密码，如果有token传则是登录后修改密码
     *
     * @param editPwd
     * @param callback
     */
    public static void UpdatePassword(EditPwd editPwd, Callback.CommonCallback<String> callback) {
        Logger.d("HTTP_API", "修改密码" + editPwd.getPhone());
        Map<String, Object> map = new HashMap<>();
        // The model's pwd and code are sent under the keys psw and vcode.
        map.put("phone", editPwd.getPhone());
        map.put("psw", editPwd.getPwd());
        map.put("vcode", editPwd.getCode());
        // The token acts only as a switch. With a token the request goes to updatePsw.do, and
        // without one it goes to forgetPsw.do. The same three fields are sent either way, and the
        // token itself is never put in the map.
        if (editPwd.getToken() != null) {
            XUtil.Post(BASEURL + UPDATE_PASSWORD, map, callback);
        } else {
            XUtil.Post(BASEURL + FORGET_PWD, map, callback);
        }
    }

    /**
     * 账单列表
     *
     * @param postBills
     * @param callback
     */
    public static void GetBillList(PostBills postBills, Callback.CommonCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        // The plate filter is optional. Without it the request still carries phone, type, paging
        // and token, so the list is not narrowed by plate.
        if ( postBills.getPlate() != null )
        {
            map.put("plate", postBills.getPlate());
        }
        map.put("phone", postBills.getPhone());
        map.put("type", postBills.getType());
        // The model's page number is sent under the key pageNum.
        map.put("pageNum", postBills.getPageNumber());
        map.put("pageSize", postBills.getPageSize());
        map.put("token", postBills.getToken());
        XUtil.Post(BASEURL + GET_bILLS, map, callback);
    }

    public static void CheckToken(String phone, String token, String imei, Callback.CommonCallback<String> callback) {
        // Reaches the same path as ValidateToken but sends token and imei alongside the phone.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("token", token);
        map.put("imei", imei);
        XUtil.Post(BASEURL + CHECK_TOKEN, map, callback);

    }

    public static void NearRoadPark(String longitude, String latitude, Callback.CommonCallback<String> callback) {
        // Logs the raw coordinate strings to the Android log before the request is built.
        Log.d("API_LOG", longitude + "," + latitude + "________________");
        Map<String, Object> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        XUtil.Post(BASEURL + NEAR_PARK, map, callback);
    }

    /**
     * 支付接口
     *
     * @param billPay
     * @param callback
     */
    public static void AliBillPay(BillPay billPay, Callback.CommonCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        // Every payment field is put unconditionally, including otherPay. Values go into the map
        // exactly as the BillPay model returns them.
        map.put("appid", billPay.getAppid());
        map.put("bills", billPay.getBills());
        map.put("total", billPay.getTotal());
        map.put("payType", billPay.getPayType());
        map.put("token", billPay.getToken());
        map.put("phone", billPay.getPhone());
        map.put("otherPay", billPay.getOtherPay());
        XUtil.Post(BASEURL + AIL_BILL_PAY, map, callback);
    }

    /**
     * 刪除訂單
     *
     * @param bills
     */
    public static void DeleteBills(String bills, Callback.CommonCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        // Posts to the same deleteOrder.do path as deleteOrder, but sends only a bills field, with
        // no phone or token.
        map.put("bills", bills);
        XUtil.Post(BASEURL + DELETE_BILLS, map, callback);
    }

    /**
     * 请求用户信息
     *
     * @param phone
     * @param token
     * @param callback
     */
    public static void RequestUserInfo(String phone, String token, Callback.CommonCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("token", token);
        Logger.d("HTTP_API", "请求用户信息" + phone);
        XUtil.Post(BASEURL + REQUEST_USER_INFO, map, callback);
    }

    public static void UploadImage(int type, File imageFile, String token, String phone, Callback.CommonCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The map mixes a File with strings and an int, and the request goes through
        // XUtil.UpLoadFile rather than Post.
        map.put("image", imageFile);
        map.put("token", token);
        map.put("type", type);
        XUtil.UpLoadFile(BASEURL + UPLOAD_IMAGE, map, callback);
    }

    public static void searchNearParing(String phone, String longtitude, String latitude, int type, String token, Callback.CommonCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // Coordinates go out under the short keys lot and lat, not longitude/latitude as in
        // NearRoadPark.
        map.put("lot", longtitude);
        map.put("lat", latitude);
        map.put("type", type);
        map.put("token", token);
        XUtil.UpLoadFile(BASEURL + NEAR_PARK, map, callback);
    }

    public static void getBillDetail(String phone, String oderId, String token, Callback.CommonCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("oderId", oderId);
        map.put("token", token);
        XUtil.Post(BASEURL + BILL_DETAIL, map, callback);
    }

    public static void deleteOrder(String phone, String oderId, String token, Callback.CommonCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The method parameter oderId is sent under the key orderId.
        map.put("orderId", oderId);
        map.put("token", token);
        XUtil.Post(BASEURL + DELETE_BILLS, map, callback);
    }

    public static void getIndexPage(String phone, String token, double longitude, double latitude, Callback.CommonCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The coordinates go into the map as boxed doubles, and their text form is left to XUtil.
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("token", token);
        XUtil.Post(BASEURL + INDEX_PAGE, map, callback);
    }

    public static void checkVersion(Callback.CommonCallback<String> callback) {
        // An empty map is posted, so the request identifies neither user nor device.
        Map<String, Object> map = new HashMap<>();
        XUtil.Post(BASEURL + CHECK_VERSION, map, callback);
    }

    public static void downFile(String url, String savPath, Callback.ProgressCallback callback) {
        // The URL is used as given, without BASEURL, so any absolute address can be downloaded to
        // savPath. Progress is reported through the ProgressCallback.
        XUtil.DownLoadFile(url, savPath, callback);
    }

    public static void addCarInfo(AddCar addCar, Callback.CommonCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", addCar.getPhone());
        // idNum and name are added only when both plate and name are non-null; idNum itself is not
        // checked. For example, plate "A1" with name null sends neither field, even if idNum is
        // set.
        if (addCar.getPlate() != null) {
            if (addCar.getName() != null) {
                map.put("idNum", addCar.getIdNum());
                map.put("name", addCar.getName());
            }
        }
        map.put("token", addCar.getToken());
        // images is optional, and the request goes through UpLoadFile so the map can carry it.
        if (addCar.getImages() != null) {
            map.put("images", addCar.getImages());
        }
        // plate is put unconditionally here, even though the block above tests it for null.
        map.put("plate", addCar.getPlate());
        XUtil.UpLoadFile(BASEURL + ADD_CAR, map, callback);
    }

    /**
     * This overload sends no paging fields; the one below adds pageNum and pageSize as strings.
     */
    public static void queryCar(String phone, String token, Callback.CommonCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("token", token);
        XUtil.Post(BASEURL + QUERY_CAR, map, callback);
    }

    public static void queryCar(String phone, String token, String pageNum, String pageSize, Callback.CommonCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("token", token);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        XUtil.Post(BASEURL + QUERY_CAR, map, callback);
    }

    public static void queryCarDetail(String phone, String token, String plate, Callback.CommonCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("token", token);
        map.put("plate", plate);
        XUtil.Post(BASEURL + QUERY_CAR_DETAIL, map, callback);
    }

    /**
     * Paging values are strings passed through unchanged, the same shape used by the
     * parking-record and payment-record calls below.
     */
    public static void getMessageList(String phone, String token, String pageNum, String pageSize, Callback.CommonCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("token", token);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        XUtil.Post(BASEURL + MESSAGE_LIST, map, callback);
    }

    /**
     * Same phone, token and paging fields as getMessageList, sent to the parking-record endpoint.
     */
    public static void getParkRecord(String phone, String token, String pageNum, String pageSize, Callback.CommonCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("token", token);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        XUtil.Post(BASEURL + PARKING_RECORD, map, callback);
    }

    /**
     * Same phone, token and paging fields as getMessageList, sent to the payment-record endpoint.
     */
    public static void getPayCostRecord(String phone, String token, String pageNum, String pageSize, Callback.CommonCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("token", token);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        XUtil.Post(BASEURL + PAY_COST_RECORD, map, callback);
    }

    public static void helpAndFeedback(String phone, String token, String contactWay, String type, String content, Callback.CommonCallback<String> callback) {
        // All five fields are put unconditionally, so a null contactWay or type still appears as a
        // key in the map.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("token", token);
        map.put("contactWay", contactWay);
        map.put("type", type);
        map.put("content", content);
        XUtil.Post(BASEURL + HELP_FEED_BACK, map, callback);
    }

    public static void queryCarLocation(String phone, String token, Callback.CommonCallback<String> callback) {
        // Sent through UpLoadFile even though the map holds only the phone and token strings.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("token", token);
        XUtil.UpLoadFile(BASEURL + FIND_CAR, map, callback);
    }
}
