/*
 * Binds a list of tiles into an item layout the caller chooses and reports taps to one listener.
 * Each tap passes the row's current adapter position and the tile's own id, so the listener can
 * act on the id whatever the tile's place in the list.
 */
package com.melvevia.moneyfy.buisness.Dashboard.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Dashboard.Model.HomeCategoryList;
import com.melvevia.moneyfy.buisness.R;

import java.util.ArrayList;

/**
 * The dashboard's tiles; a tap passes the tile's id as position.
 */
public class HomeCategoryListAdapter extends RecyclerView.Adapter<HomeCategoryListAdapter.ViewHolder> {

    /**
     * index is the row's position at the moment of the tap; position is the tile's id.
     */
    public interface OnItemClickListener {
        void onItemClick(int index, int position, View itemView);
    }

    private final Context mContext;
    private final ArrayList<HomeCategoryList> mList;
    /**
     * The item layout is a resource passed in, so the same adapter can draw tiles in different
     * layouts; it must contain views with the ids icon and title.
     */
    private final int mItemLayout;
    private OnItemClickListener mListener;

    public HomeCategoryListAdapter(Context context, ArrayList<HomeCategoryList> list, @LayoutRes int itemLayout) {
        this.mContext = context;
        this.mList = list;
        this.mItemLayout = itemLayout;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mItemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeCategoryList item = mList.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.title.setText(item.getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The item is the one bound to this holder, while getAdapterPosition is read at
                // click time and can be -1 (NO_POSITION) while a layout change is pending.
                mListener.onItemClick(holder.getAdapterPosition(), item.getId(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }
    }
}
