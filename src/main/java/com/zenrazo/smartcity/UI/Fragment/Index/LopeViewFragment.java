/*
 * Runs an image carousel: a ViewPager of ready-made ImageViews with a row of dot indicators,
 * advanced every four seconds by a single-thread scheduler. The timer thread only computes the
 * next index, under a lock on the ViewPager, then messages a Handler that moves the pager and the
 * dots on the Handler's own thread. setDate supplies the pictures, replacing the list and
 * rebuilding both the dots and the adapter. Until it is called, each tick finds the list empty and
 * returns.
 */
package com.zenrazo.smartcity.UI.Fragment.Index;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.xutils.common.util.LogUtil;

public class LopeViewFragment extends BaseFragment {
    @BindView(R.id.lope_view_page)
    ViewPager lopeViewPage;
    private int WHEEL = 100;
    private int WAIT = 101;
    private List<ImageView> imageViewList = new ArrayList<>();
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Index of the page to show next; written by the timer thread and by onPageScrolled, both
     * inside synchronized (lopeViewPage).
     */
    private int currrPosition;
    private int lopeTime;
    @BindView(R.id.lope_view_indicator)
    LinearLayout lopeViewIndicator;
    /**
     * One dot per image, rebuilt by indicators() on every setDate call.
     */
    private ImageView[] indicators;
    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The timer starts with the view, before any images are set; its first tick comes four
        // seconds later.
        startTask();
    }

    @Override
    protected int setRootViewId() {
        return R.layout.fragment_lope_view;
    }

    // The timer started with the view ends with it, and its thread with it.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        scheduledExecutorService.shutdown();
    }

    private void startTask() {
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // First run after 4 seconds, then one run every 4 seconds on the scheduler's single
        // thread.
        scheduledExecutorService.scheduleAtFixedRate(new CarouselTask(),
                4, 4, TimeUnit.SECONDS);
    }


    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the fragment; moving the pager here keeps view changes off the timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            lopeViewPage.setCurrentItem(currrPosition);
            setIndicators(currrPosition);
        }
    };


    private class CarouselTask implements Runnable {

        @Override
        public void run() {
            synchronized (lopeViewPage) {
                // 图片未加载时跳过本次轮播
                if (imageViewList.isEmpty()) {
                    return;
                }
                // Wraps to the first page: with three images, position 2 becomes (2 + 1) % 3 = 0.
                currrPosition = (currrPosition + 1) % imageViewList.size();
                // The message carries no data; handleMessage reads currrPosition itself.
                handler.obtainMessage().sendToTarget();
            }
        }

    }

    private LopeViewAdapter lopeAdapter;

    /**
     * Must be called after the views are bound, since it uses lopeViewPage and lopeViewIndicator.
     * Each call adds one more page-change listener to the pager.
     */
    public void setDate(List<ImageView> imageViewList) {
        this.imageViewList = imageViewList;
        LogUtil.e("imageViewList:" + (this.imageViewList).toString());
        indicators();
        lopeAdapter = new LopeViewAdapter();
        lopeViewPage.setAdapter(lopeAdapter);
        lopeViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Tracking the scrolled position lets the auto-advance continue from a page the
                // user swiped to. The timer thread writes it under the same lock.
                synchronized (lopeViewPage) {
                    currrPosition = position;
                }
                setIndicators(position);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void indicators() {
        // Inflates one indicator view per image into the emptied container, with 5 px of right
        // padding as spacing, then marks the first dot.
        indicators = new ImageView[imageViewList.size()];
        lopeViewIndicator.removeAllViews();
        for (int i = 0; i < imageViewList.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpager_indicator, null);
            view.setPadding(0, 0, 5, 0);
            indicators[i] = (ImageView) view.findViewById(R.id.image_indicator);
            lopeViewIndicator.addView(view);
        }
        setIndicators(0);
    }

    /**
     * Resets every dot to the plain drawable, then marks the dot at position; a position at or
     * past the number of dots leaves all of them plain.
     */
    private void setIndicators(int position) {

        if (indicators != null) {
            for (int i = 0; i < indicators.length; i++) {
                if (indicators[i] != null) {
                    indicators[i].setBackgroundResource(R.drawable.icon_point);
                }
            }
            if (position < indicators.length) {
                if (indicators[position] != null) {
                    indicators[position].setBackgroundResource(R.drawable.icon_point_pre);
                }
            }
        }

    }

    /**
     * Pages are the ImageViews themselves, so instantiateItem returns the view, and
     * isViewFromObject compares by identity; getCount reads the current imageViewList.
     */
    class LopeViewAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return imageViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView v = imageViewList.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
