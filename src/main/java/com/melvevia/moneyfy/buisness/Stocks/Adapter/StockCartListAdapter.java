/*
 * Shows a searchable RecyclerView list of ProductReportForPurchse records where each card lets the
 * user set a quantity, with a loader row for each null entry. Binding fills the card, hides each
 * amount or tax line whose value is zero, and wires the change-quantity and add buttons. The add
 * button checks the typed quantity against stock and keeps any error message on the product, so a
 * rebound row shows it again. On success it stores the quantity and reports it through
 * AddProductCallBack. The delete icon reports to DeleteClickListner, and the filter swaps the
 * shown list.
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

public class StockCartListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Context mContext;
    /**
     * Full list that the filter always searches.
     */
    private List<ProductReportForPurchse> mList;
    /**
     * List being shown; it begins as the same instance as mList, and its indexes are the positions
     * passed to the callbacks.
     */
    private List<ProductReportForPurchse> mFilterList;
    private final int VIEW_TYPE_ITEM = 0, VIEW_TYPE_LOADING = 1;

    Utility mUtility;

    public StockCartListAdapter(Context mContext, List<ProductReportForPurchse> mList) {
        this.mList = mList;
        this.mFilterList = mList;
        this.mContext = mContext;
        mUtility = new Utility();
    }

    public interface QuantityUpdate {
        void success(int pos, int qty);
    }

    /**
     * Called after a quantity is accepted and differs from the product's previous one. It receives
     * the already-updated product, its position in the shown list, and the row's "Qty-" label.
     */
    public interface AddProductCallBack {
        public void OnClick(ProductReportForPurchse mCartsItems, int pos, TextView tvQty);
    }

    /**
     * Set only through setAddProductCallBack. While it is null, a valid entry still clears the
     * error and marks the product added, but the quantity is not stored and the buttons are not
     * swapped.
     */
    StockCartListAdapter.AddProductCallBack mAddProductCallBack;

    public void setAddProductCallBack(StockCartListAdapter.AddProductCallBack mAddProductCallBack) {
        this.mAddProductCallBack = mAddProductCallBack;
    }

    int subListVisiblePos = -1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Null entries in the shown list get the loader layout; all others get the cart card.
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loader_view, parent, false);
            return new StockCartListAdapter.LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cart_stock_list, parent, false);
            return new MyViewHolder(view);

        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder mainHolder, final int position) {
        // For a loader row product is null, and the instanceof check skips all binding.
        ProductReportForPurchse product = mFilterList.get(position);
        if (mainHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) mainHolder;
            holder.tvName.setText(product.getProductName());
            holder.tvCat.setText(product.getCategoryName());
            holder.tvCode.setText("Product Code- " + product.getProductID());

            // Each line sets its visibility in both branches because recycled holders keep
            // whatever state the previous product left.
            if (product.getFcommission() != 0.0) {
                holder.tvComm.setVisibility(View.VISIBLE);
                holder.tvComm.setText("Franchise Commission- " + mUtility.formatedAmount("" + product.getFcommission()) + " %");
            } else holder.tvComm.setVisibility(View.GONE);

            // Total and payable amounts each appear only when non-zero, so a zero value shows no
            // line at all.
            if (product.getTotalAmount()!=0.0) {
                holder.tvCalAmt.setVisibility(View.VISIBLE);
                holder.tvCalAmt.setText("Total Amount- ₹ " + mUtility.formatedAmount("" + product.getTotalAmount()));
            } else holder.tvCalAmt.setVisibility(View.GONE);

            if (product.getPaybleAmount()!=0.0) {
                holder.tvPayAmt.setVisibility(View.VISIBLE);
                holder.tvPayAmt.setText("Payble Amount- ₹ " + mUtility.formatedAmount("" + product.getPaybleAmount()));
            } else holder.tvPayAmt.setVisibility(View.GONE);

            // MRP is shown struck through only if it is set and differs from the selling amount:
            // MRP 120 with amount 100 shows it, while MRP 100 with amount 100 hides it.
            if (product.getMrp() != product.getAmount() && product.getMrp() != 0.0) {
                holder.tvMrp.setText("MRP- ₹ " + mUtility.formatedAmount("" + product.getMrp()));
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

            // IGST, CGST and SGST are shown as rupee amounts, unlike the GST line above, which is
            // a percentage.
            if (product.getIgst() == 0.0) {
                holder.tvIGst.setVisibility(View.GONE);
            } else {
                holder.tvIGst.setVisibility(View.VISIBLE);
                holder.tvIGst.setText("IGST- ₹ " + mUtility.formatedAmount("" + product.getIgst()));
            }

            if (product.getCgst() == 0.0) {
                holder.tvCGst.setVisibility(View.GONE);
            } else {
                holder.tvCGst.setVisibility(View.VISIBLE);
                holder.tvCGst.setText("CGST- ₹ " + mUtility.formatedAmount("" + product.getCgst()));
            }

            if (product.getSgst() == 0.0) {
                holder.tvSGst.setVisibility(View.GONE);
            } else {
                holder.tvSGst.setVisibility(View.VISIBLE);
                holder.tvSGst.setText("SGST- ₹ " + mUtility.formatedAmount("" + product.getSgst()));
            }

            if (product.getAmount() == 0.0) {
                holder.tvPrice.setVisibility(View.GONE);
            } else {
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.tvPrice.setText("Price- ₹ " + mUtility.formatedAmount("" + product.getAmount()));
            }

            if (product.getTOTALBV() == 0.0) {
                holder.tvBv.setVisibility(View.GONE);
            } else {
                holder.tvBv.setVisibility(View.VISIBLE);
                holder.tvBv.setText("BV- " + mUtility.formatedAmount("" + product.getBv()));
            }

            // A non-zero discount price strikes through the regular price; the zero branch clears
            // that bit because a recycled price view may still carry it.
            if (product.getDiscountPrice() == 0.0) {
                holder.tvPrice.setPaintFlags(holder.tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvDiscPrice.setVisibility(View.GONE);
            } else {
                holder.tvPrice.setPaintFlags(holder.tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvDiscPrice.setVisibility(View.VISIBLE);
                holder.tvDiscPrice.setText("Discount Price- ₹ " + mUtility.formatedAmount("" + product.getDiscountPrice()));
            }

            if (product.getDiscount() == 0.0) {
                holder.tvDisc.setVisibility(View.GONE);
            } else {
                holder.tvDisc.setVisibility(View.VISIBLE);
                holder.tvDisc.setText("Discount- ₹ " + mUtility.formatedAmount("" + product.getDiscount()));
            }
            // Restores the error last stored on the product, so a message from a failed add
            // survives scrolling away and back; a null message clears it.
            holder.qtyEt.setError(product.getErrorMsgET());
            // The label always shows the stored quantity, even "Qty- 0", while the input below is
            // left empty when the quantity is zero.
            holder.tvQty.setText("Qty- " + product.getQuantity());

            if (product.getQuantity() != 0) {
                holder.qtyEt.setText("" + product.getQuantity());
            } else {
                holder.qtyEt.setText("");
            }

            if (product.getStock() == 0) {
                holder.tvStock.setVisibility(View.GONE);
            } else {
                holder.tvStock.setVisibility(View.VISIBLE);
                holder.tvStock.setText("Stock- " + product.getStock());
            }
            Glide.with(mContext).load(product.getImage1()).apply(MyApplication.optionsSquareImage).into(holder.ivProductImage);
            // Tapping change-quantity reveals the input and add-button group and hides itself; a
            // successful add with a callback set reverses this.
            holder.changeQty.setOnClickListener(view -> {
                holder.btnView.setVisibility(View.VISIBLE);
                holder.changeQty.setVisibility(View.GONE);
            });

            // Checks run in order: empty text, then a value of zero or less, then more than the
            // stock. With stock 3, typing 5 gives "Sorry, stocks not available", typing 0 or -2
            // gives the valid-quantity message, and typing 3 passes.
            holder.adProduct.setOnClickListener(v -> {
                // Text that does not parse as an int, such as a value beyond int range, gets the
                // valid-quantity message and no change.
                try {
                    if (holder.qtyEt.getText().toString().isEmpty()) {
                        holder.qtyEt.setError("Please enter quantity");
                        // Each failure writes the message both to the field and to the product, so
                        // onBindViewHolder can show it again on a recycled row.
                        product.setErrorMsgET("Please enter quantity");
                        holder.qtyEt.requestFocus();
                    } else if (Integer.parseInt(holder.qtyEt.getText().toString()) <= 0) {
                        holder.qtyEt.setError("Please enter valid quantity");
                        product.setErrorMsgET("Please enter valid quantity");
                        holder.qtyEt.requestFocus();
                    } else if (Integer.parseInt(holder.qtyEt.getText().toString()) > product.getStock()) {
                        holder.qtyEt.setError("Sorry, stocks not available");
                        product.setErrorMsgET("Sorry, stocks not available");
                        holder.qtyEt.requestFocus();
                    } else {
                        // Passing clears both the stored and the shown error and marks the product
                        // added before the callback runs.
                        product.setErrorMsgET(null);
                        product.setAdded(true);
                        holder.qtyEt.setError(null);
                        if (mAddProductCallBack != null) {
                            // The callback fires only when the quantity actually changes. With 2
                            // stored, typing 2 just swaps the buttons back, while typing 4 stores
                            // 4 and then notifies.
                            if (product.getQuantity() != Integer.parseInt(holder.qtyEt.getText().toString())) {
                                product.setQuantity(Integer.parseInt(holder.qtyEt.getText().toString()));
                                mAddProductCallBack.OnClick(product, position, holder.tvQty);
                            }
                            holder.btnView.setVisibility(View.GONE);
                            holder.changeQty.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (NumberFormatException e) {
                    holder.qtyEt.setError("Please enter valid quantity");
                    product.setErrorMsgET("Please enter valid quantity");
                    holder.qtyEt.requestFocus();
                }
            });
        }

    }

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
     * Holds the card's child views and handles taps on the delete icon through its own onClick.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ivProductImage, deleteIcon;
        private AppCompatTextView tvCat, tvStatus, tvName, tvPrice, tvMrp, tvBv, tvGst, tvIGst, tvCGst, tvSGst, tvStock, tvComm, tvCode, tvDiscPrice, tvDisc, tvQty, tvCalAmt, tvPayAmt, changeQty, adProduct;
        EditText qtyEt;
        View itemView;
        View btnView;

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
            tvStock = this.itemView.findViewById(R.id.tv_stock);
            qtyEt = itemView.findViewById(R.id.qtyEt);
            tvQty = itemView.findViewById(R.id.tv_qty);
            tvCalAmt = itemView.findViewById(R.id.tv_cal_amt);
            tvPayAmt = itemView.findViewById(R.id.tv_pay_amt);
            deleteIcon = itemView.findViewById(R.id.deleteIcon);
            // The holder itself is the icon's click listener, so one listener object per holder
            // serves every product later bound to it.
            deleteIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is read at tap time, so it reflects the row's current position
            // rather than the one from binding, and RecyclerView returns NO_POSITION (-1) when
            // that position is not known. The tapped icon and the whole row view are passed along
            // too.
            mDeleteClickListner.onItemClick(getAdapterPosition(), view, itemView);
        }
    }


    @Override
    public Filter getFilter() {
        // A new Filter is created per call; it reads mList on a worker thread and replaces
        // mFilterList on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence key) {
                // An empty term restores the full list; otherwise category, description, name and
                // product ID are matched case-insensitively as substrings.
                String searchTerm = key.toString();

                // An empty term restores the full list. Otherwise category, description, name and
                // product ID are matched case-insensitively as substrings. This runs on a worker
                // thread, so the result goes to publishResults, which shows it.
                List<ProductReportForPurchse> result;
                if (searchTerm.isEmpty()) {
                    // An empty search hands back mList itself, not a copy.
                    result = mList;
                } else {
                    ArrayList<ProductReportForPurchse> tempList = new ArrayList<>();
                    for (ProductReportForPurchse cartsItems : mList) {
                        // The product ID is converted to text so it is matched by its digits, e.g.
                        // the term "12" matches ID 3120.
                        if (cartsItems.getCategoryName().toLowerCase().contains(searchTerm.toLowerCase())
                                || cartsItems.getDescription().toLowerCase().contains(searchTerm.toLowerCase())
                                || cartsItems.getProductName().toLowerCase().contains(searchTerm.toLowerCase())
                                || (cartsItems.getProductID() + "").toLowerCase().contains(searchTerm.toLowerCase())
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
                // Swapping the list and calling notifyDataSetChanged redraws every row, since
                // positions in the new list do not match the old ones.
                mFilterList = (ArrayList<ProductReportForPurchse>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Receives delete taps from MyViewHolder.onClick; it is set through setOnDeleteClickListener.
     */
    private DeleteClickListner mDeleteClickListner;

    public void setOnDeleteClickListener(DeleteClickListner mDelItemClickListner) {
        this.mDeleteClickListner = mDelItemClickListner;
    }

    /**
     * Delete callback receiving the position in the shown list, the tapped icon and the row's root
     * view.
     */
    public interface DeleteClickListner {
        public void onItemClick(int position, View childView, View parentView);
    }


}
