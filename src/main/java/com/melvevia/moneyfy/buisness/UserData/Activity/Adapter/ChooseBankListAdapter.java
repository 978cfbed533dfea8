/*
 * Lists Banks by name as radio-button rows and narrows them by a search string matched against
 * bank name or short code. mList keeps every bank while mListFilter holds the rows shown; both
 * start as the same list, and the filter replaces mListFilter when its result is published. A row
 * is checked by stored position or by a one-time case-insensitive match on the preselected name. A
 * tap hands the bank's id and name, not its row position, to the listener.
 */
package com.melvevia.moneyfy.buisness.UserData.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Api.Object.Banks;
import com.melvevia.moneyfy.buisness.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseBankListAdapter extends RecyclerView.Adapter<ChooseBankListAdapter.MyViewHolder> implements Filterable {
    /**
     * Rows are drawn only from mListFilter; getItemCount and onBindViewHolder never read mList.
     */
    private List<Banks> mList, mListFilter;
    String selectedText;
    int selectdPosition = -1;
    /**
     * Static, so the listener from the most recently constructed adapter receives taps from every
     * instance.
     */
    private static ClickListner mClickListner;
    Context context;

    public ChooseBankListAdapter(Context context, List<Banks> mList, String text, ChooseBankListAdapter.ClickListner itemClickListner) {
        this.mList = mList;
        this.selectedText = text;
        this.mListFilter = mList;
        this.context = context;
        mClickListner = itemClickListner;
    }

    @Override
    public ChooseBankListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_choose_area, parent, false);
        return new ChooseBankListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChooseBankListAdapter.MyViewHolder holder, int position) {
        Banks data = mListFilter.get(position);
        holder.value.setText(data.getBankName());

        if (selectdPosition != -1 && position == selectdPosition) {
            holder.value.setChecked(true);
        } else {
            holder.value.setChecked(false);
        }

        // The preselected name must not be null. It is matched against rows as they bind from the
        // filtered list and cleared once matched, so it is not reapplied after later filtering.
        if (selectedText.equalsIgnoreCase(data.getBankName())) {
            holder.value.setChecked(true);
            selectedText = "";
            selectdPosition = position;
        }

        holder.value.setOnClickListener(v -> {
            if (null != mClickListner) {
                // Stores a position in the filtered list, not a bank; publishResults drops it
                // when that list changes.
                selectdPosition = position;
                notifyDataSetChanged();
                mClickListner.onItemClick(data.getBankId(), data.getBankName(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListFilter.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The constraint must not be null, since toString is called on it.
                String charString = constraint.toString();
                // An empty query restores the full list. Runs on a worker thread: the result is
                // built here and shown by publishResults.
                List<Banks> filteredList;
                if (charString.isEmpty()) {
                    filteredList = mList;
                } else {
                    filteredList = new ArrayList<>();
                    for (Banks bank : mList) {
                        // Case-insensitive substring match on either field, so both must be
                        // non-null. Example: query "Ab" lowercases to "ab" and keeps a bank whose
                        // short code is "XABC", since "xabc" contains "ab".
                        if (bank.getBankName().toLowerCase().contains(charString.toLowerCase()) ||
                                bank.getShortCode().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(bank);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Applies the filter result and redraws every row. The checked position belonged
                // to the previous list, where it could name another bank than in this one.
                selectdPosition = -1;
                // An empty query hands back mList itself, so this cast holds only when the
                // constructor was given an ArrayList.
                mListFilter = (ArrayList<Banks>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RadioButton value;

        public MyViewHolder(View itemView) {
            super(itemView);
            value = itemView.findViewById(R.id.radioBtn);
        }
    }

    public interface ClickListner {
        void onItemClick(int id, String name, View v);
    }
}
