/*
 * Feedback form. A radio group picks the category, a text box takes the message with a live
 * character counter, and a second box takes contact details. Submit requires non-empty message
 * text. It then sends the contact, category code and message, together with the stored customer
 * phone and token, through ServiceHandler. On success it thanks the user and closes. The back
 * button only finishes the screen.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseActivity;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerParseFace;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.ToastUtils;

public class HelpAndFeedBackActivity extends BaseActivity {
  @BindView(R.id.btn_help_fee_back)
  Button btnFeeBack;
  @BindView(R.id.rb_advice)
  RadioButton rbAdvice;
  @BindView(R.id.rb_app_error)
  RadioButton rbAppError;
  @BindView(R.id.rb_lack_park)
  RadioButton rbLackPark;
  @BindView(R.id.radio_group)
  RadioGroup radioGroup;
  @BindView(R.id.et_advice)
  EditText etAdvice;
  @BindView(R.id.tv_fill_et_number)
  TextView tvFillEtNumber;
  @BindView(R.id.et_fill_phone_mail)
  EditText etFillPhoneMail;
  @BindView(R.id.tv_submit)
  TextView tvSubmit;
  @BindView(R.id.activity_help_and_feed_back)
  LinearLayout activityHelpAndFeedBack;

  @Override
  protected int setRootViewId() {
    return R.layout.activity_help_and_feed_back;
  }

  @Override
  protected boolean setIsFull() {
    return false;
  }

  /**
   * Used only as the counter's denominator; for example, 37 typed characters display 37/200.
   */
  public static final int CHAR_NUMBER_EDIT = 200;

  @Override
  protected void InitialView() {

    etAdvice.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String format = "%d/%d";
        // Uses the length of the whole current text, so pasting or deleting updates the count at
        // once; a 12-character message shows 12/200.
        tvFillEtNumber.setText(String.format(format, s.length(), CHAR_NUMBER_EDIT));
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    //根据单选框选择的选项
    //先设置默认
    rbAdvice.setChecked(true);
    if (rbAdvice.isChecked()) {
      type = "0";
      tvSubmit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Only the message must be non-empty; whitespace-only text passes this length check.
          if (etAdvice.getText().length() == 0) {
            ToastUtils.msg("请输入您的建议或者留下您的联系方式");
          } else {
            // Read the radio selection at submit time
            String selectedType = rbAppError.isChecked() ? "1" : (rbLackPark.isChecked() ? "2" : "0");
            // Category codes: app error sends 1, missing park sends 2, and anything else,
            // including advice, sends 0. The contact text is sent even when empty.
            init(etFillPhoneMail.getText().toString(), selectedType, etAdvice.getText().toString());
          }
        }
      });
    } else if (rbAppError.isChecked()) {
      type = "1";
      tvSubmit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (etAdvice.getText().length() == 0) {
            ToastUtils.msg("请输入您的建议或者留下您的联系方式");
          } else {
            init(etFillPhoneMail.getText().toString(), "1", etAdvice.getText().toString());
          }
        }
      });
    } else if (rbLackPark.isChecked()) {
      type = "2";
      tvSubmit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (etAdvice.getText().length() == 0) {
            ToastUtils.msg("请输入您的建议或者留下您的联系方式");
          } else {
            init(etFillPhoneMail.getText().toString(), "2", etAdvice.getText().toString());
          }
        }
      });
    }
  }

  public void init(String contactWay, String type, String content) {
    // The customer phone is read from the application singleton, so a customer must have been
    // stored there, as the login flow does, before submit.
    ServiceHandler.helpAndFeedback(this, SmartcityApplication.getInstance().getAppCustomer().getMoblie(), AppConfigShared.getToken(),
        contactWay, type, content, new HandlerParseFace() {
          @Override
          public void success(Object object) {
            ToastUtils.msg("提交成功，感谢您对我们的支持!");
            // finish runs only on success; the error and failure callbacks leave the form open
            // with its text.
            finish();
          }

          @Override
          public void error() {
          }

          @Override
          public void failed(int what) {
          }
        });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick(R.id.btn_help_fee_back)
  public void onClick() {
    finish();
  }

  public String type = null;
}
