/*
 * Builds the four tabs of the trial list pager. The constructor fixes the titles 全部, 已报名, 已预约 and
 * 已失效, which give both the page count and each tab label. Every page is a new MyTrialFragment
 * whose arguments carry its tab index.
 */
package com.valrevo.educlient.adapter.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrevo.educlient.fragment.mine.MyTrialFragment;

import java.util.ArrayList;

public class MyTrialAdapter extends FragmentPagerAdapter {

    /**
     * Holds only the fragment created most recently by getItem, which need not be the page on
     * screen.
     */
    private MyTrialFragment currentFragment;

    private ArrayList<String> titles;

    public MyTrialAdapter(FragmentManager fm) {
        super(fm);
        if (titles == null) {
            titles = new ArrayList<>();
        } else {
            titles.clear();
        }
        titles.add("全部");
        titles.add("已报名");
        titles.add("已预约");
        titles.add("已失效");
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for pages it has not already added to the
        // FragmentManager.
        currentFragment = new MyTrialFragment();
        Bundle bundle = new Bundle();
        // The index runs from 0 for 全部 to 3 for 已失效, in the order the titles were added.
        bundle.putInt("position", position);
        currentFragment.setArguments(bundle);
        return currentFragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
