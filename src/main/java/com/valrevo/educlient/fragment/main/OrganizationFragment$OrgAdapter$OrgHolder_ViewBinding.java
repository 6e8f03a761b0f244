/*
 * Connects one organisation list row to its holder and later disconnects it. The constructor looks
 * up each row view by id and stores it in the matching holder field. A lookup fails with the
 * quoted field description if the view is missing or is not the listed widget class. unbind nulls
 * the same fields and works only once per binding.
 */
package com.valrevo.educlient.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

/**
 * Serves as the Unbinder for a single holder, and the stored holder reference is what marks the
 * binding as still active.
 */
public class OrganizationFragment$OrgAdapter$OrgHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so null means the fields have already been
     * released.
     */
    private OrganizationFragment.OrgAdapter.OrgHolder target;

    @UiThread
    public OrganizationFragment$OrgAdapter$OrgHolder_ViewBinding(OrganizationFragment.OrgAdapter.OrgHolder target, View source) {
        this.target = target;

        // Each lookup needs the id in the row layout with the listed class, otherwise construction
        // fails and the message names the field.
        target.iv_school_logo = Utils.findRequiredViewAsType(source, R.id.iv_school_logo, "field 'iv_school_logo'", ImageView.class);
        target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_school_address = Utils.findRequiredViewAsType(source, R.id.tv_school_address, "field 'tv_school_address'", TextView.class);
        target.tv_campus_name = Utils.findRequiredViewAsType(source, R.id.tv_campus_name, "field 'tv_campus_name'", TextView.class);
        target.tv_near_distance = Utils.findRequiredViewAsType(source, R.id.tv_near_distance, "field 'tv_near_distance'", TextView.class);
        target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
        target.rl_org_item = Utils.findRequiredViewAsType(source, R.id.rl_org_item, "field 'rl_org_item'", LinearLayout.class);
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        target.iv_group = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'iv_group'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganizationFragment.OrgAdapter.OrgHolder target = this.target;
        // A second call finds the reference already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later call fails the check above.
        this.target = null;

        target.iv_school_logo = null;
        target.tv_school_name = null;
        target.tv_count = null;
        target.tv_school_address = null;
        target.tv_campus_name = null;
        target.tv_near_distance = null;
        target.tv_city_name = null;
        target.rl_org_item = null;
        target.iv_status = null;
        target.iv_group = null;
    }
}
