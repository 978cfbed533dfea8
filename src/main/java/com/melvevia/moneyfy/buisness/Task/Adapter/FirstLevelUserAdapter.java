/*
 * Shows a searchable list of first-level users, each row with a name and a mobile number and three
 * buttons that pass the number to WhatsApp, SMS or the dialer. The filter from getFilter stores
 * the query in searchText and replaces mFilterList, which getItemCount and onBindViewHolder read,
 * while mList keeps every user. On bind, the first part of the name or number that matches the
 * query is painted red. openCallMsg and openWhatsapp each try other intents in turn when the first
 * one fails, and show an "App not found" toast if none works.
 */
package com.melvevia.moneyfy.buisness.Task.Adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Api.Object.GetMoneyfyTaskFirstLevelDetails;
import com.melvevia.moneyfy.buisness.R;

import java.util.ArrayList;
import java.util.Locale;

public class FirstLevelUserAdapter extends RecyclerView.Adapter<FirstLevelUserAdapter.MyViewHolder> implements Filterable {
    /**
     * Full list of users. Filtering always reads from it, so an empty query brings back every row.
     */
    private ArrayList<GetMoneyfyTaskFirstLevelDetails> mList;
    /**
     * Rows currently shown. It starts as the same list object as mList, and publishResults
     * replaces it.
     */
    private ArrayList<GetMoneyfyTaskFirstLevelDetails> mFilterList;
    private Activity mContext;
    /**
     * Last query given to the filter. performFiltering writes it and onBindViewHolder reads it to
     * place the highlight; it stays null until the first filter runs.
     */
    private String searchText;

