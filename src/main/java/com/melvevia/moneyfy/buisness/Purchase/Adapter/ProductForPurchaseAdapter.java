/*
 * Shows purchasable products in a RecyclerView, where a null entry in the list stands for a
 * loading row and gets the loader layout instead of a product card. Two lists are kept: mList
 * holds everything passed in, and mFilterList is what the adapter counts and binds. Both start as
 * the same list, and the text filter replaces mFilterList with a matching subset and then redraws
 * every row. Each product row hides any number line whose value is zero, and the product image is
 * loaded with Glide.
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvevia.moneyfy.buisness.Api.Object.ProductReportForPurchse;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Utils.MyApplication;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class ProductForPurchaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * The two view types returned by getItemViewType; onCreateViewHolder uses them to choose
     * between the loader layout and the product card.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * mList is the unfiltered source that performFiltering searches, while mFilterList is what
     * getItemCount, getItemViewType and onBindViewHolder read, so every adapter position refers to
     * the filtered list.
     */
    private List<ProductReportForPurchse> mList;
    private List<ProductReportForPurchse> mFilterList;
    private Context mContext;
    private ClickListner mClickListner;
    int subListVisiblePos = -1;
    Utility mUtility;

    public ProductForPurchaseAdapter(Context context, List<ProductReportForPurchse> mList) {
        this.mList = mList;
        // Both fields point at the caller's list until a filter runs, so rows the caller adds to
        // that list appear here once the adapter is notified.
        this.mFilterList = mList;
        this.mContext = context;
        mUtility = new Utility();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A loading row (null entry) gets the loader layout, and every other type gets the product
        // card.
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loader_view, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_product_list, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For a loading row this item is null, but it is only read inside the MyViewHolder branch,
        // which a null entry never reaches because getItemViewType gives it the loading holder.
        final ProductReportForPurchse item = mFilterList.get(position);
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.tvName.setText(item.getProductName());
            myViewHolder.tvCat.setText(item.getCategoryName());

            myViewHolder.tvCode.setText("Product Code- "+item.getProductID());

            // Each optional line below follows the same rule: a zero value hides the line and any
            // other value shows it with its label, so a recycled row never keeps text from another
            // product.
            if(item.getFcommission()==0){
                myViewHolder.tvComm.setVisibility(View.GONE);
            }else {
                myViewHolder.tvComm.setVisibility(View.VISIBLE);
                myViewHolder.tvComm.setText("Franchise Commission- "+mUtility.formatedAmount(""+item.getFcommission())+" %");

            }
            if (item.getStock()==0){
                myViewHolder.tvStock.setVisibility(View.GONE);
            }else {
                myViewHolder.tvStock.setVisibility(View.VISIBLE);
                myViewHolder.tvStock.setText("Stock- "+item.getStock());
            }

            // MRP is shown only when it is non-zero and differs from the price, and it is struck
            // through as the old price. MRP 500 with amount 450 shows a struck "MRP- ₹ ..." line,
            // while MRP 450 with amount 450, or MRP 0, hides it.
            if (item.getMrp()!=item.getAmount()&&item.getMrp()!=0){
                myViewHolder.tvMrp.setText("MRP- \u20B9 "+mUtility.formatedAmount(""+item.getMrp()));
                myViewHolder.tvMrp.setPaintFlags(myViewHolder.tvMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                myViewHolder.tvMrp.setVisibility(View.VISIBLE);
            }else {
                myViewHolder.tvMrp.setVisibility(View.GONE);
            }
            if (item.getGst()==0.0){
                myViewHolder.tvGst.setVisibility(View.GONE);
            }else {
                myViewHolder.tvGst.setVisibility(View.VISIBLE);
                myViewHolder.tvGst.setText("GST- "+mUtility.formatedAmount(""+item.getGst())+" %");
            }
            if (item.getBv()==0.0){
                myViewHolder.tvBv.setVisibility(View.GONE);
            }else {
                myViewHolder.tvBv.setVisibility(View.VISIBLE);
                myViewHolder.tvBv.setText("BV- "+mUtility.formatedAmount(""+item.getBv()));
            }
            if (item.getAmount()==0){
                myViewHolder.tvPrice.setVisibility(View.GONE);
            }else {
                myViewHolder.tvPrice.setVisibility(View.VISIBLE);
                myViewHolder.tvPrice.setText("DP- \u20B9 "+mUtility.formatedAmount(""+item.getAmount()));
            }


            // Glide loads the first image into the square view using shared options from
            // MyApplication, and a new load on the same view replaces the request left by the
            // product the recycled holder showed before.
            Glide.with(mContext)
                    .load(item.getImage1())
                    .apply(MyApplication.optionsSquareImage)
                    .into(myViewHolder.ivProductImage);


        }

    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row.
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
                // An empty query restores the full list. Otherwise a row matches when the query
                // appears, ignoring case, in its category name, description, product name or
                // product ID. For example, the query "12" matches product ID 1203. This runs on a
                // worker thread, so the result goes to publishResults and the loading row (null) is
                // skipped.
                String charString = charSequence.toString();
                List<ProductReportForPurchse> found;
                if (charString.isEmpty()) {
                    found = mList;
                } else {
                    ArrayList<ProductReportForPurchse> filteredList = new ArrayList<>();
                    for (ProductReportForPurchse row : mList) {

                        if (row != null && (row.getCategoryName().toLowerCase().contains(charString.toLowerCase()) || row.getDescription().toLowerCase().contains(charString.toLowerCase()) || row.getProductName().toLowerCase().contains(charString.toLowerCase()) || (row.getProductID() + "").toLowerCase().contains(charString.toLowerCase()))) {
                            filteredList.add(row);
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
                // Runs on the main thread with the list built by performFiltering.
                // notifyDataSetChanged redraws every row because positions no longer line up with
                // the old list.
                mFilterList = (ArrayList<ProductReportForPurchse>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the views of one product card, looked up once when the holder is created so that each
     * bind only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        private AppCompatTextView tvCat, tvStatus, tvName, tvPrice, tvMrp,
                tvStock, tvBv, tvGst, tvComm, tvCode;
        private ImageView ivProductImage;


        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvCat = itemView.findViewById(R.id.tv_cat);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvMrp = itemView.findViewById(R.id.tv_mrp);
            tvStock = itemView.findViewById(R.id.tv_stock);
            tvBv = itemView.findViewById(R.id.tv_bv);
            tvGst = itemView.findViewById(R.id.tv_gst);
            tvComm = itemView.findViewById(R.id.tv_comm);
            tvCode=itemView.findViewById(R.id.tv_code);
            ivProductImage = itemView.findViewById(R.id.iv_product_image);


        }
    }

    /**
     * Holder for the loader row; it has no views to fill, so onBindViewHolder skips it.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ClickListner {
        void onItemClick(int pos, int subPos, String menu, View rl);
    }
}
