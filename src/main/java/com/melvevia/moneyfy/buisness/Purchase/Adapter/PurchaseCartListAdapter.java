/*
 * Lists purchase cart lines in a RecyclerView, with a text filter and quantity editing inside each
 * row. The constructor points mList and mFilterList at the caller's list. The filter later
 * replaces mFilterList with a new list, or with mList again, and getItemCount, getItemViewType and
 * onBindViewHolder all read mFilterList. Each bind fills the price, tax, discount and stock
 * labels, hides most of those whose value is zero, and sets up the change-quantity and add
 * buttons. A valid, changed quantity is written to the item and passed to the AddProductCallBack,
 * and delete taps reach the DeleteClickListner with the row's adapter position.
 */
package com.melvevia.moneyfy.buisness.Purchase.Adapter;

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

public class PurchaseCartListAdapter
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
     * Full list from the caller, stored rather than copied. The filter always searches this list,
     * never mFilterList, so a longer query does not narrow an earlier result.
     */
    private List<ProductReportForPurchse> mList;
    /**
     * Rows on screen. It starts as the same object as mList, so changes made to the caller's list
     * show up here until publishResults assigns another list.
     */
    private List<ProductReportForPurchse> mFilterList;
    private Context mContext;
    private DeleteClickListner mDeleteClickListner;
    int subListVisiblePos = -1;

    /**
     * While this is null, a valid add still clears the error and marks the item added, but the
     * quantity is not stored and the edit controls stay open.
     */
    AddProductCallBack mAddProductCallBack;


    public PurchaseCartListAdapter(Context context, List<ProductReportForPurchse> mList) {
        this.mList = mList;
        this.mFilterList = mList;
        this.mContext = context;
        this.mUtility = new Utility();
    }

    public void setAddProductCallBack(AddProductCallBack addProductCallBack) {
        mAddProductCallBack = addProductCallBack;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Null entries in mFilterList arrive here as VIEW_TYPE_LOADING and get the loader layout
        // instead of a product row.
        if (viewType == VIEW_TYPE_LOADING) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loader_view, parent, false);


            return new LoadingViewHolder(view);
        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cart_purchase_list, parent, false);

            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Read before the type check. For the loader row this is null and nothing uses it.
        ProductReportForPurchse item = mFilterList.get(position);
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;

            myViewHolder.tvName.setText(item.getProductName());

            myViewHolder.tvCat.setText(item.getCategoryName());

            myViewHolder.tvCode.setText("Product Code- " + item.getProductID());

            // Commission is shown as a percent, not a rupee amount.
            if (item.getFcommission() != 0.0) {
                myViewHolder.tvComm.setVisibility(View.VISIBLE);
                myViewHolder.tvComm.setText("Franchise Commission- " + mUtility.formatedAmount(item.getFcommission()+"") + " %");
            } else {
                myViewHolder.tvComm.setVisibility(View.GONE);
            }

            // The calculated amount appears only when both total and discount are non-zero.
            // Example: total 500 with discount 0 hides it.
            if (item.getTotalAmount() == 0.0

                    || item.getDiscount() == 0.0

            ) {
                myViewHolder.tvCalAmt.setVisibility(View.GONE);

            } else {
                myViewHolder.tvCalAmt.setVisibility(View.VISIBLE);
                myViewHolder.tvCalAmt.setText("Calculate Amount- \u20B9 " + mUtility.formatedAmount(item.getTotalAmount()+""));


            }


            if (item.getPaybleAmount() == 0.0) {
                myViewHolder.tvPayAmt.setVisibility(View.GONE);
            } else {
                myViewHolder.tvPayAmt.setVisibility(View.VISIBLE);
                myViewHolder.tvPayAmt.setText("Payble Amount- \u20B9 " + mUtility.formatedAmount(item.getPaybleAmount()+""));
            }


            // Exact double comparison. MRP is hidden when it is zero or equal to the price, and
            // otherwise shown struck through. Example: MRP 120 with price 100 shows "MRP- ₹ 120"
            // crossed out.
            if (item.getMrp() == item.getAmount() || item.getMrp() == 0.0

            ) {
                myViewHolder.tvMrp.setVisibility(View.GONE);
            } else {
                myViewHolder.tvMrp.setText("MRP- \u20B9 " + mUtility.formatedAmount(item.getMrp()+""));
                myViewHolder.tvMrp.setPaintFlags(myViewHolder.tvMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                myViewHolder.tvMrp.setVisibility(View.VISIBLE);
            }


            // GST is shown as a percent, while the IGST, CGST and SGST labels below show rupee
            // amounts.
            if (item.getGst() == 0.0) {
                myViewHolder.tvGst.setVisibility(View.GONE);
            } else {
                myViewHolder.tvGst.setVisibility(View.VISIBLE);
                myViewHolder.tvGst.setText("GST- " + mUtility.formatedAmount(item.getGst()+"") + " %");
            }


            if (item.getIgst() == 0.0) {
                myViewHolder.tvIGst.setVisibility(View.GONE);
            } else {
                myViewHolder.tvIGst.setVisibility(View.VISIBLE);
                myViewHolder.tvIGst.setText("IGST- \u20B9 " + mUtility.formatedAmount(item.getIgst()+""));
            }

            if (item.getCgst() == 0.0) {
                myViewHolder.tvCGst.setVisibility(View.GONE);

            } else {
                myViewHolder.tvCGst.setVisibility(View.VISIBLE);
                myViewHolder.tvCGst.setText("CGST- \u20B9 " + mUtility.formatedAmount(item.getCgst()+""));
            }

            if (item.getSgst() == 0.0) {
                myViewHolder.tvSGst.setVisibility(View.GONE);
            } else {
                myViewHolder.tvSGst.setVisibility(View.VISIBLE);
                myViewHolder.tvSGst.setText("SGST- \u20B9 " + mUtility.formatedAmount(item.getSgst()+""));
            }


            if (item.getAmount() == 0.0) {
                myViewHolder.tvPrice.setVisibility(View.GONE);
            } else {
                myViewHolder.tvPrice.setVisibility(View.VISIBLE);
                myViewHolder.tvPrice.setText("Price- \u20B9 " + mUtility.formatedAmount(item.getAmount()+""));
            }

            if (item.getDiscountPrice() == 0.0) {
                myViewHolder.tvDiscPrice.setVisibility(View.GONE);
                // A recycled row may carry the strike of a discounted line.
                myViewHolder.tvPrice.setPaintFlags(myViewHolder.tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // When a discount price exists, the plain price is struck through and the discount
                // price is shown beside it.
                myViewHolder.tvPrice.setPaintFlags(myViewHolder.tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                myViewHolder.tvDiscPrice.setVisibility(View.VISIBLE);
                myViewHolder.tvDiscPrice.setText("Discount Price- \u20B9 " + mUtility.formatedAmount(item.getDiscountPrice()+""));
            }

            if (item.getDiscount() == 0.0) {
                myViewHolder.tvDisc.setVisibility(View.GONE);
            } else {
                myViewHolder.tvDisc.setVisibility(View.VISIBLE);
                myViewHolder.tvDisc.setText("Discount- \u20B9 " + mUtility.formatedAmount(item.getDiscount()+""));
            }

            // The item carries the last validation message, so a recycled or rebound row shows it
            // again. Null clears the error.
            myViewHolder.qtyEt.setError(item.getErrorMsgET());
            myViewHolder.tvQty.setText("Qty- "+item.getQuantity());

            // A quantity of 0 leaves the field empty so a number can be typed straight in, while
            // tvQty above still reads "Qty- 0".
            if (item.getQuantity() != 0) {
                myViewHolder.qtyEt.setText(item.getQuantity() + "");
            } else {
                myViewHolder.qtyEt.setText("");
            }

            // The label hides at stock 0, but the add check still compares against it, so any
            // positive quantity is then refused with the stock message.
            if (item.getStock() == 0) {
                myViewHolder.tvStock.setVisibility(View.GONE);


            } else {
                myViewHolder.tvStock.setVisibility(View.VISIBLE);
                myViewHolder.tvStock.setText("Stock- " + item.getStock());


            }

            // Glide cancels any earlier load into this image view, so a recycled row does not end
            // up showing the previous product's picture.
            Glide.with(mContext)
                    .load(item.getImage1())
                    .apply(MyApplication.optionsSquareImage)
                    .into(myViewHolder.ivProductImage);

            // Tapping change quantity swaps in the edit controls. A successful add swaps them
            // back, and so does a new bind, which may be for another line.
            myViewHolder.btnView.setVisibility(View.GONE);
            myViewHolder.changeQty.setVisibility(View.VISIBLE);
            // Listeners are replaced on every bind, so each one acts on the row's current
            // controls.
            myViewHolder.changeQty.setOnClickListener(v ->
            {
                myViewHolder.btnView.setVisibility(View.VISIBLE);
                myViewHolder.changeQty.setVisibility(View.GONE);
            });


            // The lambda captures item and position from this bind, not getAdapterPosition at tap
            // time.
            myViewHolder.adProduct.setOnClickListener(v ->
                    {

                        // Checks run in order: empty, then not positive, then above stock. The
                        // first failure sets the same message on the field and on the item.
                        // Example: with stock 5, input "7" gives "Sorry, stocks not available".
                        // Input that is not an int, such as 3000000000, falls to the catch and
                        // gets "Please enter valid quantity".
                        try {
                            if (myViewHolder.qtyEt.getText().toString().isEmpty()) {
                                myViewHolder.qtyEt.setError("Please enter quantity");
                                item.setErrorMsgET("Please enter quantity");
                                myViewHolder.qtyEt.requestFocus();

                            } else if (Integer.parseInt(myViewHolder.qtyEt.getText().toString()) <= 0) {
                                myViewHolder.qtyEt.setError("Please enter valid quantity");
                                item.setErrorMsgET("Please enter valid quantity");
                                myViewHolder.qtyEt.requestFocus();

                            } else if (Integer.parseInt(myViewHolder.qtyEt.getText().toString()) > item.getStock()) {
                                myViewHolder.qtyEt.setError("Sorry, stocks not available");
                                item.setErrorMsgET("Sorry, stocks not available");
                                myViewHolder.qtyEt.requestFocus();

                            } else {
                                // Success path: the stored error is cleared and the item is marked
                                // added before the callback is considered.
                                item.setErrorMsgET(null);
                                item.setAdded(true);
                                myViewHolder.qtyEt.setError(null);
                                if (mAddProductCallBack != null) {

                                    // The callback fires only when the number changes. Example:
                                    // with quantity 2, input "2" just closes the edit controls,
                                    // while "3" sets quantity 3 and calls OnClick with the item,
                                    // this bind's position and tvQty.
                                    if (item.getQuantity() != Integer.parseInt(myViewHolder.qtyEt.getText().toString())) {
                                        item.setQuantity(Integer.parseInt(myViewHolder.qtyEt.getText().toString()));
                                        mAddProductCallBack.OnClick(item, position, myViewHolder.tvQty);
                                    }

                                    myViewHolder.btnView.setVisibility(View.GONE);
                                    myViewHolder.changeQty.setVisibility(View.VISIBLE);

                                }


                            }
                        } catch (NumberFormatException ex) {
                            myViewHolder.qtyEt.setError("Please enter valid quantity");
                            item.setErrorMsgET("Please enter valid quantity");
                            myViewHolder.qtyEt.requestFocus();
                        }


                    }


            );
        }
    }


    // a null entry in the list stands for the loading row
    @Override
    public int getItemViewType(int position) {
        // Only a null entry counts as the loader row, and any product object counts as an item
        // row.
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

    @Override
    public Filter getFilter() {

        // Each call returns a new Filter over the adapter's current mList.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // An empty query restores mList. Any other query keeps rows whose category,
                // description, name or product ID contains it, ignoring case. Example: "12"
                // matches product ID 1234. This runs on a worker thread, so the result goes to
                // publishResults, which alone sets the shown list.
                String charString = charSequence.toString();
                List<ProductReportForPurchse> found;
                if (charString.isEmpty()) {
                    found = mList;
                } else {


                    List<ProductReportForPurchse> filteredList = new ArrayList<>();

                    for (ProductReportForPurchse data : mList) {

                        if (data.getCategoryName().toLowerCase().contains(charString.toLowerCase()) ||
                                data.getDescription().toLowerCase().contains(charString.toLowerCase()) ||
                                data.getProductName().toLowerCase().contains(charString.toLowerCase()) ||
                                (data.getProductID() + "").toLowerCase().contains(charString.toLowerCase())) {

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
                // Rebinds every row, and each rebind closes any open quantity editor.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * The listener belongs to this adapter; setting it again replaces it.
     */
    public void setOnDeleteClickListener(DeleteClickListner listener) {
        this.mDeleteClickListner = listener;
    }


    /**
     * Receives the item after its new quantity is set, the position captured at bind and that
     * row's quantity label.
     */
    public interface AddProductCallBack {
        void OnClick(ProductReportForPurchse product, int position, TextView tvQty);
    }


    /**
     * Receives the holder's adapter position, the tapped delete icon and the row's root view.
     */
    public interface DeleteClickListner {
        void onItemClick(int position, View v, View itemView);

    }

    public interface QuantityUpdate {
        void success(int currentQuantity, int position);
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
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View itemView;
        private AppCompatTextView tvCat, tvStatus, tvName, tvPrice, tvMrp, tvBv, tvGst, tvIGst, tvCGst, tvSGst
                , tvComm, tvCode,tvStock,tvDiscPrice,tvDisc;
        private ImageView ivProductImage;
        private ImageView deleteIcon;
        View btnView;
        private AppCompatTextView changeQty;

        private AppCompatTextView adProduct;
        EditText qtyEt;
        private AppCompatTextView tvQty;
        private AppCompatTextView tvCalAmt;
        private AppCompatTextView tvPayAmt;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            tvCat = itemView.findViewById(R.id.tv_cat);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvMrp = itemView.findViewById(R.id.tv_mrp);
            tvBv = itemView.findViewById(R.id.tv_bv);
            tvGst = itemView.findViewById(R.id.tv_gst);
            tvIGst = itemView.findViewById(R.id.tv_igst);
            tvCGst = itemView.findViewById(R.id.tv_cgst);
            tvSGst = itemView.findViewById(R.id.tv_sgst);
            tvComm = itemView.findViewById(R.id.tv_comm);
            tvCode = itemView.findViewById(R.id.tv_code);
            tvStock = itemView.findViewById(R.id.tv_stock);
            tvDiscPrice = itemView.findViewById(R.id.tv_disc_price);
            tvDisc = itemView.findViewById(R.id.tv_disc);


            changeQty = itemView.findViewById(R.id.changeQty);
            ivProductImage = itemView.findViewById(R.id.iv_product_image);
            btnView = itemView.findViewById(R.id.btnView);
            adProduct = itemView.findViewById(R.id.adProduct);
            tvStock = itemView.findViewById(R.id.tv_stock);
            qtyEt = itemView.findViewById(R.id.qtyEt);
            tvQty= itemView.findViewById(R.id.tv_qty);
            tvCalAmt= itemView.findViewById(R.id.tv_cal_amt);
            tvPayAmt= itemView.findViewById(R.id.tv_pay_amt);

            deleteIcon = itemView.findViewById(R.id.deleteIcon);
            // The holder itself listens for taps on the delete icon.
            deleteIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A listener must be set through setOnDeleteClickListener before any delete tap.
            // getAdapterPosition gives -1 if the row was removed before the tap.
            mDeleteClickListner.onItemClick(getAdapterPosition(), v, itemView);
        }
    }
}
