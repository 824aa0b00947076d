/*
 * Turns each server call the app makes into a single Handler message, or a series of them for
 * downloads. Every public static method passes its arguments to the matching SmartcityAPI request
 * along with an xUtils callback. The callback parses the JSON reply with Gson, mostly into an
 * HttpResult wrapper that carries a code, a msg and a typed data block, and maps that code onto
 * Message.what. Most token-bearing calls use one mapping: -9 becomes
 * CustomerConstant.check_token_faile, -1 becomes check_login_faile, 0 and 1 pass through, and any
 * other code becomes -1. Every onError ends in internet_disconnect. The class keeps no state: each
 * caller passes its own Handler and reads the outcome in handleMessage, where the type of obj
 * depends on the method and on the branch taken.
 */
package com.zenrazo.smartcity.DAL;

import android.os.Handler;
import android.os.Message;

import com.zenrazo.smartcity.API.SmartcityAPI;
import com.zenrazo.smartcity.Constant.CustomerConstant;
import com.zenrazo.smartcity.GsonBean.AddCar;
import com.zenrazo.smartcity.GsonBean.BillDetail;
import com.zenrazo.smartcity.GsonBean.BillPay;
import com.zenrazo.smartcity.GsonBean.BillResult;
import com.zenrazo.smartcity.GsonBean.CarInfoBean;
import com.zenrazo.smartcity.GsonBean.CarInfoDetailBean;
import com.zenrazo.smartcity.GsonBean.DownFile;
import com.zenrazo.smartcity.GsonBean.EditPwd;
import com.zenrazo.smartcity.GsonBean.EditUser;
import com.zenrazo.smartcity.GsonBean.HttpResult;
import com.zenrazo.smartcity.GsonBean.LogoutResult;
import com.zenrazo.smartcity.GsonBean.MainPage;
import com.zenrazo.smartcity.GsonBean.MessageListBean;
import com.zenrazo.smartcity.GsonBean.ParkRecordBean;
import com.zenrazo.smartcity.GsonBean.PostBills;
import com.zenrazo.smartcity.GsonBean.Result;
import com.zenrazo.smartcity.GsonBean.VersionResult;
import com.zenrazo.smartcity.Model.LoginModel;
import com.zenrazo.smartcity.Model.MapPark;
import com.zenrazo.smartcity.Model.User;
import com.zenrazo.smartcity.Model.simpleRegisterModel;
import com.zenrazo.smartcity.Util.GsonUtils;
import com.zenrazo.smartcity.Util.Logger;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * Static-only helper. Each method returns as soon as the request is handed to SmartcityAPI, and
 * the outcome arrives later on the caller's Handler. In a few paths no message arrives at all:
 * every empty onCancelled, and the unknown-code branch of CheckBindPlate.
 */
