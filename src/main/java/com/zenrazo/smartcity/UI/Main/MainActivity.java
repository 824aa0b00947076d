/*
 * Keeps a four-page ViewPager and a RadioGroup tab bar in step, full screen. Checking a tab button
 * moves the pager to the position mapped by the COUNT_ constants. When a swipe settles, the
 * matching button is checked instead. onCreate builds the adapter first, then MInit finds the
 * views and attaches both listeners, and only after that is a button checked.
 */
package com.zenrazo.smartcity.UI.Main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Adapter.MyFragmentManagerAdapter;
import com.zenrazo.smartcity.Util.ToastUtils;

public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    private RadioButton bn_index;
    private RadioButton bn_fee;
    private RadioButton bn_me;
    private RadioButton bn_stop;
    private MyFragmentManagerAdapter fragmentAdapter;
    private RadioGroup rg_tab_bar;
    private ViewPager viewPager;
    /**
     * Pager positions, used by both directions of the mapping, so each value picks the page at
     * that position in the adapter.
     */
    public static final int COUNT_STOP = 0;
    public static final int COUNT_INDEX = 1;
    public static final int COUNT_ME = 2;
    public static final int COUNT_FEE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fragmentAdapter = new MyFragmentManagerAdapter(getSupportFragmentManager());//实例化标签Adapter

        if (fragmentAdapter == null) {
            Log.d("null_info", fragmentAdapter.toString());
        } else {
            Log.d("null_info", "not null");
        }
        MInit();
        // MInit has just moved the pager to COUNT_FEE. If bn_index sits in rg_tab_bar, checking it
        // fires onCheckedChanged and moves the pager to COUNT_INDEX, so the index page is what
        // opens first.
        bn_index.setChecked(true);//初始化finish
    }

    private void MInit() {//初始化对象
        bn_fee = (RadioButton) this.findViewById(R.id.bn_fee);
        rg_tab_bar = (RadioGroup) this.findViewById(R.id.linearLayout);
        bn_me = (RadioButton) this.findViewById(R.id.bn_me);
        bn_index = (RadioButton) this.findViewById(R.id.bn_index);
        bn_stop = (RadioButton) this.findViewById(R.id.bn_stop);



        Log.d("viewPage_INFO", getSupportFragmentManager().toString());
        // The group listener is attached before viewPager is found, and onCheckedChanged uses
        // viewPager, so no button may be checked until this method returns.
        rg_tab_bar.setOnCheckedChangeListener(this);
        Log.d("null_info", "ViewPage");
        viewPager = (ViewPager) this.findViewById(R.id.viewPage);
        viewPager.setAdapter(fragmentAdapter);
        Log.d("null_info", "ViewPage to");

        viewPager.setCurrentItem(COUNT_FEE);
        Log.d("null_info", "ViewPage A");
        viewPager.addOnPageChangeListener(this);//监听滑动事件
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {//选择监听事件
        Log.d("change", checkedId + "'**" + R.id.bn_fee);
        switch (checkedId) {
            case R.id.bn_index://主界面
                viewPager.setCurrentItem(COUNT_INDEX);
                Log.d("change", "2A" + R.id.bn_index);
                break;
            case R.id.bn_stop://寻车
                viewPager.setCurrentItem(COUNT_STOP);
                Log.d("change", "4A" + R.id.bn_stop);
                break;
            case R.id.bn_fee://扫码/缴费
                viewPager.setCurrentItem(COUNT_FEE);
                Log.d("change", "1A" + R.id.bn_fee);
                break;
            case R.id.bn_me://我的/个人信息
                viewPager.setCurrentItem(COUNT_ME);
                Log.d("change", "3A" + R.id.bn_me);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d("change", state + "'**" + "###################" + viewPager.getCurrentItem() + "***********");
        if (state == ViewPager.SCROLL_STATE_SETTLING) {//选择动画设置
            switch (viewPager.getCurrentItem()) {
                case COUNT_STOP:
                    bn_stop.setChecked(true);
                    break;
                case COUNT_INDEX:
                    bn_index.setChecked(true);
                    break;
                case COUNT_ME:
                    bn_me.setChecked(true);
                    break;
                case COUNT_FEE:
                    bn_fee.setChecked(true);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ToastUtils.msg("_______cccc_______");
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
