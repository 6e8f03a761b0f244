/*
 * Builds the five tabs of the order management pager. The titles 全部, 待支付, 待成团, 待确认 and 已完成 set
 * both the page count and the tab labels. Each page is a new MgOrderFragment whose arguments carry
 * its tab index.
 */
package com.valrevo.educlient.adapter.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrevo.educlient.fragment.mine.MgOrderFragment;

import java.util.ArrayList;

public class OrderManagerPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds only the fragment created most recently by getItem, not necessarily the visible page.
     */
    private MgOrderFragment currentFragment;

    private ArrayList<String> titles;

    public OrderManagerPagerAdapter(FragmentManager fm) {
        super(fm);
        if (titles == null) {
            titles = new ArrayList<>();
        }else {
            titles.clear();
        }
        titles.add("全部");
        titles.add("待支付");
        titles.add("待成团");
        titles.add("待确认");
        titles.add("已完成");
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for pages it has not yet added to the
        // FragmentManager.
        currentFragment = new MgOrderFragment();
        Bundle bundle = new Bundle();
        // The index runs from 0 for 全部 to 4 for 已完成, in the order the titles were added.
        bundle.putInt("position",position);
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
