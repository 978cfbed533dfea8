/*
 * Flattens a list of ExtraTaskList groups into one RecyclerView, where each group takes a title
 * row followed by its task rows. Row count, view type and binding all walk the groups in the same
 * order. getItemCount, getItemViewType and onBindViewHolder each subtract a group's one title plus
 * its task count from the position until the position falls inside a group. The context must be an
 * EarnExtraActivity, because task rows cast it to place a banner and to open the task dialog.
 */
package com.melvevia.moneyfy.buisness.Task.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvevia.moneyfy.buisness.Api.Object.ExtraTaskList;
import com.melvevia.moneyfy.buisness.Api.Object.TaskList;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Task.Activity.EarnExtraActivity;
import com.melvevia.moneyfy.buisness.Utils.MyApplication;

import java.util.Collections;
import java.util.List;

/**
 * Lists each extra-task group as a title row followed by one row per task. Tapping a task opens
 * the host's task dialog with the group's id as the task type.
 */
public class ExtraTaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder; any type other
     * than TITLE inflates a task row.
     */
    private static final int TITLE = 0, TASK = 1;
    /**
     * Kept by reference with no copy, so changes the owner makes appear after a notify call.
     */
    private List<ExtraTaskList> mList;
    private Context mContext;

    public ExtraTaskListAdapter(Context context, List<ExtraTaskList> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TITLE) {
            return new TitleHolder(inflater.inflate(R.layout.adapter_extra_task_title, parent, false));
        }
        return new TaskHolder(inflater.inflate(R.layout.adapter_earn_extra, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Walks the groups in order, stepping past each title and its tasks. For example, groups
        // of 2, 0 and 1 tasks give the rows title, task, task, title, title, task. Position 5 goes
        // 4, 2, 1, 0 and ends at the first task of the third group.
        for (ExtraTaskList group : mList) {
            if (position == 0) {
                ((TitleHolder) holder).title.setText(group.getTitle());
                ((TitleHolder) holder).subtitle.setText(group.getSubtitle());
                return;
            }
            // Steps past the group's title row, so the position now indexes into its tasks.
            position--;
            if (position < tasks(group).size()) {
                // The group's id is passed along as the task type for the dialog.
                bindTask((TaskHolder) holder, tasks(group).get(position), group.getId());
                return;
            }
            position -= tasks(group).size();
        }
    }

    private void bindTask(TaskHolder holder, TaskList taskList, String typeId) {
        holder.appName.setText(taskList.getAppName());
        holder.appDetailText.setText(taskList.getAppType());
        holder.shortdescription.setText(taskList.getShortDesc());
        // The amount is prefixed with the rupees string resource and a space.
        holder.amount.setText(mContext.getString(R.string.rupees) + " " + taskList.getAmount());
        Glide.with(mContext).load(taskList.getImage()).apply(MyApplication.optionsRectangleImage).into(holder.image);
        Glide.with(mContext).load(taskList.getIconImage()).apply(MyApplication.optionsSquareImage).into(holder.icon);

        ((EarnExtraActivity) mContext).setAdapterBanner(holder.adContainer, holder.adParentView);

        // Both this listener and the banner call above cast the context to EarnExtraActivity, so
        // any other host throws ClassCastException when a task row binds.
        holder.itemView.setOnClickListener(v -> ((EarnExtraActivity) mContext).showAppDetailDialog(taskList, typeId));
    }

    @Override
    public int getItemViewType(int position) {
        for (ExtraTaskList group : mList) {
            // Position 0 of the remaining rows is the current group's title.
            if (position == 0) {
                return TITLE;
            }
            // Drops the whole group; a negative result means the position lay inside its tasks.
            // With groups of 2, 0 and 1 tasks, position 4 goes 4 to 1 to 0, and the third group
            // then returns TITLE.
            position -= 1 + tasks(group).size();
            if (position < 0) {
                return TASK;
            }
        }
        // Reached only for positions at or beyond getItemCount.
        return TASK;
    }

    @Override
    public int getItemCount() {
        // Each group contributes one title plus its tasks; groups of 2, 0 and 1 tasks give 3 + 1 +
        // 2 = 6 rows.
        int count = 0;
        for (ExtraTaskList group : mList) {
            count += 1 + tasks(group).size();
        }
        return count;
    }

    /** The group's tasks; the list is null when the server sends none. */
    private static List<TaskList> tasks(ExtraTaskList group) {
        // Treating null as empty means a group with no tasks still shows its title row.
        return group.getTaskList() == null ? Collections.emptyList() : group.getTaskList();
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        AppCompatTextView title, subtitle;

        TitleHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subtitle);
        }
    }

    static class TaskHolder extends RecyclerView.ViewHolder {
        AppCompatImageView image, icon;
        AppCompatTextView appName, appDetailText, shortdescription, amount;
        RelativeLayout adContainer;
        CardView adParentView;

        TaskHolder(View view) {
            super(view);
            adParentView = view.findViewById(R.id.adView);
            adContainer = view.findViewById(R.id.adContainer);
            image = view.findViewById(R.id.image);
            icon = view.findViewById(R.id.icon);
            appName = view.findViewById(R.id.appName);
            appDetailText = view.findViewById(R.id.appDetailText);
            shortdescription = view.findViewById(R.id.shortdescription);
            amount = view.findViewById(R.id.amount);
        }
    }
}
