/*
 * Lists mandatory app tasks with a banner image, an icon, a name and a type. A tap on a row opens
 * the task's URL after its placeholders are filled with the user, device and task values. The user
 * ID and device ID are read from AppPreferences once, in the constructor, and reused for every
 * row. Each bind also casts mContext to MandatoryAppActivity so that activity can place a banner
 * in the row's ad views; any other Context throws ClassCastException there.
 */
package com.melvevia.moneyfy.buisness.Task.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvevia.moneyfy.buisness.Api.Object.TaskList;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Task.Activity.MandatoryAppActivity;
import com.melvevia.moneyfy.buisness.Utils.AppPreferences;
import com.melvevia.moneyfy.buisness.Utils.MyApplication;

import java.util.List;

public class MandatoryAppListAdapter extends RecyclerView.Adapter<MandatoryAppListAdapter.MyViewHolder> {
    private List<TaskList> mList;
    private Context mContext;
    private ClickListner mClickListner;
    /**
     * Both values are read only at construction, so an adapter that already exists does not see
     * later changes in preferences.
     */
    String userId;private CharSequence deviceId;

    public MandatoryAppListAdapter(Context context, List<TaskList> lists) {
        this.mList = lists;
        this.mContext = context;
        this.userId = new AppPreferences(context).get(context.getResources().getString(R.string.user_id));
        this.deviceId = new AppPreferences(context).get(context.getResources().getString(R.string.deviceId));
    }

    public MandatoryAppListAdapter.MyViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        return new MandatoryAppListAdapter.MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_earn_extra, viewGroup, false));
    }

    public void onBindViewHolder(final MandatoryAppListAdapter.MyViewHolder holder, final int i) {
        final TaskList taskList = this.mList.get(i);
        holder.appName.setText(taskList.getAppName());
        holder.appDetailText.setText(taskList.getAppType());
        Glide.with(this.mContext).load(taskList.getImage()).apply(MyApplication.optionsRectangleImage).into(holder.image);
        // thumbnail(0.6F) shows a smaller copy of the icon while the full image loads.
        Glide.with(this.mContext).load(taskList.getIconImage()).thumbnail(0.6F).apply(MyApplication.optionsSquareImage).into(holder.icon);

        ((MandatoryAppActivity) mContext).setAdapterBanner(holder.adContainer, holder.adParentView);

        // Placeholders are replaced at tap time, using the task captured at bind time.
        // String.replace changes every occurrence. Example: "u={USERID}&c={CLICKID}" with userId
        // "42" becomes "u=42&c=42". Both {DEVICEID} and {ANDROIDID} take the same deviceId.
        holder.itemView.setOnClickListener(v -> {
            String url = taskList.getuRL();
            if (url != null && !url.isEmpty()) {
                if (url.contains("{USERID}"))
                    url = url.replace("{USERID}", userId);
                if (url.contains("{CAMPAIGNID}"))
                    url = url.replace("{CAMPAIGNID}", taskList.getCampaignId());
                if (url.contains("{DEVICEID}"))
                    url = url.replace("{DEVICEID}",deviceId);
                if (url.contains("{ANDROIDID}"))
                    url = url.replace("{ANDROIDID}", deviceId);
                if (url.contains("{OFFERID}"))
                    url = url.replace("{OFFERID}", taskList.getOfferId());
                if (url.contains("{VENDORID}"))
                    url = url.replace("{VENDORID}", taskList.getVendorId());
                if (url.contains("{AMOUNT}"))
                    url = url.replace("{AMOUNT}", taskList.getAmount());
                if (url.contains("{CLICKID}"))
                    url = url.replace("{CLICKID}", userId);
            } else {
                // A task without a URL has no link to open.
                return;
            }
            // If no activity can view the URL, the same request is tried once more. A second
            // failure shows "App not found".
            try {
                // The URL scheme decides which app opens it; a market or http link goes to
                // whichever activity handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e1) {
                    Toast.makeText(mContext, "App not found", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnSubListItemClickListener(ClickListner listener) {
        this.mClickListner = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryName;
        private AppCompatImageView image;
        private AppCompatImageView icon;
        private AppCompatTextView appName;
        private AppCompatTextView appDetailText;
        private AppCompatTextView shortdescription;
        private LinearLayout coinView;
        private AppCompatTextView amount;
        private RelativeLayout adContainer;
        private CardView adParentView;
        View itemView;

        public MyViewHolder(final View view) {
            super(view);
            this.itemView = view;
            adParentView = view.findViewById(R.id.adView);
            adContainer = view.findViewById(R.id.adContainer);
            image = view.findViewById(R.id.image);
            icon = view.findViewById(R.id.icon);
            appName = view.findViewById(R.id.appName);
            appDetailText = view.findViewById(R.id.appDetailText);
            shortdescription = view.findViewById(R.id.shortdescription);
            // The description and coin views are hidden in every row this adapter creates, and
            // onBindViewHolder never shows them again.
            shortdescription.setVisibility(View.GONE);
            coinView = view.findViewById(R.id.coinView);
            coinView.setVisibility(View.GONE);
            amount = view.findViewById(R.id.amount);
        }
    }

    public interface ClickListner {
        void onItemClick(final int i, final int firstPos, final String status, final View rootView);
    }
}
