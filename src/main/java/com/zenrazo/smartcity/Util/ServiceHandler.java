/*
 * Wraps each server call made through CustomerDAL in the same sequence. It checks connectivity
 * with isNetWork, often shows a progress dialog the user cannot cancel, and builds a Handler on
 * the calling thread. It passes that Handler to the matching CustomerDAL method, then turns the
 * integer msg.what reply into calls on a HandlerParseFace (success carries a payload) or a
 * HandlerBaseFace (success carries none). With no connection no request is sent and the callback's
 * error() runs instead, usually after a toast. In most handlers 0 leads to success and 1 to
 * failed, while -2 and -3 go to checkError, which relaunches the start screen without calling
 * back.
 */
package com.zenrazo.smartcity.Util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.zenrazo.smartcity.Constant.CustomerConstant;
import com.zenrazo.smartcity.DAL.CustomerDAL;
import com.zenrazo.smartcity.GsonBean.AddCar;
import com.zenrazo.smartcity.GsonBean.BillPay;
import com.zenrazo.smartcity.GsonBean.EditPwd;
import com.zenrazo.smartcity.GsonBean.EditUser;
import com.zenrazo.smartcity.GsonBean.HttpResult;
import com.zenrazo.smartcity.GsonBean.PostBills;
import com.zenrazo.smartcity.Model.LoginModel;
import com.zenrazo.smartcity.Model.simpleRegisterModel;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerBaseFace;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerParseFace;

import java.io.File;

/**
 * 服务器请求统一的接口
 * 统一处理handler
 * 避免重复代码过多
 *
 * 因为要请求网络，需要进度条的框
 * 提示用户等待
 */
public class ServiceHandler {

    /**
     * Registers an account through CustomerDAL.simpleRegist behind a blocking dialog, and reports
     * the outcome on the HandlerParseFace: success with msg.obj, failed with the code, or error
     * when offline. The method returns as soon as the request is handed off, so the outcome always
     * arrives later through the Handler below.
     */
    public static void registerHandler(final Context context, final simpleRegisterModel simpleRegisterModel, final HandlerParseFace handlerParseFace){
        if (isNetWork(context)) {
            // Every resource string is resolved here, before the request, and held in final locals
            // so the anonymous Handler can capture them; the context must stay valid until the
            // reply arrives.
            final String failedStr = context.getString(R.string.connection_service_failed);
            final String registerFailedStr = context.getString(R.string.register_failed);
            final String registerSuccessStr = context.getString(R.string.register_success);
            final String pressWaiteStr = context.getString(R.string.press_wait);
            final String registerStr = context.getString(R.string.register_already);
            final String codeStr = context.getString(R.string.code_error);
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(pressWaiteStr);
            // A non-cancelable dialog cannot be closed with the back key, so it stays on screen
            // until one of the handler branches below calls dismiss().
            progressDialog.setCancelable(false);
            progressDialog.show();

            // A Handler built with no Looper binds to the calling thread, so this method must be
            // called from a thread with a Looper, normally the main thread. Replies then run
            // there, where toasts and the dialog may be touched. Only -1, 257, 258 and 260 are
            // handled; any other code never reaches the callback.
            final Handler registerHandler = new Handler(){
                @Override
                public void handleMessage(Message msg) {

                    switch (msg.what){

                        // Code -1 only closes the dialog: it shows no toast and calls neither
                        // success nor failed, so the caller is never told about this outcome.
                        case -1:
                            progressDialog.dismiss();
                            break;
                        case CustomerConstant.internet_disconnect:
                            Toast.makeText(context, failedStr, Toast.LENGTH_SHORT).show();
                            handlerParseFace.failed(msg.what);
                            progressDialog.dismiss();
                            break;
                        case CustomerConstant.regist_success:
                            Toast.makeText(context, registerSuccessStr, Toast.LENGTH_SHORT).show();
                            // The raw msg.obj is forwarded unchanged, so the caller must know the
                            // payload type CustomerDAL.simpleRegist posts for a successful
                            // registration.
                            handlerParseFace.success(msg.obj);
                            progressDialog.dismiss();

                            break;
                        case CustomerConstant.regist_failed:
                            // On failure msg.obj must be an HttpResult, or the cast throws
                            // ClassCastException; the toast shows the server's own message text
                            // rather than a local resource string.
                            HttpResult<String> registerResult = (HttpResult<String>) msg.obj;
                            Toast.makeText(context, registerResult.getMsg(), Toast.LENGTH_SHORT).show();
                            handlerParseFace.failed(msg.what);
                            progressDialog.dismiss();
                            break;
                        default:
                            break;

                    }
                }
            };

            // The Handler has to exist before this call because CustomerDAL reports back only by
            // posting messages to it.
            CustomerDAL.simpleRegist( simpleRegisterModel, registerHandler);
        }else {
            String noNetworkStr = context.getString(R.string.network_error);
            Toast.makeText(context, noNetworkStr, Toast.LENGTH_SHORT).show();
            // Offline path: no dialog is created and no request is sent, so error() is the only
            // callback the caller receives.
            handlerParseFace.error();
        }
    }


