/*
 * Shows a centered dialog with the details of one group-buy team. The member whose memberType is 1
 * fills the header with avatar, nickname and start time, and every other member goes into
 * otherMembers, which a RecyclerView lists. All layout decisions happen once, in initViews, which
 * the constructor calls after the views are bound; nothing is refreshed later. The adapter reads
 * otherMembers directly, so that list must be filled before the adapter is attached, as initViews
 * does.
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
import com.bumptech.glide.RequestBuilder;
import com.valrevo.educlient.R;
import com.valrevo.educlient.bean.home.course.GroupResultBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupPeopleDialog extends Dialog {

    private Context context;

    private GroupResultBean.Groupon groupon;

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




    /**
     * Compared with add in initViews; that value hides the member list.
     */
    private String mode;
    private String source;
    //团成员数组
    private List<GroupResultBean.GroupMembers> members;
    /**
     * Team size from the groupon. It is compared with the count of non-header members to decide
     * whether tv_title shows.
     */
    private int memberNumber;
    /**
     * Members other than the header one, kept in the order of members; this is the adapter's only
     * data source.
     */
    private List<GroupResultBean.GroupMembers> otherMembers = new ArrayList<>();
    private GroupResultBean.GroupMembers leader;

    public GroupPeopleDialog(@NonNull Context context, int themeResId, GroupResultBean.Groupon groupon, String mode, String source) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.group_people_dialog);
        ButterKnife.bind(this);

        this.context = context;
        this.groupon = groupon;
        this.mode = mode;
        this.source = source;

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        onWindowAttributesChanged(lp);

        initViews();
    }

    private void initViews() {

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        // With a null groupon, or with no members, the views keep the layout's defaults.
        if (groupon != null) {

            members = groupon.getGrouponMembers();
            memberNumber = groupon.getMemberNumber();

            otherMembers.clear();

            if (members != null && members.size() > 0) {

                for (int i = 0; i < members.size(); i++) {

                    // If several members have type 1, each one overwrites the header, and the last
                    // one stays shown.
                    if (members.get(i).getMemberType() == 1) {

                        leader = members.get(i);

                        //地址为空加载默认头像
                        if (TextUtils.isEmpty(leader.getPortraitAddress())) {
                            // An empty or null portrait address shows the default image with no
                            // network load. Otherwise Glide shows that same image while loading
                            // and on error.
                            civ_icon.setImageResource(R.mipmap.img_empty_course_type);
                        } else {
                            ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(leader.getPortraitAddress())
                                    .error(R.mipmap.img_empty_course_type))
                                    .placeholder(R.mipmap.img_empty_course_type)).into(civ_icon);
                        }

                        tv_name.setText(leader.getNickName());
                        tv_time.setText(leader.getCreateTime() + " 发起拼团");

                    } else {

                        otherMembers.add(members.get(i));
                    }
                }

                // tv_title is hidden only when the non-header count equals memberNumber exactly.
                // For example, memberNumber 3 with 3 others hides it, while 2 others show it.
                if (otherMembers.size() == memberNumber) {

                    tv_title.setVisibility(View.GONE);

                } else {

                    tv_title.setVisibility(View.VISIBLE);
                }

                if (otherMembers != null && otherMembers.size() > 0) {

                    // In add mode the list area stays hidden even when other members exist; in any
                    // other mode the adapter is attached.
                    if (TextUtils.equals("add", mode)) {

                        ll_people_layout.setVisibility(View.GONE);
                    } else {

                        ll_people_layout.setVisibility(View.VISIBLE);

                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

                        rv_people.setLayoutManager(layoutManager);

                        GroupPeopleAdapter adapter = new GroupPeopleAdapter();
                        rv_people.setAdapter(adapter);
                    }
                } else {

                    // With no other members the list area is hidden.
                    ll_people_layout.setVisibility(View.GONE);
                }


            }

        }


    }

    /**
     * Binds the rows of otherMembers and keeps no list of its own.
     */
    class GroupPeopleAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            bindItem((GroupHolder) holder, position);

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateItem(parent, viewType);
        }


        public void bindItem(@NonNull GroupHolder holder, int position) {

            GroupResultBean.GroupMembers groupMembers = otherMembers.get(position);

            //地址为空加载默认头像
            if (TextUtils.isEmpty(groupMembers.getPortraitAddress())) {
                holder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
            } else {
                ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(groupMembers.getPortraitAddress())
                        .error(R.mipmap.img_empty_course_type))
                        .placeholder(R.mipmap.img_empty_course_type)).into(holder.civ_icon);
            }

            holder.tv_name.setText(groupMembers.getNickName());
            holder.tv_time.setText(groupMembers.getCreateTime() + " 拼单");

            // The divider is hidden under the last row and shown under every other row. It is set
            // both ways because holders are reused.
            if (position == otherMembers.size() - 1) {

                holder.view_line.setVisibility(View.GONE);
            } else {

                holder.view_line.setVisibility(View.VISIBLE);
            }


        }


        @Override
        public int getItemCount() {

            // Size of the shared list at the time of the call.
            return otherMembers.size();
        }

        @NonNull
        public GroupHolder inflateItem(@NonNull ViewGroup parent, int viewType) {

            // Inflating with parent and false gives the row the RecyclerView's layout params
            // without adding it to the parent, which the RecyclerView does itself.
            View itemView = LayoutInflater.from(context).inflate(R.layout.group_people_item,parent,false);

           return new GroupHolder(itemView);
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
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
