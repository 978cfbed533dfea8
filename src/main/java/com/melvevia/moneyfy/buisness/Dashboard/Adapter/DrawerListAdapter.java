/*
 * Shows a two-level menu as one flat list: group rows, with the items of at most one open group
 * placed right after it. expandedGroup is the only state. Counting and binding both derive from it
 * which row is a group and which is a child, and each change redraws the whole list.
 */
package com.melvevia.moneyfy.buisness.Dashboard.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Dashboard.Model.DrawerListData;
import com.melvevia.moneyfy.buisness.R;

import java.util.ArrayList;

/**
 * The drawer's groups; a tapped group opens or closes its items, and a tapped item passes its id
 * to the listener as childPosition.
 */
public class DrawerListAdapter extends RecyclerView.Adapter<DrawerListAdapter.ViewHolder> {

    /**
     * childPosition carries the item's own id, not its index in the group; groupPosition is the
     * group's index.
     */
    public interface ClickListner {
        void onItemClick(int groupPosition, int childPosition, String title, View childView);
    }

    private final Context mContext;
    private final ArrayList<DrawerListData> mGroups;
    /**
     * -1 means no group is open; any other value is an index into mGroups.
     */
    private int expandedGroup = -1;
    private ClickListner mListener;

    public DrawerListAdapter(Context context, ArrayList<DrawerListData> groups) {
        this.mContext = context;
        this.mGroups = groups;
    }

    public void setOnSubListItemClickListener(ClickListner listener) {
        this.mListener = listener;
    }

    /**
     * Closes whichever group is open and redraws the list.
     */
    public void collapseList() {
        expandedGroup = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count is the groups plus the open group's items; seven groups with the first one
        // open, holding six items, give 13 rows.
        return mGroups.size() + (expandedGroup >= 0 ? mGroups.get(expandedGroup).getSubList().size() : 0);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_drawer_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int childCount = expandedGroup >= 0 ? mGroups.get(expandedGroup).getSubList().size() : 0;
        // The rows just after the open group are its children; with group 2 open and holding 3
        // items, rows 3 to 5 are children.
        if (expandedGroup >= 0 && position > expandedGroup && position <= expandedGroup + childCount) {
            int groupPosition = expandedGroup;
            DrawerListData child = mGroups.get(groupPosition).getSubList().get(position - groupPosition - 1);
            holder.title.setText(child.getTitle());
            // Padding is set on both branches because a holder is reused for children and groups
            // alike; the wider left padding indents the children.
            holder.title.setPadding(64, 24, 16, 24);
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(groupPosition, child.getId(), child.getTitle(), v);
                }
            });
        } else {
            // Groups after the open one shift down by its item count, so in the same example row 6
            // maps back to group 3.
            int groupPosition = expandedGroup >= 0 && position > expandedGroup ? position - childCount : position;
            holder.title.setText(mGroups.get(groupPosition).getTitle());
            holder.title.setPadding(24, 24, 16, 24);
            holder.itemView.setOnClickListener(v -> {
                // Tapping the open group closes it; tapping another group opens that one and
                // closes the first.
                expandedGroup = expandedGroup == groupPosition ? -1 : groupPosition;
                notifyDataSetChanged();
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
