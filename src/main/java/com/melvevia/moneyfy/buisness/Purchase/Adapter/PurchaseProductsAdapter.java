/*
 * Lists purchased products read-only, with price, struck-through MRP, BV, purchase and payable
 * totals, quantity, and a discount and tax panel that hides when all of its parts are zero. The
 * constructor points mList and mFilterList at the caller's list. The filter later replaces
 * mFilterList, and getItemCount, getItemViewType and onBindViewHolder all read mFilterList. Null
 * entries in the list show the loader layout.
 */
package com.melvevia.moneyfy.buisness.Purchase.Adapter;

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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvevia.moneyfy.buisness.Api.Object.ProductReportForPurchse;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Utils.MyApplication;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class PurchaseProductsAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable {

    /**
     * getItemViewType returns these codes and onCreateViewHolder maps them to a layout: 0 is a
     * product row and 1 is the loader row.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    Utility mUtility;
    /**
     * Full list from the caller, stored rather than copied. The filter always searches this list.
     */
    private List<ProductReportForPurchse> mList;
    /**
     * Rows on screen. It starts as the same object as mList and is replaced only by
     * publishResults.
     */
    private List<ProductReportForPurchse> mFilterList;
    private Context mContext;
    private ClickListner mClickListner;
    int subListVisiblePos = -1;


    public PurchaseProductsAdapter(Context context, List<ProductReportForPurchse> mList) {
        this.mList = mList;
        this.mFilterList = mList;
        this.mContext = context;
        this.mUtility = new Utility();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_LOADING) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loader_view, parent, false);


            return new LoadingViewHolder(view);
        } else {

            // Item rows use the product purchase layout, which differs from the cart adapter's
            // layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_product_purchase_list, parent, false);

            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductReportForPurchse item = mFilterList.get(position);
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;

            // Price and MRP are always shown here, even when they are zero or equal. MRP is struck
            // through on every bind.
            myViewHolder.tvPrice.setText("\u20B9 " + mUtility.formatedAmount(item.getAmount() + ""));

            myViewHolder.tvMrp.setText("\u20B9 " + mUtility.formatedAmount(item.getMrp() + ""));
            myViewHolder.tvMrp.setPaintFlags(myViewHolder.tvMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // BV appears only when it is non-zero.
            if (item.getBv() != 0.0) {
                myViewHolder.tvBv.setVisibility(View.VISIBLE);
                myViewHolder.tvBv.setText("BV - " + mUtility.formatedAmount(item.getBv() + ""));
            } else {
                myViewHolder.tvBv.setVisibility(View.GONE);
            }


            // The purchase price label shows the total amount, and the totalAmount label shows the
            // payable amount.
            myViewHolder.purchasePrice.setText("\u20B9 " + mUtility.formatedAmount(item.getTotalAmount() + ""));
            myViewHolder.totalAmount.setText("\u20B9 " + mUtility.formatedAmount(item.getPaybleAmount() + ""));
            myViewHolder.tvName.setText(item.getProductName());
            myViewHolder.tvCode.setText("Product Id- " + item.getProductID());

            myViewHolder.qtyTv.setText(item.getQuantity()+" Qty");

            // A discount is shown with a leading minus, and its row is hidden at zero.
            if (item.getDiscount() == 0.0) {
                myViewHolder.discView.setVisibility(View.GONE);
            } else {
                myViewHolder.discView.setVisibility(View.VISIBLE);
                myViewHolder.disc.setText("- \u20B9 " + mUtility.formatedAmount(item.getDiscount() + ""));
            }

            if (item.getIgst() == 0.0) {
                myViewHolder.iGstView.setVisibility(View.GONE);
            } else {
                myViewHolder.iGstView.setVisibility(View.VISIBLE);
                myViewHolder.igst.setText("\u20B9 " + mUtility.formatedAmount(item.getIgst() + ""));
            }

            if (item.getCgst() == 0.0) {
                myViewHolder.cGstView.setVisibility(View.GONE);
            } else {
                myViewHolder.cGstView.setVisibility(View.VISIBLE);
                myViewHolder.cgst.setText("\u20B9 " + mUtility.formatedAmount(item.getCgst() + ""));
            }

            if (item.getSgst() == 0.0) {
                myViewHolder.sGstView.setVisibility(View.GONE);
            } else {
                myViewHolder.sGstView.setVisibility(View.VISIBLE);
                myViewHolder.sgst.setText("\u20B9 " + mUtility.formatedAmount(item.getSgst() + ""));
            }

            // The whole panel hides only when SGST, CGST, IGST and discount are all zero. Example:
            // discount 10 with no tax keeps the panel visible with just the discount row.
            if (item.getSgst() == 0.0
                    && item.getCgst() == 0.0
                    && item.getIgst() == 0.0
                    && item.getDiscount() == 0.0) {
                myViewHolder.amountDetailView.setVisibility(View.GONE);
            } else {
                myViewHolder.amountDetailView.setVisibility(View.VISIBLE);
            }

            // Glide cancels any earlier load into this image view, so a recycled row does not end
            // up showing another product's picture.
            Glide.with(mContext)
                    .load(item.getImage1())
                    .apply(MyApplication.optionsSquareImage)
                    .into(myViewHolder.ivProductImage);
        }
    }


    // a null entry in the list stands for the loading row
    @Override
    public int getItemViewType(int position) {
        // Only a null entry counts as the loader row.
        if (mFilterList.get(position) == null)
            return VIEW_TYPE_LOADING;
        else
            return VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The count includes any null loader entries in the shown list.
        return mFilterList.size();
    }

    /**
     * Stores the listener and replaces any earlier one.
     */
    public void setOnSubListItemClickListener(ClickListner listener) {
        this.mClickListner = listener;
    }

    @Override
    public Filter getFilter() {

        // Each call returns a new Filter over the adapter's current mList.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // An empty query restores mList. Otherwise a row matches when its name, product ID
                // or quantity contains the query, ignoring case. Example: "2" matches quantity 12
                // as well as product ID 205. This runs on a worker thread, so the result goes to
                // publishResults, which alone sets the shown list.
                String charString = charSequence.toString();
                List<ProductReportForPurchse> found;
                if (charString.isEmpty()) {
                    found = mList;
                } else {


                    List<ProductReportForPurchse> filteredList = new ArrayList<>();

                    for (ProductReportForPurchse data : mList) {

                        // The loading row (null) is skipped. Each product's name must be
                        // non-null, or this throws.
                        if (data != null && (data.getProductName().toLowerCase().contains(charString.toLowerCase()) ||
                                (data.getProductID() + "").toLowerCase().contains(charString.toLowerCase()) ||
                                (data.getQuantity() + "").toLowerCase().contains(charString.toLowerCase()))) {

                            filteredList.add(data);
                        }
                    }
                    found = filteredList;

                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = found;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // An empty query hands back mList itself, so this cast needs the caller's list to
                // be an ArrayList.
                mFilterList = (ArrayList<ProductReportForPurchse>) filterResults.values;
                // Rebinds every row from the new list.
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Passes a row position, a position within a sub-list, a name and the tapped view.
     */
    public interface ClickListner {
        void onItemClick(int position, int subPosition, String name, View v);
    }

    /**
     * Holds the loader layout. onBindViewHolder binds nothing to it.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up every row view once, at creation, so binds only set values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        private TextView tvCode, tvName, tvPrice, tvMrp, tvBv, tvStatus;
        private AppCompatTextView dateTv, qtyTv, priceTitle, purchasePrice, cgst
                , disc, sgst, igst, totalAmount;
        private ImageView ivProductImage;
        private LinearLayout llMainCat, amountDetailView;
        private RelativeLayout cGstView, discView, iGstView, sGstView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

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

            // The panel holds the purchase price, discount, tax and total rows. onBindViewHolder
            // toggles it along with each discount and tax row inside it.
            amountDetailView = itemView.findViewById(R.id.amountDetailView);
            priceTitle = itemView.findViewById(R.id.priceTitle);
            purchasePrice = itemView.findViewById(R.id.purchasePrice);
            cGstView = itemView.findViewById(R.id.cGstView);
            cgst = itemView.findViewById(R.id.cgst);
            discView = itemView.findViewById(R.id.discView);
            disc = itemView.findViewById(R.id.disc);
            sGstView = itemView.findViewById(R.id.sGstView);
            sgst = itemView.findViewById(R.id.sgst);
            iGstView = itemView.findViewById(R.id.iGstView);
            igst = itemView.findViewById(R.id.igst);
            totalAmount = itemView.findViewById(R.id.totalAmount);


        }
    }
}
