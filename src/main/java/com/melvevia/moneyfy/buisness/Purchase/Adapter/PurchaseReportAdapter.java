/*
 * Shows purchase report rows in a RecyclerView, drawing a null entry as a loading row and every
 * other entry as a card with amounts, status, ID and date. The adapter keeps two lists: mList
 * holds every row, and mFilterList holds the rows on screen. Positions and counts always come from
 * mFilterList, and getFilter replaces it after each query. Tapping a card's date opens the
 * products screen. Tapping viewOrder opens a popup whose pay action either starts a QR payment
 * with the row's stored code or asks the hosting PurchaseReportActivity to fetch one for that
 * position.
 */
package com.melvevia.moneyfy.buisness.Purchase.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Api.Object.SalesReport;
import com.melvevia.moneyfy.buisness.Purchase.Activity.PurchaseProductsActivity;
import com.melvevia.moneyfy.buisness.Purchase.Activity.PurchaseReportActivity;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Sales.Activity.QrPaymentActivity;
import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CustomAlertDialog;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PurchaseReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The constructor sets both fields to the same list instance. Until a filter publishes
     * results, changes made to the caller's list show up directly.
     */
    private List<SalesReport> mList,mFilterList;
    private Activity mContext;
    private ClickListner mClickListner;
    private CustomAlertDialog mCustomAlertDialog;
    Utility mUtility;
    /**
     * roleId decides whether the discount line is shown, and only the value 2 shows it.
     */
    int subListVisiblePos = -1,roleId;

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    public PurchaseReportAdapter(Activity context, List<SalesReport> list,int roleId) {
        mList = list;
        mFilterList = list;
        this.roleId = roleId;
        mContext = context;
        mUtility= new Utility();
        mCustomAlertDialog = new CustomAlertDialog(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType, so only null entries get the loader layout.
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loader_view, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_purchase_report, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is read from the filtered list, not the full one. It is null for the loading
        // row and is only used inside the MyViewHolder branch.
        final SalesReport item = mFilterList.get(position);

        if (holder instanceof MyViewHolder) {

            final MyViewHolder pHolder = (MyViewHolder) holder;
            // Each amount goes through String.valueOf before Utility formats it, then a rupee sign
            // is put in front.
            pHolder.amt.setText("₹ "+ mUtility.formatedAmount(String.valueOf(item.getPurchaseAmount())));
            pHolder.payble.setText("₹ "+mUtility.formatedAmount(String.valueOf(item.getTotalAmount())));

            // Both branches set visibility because holders are recycled. Without the GONE branch,
            // a view last bound for role 2 would keep showing a discount.
            if (roleId==2){
                pHolder.disc.setVisibility(View.VISIBLE);
                pHolder.disc.setText("₹ "+mUtility.formatedAmount(String.valueOf(item.getDiscount())));
            }else {
                pHolder.disc.setVisibility(View.GONE);
            }
            // Joining with an empty string turns a null ID or status into the text "null" instead
            // of throwing.
            pHolder.id.setText(""+item.getPurchaseID());
            pHolder.status.setText(""+item.getStatus());

            // Approved is green, pending is orange, and any other status, including null, is red.
            // Every branch sets a color so a recycled view never keeps an old one.
            if (item.getStatus()!=null && item.getStatus().toLowerCase().equalsIgnoreCase("approved")){
                pHolder.status.setTextColor(mContext.getResources().getColor(R.color.colorDarkGreen));
            } else if (item.getStatus()!=null && item.getStatus().toLowerCase().equalsIgnoreCase("pending")){
                pHolder.status.setTextColor(mContext.getResources().getColor(R.color.colorOrangeLight));
            } else{
                pHolder.status.setTextColor(mContext.getResources().getColor(R.color.colorDarkRed));
            }
            pHolder.date.setText(mUtility.formatedDate(""+item.getPurchaseDate()));

            // The lambda captures this row's item, so each click opens the products screen with
            // that row's purchase ID under Purchase_Id, as the products menu action does.
            pHolder.dateView.setOnClickListener(view -> mContext
                    .startActivity(new Intent(mContext, PurchaseProductsActivity.class)
                    .putExtra("Purchase_Id",item.getPurchaseID())));
            // The order's menu: invoice, products and, while something is pending, pay.
            pHolder.viewOrder.setOnClickListener(view -> showPopupDialog(view, item, position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null slot in the list is how the loading row is shown, usually at the end while more
        // data loads.
        return (mFilterList.get(position) == null) ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    public void setOnSubListItemClickListener(ClickListner listItemClickListener) {
        mClickListner = listItemClickListener;
    }



    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // This runs on a worker thread, so the result goes to publishResults.
                String charString = charSequence.toString();
                List<SalesReport> found;
                // An empty query brings back the full list as it is, including any null loading
                // row.
                if (charString.isEmpty()) {
                    found = mList;
                } else {
                    ArrayList<SalesReport> filteredList = new ArrayList<>();
                    for (SalesReport product : mList) {

                        // Matching is a case-insensitive substring test on the text form of each
                        // field. A query of "50" matches any row whose amount, discount or ID text
                        // contains it, such as "1500". The loading row (null) is skipped.
                        if (product != null && (
                                ("" +product.getDiscount()).toLowerCase().contains(charString.toLowerCase()) ||
                                        ("" +product.getTotalAmount()).toLowerCase().contains(charString.toLowerCase()) ||
                                        ("" +product.getPurchaseAmount()).toLowerCase().contains(charString.toLowerCase()) ||
                                        ("" +product.getPurchaseID()).toLowerCase().contains(charString.toLowerCase()) ||
                                        mUtility.formatedDate("" +product.getPurchaseDate()).toLowerCase().contains(charString.toLowerCase())
                        )) {
                            filteredList.add(product);
                        }
                    }
                    found = filteredList;
                }

                // Only values is set on the result. publishResults reads nothing else.
                FilterResults filterResults = new FilterResults();
                filterResults.values = found;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Android runs publishResults on the main thread. Swapping the list and calling
                // notifyDataSetChanged rebinds every visible row.
                mFilterList = (ArrayList<SalesReport>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Caches the card's views once per inflated layout so binding does not search the view tree
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView id,status,amt,disc,payble,date;
        private TextView viewOrder;
        private LinearLayout dateView;
        View itemView;

        public MyViewHolder(@NonNull View view) {
            super(view);
            itemView = view;

            id = view.findViewById(R.id.id);
            status = view.findViewById(R.id.status);
            amt = view.findViewById(R.id.amt);
            disc = view.findViewById(R.id.disc);
            payble = view.findViewById(R.id.payble);
            dateView = view.findViewById(R.id.dateView);
            date = view.findViewById(R.id.date);
            viewOrder = view.findViewById(R.id.viewOrder);

        }
    }

    /**
     * Holds the loader layout. onBindViewHolder skips it because it is not a MyViewHolder.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * pos is the adapter position at bind time. It is passed on to getQRCodeApi so the activity
     * can tell which row the code is for.
     */
    private void showPopupDialog(View view, SalesReport report, int pos) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(mContext, R.style.PopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, view);
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId()==R.id.invoice){
                // The invoice must be non-null and pass URLUtil.isValidUrl, which checks for a
                // known scheme prefix. Otherwise an error dialog is shown instead of starting the
                // view intent.
                if (report!=null && report.getInvoice()!=null && URLUtil.isValidUrl(""+report.getInvoice())){
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(report.getInvoice())));
                }else {
                    mCustomAlertDialog.showOneBtnDialog("Error!","Invalid Receipt Data","Ok", true);
                }
                return true;
            }
            else if (item.getItemId()==R.id.products){
                mContext.startActivity(new Intent(mContext, PurchaseProductsActivity.class)
                        .putExtra("Purchase_Id",report.getPurchaseID()));
                return true;
            }
            else if (item.getItemId()==R.id.pay){
                // A null or empty QR code hands the work to the activity. The cast means this
                // adapter must be created with a PurchaseReportActivity for this branch to work.
                if (report.getQrCode()!=null && !report.getQrCode().isEmpty()){
                    // The numeric fields are sent as strings by joining them with an empty string.
                    mContext.startActivity(new Intent(mContext, QrPaymentActivity.class)
                            .putExtra("Order_Num",report.getOrderNo())
                            .putExtra("Franchise_Id", report.getUserid()+"")
                            .putExtra("QR_String", report.getQrCode())
                            .putExtra("Total_Amt", report.getTotalAmount()+"")
                            .putExtra("Paid_Amt", report.getCashAmount()+"")
                            .putExtra("Rest_Amt", report.getRestAmount()+""));
                }else {
                    ((PurchaseReportActivity)mContext).getQRCodeApi(report,pos);
                }
                return true;
            }
            else {
                // Returning false tells PopupMenu that this click was not handled here.
                return false;
            }
        });
        popup.inflate(R.menu.menu_more);

        // The third item of menu_more is hidden only when getRestAmount() is exactly 0. Any other
        // value, negatives included, keeps it visible.
        if (report.getRestAmount()==0){
            popup.getMenu().getItem(2).setVisible(false);
        } else {
            popup.getMenu().getItem(2).setVisible(true);
        }

        // Force the popup to show the menu item icons
        try {
            // Reads PopupMenu's private mPopup helper and calls its setForceShowIcon(true) through
            // reflection. If the field or method cannot be found, the exception is swallowed.
            Field field = PopupMenu.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            Object menuPopupHelper = field.get(popup);
            menuPopupHelper.getClass().getDeclaredMethod("setForceShowIcon", boolean.class)
                    .invoke(menuPopupHelper, true);
        }catch (Exception exception){
            // icons are optional, the menu still works without them
        }

        // Shown after visibility and icons are set, so the first frame already reflects them.
        popup.show();
    }


    /**
     * Callback registered through setOnSubListItemClickListener. It carries a row position, a
     * sub-position, a tag string and the clicked view.
     */
    public interface ClickListner {
        void onItemClick(int position, int subPosition, String tag, View view);
    }

}
