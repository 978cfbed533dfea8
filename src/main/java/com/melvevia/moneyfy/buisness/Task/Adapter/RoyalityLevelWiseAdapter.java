/*
 * Shows one row per royalty level, with the level number, its total and its income formatted after
 * the rupees string. Only level-1 rows show an arrow and open FirstLevelUserActivity when tapped;
 * taps on other levels do nothing.
 */
package com.melvevia.moneyfy.buisness.Task.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Api.Object.RoyalityLevelWiseData;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Task.Activity.FirstLevelUserActivity;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.util.List;

public class RoyalityLevelWiseAdapter extends RecyclerView.Adapter<RoyalityLevelWiseAdapter.MyViewHolder> {
    private List<RoyalityLevelWiseData> mLists;
    private Context mContext;
    private ClickListner mClickListner;


    public RoyalityLevelWiseAdapter(Context context, List<RoyalityLevelWiseData> lists) {
        this.mLists = lists;
        this.mContext = context;
    }

    public RoyalityLevelWiseAdapter.MyViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        return new RoyalityLevelWiseAdapter.MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_royality_level_wise, viewGroup, false));
    }

    public void onBindViewHolder(final RoyalityLevelWiseAdapter.MyViewHolder holder, final int i) {
        final RoyalityLevelWiseData pojoLevelWise = this.mLists.get(i);
        // Concatenating with "" turns the numbers into text before setText.
        holder.level.setText("" + pojoLevelWise.getLevelcount());
        holder.active.setText("" + pojoLevelWise.getTotal());

        // The income is turned into a string, formatted by Utility.formatedAmount, and put after
        // the rupees resource and a space.
        holder.income.setText(mContext.getResources().getString(R.string.rupees) + " " + new Utility().formatedAmount("" +pojoLevelWise.getIncome()));

        // Visibility is set in both branches, so a holder recycled from a level-1 row does not
        // keep its arrow.
        if (pojoLevelWise.getLevelcount() == 1)
            holder.arrow.setVisibility(View.VISIBLE);
        else
            holder.arrow.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(v -> {
            if (pojoLevelWise.getLevelcount() == 1) {
                // FLAG_ACTIVITY_SINGLE_TOP reuses FirstLevelUserActivity when it is already on
                // top, so repeated taps do not stack copies.
                mContext.startActivity(new Intent(mContext, FirstLevelUserActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    public void setOnSubListItemClickListener(ClickListner listener) {
        mClickListner = listener;
    }

    public interface ClickListner {
        void onItemClick(final int i, final int firstPos, final String status, final View rootView);
    }

    /**
     * Views are looked up once per holder; onBindViewHolder only changes their text and
     * visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView level;
        private AppCompatTextView active;
        private AppCompatTextView income;
        View arrow;
        View itemView;
        public MyViewHolder(final View view) {
            super(view);
            this.itemView = view;
            level = view.findViewById(R.id.level);
            income = view.findViewById(R.id.income);
            active = view.findViewById(R.id.active);
            arrow = view.findViewById(R.id.arrow);
        }
    }
}
