/*
 * Shows a staff member's education history in a RecyclerView, one row per StaffInfo.EduExpInfo.
 * createHolder inflates each row, and the holder's views are filled by ButterKnife. bindHolder
 * then writes the school name and a start-end time span. The list is held by reference, so the
 * count follows its current size.
 */
package com.valrevo.educlient.adapter.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.educlient.R;
import com.valrevo.educlient.bean.organization.StaffInfo;

import java.util.List;

public class ExperienceAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<StaffInfo.EduExpInfo> experiences;

    public ExperienceAdapter(Context context, List<StaffInfo.EduExpInfo> experiences) {
        this.context = context;
        this.experiences = experiences;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public ExperienceHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is given so layout attributes on the item's root view are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.experience_item, parent, false);
        ExperienceHolder mHolder = new ExperienceHolder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ExperienceHolder instances.
        bindHolder((ExperienceHolder) holder, position);
    }

    public void bindHolder(@NonNull ExperienceHolder holder, int position) {
        holder.tv_school.setText(experiences.get(position).getSchool());
        // For an entrance time of 2015 and a graduation time of 2019 the text is "2015-2019"; a
        // null value would appear as the word "null".
        holder.tv_time.setText(experiences.get(position).getEntranceTime() + "-" + experiences.get(position).getGraduationTime());
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return experiences.size();
    }

    class ExperienceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_school)
        TextView tv_school;

        @BindView(R.id.tv_time)
        TextView tv_time;

        public ExperienceHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the two @BindView fields, which are package-private so the
            // binder can assign them.
            ButterKnife.bind(this, itemView);
        }

    }
}
