/*
 * Shows the learning-center screen: a title bar under a white status bar, and a tab strip tied to
 * a ViewPager of LearnCenterFragment pages. setListeners registers this activity as the
 * page-change listener and then builds the pages. The page list and title list are filled in step
 * and handed together to CustomerPagerAdapter. The three page-change callbacks do nothing, so page
 * switching has no side effects here.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseActivity;
import com.weldara.fengniaonewretail.ui.fragment.LearnCenterFragment;
import com.weldara.fengniaonewretail.ui.adapter.CustomerPagerAdapter;
import com.weldara.fengniaonewretail.base.BaseFragment;
import com.weldara.frame.util.WidgetHelp;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class LearnCenterActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right_1)
    TextView tvRight1;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * mFragments and mTitles are index-matched, so page i uses title i; adding to one without the
     * other breaks that pairing.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        // Status bar visibility and dark-on-light icons are set here, alongside returning the
        // layout id.
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.setStatusBarLightMode(this, true);
        return R.layout.activity_learn_center;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.lib_white));
        // Pushes the title bar down by the status bar's height, so its content is not drawn under
        // the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitleBar);
        tvTitleBar.setText(R.string.learn_center);

    }

    @Override
    protected void setListeners() {
        viewPager.addOnPageChangeListener(this);
        cloudSort();
    }

    @OnClick({R.id.iv_back, R.id.tv_right_1})
    public void onViewClicked(View view) {
        // Fast repeated taps are dropped before the switch; a tv_right_1 click matches no case and
        // does nothing.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private LearnCenterFragment currenFragment;
    /**
     * The loop runs once, giving a single page with an empty title; that first fragment is kept in
     * currenFragment and told firstFromPage before the adapter is set.
     */
    private void cloudSort() {
        for (int i = 0; i < 1; i++) {
            mTitles.add("");
            Bundle bundle = new Bundle();
            LearnCenterFragment fragment = LearnCenterFragment.newInstance(bundle);
            mFragments.add(fragment);
            if (i == 0) {
                currenFragment = fragment;
                fragment.firstFromPage();
            }
        }
        viewPager.setAdapter(new CustomerPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // The offscreen limit of 3 is above the single page built here, so all pages stay loaded.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        // Called after setAdapter, so the tab strip can read the page count and titles from the
        // adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
