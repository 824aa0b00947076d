/*
 * Hosts a PersonDateFragment in the person_fm container and routes the Back key through a fragment
 * that registers itself via setSelectedFragment. While a fragment is selected and the support back
 * stack has entries, Back pops one entry; otherwise the default back handling runs. Other code can
 * store and read a Customer through the getter and setter.
 */
package com.zenrazo.smartcity.UI.PersonData;

import android.support.v4.app.FragmentTransaction;

import com.zenrazo.smartcity.Model.Customer;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseActivity;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.Fragment.Me.PersonDateFragment;
import com.zenrazo.smartcity.UI.ViewFragmentImp.BackHandlerImp;
import com.zenrazo.smartcity.Util.Logger;

/**
 * 个人中心activity
 */
public class PersonDataActivity extends BaseActivity implements BackHandlerImp {


    private Customer customer;

    private BaseFragment baseFragment;

    /**
     * 初始化视图布局
     */
    @Override
    protected void InitialView() {
        // The initial fragment is added without addToBackStack, so it is not a back stack entry
        // and popping never removes it.
        PersonDateFragment personDateFragment = new PersonDateFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.person_fm,personDateFragment);
        fragmentTransaction.commit();
    }

    /**
     * 设置跟view
     *
     * @return
     */
    @Override
    protected int setRootViewId() {
        return R.layout.activity_person_data;
    }

    /**
     * 设置全屏
     *
     * @return
     */

    @Override
    protected boolean setIsFull() {
        return false;
    }



    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    /**
     * Stored only so onBackPressed can test it for null; no method is ever called on it here.
     */
    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {
        this.baseFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {

        // Example: with a fragment selected and two entries on the stack, one Back press pops one
        // entry and leaves one; at zero entries Back falls through to the default.
        if (baseFragment == null || getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
            Logger.d("PERSON_DATE","点击返回A");
        } else {
            Logger.d("PERSON_DATE","点击返回B"+getSupportFragmentManager().getBackStackEntryCount()+"|"+getFragmentManager().getBackStackEntryCount());
            getSupportFragmentManager().popBackStack();
        }
    }
}
