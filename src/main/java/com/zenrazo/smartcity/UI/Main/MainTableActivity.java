/*
 * Hosts four fragments (index, stop car, pay fee, me) that FragmentTabAdapter swaps into the tb_fm
 * frame as tbRg buttons change. Setup loads Config and then asks the server for the latest
 * version, showing UpdateDialog when the server's version code is higher. locationPark lets other
 * code jump to the stop-car tab and show a park. Back asks for confirmation and, if accepted,
 * finishes all activities and ends the process.
 */
package com.zenrazo.smartcity.UI.Main;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.zenrazo.smartcity.Config.Config;
import com.zenrazo.smartcity.GsonBean.VersionResult;
import com.zenrazo.smartcity.Model.MapPark;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.UpdateDialog;
import com.zenrazo.smartcity.UI.Adapter.FragmentTabAdapter;
import com.zenrazo.smartcity.UI.Base.BaseActivity;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.Fragment.Fee.PayFeeFragment;
import com.zenrazo.smartcity.UI.Fragment.Index.IndexFragment;
import com.zenrazo.smartcity.UI.Fragment.Me.MeInfoFragment;
import com.zenrazo.smartcity.UI.Fragment.Stop.StopCarFragment;
import com.zenrazo.smartcity.UI.ViewFragmentImp.BackHandlerImp;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerParseFace;
import com.zenrazo.smartcity.Util.Logger;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.VersionWaringShared;

import java.util.ArrayList;
import java.util.List;

/**
 * FragmentsTab主界面
 * Fm管理类
 */
public class MainTableActivity extends BaseActivity implements  BackHandlerImp {

    private FragmentTabAdapter tab;
    private MeInfoFragment meInfoFragment;
    private PayFeeFragment payFeeFragment;
    private StopCarFragment stopCarFragment;
    private IndexFragment indexFragment;
    private boolean isOffApp = false;
    /**
     * Receives the fragment reported through BackHandlerImp; it is only stored.
     */
    private BaseFragment baseFragment;

    @BindView(R.id.tb_fm)
    FrameLayout tbFm;
    @BindView(R.id.tb_rg)
    RadioGroup tbRg;
    public RadioGroup getTbRg() {
        return tbRg;
    }

    /**
     * Replaces only the list field; the FragmentTabAdapter built in init is not rebuilt from the
     * new list.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int setRootViewId() {
        return R.layout.activity_table;
    }

    @Override
    protected boolean setIsFull() {
        return false;
    }

    @Override
    protected void InitialView() {
        init();
    }

    /**
     * Fragment order in the list is the tab order, so position 1 is the stop-car fragment, which
     * locationPark relies on. tbRg is passed to the adapter here, so the view binding must already
     * have run.
     */
    private void init() {
        indexFragment = new IndexFragment();
        stopCarFragment = new StopCarFragment();
        payFeeFragment = new PayFeeFragment();
        meInfoFragment = new MeInfoFragment();
        fragments.add(indexFragment);
        fragments.add(stopCarFragment);
        fragments.add(payFeeFragment);
        fragments.add(meInfoFragment);
        tab = new FragmentTabAdapter(this, fragments, R.id.tb_fm, tbRg);
        tab.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
            }
        });
        Config.LoadingConfig(this);
        checkVersion();
    }

    public void locationPark(MapPark mapPark) {
        // Checking the second radio button selects the tab at list index 1, then the park is
        // passed straight to that fragment.
        RadioButton radioButton = (RadioButton) tbRg.getChildAt(1);
        radioButton.setChecked(true);
        stopCarFragment.locationPark(mapPark);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Add(this);
    }

    @Override
    public void setSelectedFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    @Override
    public void onBackPressed() {
        // The positive button runs the default back handling, then FinishAll, then System.exit(0).
        // The negative button has no listener, so it only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.off_app_dialog);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                MainTableActivity.super.onBackPressed();
                FinishAll();
                System.exit(0);
            }
        }).setNegativeButton("取消", null).setTitle("是否退出？");
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Button colours are set after show() because AlertDialog creates its buttons only when
        // shown; before that, getButton returns null.
        alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.btn_m));
        alertDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.btn_m));
    }

    public void navigationMange() {

    }

    private void checkVersion() {
        ServiceHandler.checkVersion(this, new HandlerParseFace() {
            @Override
            public void success(Object object) {
                // code stays 0 if reading the local version throws, so any server version above 0
                // then counts as newer. With local 5 and server 6, the dialog opens only when
                // getVersioonSate returns true for that version name.
                int code = 0;
                try {
                    code = Config.getVersionCode();
                    Logger.d("APP_LOAD", "版本" + code);
                } catch (Exception e) {
                    Logger.d("APP_LOAD", e.getMessage());
                }
                VersionResult versionResult = (VersionResult) object;
                if (code < versionResult.getVersion()) {
                    if (VersionWaringShared.getVersioonSate(versionResult.getVname())) {
                        UpdateDialog updateDialog = new UpdateDialog(MainTableActivity.this, versionResult);
                        updateDialog.show();
                    }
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
