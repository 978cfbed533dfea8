/*
 * Shows a product list in a RecyclerView, where each row displays name, category, code, prices,
 * tax, BV, commission and stock, plus a quantity field and an add button. A null entry in the list
 * is drawn as a loading row instead. getFilter builds a narrowed list from mList by text and swaps
 * it into mFilterList, which is what every position, count and bind reads. Row state (error text,
 * added flag, quantity) is kept on the product objects rather than the views, so it survives view
 * recycling and filtering. A valid add marks the product, stores the quantity and passes the
 * product to AddProductCallBack.
 */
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

public class UserSalesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * getItemViewType returns one of these two values, and onCreateViewHolder picks the layout and
     * holder from it.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private Context mContext;
    /**
     * Full, unfiltered source list that every filter pass searches.
     */
    private List<ProductReportForPurchse> mList;
    /**
     * List the adapter actually shows; positions, counts and binds all index into this one, not
     * mList.
     */
    private List<ProductReportForPurchse> mFilterList;
    AddProductCallBack mAddProductCallBack;
    Utility mUtility;

    public UserSalesAdapter(Context context, List<ProductReportForPurchse> list, AddProductCallBack callBack) {
        this.mList = list;
        // Both fields start as the same list object, so until a filter publishes a new list, mList
        // and mFilterList are one list.
        this.mFilterList = list;
        this.mContext = context;
        this.mAddProductCallBack = callBack;
        mUtility = new Utility();
    }

    /**
     * A loading type gets the loader layout and a bare holder; any other type gets the product row
     * layout and MyViewHolder.
     */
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

    /**
     * Each optional line is hidden when its value is 0, so a product with no GST or BV shows no
     * empty label. Each branch sets visibility both ways, because a recycled row keeps whatever
     * the last bound product left on it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // product is null for loading rows; it is only read inside the MyViewHolder branch.
        ProductReportForPurchse product = mFilterList.get(position);
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.tvName.setText(product.getProductName());
            myHolder.tvCat.setText(product.getCategoryName());
            myHolder.tvCode.setText("Product Code- " + product.getProductID());
            if (product.getFcommission() != 0) {
                myHolder.tvComm.setVisibility(View.VISIBLE);
                myHolder.tvComm.setText("Franchise Commission- " + mUtility.formatedAmount("" + product.getFcommission() ) + " %");
            } else {
                myHolder.tvComm.setVisibility(View.GONE);
            }
            // The MRP line shows struck through only when it is nonzero and differs from the
            // selling amount, e.g. MRP 500 and amount 450 shows "MRP- ₹ ..." crossed out, while
            // MRP 450 and amount 450 hides it.
            if (product.getMrp() != product.getAmount() && product.getMrp() != 0) {
                myHolder.tvMrp.setText("MRP- ₹ " + mUtility.formatedAmount("" + product.getMrp()));
                myHolder.tvMrp.setPaintFlags(myHolder.tvMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                myHolder.tvMrp.setVisibility(View.VISIBLE);
            } else {
                myHolder.tvMrp.setVisibility(View.GONE);
            }
            if (product.getGst() == 0) {
                myHolder.tvGst.setVisibility(View.GONE);
            } else {
                myHolder.tvGst.setVisibility(View.VISIBLE);
                myHolder.tvGst.setText("GST- " + mUtility.formatedAmount("" + product.getGst() ) + " %");
            }
            if (product.getBv() == 0) {
                myHolder.tvBv.setVisibility(View.GONE);
            } else {
                myHolder.tvBv.setVisibility(View.VISIBLE);
                myHolder.tvBv.setText("BV- " + mUtility.formatedAmount("" + product.getBv() ));
            }
            if (product.getAmount() == 0) {
                myHolder.tvPrice.setVisibility(View.GONE);
            } else {
                myHolder.tvPrice.setVisibility(View.VISIBLE);
                myHolder.tvPrice.setText("Price- ₹ " + mUtility.formatedAmount("" + product.getAmount() ));
            }
            // A nonzero discount price strikes through the regular price and shows the discount
            // line under it.
            if (product.getDiscountPrice() == 0) {
                // recycled rows may still carry the strike-through from a discounted item
                myHolder.tvPrice.setPaintFlags(myHolder.tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                myHolder.tvDiscPrice.setVisibility(View.GONE);
            } else {
                myHolder.tvPrice.setPaintFlags(myHolder.tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                myHolder.tvDiscPrice.setVisibility(View.VISIBLE);
                myHolder.tvDiscPrice.setText("Discount Price- ₹ " + mUtility.formatedAmount("" + product.getDiscountPrice() ));
            }
            if (product.getStock() == 0) {
                myHolder.tvStock.setVisibility(View.GONE);
            } else {
                myHolder.tvStock.setVisibility(View.VISIBLE);
                myHolder.tvStock.setText("Stock- " + product.getStock());
            }
            // Restores the validation message saved on the product, so a scrolled-away row shows
            // its error again; a null message clears it.
            myHolder.qtyEt.setError(product.getErrorMsgET());
            // A stored quantity of 0 shows as an empty field rather than "0".
            if (product.getQuantity() != 0) {
                myHolder.qtyEt.setText("" + product.getQuantity());
            } else {
                myHolder.qtyEt.setText("");
            }
            // Added products swap the button and field for the added message, matching what the
            // click handler does at add time.
            if (product.isAdded()) {
                myHolder.adProduct.setVisibility(View.GONE);
                myHolder.qtyEt.setVisibility(View.GONE);
                myHolder.addMsg.setVisibility(View.VISIBLE);
            } else {
                myHolder.adProduct.setVisibility(View.VISIBLE);
                myHolder.qtyEt.setVisibility(View.VISIBLE);
                myHolder.addMsg.setVisibility(View.GONE);
            }

            Glide.with(mContext).load(product.getImage1()).apply(MyApplication.optionsSquareImage).into(myHolder.ivProductImage);
            // The listener captures this binding's product, and every bind installs a new one, so
            // a recycled holder always acts on the product it currently shows.
            myHolder.adProduct.setOnClickListener(view -> {
                // Checks run in this order: empty, then not above zero, then more than stock. With
                // stock 0, every positive quantity fails the last check.
                // Text that is not an int, such as "99999999999", ends in the catch below.
                try {
                    if (myHolder.qtyEt.getText().toString().isEmpty()) {
                        myHolder.qtyEt.setError("Please enter quantity");
                        product.setErrorMsgET("Please enter quantity");
                        myHolder.qtyEt.requestFocus();
                    } else if (Integer.parseInt(myHolder.qtyEt.getText().toString()) <= 0) {
                        myHolder.qtyEt.setError("Please enter valid quantity");
                        product.setErrorMsgET("Please enter valid quantity");
                        myHolder.qtyEt.requestFocus();
                    } else if (Integer.parseInt(myHolder.qtyEt.getText().toString()) > product.getStock()) {
                        myHolder.qtyEt.setError("Sorry, stocks not available");
                        product.setErrorMsgET("Sorry, stocks not available");
                        myHolder.qtyEt.requestFocus();
                    } else {
                        // On success the product itself is updated first: error cleared, added set
                        // and quantity saved. These stay even when no callback is set, so the next
                        // bind still shows the row as added.
                        product.setErrorMsgET(null);
                        product.setAdded(true);
                        product.setQuantity(Integer.parseInt(myHolder.qtyEt.getText().toString()));
                        myHolder.qtyEt.setError(null);
                        // The views switch to the added state right away only when a callback
                        // exists; otherwise the switch waits for the next bind of this row.
                        if (mAddProductCallBack != null) {
                            mAddProductCallBack.OnClick(product);
                            myHolder.adProduct.setVisibility(View.GONE);
                            myHolder.qtyEt.setVisibility(View.GONE);
                            myHolder.addMsg.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (NumberFormatException e) {
                    myHolder.qtyEt.setError("Please enter valid quantity");
                    product.setErrorMsgET("Please enter valid quantity");
                    myHolder.qtyEt.requestFocus();
                }
            });
        }
    }

    /**
     * A null entry at a position means a loading row, e.g. a list ending in null shows a loader as
     * its last item.
     */
    @Override
    public int getItemViewType(int position) {
        return mFilterList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Counts the shown list, so after filtering this is the number of matches, loading rows
     * excluded once any text is set.
     */
    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * Row position index, starting at -1.
     */
    int subListVisiblePos = -1;
    private ClickListner mClickListner;

    /**
     * Stores the listener; a later call replaces the earlier one.
     */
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
                // Empty text hands back mList itself, so clearing the search restores the full
                // list, loading rows included.
                if (charString.isEmpty()) {
                    filteredList = mList;
                } else {
                    filteredList = new ArrayList<>();
                    for (ProductReportForPurchse row : mList) {
                        // The query is lowercased on each comparison and matched as a substring of
                        // each of the four fields in turn; the first hit adds the row once.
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

            // Runs on the main thread, replaces the shown list with the filter result and rebinds
            // every row, because positions now point into a different list.
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mFilterList = (ArrayList<ProductReportForPurchse>) (filterResults.values);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holder for loader rows; it carries no views, and onBindViewHolder binds nothing into it.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up every row view once when the holder is created, so binding only sets values and
     * never searches the view tree again.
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

    /**
     * Callback signature taking a row position, a sub position, a feature value string and the
     * clicked view.
     */
    public interface ClickListner {
        void onItemClick(int position, int subPosition, String featureValue, View v);
    }

    /**
     * Receives the product after its quantity passes validation and it is marked added.
     */
    public interface AddProductCallBack {
        void OnClick(ProductReportForPurchse product);
    }

}
