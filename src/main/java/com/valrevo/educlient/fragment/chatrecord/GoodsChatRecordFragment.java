/*
 * Chat-record tab that only inflates its layout; its lazyLoad is empty, so it loads no data.
 */
package com.valrevo.educlient.fragment.chatrecord;

import android.view.View;

import com.valrevo.educlient.R;
import com.valrevo.educlient.fragment.BaseFragment;

public class GoodsChatRecordFragment extends BaseFragment {
    @Override
    protected View createView() {
        return View.inflate(context, R.layout.fragment_goods_chat_record, null);
    }

    @Override
    protected void lazyLoad() {

    }
}
