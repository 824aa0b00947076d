/*
 * Dialog fragment that inflates a layout into a styled alert dialog and lets only one instance be
 * shown at a time. A static flag shared by every instance is set when show() proceeds and cleared
 * by dismiss() or a cancel. Any show() call made while the flag is set does nothing.
 */
package com.zenrazo.smartcity.UI.DialogFragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.ViewFragmentImp.BindMsg;
import com.zenrazo.smartcity.Util.ToastUtils;

public class NetErrorDialogFragment extends DialogFragment {
    private EditText plateNumber;
    private Spinner spinner;
    private String mplate;
    private ArrayAdapter<String> arrayAdapter;
    private Long mobile;
    private static SharedPreferences customerSharedPreferences;
    private Toast toast;
    private BindMsg bindMsg;
    private static NetErrorDialogFragment netErrorDialog;
    /**
     * Static, so it is shared across instances. For example, of two back-to-back show() calls on
     * different instances, only the first displays a dialog.
     */
    private static boolean state=false;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.net_dialog);
        // Inflated with no parent, so the layout's own root layout parameters are not applied.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_fee, null);
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
       ToastUtils.msg("_____aaa____");
        if (!state){
            ToastUtils.msg("_________");
            super.show(manager, tag);
            state=true;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The flag goes back to false here, after the parent dismiss, and in onCancel.
        state=false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Back or a touch outside closes the dialog without dismiss().
        state=false;
    }
}
