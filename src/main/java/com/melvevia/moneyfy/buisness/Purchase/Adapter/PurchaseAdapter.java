/*
 * Lists products for a purchase order in a RecyclerView, with a quantity box and an add button on
 * each product row and a null entry standing for a loading row. As in the product list, mList is
 * the full list and mFilterList is the shown subset that the search filter replaces. Pressing add
 * checks the entered quantity against the product's stock. On success it records the quantity and
 * the added flag on the product itself and hands the product to the AddProductCallBack given to
 * the constructor. Because the error text, quantity and added flag live on the product, a row that
 * scrolls away and is bound again shows the same state.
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvevia.moneyfy.buisness.Api.Object.ProductReportForPurchse;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Utils.MyApplication;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class PurchaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private List<ProductReportForPurchse> mList;
    private List<ProductReportForPurchse> mFilterList;
    private Context mContext;
    /**
     * Receives each product the user adds. It may be null, and then an accepted add only updates
     * the product object and not the row's views.
     */
    AddProductCallBack mAddProductCallBack;
    private ClickListner mClickListner;
    int subListVisiblePos = -1;
    Utility mUtility;

    public PurchaseAdapter(Context context, List<ProductReportForPurchse> mList, AddProductCallBack addProductCallBack) {
        this.mList = mList;
        // Both fields start as the caller's list, and the filter later points mFilterList at a new
        // list.
        this.mFilterList = mList;
        this.mContext = context;
        this.mAddProductCallBack = addProductCallBack;
        mUtility = new Utility();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loader_view, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_purchase_product_list, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null item belongs to a loading row and is never read, because getItemViewType gives it
        // the loading holder.
        ProductReportForPurchse item = mFilterList.get(position);
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.tvName.setText(item.getProductName());
            myViewHolder.tvCat.setText(item.getCategoryName());
            myViewHolder.tvCode.setText("Product Code- "+item.getProductID());

            // Lines with a zero value are hidden and the others are shown with their label, so a
            // recycled row keeps nothing from a previous product.
            if (item.getStock()==0){
                myViewHolder.tvStock.setVisibility(View.GONE);
            }else {
                myViewHolder.tvStock.setVisibility(View.VISIBLE);
                myViewHolder.tvStock.setText("Stock- "+item.getStock());
            }
            // MRP is shown struck through only when it is non-zero and differs from the price. MRP
            // 500 with price 450 shows it, and MRP 450 with price 450 hides it.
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
                myViewHolder.tvPrice.setText("Price- \u20B9 "+mUtility.formatedAmount(""+item.getAmount()));
            }
            // A non-zero discount price strikes through the regular price line; without one the
            // strike is cleared, as the row may have shown a discounted product before.
            if (item.getDiscountPrice()==0.0){
                myViewHolder.tvDiscPrice.setVisibility(View.GONE);
                myViewHolder.tvPrice.setPaintFlags(myViewHolder.tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                myViewHolder.tvDiscPrice.setVisibility(View.VISIBLE);
                myViewHolder.tvDiscPrice.setText("Discount Price- \u20B9 "+mUtility.formatedAmount(""+item.getDiscountPrice()));
                myViewHolder.tvPrice.setPaintFlags(myViewHolder.tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // Restores the error saved on the product by the add button, or clears it when the
            // product holds null, so the message follows the product and not the recycled view.
            myViewHolder.qtyEt.setError(item.getErrorMsgET());
            // A zero quantity shows an empty box instead of "0", so the user types into a blank
            // field.
            if (item.getQuantity()!=0){
                myViewHolder.qtyEt.setText(""+item.getQuantity());
            }else {
                myViewHolder.qtyEt.setText("");
            }
            // An added product swaps the quantity box and add button for the added message. Both
            // branches set all three views because the holder may have shown the other state.
            if (item.isAdded()){
                myViewHolder.adProduct.setVisibility(View.GONE);
                myViewHolder.qtyEt.setVisibility(View.GONE);
                myViewHolder.addMsg.setVisibility(View.VISIBLE);
            }else {
                myViewHolder.adProduct.setVisibility(View.VISIBLE);
                myViewHolder.qtyEt.setVisibility(View.VISIBLE);
                myViewHolder.addMsg.setVisibility(View.GONE);
            }

            Glide.with(mContext)
                    .load(item.getImage1())
                    .apply(MyApplication.optionsSquareImage)
                    .into(myViewHolder.ivProductImage);

            // The listener is set again on every bind so that the lambda holds the product now
            // bound to this holder. Otherwise a recycled view's button would act on an older
            // product.
            myViewHolder.adProduct.setOnClickListener(v -> {
                // Text that is not an int, such as "99999999999", ends in the catch below.
                try {
                    // Checks run in order and stop at the first failure, and each one saves its
                    // message on the product as well as on the box: empty text, then a value of 0
                    // or less, then more than the stock. With stock 5, "7" is refused as out of
                    // stock, "-1" as invalid, and "3" is accepted.
                    if (myViewHolder.qtyEt.getText().toString().isEmpty()){
                        myViewHolder.qtyEt.setError("Please enter quantity");
                        item.setErrorMsgET("Please enter quantity");
                        myViewHolder.qtyEt.requestFocus();
                    }else if (Integer.parseInt(myViewHolder.qtyEt.getText().toString())<=0){
                        myViewHolder.qtyEt.setError("Please enter valid quantity");
                        item.setErrorMsgET("Please enter valid quantity");
                        myViewHolder.qtyEt.requestFocus();
                    }else if (Integer.parseInt(myViewHolder.qtyEt.getText().toString())>item.getStock()){
                        myViewHolder.qtyEt.setError("Sorry, stocks not available");
                        item.setErrorMsgET("Sorry, stocks not available");
                        myViewHolder.qtyEt.requestFocus();
                    }else {
                        // On success the error is cleared and the product is marked added with the
                        // parsed quantity before the callback check, so the next bind shows the
                        // added message even when no callback was given.
                        item.setErrorMsgET(null);
                        item.setAdded(true);
                        item.setQuantity(Integer.parseInt(myViewHolder.qtyEt.getText().toString()));
                        myViewHolder.qtyEt.setError(null);
                        if (mAddProductCallBack != null) {
                            mAddProductCallBack.OnClick(item);
                            // The row switches to the added state right away instead of waiting
                            // for the adapter to bind it again.
                            myViewHolder.adProduct.setVisibility(View.GONE);
                            myViewHolder.qtyEt.setVisibility(View.GONE);
                            myViewHolder.addMsg.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (NumberFormatException e) {
                    myViewHolder.qtyEt.setError("Please enter valid quantity");
                    item.setErrorMsgET("Please enter valid quantity");
                    myViewHolder.qtyEt.requestFocus();
                }
            });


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
                String charString = charSequence.toString();
                // An empty query restores the full list. Otherwise the query is matched, ignoring
                // case, against category name, description, product name and product ID. This runs
                // on a worker thread, so the result goes to publishResults and the loading row
                // (null) is skipped.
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
                // The result becomes the shown list, and every row is redrawn because positions
                // now refer to the new list.
                mFilterList = (ArrayList<ProductReportForPurchse>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the views of one purchase row, looked up once for each holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        private AppCompatTextView tvCat, tvStatus, tvName, tvPrice, tvMrp,
                tvBv, tvGst, tvComm, tvCode,tvStock,tvDiscPrice,adProduct,addMsg;
        private EditText qtyEt;
        private ImageView ivProductImage;
        View btnView;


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
            tvComm = itemView.findViewById(R.id.tv_comm);
            // The commission line is hidden once here, and no bind in this adapter shows it.
            tvComm.setVisibility(View.GONE);
            tvCode=itemView.findViewById(R.id.tv_code);
            tvStock=itemView.findViewById(R.id.tv_stock);
            tvDiscPrice=itemView.findViewById(R.id.tv_disc_price);
            adProduct=itemView.findViewById(R.id.adProduct);
            qtyEt=itemView.findViewById(R.id.qtyEt);
            addMsg=itemView.findViewById(R.id.addMsg);
            ivProductImage = itemView.findViewById(R.id.iv_product_image);
            btnView=itemView.findViewById(R.id.btnView);


        }
    }

    /**
     * Holder for the loader row; nothing is bound to it.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ClickListner {
        void onItemClick(int pos, int subPos, String menu, View rl);
    }
    /**
     * Called with a product after its quantity passes validation. The product already carries its
     * quantity and added flag.
     */
    public interface AddProductCallBack {
        void OnClick(ProductReportForPurchse product);
    }
}
