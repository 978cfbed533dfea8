/*
 * Binds the products offered for a stock transfer, one row each, and shows any null entry as a
 * loading row. Each row shows the product's details, a quantity box and an add button. The adapter
 * keeps a full list and a shown list. The filter rebuilds the shown list from the full one, and
 * every bind, count and view-type lookup reads the shown list. Pressing add checks the typed
 * quantity against the row's stock, then stores the quantity, error text and added flag on the
 * product object and passes the product to the callback, so a recycled row rebinds to the same
 * state.
 */
package com.melvevia.moneyfy.buisness.Stocks.Adapter;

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

public class StockTransferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Context mContext;
    /**
     * Full source list. The filter always searches this one, and an empty query makes it the shown
     * list again.
     */
    private List<ProductReportForPurchse> mList;
    /**
     * List that is actually displayed. It starts as the same object as mList and is replaced by
     * publishResults. Positions passed to onBindViewHolder and getItemViewType index into this
     * list.
     */
    private List<ProductReportForPurchse> mFilterList;
    private StockTransferAdapter.ClickListner mClickListner;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Receives a product once its quantity passes validation. If it is null, the add button still
     * marks the product added but leaves the row's views as they are until the next rebind.
     */
    AddProductCallBack mAddProductCallBack;
    Utility mUtility;
    int subListVisiblePos = -1;

    public interface AddProductCallBack {
        void OnClick(ProductReportForPurchse productReport);
    }

    /**
     * Both list fields start as the same list object, so until a filter result is published the
     * adapter shows the caller's list directly.
     */
    public StockTransferAdapter(Context mContext, List<ProductReportForPurchse> mList, AddProductCallBack addProductCallBack) {
        this.mList = mList;
        this.mFilterList = mList;
        this.mContext = mContext;
        this.mAddProductCallBack = addProductCallBack;
        mUtility = new Utility();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType maps a null entry in the shown list to VIEW_TYPE_LOADING, so that entry
        // gets the loader layout instead of a product row.
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loader_view, parent, false);
            return new StockTransferAdapter.LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_stock_transfer_product_list, parent, false);
            return new MyViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Fetched before the holder check, so for a loading row data is null and the instanceof
        // test skips it.
        ProductReportForPurchse data = mFilterList.get(position);
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.tvName.setText(data.getProductName());
            myViewHolder.tvCat.setText(data.getCategoryName());
            myViewHolder.tvCode.setText("Product Code- " + data.getProductID());
            // Each optional line is hidden when its value is zero. Both branches set visibility
            // because a recycled row keeps whatever state the previous product left.
            if (data.getFcommission() != 0.0) {
                myViewHolder.tvComm.setVisibility(View.VISIBLE);
                myViewHolder.tvComm.setText("Franchise Commission- " + mUtility.formatedAmount(data.getFcommission() + "") + " %");
            } else {
                myViewHolder.tvComm.setVisibility(View.GONE);
            }
            // MRP is shown, struck through, only when it is nonzero and differs from the price.
            // For example, MRP 500 with amount 450 shows the formatted 500, while MRP 450 with
            // amount 450 hides the line.
            if (data.getMrp() == data.getAmount() || data.getMrp() == 0.0) {
                myViewHolder.tvMrp.setVisibility(View.GONE);
            } else {
                myViewHolder.tvMrp.setText("MRP- ₹ " + mUtility.formatedAmount(data.getMrp() + ""));
                myViewHolder.tvMrp.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                myViewHolder.tvMrp.setVisibility(View.VISIBLE);
            }
            if (data.getGst() == 0.0) {
                myViewHolder.tvGst.setVisibility(View.GONE);
            } else {
                myViewHolder.tvGst.setVisibility(View.VISIBLE);
                myViewHolder.tvGst.setText("GST- " + mUtility.formatedAmount(data.getGst() + "") + " %");
            }
            if (data.getBv() == 0.0) {
                myViewHolder.tvBv.setVisibility(View.GONE);
            } else {
                myViewHolder.tvBv.setVisibility(View.VISIBLE);
                myViewHolder.tvBv.setText("BV- " + mUtility.formatedAmount(data.getBv() + ""));
            }
            if (data.getAmount() == 0.0) {
                myViewHolder.tvPrice.setVisibility(View.GONE);
            } else {
                myViewHolder.tvPrice.setVisibility(View.VISIBLE);
                myViewHolder.tvPrice.setText("Price- ₹ " + mUtility.formatedAmount(data.getAmount() + ""));
            }
            // A nonzero discount strikes through the price and shows the discount line. Otherwise
            // the flag is cleared with & ~ so a recycled row does not keep the strike from an
            // earlier product.
            if (data.getDiscountPrice() == 0.0) {
                myViewHolder.tvPrice.setPaintFlags(myViewHolder.tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                myViewHolder.tvDiscPrice.setVisibility(View.GONE);
            } else {
                myViewHolder.tvPrice.setPaintFlags(myViewHolder.tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                myViewHolder.tvDiscPrice.setVisibility(View.VISIBLE);
                myViewHolder.tvDiscPrice.setText("Discount Price- ₹ " + mUtility.formatedAmount(data.getDiscountPrice() + ""));
            }
            // A stock of zero hides the stock line. The add handler still compares against this
            // value, so with stock 0 any positive quantity gets the stock message.
            if (data.getStock() == 0) {
                myViewHolder.tvStock.setVisibility(View.GONE);
            } else {
                myViewHolder.tvStock.setVisibility(View.VISIBLE);
                myViewHolder.tvStock.setText("Stock- " + data.getStock());
            }

            // Error text and quantity come from the product object, not the view, so they survive
            // recycling. A stored quantity of 0 shows as an empty box.
            myViewHolder.qtyEt.setError(data.getErrorMsgET());
            if (data.getQuantity() != 0) {
                myViewHolder.qtyEt.setText(data.getQuantity() + "");
            } else {
                myViewHolder.qtyEt.setText("");
            }

            // An added product hides the button and quantity box and shows the added message
            // instead.
            if (data.isAdded() == true) {
                myViewHolder.adProduct.setVisibility(View.GONE);
                myViewHolder.qtyEt.setVisibility(View.GONE);
                myViewHolder.addMsg.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.adProduct.setVisibility(View.VISIBLE);
                myViewHolder.qtyEt.setVisibility(View.VISIBLE);
                myViewHolder.addMsg.setVisibility(View.GONE);
            }


            // Glide loads the first product image into the row using the square-image options held
            // in MyApplication.
            Glide.with(mContext)
                    .load(data.getImage1()).apply(MyApplication.optionsSquareImage)
                    .into(myViewHolder.ivProductImage);

            // Checks run in order: empty text, then a value of 0 or less, then a value above
            // stock. Each failure puts the same message on the view and on the product, so a
            // rebind shows it again. For example, with stock 10 an input of 12 gives the stock
            // message and an input of 10 passes.
            myViewHolder.adProduct.setOnClickListener(v -> {
                if (myViewHolder.qtyEt.getText().toString().isEmpty()) {
                    myViewHolder.qtyEt.setError("Please enter quantity");
                    data.setErrorMsgET("Please enter quantity");
                    myViewHolder.qtyEt.requestFocus();
                } else {
                    if (Integer.parseInt(myViewHolder.qtyEt.getText().toString()) <= 0) {
                        myViewHolder.qtyEt.setError("Please enter valid quantity");
                        data.setErrorMsgET("Please enter valid quantity");
                        myViewHolder.qtyEt.requestFocus();
                    } else if (Integer.parseInt(myViewHolder.qtyEt.getText().toString()) > data.getStock()) {
                        myViewHolder.qtyEt.setError("Sorry, stocks not available");
                        data.setErrorMsgET("Sorry, stocks not available");
                        myViewHolder.qtyEt.requestFocus();
                    } else {
                        // On success the error is cleared, and the product is marked added and
                        // given the parsed quantity before the callback sees it.
                        data.setErrorMsgET(null);
                        data.setAdded(true);
                        data.setQuantity(Integer.parseInt(myViewHolder.qtyEt.getText().toString()));
                        myViewHolder.qtyEt.setError(null);
                        if (mAddProductCallBack != null) {
                            mAddProductCallBack.OnClick(data);
                            myViewHolder.adProduct.setVisibility(View.GONE);
                            myViewHolder.qtyEt.setVisibility(View.GONE);
                            myViewHolder.addMsg.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are the loading placeholders. The filter never keeps them in a non-empty
        // search.
        return mFilterList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    public void setOnSubListItemClickListener(StockTransferAdapter.ClickListner mClickListner) {
        this.mClickListner = mClickListner;
    }

    /**
     * Looks up every row view once per inflation, so binding only sets text, visibility and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView tvCat;
        private AppCompatTextView tvStatus;
        private AppCompatTextView tvName;
        private AppCompatTextView tvPrice;
        private AppCompatTextView tvMrp;
        private AppCompatTextView tvBv;
        private AppCompatTextView tvGst;
        private AppCompatTextView tvComm;
        private AppCompatTextView tvCode;
        private AppCompatTextView tvDiscPrice;
        private AppCompatTextView tvStock;
        private ImageView ivProductImage;
        private AppCompatTextView adProduct;
        private EditText qtyEt;
        private AppCompatTextView addMsg;
        View btnView;
        View itemView;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.tvCat = (AppCompatTextView) itemView.findViewById(R.id.tv_cat);
            this.tvStatus = (AppCompatTextView) itemView.findViewById(R.id.tv_status);
            this.tvName = (AppCompatTextView) itemView.findViewById(R.id.tv_name);
            this.tvPrice = (AppCompatTextView) itemView.findViewById(R.id.tv_price);
            this.tvMrp = (AppCompatTextView) itemView.findViewById(R.id.tv_mrp);
            this.tvBv = (AppCompatTextView) itemView.findViewById(R.id.tv_bv);
            this.tvGst = (AppCompatTextView) itemView.findViewById(R.id.tv_gst);
            this.tvComm = (AppCompatTextView) itemView.findViewById(R.id.tv_comm);
            this.tvCode = (AppCompatTextView) itemView.findViewById(R.id.tv_code);
            this.tvStock = (AppCompatTextView) itemView.findViewById(R.id.tv_stock);
            this.tvDiscPrice = (AppCompatTextView) itemView.findViewById(R.id.tv_disc_price);
            this.adProduct = (AppCompatTextView) itemView.findViewById(R.id.adProduct);
            this.qtyEt = (EditText) itemView.findViewById(R.id.qtyEt);
            this.addMsg = (AppCompatTextView) itemView.findViewById(R.id.addMsg);
            this.ivProductImage = (ImageView) itemView.findViewById(R.id.iv_product_image);
            this.btnView = itemView.findViewById(R.id.btnView);

        }

    }

    /**
     * Holder for the loader layout. onBindViewHolder binds nothing into it.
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
        // Each call returns a new Filter. Its result replaces only mFilterList, never mList.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // This runs on a worker thread, so the result goes to publishResults, which shows
                // it. The loading row matches nothing.
                List<ProductReportForPurchse> result;
                // An empty query returns the full list as it is, loading rows included. Otherwise
                // matching is a case-insensitive substring search across category name,
                // description, product name and product ID text. For example, the query "ric"
                // keeps a product named "Rice".
                if (charString.isEmpty()) {
                    result = mList;
                } else {
                    ArrayList<ProductReportForPurchse> filteredList = new ArrayList<>();
                    for (ProductReportForPurchse row : mList) {
                        if (row != null && (row.getCategoryName().toLowerCase().contains(charString.toLowerCase()) || row.getDescription().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getProductName().toLowerCase().contains(charString.toLowerCase()) ||
                                (row.getProductID() + "").toLowerCase().contains(charString.toLowerCase()))) {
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
                // Runs on the main thread. It swaps in the new list and redraws every row.
                mFilterList = (ArrayList<ProductReportForPurchse>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
