/*
 * Maps a bottom tab position to a new fragment: 0 home, 1 organization, 2 message, 3 class
 * schedule and 4 mine. Each call creates a new instance, so the caller decides whether to cache
 * it.
 */
package com.valrevo.educlient.adapter;

import android.support.v4.app.Fragment;

import com.valrevo.educlient.fragment.BaseFragment;
import com.valrevo.educlient.fragment.main.ClassScheduleFragment;
import com.valrevo.educlient.fragment.main.HomeFragment;
import com.valrevo.educlient.fragment.main.MessageFragment;
import com.valrevo.educlient.fragment.main.MineFragment;
import com.valrevo.educlient.fragment.main.OrganizationFragment;

public class MainFragmentFactory {

    public static Fragment createFragment(int position) {

        // Stays null for any position outside 0 to 4, so callers get null for an unknown tab.
        BaseFragment fragment = null;

        switch (position) {
            case 0:   //首页
                fragment = new HomeFragment();
                break;
            case 1:   //机构
                fragment = new OrganizationFragment();
                break;
            case 2:   //消息
                fragment = new MessageFragment();
                break;
            case 3:   //课表
                fragment = new ClassScheduleFragment();
                break;
            case 4:   //我的
                fragment = new MineFragment();
                break;

            default:
                break;

        }

        return fragment;
    }

}