    /**
     * Changes the password through CustomerDAL.UpdatePassword behind a blocking dialog, and maps
     * the reply onto HandlerBaseFace, whose success() carries no payload.
     */
    public static void updatePassword(final Context context, EditPwd editPwd, final HandlerBaseFace handlerBaseFace){
        if (isNetWork(context)) {
            final String connectionErrorStr = context.getString(R.string.connection_service_failed);
            final String updatePwdSuccessStr = context.getString(R.string.update_password_success);
            final String updatePwdFailedStr = context.getString(R.string.update_password_failed);
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            final String pressWaiteStr= context.getString(R.string.press_wait);
            progressDialog.setMessage(pressWaiteStr);
            progressDialog.show();
            Handler upDateHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                // Session errors close the dialog first and then hand off to checkError, which
                // toasts and restarts the start screen; handlerBaseFace gets no call on this path.
                if(msg.what == -3 || msg.what == -2){
                    progressDialog.dismiss();
                    checkError(msg,context);
                }else {
                    // The code is logged before dispatch, so every reply that gets past the
                    // session check is traced, whatever its value.
                    Logger.d("FRAGMENT_CODE", "修改密码，返回参数:" + msg.what);
                    switch (msg.what) {

                        case CustomerConstant.internet_disconnect:
                            Toast.makeText(context, connectionErrorStr, Toast.LENGTH_SHORT).show();
                            // internet_disconnect is passed by name, which equals msg.what in this branch.
                            handlerBaseFace.failed(CustomerConstant.internet_disconnect);
                            progressDialog.dismiss();
                            break;
                        // 0 is success: a local success toast is shown and then success() is
                        // called.
                        case 0:
                            Toast.makeText(context, updatePwdSuccessStr, Toast.LENGTH_SHORT).show();
                            handlerBaseFace.success();
                            progressDialog.dismiss();
                            break;
                        // 1 gets a local failure toast as well as failed(1), while codes reaching
                        // the default branch get failed() with no toast.
                        case 1:
                            Toast.makeText(context, updatePwdFailedStr, Toast.LENGTH_SHORT).show();
                            handlerBaseFace.failed(msg.what);
                            progressDialog.dismiss();
                            break;
                        default:
                            //除了上面的errorCode，其他的统一到handlerBaseFace函数处理
                            handlerBaseFace.failed(msg.what);
                            progressDialog.dismiss();
                            break;

                    }
                }
                }
            };

