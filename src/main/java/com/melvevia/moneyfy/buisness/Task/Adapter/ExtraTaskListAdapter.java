package com.melvevia.moneyfy.buisness.Task.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Api.Object.ExtraTaskList;

import java.util.List;

/**
 * Not yet joined: the tasks issue fills this adapter.
 */
public class ExtraTaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ExtraTaskListAdapter(Context context, List<ExtraTaskList> list) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
