/*
 * Shows a read-only list of products, one row each, and shows any null entry as a loading row.
 * Each row shows price, MRP, BV, purchase price, total amount, quantity and the IGST, CGST and
 * SGST parts. The adapter keeps a full list and a shown list. The filter builds the shown list
 * from the full one and publishes it, and every bind, count and view-type lookup reads the shown
 * list. Rows have no input, so binding only sets text, visibility and the product image.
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

public class StocksProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Context mContext;
    /**
     * Full list the filter searches. An empty query makes it the shown list again.
     */
    private List<ProductReportForPurchse> mList;
    /**
     * Displayed list. It starts as the same object as mList and is replaced by publishResults.
     */
    private List<ProductReportForPurchse> mFilterList;
    private StocksProductsAdapter.ClickListner mClickListner;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    int subListVisiblePos = -1;
    Utility mUtility;

    public StocksProductsAdapter(Context mContext, List<ProductReportForPurchse> mList) {
        this.mList = mList;
        this.mFilterList = mList;
        this.mContext = mContext;
        mUtility = new Utility();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns VIEW_TYPE_LOADING for null entries, so they get the loader
        // layout.
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loader_view, parent, false);
            return new StocksProductsAdapter.LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sales_product_list, parent, false);
            return new MyViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Read before the holder check, so a loading row fetches null and nothing is bound.
        ProductReportForPurchse data = mFilterList.get(position);
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;

            // Price and MRP are set for every row, and the MRP is struck through whatever its
            // value.
            myViewHolder.tvPrice.setText("₹ " + mUtility.formatedAmount(data.getAmount() + ""));
            myViewHolder.tvMrp.setText("₹ " + mUtility.formatedAmount(data.getMrp() + ""));
            myViewHolder.tvMrp.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // BV is hidden at zero. The else branch sets visibility too, because recycled rows
            // keep their last state.
            if (data.getBv() != 0.0) {
                myViewHolder.tvBv.setVisibility(View.VISIBLE);
                myViewHolder.tvBv.setText("BV - " + mUtility.formatedAmount(data.getBv() + ""));
            } else
                myViewHolder.tvBv.setVisibility(View.GONE);

            myViewHolder.purchasePrice.setText("₹ " + mUtility.formatedAmount(data.getPurchaseAmount() + ""));
            myViewHolder.totalAmount.setText("₹ " + mUtility.formatedAmount(data.getTotalAmount() + ""));
            myViewHolder.tvName.setText(data.getProductName());
            myViewHolder.tvCode.setText("Product Id- " + data.getProductID());
            // The quantity gets a " Qty" suffix, so 3 becomes "3 Qty".
            myViewHolder.qtyTv.setText(data.getQuantity() + " Qty");
            // Each GST part has its own container, hidden when that amount is zero. For example,
            // CGST 9 and SGST 9 with IGST 0 show two tax lines and hide the IGST one.
            if (data.getIgst() == 0.0) {
                myViewHolder.iGstView.setVisibility(View.GONE);
            } else {
                myViewHolder.iGstView.setVisibility(View.VISIBLE);
                myViewHolder.igst.setText("₹ " + mUtility.formatedAmount(data.getIgst() + ""));
            }

            if (data.getCgst() == 0.0) {
                myViewHolder.cGstView.setVisibility(View.GONE);
            } else {
                myViewHolder.cGstView.setVisibility(View.VISIBLE);
                myViewHolder.cgst.setText("₹ " + mUtility.formatedAmount(data.getCgst() + ""));
            }

            if (data.getSgst() == 0.0) {
                myViewHolder.sGstView.setVisibility(View.GONE);
            } else {
                myViewHolder.sGstView.setVisibility(View.VISIBLE);
                myViewHolder.sgst.setText("₹ " + mUtility.formatedAmount(data.getSgst() + ""));
            }
            // The amount detail block shows when at least one of the three tax parts is nonzero
            // and is hidden when all three are zero.
            if (data.getSgst() != 0.0 || data.getCgst() != 0.0 || data.getIgst() != 0.0) {
                myViewHolder.amountDetailView.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.amountDetailView.setVisibility(View.GONE);
            }


            // Glide loads the first product image using the square-image options held in
            // MyApplication.
            Glide.with(mContext)
                    .load(data.getImage1()).apply(MyApplication.optionsSquareImage)
                    .into(myViewHolder.ivProductImage);

        }
    }

    @Override
    public int getItemViewType(int position) {
        return mFilterList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    public void setOnSubListItemClickListener(StocksProductsAdapter.ClickListner mClickListner) {
        this.mClickListner = mClickListner;
    }

    /**
     * Looks up every row view once when the row is inflated, so binding avoids repeated view
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvStatus;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvCode;
        private TextView tvMrp;
        private TextView tvBv;
        private AppCompatTextView purchasePrice;
        private ImageView ivProductImage;
        private LinearLayout llMainCat;
        View itemView;
        private AppCompatTextView dateTv, qtyTv;
        private LinearLayout amountDetailView;
        private AppCompatTextView totalAmount, priceTitle;
        private RelativeLayout iGstView, cGstView, sGstView;
        private AppCompatTextView igst, cgst, sgst;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.llMainCat = (LinearLayout) itemView.findViewById(R.id.ll_main_cat);
            this.ivProductImage = (ImageView) itemView.findViewById(R.id.iv_product_image);
            this.tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            this.tvName = (TextView) itemView.findViewById(R.id.tv_name);
            this.tvCode = (TextView) itemView.findViewById(R.id.tv_code);
            this.tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            this.tvMrp = (TextView) itemView.findViewById(R.id.tv_mrp);
            this.tvBv = (TextView) itemView.findViewById(R.id.tv_bv);
            this.dateTv = itemView.findViewById(R.id.dateTv);
            this.qtyTv = itemView.findViewById(R.id.qtyTv);
            this.amountDetailView = itemView.findViewById(R.id.amountDetailView);
            this.priceTitle = itemView.findViewById(R.id.priceTitle);
            this.purchasePrice = itemView.findViewById(R.id.purchasePrice);
            this.cGstView = itemView.findViewById(R.id.cGstView);
            this.cgst = itemView.findViewById(R.id.cgst);
            this.sGstView = itemView.findViewById(R.id.sGstView);
            this.sgst = itemView.findViewById(R.id.sgst);
            this.iGstView = itemView.findViewById(R.id.iGstView);
            this.igst = itemView.findViewById(R.id.igst);
            this.totalAmount = itemView.findViewById(R.id.totalAmount);
        }

    }

    /**
     * Holder for the loader layout. Binding does nothing for it.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ClickListner {
        public void onItemClick(int position, int index, String action, View view);
    }


    @Override
    public Filter getFilter() {
        // Each call returns a new Filter that replaces only mFilterList, never mList.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // This runs on a worker thread, so the result goes to publishResults, which shows
                // it. A loading row matches nothing.
                List<ProductReportForPurchse> result;
                // An empty query returns mList as it is, loading rows included. Otherwise matching
                // is a case-insensitive substring search on product name, product ID text and
                // quantity text. For example, the query "5" keeps a row with quantity 15 or ID
                // 105.
                if (charString.isEmpty()) {
                    result = mList;
                } else {
                    ArrayList<ProductReportForPurchse> filteredList = new ArrayList<>();
                    for (ProductReportForPurchse row : mList) {
                        if (row != null && (row.getProductName().toLowerCase().contains(charString.toLowerCase()) ||
                                (row.getProductID() + "").toLowerCase().contains(charString.toLowerCase()) ||
                                (row.getQuantity() + "").toLowerCase().contains(charString.toLowerCase()))) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread. It installs the filtered list and redraws every row.
                mFilterList = (ArrayList<ProductReportForPurchse>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
