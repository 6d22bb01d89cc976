/*
 * Feeds a ViewPager from a given list of fragments: page i is fragments.get(i), and the page count
 * is the list size.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，页面就是传入的 fragment 列表
 */
public class CustomFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller's list is stored as it is, so later changes to it change the pages.
     */
    private List<Fragment> fragments;

    public CustomFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to size minus 1 throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
