/*
 * Turns a list of ledger entries into RecyclerView rows. getItemViewType picks a layout per
 * position: a null entry gets the loader layout and any other entry gets the ledger layout.
 * onCreateViewHolder inflates the chosen layout, and onBindViewHolder fills only ledger rows. The
 * list is kept as the very instance the caller passed in, so the caller adds or removes entries,
 * including a null footer, and then notifies the adapter.
 */
package com.melvevia.moneyfy.buisness.Reports.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Api.Object.AccountLedgerReport;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.util.List;

/**
 * Rows of the account ledger and income reports: date, description, the credit or the debit, and
 * the balance when the row has one. A null entry is drawn as a loading row.
 */
public class AccountLedgerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * The caller's own list, not a copy; changes made by the caller show up after the caller sends
     * a notify call.
     */
    private List<AccountLedgerReport> mList;
    Utility mUtility = new Utility();

    public AccountLedgerAdapter(List<AccountLedgerReport> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            // An anonymous holder is enough because the loading row has nothing to bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loader_view, parent, false)) {};
        }
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_account_ledger, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            AccountLedgerReport report = mList.get(position);
            viewHolder.dateTv.setText(mUtility.formatedDate(report.getDate()));
            viewHolder.descriptionTv.setText(report.getDescription());
            // A row is a credit unless it has a debit.
            if (Double.parseDouble(report.getDebit()) != 0) {
                // A debit such as "0" or "0.00" parses to 0, so that row takes the credit branch
                // below and shows the credit amount.
                viewHolder.amountTv.setText("Debit - ₹ " + mUtility.formatedAmount(report.getDebit()));
            } else {
                viewHolder.amountTv.setText("Credit + ₹ " + mUtility.formatedAmount(report.getCredit()));
            }
            // Visibility is set in both branches because a recycled holder may arrive with the
            // balance view hidden by an earlier row.
            if (report.getBalance() == null) {
                viewHolder.balanceTv.setVisibility(View.GONE);
            } else {
                viewHolder.balanceTv.setVisibility(View.VISIBLE);
                viewHolder.balanceTv.setText("Balance ₹ " + mUtility.formatedAmount(report.getBalance()));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading footer the caller appends while a page loads.
        return mList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView dateTv, descriptionTv, amountTv, balanceTv;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            dateTv = itemView.findViewById(R.id.dateTv);
            descriptionTv = itemView.findViewById(R.id.descriptionTv);
            amountTv = itemView.findViewById(R.id.amountTv);
            balanceTv = itemView.findViewById(R.id.balanceTv);
        }
    }
}
