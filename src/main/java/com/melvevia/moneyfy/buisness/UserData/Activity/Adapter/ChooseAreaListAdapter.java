/*
 * Lists plain strings as radio-button rows in a RecyclerView and reports taps to a listener the
 * caller supplies. A row shows checked when its position equals the stored selected position, or
 * when its text matches the preselected text ignoring case; that text is used up on its first
 * match. A tap stores the tapped position, redraws every row so the previous choice unchecks, then
 * notifies the listener.
 */
package com.melvevia.moneyfy.buisness.UserData.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.R;

import java.util.List;

public class ChooseAreaListAdapter extends RecyclerView.Adapter<ChooseAreaListAdapter.MyViewHolder>  {
    private List<String> mList;
    /**
     * Static, so constructing another adapter replaces the listener that taps on every instance
     * call.
     */
    private static ClickListner mClickListner;
    /**
     * -1 means no row is selected yet.
     */
    int selectdPosition = -1;
    Context context;
    String selectedText;

    public ChooseAreaListAdapter(Context context, List<String> mList, String text, ChooseAreaListAdapter.ClickListner itemClickListner) {
        this.mList = mList;
        this.context = context;
        this.selectedText = text;
        this.mClickListner = itemClickListner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_choose_area, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChooseAreaListAdapter.MyViewHolder holder, int position) {
        String data = mList.get(position);
        holder.value.setText(data);

        if (selectdPosition != -1 && position == selectdPosition) {
            holder.value.setChecked(true);
        } else {
            holder.value.setChecked(false);
        }

        // The constructor's text must not be null, or this throws. Clearing it after the first
        // match means the preselection applies once, and later binds follow taps only.
        if (selectedText.equalsIgnoreCase(data)){
            holder.value.setChecked(true);
            selectedText = "";
            selectdPosition = position;
        }
        holder.value.setOnClickListener(v -> {
            if (null != mClickListner) {
                selectdPosition = position;
                // Rebinds all rows, which unchecks whichever row held the old position.
                notifyDataSetChanged();
                mClickListner.onItemClick(position, data, v);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RadioButton value;
        public MyViewHolder(View itemView) {
            super(itemView);
            value = itemView.findViewById(R.id.radioBtn);
        }
    }

    public interface ClickListner {
        void onItemClick(int position, String text, View v);
    }
}
