/*
 * Pages a fixed list of BaseFragments in a ViewPager, using each fragment's root view as the page
 * key. instantiateItem adds a fragment on first use and runs the transaction at once so that its
 * view exists, then attaches that view to the pager. destroyItem only detaches the view, so the
 * fragment stays added for reuse. Titles come from an optional parallel list.
 */
package com.weldara.fengniaonewretail.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weldara.fengniaonewretail.base.BaseFragment;

import java.util.ArrayList;

/**
 * @ Describe 自定义ViewPager适配器
 */
public class CustomerPagerAdapter extends PagerAdapter {
    private FragmentManager fragmentManager;
    private ArrayList<String> titleList;
    private ArrayList<BaseFragment> fragments;

    public CustomerPagerAdapter(FragmentManager fragmentManager, ArrayList<BaseFragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    public CustomerPagerAdapter(FragmentManager fragmentManager, ArrayList<BaseFragment> fragments, ArrayList<String> titleList) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.titleList = titleList;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This comparison works because instantiateItem returns the fragment's view itself as the
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(fragments.get(position).getView());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) {
            // 由于复用fragment, 第一次会创建，以后会复用
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // No container id is given, so this adapter places the fragment's view itself. The
            // simple class name serves as the tag.
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
            /**
             * 在用FragmentTransaction.commit()方法提交FragmentTransaction对象后
             * 会在进程的主线程中，用异步的方式来执行。
             * 如果想要立即执行这个等待中的操作，就要调用这个方法（只能在主线程中调用）。
             * 要注意的是，所有的回调和相关的行为都会在这个调用中被执行完成，因此要仔细确认这个方法的调用位置。
             */
            fragmentManager.executePendingTransactions();
        }

        // A view that is still attached is not added again. Adding a view that already has a
        // parent throws IllegalStateException.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView()); // 为viewpager增加布局
        }

        return fragment.getView();
    }
}
