/*
 * Shows a centred dialog that lists the members of a group purchase. setupViews splits the given
 * members once. The member with type 1 fills the header row, and all others go into otherMembers.
 * GroupPeopleAdapter then renders otherMembers row by row in the RecyclerView. The mode string
 * decides whether that list appears; in "add" mode only the header is shown.
 */
package com.valrevo.educlient.dialog.home;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.bean.home.course.OrderDetail;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class OrderPeopleDialog extends Dialog {
    /**
     * Filled only by setupViews and read live by the adapter, so it must be complete before the
     * adapter is attached.
     */
    private List<OrderDetail.GroupMembers> otherMembers = new ArrayList<>();
    /**
     * Kept exactly as passed in; when it is null or empty no header or list is filled.
     */
    private List<OrderDetail.GroupMembers> allMembers;
    private OrderDetail.GroupMembers leader;
    private Context context;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.civ_icon)
    CircleImageView civ_icon;
    @BindView(R.id.ll_people_layout)
    LinearLayout ll_people_layout;
    @BindView(R.id.rv_people)
    RecyclerView rv_people;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    private int count;
    private String mode;

    /**
     * The window feature is requested before setContentView, binding follows it, and setupViews
     * runs last because it uses the bound views.
     */
    public OrderPeopleDialog(@NonNull Context context, int themeResId, List<OrderDetail.GroupMembers> members,int count,String mode) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.group_people_dialog);
        ButterKnife.bind(this);
        this.context = context;
        this.allMembers = members;
        this.count = count;
        this.mode = mode;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        onWindowAttributesChanged(lp);
        setupViews();
    }

    private void setupViews() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Starts the split from an empty list, so members are never counted twice.
        otherMembers.clear();
        // With a null or empty list nothing below runs, so the header and the list keep whatever
        // the layout defines.
        if (allMembers != null && allMembers.size() > 0) {
            for (int i = 0; i < allMembers.size(); i++) {
                // member type 1 is the one who started the group
                if (allMembers.get(i).getMemberType() == 1) {
                    // If more than one member has type 1, each overwrites the header in turn and
                    // the last one stays visible.
                    leader = allMembers.get(i);
                    // A null or empty portrait address shows the default image at once; otherwise
                    // Glide shows that image while loading and again if the load fails.
                    if (TextUtils.isEmpty(leader.getPortraitAddress())) {
                        civ_icon.setImageResource(R.mipmap.img_empty_course_type);
                    }else {
                        Glide.with(getContext())
                                .load(leader.getPortraitAddress())
                                .error(R.mipmap.img_empty_course_type)
                                .placeholder(R.mipmap.img_empty_course_type)
                                .into(civ_icon);
                    }
                    tv_name.setText(leader.getNickName());
                    tv_time.setText(leader.getCreateTime()+" 发起拼团");
                } else {
                    otherMembers.add(allMembers.get(i));
                }
            }
            if (otherMembers != null && otherMembers.size() > 0) {
                // in "add" mode the list of the other members stays hidden
                if (TextUtils.equals("add", mode)) {
                    ll_people_layout.setVisibility(View.GONE);
                }else {
                    ll_people_layout.setVisibility(View.VISIBLE);
                    // The adapter is created only here, after otherMembers is complete.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    rv_people.setLayoutManager(layoutManager);
                    GroupPeopleAdapter groupPeopleAdapter = new GroupPeopleAdapter();
                    rv_people.setAdapter(groupPeopleAdapter);
                }
            }else {
                // A group with only a leader hides the list.
                ll_people_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inner, non-static class, so it reads the dialog's otherMembers, context and getContext
     * directly.
     */
    class GroupPeopleAdapter extends RecyclerView.Adapter<GroupPeopleAdapter.GroupHolder> {
        @NonNull
        @Override
        public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createGroupHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
            bindGroupHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return otherMembers.size();
        }

        class GroupHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.civ_icon)
            CircleImageView civ_icon;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.view_line)
            View view_line;
            public GroupHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @NonNull
        public GroupHolder createGroupHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against parent without attaching gives the row the RecyclerView's layout
            // params; the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.group_people_item, parent, false);
            return new GroupHolder(view);
        }

        public void bindGroupHolder(@NonNull GroupHolder holder, int position) {
            OrderDetail.GroupMembers member = otherMembers.get(position);
            if (TextUtils.isEmpty(member.getPortraitAddress())) {
                holder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
            }else {
                Glide.with(getContext())
                        .load(member.getPortraitAddress())
                        .error(R.mipmap.img_empty_course_type)
                        .placeholder(R.mipmap.img_empty_course_type)
                        .into(holder.civ_icon);
            }
            holder.tv_name.setText(member.getNickName());
            holder.tv_time.setText(member.getCreateTime()+" 拼单");
            // The divider is hidden under the last row only; with three members, position 2 has no
            // line. VISIBLE is set explicitly because holders are reused and may still carry a
            // hidden line from an earlier position.
            if (position == otherMembers.size()-1) {
                holder.view_line.setVisibility(View.GONE);
            }else {
                holder.view_line.setVisibility(View.VISIBLE);
            }
        }
    }


}