            // The request starts only after the dialog is showing, so a fast reply cannot try to
            // dismiss a dialog that is not yet on screen.
            CustomerDAL.UpdatePassword(editPwd, upDateHandler);
        }else {
            String noNetwork = context.getString(R.string.network_error);
            Toast.makeText(context, noNetwork, Toast.LENGTH_SHORT).show();
            handlerBaseFace.error();
        }
    }


    /**
     * Asks the server to send a verification code to mobileNo through CustomerDAL.ConfirmCode. No
     * progress dialog is shown, so the screen stays usable while the request runs.
     */
    public static void postMobileCode(final Context context, String mobileNo, final HandlerBaseFace handlerBaseFace){
        if (isNetWork(context)) {
            final String postCodeSuccessStr = context.getString(R.string.post_code_success);
            final String postCodeFailedStr = context.getString(R.string.post_code_failed);
            Handler codeHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // -3 and -2 go to checkError alone; with no dialog here, nothing else has to
                    // be closed on this path.
                    if(msg.what == -3 || msg.what == -2){
                        checkError(msg,context);
                    }else {
                        int code = msg.what;
                        Log.d("Register_code", "验证码发送"+code);
                        switch (msg.what) {
                            case 0:
                                Toast.makeText(context, postCodeSuccessStr, Toast.LENGTH_SHORT).show();
                                handlerBaseFace.success();
                                break;
                            case 1:
                                // For code 1, msg.obj must be a String, or the cast throws
                                // ClassCastException; the server-supplied text is shown through
                                // ToastUtils instead of the resource string loaded above.
                                String message = (String)(msg.obj);
                                ToastUtils.msg(message);
                                handlerBaseFace.failed(msg.what);
                                break;

                            default:
                                // Any other code is handled like 1: the String in msg.obj is shown
                                // and failed() receives the actual code. Example: a reply with
                                // what 5 leads to failed(5).
                                String data = (String)(msg.obj);
                                ToastUtils.msg(data);
                                handlerBaseFace.failed(msg.what);
                        }
                    }
                }
            };

            // mobileNo is passed through unchecked; any format check has to happen before this
            // call.
            CustomerDAL.ConfirmCode(mobileNo, codeHandler);
        }else {
            String noNetwork = context.getString(R.string.network_error);
            Toast.makeText(context, noNetwork, Toast.LENGTH_SHORT).show();
            handlerBaseFace.error();
        }
    }

    /**
     * Logs in through CustomerDAL.Login behind a blocking dialog and returns the unwrapped data of
     * the HttpResult reply on success. Codes -2 and -3 are not sent to checkError here.
     */
    public static void loginCustomer(final Context context, LoginModel loginModel, final HandlerParseFace handlerParseFace){
        if(isNetWork(context)) {
            final String loginErrorStr = context.getString(R.string.login_error);
            final String loginFailed = context.getString(R.string.connection_service_failed);
            final String registerStr = context.getString(R.string.not_register);
            final String codeErrorStr = context.getString(R.string.code_error);
            final String pressWaitStr = context.getString(R.string.press_wait);
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(pressWaitStr);
            progressDialog.show();
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    int code = msg.what;
                    Logger.d("LOGIN_INFO", code+"参数");
                    // The cast runs before the switch for every code, including
                    // internet_disconnect and default, so each message CustomerDAL.Login posts
                    // must carry an HttpResult or null in obj. A null obj only fails later, in the
                    // branches that read it.
                    final HttpResult<String> loginModelHttpResult = (HttpResult<String>) msg.obj;
                    switch (msg.what){

                        case CustomerConstant.internet_disconnect:
                            Logger.d("LOGIN_INFO", "257服务器或网络错误");
                            Toast.makeText(context, loginFailed, Toast.LENGTH_SHORT).show();
                            handlerParseFace.failed(msg.what);
                            progressDialog.dismiss();
                            break;
                        // Unlike most other methods, success receives
                        // loginModelHttpResult.getData() rather than msg.obj itself, so the
                        // callback sees only the data part of the reply.
                        case 0:
                            Logger.d("LOGIN_INFO", "0登陆成功"+loginModelHttpResult.getData());
                            handlerParseFace.success(loginModelHttpResult.getData());
                            progressDialog.dismiss();
                            Logger.d("LOGIN_INFO", code+"参数"+msg.what+loginModelHttpResult.getData());
                            break;
                        // 1 and 2 are handled the same way: the server's message is toasted and
                        // failed() gets the code, so the caller can still tell the two apart.
                        case 1:
                            Toast.makeText(context, loginModelHttpResult.getMsg(), Toast.LENGTH_SHORT).show();
                            handlerParseFace.failed(msg.what);
                            progressDialog.dismiss();
                            break;
                        case 2:
                            Toast.makeText(context, loginModelHttpResult.getMsg(), Toast.LENGTH_SHORT).show();
                            handlerParseFace.failed(msg.what);
                            progressDialog.dismiss();

                            break;
                        // Unmatched codes, including -2 and -3, only close the dialog; neither
                        // callback runs, so the caller gets no result.
                        default:
                            progressDialog.dismiss();
                            break;

                    }
                }
            };


            // With a null model no request is sent, so no reply ever arrives and neither callback
            // runs; the dialog closes again.
            if(loginModel!=null){
                CustomerDAL.Login(loginModel, handler);
            }else {
                progressDialog.dismiss();
            }

        }else{
            String noNetwork = context.getString(R.string.network_error);
            Toast.makeText(context, noNetwork, Toast.LENGTH_SHORT).show();
            handlerParseFace.error();
        }


    }



    /**
     * Fetches the bill list for the PostBills query through CustomerDAL.GetBilList. No dialog and
     * no toasts are shown for server replies, so showing failures is left entirely to the caller.
     */
    public static void postBills(final Context context, PostBills postBills, final HandlerParseFace handlerParseFace){
        if(isNetWork(context)){
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {


                    Logger.d("FEE_HIS", "查询缴费记录，返回参数："+msg.what);
                    // Logging happens before the session check, so -2 and -3 replies are logged
                    // too before checkError handles them.
                    if(msg.what == -3 || msg.what == -2){
                        checkError(msg,context);
                    }else {
                        switch (msg.what) {

                            // A connection failure is reported with failed() but no toast, unlike
                            // updatePassword and loginCustomer.
                            case CustomerConstant.internet_disconnect:
                                handlerParseFace.failed(msg.what);
                                break;
                            case 0:
                                // 0 forwards msg.obj unchanged as the bill list payload.
                                handlerParseFace.success(msg.obj);
                                break;
                            case 1:
                                handlerParseFace.failed(msg.what);
                                break;
                            default:
                                handlerParseFace.failed(msg.what);
                                break;
                        }
                    }

                }
            };

            // postBills is passed through as built by the caller; this method reads none of its
            // fields.
            CustomerDAL.GetBilList(postBills, handler);
        }else {
            String noNetwork = context.getString(R.string.network_error);
            Toast.makeText(context, noNetwork, Toast.LENGTH_SHORT).show();
            handlerParseFace.error();
        }
    }


    /**
     * Asks CustomerDAL.CheckBindPlate whether a plate is bound to mobile. There is no dialog and
     * no toasts, and the offline path calls error() silently.
     */
    public static void checkPlateBind(final Context context, String mobile, final HandlerBaseFace handlerBaseFace){
        if(isNetWork(context)){
            Handler checkPlate = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    // Only 0, 1 and internet_disconnect are matched. Every other code, including
                    // -2 and -3, falls out of the switch with no callback, so the caller gets no
                    // result for those.
                    switch (msg.what){
                        case 0:
                            handlerBaseFace.success();
                            break;
                        case 1:
                            handlerBaseFace.failed(msg.what);
                            break;
                        case CustomerConstant.internet_disconnect:
                            handlerBaseFace.failed(CustomerConstant.internet_disconnect);
                            break;

                    }
                }
            };
            CustomerDAL.CheckBindPlate(mobile, checkPlate);
        }else {
            handlerBaseFace.error();
        }
    }

    /**
     * Fetches the user's profile for mobileNumber with token through CustomerDAL.RequestUserInfo,
     * passing msg.obj to success on 0. There is no dialog, and the offline path calls error()
     * without a toast.
     */
    public static void requestUserInfo(final Context context, String mobileNumber, String token, final HandlerParseFace handlerParseFace){
        if(isNetWork(context)){
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    // Session errors are intercepted before the switch, so they never reach the
                    // callback.
                    if(msg.what == -3 || msg.what == -2){
                        checkError(msg,context);
                    }else {
                        switch (msg.what) {
                            // -1 and 1 both become failed() with their own code. Codes outside
                            // -3..1 match no case and produce no callback.
                            case -1:
                                handlerParseFace.failed(msg.what);
                                break;
                            case 0:
                                handlerParseFace.success(msg.obj);
                                break;
                            case 1:
                                handlerParseFace.failed(msg.what);
                                break;

                        }
                    }
                }
            };

            // The token is sent as given; its expiry is detected only through the -2 and -3
            // replies handled above.
            CustomerDAL.RequestUserInfo(mobileNumber, token, handler);
        }else {
            handlerParseFace.error();
        }
    }

    /**
     * Validates a phone, token and imei triple through CustomerDAL.CheckToken and reports the
     * result on the HandlerBaseFace. No dialog, toast or checkError is involved.
     */
    public static void checkToken(final Context context, String phone, String token, String imei, final HandlerBaseFace handlerBaseFace){
        if(isNetWork(context)){
            Handler checkToken = new Handler(){
                @Override
                public void handleMessage(Message msg) {

                        // -2 and -3 are not intercepted here and match no case, so those replies
                        // produce no callback.
                        switch (msg.what) {

                            case -1:
                                handlerBaseFace.failed(msg.what);
                                break;
                            case 0:
                                handlerBaseFace.success();
                                break;
                            case 1:
                                handlerBaseFace.failed(msg.what);
                                break;
                            case CustomerConstant.internet_disconnect:
                                handlerBaseFace.failed(CustomerConstant.internet_disconnect);
                                break;

                        }

                }
            };

            // imei is forwarded as a plain String; this method neither reads nor checks it.
            CustomerDAL.CheckToken(phone, token, imei, checkToken);
        }else {
            handlerBaseFace.error();
        }
    }


    /**
     * Uploads imageFile as the user's picture through CustomerDAL.UploadUserImage behind a
     * blocking dialog, passing the server's msg.obj to success. type and token are forwarded
     * unchanged.
     */
    public static void uploadUserImage(final Context context, int type, String token, File imageFile, String phone, final HandlerParseFace handlerParseFace){
        if(isNetWork(context)){
            final String pressWaitStr = context.getString(R.string.press_wait);
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(pressWaitStr);
            progressDialog.show();
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    // The dialog is dismissed before checkError starts the launch activity, so it
                    // is not left attached to a screen that is being replaced.
                    if(msg.what == -3 || msg.what == -2){
                        progressDialog.dismiss();
                        checkError(msg,context);
                    }else {
                        switch (msg.what) {
                            // Each branch calls the callback first and closes the dialog after it,
                            // so the dialog is still showing while success or failed runs.
                            case 0:
                                handlerParseFace.success(msg.obj);
                                progressDialog.dismiss();
                                break;
                            case 1:
                                handlerParseFace.failed(msg.what);
                                progressDialog.dismiss();
                                break;
                            default:
                                handlerParseFace.failed(msg.what);
                                progressDialog.dismiss();
                                break;

                        }
                    }
                }
            };

            // The File is handed to CustomerDAL as is; whether it exists or can be read is not
            // checked here.
            CustomerDAL.UploadUserImage(type, token, imageFile, phone, handler);
        }else {
            String networkError = context.getString(R.string.network_error);
            Toast.makeText(context, networkError, Toast.LENGTH_SHORT).show();
            handlerParseFace.error();
        }
    }

    /**
     * Saves the edited profile through CustomerDAL.UpdateCustomer behind a blocking dialog. Any
     * code other than 0 and the session errors becomes failed() with that code.
     */
    public static void updateUserInfo(final Context context, EditUser editUser, String token, final HandlerBaseFace handlerBaseFace){
        if(isNetWork(context)){
            final String pressWaitStr = context.getString(R.string.press_wait);
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(pressWaitStr);
            progressDialog.setCancelable(false);
            progressDialog.show();
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    // As in the other dialog-backed calls, session errors close the dialog and
                    // leave the callback uncalled.
                    if(msg.what == -3 || msg.what == -2){
                        progressDialog.dismiss();
                        checkError(msg,context);
                    }else {
                        switch (msg.what) {
                            case 0:
                                handlerBaseFace.success();
                                progressDialog.dismiss();
                                break;
                            case 1:
                                handlerBaseFace.failed(msg.what);
                                progressDialog.dismiss();
                                break;
                            default:
                                handlerBaseFace.failed(msg.what);
                                progressDialog.dismiss();
                                break;
                        }
                    }
                }
            };

            // editUser and token are forwarded in that order, matching the parameter order of
            // CustomerDAL.UpdateCustomer.
            CustomerDAL.UpdateCustomer(editUser, token, handler);
        }else {
            String networkError = context.getString(R.string.network_error);
            Toast.makeText(context, networkError, Toast.LENGTH_SHORT).show();
            handlerBaseFace.error();
        }
    }

    /**
     * Searches for parking near the given coordinates through CustomerDAL.searchNearPark behind a
     * blocking dialog. The coordinates stay Strings, and type is forwarded uninterpreted.
     */
    public static void searchNearPark(final Context context, String phone, String longtitude, String latitude, int type, String token, final HandlerParseFace handlerParseFace){
        if(isNetWork(context)){
            final String pressWaitStr = context.getString(R.string.press_wait);
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(pressWaitStr);
            progressDialog.show();
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    if(msg.what == -3 || msg.what == -2){
                        progressDialog.dismiss();
                        checkError(msg,context);
                    }else {
                        // 0 passes msg.obj as the result list; 1 and any other code become
                        // failed() with that code, and every branch closes the dialog.
                        switch (msg.what) {
                            case 0:
                                handlerParseFace.success(msg.obj);
                                progressDialog.dismiss();
                                break;
                            case 1:
                                handlerParseFace.failed(msg.what);
                                progressDialog.dismiss();
                                break;
                            default:
                                handlerParseFace.failed(msg.what);
                                progressDialog.dismiss();
                                break;
                        }
                    }
                }
            };

            // Longitude is passed before latitude here, in the same order as this method's own
            // parameters.
            CustomerDAL.searchNearPark(phone, longtitude, latitude, type, token, handler);
        }else {
            String networkError = context.getString(R.string.network_error);
            Toast.makeText(context, networkError, Toast.LENGTH_SHORT).show();
            handlerParseFace.error();
        }
    }

    /**
     * Sends a BillPay request to CustomerDAL.ALiBillPay behind a blocking dialog. On 0, the caller
     * receives msg.obj, whatever object CustomerDAL posts for a payment.
     */
    public static void ALiPay(final Context context, BillPay billPay, final HandlerParseFace handlerParseFace){
        if(isNetWork(context)){
            final String pressWaitStr = context.getString(R.string.press_wait);
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(pressWaitStr);
            progressDialog.show();
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    // Session errors close the dialog and restart the start screen; the payment
                    // callback is not told.
                    if(msg.what == -3 || msg.what == -2){
                        progressDialog.dismiss();
                        checkError(msg,context);
                    }else {
                        switch (msg.what) {
                            case 0:
                                handlerParseFace.success(msg.obj);
                                progressDialog.dismiss();
                                break;
                            case 1:
                                handlerParseFace.failed(msg.what);
                                progressDialog.dismiss();
                                break;
                            default:
                                handlerParseFace.failed(msg.what);
                                progressDialog.dismiss();
                                break;
                        }
                    }
                }
            };

            // billPay goes through unmodified, so amounts and order identifiers must already be
            // set by the caller.
            CustomerDAL.ALiBillPay(billPay, handler);
        }else {
            String networkError = context.getString(R.string.network_error);
            Toast.makeText(context, networkError, Toast.LENGTH_SHORT).show();
            handlerParseFace.error();
        }
    }

    /**
     * Loads one order's detail by orderId through CustomerDAL.getBillDetail behind a blocking
     * dialog.
     */
    public static void getBillDetail(final Context context, String phone, String orderId, String token, final HandlerParseFace handlerParseFace){
        if(isNetWork(context)){
            final String pressWaitStr = context.getString(R.string.press_wait);
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(pressWaitStr);
            progressDialog.show();
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    // There is no session check here, so -2 and -3 reach the default branch and
                    // become failed(-2) or failed(-3) instead of restarting the app.
                    switch (msg.what) {
                        case 0:
                            handlerParseFace.success(msg.obj);
                            progressDialog.dismiss();
                            break;
                        case 1:
                            handlerParseFace.failed(msg.what);
                            progressDialog.dismiss();
                            break;
                        default:
                            handlerParseFace.failed(msg.what);
                            progressDialog.dismiss();
                            break;
                    }
                }
            };

            CustomerDAL.getBillDetail(phone, orderId, token, handler);
        }else {
            String networkError = context.getString(R.string.network_error);
            Toast.makeText(context, networkError, Toast.LENGTH_SHORT).show();
            handlerParseFace.error();
        }
    }

    /**
     * Deletes an order by orderId through CustomerDAL.deleteOrder behind a blocking dialog, and
     * reports success without a payload.
     */
    public static void deleteOrder(final Context context, String phone, String orderId, String token, final HandlerBaseFace handlerBaseFace){
        if(isNetWork(context)){
            final String pressWaitStr = context.getString(R.string.press_wait);
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(pressWaitStr);
            progressDialog.show();
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    // Session errors follow the same dismiss-then-checkError path as the other
                    // dialog-backed calls.
                    if(msg.what == -3 || msg.what == -2){
                        progressDialog.dismiss();
                        checkError(msg,context);
                    }else {
                        switch (msg.what) {
                            case 0:
                                handlerBaseFace.success();
                                progressDialog.dismiss();
                                break;
                            case 1:
                                handlerBaseFace.failed(msg.what);
                                progressDialog.dismiss();
                                break;
                            default:
                                handlerBaseFace.failed(msg.what);
                                progressDialog.dismiss();
                                break;
                        }
                    }
                }
            };

            // phone, orderId and token are passed in the same order this method received them.
            CustomerDAL.deleteOrder(phone, orderId, token, handler);
        }else {
            String networkError = context.getString(R.string.network_error);
            Toast.makeText(context, networkError, Toast.LENGTH_SHORT).show();
            handlerBaseFace.error();
        }
    }

    /**
     * Loads home page data for a position through CustomerDAL.getIndexPage without showing a
     * dialog, and calls error() silently when offline.
     */
    public static void getIndexPage(final Context context, String phone, String token, double latitude, double longitude, final HandlerParseFace handlerParseFace){
        if(isNetWork(context)){
            // The ProgressDialog is created but neither shown nor dismissed anywhere in this
            // method.
            final ProgressDialog progressDialog = new ProgressDialog(context);
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    if(msg.what == -3 || msg.what == -2){
                        checkError(msg,context);
                    }else {
                        switch (msg.what) {
                            case 0:
                                handlerParseFace.success(msg.obj);
                                break;
                            case 1:
                                handlerParseFace.failed(msg.what);
                                break;
                            default:
                                handlerParseFace.failed(msg.what);
                                break;
                        }
                    }
                }
            };
            // longitude goes before latitude here, the reverse of this method's parameter order.
            // Example: getIndexPage(ctx, p, t, 30.0, 120.0, cb) sends 120.0 first and 30.0 second.
            CustomerDAL.getIndexPage(phone, token, longitude, latitude, handler);
        }else {
            handlerParseFace.error();
        }
    }

    /**
     * Queries the server for version information through CustomerDAL.checkVersion with no request
     * arguments. The payload goes to success on 0, and nothing is shown on screen except through
     * checkError.
     */
    public static void checkVersion( final Context context, final HandlerParseFace handlerParseFace){
        if (isNetWork(context)) {
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Even a version check can hit -2 or -3, which relaunch the start screen
                    // through checkError.
                    if (msg.what == -3 || msg.what == -2) {
                        checkError(msg, context);
                    } else {
                        switch (msg.what) {
                            case 0:
                                handlerParseFace.success(msg.obj);
                                break;
                            case 1:
                                handlerParseFace.failed(msg.what);
                                break;
                            default:
                                handlerParseFace.failed(msg.what);
                                break;
                        }
                    }
                }
            };

            // Only the handler is passed; the request needs no user or token arguments at this
            // level.
            CustomerDAL.checkVersion(handler);

        } else {
            handlerParseFace.error();
        }
    }

    //添加车辆
    public static void addCar(AddCar addCar, final Context context, final HandlerBaseFace handlerBaseFace){
        // Adds a car for the user behind a blocking dialog; note that the AddCar model comes
        // before the Context in this signature, unlike most methods here.
        if(isNetWork(context)){
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            String pressWaitStr = context.getString(R.string.press_wait);
            progressDialog.setMessage(pressWaitStr);
            progressDialog.show();
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    // -3 and -2 close the dialog and hand off to checkError without reporting to
                    // handlerBaseFace.
                    if(msg.what == -3 || msg.what == -2){
                        progressDialog.dismiss();
                        checkError(msg,context);
                    }else {
                        switch (msg.what) {
                            case 0:
                                handlerBaseFace.success();
                                progressDialog.dismiss();
                                break;
                            case 1:
                                handlerBaseFace.failed(msg.what);
                                progressDialog.dismiss();
                                break;
                            default:
                                handlerBaseFace.failed(msg.what);
                                progressDialog.dismiss();
                                break;
                        }
                    }
                }
            };

            // addCar is forwarded as built by the caller; no field is checked here.
            CustomerDAL.addCar(addCar, handler);
        }else {
            String networkError = context.getString(R.string.network_error);
            Toast.makeText(context, networkError, Toast.LENGTH_SHORT).show();
            handlerBaseFace.error();
        }
    }

    //查车
    public static void queryCar(final Context context, String phone,String token, String pageIndex,String pageSize,final HandlerParseFace handlerParseFace){
        // Loads one page of the user's cars through CustomerDAL.queryCar. pageIndex and pageSize
        // are Strings forwarded uninterpreted, and there is no dialog or session check, so -2 and
        // -3 become failed().
        if(isNetWork(context)){
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 0:
                            handlerParseFace.success(msg.obj);
                            break;
                        case 1:
                            handlerParseFace.failed(msg.what);
                            break;
                        default:
                            handlerParseFace.failed(msg.what);
                            break;
                    }
                }
            };

            // The paging values go to CustomerDAL in the order pageIndex, pageSize.
            CustomerDAL.queryCar(phone,token,pageIndex,pageSize,handler);
        }else {
            String networkError = context.getString(R.string.network_error);
            Toast.makeText(context, networkError, Toast.LENGTH_SHORT).show();
            handlerParseFace.error();
        }
    }

    //查询车辆详情
    public static void queryCarDetail(final Context context, String phone,String token, String plate, final HandlerParseFace handlerParseFace){
        // Loads one car's detail by plate without a dialog. Any code except 0, including -2 and
        // -3, becomes failed() with that code.
        if(isNetWork(context)){
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 0:
                            handlerParseFace.success(msg.obj);
                            break;
                        case 1:
                            handlerParseFace.failed(msg.what);
                            break;
                        default:
                            handlerParseFace.failed(msg.what);
                            break;
                    }
                }
            };

            // plate is passed unchanged; any normalising of case or format has to happen before
            // this call.
            CustomerDAL.queryCarDetail(phone,token,plate,handler);
        }else {
            String networkError = context.getString(R.string.network_error);
            Toast.makeText(context, networkError, Toast.LENGTH_SHORT).show();
            handlerParseFace.error();
        }
    }

    /**
     * Returns true only when the ConnectivityManager exists, has active network info, that network
     * reports isConnected(), and its state equals CONNECTED; all other cases give false.
     */
    public static boolean isNetWork(Context context){
        // getSystemService can return null, which is why the manager is null-checked before use.
        ConnectivityManager mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivity != null) {
            NetworkInfo info = mConnectivity.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, so the null test must
            // come before isConnected().
            if (info != null && info.isConnected()) {
                // The state comparison is a second test on top of isConnected(): both have to pass
                // for this method to return true.
                if (NetworkInfo.State.CONNECTED == info.getState()) {
                    return true;
                }
            }
        }
        // Reached for a missing manager, no active network, or a network that is not in the
        // CONNECTED state.
        return false;
    }

    /**
     * token失效时 或者号码被抢，重新打开应用的启动页
     * -2：账号在另一设备登录；-3：登录身份错误
     */
    private  static void checkError(Message message, Context context){
        // The two checks are independent ifs, but a message has a single what, so at most one of
        // them runs; any other code does nothing.
        if (message.what == -2){
            ToastUtils.msg("你的账号在已在另一设备登录");
            // Builds the package's launch intent so the app's start screen opens again, on top of
            // the current screen.
            Intent i = context.getPackageManager().
                    getLaunchIntentForPackage(context.getPackageName());
            // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of the start
            // activity, so the user returns to it instead of stacking a new copy.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        }

        // -3 takes the same restart path as -2; only the toast text differs.
        if (message.what == -3){
            ToastUtils.msg("登录身份错误");
            Intent i = context.getPackageManager().
                    getLaunchIntentForPackage(context.getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        }
    }

    //消息列表
    public static void getMessageList(final Context context, String phone,String token, String pageIndex, String pageSize, final HandlerParseFace handlerParseFace){
        // Loads one page of messages through CustomerDAL.getMessageList with no dialog or session
        // check. 0 gives msg.obj to success, and every other code goes to failed().
        if(isNetWork(context)){
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 0:
                            handlerParseFace.success(msg.obj);
                            break;
                        case 1:
                            handlerParseFace.failed(msg.what);
                            break;
                        default:
                            handlerParseFace.failed(msg.what);
                            break;
                    }
                }
            };

            // phone, token, pageIndex and pageSize are forwarded in that order, with the handler
            // last.
            CustomerDAL.getMessageList(phone,token,pageIndex, pageSize, handler);
        }else {
            String networkError = context.getString(R.string.network_error);
            Toast.makeText(context, networkError, Toast.LENGTH_SHORT).show();
            handlerParseFace.error();
        }
    }

    //停车记录
    public static void getParkRecord(final Context context, String phone,String token, String pageIndex, String pageSize, final HandlerParseFace handlerParseFace){
        // Loads one page of parking records through CustomerDAL.getParkRecord. Replies are
        // dispatched the same way as in getMessageList: success on 0, failed with the code
        // otherwise.
        if(isNetWork(context)){
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 0:
                            handlerParseFace.success(msg.obj);
                            break;
                        case 1:
                            handlerParseFace.failed(msg.what);
                            break;
                        default:
                            handlerParseFace.failed(msg.what);
                            break;
                    }
                }
            };

            // Paging values pass through unchanged; any empty-page handling belongs to the
            // caller's success callback.
            CustomerDAL.getParkRecord(phone,token,pageIndex, pageSize, handler);
        }else {
            String networkError = context.getString(R.string.network_error);
            Toast.makeText(context, networkError, Toast.LENGTH_SHORT).show();
            handlerParseFace.error();
        }
    }

    //缴费记录
    public static void getPayCostRecord(final Context context, String phone,String token, String pageIndex, String pageSize, final HandlerParseFace handlerParseFace){
        // Loads one page of payment records through CustomerDAL.getPayCostRecord with no dialog.
        // -2 and -3 are not intercepted and become failed().
        if(isNetWork(context)){
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 0:
                            handlerParseFace.success(msg.obj);
                            break;
                        case 1:
                            handlerParseFace.failed(msg.what);
                            break;
                        default:
                            handlerParseFace.failed(msg.what);
                            break;
                    }
                }
            };

            // Arguments go through in the same order as the other paged queries, so one
            // caller-side paging routine can feed all three.
            CustomerDAL.getPayCostRecord(phone,token,pageIndex, pageSize, handler);
        }else {
            String networkError = context.getString(R.string.network_error);
            Toast.makeText(context, networkError, Toast.LENGTH_SHORT).show();
            handlerParseFace.error();
        }
    }

    //帮助与反馈
    public static void helpAndFeedback(final Context context, String phone,String token, String contactWay, String type, String content, final HandlerParseFace handlerParseFace){
        // Sends help and feedback text through CustomerDAL.helpAndFeedback; contactWay, type and
        // content are Strings forwarded without checks.
        if(isNetWork(context)){
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    // 0 passes msg.obj to success, so the caller gets the server payload even for
                    // a plain submission.
                    switch (msg.what) {
                        case 0:
                            handlerParseFace.success(msg.obj);
                            break;
                        case 1:
                            handlerParseFace.failed(msg.what);
                            break;
                        default:
                            handlerParseFace.failed(msg.what);
                            break;
                    }
                }
            };

            // The five request values are forwarded in parameter order, with the handler last.
            CustomerDAL.helpAndFeedback(phone,token,contactWay, type, content, handler);
        }else {
            String networkError = context.getString(R.string.network_error);
            Toast.makeText(context, networkError, Toast.LENGTH_SHORT).show();
            handlerParseFace.error();
        }
    }

    //查车辆位置
    public static void queryCarLocation(final Context context, String phone,String token, final HandlerParseFace handlerParseFace){
        // Looks up the car location with a blocking dialog. Codes -2 and -3 go to checkError; every
        // code dismisses the dialog.
        if(isNetWork(context)){
            // The wait text is read before the dialog is built, so the message is set before
            // show().
            String pressWaitStr = context.getString(R.string.press_wait);
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(pressWaitStr);
            progressDialog.show();
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    if(msg.what == -3 || msg.what == -2){
                        progressDialog.dismiss();
                        checkError(msg,context);
                    }else {
                        switch (msg.what) {
                            case 0:
                                handlerParseFace.success(msg.obj);
                                progressDialog.dismiss();
                                break;
                            case 1:
                                handlerParseFace.failed(msg.what);
                                progressDialog.dismiss();
                                break;
                            default:
                                handlerParseFace.failed(msg.what);
                                progressDialog.dismiss();
                                break;
                        }
                    }
                }
            };

            // The request starts after the dialog is already showing; each handled reply closes it
            // before or after the callback runs.
            CustomerDAL.queryCarLocation(phone,token,handler);
        }else {
            String networkError = context.getString(R.string.network_error);
            Toast.makeText(context, networkError, Toast.LENGTH_SHORT).show();
            handlerParseFace.error();
        }
    }

}
