/*
 * Order management screen. A TabLayout is linked to a ViewPager whose pages come from
 * OrderManagerPagerAdapter, and the page shown first comes from the "pos" extra, defaulting to 0.
 * A tab listener makes the selected tab's label bold and the others normal. The search area opens
 * SearchOrderActivity.
 */
package com.valrevo.educlient.activity.mine;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.adapter.mine.OrderManagerPagerAdapter;

/**
 * 订单管理
 */

public class MgOrderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.tl_group_course)
    TabLayout tl_group_course;
    @BindView(R.id.vp_group_course)
    ViewPager vp_group_course;
    @BindView(R.id.ll_student_layout)
    View ll_student_layout;
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mg_order;
    }

    @Override
    protected void initData() {
        position = getIntent().getIntExtra("pos", 0);
        iv_common_back.setOnClickListener(this);
        ll_student_layout.setOnClickListener(this);
        // The listener is added before setupWithViewPager so it also sees the tab selections made
        // while the tabs are built. Each callback inflates the custom text layout on demand and
        // styles its android.R.id.text1 view. Text colours are copied from the TabLayout, so only
        // the typeface differs between selected and unselected tabs.
        tl_group_course.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null){
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }

                TextView textView = (TextView)tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(tl_group_course.getTabTextColors());
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab.getCustomView() == null){
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }

                TextView textView = (TextView)tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(tl_group_course.getTabTextColors());
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        OrderManagerPagerAdapter adapter = new OrderManagerPagerAdapter(getSupportFragmentManager());
        vp_group_course.setAdapter(adapter);
        tl_group_course.setupWithViewPager(vp_group_course);
        // ViewPager clamps the index to the adapter's page range, so an out-of-range "pos" opens
        // the nearest valid page.
        vp_group_course.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.ll_student_layout:
                startActivity(new Intent(this, SearchOrderActivity.class));
                break;
        }
    }
}
