/*
 * Shows the product lines of one sale in a RecyclerView, one row per product report, with a null
 * entry drawn as a loading row instead. The adapter holds two references: mList is the caller's
 * full list, and mFilterList is what the rows show; the constructor points both at the same list.
 * getFilter later swaps mFilterList for a filtered list, or back to mList on an empty query.
 * getItemCount, getItemViewType and onBindViewHolder all read mFilterList. onCreateViewHolder
 * picks a layout from getItemViewType, and onBindViewHolder fills prices, taxes, quantity and the
 * product image.
 */
package com.melvevia.moneyfy.buisness.Sales.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvevia.moneyfy.buisness.Api.Object.ProductReportForPurchse;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Utils.MyApplication;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class SalesProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; 0 is a
     * product row, 1 the loading row.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * mFilterList starts as the same list object as mList, and the adapter keeps the caller's list
     * rather than a copy, so later changes to that list show up once the adapter is notified.
     */
    private List<ProductReportForPurchse> mList, mFilterList;
    private Context mContext;
    int subListVisiblePos = -1;
    private ClickListner mClickListner;
    Utility mUtility;

    /**
     * Both list fields get the passed list, so every entry is visible until a filter is applied.
     */
    public SalesProductsAdapter(Context context, List<ProductReportForPurchse> list) {
        mFilterList = mList = list;
        mContext = context;
        mUtility = new Utility();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only a null entry inflates loader_view.
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loader_view, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sales_product_list, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes mFilterList, so after filtering it refers to the filtered subset.
        // For the loading row the entry is null, and the instanceof check below keeps it from
        // being read.
        ProductReportForPurchse purchseProductDetail = mFilterList.get(position);
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Each amount becomes a string through "" + value, passes through formatedAmount, and
            // gets the rupee sign in front.
            myViewHolder.tvPrice.setText("₹ " + mUtility.formatedAmount("" + purchseProductDetail.getAmount()));
            myViewHolder.tvMrp.setText("₹ " + mUtility.formatedAmount("" + purchseProductDetail.getMrp()));
            // The MRP always shows crossed out.
            myViewHolder.tvMrp.setPaintFlags(myViewHolder.tvMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Rows are recycled, so both branches set the visibility; otherwise a reused row could
            // keep the BV line of an earlier product.
            if (purchseProductDetail.getBv() != 0.00) {
                myViewHolder.tvBv.setVisibility(View.VISIBLE);
                myViewHolder.tvBv.setText("BV - " + mUtility.formatedAmount("" + purchseProductDetail.getBv()));
            } else
                myViewHolder.tvBv.setVisibility(View.GONE);

            myViewHolder.purchasePrice.setText("₹ "+mUtility.formatedAmount(String.valueOf(purchseProductDetail.getPurchaseAmount())));
            myViewHolder.totalAmount.setText("₹ "+mUtility.formatedAmount(String.valueOf(purchseProductDetail.getTotalAmount())));
            myViewHolder.tvName.setText(purchseProductDetail.getProductName());
            myViewHolder.tvCode.setText("Product Id- " + purchseProductDetail.getProductID());

            myViewHolder.qtyTv.setText(purchseProductDetail.getQuantity() + " Qty");
            // Each tax row is shown only for a non-zero tax and hidden otherwise, for the same
            // recycling reason.
            if (purchseProductDetail.getIgst() == 0){
                myViewHolder.iGstView.setVisibility(View.GONE);
            }else{
                myViewHolder.iGstView.setVisibility(View.VISIBLE);
                myViewHolder.igst.setText("₹ " + mUtility.formatedAmount("" + purchseProductDetail.getIgst()));
            }
            if (purchseProductDetail.getCgst() == 0){
                myViewHolder.cGstView.setVisibility(View.GONE);
            }else{
                myViewHolder.cGstView.setVisibility(View.VISIBLE);
                myViewHolder.cgst.setText("₹ " + mUtility.formatedAmount("" + purchseProductDetail.getCgst()));
            }
            if (purchseProductDetail.getSgst() == 0){
                myViewHolder.sGstView.setVisibility(View.GONE);
            }else{
                myViewHolder.sGstView.setVisibility(View.VISIBLE);
                myViewHolder.sgst.setText("₹ " + mUtility.formatedAmount("" + purchseProductDetail.getSgst()));
            }
            // The whole tax block is hidden only when all three taxes are zero. For example, with
            // IGST 0, CGST 9 and SGST 9, the block shows the CGST and SGST rows and hides the IGST
            // row.
            if (purchseProductDetail.getSgst() == 0 && purchseProductDetail.getCgst() == 0 && purchseProductDetail.getIgst() == 0){
                myViewHolder.amountDetailView.setVisibility(View.GONE);
            }else{
                myViewHolder.amountDetailView.setVisibility(View.VISIBLE);
            }
            // Glide loads image1 with the shared square-image options from MyApplication. Starting
            // a new load into the same ImageView replaces the request left there by the row's
            // previous product.
            Glide.with(mContext).load(purchseProductDetail.getImage1()).apply(MyApplication.optionsSquareImage).into(myViewHolder.ivProductImage);
        }
    }

    // A null entry in the list stands for the loading row
    @Override
    public int getItemViewType(int position) {
        return mFilterList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The count includes any null loading entry, since it is part of mFilterList.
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
                // Matching is case-insensitive, because the query and each field are lowercased
                // before contains is checked.
                String charString = constraint.toString();
                List<ProductReportForPurchse> filteredList;
                if (charString.isEmpty()) {
                    // An empty query hands back mList itself, so publishing it points mFilterList
                    // at the full list again.
                    filteredList = mList;
                } else {
                    // A non-empty query builds a new list, so mList is never changed by filtering.
                    filteredList = new ArrayList<>();
                    for (ProductReportForPurchse product : mList) {
                        // ID and quantity are matched as text, not by value, so the query "1"
                        // matches quantity 10 as well as 21. A null loading row never matches.
                        if (product != null && (product.getProductName().toLowerCase().contains(charString.toLowerCase()) || ("" + product.getProductID()).toLowerCase().contains(charString.toLowerCase()) || ("" + product.getQuantity()).toLowerCase().contains(charString.toLowerCase()))) {
                            filteredList.add(product);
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
                // The cast needs results.values to be an ArrayList; with an empty query that is
                // the caller's list from the constructor.
                mFilterList = (ArrayList<ProductReportForPurchse>) results.values;
                // The item count can change with every query, so the whole list is redrawn rather
                // than single rows.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up every child view once when the row is created, so binding only sets values on
     * cached references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        private LinearLayout llMainCat, amountDetailView;
        private ImageView ivProductImage;
        private TextView tvName, tvCode, tvStatus, tvPrice, tvMrp, tvBv;
        private AppCompatTextView dateTv,qtyTv;
        private AppCompatTextView priceTitle,purchasePrice;
        private AppCompatTextView cgst,sgst,igst;
        private RelativeLayout cGstView,sGstView,iGstView;
        private AppCompatTextView totalAmount;

        public MyViewHolder(View item) {
            super(item);
            itemView = item;
            llMainCat = itemView.findViewById(R.id.ll_main_cat);
            ivProductImage = itemView.findViewById(R.id.iv_product_image);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCode = itemView.findViewById(R.id.tv_code);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvMrp = itemView.findViewById(R.id.tv_mrp);
            tvBv = itemView.findViewById(R.id.tv_bv);
            dateTv = itemView.findViewById(R.id.dateTv);
            qtyTv = itemView.findViewById(R.id.qtyTv);
            amountDetailView = itemView.findViewById(R.id.amountDetailView);
            priceTitle = itemView.findViewById(R.id.priceTitle);
            purchasePrice = itemView.findViewById(R.id.purchasePrice);
            cGstView = itemView.findViewById(R.id.cGstView);
            cgst = itemView.findViewById(R.id.cgst);
            sGstView = itemView.findViewById(R.id.sGstView);
            sgst = itemView.findViewById(R.id.sgst);
            iGstView = itemView.findViewById(R.id.iGstView);
            igst = itemView.findViewById(R.id.igst);
            totalAmount = itemView.findViewById(R.id.totalAmount);
        }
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
