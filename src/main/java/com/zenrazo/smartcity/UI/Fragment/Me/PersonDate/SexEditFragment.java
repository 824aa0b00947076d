package com.zenrazo.smartcity.UI.Fragment.Me.PersonDate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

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
 * Lets the user pick a sex code, 0 for btnEditSexMan and 1 for btnEditSexGrail; setSex and
 * setPersonEditImp must be called before showing it.
 */
public class SexEditFragment extends BaseFragment {
    @BindView(R.id.layout_person_date_title_name)
    RelativeLayout layoutPersonDateTitleName;
    @BindView(R.id.btn_edit_sex_man)
    RadioButton btnEditSexMan;
    @BindView(R.id.btn_edit_sex_grail)
    RadioButton btnEditSexGrail;
    @BindView(R.id.group_sex)
    RadioGroup groupSex;
    @BindView(R.id.btn_person_date_edit_cancel)
    Button btnPersonDateEditCancel;
    @BindView(R.id.btn_person_date_edit_sav)
    Button btnPersonDateEditSav;


    private int sex;
    private PersonEditImp personEditImp;

    @Override
    protected int setRootViewId() {
        return R.layout.fragment_person_data_edit_sex;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // sex defaults to 0, so the man button is checked unless setSex(1) came first; any other
        // value leaves both unchecked.
        if (sex == 0) {
            btnEditSexMan.setChecked(true);
        }

        if (sex == 1) {
            btnEditSexGrail.setChecked(true);
        }
    }


    private void editSex() {
        EditUser editUser = new EditUser();
        editUser.setPhone(SharedPreferencesHelper.getInstance(getContext()).getPhone());
        // Anything but the man button, including no selection at all, is sent as "1".
        if (groupSex.getCheckedRadioButtonId() == R.id.btn_edit_sex_man) {
            editUser.setSex(0 + "");
        } else {
            editUser.setSex(1 + "");
        }
        Logger.d("HTTP_DAL", "getSex:" + editUser.toString());
        ServiceHandler.updateUserInfo(getActivity(), editUser, AppConfigShared.getToken(),
                new HandlerBaseFace() {
                    @Override
                    public void success() {
                        ToastUtils.msg("修改成功");
                        // personEditImp must be set by now or this throws; the fragment pops only
                        // on success, and error() shows nothing.
                        personEditImp.editFinish();
                        getActivity().getSupportFragmentManager().popBackStack();
                    }

                    @Override
                    public void error() {

                    }

                    @Override
                    public void failed(int what) {
                        // On failure the fragment stays open so the user can retry.
                        ToastUtils.msg("修改失败，清稍后重试");
                    }
                });
    }


    @OnClick({R.id.btn_person_date_edit_cancel, R.id.btn_person_date_edit_sav})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_person_date_edit_cancel:
                getActivity().getSupportFragmentManager().popBackStack();

                break;

            case R.id.btn_person_date_edit_sav:
                editSex();
                break;
        }
    }

    public void setPersonEditImp(PersonEditImp personEditImp) {
        this.personEditImp = personEditImp;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
