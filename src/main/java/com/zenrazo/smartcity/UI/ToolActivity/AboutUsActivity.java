/*
 * Shows the about screen: the current version name, a manual update check, and links to
 * help/feedback and the service agreement. Views are bound by ButterKnife in onCreate; InitialView
 * fills the version label and registers this activity as the click listener for three rows, and
 * onClick(View) dispatches on the view id. An update check asks the server through ServiceHandler
 * and, in the success callback, compares the local version code with the server's, opening an
 * UpdateDialog when the server is newer and a toast otherwise. The back button is wired separately
 * to the no-argument onClick, which finishes the activity.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrazo.smartcity.Config.Config;
import com.zenrazo.smartcity.GsonBean.VersionResult;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.IntentUtils;
import com.zenrazo.smartcity.Tools.UpdateDialog;
import com.zenrazo.smartcity.UI.Base.BaseActivity;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerParseFace;
import com.zenrazo.smartcity.Util.Logger;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.ToastUtils;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.btn_fee_back)
    Button btnFeeBack;
    @BindView(R.id.title_fee)
    RelativeLayout titleFee;
    @BindView(R.id.ll_now_version)
    LinearLayout llNowVersion;
    @BindView(R.id.ll_update_version)
    LinearLayout llUpdateVersion;
    @BindView(R.id.ll_help_feed_back)
    LinearLayout llHelpFeedBack;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.tv_stop_agreement)
    TextView tvStopAgreement;
    @BindView(R.id.activity_message_center)
    LinearLayout activityMessageCenter;
    @BindView(R.id.tv_now_version)
    TextView tvNowVersion;

    public String appVersion = "9.9.9";

    @OnClick(R.id.btn_fee_back)
    public void onClick() {
        finish();
    }

    @Override
    protected int setRootViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected boolean setIsFull() {
        return false;
    }

    @Override
    protected void InitialView() {
        // Prefixes the version name with V, e.g. a name of 2.1 shows as V2.1.
        tvNowVersion.setText("V"+ Config.getVersionName());
        llUpdateVersion.setOnClickListener(this);
        llHelpFeedBack.setOnClickListener(this);
        tvStopAgreement.setOnClickListener(this);
    }

    private void checkVersion() {
        ServiceHandler.checkVersion(this, new HandlerParseFace() {
            @Override
            public void success(Object object) {
                // Starts at 0 so that if reading the local code throws, any positive server
                // version counts as newer and the dialog opens.
                int versionCode = 0;
                try{
                    versionCode = Config.getVersionCode();
                    Logger.d("APP_LOAD","版本"+versionCode);
                }catch (Exception e){
                    Logger.d("APP_LOAD",e.getMessage());
                }
                // Assumes the handler delivers a VersionResult; any other type would throw
                // ClassCastException here.
                VersionResult result=(VersionResult)object;

                int serverVersionCode = result.getVersion();
                // Strict comparison: local 12 against server 13 opens the dialog, while equal
                // codes such as 12 and 12 show the up-to-date toast.
                if(versionCode<serverVersionCode){
                    UpdateDialog dialog=new UpdateDialog(AboutUsActivity.this,result);
                    dialog.show();
                }else {
                    ToastUtils.msg("已是最新");
                }
            }

            @Override
            public void failed(int what) {

            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        // Only the three ids registered in InitialView are handled; any other view id is ignored.
        switch (view.getId()){
            case R.id.ll_update_version:
                checkVersion();
                break;
            case R.id.ll_help_feed_back:
                IntentUtils.openActivity(this, HelpAndFeedBackActivity.class);
                break;
            case R.id.tv_stop_agreement:
                IntentUtils.openActivity(this, ServiceAgreementAvtivity.class);
                break;
        }
    }
}
