/*
 * Screen for changing the password: the user enters the current and new passwords plus a
 * verification code, and submitting runs client-side checks. InitialView creates one centered
 * Toast that AlterPasswordCheckd reuses for every message by resetting its text, so InitialView
 * must run before any check. The submit click routes through onClick(View) to AlterPasswordCheckd,
 * which tests the fields in a fixed order and stops at the first problem.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.FormatValidation;
import com.zenrazo.smartcity.UI.Base.BaseActivity;

public class AlterPasswordActivity extends BaseActivity {
    private CharSequence text;
    private Toast toast;

    @BindView(R.id.alter_menu_button)
    Button alterMenuButton;
    @BindView(R.id.alter_new_pwd)
    EditText alterNewPwd;
    @BindView(R.id.alter_pwd)
    EditText alterPwd;
    @BindView(R.id.alter_menu)
    RelativeLayout alterMenu;
    @BindView(R.id.alter_new_pwd_label)
    TextView alterNewPwdLabel;
    @BindView(R.id.alter_pwd_label)
    TextView alterPwdLabel;
    @BindView(R.id.alter_code_label)
    TextView alterCodeLabel;
    @BindView(R.id.alter_button_code)
    Button alterButtonCode;
    @BindView(R.id.alter_pwd_submit)
    Button alterPwdSubmit;
    @BindView(R.id.alter_code)
    EditText alterCode;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what ;


        }
    };


    @Override
    protected void InitialView() {
        toast = Toast.makeText(this,text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    protected int setRootViewId() {
        return R.layout.activity_alter_password;
    }

    @Override
    protected boolean setIsFull() {
        return false;
    }

    @OnClick(R.id.alter_menu_button)
    public void onClick() {
            onBackPressed();
    }


    @OnClick({R.id.alter_pwd_submit, R.id.alter_button_code})
    public void onClick(View view) {
        // Only the submit id has a case here; any other id falls through the switch with no
        // action.
        switch (view.getId()) {
            case R.id.alter_pwd_submit:
                AlterPasswordCheckd();
                break;
        }
    }
    /**
     * Returns true only when all three fields are filled and both passwords pass
     * FormatValidation.PasswordValidation; otherwise it shows exactly one message and returns
     * false.
     */
    public boolean AlterPasswordCheckd(){
        String alterPwdStr = alterPwd.getText().toString();
        String alterNewPwdStr = alterNewPwd.getText().toString();
        String alterCodeStr = alterCode.getText().toString();

        // Emptiness is tested before format, so a blank password gets the empty-field message
        // rather than the format one; e.g. old abc123 with a blank new password stops here, even
        // if the code is blank too.
        if(alterPwdStr.equals("") || alterNewPwdStr.equals("")){
            text = "密码不能为空";
            toast.setText(text);
            toast.show();
        }else if(alterCodeStr.equals("")){
            text = "验证不能为空";
            toast.setText(text);
            toast.show();
        }else if(!FormatValidation.PasswordValidation(alterPwdStr) || !FormatValidation.PasswordValidation(alterNewPwdStr)){
            text = "密码格式错误，密码必须包含数字和字母，不能低于6位";
            toast.setText(text);
            toast.show();
        }else {
            return true;
        }
        return false;
    }
}
