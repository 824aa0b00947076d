package com.zenrazo.smartcity.UI.Fragment.Me.PersonDate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrazo.smartcity.Config.Config;
import com.zenrazo.smartcity.GsonBean.EditUser;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerBaseFace;
import com.zenrazo.smartcity.UI.ViewFragmentImp.PersonEditImp;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.Logger;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.ToastUtils;
import com.zenrazo.smartcity.Util.share.SharedPreferencesHelper;

/**
 * Lets the user change the nickname; setNane and setPersonEditImp must be called before the
 * fragment is shown.
 */
public class NameEditFragment extends BaseFragment {


    @BindView(R.id.text_person_edit_name)
    EditText textPersonEditName;
    @BindView(R.id.btn_person_date_edit_cancel)
    Button btnPersonDateEditCancel;
    @BindView(R.id.btn_person_date_edit_sav)
    Button btnPersonDateEditSav;

    private String nane;
    private PersonEditImp personEditImp;


    @Override
    protected int setRootViewId() {
        return R.layout.fragment_person_date_edit_name;
    }


    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The current name is only a hint, so the field starts empty; if setNane was not called
        // the hint is null.
        textPersonEditName.setHint(nane);
    }


    private void editName() {
        EditUser editUser = new EditUser();
        editUser.setPhone(SharedPreferencesHelper.getInstance(getContext()).getPhone());
        // The text is sent as typed, an empty field included.
        editUser.setNickName(textPersonEditName.getText().toString());
        Logger.d("HTTP_DAL", "getSex:" + editUser.toString());
        ServiceHandler.updateUserInfo(getActivity(), editUser, AppConfigShared.getToken(),
                new HandlerBaseFace() {
                    @Override
                    public void success() {
                        ToastUtils.msg("修改成功");
                        // Config.LoadingConfig runs before editFinish; the fragment pops only on
                        // success, and error() shows nothing.
                        Config.LoadingConfig(getActivity());
                        personEditImp.editFinish();
                        getActivity().getSupportFragmentManager().popBackStack();
                    }

                    @Override
                    public void error() {

                    }

                    @Override
                    public void failed(int what) {
                        ToastUtils.msg("修改失败，请稍后重试");
                    }
                });
    }


    @OnClick({R.id.btn_person_date_edit_cancel, R.id.btn_person_date_edit_sav})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_person_date_edit_cancel:
                getActivity().getSupportFragmentManager().popBackStack();
                inputManager();
                break;

            case R.id.btn_person_date_edit_sav:
                // The request is asynchronous, so the keyboard is hidden at once while the
                // fragment stays until success pops it.
                editName();
                inputManager();
                break;
        }
    }

    public void setPersonEditImp(PersonEditImp personEditImp) {
        this.personEditImp = personEditImp;
    }

    public void setNane(String nane) {
        this.nane = nane;
    }

    private void inputManager() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        if (imm.isActive()) {
            // 如果开启
            imm.hideSoftInputFromWindow(textPersonEditName.getWindowToken(), 0);
            // 关闭软键盘
        }
    }
}
