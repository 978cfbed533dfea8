/*
 * Reads the notification reply stored as JSON in AppPreferences under the notification_data key,
 * parses it with Gson and lists its entries through an inline adapter. Unread rows get a bold
 * title. A tap calls back into the hosting DashboardActivity, first to lower the unread count when
 * the item was unread and then with the row position, and closes the dialog. Nothing here writes
 * the stored JSON or changes an item's read flag.
 */
package com.melvevia.moneyfy.buisness.Notifications.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvevia.moneyfy.buisness.Api.Object.NotificationList;
import com.melvevia.moneyfy.buisness.Api.Response.NotificationListResponse;
import com.melvevia.moneyfy.buisness.Dashboard.Activity.DashboardActivity;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the notifications stored by DashboardActivity; a tap marks one read and opens it.
 */
public class NotificationFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        AppPreferences appPreferences = new AppPreferences(requireContext());
        // Gson returns null for null JSON input, so a missing saved value ends up as an empty list
        // below instead of failing.
        NotificationListResponse response = new Gson().fromJson(appPreferences.get(getString(R.string.notification_data)),
                NotificationListResponse.class);
        // A missing reply and a missing list both become an empty list, which shows the no-data
        // view and gives the adapter zero rows.
        List<NotificationList> list = response != null && response.getNotificationList() != null
                ? response.getNotificationList() : new ArrayList<>();
        view.findViewById(R.id.noDataView).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps the list read once in onCreateView and is never refreshed, so newer
        // stored data appears only when the view is built again.
        recyclerView.setAdapter(new RecyclerView.Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification_list, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                NotificationList notification = list.get(position);
                holder.title.setText(notification.getTitle());
                // The style is set in both cases so that a recycled row does not keep the bold
                // title of an earlier unread item.
                holder.title.setTypeface(null, notification.isRead() ? Typeface.NORMAL : Typeface.BOLD);
                holder.message.setText(notification.getMessage());
                holder.date.setText(notification.getPostDate());
                holder.itemView.setOnClickListener(v -> {
                    // The host must be DashboardActivity; any other host makes this cast throw on
                    // tap.
                    DashboardActivity activity = (DashboardActivity) requireActivity();
                    if (!notification.isRead()) {
                        // Only unread items lower the count, so tapping an already read one leaves
                        // it unchanged.
                        activity.setNotificationCount(true);
                    }
                    // The position is read at click time, so it is the row's current position
                    // rather than the one captured at bind.
                    activity.setNotificationData(holder.getAdapterPosition());
                    // Dismissed last so that requireActivity above still finds the host.
                    dismiss();
                });
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
        return view;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, message, date;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            message = itemView.findViewById(R.id.message);
            date = itemView.findViewById(R.id.date);
        }
    }
}
