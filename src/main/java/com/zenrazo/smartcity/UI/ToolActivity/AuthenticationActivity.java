/*
 * Hosts the vehicle-owner authentication flow in R.id.person_date_autj_fm, choosing the starting
 * fragment from the stored customer's auth value. Auth 1 or 2 shows ThirdSetpFragment with
 * setHindLayout(true); any other value, including 0, starts at FristStepFragment.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.support.v4.app.FragmentTransaction;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrazo.smartcity.Model.User;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseActivity;
import com.zenrazo.smartcity.UI.Fragment.Me.CarMange.Authentication.FristStepFragment;
import com.zenrazo.smartcity.UI.Fragment.Me.CarMange.Authentication.ThirdSetpFragment;
import com.zenrazo.smartcity.Util.UserShared;

public class AuthenticationActivity extends BaseActivity {

    /**
     * Static, so the last auth value read is shared by every instance and visible to other classes
     * until it is overwritten.
     */
    public static int AUTH_SATE = 0;
    @BindView(R.id.btn_auth_back)
    Button btnAuthBack;

    @Override
    protected void InitialView() {
        User user = UserShared.getCustomer();
        // Copied before branching, so readers of AUTH_SATE see the same value that picked the
        // fragment.
        AUTH_SATE = user.getAuth();
        if(user.getAuth()==2||user.getAuth()==1) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            ThirdSetpFragment thirdSetpFragment = new ThirdSetpFragment();
            thirdSetpFragment.setHindLayout(true);
            transaction.add(R.id.person_date_autj_fm, thirdSetpFragment);
            transaction.commit();
        }else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.person_date_autj_fm, new FristStepFragment());
            transaction.commit();
        }
    }

    @Override
    protected int setRootViewId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected boolean setIsFull() {
        return false;
    }

    @OnClick(R.id.btn_auth_back)
    public void onClick() {
        finish();
    }
}
