/*
 * Butter Knife view binding for AllChatRecordFragment: the constructor looks up five views in the
 * inflated layout by resource ID, checks each one's type and stores it in the fragment's fields,
 * and unbind clears those fields again. Each binding can be unbound once; it drops its fragment
 * reference first, so a second call throws.
 */
package com.valrevo.educlient.fragment.chatrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class AllChatRecordFragment_ViewBinding implements Unbinder {

	private AllChatRecordFragment target;

	@UiThread
	public AllChatRecordFragment_ViewBinding(AllChatRecordFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the ID is absent from source or the view is not of the
		// given class; the quoted text names the field in that error.
		target.ll_search_chat_record = Utils.findRequiredViewAsType(source, R.id.ll_search_chat_record, "field 'll_search_chat_record'", LinearLayout.class);
		target.rv_chat_record_all = Utils.findRequiredViewAsType(source, R.id.rv_chat_record_all, "field 'rv_chat_record_all'", PullLoadMoreRecyclerView.class);
		target.rl_see_big_picture = Utils.findRequiredViewAsType(source, R.id.rl_see_big_picture, "field 'rl_see_big_picture'", RelativeLayout.class);
		target.fl_see_big_picture = Utils.findRequiredViewAsType(source, R.id.fl_see_big_picture, "field 'fl_see_big_picture'", FrameLayout.class);
		target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AllChatRecordFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ll_search_chat_record = null;
		target.rv_chat_record_all = null;
		target.rl_see_big_picture = null;
		target.fl_see_big_picture = null;
		target.iv_close = null;
	}
}
