/*
 * Collects a name and ID card number, checks them, and hands them on to a SecondStepFragment as
 * the first step of a multi-step flow. A click on the step button runs getData. getData fills
 * addCar only when both inputs pass. onClick then builds the second-step fragment, gives it that
 * object, and swaps it into the person_date_autj_fm container while hiding this fragment.
 */
package com.zenrazo.smartcity.UI.Fragment.Me.CarMange.Authentication;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrazo.smartcity.GsonBean.AddCar;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.FormatValidation;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.Util.ToastUtils;

public class FristStepFragment extends BaseFragment {
    @BindView(R.id.authen_waring)
    TextView authenWaring;
    @BindView(R.id.label_second_step)
    TextView labelSecondStep;
    @BindView(R.id.item_second_step)
    TextView itemSecondStep;
    @BindView(R.id.label_first_step)
    TextView labelFirstStep;
    @BindView(R.id.item_third_step)
    TextView itemThirdStep;
    @BindView(R.id.label_third_step)
    TextView labelThirdStep;
    @BindView(R.id.text_authen_second_step)
    TextView textAuthenSecondStep;
    @BindView(R.id.text_authen_first_step)
    TextView textAuthenFirstStep;
    @BindView(R.id.text_authen_third_step)
    TextView textAuthenThirdStep;
    @BindView(R.id.authen_step_layout)
    RelativeLayout authenStepLayout;
    @BindView(R.id.text_authen_name)
    EditText textAuthenName;
    @BindView(R.id.layout_auth_name)
    RelativeLayout layoutAuthName;
    @BindView(R.id.text_authen_id_number)
    EditText textAuthenIdNumber;
    @BindView(R.id.layout_auth_id_number)
    RelativeLayout layoutAuthIdNumber;
    @BindView(R.id.layout_authen_input)
    RelativeLayout layoutAuthenInput;
    @BindView(R.id.btn_step)
    Button btnStep;
    /**
     * Built fresh by getData on each successful check and passed to the next step. It stays null
     * until the first valid submit.
     */
    private AddCar addCar;


    @Override
    protected void initView(View mRootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    protected int setRootViewId() {
        return R.layout.fragment_authen_frist_setp;
    }

    @OnClick(R.id.btn_step)
    public void onClick() {

        // Navigation happens only when getData returns true, which is also the only path that
        // assigns addCar.
        if (getData()) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            SecondStepFragment secondStepFragment = new SecondStepFragment();
            // addCar is handed over before commit, so the second step already holds it when the
            // transaction runs.
            secondStepFragment.setAddCar(addCar);
            transaction.replace(R.id.person_date_autj_fm, secondStepFragment);
            transaction.hide(this);
            // commit is asynchronous, so the swap takes effect on a later main-thread pass, not
            // inside this click.
            transaction.commit();
        }
    }

    /**
     * Returns true only when the name is non-empty and the ID number is non-empty and accepted by
     * FormatValidation.IDCardValidate. Otherwise it shows at most one toast and leaves addCar as
     * it was.
     */
    private boolean getData() {
        boolean flg=false;
        String name = textAuthenName.getText().toString();
        String cadId = textAuthenIdNumber.getText().toString();
        // Checks run name first, then ID, so an empty name is reported even when the ID is empty
        // too. Text is not trimmed, so a lone space passes this check.
        if (name.equals("")){
            ToastUtils.msg("请输入姓名");
        }else if (cadId.equals("")){
            ToastUtils.msg("请输入身份证号码");

        }else {
            try {
                // A rejected format shows a format-error toast and stops before addCar is touched.
                if (!FormatValidation.IDCardValidate(cadId)){
                    ToastUtils.msg("身份证格式错误");
                    return flg;
                }
            } catch (Exception e) {
                // An exception thrown by the validator also counts as a rejection, and no toast is
                // shown for it.
                return flg;
            }
            // A new object each time, so data from an earlier submit is replaced rather than
            // merged.
            addCar=new AddCar();
            addCar.setIdNum(cadId);
            addCar.setName(name);
            flg=true;
        }
        return flg;
    }

}
