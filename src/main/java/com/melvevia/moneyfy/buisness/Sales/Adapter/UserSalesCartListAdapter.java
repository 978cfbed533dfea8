/*
 * Shows products in a RecyclerView for a sales cart and filters them by a text query. The shown
 * rows come from mFilterList, which starts as the same list as mList and is swapped for a filtered
 * copy when a search runs. A null entry is drawn as a loader row, and every other entry is drawn
 * as a product row. In a product row, price, tax and stock lines are hidden when zero, and the
 * user can enter a quantity that is checked against stock before the item is marked added. A
 * changed quantity is passed to AddProductCallBack, and the delete icon calls DeleteClickListner,
 * so callers set both listeners after building the adapter.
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

public class UserSalesCartListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * mList is the full source that filtering searches. mFilterList is what positions, counts and
     * bindings index into, so a position given to a callback is a position in mFilterList.
     */
    private List<ProductReportForPurchse> mList, mFilterList;
    private Context mContext;
    Utility mUtility;
    AddProductCallBack mAddProductCallBack;
    int subListVisiblePos = -1;
    /**
     * Both fields hold the caller's list itself, so the caller's edits show in both until a filter
     * with a non-empty query assigns a new list.
     */
    public UserSalesCartListAdapter(Context context, List<ProductReportForPurchse> productsList) {
        this.mList = productsList;
        this.mFilterList = productsList;
        this.mContext = context;
        mUtility = new Utility();
    }
    /**
     * Without a callback, a valid add still clears the error and marks the item added, but it does
     * not store the new quantity or swap the buttons.
     */
    public void setAddProductCallBack(AddProductCallBack addProductCallBack) {
        this.mAddProductCallBack = addProductCallBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so null entries get the loader layout and all
        // others get the product row.
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loader_view, parent, false);
            return new LoadingViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cart_user_sales_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // For the loader row data is null, and it is only read inside the MyViewHolder branch.
        final ProductReportForPurchse data = mFilterList.get(position);
        if (holder instanceof MyViewHolder) {

            final MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.tvName.setText(data.getProductName());

            myHolder.tvCat.setText(data.getCategoryName());
            myHolder.tvCode.setText("Product Code- " + data.getProductID());
            if (data.getFcommission() != 0) {
                myHolder.tvComm.setVisibility(View.VISIBLE);
                myHolder.tvComm.setText("Franchise Commission- " + mUtility.formatedAmount(data.getFcommission() + "") + " %");

            } else {
                myHolder.tvComm.setVisibility(View.GONE);
            }
            // MRP is shown, struck through, only when it is nonzero and differs from the selling
            // amount. For example, MRP 120 and amount 100 show "MRP- ₹ " with 120 crossed out,
            // while MRP 100 and amount 100 hide the line.
            if (data.getMrp() != data.getAmount() && data.getMrp() != 0.0) {
                myHolder.tvMrp.setText("MRP- \u20B9 " + mUtility.formatedAmount(data.getMrp() + ""));
                myHolder.tvMrp.setPaintFlags(myHolder.tvMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                myHolder.tvMrp.setVisibility(View.VISIBLE);
            } else {
                myHolder.tvMrp.setVisibility(View.GONE);
            }
            // Each optional line sets its visibility in both branches because recycled rows keep
            // whatever the previous item left.
            if (data.getGst() == 0.0) {
                myHolder.tvGst.setVisibility(View.GONE);
            } else {
                myHolder.tvGst.setVisibility(View.VISIBLE);
                myHolder.tvGst.setText("GST- " + mUtility.formatedAmount(data.getGst() + "") + " %");
            }
            if (data.getIgst() == 0.0) {
                myHolder.tvIGst.setVisibility(View.GONE);
            } else {
                myHolder.tvIGst.setVisibility(View.VISIBLE);
                // GST is shown as a percentage, but IGST, CGST and SGST are shown as rupee
                // amounts.
                myHolder.tvIGst.setText("IGST- \u20B9 " + mUtility.formatedAmount(data.getIgst() + ""));
            }
            if (data.getCgst() == 0.0) {
                myHolder.tvCGst.setVisibility(View.GONE);
            } else {
                myHolder.tvCGst.setVisibility(View.VISIBLE);
                myHolder.tvCGst.setText("CGST- \u20B9 " + mUtility.formatedAmount(data.getCgst() + ""));
            }
            if (data.getSgst() == 0.0) {
                myHolder.tvSGst.setVisibility(View.GONE);
            } else {
                myHolder.tvSGst.setVisibility(View.VISIBLE);
                myHolder.tvSGst.setText("SGST- \u20B9 " + mUtility.formatedAmount(data.getSgst() + ""));
            }
            if (data.getBv() == 0.0) {
                myHolder.tvBv.setVisibility(View.GONE);
            } else {
                myHolder.tvBv.setVisibility(View.VISIBLE);
                myHolder.tvBv.setText("BV- " + mUtility.formatedAmount(data.getBv() + ""));
            }
            if (data.getAmount() == 0.0) {
                myHolder.tvPrice.setVisibility(View.GONE);
            } else {

                myHolder.tvPrice.setVisibility(View.VISIBLE);
                myHolder.tvPrice.setText("Price- \u20B9 " + mUtility.formatedAmount(data.getAmount() + ""));
            }

            if (data.getDiscountPrice() == 0.0) {
                // recycled rows may still carry the strike-through from a discounted item
                myHolder.tvPrice.setPaintFlags(myHolder.tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                myHolder.tvDiscPrice.setVisibility(View.GONE);
            } else {

                // A nonzero discount crosses out the normal price and shows the discount price
                // below it.
                myHolder.tvPrice.setPaintFlags(myHolder.tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                myHolder.tvDiscPrice.setVisibility(View.VISIBLE);
                myHolder.tvDiscPrice.setText("Discount Price- \u20B9 " + mUtility.formatedAmount(data.getDiscountPrice() + ""));
            }
            // The error text is stored on the item, so a row scrolled away and bound again still
            // shows the last failed check. Null clears it.
            myHolder.qtyEt.setError(data.getErrorMsgET());
            myHolder.tvQty.setText("Qty- " + data.getQuantity());
            // A zero quantity leaves the box empty instead of showing "0", so pressing add without
            // typing asks for a quantity.
            if (data.getQuantity() != 0) {
                myHolder.qtyEt.setText("" + data.getQuantity());
            } else {
                myHolder.qtyEt.setText("");
            }

            if (data.getStock() == 0) {
                myHolder.tvStock.setVisibility(View.GONE);
            } else {
                myHolder.tvStock.setVisibility(View.VISIBLE);
                myHolder.tvStock.setText("Stock- " + data.getStock());
            }

            Glide.with(mContext).load(data.getImage1()).apply(MyApplication.optionsSquareImage).into(myHolder.ivProductImage);
            // The listeners are set again on each bind so they hold this row's current data and
            // holder instead of those of a recycled item.
            myHolder.changeQty.setOnClickListener(view -> {
                myHolder.btnView.setVisibility(View.VISIBLE);
                myHolder.changeQty.setVisibility(View.GONE);
            });
            // The checks run in order: empty, not positive, then above stock. Only input that
            // passes all three reaches the else branch.
            myHolder.adProduct.setOnClickListener(view -> {
                // Text that is not an int, such as "abc" or "99999999999", ends in the catch below
                // and shows the invalid-quantity error.
                try {
                    if (myHolder.qtyEt.getText().toString().isEmpty()) {
                        myHolder.qtyEt.setError("Please enter quantity");
                        data.setErrorMsgET("Please enter quantity");
                        myHolder.qtyEt.requestFocus();
                    } else if (Integer.parseInt(myHolder.qtyEt.getText().toString()) <= 0) {
                        myHolder.qtyEt.setError("Please enter valid quantity");
                        data.setErrorMsgET("Please enter valid quantity");
                        myHolder.qtyEt.requestFocus();
                    } else if (Integer.parseInt(myHolder.qtyEt.getText().toString()) > data.getStock()) {
                        myHolder.qtyEt.setError("Sorry, stocks not available");
                        data.setErrorMsgET("Sorry, stocks not available");
                        myHolder.qtyEt.requestFocus();

                    } else {
                        data.setErrorMsgET(null);
                        data.setAdded(true);
                        myHolder.qtyEt.setError(null);
                        if (mAddProductCallBack != null) {
                            // The callback fires only when the entered number differs from the
                            // stored quantity. With quantity 3 and entry 3, nothing is sent, but
                            // the buttons still swap.
                            if (data.getQuantity() != Integer.parseInt(myHolder.qtyEt.getText().toString())) {
                                data.setQuantity(Integer.parseInt(myHolder.qtyEt.getText().toString()));
                                // The quantity is stored before the call, so the receiver sees the
                                // new value. tvQty is passed so the receiver can refresh the row's
                                // label.
                                mAddProductCallBack.OnClick(data, position, myHolder.tvQty);
                            }
                            myHolder.btnView.setVisibility(View.GONE);
                            myHolder.changeQty.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (NumberFormatException e) {
                    myHolder.qtyEt.setError("Please enter valid quantity");
                    data.setErrorMsgET("Please enter valid quantity");
                    myHolder.qtyEt.requestFocus();
                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading row
        return mFilterList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The count includes null loader entries, since they are rows too.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // A row matches when the query appears, ignoring case, in its category,
                // description, product name or product ID.
                String constraint = charSequence.toString();

                // An empty query restores the full list. This runs on a worker thread, so the
                // result is only built here; publishResults shows it.
                List<ProductReportForPurchse> filteredList;
                if (constraint.isEmpty()) {
                    filteredList = mList;
                } else {
                    filteredList = new ArrayList<>();
                    for (ProductReportForPurchse data : mList) {
                        // For example, "soap" matches the product name "Bath Soap", and "20"
                        // matches product ID 1204.
                        if (data.getCategoryName().toLowerCase().contains(constraint.toLowerCase())
                                || data.getDescription().toLowerCase().contains(constraint.toLowerCase())
                                || data.getProductName().toLowerCase().contains(constraint.toLowerCase())
                                || (data.getProductID() + "").toLowerCase().contains(constraint.toLowerCase())) {
                            filteredList.add(data);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // This replaces the shown list and redraws every row, so positions given to
                // callbacks now refer to the filtered list.
                mFilterList = (ArrayList<ProductReportForPurchse>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Receives the item after its quantity is updated, its position in the shown list and the
     * row's quantity label.
     */
    public interface AddProductCallBack {
        void OnClick(ProductReportForPurchse data, int pos, TextView tvQty);
    }

    public interface QuantityUpdate {
        void success(int qtyy, int position);
    }

    /**
     * Has no bindings, since the loader layout shows nothing that depends on data.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up each row's views once at creation so binding only sets their content. Its own click
     * handler serves only the delete icon.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View itemView;
        private AppCompatTextView tvCat;
        private AppCompatTextView tvStatus;
        private AppCompatTextView tvName;
        private AppCompatTextView tvPrice;
        private AppCompatTextView tvMrp;
        private AppCompatTextView tvBv;
        private AppCompatTextView tvStock;
        private AppCompatTextView tvGst;
        private AppCompatTextView tvIGst;
        private AppCompatTextView tvCGst;
        private AppCompatTextView tvSGst;
        private AppCompatTextView tvComm;
        private AppCompatTextView tvCode;
        private AppCompatTextView tvDiscPrice, changeQty;
        private ImageView ivProductImage;
        View btnView;
        private AppCompatTextView adProduct;
        private AppCompatTextView tvQty;
        private ImageView deleteIcon;
        EditText qtyEt;

        public MyViewHolder(View view) {
            super(view);
            this.itemView = view;

            tvCat = view.findViewById(R.id.tv_cat);
            tvStatus = view.findViewById(R.id.tv_status);
            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
            tvMrp = view.findViewById(R.id.tv_mrp);
            tvBv = view.findViewById(R.id.tv_bv);
            tvGst = view.findViewById(R.id.tv_gst);
            tvIGst = view.findViewById(R.id.tv_igst);
            tvCGst = view.findViewById(R.id.tv_cgst);
            tvSGst = view.findViewById(R.id.tv_sgst);
            tvComm = view.findViewById(R.id.tv_comm);
            tvCode = view.findViewById(R.id.tv_code);
            tvStock = view.findViewById(R.id.tv_stock);
            tvDiscPrice = view.findViewById(R.id.tv_disc_price);
            changeQty = view.findViewById(R.id.changeQty);
            ivProductImage = view.findViewById(R.id.iv_product_image);
            btnView = view.findViewById(R.id.btnView);
            adProduct = view.findViewById(R.id.adProduct);
            tvStock = view.findViewById(R.id.tv_stock);
            qtyEt = view.findViewById(R.id.qtyEt);
            tvQty = view.findViewById(R.id.tv_qty);
            deleteIcon = view.findViewById(R.id.deleteIcon);

            deleteIcon.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current position at click time, not the position
            // it had when it was bound.
            mDeleteClickListner.onItemClick(getAdapterPosition(), v, itemView);
        }
    }



    /**
     * Set by the screen that shows this adapter; each adapter keeps its own.
     */
    private DeleteClickListner mDeleteClickListner;

    public interface DeleteClickListner {
        void onItemClick(int position, View v, View view);
    }

    /**
     * Replaces any earlier listener, and the delete icons of all rows use whichever listener is
     * set when they are clicked.
     */
    public void setOnDeleteClickListener(DeleteClickListner deleteClickListener) {
        this.mDeleteClickListner = deleteClickListener;
    }
}
