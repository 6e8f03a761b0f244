/*
 * A LinearLayout that inflates a layout holding a PileView and fills that PileView with one round
 * avatar per URL. Each avatar is loaded through Glide and shares one placeholder and error image.
 * Each call to setAvertImages clears the pile first, then picks the item layout and the overlap by
 * style, and may add one extra tail icon after the avatars. The "order" style uses an item that
 * has a leader badge, shown only on the first avatar, with a 10 dp overlap. Any other style uses a
 * bare circle item with a 20 dp overlap.
 */
package com.valrevo.educlient.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valrevo.educlient.R;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Description: 圆形头像重叠显示
 */
public class PileAvertView extends LinearLayout {
    /**
     * Default visibleCount passed by the one-argument overload.
     */
    public final static int VISIBLE_COUNT = 4;
    private Context context = null;
    /**
     * Set by ButterKnife.bind in initView. setAvertImages needs it to be non-null.
     */
    @BindView(R.id.pile_view)
    PileView pileView;

    public PileAvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Delegates to the two-argument constructor, so inflation and binding happen there once.
     */
    public PileAvertView(Context context) {
        this(context, null);
        this.context = context;
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With this view as root and attached, inflate returns this view itself, so the bind call
        // below fills this object's pileView.
        View view = layoutInflater.inflate(R.layout.layout_group_pile_avert, this);
        ButterKnife.bind(view);
    }

    /**
     * Uses the default style and the "normal" tail. That tail matches neither "more" nor "add", so
     * no extra icon is added.
     */
    public void setAvertImages(List<String> avertUrl) {
        setAvertImages(avertUrl, VISIBLE_COUNT, "normal", "");
    }
    /**
     * removeAllViews drops the earlier avatars, so repeated calls replace the pile instead of
     * adding to it. avertUrl must not be null. An empty list leaves only the tail icon, if there
     * is one. A tail of "more" or "add" appends one fixed icon after the avatars.
     */
    public void setAvertImages(List<String> avertUrl, int visibleCount, String tail, String style) {
        pileView.removeAllViews();
        if (TextUtils.equals("order", style)) {
            // Set before the children are added. PileView reads this value on its next measure and
            // layout pass and subtracts it between neighbours, which produces the overlap.
            pileView.horizontalSpacing = CommonUtil.dip2px(context, 10.0F);
            for (int i = 0; i < avertUrl.size(); i++) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                View view = layoutInflater.inflate(R.layout.item_round_avert, pileView, false);
                CircleImageView avert = (CircleImageView) view.findViewById(R.id.circle_iamge);
                ((RequestBuilder) ((RequestBuilder) Glide.with(MyApplication.mContext).load(avertUrl.get(i)).error(R.mipmap.img_empty_course_type))
                        .placeholder(R.mipmap.img_empty_course_type)).into(avert);
                ImageView leader = (ImageView) view.findViewById(R.id.ic_leader);
                // Only the first avatar shows the leader badge. The others use GONE, so the badge
                // takes no space in those items.
                if (i == 0) {
                    leader.setVisibility(VISIBLE);
                } else {
                    leader.setVisibility(GONE);
                }
                pileView.addView(view);
            }

            // The tail item reuses the avatar layout with a fixed resource image and no Glide
            // request. Its leader badge is left as the layout declares it.
            if (TextUtils.equals("more", tail)) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                View view = layoutInflater.inflate(R.layout.item_round_avert, pileView, false);
                CircleImageView avert = (CircleImageView) view.findViewById(R.id.circle_iamge);
                avert.setImageResource(R.mipmap.img_more_small);
                pileView.addView(view);
            } else if (TextUtils.equals("add", tail)) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                View view = layoutInflater.inflate(R.layout.item_round_avert, pileView, false);
                CircleImageView avert = (CircleImageView) view.findViewById(R.id.circle_iamge);
                avert.setImageResource(R.mipmap.img_unknown_small);
                pileView.addView(view);
            }
        } else {
            pileView.horizontalSpacing = CommonUtil.dip2px(context, 20.0F);
            for (int i = 0; i < avertUrl.size(); i++) {
                // In this style the inflated root is itself the CircleImageView, so no child
                // lookup is needed.
                CircleImageView avert = (CircleImageView) LayoutInflater.from(context).inflate(R.layout.item_group_round_avert, pileView, false);
                ((RequestBuilder) ((RequestBuilder) Glide.with(MyApplication.mContext).load(avertUrl.get(i)).error(R.mipmap.img_empty_course_type))
                        .placeholder(R.mipmap.img_empty_course_type)).into(avert);
                pileView.addView(avert);
            }
            if (TextUtils.equals("more", tail)) {
                CircleImageView avert = (CircleImageView) LayoutInflater.from(context).inflate(R.layout.item_group_round_avert, pileView, false);
                avert.setImageResource(R.mipmap.img_more);
                pileView.addView(avert);
            } else if (TextUtils.equals("add", tail)) {
                CircleImageView avert = (CircleImageView) LayoutInflater.from(context).inflate(R.layout.item_group_round_avert, pileView, false);
                avert.setImageResource(R.mipmap.question);
                pileView.addView(avert);
            }
        }
    }
}
