/*
 * Shows the newest version name from a VersionResult and offers three buttons, and the dialog
 * closes after any of them. Only two buttons do work of their own: update-now builds a
 * NotificationUtil for the result and calls showNotification(100), and no-remind stores false
 * under the version name through VersionWaringShared.
 */
package com.zenrazo.smartcity.Tools;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenrazo.smartcity.GsonBean.VersionResult;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Util.NotificationUtil;
import com.zenrazo.smartcity.Util.VersionWaringShared;

/**
 * 版本更新提示框：立即更新（通知栏下载）、以后再说、不再提醒（该版本不再提示）
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private VersionResult result;

    public UpdateDialog(Context context, VersionResult result) {
        super(context, R.style.custom_dialog);
        this.context = context;
        this.result = result;
        // The layout must be set before the findViewById calls below, which would find no views
        // without it.
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.tv_update_version)).setText("最新版本：V" + result.getVname());
        findViewById(R.id.btn_update_now).setOnClickListener(this);
        findViewById(R.id.btn_update_later).setOnClickListener(this);
        findViewById(R.id.btn_update_no_remind).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update_now:
                new NotificationUtil(context, result).showNotification(100);
                break;
            case R.id.btn_update_no_remind:
                VersionWaringShared.putVersioonSate(result.getVname(), false);
                break;
        }
        // All three buttons reach this line. The later button has no case of its own, so closing
        // the dialog is all it does.
        dismiss();
    }
}
