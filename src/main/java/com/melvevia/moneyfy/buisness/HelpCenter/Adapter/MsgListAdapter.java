/*
 * Turns each ComplaintMsgList into a row showing its subject, its message and its date, the date
 * passed through Utility.formatedDate. The adapter holds the caller's list without copying it, so
 * the owning screen edits that list and then calls a notify method for the rows to refresh.
 */
package com.melvevia.moneyfy.buisness.HelpCenter.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Api.Object.ComplaintMsgList;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.util.List;

/** Rows of the inbox and outbox: subject, message and date. */
public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.MyViewHolder> {
    /**
     * The caller's list itself; getItemCount always reports its current size.
     */
    private List<ComplaintMsgList> mList;
    Utility mUtility = new Utility();

    public MsgListAdapter(List<ComplaintMsgList> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_msg_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Read straight from the shared list, so every position must hold a non-null message.
        ComplaintMsgList msg = mList.get(position);
        holder.subjectTv.setText(msg.getSubject());
        holder.messageTv.setText(msg.getMessage());
        holder.dateTv.setText(mUtility.formatedDate(msg.getDate()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the three TextViews once per inflated row, so rebinding a recycled row only sets
     * text.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView subjectTv, messageTv, dateTv;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            subjectTv = itemView.findViewById(R.id.subjectTv);
            messageTv = itemView.findViewById(R.id.messageTv);
            dateTv = itemView.findViewById(R.id.dateTv);
        }
    }
}
