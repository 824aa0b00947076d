/*
 * Lets the user enter a new password twice, then hands it to CheckMobileCodeActivity to check a
 * mobile code. An int in the LOST_PWD_MANGER bundle picks the mode. With 1, the phone field is
 * hidden and the number is taken from the signed-in customer. With 2, the user types the number
 * and its format is checked. In both modes checkInput must accept the password fields before
 * anything is sent. The phone, the new password and, in mode 1, the token travel in an EditPwd
 * stored under "data" in the "check_intent" bundle.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.GsonBean.EditPwd;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.FormatValidation;
import com.zenrazo.smartcity.UI.Base.BaseActivity;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.Logger;
import com.zenrazo.smartcity.Util.ToastUtils;

public class LostPasswordFragmentActivity extends BaseActivity {
    private boolean isPuse = false;
    /**
     * Key of the bundle extra read from the starting intent; LOST_PWD_POST is the int key inside
     * that bundle which picks the mode.
     */
    public static final String LOST_PWD_MANGER = "LOST_PWD_TAG";
    public static final String LOST_PWD_POST = "LOST_PWD_POST_TAG";
    @BindView(R.id.check_mobile_menu_button)
    Button checkMobileMenuButton;
    @BindView(R.id.lost_mobile)
    EditText checkMobileInput;
    @BindView(R.id.check_mobile_button)
    Button checkMobileButton;
    @BindView(R.id.lost_password)
    EditText lostPassword;
    @BindView(R.id.lost_password_confirm)
    EditText lostPasswordConfirm;
    @BindView(R.id.lost_mobile_layout)
    RelativeLayout lostMobileLayout;
    @BindView(R.id.lost_pwd_layout)
    RelativeLayout lostPwdLayout;
    /**
     * Set only by checkInput when it succeeds, and then copied into the EditPwd by the two click
     * listeners.
     */
    private String newPassword;
    private String mobileNumber;
    private Toast toast;
    private CharSequence text = "";

    @Override
    protected int setRootViewId() {
        return R.layout.fragment_lost_password;
    }

    @Override
    protected void InitialView() {
        toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        lostPasswordLoad();
    }

    @Override
    protected boolean setIsFull() {
        return false;
    }

    private void lostPasswordLoad() {
        Bundle bundle = getIntent().getBundleExtra(LOST_PWD_MANGER);
        if (bundle != null) {
            // getInt returns 0 when the key is missing. So an absent value, like any value other
            // than 1 or 2, leaves checkMobileButton with no click listener.
            int what = bundle.getInt(LOST_PWD_POST);
            if (what == 1) {
                Logger.d("LOST_PASSWORD", what + "已登录");
                lostMobileLayout.setVisibility(View.GONE);
                // With the phone section gone, the password card gets rounded top corners of its
                // own.
                lostPwdLayout.setBackgroundResource(R.drawable.shape_card_top_radius);
                checkMobileButton.setOnClickListener(mePwdListener);
            }
            if (what == 2) {
                checkMobileButton.setOnClickListener(loginPwdMangerListener);
            }
        }
    }

    /**
     * 找回密码
     */
    View.OnClickListener loginPwdMangerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String mobileNumber = checkMobileInput.getText().toString();
            // A bad number shows the "mobile number format is wrong" toast and calls Add, and the
            // passwords are not checked at all.
            if (!FormatValidation.MobileNumberValidation(mobileNumber)) {
                Toast.makeText(LostPasswordFragmentActivity.this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
                Add(LostPasswordFragmentActivity.this);
            } else {
                // The bundle is built only when checkInput accepts the passwords. By then
                // checkInput has stored the password in newPassword, which is read just below.
                if (checkInput()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("CHECK_MOBILE", mobileNumber);
                    EditPwd editPwd = new EditPwd();
                    editPwd.setPhone(mobileNumber);
                    editPwd.setPwd(newPassword);
                    bundle.putSerializable("data",editPwd);
                    bundle.putInt("CHECK_CODE", CheckMobileCodeActivity.LOST_PASSWORD_MANGER);
                    Add(LostPasswordFragmentActivity.this);
                    Intent intent = new Intent();
                    intent.putExtra("check_intent", bundle);
                    intent.setClassName(LostPasswordFragmentActivity.this, "com.zenrazo.smartcity.UI.ToolActivity.CheckMobileCodeActivity");
                    startActivity(intent);
                    Add(LostPasswordFragmentActivity.this);
                }
            }

        }
    };

    /**
     * 个人修改密码处理
     */
    View.OnClickListener mePwdListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (checkInput()) {
            // The phone number comes from the signed-in customer held by the application object,
            // because the phone field is hidden in this mode.
            mobileNumber = SmartcityApplication.getInstance().getAppCustomer().getMoblie();
                Bundle bundle = new Bundle();
                bundle.putString("CHECK_MOBILE", mobileNumber);
                EditPwd editPwd = new EditPwd();
                editPwd.setPhone(mobileNumber);
                editPwd.setPwd(newPassword);
                // Unlike the lost-password path, this mode sends the saved login token along with
                // the phone and the password.
                editPwd.setToken(AppConfigShared.getToken());
                bundle.putSerializable("data",editPwd);
                bundle.putInt("CHECK_CODE", CheckMobileCodeActivity.LOST_PASSWORD_MANGER);
                // finish() runs before startActivity, so this screen leaves the back stack and
                // Back from the code screen does not return here.
                finish();
                Intent intent = new Intent();
                intent.putExtra("check_intent", bundle);
                intent.setClass(LostPasswordFragmentActivity.this,CheckMobileCodeActivity.class);
                startActivity(intent);
            }
        }
    };
    @OnClick({R.id.check_mobile_menu_button})
    public void onClick(View view) {
        // Only the top menu button is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.check_mobile_menu_button:
                this.finish();
                break;
        }
    }

    // 检查一下输入
    private boolean checkInput() {
        String pwd = lostPassword.getText().toString();
        String rPwd = lostPasswordConfirm.getText().toString();
        // Returns true only when both fields are non-empty, equal and of the right format, and
        // only then stores the password in newPassword. For example "abc123" and "abc123" pass,
        // while "abc123" and "abd123" fail with a mismatch message. Every rejection then runs the
        // format check below, which adds a warning for a password of the wrong format.
        if (!rPwd.isEmpty() && !pwd.isEmpty()) {
            if (rPwd.equals(pwd) && FormatValidation.PasswordValidation(pwd)) {
                newPassword = pwd;
                return true;
            } else if (!rPwd.equals(pwd)) {
                longMsg("两次输入密码不一致");
            }
        } else {
            longMsg("密码不能为空");
        }
        // When both fields match but the format check fails, neither message above is shown, so
        // this warning is the only feedback.
        if (!FormatValidation.PasswordValidation(pwd)) {
            ToastUtils.msg(getString (R.string.waring_pwd_format));
        }
        return false;
    }


}
