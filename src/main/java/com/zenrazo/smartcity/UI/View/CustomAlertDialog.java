/*
 * Builds a dialog in the app's custom_dialog style from a fixed layout holding a message and two
 * buttons. The Builder collects the message and each button's text and listener in any order.
 * create inflates the layout, fills in the message, and hands each button to bindButton, which
 * either hides the button or wires its click. Each create call returns a new dialog.
 */
package com.zenrazo.smartcity.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenrazo.smartcity.R;

/**
 * 自定义提示框：一条消息，一个取消按钮和一个确定按钮
 */
public class CustomAlertDialog extends Dialog {

    public CustomAlertDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    public static class Builder {
        private Context context;
        private String message;
        private String negativeText;
        private String positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CustomAlertDialog create() {
            final CustomAlertDialog dialog = new CustomAlertDialog(context);
            // The layout must be set before the findViewById calls below, which would otherwise
            // return null.
            dialog.setContentView(R.layout.dialog_custom_alert);
            ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
            // Passing the DialogInterface button constant lets a listener shared by both buttons
            // tell them apart.
            bindButton(dialog, (Button) dialog.findViewById(R.id.btn_dialog_negative), negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            bindButton(dialog, (Button) dialog.findViewById(R.id.btn_dialog_positive), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }

        /**
         * 没有文字的按钮不显示；没有监听的按钮点击后关闭对话框
         */
        private void bindButton(final CustomAlertDialog dialog, Button button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // Text is the only test: an empty string still shows the button, while null hides it
            // even when a listener was set.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener the dialog stays open; dismissing it is left to the
                    // listener.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
