/*
 * Lists sales orders in a RecyclerView, one row per report, showing the buyer, order number, date,
 * totals, taxes and any pending amount; a null entry is drawn as a loading row. The mList and
 * mFilterList fields work as a full list and a shown list: getFilter replaces mFilterList, and
 * every binding and count reads it. Each row has a more button that opens a popup menu with
 * invoice, products and pay items, and a QR button. Both the QR button and the pay item open
 * QrPaymentActivity when the report already carries a QR string. When it does not, they call
 * getQRCodeApi on the host, so the host Activity must be a SalesReportActivity.
 */
package com.melvevia.moneyfy.buisness.Sales.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Api.Object.SalesReport;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Sales.Activity.QrPaymentActivity;
import com.melvevia.moneyfy.buisness.Sales.Activity.SalesProductsActivity;
import com.melvevia.moneyfy.buisness.Sales.Activity.SalesReportActivity;
import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CustomAlertDialog;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SalesReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private List<SalesReport> mList, mFilterList;
    /**
     * Kept as an Activity because the adapter starts activities from it and casts it to
     * SalesReportActivity.
     */
    private Activity mContext;
    int subListVisiblePos = -1;
    private ClickListner mClickListner;
    Utility mUtility;
    /**
     * Built once in the constructor from the same Activity and reused whenever an invoice link
     * cannot be opened.
     */
    private CustomAlertDialog mCustomAlertDialog;


    /**
     * Both list fields start as the caller's list, and the alert dialog is created here for later
     * use by showPopupDialog.
     */
    public SalesReportAdapter(Activity context, List<SalesReport> list) {
        mFilterList = mList = list;
        mContext = context;
        mUtility = new Utility();
        mCustomAlertDialog = new CustomAlertDialog(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loader_view, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sales_report, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes mFilterList; the loading row's null entry is never read, because
        // only MyViewHolder is bound.
        SalesReport salesReport = mFilterList.get(position);
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;

            myViewHolder.purchasePrice.setText("₹ " + mUtility.formatedAmount(String.valueOf(salesReport.getPurchaseAmount())));
            myViewHolder.totalAmount.setText("₹ " + mUtility.formatedAmount(String.valueOf(salesReport.getTotalAmount())));
            myViewHolder.tvName.setText(salesReport.getBuyerName());
            myViewHolder.tvId.setText("Order No- " + salesReport.getOrderNo());

            // The purchase date is turned into a string and passed through formatedDate; the
            // filter matches against this same formatted text.
            myViewHolder.dateTv.setText(mUtility.formatedDate("" + salesReport.getPurchaseDate()));
            // Rows are recycled, so every tax row gets its visibility set in both branches;
            // otherwise a reused row could keep an earlier order's tax line.
            if (salesReport.getiGST() == 0) {
                myViewHolder.iGstView.setVisibility(View.GONE);
            } else {
                myViewHolder.iGstView.setVisibility(View.VISIBLE);
                myViewHolder.igst.setText("₹ " + mUtility.formatedAmount("" + salesReport.getiGST()));
            }
            if (salesReport.getcGST() == 0) {
                myViewHolder.cGstView.setVisibility(View.GONE);
            } else {
                myViewHolder.cGstView.setVisibility(View.VISIBLE);
                myViewHolder.cgst.setText("₹ " + mUtility.formatedAmount("" + salesReport.getcGST()));
            }
            if (salesReport.getsGST() == 0) {
                myViewHolder.sGstView.setVisibility(View.GONE);
            } else {
                myViewHolder.sGstView.setVisibility(View.VISIBLE);
                myViewHolder.sgst.setText("₹ " + mUtility.formatedAmount("" + salesReport.getsGST()));
            }
            // The tax block disappears only when all three taxes are zero. For example, CGST 0,
            // SGST 0 and IGST 18 leave the block visible with only the IGST row.
            if (salesReport.getsGST() == 0 && salesReport.getcGST() == 0 && salesReport.getiGST() == 0) {
                myViewHolder.amountDetailView.setVisibility(View.GONE);
            } else {
                myViewHolder.amountDetailView.setVisibility(View.VISIBLE);
            }
            // The pending row appears only for a non-zero rest amount. A rest amount of 400 shows
            // "₹ " followed by the formatted 400, and 0 hides the row.
            if (salesReport.getRestAmount() == 0) {
                myViewHolder.pendingAmtView.setVisibility(View.GONE);
            } else {
                myViewHolder.pendingAmtView.setVisibility(View.VISIBLE);
                myViewHolder.pendingAmtTv.setText("₹ " + mUtility.formatedAmount("" + salesReport.getRestAmount()));
            }
            // Listeners are set again on each bind, which replaces the ones from the row's
            // previous order. The lambda captures this order and its position in mFilterList.
            myViewHolder.more.setOnClickListener(view -> {
                showPopupDialog(view, salesReport, position);
            });
            myViewHolder.qrViewBtn.setOnClickListener(view -> {
                // Show the existing QR code, or ask the activity to fetch one first
                if (salesReport.getQrCode() != null && !salesReport.getQrCode().isEmpty()){
                    // The order number goes in as it is, and the user id and the three amounts are
                    // turned into strings with + "" before being added as extras.
                    Intent intent = new Intent(mContext, QrPaymentActivity.class)
                            .putExtra("Order_Num", salesReport.getOrderNo())
                            .putExtra("Franchise_Id", salesReport.getUserid() + "")
                            .putExtra("QR_String", salesReport.getQrCode())
                            .putExtra("Total_Amt", salesReport.getTotalAmount() + "")
                            .putExtra("Paid_Amt", salesReport.getCashAmount() + "")
                            .putExtra("Rest_Amt", salesReport.getRestAmount() + "");
                    // Starting the activity needs an Activity context, which mContext always is
                    // here.
                    mContext.startActivity(intent);
                }else{
                    ((SalesReportActivity) mContext).getQRCodeApi(salesReport, position);
                }

            });
        }
    }

    // A null entry in the list stands for the loading row
    @Override
    public int getItemViewType(int position) {
        return mFilterList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The count includes any null loading entry.
        return mFilterList.size();
    }

    /**
     * Callback shape for a row click: position, sub-list position, a page name and the clicked
     * view.
     */
    public interface ClickListner {
        public void onItemClick(int position, int subListVisiblePos, String pageName, View view);
    }

    /**
     * Stores the listener in mClickListner and replaces any earlier one.
     */
    public void setOnSubListItemClickListener(ClickListner clickListener) {
        this.mClickListner = clickListener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The query and every field are lowercased, so matching ignores case.
                String charString = constraint.toString();
                List<SalesReport> filteredList;
                if (charString.isEmpty()) {
                    // An empty query returns mList itself, so publishing restores the full list.
                    filteredList = mList;
                } else {
                    filteredList = new ArrayList<>();
                    // A report is kept when the query appears in its buyer or franchisee name,
                    // order number, total, rest or cash amount, purchase ID, or its date as
                    // formatedDate renders it.
                    for (SalesReport report : mList) {
                        // Amounts and the purchase ID are matched as text, not by value, so "50"
                        // matches a total of 1500 as well as 250. A null loading row never
                        // matches.
                        if (report != null && (report.getBuyerName().toLowerCase().contains(charString.toLowerCase()) ||
                                report.getFranchiseeName().toLowerCase().contains(charString.toLowerCase()) ||
                                report.getOrderNo().toLowerCase().contains(charString.toLowerCase()) ||
                                ("" + report.getTotalAmount()).toLowerCase().contains(charString.toLowerCase()) ||
                                ("" + report.getRestAmount()).toLowerCase().contains(charString.toLowerCase()) ||
                                ("" + report.getCashAmount()).toLowerCase().contains(charString.toLowerCase()) ||
                                ("" + report.getPurchaseID()).toLowerCase().contains(charString.toLowerCase()) ||
                                mUtility.formatedDate("" + report.getPurchaseDate()).toLowerCase().contains(charString.toLowerCase())
                        )) {
                            filteredList.add(report);
                        }
                    }
                }

                // This runs on a worker thread, so the result is only built here. publishResults
                // stores it in mFilterList on the main thread and redraws every row.
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast needs results.values to be an ArrayList, which with an empty query is
                // the caller's original list.
                mFilterList = (ArrayList<SalesReport>) results.values;
                // A query can change which rows exist, so the whole list is redrawn.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up each child view once when the row is created; the tax rows are typed as plain View
     * because binding only changes their visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        View amountDetailView;
        private TextView tvName, tvId;
        private ImageView more;
        private AppCompatTextView dateTv;
        private AppCompatTextView priceTitle, purchasePrice;
        private AppCompatTextView cgst, sgst, igst;
        View iGstView, sGstView, cGstView;
        private AppCompatTextView totalAmount;
        private RelativeLayout pendingAmtView;
        private TextView pendingAmtTv;
        private View qrViewBtn;

        public MyViewHolder(View item) {
            super(item);
            itemView = item;
            amountDetailView = itemView.findViewById(R.id.amountDetailView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvId = itemView.findViewById(R.id.tv_id);
            more = itemView.findViewById(R.id.more);
            dateTv = itemView.findViewById(R.id.dateTv);
            priceTitle = itemView.findViewById(R.id.priceTitle);
            purchasePrice = itemView.findViewById(R.id.purchasePrice);
            cgst = itemView.findViewById(R.id.cgst);
            sgst = itemView.findViewById(R.id.sgst);
            igst = itemView.findViewById(R.id.igst);
            totalAmount = itemView.findViewById(R.id.totalAmount);
            pendingAmtView = itemView.findViewById(R.id.pendingAmtView);
            pendingAmtTv = itemView.findViewById(R.id.pendingAmtTv);
            qrViewBtn = itemView.findViewById(R.id.qrViewBtn);
            iGstView = itemView.findViewById(R.id.iGstView);
            sGstView = itemView.findViewById(R.id.sGstView);
            cGstView = itemView.findViewById(R.id.cGstView);
        }
    }

    /**
     * Builds the row's popup menu anchored on the more button. Each item either opens something
     * for this order or calls back into SalesReportActivity, using the captured position.
     */
    private void showPopupDialog(final View view, SalesReport salesReport, int position) {

        // Wrapping the Activity applies the PopupMenu style to the menu.
        ContextThemeWrapper ctw = new ContextThemeWrapper(mContext, R.style.PopupMenu);
        PopupMenu popupMenu = new PopupMenu(ctw, view);
        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.invoice) {
                // The invoice opens in an external ACTION_VIEW only when the string is non-null
                // and URLUtil accepts it as a URL; any other value shows a one-button error
                // dialog.
                if (salesReport != null && salesReport.getInvoice() != null && URLUtil.isValidUrl(salesReport.getInvoice() + "")) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(salesReport.getInvoice())));
                } else {
                    mCustomAlertDialog.showOneBtnDialog("Error!", "Invalid Receipt Data", "Ok", true);
                }
                // Returning true marks the click as handled; the final return false leaves unknown
                // item ids unhandled.
                return true;
            } else if (item.getItemId() == R.id.products) {
                // The products screen gets the purchase ID, which is the same ID the filter
                // matches on.
                mContext.startActivity(new Intent(mContext, SalesProductsActivity.class).putExtra("Purchase_Id", salesReport.getPurchaseID()));
                return true;
            } else if (item.getItemId() == R.id.pay) {
                // Same choice as the QR button: show the stored QR code, or ask the activity to
                // fetch one for this position.
                if (salesReport.getQrCode() != null && !salesReport.getQrCode().isEmpty()){
                    Intent intent = new Intent(mContext, QrPaymentActivity.class)
                            .putExtra("Order_Num", salesReport.getOrderNo())
                            .putExtra("Franchise_Id", salesReport.getUserid() + "")
                            .putExtra("QR_String", salesReport.getQrCode())
                            .putExtra("Total_Amt", salesReport.getTotalAmount() + "")
                            .putExtra("Paid_Amt", salesReport.getCashAmount() + "")
                            .putExtra("Rest_Amt", salesReport.getRestAmount() + "");
                    mContext.startActivity(intent);
                }else{
                    ((SalesReportActivity) mContext).getQRCodeApi(salesReport, position);
                }
                return true;
            }
            return false;
        });

        // getItem(2) below picks the third entry of menu_more by its position, so reordering that
        // menu changes which item gets hidden.
        popupMenu.inflate(R.menu.menu_more);
        // The pay item is only shown while an amount is still pending
        if (salesReport.getRestAmount() == 0)
            popupMenu.getMenu().getItem(2).setVisible(false);
        else
            popupMenu.getMenu().getItem(2).setVisible(true);

        // Force the popup to show the menu item icons
        try {
            // Reaches the private mPopup field of PopupMenu by reflection and calls its
            // setForceShowIcon(true). If the field or method cannot be found, the exception is
            // caught and ignored, and the menu still opens without icons.
            Field mFieldPopup = popupMenu.getClass().getDeclaredField("mPopup");
            mFieldPopup.setAccessible(true);
            Object mPopupHelper = mFieldPopup.get(popupMenu);
            Method mMethodSetForceIcons = mPopupHelper.getClass().getDeclaredMethod("setForceShowIcon", boolean.class);
            mMethodSetForceIcons.invoke(mPopupHelper, true);
        } catch (Exception e) {

        }
        // The menu is shown only after the listener, the pay item visibility and the icon setting
        // are in place.
        popupMenu.show();
    }

    /**
     * The loading row shows only the loader_view layout and needs no fields or binding.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
