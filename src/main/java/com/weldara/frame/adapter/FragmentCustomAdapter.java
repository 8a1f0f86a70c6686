package com.weldara.frame.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.weldara.frame.base.LibBaseFragment;

import java.util.ArrayList;

/**
 * ViewPager 的 Fragment 适配器，一页一个 fragment，标题取 titles 同位置
 */
public class FragmentCustomAdapter extends FragmentPagerAdapter {
    private final ArrayList<LibBaseFragment> fragments;
    private final ArrayList<String> titles;

    public FragmentCustomAdapter(FragmentManager fm, ArrayList<LibBaseFragment> fragments, ArrayList<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
