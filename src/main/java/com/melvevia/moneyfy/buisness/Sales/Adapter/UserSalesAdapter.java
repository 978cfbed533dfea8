package com.melvevia.moneyfy.buisness.Sales.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Lists products for a sale and lets the user enter a quantity and add each one. Null entries in
 * the list are shown as loading rows. Supports text filtering over the full list.
 */
public class UserSalesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private Context mContext;
    private List<ProductReportForPurchse> mList;
    private List<ProductReportForPurchse> mFilterList;
    AddProductCallBack mAddProductCallBack;
    Utility mUtility;

    public UserSalesAdapter(Context context, List<ProductReportForPurchse> list, AddProductCallBack callBack) {
        this.mList = list;
        // Both fields start as the same list instance, so changes the caller makes to its list
        // show up until a filter replaces mFilterList.
        this.mFilterList = list;
        this.mContext = context;
        this.mAddProductCallBack = callBack;
        mUtility = new Utility();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_LOADING) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loader_view, parent, false);
            return new LoadingViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_user_sales_product_list, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // obj is null for loading rows; it is only read inside the MyViewHolder branch.
        ProductReportForPurchse obj = mFilterList.get(position);
        if (holder instanceof MyViewHolder) {
            MyViewHolder Holder = (MyViewHolder) holder;
            Holder.tvName.setText(obj.getProductName());
            Holder.tvCat.setText(obj.getCategoryName());
            Holder.tvCode.setText("Product Code- " + obj.getProductID());
            if (obj.getFcommission() != 0) {
                Holder.tvComm.setVisibility(View.VISIBLE);
                Holder.tvComm.setText("Franchise Commission- " + mUtility.formatedAmount("" + obj.getFcommission() ) + " %");
            } else {
                Holder.tvComm.setVisibility(View.GONE);
            }
            // MRP is shown struck through only when it is non-zero and differs from the selling
            // amount, e.g. MRP 500 and amount 450.
            if (obj.getMrp() != obj.getAmount() && obj.getMrp() != 0) {
                Holder.tvMrp.setText("MRP- ₹ " + mUtility.formatedAmount("" + obj.getMrp()));
                Holder.tvMrp.setPaintFlags(Holder.tvMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                Holder.tvMrp.setVisibility(View.VISIBLE);
            } else {
                Holder.tvMrp.setVisibility(View.GONE);
            }
            if (obj.getGst() == 0) {
                Holder.tvGst.setVisibility(View.GONE);
            } else {
                Holder.tvGst.setVisibility(View.VISIBLE);
                Holder.tvGst.setText("GST- " + mUtility.formatedAmount("" + obj.getGst() ) + " %");
            }
            if (obj.getBv() == 0) {
                Holder.tvBv.setVisibility(View.GONE);
            } else {
                Holder.tvBv.setVisibility(View.VISIBLE);
                Holder.tvBv.setText("BV- " + mUtility.formatedAmount("" + obj.getBv() ));
            }
            if (obj.getAmount() == 0) {
                Holder.tvPrice.setVisibility(View.GONE);
            } else {
                Holder.tvPrice.setVisibility(View.VISIBLE);
                Holder.tvPrice.setText("Price- ₹ " + mUtility.formatedAmount("" + obj.getAmount() ));
            }
            if (obj.getDiscountPrice() == 0) {
                // recycled rows may still carry the strike-through from a discounted item
                Holder.tvPrice.setPaintFlags(Holder.tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                Holder.tvDiscPrice.setVisibility(View.GONE);
            } else {
                // A discount strikes through the regular price, and the discount price is shown
                // beside it.
                Holder.tvPrice.setPaintFlags(Holder.tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                Holder.tvDiscPrice.setVisibility(View.VISIBLE);
                Holder.tvDiscPrice.setText("Discount Price- ₹ " + mUtility.formatedAmount("" + obj.getDiscountPrice() ));
            }
            if (obj.getStock() == 0) {
                Holder.tvStock.setVisibility(View.GONE);
            } else {
                Holder.tvStock.setVisibility(View.VISIBLE);
                Holder.tvStock.setText("Stock- " + obj.getStock());
            }
            // The error is kept on the item so it comes back when the row is recycled and bound
            // again; null clears it.
            Holder.qtyEt.setError(obj.getErrorMsgET());
            // A quantity of 0 means none entered, so the field is left empty.
            if (obj.getQuantity() != 0) {
                Holder.qtyEt.setText("" + obj.getQuantity());
            } else {
                Holder.qtyEt.setText("");
            }
            // Rows already added hide the add button and quantity field and show the added message
            // instead.
            if (obj.isAdded()) {
                Holder.adProduct.setVisibility(View.GONE);
                Holder.qtyEt.setVisibility(View.GONE);
                Holder.addMsg.setVisibility(View.VISIBLE);
            } else {
                Holder.adProduct.setVisibility(View.VISIBLE);
                Holder.qtyEt.setVisibility(View.VISIBLE);
                Holder.addMsg.setVisibility(View.GONE);
            }

            Glide.with(mContext).load(obj.getImage1()).apply(MyApplication.optionsSquareImage).into(Holder.ivProductImage);
            // The listener is set again on every bind, so it always acts on the item currently
            // bound to this row.
            Holder.adProduct.setOnClickListener(view -> {
                MyViewHolder mholder = (MyViewHolder) holder;
                // Checks run in this order: empty, then not above zero, then more than stock. With
                // stock 0, every positive quantity fails the last check.
                // Text that is not an int, such as "99999999999", ends in the catch below.
                try {
                    if (mholder.qtyEt.getText().toString().isEmpty()) {
                        mholder.qtyEt.setError("Please enter quantity");
                        obj.setErrorMsgET("Please enter quantity");
                        mholder.qtyEt.requestFocus();
                    } else if (Integer.parseInt(mholder.qtyEt.getText().toString()) <= 0) {
                        mholder.qtyEt.setError("Please enter valid quantity");
                        obj.setErrorMsgET("Please enter valid quantity");
                        mholder.qtyEt.requestFocus();
                    } else if (Integer.parseInt(mholder.qtyEt.getText().toString()) > obj.getStock()) {
                        mholder.qtyEt.setError("Sorry, stocks not available");
                        obj.setErrorMsgET("Sorry, stocks not available");
                        mholder.qtyEt.requestFocus();
                    } else {
                        // The item is marked added and its quantity stored before the callback
                        // sees it.
                        obj.setErrorMsgET(null);
                        obj.setAdded(true);
                        obj.setQuantity(Integer.parseInt(mholder.qtyEt.getText().toString()));
                        mholder.qtyEt.setError(null);
                        if (mAddProductCallBack != null) {
                            mAddProductCallBack.OnClick(obj);
                            // The views switch here only when a callback is set. Otherwise the
                            // added state still shows on the next bind through isAdded().
                            mholder.adProduct.setVisibility(View.GONE);
                            mholder.qtyEt.setVisibility(View.GONE);
                            mholder.addMsg.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (NumberFormatException e) {
                    mholder.qtyEt.setError("Please enter valid quantity");
                    obj.setErrorMsgET("Please enter valid quantity");
                    mholder.qtyEt.requestFocus();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row at that position.
        return mFilterList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    int subListVisiblePos = -1;
    private ClickListner mClickListner;

    public void setOnSubListItemClickListener(ClickListner clk) {
        mClickListner = clk;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching ignores case and looks at category, description, name and product ID.
                // For example, "12" matches product ID 1203.
                // This runs on a worker thread, so the result is only built here; publishResults
                // shows it. Null loading rows never match.
                String charString = charSequence.toString();
                List<ProductReportForPurchse> filteredList;
                if (charString.isEmpty()) {
                    // An empty query restores the full list.
                    filteredList = mList;
                } else {
                    filteredList = new ArrayList<>();
                    for (ProductReportForPurchse row : mList) {
                        if (row != null && (row.getCategoryName().toLowerCase().contains(charString.toLowerCase())
                                || row.getDescription().toLowerCase().contains(charString.toLowerCase())
                                || row.getProductName().toLowerCase().contains(charString.toLowerCase())
                                || ("" + row.getProductID()).toLowerCase().contains(charString.toLowerCase()))) {
                            filteredList.add(row);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The values are the list that performFiltering built or restored.
                mFilterList = (ArrayList<ProductReportForPurchse>) (filterResults.values);
                notifyDataSetChanged();
            }
        };
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of one product row. The views are looked up once here and reused when the
     * row is recycled.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        private AppCompatTextView tvCat, tvStatus, tvName, tvPrice, tvMrp, tvBv, tvGst, tvComm, tvCode, tvStock, tvDiscPrice, adProduct, addMsg;
        private EditText qtyEt;
        private ImageView ivProductImage;

        View btnView;

        public MyViewHolder(View v) {
            super(v);
            itemView = v;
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
            adProduct = itemView.findViewById(R.id.adProduct);
            qtyEt = itemView.findViewById(R.id.qtyEt);
            addMsg = itemView.findViewById(R.id.addMsg);
            ivProductImage = itemView.findViewById(R.id.iv_product_image);
            btnView = itemView.findViewById(R.id.btnView);
        }
    }

    public interface ClickListner {
        void onItemClick(int position, int subPosition, String featureValue, View v);
    }

    public interface AddProductCallBack {
        void OnClick(ProductReportForPurchse obj);
    }

}
