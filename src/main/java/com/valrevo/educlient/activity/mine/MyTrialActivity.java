/*
 * Shows the trial-course pages in a ViewPager with a TabLayout above them and a back arrow that
 * closes the screen. initData first adds a tab listener that makes the selected tab's title bold
 * and an unselected one plain. It then attaches MyTrialAdapter, links the tabs to the pager and
 * opens the first page.
 */
package com.valrevo.educlient.activity.mine;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.adapter.mine.MyTrialAdapter;

/**
 * description : 我的试听课
 */
public class MyTrialActivity extends BaseActivity {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tl_trail_course)
    TabLayout tl_trail_course;
    @BindView(R.id.vp_trial_course)
    ViewPager vp_trial_course;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_trial;
    }

    @Override
    protected void initData() {
        // Registered before setupWithViewPager so that the tabs it creates, and the first one it
        // selects, pass through this listener.
        tl_trail_course.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A custom layout is set on first use; TabLayout puts the tab title into a custom
                // view's android.R.id.text1, which is why the lookup below uses that id.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                // Copies the TabLayout's color state list onto the custom text view so that its
                // selected and unselected colors still apply.
                tabTextView.setTextColor(tl_trail_course.getTabTextColors());
                tabTextView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                tabTextView.setTextColor(tl_trail_course.getTabTextColors());
                tabTextView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        MyTrialAdapter trialAdapter = new MyTrialAdapter(getSupportFragmentManager());
        vp_trial_course.setAdapter(trialAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages and keeps the selected tab
        // and the visible page in step.
        tl_trail_course.setupWithViewPager(vp_trial_course);
        vp_trial_course.setCurrentItem(0);

        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyTrialActivity.this.finish();
            }
        });
    }
}
