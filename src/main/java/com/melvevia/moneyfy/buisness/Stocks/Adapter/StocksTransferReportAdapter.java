/*
 * Shows stock-transfer sale records in a RecyclerView and lets the list be searched as text. The
 * constructor keeps the caller's list twice: as the source mList and as the shown mFilterList.
 * getFilter swaps mFilterList for a matching subset and rebinds. A null entry in the list becomes
 * a loader row through getItemViewType and onCreateViewHolder. Each record row shows its amounts
 * with a rupee sign and hides tax lines that are zero, and its view button opens
 * StocksProductsActivity for that purchase. showPopupDialog builds an overflow menu for the
 * invoice, products and pay actions of one record.
 */
package com.melvevia.moneyfy.buisness.Stocks.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Api.Object.SalesReport;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Stocks.Activity.StocksProductsActivity;
import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CustomAlertDialog;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class StocksTransferReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Source for filtering; the filter reads it but never changes it, so records the caller adds
     * to this same list are searched the next time.
     */
    private List<SalesReport> mList;
    /**
     * Rows actually shown. It starts as the very same object as mList, so caller changes appear
     * until a filter result replaces it.
     */
    private List<SalesReport> mFilterList;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private Activity mContext;
    Utility mUtility;
    private CustomAlertDialog mCustomAlertDialog;
    private ClickListner mClickListner;
    int subListVisiblePos = -1;

    public StocksTransferReportAdapter(Activity mContext, List<SalesReport> mList) {
        this.mList = mList;
        this.mFilterList = mList;
        this.mContext = mContext;
        mUtility = new Utility();
        mCustomAlertDialog = new CustomAlertDialog(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A loading row gets loader_view; every other view type gets the record layout.
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loader_view, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_stock_transfer_report, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fetched before the type check because it may be null; it is only used for record
        // holders, never for the loader row.
        SalesReport salesReport = mFilterList.get(position);
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // Amounts go through String.valueOf and then formatedAmount, with "₹ " put in front.
            viewHolder.purchasePrice.setText("₹ " + mUtility.formatedAmount(String.valueOf(salesReport.getPurchaseAmount())));
            viewHolder.totalAmount.setText("₹ " +mUtility.formatedAmount(String.valueOf(salesReport.getTotalAmount())));
            viewHolder.tvName.setText(salesReport.getBuyerName());
            viewHolder.tvId.setText("Order No- " + salesReport.getOrderNo());
            viewHolder.tvRecId.setText("Reciever Id- " + salesReport.getUserid());
            viewHolder.dateTv.setText(mUtility.formatedDate(salesReport.getPurchaseDate()+""));
            // Each tax line is set visible or gone on every bind, because holders are reused; a
            // line hidden for one record would stay hidden for the next one without the explicit
            // VISIBLE.
            if (salesReport.getiGST()==0){
                viewHolder.iGstView.setVisibility(View.GONE);
            }else{
                viewHolder.iGstView.setVisibility(View.VISIBLE);
                viewHolder.igst.setText("₹ " +mUtility.formatedAmount(salesReport.getiGST()+""));
            }
            if (salesReport.getcGST()==0){
                viewHolder.cGstView.setVisibility(View.GONE);
            }else{
                viewHolder.cGstView.setVisibility(View.VISIBLE);
                viewHolder.cgst.setText("₹ " +mUtility.formatedAmount(salesReport.getcGST()+""));
            }
            if (salesReport.getsGST()==0){
                viewHolder.sGstView.setVisibility(View.GONE);
            }else{
                viewHolder.sGstView.setVisibility(View.VISIBLE);
                viewHolder.sgst.setText("₹ " +mUtility.formatedAmount(salesReport.getsGST()+""));
            }
            // The whole detail block is hidden only when all three taxes are zero; with iGST 0,
            // cGST 9 and sGST 9 it stays visible and shows just the CGST and SGST lines.
            if (salesReport.getsGST()==0 && salesReport.getcGST()==0 && salesReport.getiGST()==0){
                viewHolder.amountDetailView.setVisibility(View.GONE);
            }else{
                viewHolder.amountDetailView.setVisibility(View.VISIBLE);
            }
            // The lambda captures this bind's record and each bind sets a new listener, so a
            // reused holder opens the products of the record it shows now.
            viewHolder.viewBtn.setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, StocksProductsActivity.class).
                        putExtra("Purchase_Id", salesReport.getPurchaseID()));
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row at the end of a page.
        return mFilterList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    public void setOnSubListItemClickListener(ClickListner mClickListner) {
        this.mClickListner = mClickListner;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // This runs on a worker thread, so the result goes to publishResults, which shows
                // it. The loading row matches nothing.
                List<SalesReport> result;
                // An empty query gives back mList itself, which restores the full list with no
                // copy.
                if (charString.isEmpty()) {
                    result = mList;
                } else {
                    ArrayList<SalesReport> filteredList = new ArrayList<>();
                    for (SalesReport salesReport : mList) {
                        // A record matches when the query is found, ignoring case, in buyer name,
                        // franchisee name, order number, total, rest or cash amount, purchase id
                        // or formatted date. For example, the query "12" matches a total of 1200,
                        // because its String.valueOf text contains "12". Null loader rows are
                        // skipped.
                        if (salesReport != null && (salesReport.getBuyerName().toLowerCase().contains(charString.toLowerCase()) || salesReport.getFranchiseeName().toLowerCase().contains(charString.toLowerCase())
                                || salesReport.getOrderNo().toLowerCase().contains(charString.toLowerCase())  || String.valueOf(salesReport.getTotalAmount()).toLowerCase().contains(charString.toLowerCase())
                                || String.valueOf(salesReport.getRestAmount()).toLowerCase().contains(charString.toLowerCase()) || String.valueOf(salesReport.getCashAmount()).toLowerCase().contains(charString.toLowerCase())
                                || String.valueOf(salesReport.getPurchaseID()).toLowerCase().contains(charString.toLowerCase()) || mUtility.formatedDate(salesReport.getPurchaseDate()+"").toLowerCase().contains(charString.toLowerCase()))) {
                            filteredList.add(salesReport);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread: the shown list is replaced, then every row is bound
                // again.
                mFilterList = (ArrayList<SalesReport>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up every row view once per inflated layout, so binding only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        private TextView tvName, tvId, tvRecId;
        private AppCompatTextView priceTitle,purchasePrice,dateTv,cgst,sgst,igst,totalAmount;
        private View viewBtn;
        View amountDetailView,iGstView,sGstView,cGstView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            amountDetailView= itemView.findViewById(R.id.amountDetailView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvId = (TextView) itemView.findViewById(R.id.tv_id);
            tvRecId = (TextView) itemView.findViewById(R.id.tv_rec_id);
            dateTv = itemView.findViewById(R.id.dateTv);
            priceTitle = itemView.findViewById(R.id.priceTitle);
            purchasePrice = itemView.findViewById(R.id.purchasePrice);
            cgst = itemView.findViewById(R.id.cgst);
            sgst = itemView.findViewById(R.id.sgst);
            igst = itemView.findViewById(R.id.igst);
            totalAmount = itemView.findViewById(R.id.totalAmount);
            viewBtn = itemView.findViewById(R.id.viewBtn);
            iGstView = itemView.findViewById(R.id.iGstView);
            sGstView = itemView.findViewById(R.id.sGstView);
            cGstView = itemView.findViewById(R.id.cGstView);
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Builds a themed popup menu anchored to the given view for one record. Invoice opens the
     * record's invoice address in a viewer, products opens StocksProductsActivity with the
     * purchase id.
     */
    private void showPopupDialog(View view, SalesReport model, int position) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(mContext, R.style.PopupMenu);
        PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, view);
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.invoice) {
                // The invoice is opened only when URLUtil accepts it as a URL; otherwise an error
                // dialog is shown.
                if (model != null && model.getInvoice() != null && URLUtil.isValidUrl(model.getInvoice()+""))
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getInvoice())));
                else
                    mCustomAlertDialog.showOneBtnDialog("Error!", "Invalid Receipt Data", "Ok", true);
                // Returning true marks the click as handled so the menu does nothing more with it.
                return true;
            } else if (menuItem.getItemId() == R.id.products) {
                mContext.startActivity(new Intent(mContext, StocksProductsActivity.class).
                        putExtra("Purchase_Id", model.getPurchaseID()));
                return true;
            } else if (menuItem.getItemId() == R.id.pay) {
                return true;
            } else {
                // Unknown items return false and are left to default handling.
                return false;
            }
        });
        // The menu must be inflated before getItem can be used; index 2 is the third entry of
        // menu_more, shown only while the record has a non-zero rest amount.
        popupMenu.inflate(R.menu.menu_more);
        if (model.getRestAmount()==0){
            popupMenu.getMenu().getItem(2).setVisible(false);
        }else{
            popupMenu.getMenu().getItem(2).setVisible(true);
        }
        // Force the popup to show menu icons via the hidden helper
        try {
            // Any failure in this reflection is swallowed, so the menu still opens, just without
            // icons.
            Field mFieldPopup = PopupMenu.class.getDeclaredField("mPopup");
            mFieldPopup.setAccessible(true);
            Object mPopupMenu = mFieldPopup.get(popupMenu);
            mPopupMenu.getClass()
                    .getDeclaredMethod("setForceShowIcon", boolean.class)
                    .invoke(mPopupMenu, true);
        } catch (Exception e) {

        }
        popupMenu.show();
    }

    public interface ClickListner {
        void onItemClick(int myPosition, int mySubListPosition, String type, View view);
    }

}
