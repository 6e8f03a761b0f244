/*
 * Assigns the ten view fields of HomeChooseCityActivity from views found by id under a root, and
 * sets them back to null on unbind. Construction from the activity alone searches its window's
 * decor view, so the layout must already be set. Lookups run in field order, and the first missing
 * or mistyped view stops binding with an error naming that field. unbind drops the held activity
 * before nulling the fields, so a second call throws.
 */
package com.valrevo.educlient.activity.home.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;
import com.valrevo.educlient.widget.PhoneBookSideBar;

public class HomeChooseCityActivity_ViewBinding implements Unbinder {
    private HomeChooseCityActivity target;

    @UiThread
    public HomeChooseCityActivity_ViewBinding(HomeChooseCityActivity target) {
        // Uses the whole window as the search root, so views anywhere in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeChooseCityActivity_ViewBinding(HomeChooseCityActivity target, View source) {
        this.target = target;

        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.et_search_city = Utils.findRequiredViewAsType(source, R.id.et_search_city, "field 'et_search_city'", EditText.class);
        target.iv_clear_search = Utils.findRequiredViewAsType(source, R.id.iv_clear_search, "field 'iv_clear_search'", ImageView.class);
        target.rv_exist_city = Utils.findRequiredViewAsType(source, R.id.rv_exist_city, "field 'rv_exist_city'", RecyclerView.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        target.rl_city_search = Utils.findRequiredViewAsType(source, R.id.rl_city_search, "field 'rl_city_search'", RelativeLayout.class);
        target.rv_city_search = Utils.findRequiredViewAsType(source, R.id.rv_city_search, "field 'rv_city_search'", RecyclerView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        // pbs_letter is typed as PhoneBookSideBar, so the layout's view with this id must be that
        // class or a subclass of it.
        target.pbs_letter = Utils.findRequiredViewAsType(source, R.id.pbs_letter, "field 'pbs_letter'", PhoneBookSideBar.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeChooseCityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind reaches the exception above.
        this.target = null;

        target.iv_close = null;
        target.et_search_city = null;
        target.iv_clear_search = null;
        target.rv_exist_city = null;
        target.rl_loading_gray = null;
        target.rl_city_search = null;
        target.rv_city_search = null;
        target.tv_no_data = null;
        target.pbs_letter = null;
        // After this point the activity must not use any of these ten fields without rebinding.
        target.rl_get_net_again = null;
    }
}
