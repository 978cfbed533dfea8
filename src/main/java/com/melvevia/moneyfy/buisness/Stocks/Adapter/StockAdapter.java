/*
 * Shows a read-only, searchable RecyclerView list of ProductReportForPurchse records, with one
 * card per product and a loader row for each null entry. The constructor stores one list as both
 * the full list and the shown list. Item count, view type and binding all read the shown list. The
 * filter replaces the shown list with either the full list or a new subset of matches, then
 * refreshes every row. Each optional line on a card is hidden when its value is zero, so a card
 * lists only the figures a product has set.
 */
package com.melvevia.moneyfy.buisness.Stocks.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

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

public class StockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Context mContext;
    /**
     * Full, unfiltered list; the filter always searches this one, never the subset currently
     * shown.
     */
    private List<ProductReportForPurchse> mList;
    /**
     * List the RecyclerView actually shows; it starts as the same instance as mList and is
     * replaced by publishResults.
     */
    private List<ProductReportForPurchse> mFilterList;
    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder.
     */
    private final int VIEW_TYPE_ITEM = 0, VIEW_TYPE_LOADING = 1;

    Utility mUtility;

    public StockAdapter(Context mContext, List<ProductReportForPurchse> mList) {
        this.mList = mList;
        this.mFilterList = mList;
        this.mContext = mContext;
        mUtility = new Utility();
    }

    int subListVisiblePos = -1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType decides this, so a null entry gets the loader layout and anything else
        // gets the product card.
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loader_view, parent, false);
            return new StockAdapter.LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_stock, parent, false);
            return new MyViewHolder(view);

        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder mainHolder, int position) {
        // Indexes into the shown list, not mList, so after filtering position 0 is the first
        // match. For a loader row product is null, and the instanceof check below skips all
        // binding.
        ProductReportForPurchse product = mFilterList.get(position);
        if (mainHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) mainHolder;
            holder.tvName.setText(product.getProductName());
            holder.tvCat.setText(product.getCategoryName());
            holder.tvCode.setText("Product Code- " + product.getProductID());

            // Every field sets its visibility in both branches because holders are recycled;
            // otherwise a view hidden for one product would stay hidden, or stale text would stay
            // visible, for the next product bound to it.
            if (product.getFcommission() != 0.0) {
                holder.tvComm.setVisibility(View.VISIBLE);
                holder.tvComm.setText("Franchise Commission- " + mUtility.formatedAmount("" + product.getFcommission()) + " %");
            } else holder.tvComm.setVisibility(View.GONE);

            // MRP appears only when it is set and differs from the selling amount, e.g. MRP 120
            // with amount 100 shows it, while MRP 100 with amount 100, or MRP 0, hides it.
            if (product.getMrp() != product.getAmount() && product.getMrp() != 0.0) {
                holder.tvMrp.setText("MRP- ₹ " + mUtility.formatedAmount("" + product.getMrp()));
                // Sets the paint flags to strike-through alone rather than adding the bit,
                // replacing whatever flags the view had.
                holder.tvMrp.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvMrp.setVisibility(View.VISIBLE);
            } else {
                holder.tvMrp.setVisibility(View.GONE);
            }

            if (product.getGst() == 0.0) {
                holder.tvGst.setVisibility(View.GONE);
            } else {
                holder.tvGst.setVisibility(View.VISIBLE);
                holder.tvGst.setText("GST- " + mUtility.formatedAmount("" + product.getGst()) + " %");
            }

            if (product.getBv() == 0.0) {
                holder.tvBv.setVisibility(View.GONE);
            } else {
                holder.tvBv.setVisibility(View.VISIBLE);
                holder.tvBv.setText("BV- " + mUtility.formatedAmount("" + product.getBv()));
            }

            if (product.getAmount() == 0.0) {
                holder.tvPrice.setVisibility(View.GONE);
            } else {
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.tvPrice.setText("Price- ₹ " + mUtility.formatedAmount("" + product.getAmount()));
            }

            // A discount price strikes out the regular price and shows the discounted one; e.g.
            // amount 100 with discount price 90 shows both lines, the first crossed out.
            if (product.getDiscountPrice() == 0.0) {
                // Clearing the bit is needed because a recycled price view may still carry the
                // strike from an earlier product that had a discount.
                holder.tvPrice.setPaintFlags(holder.tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvDiscPrice.setVisibility(View.GONE);
            } else {
                holder.tvPrice.setPaintFlags(holder.tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvDiscPrice.setVisibility(View.VISIBLE);
                holder.tvDiscPrice.setText("Discount Price- ₹ " + mUtility.formatedAmount("" + product.getDiscountPrice()));
            }

            // A stock count of 0 hides the stock line entirely instead of showing "Stock- 0".
            if (product.getStock()==0) {
                holder.tvStock.setVisibility(View.GONE);
            } else {
                holder.tvStock.setVisibility(View.VISIBLE);
                holder.tvStock.setText("Stock- "+product.getStock());
            }
            // Glide loads the image asynchronously into the card's image view, using the shared
            // square-image options from MyApplication.
            Glide.with(mContext).load(product.getImage1()).apply(MyApplication.optionsSquareImage).into(holder.ivProductImage);
        }

    }

    /**
     * Holder for the loader row; it has no views to bind.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }


    // null entries stand for the loading row
    @Override
    public int getItemViewType(int position) {
        if (mFilterList.get(position) == null) {
            return VIEW_TYPE_LOADING;
        } else return VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * Caches the card's child views once per inflated layout so binding does not search the view
     * tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivProductImage;
        private AppCompatTextView tvCat, tvStatus, tvName, tvPrice, tvMrp, tvBv, tvGst, tvStock, tvComm, tvCode, tvDiscPrice;
        View itemView;

        public MyViewHolder(View view) {
            super(view);
            itemView = view;
            tvCat = itemView.findViewById(R.id.tv_cat);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvMrp = itemView.findViewById(R.id.tv_mrp);
            tvBv = itemView.findViewById(R.id.tv_bv);
            tvGst = itemView.findViewById(R.id.tv_gst);
            tvComm = itemView.findViewById(R.id.tv_comm);
            tvCode = itemView.findViewById(R.id.tv_code);
            tvStock = itemView.findViewById(R.id.tv_stock);
            tvDiscPrice = itemView.findViewById(R.id.tv_disc_price);
            ivProductImage = itemView.findViewById(R.id.iv_product_image);

        }
    }

    public interface AddProductCallBack {
        public void OnClick(ProductReportForPurchse mCartsItems);
    }

    public interface ClickListner {
        public void onItemClick(int position, int isDelete, String url, View childView);
    }

    private ClickListner mClickListner;

    public void setOnSubListItemClickListener(ClickListner mClickListner) {
        this.mClickListner = mClickListner;
    }


    @Override
    public Filter getFilter() {
        // A new Filter is created on each call; it reads mList and writes mFilterList on the
        // adapter.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence key) {
                String searchTerm = key.toString();

                // An empty term restores the full list. Otherwise each field is compared
                // lower-cased as a substring, so "soap" matches "Soap Bar" and the term "04"
                // matches product ID 1045. The loading row matches nothing. This runs on a worker
                // thread, so the result goes to publishResults, which shows it.
                List<ProductReportForPurchse> result;
                if (searchTerm.isEmpty()) {
                    // The full list itself, not a copy, is handed back, so clearing the search
                    // shows the caller's list instance again.
                    result = mList;
                } else {
                    // Matches are collected into a new list, which leaves mList untouched.
                    ArrayList<ProductReportForPurchse> tempList = new ArrayList<>();
                    for (ProductReportForPurchse cartsItems : mList) {
                        // The product ID is turned into text before matching, so numeric IDs are
                        // searched as digits in the same way as the text fields.
                        if (cartsItems != null && (cartsItems.getCategoryName().toLowerCase().contains(searchTerm.toLowerCase())
                                || cartsItems.getDescription().toLowerCase().contains(searchTerm.toLowerCase())
                                || cartsItems.getProductName().toLowerCase().contains(searchTerm.toLowerCase())
                                || (cartsItems.getProductID() + "").toLowerCase().contains(searchTerm.toLowerCase()))
                        ) {
                            tempList.add(cartsItems);
                        }
                    }
                    result = tempList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }


            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread; swapping the list and calling notifyDataSetChanged
                // redraws every row, since positions no longer line up with the previous list.
                mFilterList = (ArrayList<ProductReportForPurchse>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
