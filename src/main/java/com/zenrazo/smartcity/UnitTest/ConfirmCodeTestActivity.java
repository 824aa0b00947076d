/*
 * Test screen whose button asks CustomerDAL.ConfirmCode to send a confirmation code to a fixed
 * number and shows the outcome in tvResult. The DAL reports back through the handler: what 0 shows
 * a fixed success text, and what 1 shows msg.obj as text.
 */
package com.zenrazo.smartcity.UnitTest;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrazo.smartcity.DAL.CustomerDAL;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseActivity;

public class ConfirmCodeTestActivity extends BaseActivity {


    @BindView(R.id.tv_result)
    TextView tvResult;

    @Override
    protected int setRootViewId() {
        return R.layout.test_layout;
    }

    @Override
    protected boolean setIsFull() {
        return false;
    }

    @Override
    protected void InitialView() {

    }
    @OnClick(R.id.btn_code)
    public void onClick() {
        CustomerDAL.ConfirmCode("13800000000",handler);
    }
    @BindView(R.id.btn_code)
    Button btnCode;
    /**
     * Created with the activity, so it runs handleMessage on the main thread and may touch
     * tvResult; what values other than 0 and 1 are ignored.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    tvResult.setText("验证码发送成功！");
                    break;
                case 1:
                    // msg.obj must be non-null here, since toString is called on it.
                    tvResult.setText(msg.obj.toString());
                    break;
            }
        }
    };
}
