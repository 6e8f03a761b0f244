/*
 * Supplies the main screen's pager with five fragments, each built by MainFragmentFactory from its
 * page index.
 */
package com.valrevo.educlient.adapter.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrevo.educlient.adapter.MainFragmentFactory;

/**
 * 主页面Fragment适配器
 */

public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return MainFragmentFactory.createFragment(position);
    }

    @Override
    public int getCount() {
        // The count is fixed, so the factory must handle indices 0 to 4.
        return 5;
    }

}