public class CustomerDAL {
    /**
     * Registration uses its own what values instead of 0 and 1. Code 0 sends
     * CustomerConstant.regist_success, code 1 sends regist_failed, and every other code, -9 and -1
     * included, falls to the plain -1 branch.
     */
    public static void simpleRegist(final simpleRegisterModel registModel, final Handler handler) {


        // The callback runs after the request completes. Everything the caller learns comes
        // through the handler messages built below, never through a return value.
        SmartcityAPI.simpleRegist(registModel, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("HTTP_DAL", "注册服务器返回:" + result);
                // The anonymous TypeToken subclass keeps the generic argument at runtime.
                // HttpResult.class alone would leave data as Gson's default map or string form
                // instead of the declared type.
                HttpResult<String> httpResult = GsonUtils.getGson().fromJson(result, new TypeToken<HttpResult<String>>() {
                }.getType());
                // Only codes 0 and 1 are recognised here. A token or login failure code from the
                // server is not translated into the CustomerConstant values the other methods use.
                if (httpResult.getCode() == 0) {
                    Logger.d("HTTP_DAL", httpResult.getMsg());

                    Message ms = new Message();
                    // On success only the data payload, a String per the TypeToken above, is
                    // forwarded as obj, not the wrapper.
                    ms.obj = httpResult.getData();
                    ms.what = CustomerConstant.regist_success;
                    handler.sendMessage(ms);

                }
                else if(httpResult.getCode() == 1)
                {
                    Message ms = new Message();
                    // The failure path forwards the whole HttpResult instead of its data, so the
                    // handler can read getMsg() for the reason the server gave.
                    ms.obj = httpResult;
                    ms.what = CustomerConstant.regist_failed;
                    handler.sendMessage(ms);
                }
                else {
                    // Unrecognised codes send an empty message with what -1, which carries no msg
                    // or data.
                    handler.sendEmptyMessage(-1);

                }

            }

            // Whatever exception arrives, the handler only gets internet_disconnect; the Throwable
            // is neither forwarded nor logged in this method.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            // Cancellation sends nothing, so a caller that waits for a reply before re-enabling
            // its UI gets no message if the request is cancelled.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Asks the server for a verification code for phone. Only the outcome code reaches the
     * handler; the data string is parsed and then discarded.
     */
    public static void ConfirmCode(final String phone, final Handler handler) {
        SmartcityAPI.ConfirmCode(phone, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("API_ERROR_MSG", "请求验证码：" + result);
                HttpResult<String> httpResult = GsonUtils.getGson().fromJson(result, new TypeToken<HttpResult<String>>() {
                }.getType());
                // getMsg() is logged for every reply before the switch, whatever the code.
                Logger.d("API_ERROR_MSG", httpResult.getMsg());
                // The standard mapping: -9 and -1 become the token and login constants, 0 and 1
                // pass through, and any other code becomes -1.
                switch (httpResult.getCode()) {
                    case -9:
                        handler.sendEmptyMessage(CustomerConstant.check_token_faile);
                        break;
                    case -1:
                        handler.sendEmptyMessage(CustomerConstant.check_login_faile);
                        break;
                    case 0:
                        // A fresh Message with what 0 and no obj reaches the handler the same way
                        // sendEmptyMessage(0) would.
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                        break;
                    case 1:
                        handler.sendEmptyMessage(1);
                        break;
                    default:
                        handler.sendEmptyMessage(-1);
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The error is signalled before it is logged; both happen on every failure, and
                // getMessage() may be null for some exceptions, which the log call receives as is.
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
                Logger.d("API_ERROR_MSG", ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Login recognises codes 0, 1 and 2, and for each it hands the whole HttpResult<String> to the
     * handler, so the msg and data string are available in every outcome. -9 and -1 are not
     * special here and end up as -1.
     */
    public static void Login(final LoginModel loginModel, final Handler handler) {
        SmartcityAPI.Login(loginModel, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("HTTP_API", "登录返回信息" + result);
                HttpResult<String> httpResult = GsonUtils.getGson().fromJson(result, new TypeToken<HttpResult<String>>() {
                }.getType());
                Logger.d("HTTP_API", "登录" + httpResult.getCode());
                // One Message is shared by all branches. Each branch sends at most once and the
                // default branch uses sendEmptyMessage instead, so this object is never enqueued
                // twice.
                Message message = new Message();
                // The reply code is copied unchanged into what for 0, 1 and 2, so the handler's
                // cases match the server's codes one for one.
                switch (httpResult.getCode()) {
                    case 0:
                        message.what = 0;
                        message.obj = httpResult;
                        handler.sendMessage(message);
                        break;
                    case 1:
                        message.what = 1;
                        message.obj = httpResult;
                        handler.sendMessage(message);
                        break;
                    case 2:
                        message.what = 2;
                        message.obj = httpResult;
                        handler.sendMessage(message);
                        break;
                    default:
                        handler.sendEmptyMessage(-1);
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Logout reads a different reply shape, LogoutResult, instead of HttpResult. Its boolean
     * isRtn_code picks what 0 for true and 1 for false, so there is no -1 or token-failure
     * outcome.
     */
    public static void Logout(final Handler handler) {
        SmartcityAPI.Logout(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogoutResult logoutResult = GsonUtils.fromJson(result, LogoutResult.class);
                if (logoutResult.isRtn_code()) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The token goes to SmartcityAPI alongside the edited fields. Codes 0 and 1 both carry the
     * full HttpResult as obj, so the handler can show the server msg whether the update succeeded
     * or not.
     */
    public static void UpdateCustomer(EditUser user, String token, final Handler handler) {
        SmartcityAPI.UpdateCustomer(user, token, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d("HTTP_DAL", "修改用户资料返回A：" + result);
                HttpResult<String> httpResult =
                                GsonUtils.getGson()
                                        .fromJson(result, new TypeToken<HttpResult<String>>() {
                                        }.getType());
                // Created before the switch but used only by the 0 and 1 branches; the others send
                // empty messages.
                Message message = new Message();
                switch (httpResult.getCode()) {
                    case -9:
                        handler.sendEmptyMessage(CustomerConstant.check_token_faile);
                        break;
                    case -1:
                        handler.sendEmptyMessage(CustomerConstant.check_login_faile);
                        break;
                    case 0:
                        message.what = 0;
                        message.obj = httpResult;
                        handler.sendMessage(message);
                        break;
                    case 1:
                        message.what = 1;
                        message.obj = httpResult;
                        handler.sendMessage(message);
                        break;
                    default:
                        handler.sendEmptyMessage(-1);
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The error text is logged before the generic internet_disconnect is sent, because
                // the message itself says nothing about the cause.
                Logger.d("HTTP_DAL", "修改用户资料返回B：" + ex.getMessage());
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Checks a phone number and parses the reply into Result rather than HttpResult, switching on
     * getRtn_code.
     */
    public static void CheckBindPlate(String phone, final Handler handler) {
        SmartcityAPI.CheckBindPlate(phone, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String strResult) {
                Logger.d("HTTP_DAL", "验证手机号码服务器返回::" + strResult);
                final Result result = GsonUtils.fromJson(strResult, Result.class);
                switch (result.getRtn_code()) {
                    case 0:
                        handler.sendEmptyMessage(0);
                        break;
                    // Codes 1 and 2 both send what 1, so the handler cannot tell those two server
                    // answers apart.
                    case 1:
                        handler.sendEmptyMessage(1);
                        break;
                    case 2:
                        handler.sendEmptyMessage(1);
                        break;
                    // Any other rtn_code sends no message at all, so the caller receives no reply
                    // for that request.
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Binds plate to the customer identified by phone.
     */
    public static void BindPlateToCustomer(String phone, String plate, final Handler handler) {
        SmartcityAPI.BindPlateToCustomer(phone, plate, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Logger.d("HTTP_DAL", "绑定车牌服务器返回::" + str);
                // The reply body is read as a bare JSON boolean, not as an HttpResult wrapper.
                // True sends what 0 and false sends what 1.
                boolean result = GsonUtils.fromJson(str, boolean.class).booleanValue();
                if (result) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Sends the EditPwd payload and reports only the outcome code.
     */
    public static void UpdatePassword(EditPwd editPwd, final Handler handler) {
        SmartcityAPI.UpdatePassword(editPwd, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Logger.d("HTTP_DAL", "修改密码服务器返回:" + str);
                // The reply is typed as HttpResult<User>, but only getCode() is read. The handler
                // gets an empty message for every outcome, so no user data comes back from a
                // password change.
                HttpResult<User> httpResult = GsonUtils.getGson().fromJson(str, new TypeToken<HttpResult<User>>() {
                }.getType());
                Logger.d("HTTP_DAL", "修改密码服务器返回:" + httpResult.getCode());
                Message message = new Message();
                // The standard mapping from the other token-bearing calls applies here as well.
                switch (httpResult.getCode()) {
                    case -9:
                        handler.sendEmptyMessage(CustomerConstant.check_token_faile);
                        break;
                    case -1:
                        handler.sendEmptyMessage(CustomerConstant.check_login_faile);
                        break;
                    case 0:
                        handler.sendEmptyMessage(0);
                        break;
                    case 1:
                        handler.sendEmptyMessage(1);
                        break;
                    default:
                        handler.sendEmptyMessage(-1);
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d("HTTP_DAL", "修改密码错误服务器返回:" + ex.getMessage());
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    /**
     * Requests the bill list for the criteria in postBills. On success the handler receives a
     * BillResult as obj.
     */
    public static void GetBilList(PostBills postBills, final Handler handler) {
        SmartcityAPI.GetBillList(postBills, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Logger.d("FEEHTTP_DAL", "缴费服务器返回A:" + str);
                HttpResult<BillResult> httpResult = GsonUtils.getGson().fromJson(str, new TypeToken<HttpResult<BillResult>>() {
                }.getType());
                Logger.d("HTTP_DAL", "缴费服务器返回B:" + GsonUtils.toJson(httpResult));
                Message message = new Message();
                // A null data block sends what 1 before the code is looked at. An expired token
                // (-9) or lost login (-1) with no data therefore reaches the handler as a plain 1,
                // not as the CustomerConstant values.
                if (httpResult.getData() != null) {
                    switch (httpResult.getCode()) {
                        case -9:
                            handler.sendEmptyMessage(CustomerConstant.check_token_faile);
                            break;
                        case -1:
                            handler.sendEmptyMessage(CustomerConstant.check_login_faile);
                            break;
                        case 0:
                            message.what = 0;
                            // Only the BillResult payload is forwarded, not the wrapper, so the
                            // server msg is not available to the handler.
                            message.obj = httpResult.getData();
                            handler.sendMessage(message);
                            break;
                        case 1:
                            handler.sendEmptyMessage(1);
                            break;
                        // Unknown codes map to 1 here, where most other methods use -1, so the
                        // handler for this call never sees -1.
                        default:
                            handler.sendEmptyMessage(1);
                            break;
                    }
                } else {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d("FEEHTTP_DAL", "缴费错误信息:" + ex.getMessage());
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Checks the stored phone, token and imei against the server. The User in data is parsed but
     * not forwarded; the handler learns only the outcome.
     */
    public static void CheckToken(String phone, String token, String imei, final Handler handler) {
        SmartcityAPI.CheckToken(phone, token, imei, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Logger.d("HTTP_DAL", "验证Token返回:" + str);
                HttpResult<User> httpResult =
                        GsonUtils.getGson().fromJson(str, new TypeToken<HttpResult<User>>() {
                        }.getType());
                // With this mapping a stale token arrives as check_token_faile and a lost login as
                // check_login_faile, apart from 0 and 1.
                switch (httpResult.getCode()) {
                    case -9:
                        handler.sendEmptyMessage(CustomerConstant.check_token_faile);
                        break;
                    case -1:
                        handler.sendEmptyMessage(CustomerConstant.check_login_faile);
                        break;
                    case 0:
                        handler.sendEmptyMessage(0);
                        break;
                    case 1:
                        handler.sendEmptyMessage(1);
                        break;
                    default:
                        handler.sendEmptyMessage(-1);
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d("HTTP_DAL", "验证Token服务连接失败返回:" + ex.getMessage());
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            // This is the only callback in the class whose onCancelled reports anything: it sends
            // -1, so a cancelled token check still ends in a message.
            @Override
            public void onCancelled(CancelledException cex) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Submits a BillPay request and hands the order data string from the reply to the handler.
     */
    public static void ALiBillPay(BillPay billPay, final Handler handler) {
        SmartcityAPI.AliBillPay(billPay, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {

                Logger.d("HTTP_DAL", "请求订单A:" + str);
                HttpResult<String> httpResult = GsonUtils.getGson().fromJson(str, new TypeToken<HttpResult<String>>() {
                }.getType());
                // The whole parsed wrapper is serialized again for the log, which shows exactly
                // which fields Gson filled in.
                Logger.d("HTTP_DAL", "请求订单B:" + GsonUtils.toJson(httpResult));
                Message message = new Message();


                switch (httpResult.getCode()) {
                    case -9:
                        handler.sendEmptyMessage(CustomerConstant.check_token_faile);
                        break;
                    case -1:
                        handler.sendEmptyMessage(CustomerConstant.check_login_faile);
                        break;
                    case 0:
                        message.what = 0;
                        // On code 0 the data String is forwarded as obj unchanged. It may be null
                        // if the server sent code 0 without data, because nothing checks for that
                        // here.
                        message.obj = httpResult.getData();

                        handler.sendMessage(message);
                        break;
                    case 1:
                        handler.sendEmptyMessage(1);
                        break;

                    default:
                        handler.sendEmptyMessage(-1);
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d("HTTP_DAL", "请求订单C:" + ex.getMessage());
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Fetches the profile for phone with token. On code 0 the parsed User is forwarded as obj.
     */
    public static void RequestUserInfo(String phone, String token, final Handler handler) {
        SmartcityAPI.RequestUserInfo(phone, token, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Logger.d("HTTP_DAL", "请求用户信息返回" + str);

                HttpResult<User> httpResult =
                        GsonUtils.getGson().fromJson(str, new TypeToken<HttpResult<User>>() {
                        }.getType());
                // The ternary keeps this log line from dereferencing a null data block. The switch
                // below still runs when data is null, so code 0 would then forward a null obj.
                Logger.d("HTTP_DAL", "" + (httpResult.getData() == null ? null : httpResult.getData().getPhone()));
                switch (httpResult.getCode()) {
                    case -9:
                        handler.sendEmptyMessage(CustomerConstant.check_token_faile);

                        break;
                    case -1:
                        handler.sendEmptyMessage(CustomerConstant.check_login_faile);
                        break;
                    case 0:
                        Message message = new Message();
                        message.what = 0;
                        // The handler receives the User itself, not the HttpResult, so msg is not
                        // available on success.
                        message.obj = httpResult.getData();
                        handler.sendMessage(message);
                        break;
                    case 1:
                        handler.sendEmptyMessage(1);
                        break;
                    default:
                        handler.sendEmptyMessage(-1);
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d("HTTP_DAL", "错误:" + ex.getMessage());
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Uploads imageFile for this user. Both code 0 and code 1 forward the full HttpResult so the
     * handler can show msg either way.
     */
    public static void UploadUserImage(int type, String token, File imageFile, String phone, final Handler handler) {
        // The arguments go on in a different order from the one this method takes: type,
        // imageFile, token, phone. Keep that mapping if either signature changes.
        SmartcityAPI.UploadImage(type, imageFile, token, phone, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Logger.d("HTTP_POST_LOG", str);

                HttpResult<String> httpResult =
                        GsonUtils.getGson().fromJson(str, new TypeToken<HttpResult<String>>() {
                        }.getType());
                // Code and msg are joined with no separator, so code 0 with msg "ok" logs as 0ok.
                Logger.d("HTTP_DAL", httpResult.getCode() + httpResult.getMsg());
                Message message = new Message();
                switch (httpResult.getCode()) {
                    case -9:
                        handler.sendEmptyMessage(CustomerConstant.check_token_faile);
                        break;
                    case -1:
                        handler.sendEmptyMessage(CustomerConstant.check_login_faile);
                        break;
                    case 0:
                        message.what = 0;
                        message.obj = httpResult;
                        handler.sendMessage(message);
                        break;
                    case 1:
                        message.what = 1;
                        message.obj = httpResult;
                        handler.sendMessage(message);
                        break;
                    default:
                        handler.sendEmptyMessage(-1);
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d("HTTP_POST_LOG", ex.getMessage());
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 查询附近停车位
     *
     * @param longtitude
     * @param latitude
     * @param type
     * @param handler
     */
    public static void searchNearPark(String phone, String longtitude, String latitude, int type, String token, final Handler handler) {
        // Longitude and latitude are passed on as the strings given, with type and token. On
        // success the handler receives a List<MapPark>.
        SmartcityAPI.searchNearParing(phone, longtitude, latitude, type, token, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Logger.d("HTTP_POST_LOG", "查询附近停车位返回A:" + str);
                HttpResult<List<MapPark>> httpResult =
                        GsonUtils.getGson().fromJson(str, new TypeToken<HttpResult<List<MapPark>>>() {
                        }.getType());
                Message message = new Message();

                // A missing data block skips the code switch entirely, so -9 and -1 replies
                // without data arrive as what 1 instead of the token and login constants.
                if (httpResult.getData() != null) {
                    Logger.d("HTTP_POST_LOG", "查询附近停车位返回B：" + GsonUtils.toJson(httpResult));
                    switch (httpResult.getCode()) {
                        case -9:
                            handler.sendEmptyMessage(CustomerConstant.check_token_faile);
                            break;
                        case -1:
                            handler.sendEmptyMessage(CustomerConstant.check_login_faile);
                            break;
                        case 0:
                            message.what = 0;
                            message.obj = httpResult.getData();
                            handler.sendMessage(message);
                            break;
                        case 1:
                            // Code 1 sends what 1 with obj null, while the null-data branch below
                            // sends what 1 with an empty ArrayList. A handler for 1 must accept
                            // both.
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        default:
                            handler.sendEmptyMessage(-1);
                            break;
                    }
                } else {
                    // The empty list lets a handler that renders obj as a list show nothing
                    // instead of failing on null.
                    message.obj = new ArrayList();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d("HTTP_POST_LOG", "查询附近停车位返回C:" + ex.getMessage());
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 订单详情
     *
     * @param phone
     * @param oderId
     * @param token
     * @param handler
     */
    public static void getBillDetail(String phone, String oderId, String token, final Handler handler) {
        // Fetches one order's details. On code 0 a BillDetail is forwarded as obj.
        SmartcityAPI.getBillDetail(phone, oderId, token, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Logger.d("HTTP_POST_LOG", "订单详细信息" + str);
                HttpResult<BillDetail> httpResult =
                        GsonUtils.getGson().fromJson(str, new TypeToken<HttpResult<BillDetail>>() {
                        }.getType());
                Message message = new Message();

                // As in searchNearPark, data must be present before the code is inspected;
                // otherwise the result is what 1.
                if (httpResult.getData() != null) {
                    Logger.d("HTTP_POST_LOG", "订单详细信息______________" + GsonUtils.toJson(httpResult));
                    switch (httpResult.getCode()) {
                        case -9:
                            handler.sendEmptyMessage(CustomerConstant.check_token_faile);

                            break;
                        case -1:
                            handler.sendEmptyMessage(CustomerConstant.check_login_faile);
                            break;
                        case 0:
                            message.what = 0;
                            message.obj = httpResult.getData();
                            handler.sendMessage(message);
                            break;
                        case 1:
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        default:
                            handler.sendEmptyMessage(-1);
                            break;
                    }
                } else {
                    // Success carries a BillDetail, yet this fallback puts an empty ArrayList in
                    // obj. Code that casts obj for what 1 must not assume a BillDetail.
                    message.obj = new ArrayList();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d("HTTP_POST_LOG", "订单详细信息:" + ex.getMessage());
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 删除订单
     *
     * @param phone
     * @param oderId
     * @param token
     * @param handler
     */
    public static void deleteOrder(String phone, String oderId, String token, final Handler handler) {
        // Deletes an order. Only the outcome code is reported: neither the 0 nor the 1 branch sets
        // obj, and the data string is discarded.
        SmartcityAPI.deleteOrder(phone, oderId, token, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Logger.d("HTTP_POST_LOG", "删除订单信息" + str);
                HttpResult<String> httpResult =
                        GsonUtils.getGson().fromJson(str, new TypeToken<HttpResult<String>>() {
                        }.getType());
                Message message = new Message();

                Logger.d("HTTP_POST_LOG", "删除订单______________" + GsonUtils.toJson(httpResult));
                // The switch runs whatever data holds, since a delete returns no payload the
                // handler needs.
                switch (httpResult.getCode()) {
                    case -9:
                        handler.sendEmptyMessage(CustomerConstant.check_token_faile);
                        break;
                    case -1:
                        handler.sendEmptyMessage(CustomerConstant.check_login_faile);
                        break;
                    case 0:
                        message.what = 0;
                        handler.sendMessage(message);
                        break;
                    case 1:
                        message.what = 1;
                        handler.sendMessage(message);
                        break;
                    default:
                        handler.sendEmptyMessage(-1);
                        break;
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d("HTTP_POST_LOG", "删除订单:" + ex.getMessage());
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /***
     * 获取首页
     * @param phone
     * @param token
     * @param longitude
     * @param latitude
     * @param handler
     */
    public static void getIndexPage(String phone, String token, double longitude, double latitude, final Handler handler) {
        // Unlike searchNearPark, the coordinates here are doubles, and they go to SmartcityAPI as
        // given. On success a MainPage is forwarded as obj.
        SmartcityAPI.getIndexPage(phone, token, longitude, latitude, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Logger.d("HTTP_POST_LOG", "请求首页A" + str);
                HttpResult<MainPage> httpResult =
                        GsonUtils.getGson().fromJson(str, new TypeToken<HttpResult<MainPage>>() {
                        }.getType());

                // Only data is logged, and that happens before the null check below.
                Logger.d("HTTP_POST_LOG", "请求首页B" + GsonUtils.toJson(httpResult.getData()));
                Message message = new Message();

                // The same null-data rule applies: without data, every code, -9 and -1 included,
                // reaches the handler as 1 with an empty ArrayList.
                if (httpResult.getData() != null) {
                    switch (httpResult.getCode()) {
                        case -9:
                            handler.sendEmptyMessage(CustomerConstant.check_token_faile);
                            break;
                        case -1:
                            handler.sendEmptyMessage(CustomerConstant.check_login_faile);
                            break;
                        case 0:
                            message.what = 0;
                            // The MainPage object is passed as it is, not copied.
                            message.obj = httpResult.getData();
                            handler.sendMessage(message);
                            break;
                        case 1:
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        default:
                            handler.sendEmptyMessage(-1);
                            break;
                    }
                } else {
                    message.obj = new ArrayList();
                    message.what = 1;
                    handler.sendMessage(message);
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d("HTTP_POST_LOG", "删除订单:" + ex.getMessage());
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 校验版本
     *
     * @param handler
     */
    public static void checkVersion(final Handler handler) {
        // Asks the server for version information. No phone or token is sent, yet the -9 and -1
        // branches are still mapped, so the handler may see the token and login constants here
        // too.
        SmartcityAPI.checkVersion(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Logger.d("HTTP_POST_LOG", "版本校验A" + str);
                HttpResult<VersionResult> httpResult =
                        GsonUtils.getGson().fromJson(str, new TypeToken<HttpResult<VersionResult>>() {
                        }.getType());

                Logger.d("HTTP_POST_LOG", "版本校验B" + GsonUtils.toJson(httpResult.getData()));
                Message message = new Message();

                // A missing VersionResult ends as what 1 with an empty ArrayList, the same outcome
                // as a code-1 reply apart from obj.
                if (httpResult.getData() != null) {
                    switch (httpResult.getCode()) {
                        case -9:
                            handler.sendEmptyMessage(CustomerConstant.check_token_faile);
                            break;
                        case -1:
                            handler.sendEmptyMessage(CustomerConstant.check_login_faile);
                            break;
                        case 0:
                            message.what = 0;
                            // On code 0 obj is the VersionResult itself.
                            message.obj = httpResult.getData();
                            handler.sendMessage(message);
                            break;
                        case 1:
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        default:
                            handler.sendEmptyMessage(-1);
                            break;
                    }
                } else {
                    message.obj = new ArrayList();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d("HTTP_POST_LOG", "校验版本" + ex.getMessage());
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 下载文件
     * @param url
     * @param savPath
     * @param handler
     */
    public static void downFiel(final String url, final String savPath, final Handler handler) {
        // Downloads url to savPath with a ProgressCallback, so one call can post several messages:
        // DOWN_WAIT from onWaiting, DOWN_SATRT from onStarted, one per onLoading, DOWN_FINSH from
        // onSuccess, or internet_disconnect from onError.
        SmartcityAPI.downFile(url, savPath, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
                handler.sendEmptyMessage(CustomerConstant.DOWN_WAIT);

            }

            @Override
            public void onStarted() {
                handler.sendEmptyMessage(CustomerConstant.DOWN_SATRT);

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // what is never set here, so progress messages arrive with Message.what at its
                // default of 0, and the handler must recognise them by obj being a DownFile. For
                // total 4000000 and current 1000000, the DownFile holds fileSize 4000000 and
                // currentSize 1000000, a quarter of the way through. isDownloading is not passed
                // on.
                Message message = new Message();
                DownFile downFile = new DownFile();
                downFile.setFileSize(total);
                downFile.setCurrentSize(current);
                message.obj = downFile;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(File result) {
                Message message = new Message();
                // The saved File is the obj of the final message, so the handler gets the
                // downloaded file's location without rebuilding it from savPath.
                message.obj = result;
                message.what = CustomerConstant.DOWN_FINSH;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 添加车辆
     * @param addCar
     * @param handler
     */
    public static void addCar(AddCar addCar, final Handler handler) {
        // Sends the AddCar payload. On code 0 the data string is forwarded as obj.
        SmartcityAPI.addCarInfo(addCar, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Logger.d("HTTP_POST_LOG", "增加车辆A" + str);
                HttpResult<String> httpResult =
                        GsonUtils.getGson().fromJson(str, new TypeToken<HttpResult<String>>() {
                        }.getType());

                Logger.d("HTTP_POST_LOG", "增加车辆B" + httpResult.getCode());
                Message message = new Message();

                // The standard mapping, with -9 and -1 handled as in the other token-bearing
                // calls.
                switch (httpResult.getCode()) {
                    case -9:
                        handler.sendEmptyMessage(CustomerConstant.check_token_faile);
                        break;
                    case -1:
                        handler.sendEmptyMessage(CustomerConstant.check_login_faile);
                        break;
                    case 0:
                        message.what = 0;
                        message.obj = httpResult.getData();
                        handler.sendMessage(message);
                        break;
                    case 1:
                        message.what = 1;
                        handler.sendMessage(message);
                        break;
                    default:
                        handler.sendEmptyMessage(-1);
                        break;
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d("HTTP_POST_LOG", "增加车辆C" + ex.getMessage());
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Requests a page of the user's cars. pageNum and pageSize go on as the strings given. This
     * method and the list queries after it have no -9 or -1 case, so those codes fall to default
     * and arrive as -1.
     */
    public static void queryCar(String phone, String token, String pageNum, String pageSize, final Handler handler) {
        SmartcityAPI.queryCar(phone, token, pageNum, pageSize, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Logger.d("HTTP_POST_LOG", "查询车辆列表A" + str);
                HttpResult<ArrayList<CarInfoBean>> httpResult =
                        GsonUtils.getGson().fromJson(str, new TypeToken<HttpResult<ArrayList<CarInfoBean>>>() {
                        }.getType());

                Logger.d("HTTP_POST_LOG", "查询车辆列表B" + GsonUtils.toJson(httpResult));
                Message message = new Message();

                switch (httpResult.getCode()) {
                    case 0:
                        message.what = 0;
                        // There is no null check: a code-0 reply without data forwards obj null
                        // rather than an empty list.
                        message.obj = httpResult.getData();
                        handler.sendMessage(message);
                        break;
                    case 1:
                        message.what = 1;
                        handler.sendMessage(message);
                        break;
                    default:
                        handler.sendEmptyMessage(-1);
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d("HTTP_POST_LOG", "查询车辆列表C" + ex.getMessage());
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Looks up one car by plate and forwards the CarInfoDetailBean on code 0, or a null obj if
     * data was absent.
     */
    public static void queryCarDetail(String phone, String token, String plate, final Handler handler) {
        SmartcityAPI.queryCarDetail(phone, token, plate, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Logger.d("HTTP_POST_LOG", "查询车辆详情A" + str);
                HttpResult<CarInfoDetailBean> httpResult =
                        GsonUtils.getGson().fromJson(str, new TypeToken<HttpResult<CarInfoDetailBean>>() {
                        }.getType());

                Logger.d("HTTP_POST_LOG", "查询车辆详情B" + GsonUtils.toJson(httpResult));
                Message message = new Message();

                // The same reduced mapping as queryCar: only 0 and 1 are kept, and everything else
                // becomes -1.
                switch (httpResult.getCode()) {
                    case 0:
                        message.what = 0;
                        message.obj = httpResult.getData();
                        handler.sendMessage(message);
                        break;
                    case 1:
                        message.what = 1;
                        handler.sendMessage(message);
                        break;
                    default:
                        handler.sendEmptyMessage(-1);
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d("HTTP_POST_LOG", "查询车辆详情C" + ex.getMessage());
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Requests a page of messages and forwards the ArrayList<MessageListBean> on code 0.
     */
    public static void getMessageList(String phone, String token, String pageNum, String pageSize, final Handler handler) {
        SmartcityAPI.getMessageList(phone, token, pageNum, pageSize, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Logger.d("HTTP_POST_LOG", "消息详情A" + str);
                HttpResult<ArrayList<MessageListBean>> httpResult =
                        GsonUtils.getGson().fromJson(str, new TypeToken<HttpResult<ArrayList<MessageListBean>>>() {
                        }.getType());

                Logger.d("HTTP_POST_LOG", "消息详情B" + GsonUtils.toJson(httpResult));
                Message message = new Message();

                switch (httpResult.getCode()) {
                    case 0:
                        message.what = 0;
                        message.obj = httpResult.getData();
                        handler.sendMessage(message);
                        break;
                    case 1:
                        message.what = 1;
                        handler.sendMessage(message);
                        break;
                    default:
                        handler.sendEmptyMessage(-1);
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d("HTTP_POST_LOG", "消息详情C" + ex.getMessage());
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Requests a page of parking records. data is a JSON object whose member names Gson converts
     * to Integer keys, each mapping to a list of ParkRecordBean.
     */
    public static void getParkRecord(String phone, String token, String pageNum, String pageSize, final Handler handler) {
        SmartcityAPI.getParkRecord(phone, token, pageNum, pageSize, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Logger.d("HTTP_POST_LOG", "停车记录A" + str);
                // Gson parses each member name with the Integer adapter, so a key such as "2"
                // becomes 2, and a name that is not numeric makes parsing throw.
                HttpResult<Map<Integer, ArrayList<ParkRecordBean>>> httpResult =
                        GsonUtils.getGson().fromJson(str, new TypeToken<HttpResult<Map<Integer, ArrayList<ParkRecordBean>>>>() {
                        }.getType());

                // The keySet is logged only when data is non-null, which shows which Integer
                // groups came back.
                Logger.d("HTTP_POST_LOG", "停车记录B" + GsonUtils.toJson(httpResult) + "|" + (httpResult.getData() == null ? null : httpResult.getData().keySet()));
                Message message = new Message();

                switch (httpResult.getCode()) {
                    case 0:
                        message.what = 0;
                        // The handler receives the map itself, keyed by Integer. Lookups need
                        // Integer keys, not strings.
                        message.obj = httpResult.getData();
                        handler.sendMessage(message);
                        break;
                    case 1:
                        message.what = 1;
                        handler.sendMessage(message);
                        break;
                    default:
                        handler.sendEmptyMessage(-1);
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d("HTTP_POST_LOG", "停车记录C" + ex.getMessage());
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Same reply shape and handling as getParkRecord, reusing ParkRecordBean for this record list.
     */
    public static void getPayCostRecord(String phone, String token, String pageNum, String pageSize, final Handler handler) {
        SmartcityAPI.getPayCostRecord(phone, token, pageNum, pageSize, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Logger.d("HTTP_POST_LOG", "代缴记录A" + str);
                HttpResult<Map<Integer, ArrayList<ParkRecordBean>>> httpResult =
                        GsonUtils.getGson().fromJson(str, new TypeToken<HttpResult<Map<Integer, ArrayList<ParkRecordBean>>>>() {
                        }.getType());

                Logger.d("HTTP_POST_LOG", "代缴记录B" + GsonUtils.toJson(httpResult) + "|" + (httpResult.getData() == null ? null : httpResult.getData().keySet()));
                Message message = new Message();

                switch (httpResult.getCode()) {
                    case 0:
                        message.what = 0;
                        message.obj = httpResult.getData();
                        handler.sendMessage(message);
                        break;
                    case 1:
                        message.what = 1;
                        handler.sendMessage(message);
                        break;
                    default:
                        handler.sendEmptyMessage(-1);
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d("HTTP_POST_LOG", "代缴记录C" + ex.getMessage());
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Submits feedback with the contact, type and content strings as given. On code 0 the data
     * string is forwarded.
     */
    public static void helpAndFeedback(String phone, String token, String contactWay, String type, String content, final Handler handler) {
        SmartcityAPI.helpAndFeedback(phone, token, contactWay, type, content, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Logger.d("HTTP_POST_LOG", "意见与反馈A" + str);
                HttpResult<String> httpResult =
                        GsonUtils.getGson().fromJson(str, new TypeToken<HttpResult<String>>() {
                        }.getType());

                Logger.d("HTTP_POST_LOG", "意见与反馈B" + GsonUtils.toJson(httpResult));
                Message message = new Message();

                // No -9 or -1 case here either: a token failure arrives as -1.
                switch (httpResult.getCode()) {
                    case 0:
                        message.what = 0;
                        message.obj = httpResult.getData();
                        handler.sendMessage(message);
                        break;
                    case 1:
                        message.what = 1;
                        handler.sendMessage(message);
                        break;
                    default:
                        handler.sendEmptyMessage(-1);
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d("HTTP_POST_LOG", "意见与反馈C" + ex.getMessage());
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Asks the server where the user's cars are parked. On success the handler receives an
     * ArrayList<MapPark>.
     */
    public static void queryCarLocation(String phone, String  token, final Handler handler) {
        SmartcityAPI.queryCarLocation(phone, token, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Logger.d("HTTP_POST_LOG", "地图反向寻车A:" + str);
                HttpResult<ArrayList<MapPark>> httpResult =
                        GsonUtils.getGson().fromJson(str, new TypeToken<HttpResult<ArrayList<MapPark>>>() {
                        }.getType());
                Message message = new Message();

                // size() is called only inside this check, where data is known to be non-null.
                // Without data every code ends as what 1 with an empty ArrayList.
                if (httpResult.getData() != null) {
                    Logger.d("HTTP_POST_LOG", "地图反向寻车B:" + httpResult.getData().size());
                    Logger.d("HTTP_POST_LOG", "地图反向寻车C" + GsonUtils.toJson(httpResult));

                    switch (httpResult.getCode()) {
                        case -9:
                            handler.sendEmptyMessage(CustomerConstant.check_token_faile);
                            break;
                        case -1:
                            handler.sendEmptyMessage(CustomerConstant.check_login_faile);
                            break;
                        case 0:
                            message.what = 0;
                            // The same ArrayList that was parsed is handed to the handler as obj.
                            message.obj = httpResult.getData();
                            handler.sendMessage(message);
                            break;
                        case 1:
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        default:
                            handler.sendEmptyMessage(-1);
                            break;
                    }
                } else {
                    message.obj = new ArrayList();
                    message.what = 1;
                    handler.sendMessage(message);

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d("HTTP_POST_LOG", "地图反向寻车D:"+ex.getMessage());
                handler.sendEmptyMessage(CustomerConstant.internet_disconnect);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