    public FirstLevelUserAdapter(Activity context, ArrayList<GetMoneyfyTaskFirstLevelDetails> lists) {
        this.mList = lists;
        this.mFilterList = lists;
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_first_level_user, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int i) {
        // The position indexes mFilterList, not mList, because getItemCount reports the filtered
        // size.
        final GetMoneyfyTaskFirstLevelDetails getMoneyfyTaskFirstLevelDetails = mFilterList.get(i);

        String mobile = getMoneyfyTaskFirstLevelDetails.getMobile().toLowerCase(Locale.getDefault());
        // Plain text is set first, so a recycled holder loses an earlier highlight when this row
        // has no match.
        viewHolder.userMobile.setText(getMoneyfyTaskFirstLevelDetails.getMobile());
        // The query is lowercased like the texts, so "RA" highlights "Ra" as the filter matched it.
        String query = searchText == null ? "" : searchText.toLowerCase(Locale.getDefault());
        if (!query.isEmpty() && mobile.contains(query)) {
            // Only the first match is coloured. Example: mobile "98989" and query "89" give
            // startPos 1 and endPos 3, so characters 1 and 2 turn red. The indices come from the
            // lowercased copy but are applied to the original text.
            int startPos = mobile.indexOf(query);
            int endPos = startPos + query.length();
            Spannable spanText = Spannable.Factory.getInstance().newSpannable(getMoneyfyTaskFirstLevelDetails.getMobile());
            spanText.setSpan(new ForegroundColorSpan(Color.RED), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.userMobile.setText(spanText);
        }
        String userName = getMoneyfyTaskFirstLevelDetails.getUsername().toLowerCase(Locale.getDefault());
        viewHolder.userName.setText(getMoneyfyTaskFirstLevelDetails.getUsername());
        if (!query.isEmpty() && userName.contains(query)) {
            int startPos = userName.indexOf(query);
            int endPos = startPos + query.length();
            Spannable spanText = Spannable.Factory.getInstance().newSpannable(getMoneyfyTaskFirstLevelDetails.getUsername());
            spanText.setSpan(new ForegroundColorSpan(Color.RED), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.userName.setText(spanText);
        }

        // Spaces are removed before each intent is built, so "98 765 43210" becomes "9876543210".
        // Each listener reads the item captured at bind time.
        viewHolder.whatsapp.setOnClickListener(v -> openWhatsapp(("" + getMoneyfyTaskFirstLevelDetails.getMobile()).replaceAll(" ", "").trim()));
        viewHolder.msg.setOnClickListener(v -> openCallMsg(Uri.parse("smsto:" + ("" + getMoneyfyTaskFirstLevelDetails.getMobile()).replaceAll(" ", "").trim())));
        viewHolder.call.setOnClickListener(v -> openCallMsg(Uri.parse("tel:" + ("" + getMoneyfyTaskFirstLevelDetails.getMobile()).replaceAll(" ", "").trim())));
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                searchText = charSequence.toString();
                // Runs on a worker thread: the result is built here and shown by publishResults.
                ArrayList<GetMoneyfyTaskFirstLevelDetails> filteredList;
                // An empty query reuses mList itself without copying it, so all users return.
                if (searchText.isEmpty()) {
                    filteredList = mList;
                } else {
                    filteredList = new ArrayList<>();
                    for (GetMoneyfyTaskFirstLevelDetails user : mList) {
                        // A user matches if either the mobile or the username contains the query,
                        // ignoring case. Each user is added at most once, in mList order.
                        if (user.getMobile().toLowerCase().contains(searchText.toLowerCase()) || user.getUsername().toLowerCase().contains(searchText.toLowerCase())) {
                            filteredList.add(user);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the UI thread. searchText is already updated, so
                // redrawing every row also repaints the highlights for the new query.
                mFilterList = (ArrayList<GetMoneyfyTaskFirstLevelDetails>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView userName;
        private AppCompatTextView userMobile;
        View whatsapp, msg, call;
        View itemView;

        public MyViewHolder(final View view) {
            super(view);
            this.itemView = view;
            userName = view.findViewById(R.id.userName);
            userMobile = view.findViewById(R.id.userMobile);
            whatsapp = view.findViewById(R.id.whatsapp);
            msg = view.findViewById(R.id.msg);
            call = view.findViewById(R.id.call);
        }
    }


    /**
     * Takes a tel: or smsto: uri. It tries ACTION_DIAL first; if no activity handles that, it
     * tries ACTION_VIEW with the same uri. Any other failure ends in a toast.
     */
    void openCallMsg(Uri uri) {
        try {
            Intent in = new Intent(Intent.ACTION_DIAL);
            in.setData(uri);
            mContext.startActivity(in);
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e1) {
                Toast.makeText(mContext, "App not found", Toast.LENGTH_LONG).show();
            } catch (Exception e1) {
                Toast.makeText(mContext, "App not found", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(mContext, "App not found", Toast.LENGTH_LONG).show();
        }
    }

    void openWhatsapp(String mobile) {
        try {
            // The action set here is replaced by ACTION_SEND two lines below, so the intent that
            // starts is ACTION_SEND aimed at the named WhatsApp component.
            Intent sendIntent = new Intent(Intent.ACTION_MAIN);
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra("jid", "91" + mobile + "@s.whatsapp.net"); //phone number without "+" prefix
            sendIntent.setPackage("com.whatsapp");
            mContext.startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            // Fallback: the api.whatsapp.com send link, tied to the WhatsApp package when
            // resolveActivity finds a handler there. Otherwise the link is sent without a package,
            // so any viewer such as a browser can open it.
            try {
                Intent message = new Intent(Intent.ACTION_VIEW);
                message.setPackage("com.whatsapp");
                message.setData(Uri.parse(String.format("https://api.whatsapp.com/send?phone=%s", "91" + mobile)));
                if (mContext.getPackageManager().resolveActivity(message, 0) != null) {
                    mContext.startActivity(message);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://api.whatsapp.com/send?phone=%s", "91" + mobile)));
                    mContext.startActivity(intent);
                }
            } catch (ActivityNotFoundException e1) {
                // If the package-bound start still fails, the link is tried once more without a
                // package before the toast.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://api.whatsapp.com/send?phone=%s", "91" + mobile)));
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e2) {
                    Toast.makeText(mContext, "App not found", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e1) {
                Toast.makeText(mContext, "App not found", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(mContext, "App not found", Toast.LENGTH_LONG).show();
        }
    }
}
