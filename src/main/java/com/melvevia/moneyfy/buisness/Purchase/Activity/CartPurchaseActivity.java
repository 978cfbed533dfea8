/*
 * Shows a purchase cart passed in by the caller, keeps it priced by the server, and submits it as
 * a purchase order. onCreate reads the item list from the "Order" intent extra and calls
 * getCartDataApi. That method sends every row's product id and quantity, then replaces the list
 * and the price block with what the server returns. Quantity edits and row deletions call it again
 * and route the reply through editQty or deleteItem for their sound and animation. submitData
 * sends the last priced cart and fills an overlay with the order result, and the QR and receipt
 * buttons read that stored result; both network calls are skipped with a dialog while a VPN is
 * detected.
 */
package com.melvevia.moneyfy.buisness.Purchase.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.melvevia.moneyfy.buisness.Api.Object.ProductReportForPurchse;
import com.melvevia.moneyfy.buisness.Api.Response.CartDetailProductDeatilResponse;
import com.melvevia.moneyfy.buisness.Api.Response.SubmitUserSaleResponse;
import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;
import com.melvevia.moneyfy.buisness.Purchase.Adapter.PurchaseCartListAdapter;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Sales.Activity.QrPaymentActivity;
import com.melvevia.moneyfy.buisness.Utils.AppPreferences;
import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CallBacks.PositiveDialogCallBack;
import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CustomAlertDialog;
import com.melvevia.moneyfy.buisness.Utils.CustomLoader;
import com.melvevia.moneyfy.buisness.Utils.NativeUtil;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State lives in fields because the Retrofit callbacks, the delayed Handler tasks and the button
 * listeners all read and write the same list and responses after onCreate has returned.
 */
public class CartPurchaseActivity extends AppCompatActivity {
    private AppPreferences mAppPreferences;
    private AppCompatTextView orderNoTv,bvTv,commissionTv,discTv,totalAmtTv,totalDiscountTv,paidAmtTv,restAmountTv;
    private RelativeLayout orderNoView,bvView,commissionView,discView,totalAmtView,totalDiscountView,paidAmtView,restAmtView;
    private AppCompatTextView totalItemPriceLabel, totalItemPrice, cGstTv, sGstTv, iGstTv, gstCharge, totalAmount;
    private NestedScrollView scrollView;
    private LinearLayout amtView;


    /**
     * noDataView and noNetworkView are the two full-screen states; each error path makes one of
     * them visible and hides both the cart scroll view and the place-order button.
     */
    View noDataView, noNetworkView, loadingView,retryBtn, detailView;
    TextView qrViewBtn, receiptViewBtn,noticeMsg, loadingMsg;
    Utility mUtility;
    ImageView statusIcon;
    ProgressBar progressBar;
    private CardView priceDetailView;
    private AppCompatTextView priceTitle,  savePrice;
    private View savePriceTopLine,cGstView,sGstView,iGstView,gstView;
    private TextView textActionPlaceOrder;
    private RecyclerView recyclerView;
    private CustomLoader loader;
    private CustomAlertDialog mCustomAlertDialog;
    TextView pendingAmtTv;
    View pendingAmtView;
    /**
     * Replaced by the intent extra in onCreate and handed to the adapter. After that, code clears
     * and refills this same object and then calls notifyDataSetChanged, rather than assigning a
     * new list.
     */
    ArrayList<ProductReportForPurchse> mCartOrderLists = new ArrayList<>();
    PurchaseCartListAdapter mCartOrderListAdapter;
    /**
     * Latest successful cart reply; its rows and totals are what submitData sends, so a submit
     * needs a cart load to have finished first.
     */
    private CartDetailProductDeatilResponse mCartDetailProductDeatilResponse;
    /**
     * Latest submit reply, read later by the QR and receipt button listeners; it stays null until
     * a submit returns a body.
     */
    private SubmitUserSaleResponse mSubmitUserSaleResponse;
    /**
     * Payable total copied from each successful cart reply.
     */
    private double totalPayAmount;
    private String userId;
    boolean isAddressValid = false;
    /**
     * mPlayer plays the sword_msg sound on a row delete; mPlayerQty plays the insert sound on a
     * quantity change.
     */
    private MediaPlayer mPlayer,mPlayerQty;
    /**
     * findViews must run before anything touches a view. The adapter and both of its callbacks are
     * set up before the first request is sent. The first load runs only when the extra holds at
     * least one row; a null or empty extra goes straight to the no-data state and sends no
     * request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_purchase);

        mCustomAlertDialog = new CustomAlertDialog(this);
        mAppPreferences = new AppPreferences(this);
        loader = new CustomLoader(this, R.style.TransparentTheme);
        mUtility = new Utility();

        // MediaPlayer.create returns null when a player cannot be created, so onDestroy checks
        // both players before releasing them.
        mPlayer = MediaPlayer.create(this, R.raw.sword_msg);
        mPlayerQty = MediaPlayer.create(this, R.raw.insert);
        findViews();
        // Read once here and reused in the header of both the cart call and the submit call.
        userId = mAppPreferences.get(getString(R.string.user_id));
        // Unchecked cast of the serialized extra; when the extra is missing this is null, and the
        // size check further down sends the screen to the no-data state.
        mCartOrderLists = (ArrayList<ProductReportForPurchse>) getIntent().getSerializableExtra("Order");
        mCartOrderListAdapter = new PurchaseCartListAdapter(this, mCartOrderLists);
        // The new quantity is written into the local row first, so the request rebuilt from
        // mCartOrderLists carries it. The call passes isEdit true with the quantity TextView, so a
        // reply that has rows goes through editQty. With a VPN on no request goes out, but the
        // local quantity has already changed.
        mCartOrderListAdapter.setAddProductCallBack((purchse, position,view) -> {
            mCartOrderLists.get(position).setQuantity(purchse.getQuantity());
            getCartDataApi(false,true,null,view,0);
        });
        // view1 is the row view to slide out and is passed on as the animated view. Only the
        // dialog's positive-button callback changes anything here.
        mCartOrderListAdapter.setOnDeleteClickListener((position,view,view1) -> {
            mCustomAlertDialog.showTwoBtnDialogWithCallBack("Remove", "Are you sure you want to remove?", "Remove", "Cancel", true, new PositiveDialogCallBack() {
                @Override
                public void onPositiveClick() {
                    // The row is removed locally before the call so the rebuilt request no longer
                    // contains it. The list on screen is only swapped for the server's version
                    // after the slide-out in deleteItem. With a VPN on no request goes out, so the
                    // row stays.
                    if (!mUtility.isVpnConnected(CartPurchaseActivity.this)) {
                        mCartOrderLists.remove(position);
                    }
                    getCartDataApi(true,false,view1,null,position);
                }
            });

        });
        recyclerView.setAdapter(mCartOrderListAdapter);
        // Closing the overlay only hides it; mSubmitUserSaleResponse keeps the last result.
        findViewById(R.id.closeIv).setOnClickListener(v -> loadingView.setVisibility(View.GONE));
        textActionPlaceOrder.setOnClickListener(v -> submitData());

        // Only a submit reply with status 2 opens QrPaymentActivity. The amounts are sent as
        // strings built by concatenation, so a payable amount of 1180.0 arrives as "1180.0".
        // Before any submit, or after a status-1 reply, an error dialog appears instead.
        qrViewBtn.setOnClickListener(v -> {
            if(mSubmitUserSaleResponse!=null && mSubmitUserSaleResponse.getRESPONSESTATUS()==2){
                startActivity(new Intent(this, QrPaymentActivity.class)
                        .putExtra("Order_Num",mSubmitUserSaleResponse.getOrderNo())
                        .putExtra("QR_String",mSubmitUserSaleResponse.getQRCode())
                        .putExtra("Total_Amt",""+mSubmitUserSaleResponse.getPaybleamount())
                        .putExtra("Paid_Amt",""+mSubmitUserSaleResponse.getCashamount())
                        .putExtra("Rest_Amt",""+mSubmitUserSaleResponse.getRestAmount()));

            }else {
                mCustomAlertDialog.showOneBtnDialog("Error!", "Invalid QR Code Data", "Ok",true);
            }

        });
        // A receipt opens only for status 1 with an invoice that URLUtil accepts as a URL, through
        // an ACTION_VIEW intent to whatever app handles it. Both failure branches show the same
        // message.
        receiptViewBtn.setOnClickListener(v -> {
            if(mSubmitUserSaleResponse!=null && mSubmitUserSaleResponse.getRESPONSESTATUS()==1){
                if(mSubmitUserSaleResponse.getInvoice()!=null && URLUtil.isValidUrl(""+mSubmitUserSaleResponse.getInvoice())){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mSubmitUserSaleResponse.getInvoice())));
                }else {
                    mCustomAlertDialog.showOneBtnDialog("Error!", "Invalid Receipt Data", "Ok",true);
                }
            }else {
                mCustomAlertDialog.showOneBtnDialog("Error!", "Invalid Receipt Data", "Ok",true);
            }

        });
        // Both flags are false here, so a reply with rows replaces the list at once, with no sound
        // or animation.
        if (mCartOrderLists!=null && mCartOrderLists.size()>0){
            getCartDataApi(false,false,null,null,0);
        }else {
            scrollView.setVisibility(View.GONE);
            textActionPlaceOrder.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the server's rows after a quantity change. The quantity box plays the insert sound
     * and turns red-bordered for 250 ms, then goes back to grey while the list is refilled and the
     * adapter refreshed. The totals are already written by getCartDataApi when this returns, so
     * they change before the rows redraw. A null v skips only the colour changes.
     */
    private void editQty(TextView v, List<ProductReportForPurchse> productReportForSales){
        mPlayerQty.start();
        if (v!=null){
            v.setBackgroundResource(R.drawable.rounded_red_border_fill);
            v.setTextColor(getResources().getColor(R.color.colorDarkRed));
        }
        new Handler().postDelayed(() -> {
            if (v!=null){
                v.setBackgroundResource(R.drawable.rounded_border_grey);
                v.setTextColor(getResources().getColor(R.color.dark_grey));
            }
            // The list is refilled in place, and the visibility of the scroll view, button and
            // no-data view follows whether any rows came back.
            mCartOrderLists.clear();
            if(productReportForSales!=null && productReportForSales.size()>0){
                mCartOrderLists.addAll(productReportForSales);
                scrollView.setVisibility(View.VISIBLE);
                textActionPlaceOrder.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);

            }else {
                scrollView.setVisibility(View.GONE);
                textActionPlaceOrder.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
            mCartOrderListAdapter.notifyDataSetChanged();
        }, 250);

    }

    /**
     * Applies the server's rows after a delete. The row slides out over 300 ms while the sound
     * plays, and the list is swapped only when the animation's duration has passed. Example: three
     * rows, the second removed locally; the server returns two rows, and 300 ms later the list
     * holds those two. A null or empty reply leaves the no-data view showing.
     */
    private void deleteItem(View animatedView, List<ProductReportForPurchse> productReportForSales) {
        Animation slideOut = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
        slideOut.setDuration(300);

        // With no view to animate, the sound and the delayed swap still happen.
        if (animatedView != null) {
            animatedView.startAnimation(slideOut);
        }
        mPlayer.start();
        new Handler().postDelayed(() -> {
            mCartOrderLists.clear();
            if(productReportForSales!=null && productReportForSales.size()>0){
                mCartOrderLists.addAll(productReportForSales);
                scrollView.setVisibility(View.VISIBLE);
                textActionPlaceOrder.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);

            }else {
                scrollView.setVisibility(View.GONE);
                textActionPlaceOrder.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
            mCartOrderListAdapter.notifyDataSetChanged();
        }, slideOut.getDuration());


    }
    /**
     * Looks up every view this screen uses and sets the toolbar as the action bar with the up
     * arrow, which onOptionsItemSelected handles. The shared error text is set here once for the
     * no-data state.
     */
    void findViews(){
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        this.setTitle("Purchase Detail");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        noDataView = findViewById(R.id.noDataView);
        noNetworkView = findViewById(R.id.noNetworkView);
        TextView errorMsgTv = findViewById(R.id.errorMsg);
        errorMsgTv.setText("Sorry, user sales details not found.");
        retryBtn = findViewById(R.id.retryBtn);

        /*purchase details*/
        progressBar = findViewById(R.id.progressBar);
        statusIcon = findViewById(R.id.statusIcon);
        loadingMsg = findViewById(R.id.loadingMsg);
        noticeMsg = findViewById(R.id.noticeMsg);
        receiptViewBtn = findViewById(R.id.receiptViewBtn);
        pendingAmtView = findViewById(R.id.pendingAmtView);
        pendingAmtTv = findViewById(R.id.pendingAmtTv);

        qrViewBtn = findViewById(R.id.qrViewBtn);
        loadingView = findViewById(R.id.loadingView);
        detailView = findViewById(R.id.detailView);

        /*sales details*/
        orderNoView = findViewById(R.id.orderNoView);
        orderNoTv = findViewById(R.id.orderNoTv);
        bvView = findViewById(R.id.bvView);
        bvTv = findViewById(R.id.bvTv);
        commissionView = findViewById(R.id.commissionView);
        commissionTv = findViewById(R.id.commissionTv);
        discView = findViewById(R.id.discView);
        discTv = findViewById(R.id.discTv);
        totalAmtView = findViewById(R.id.totalAmtView);
        totalAmtTv = findViewById(R.id.totalAmtTv);
        totalDiscountView = findViewById(R.id.totalDiscountView);
        totalDiscountTv = findViewById(R.id.totalDiscountTv);
        paidAmtView = findViewById(R.id.paidAmtView);
        paidAmtTv = findViewById(R.id.paidAmtTv);
        restAmtView = findViewById(R.id.restAmtView);
        restAmountTv = findViewById(R.id.restAmountTv);


        scrollView = findViewById(R.id.scrollView);
        recyclerView = findViewById(R.id.recyclerView);
        // Only the layout manager is set here; onCreate attaches the adapter after it has been
        // built from the intent extra.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        priceDetailView = findViewById(R.id.priceDetailView);
        priceTitle = findViewById(R.id.priceTitle);
        totalItemPriceLabel = findViewById(R.id.totalItemPriceLabel);
        totalItemPrice = findViewById(R.id.totalItemPrice);
        cGstTv = findViewById(R.id.cGstTv);
        sGstTv = findViewById(R.id.sGstTv);
        iGstTv = findViewById(R.id.iGstTv);
        gstCharge = findViewById(R.id.gstCharge);
        cGstView = findViewById(R.id.cGstView);
        sGstView = findViewById(R.id.sGstView);
        iGstView = findViewById(R.id.iGstView);
        gstView = findViewById(R.id.gstView);
        totalAmount = findViewById(R.id.totalAmount);
        savePriceTopLine = findViewById(R.id.savePriceTopLine);
        savePrice = findViewById(R.id.savePrice);
        amtView = findViewById(R.id.amtView);

        textActionPlaceOrder = findViewById(R.id.text_action_place_order);

    }

    /**
     * Rebuilds the request from mCartOrderLists as it stands, so callers must change the list
     * before calling. The flags choose how a status-1 reply with rows is applied: isDelete hands
     * it to deleteItem with the row view to animate, isEdit hands it to editQty with the quantity
     * box, and neither flag replaces the list at once. isDelete is checked first, so it wins if
     * both are true.
     */
    void getCartDataApi(boolean isDelete, boolean isEdit, View view, TextView v, int position) {

        try {
            // While a VPN is detected only the dialog is shown: no loader, no request, and the
            // screen keeps its current state.
            if (mUtility.isVpnConnected(this)) {
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                loader.show();
                // One object per row, in list order. Two rows with quantities 2 and 1 give
                // [{"ProductId":..,"Quantity":2},{"ProductId":..,"Quantity":1}].
                JSONArray itemArray = new JSONArray();
                for (ProductReportForPurchse products : mCartOrderLists) {
                    JSONObject itemObj = new JSONObject();
                    itemObj.put("ProductId", products.getProductID());
                    itemObj.put("Quantity", products.getQuantity());
                    itemArray.put(itemObj);
                }

                EndPointInterface api = ApiClient.getClient().create(EndPointInterface.class);
                // The header value joins four parts with a non-breaking space: the NativeUtil key,
                // the stored device id, the user id and the stored session id. The stored password
                // and the item array follow as separate arguments.
                final String sp = String.valueOf('\u00A0');
                Call<CartDetailProductDeatilResponse> call = api.AddCartForPurchase(new NativeUtil().stringKey()
                                +sp+ mAppPreferences.get(getString(R.string.deviceId))+sp+userId+sp+mAppPreferences.get(getString(R.string.session_id)),
                        mAppPreferences.get(getString(R.string.user_password))
                        , itemArray);
                // enqueue runs the call off the main thread, and Retrofit on Android delivers
                // these callbacks back on the main thread, so they update views directly.
                call.enqueue(new Callback<CartDetailProductDeatilResponse>() {
                    @Override
                    public void onResponse(Call<CartDetailProductDeatilResponse> call,
                                           Response<CartDetailProductDeatilResponse> response) {
                        if (response != null) {
                            try {
                                // Retrofit gives a null body for unsuccessful HTTP responses,
                                // which falls to the no-response branch below.
                                if (response.body() != null) {
                                    mCartDetailProductDeatilResponse = response.body();
                                    loader.dismiss();
                                    // Only status 1 counts as success; any other status hides the
                                    // cart and shows the server's message.
                                    if (mCartDetailProductDeatilResponse.getRESPONSESTATUS() == 1) {
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.GONE);
                                        if(mCartDetailProductDeatilResponse.getCartDetailProductDeatil()!=null &&
                                                mCartDetailProductDeatilResponse.getCartDetailProductDeatil().size()>0){
                                            if(isDelete){
                                                deleteItem(view,mCartDetailProductDeatilResponse.getCartDetailProductDeatil());
                                            }else if (isEdit){
                                                editQty(v,mCartDetailProductDeatilResponse.getCartDetailProductDeatil());
                                            }else {
                                                mCartOrderLists.clear();
                                                mCartOrderLists.addAll(mCartDetailProductDeatilResponse.getCartDetailProductDeatil());
                                                mCartOrderListAdapter.notifyDataSetChanged();
                                                if(mCartOrderLists!=null && mCartOrderLists.size()>0){
                                                    scrollView.setVisibility(View.VISIBLE);
                                                    textActionPlaceOrder.setVisibility(View.VISIBLE);
                                                    noDataView.setVisibility(View.GONE);

                                                }else {
                                                    scrollView.setVisibility(View.GONE);
                                                    textActionPlaceOrder.setVisibility(View.GONE);
                                                    noDataView.setVisibility(View.VISIBLE);
                                                }

                                            }
                                        }else {
                                            // With no rows back, a delete still goes through
                                            // deleteItem, so the last row slides out before the
                                            // no-data view shows. An edit or a first load clears
                                            // the list at once.
                                            if(isDelete){
                                                deleteItem(view,mCartDetailProductDeatilResponse.getCartDetailProductDeatil());
                                            }else {
                                                mCartOrderLists.clear();
                                                mCartOrderListAdapter.notifyDataSetChanged();
                                                scrollView.setVisibility(View.GONE);
                                                textActionPlaceOrder.setVisibility(View.GONE);
                                                noNetworkView.setVisibility(View.GONE);
                                                noDataView.setVisibility(View.VISIBLE);

                                            }
                                        }


                                        // Totals are written for every status-1 reply, even an
                                        // empty cart, and this happens before the delayed list
                                        // swap in editQty or deleteItem.
                                        totalItemPrice.setText("\u20B9 "
                                                + mUtility.formatedAmount(""+mCartDetailProductDeatilResponse.getTotalPurchase()));
                                        totalAmount.setText("\u20B9 "
                                                + mUtility.formatedAmount(""+mCartDetailProductDeatilResponse.getTotalPayble()));
                                        totalPayAmount = mCartDetailProductDeatilResponse.getTotalPayble();

                                        // Each optional price row is shown only when its value is
                                        // non-zero; the discount is shown with a leading minus
                                        // sign.
                                        if(mCartDetailProductDeatilResponse.getTotalDiscount()!=0){
                                            totalDiscountView.setVisibility(View.VISIBLE);
                                            totalDiscountTv.setText("- \u20B9 "
                                                    + mUtility.formatedAmount(""+mCartDetailProductDeatilResponse.getTotalDiscount()));
                                        }else {
                                            totalDiscountView.setVisibility(View.GONE);
                                        }
                                        if(mCartDetailProductDeatilResponse.getTotalCGST()!=0){
                                            cGstView.setVisibility(View.VISIBLE);
                                            cGstTv.setText("\u20B9 "
                                                    + mUtility.formatedAmount(""+mCartDetailProductDeatilResponse.getTotalCGST()));
                                        }else {
                                            cGstView.setVisibility(View.GONE);
                                        }
                                        if(mCartDetailProductDeatilResponse.getTotalSGST()!=0){
                                            sGstView.setVisibility(View.VISIBLE);
                                            sGstTv.setText("\u20B9 "
                                                    + mUtility.formatedAmount(""+mCartDetailProductDeatilResponse.getTotalSGST()));
                                        }else {
                                            sGstView.setVisibility(View.GONE);
                                        }

                                        if(mCartDetailProductDeatilResponse.getTotalIGST()!=0){
                                            iGstView.setVisibility(View.VISIBLE);
                                            iGstTv.setText("\u20B9 "
                                                    + mUtility.formatedAmount(""+mCartDetailProductDeatilResponse.getTotalIGST()));
                                        }else {
                                            iGstView.setVisibility(View.GONE);
                                        }
                                        if(mCartDetailProductDeatilResponse.getTotalGST()!=0){
                                            gstView.setVisibility(View.VISIBLE);
                                            gstCharge.setText("\u20B9 "
                                                    + mUtility.formatedAmount(""+mCartDetailProductDeatilResponse.getTotalGST()));
                                        }else {
                                            gstView.setVisibility(View.GONE);
                                        }

                                        // The extra amounts block is hidden only when IGST, CGST,
                                        // SGST and discount are all zero; for example a CGST of
                                        // 9.0 keeps it visible. getTotalGST is not part of this
                                        // test.
                                        if(mCartDetailProductDeatilResponse.getTotalIGST()==0 && mCartDetailProductDeatilResponse.getTotalCGST()==0
                                                && mCartDetailProductDeatilResponse.getTotalSGST()==0 && mCartDetailProductDeatilResponse.getTotalDiscount()==0){
                                            amtView.setVisibility(View.GONE);
                                        }else {
                                            amtView.setVisibility(View.VISIBLE);
                                        }

                                        // Each status-1 reply records mCartOrderLists under
                                        // "ModifyOrder" with RESULT_OK, for the activity that
                                        // started this one.
                                        Intent mIntent = new Intent();
                                        mIntent.putExtra("ModifyOrder", mCartOrderLists);
                                        setResult(Activity.RESULT_OK, mIntent);

                                    } else {
                                        /*Failure response*/
                                        scrollView.setVisibility(View.GONE);
                                        // A non-1 status empties nothing locally but hides the
                                        // cart behind the no-data view and shows the server's
                                        // message.
                                        textActionPlaceOrder.setVisibility(View.GONE);
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.VISIBLE);
                                        mCustomAlertDialog.showOneBtnDialog("Error!", mCartDetailProductDeatilResponse.getMessage(),
                                                "Ok", true);
                                    }
                                } else {
                                    /*no response*/
                                    loader.dismiss();
                                    // The loader is dismissed on each path out of the callback so
                                    // it never stays on screen after a reply.
                                    scrollView.setVisibility(View.GONE);
                                    textActionPlaceOrder.setVisibility(View.GONE);
                                    noNetworkView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error),
                                            "Ok", true);
                                }
                            } catch (Exception e) {
                                // Any exception while applying the reply ends in the same no-data
                                // state, with the exception's message in the dialog.
                                loader.dismiss();
                                scrollView.setVisibility(View.GONE);
                                textActionPlaceOrder.setVisibility(View.GONE);
                                noNetworkView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                            }
                        }


                    }

                    @Override
                    public void onFailure(Call<CartDetailProductDeatilResponse> call, Throwable t) {
                        try {
                            loader.dismiss();
                            // A message containing "No address associated with hostname", the text
                            // Android gives when a host name cannot be resolved, is treated as
                            // having no network and shows noNetworkView. Any other failure shows
                            // noDataView with the failure message.
                            if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                                if (t.getMessage().contains("No address associated with hostname")) {
                                    /*no internet show error view*/
                                    mCustomAlertDialog.showOneBtnDialog("Network issue!",
                                            getString(R.string.internet_error_msg),
                                            "Ok", true);
                                    scrollView.setVisibility(View.GONE);
                                    textActionPlaceOrder.setVisibility(View.GONE);
                                    noNetworkView.setVisibility(View.VISIBLE);
                                    noDataView.setVisibility(View.GONE);
                                } else {
                                    mCustomAlertDialog.showOneBtnDialog("Error!", t.getMessage(), "Ok", true);
                                    scrollView.setVisibility(View.GONE);
                                    textActionPlaceOrder.setVisibility(View.GONE);
                                    noNetworkView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                }

                            } else {
                                noNetworkView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.GONE);
                                textActionPlaceOrder.setVisibility(View.GONE);
                                mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error),
                                        "Ok", true);
                            }
                        } catch (IllegalStateException ig) {
                            // An IllegalStateException thrown while showing the failure ends in
                            // the no-data state, and its own message is shown.
                            noNetworkView.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.GONE);
                            textActionPlaceOrder.setVisibility(View.GONE);
                            mCustomAlertDialog.showOneBtnDialog("Error!", ig.getMessage(),
                                    "Ok", true);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Catches failures while building the JSON or creating the call, which would otherwise
            // leave the loader up.
            loader.dismiss();
            scrollView.setVisibility(View.GONE);
            textActionPlaceOrder.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
        }
    }

    /**
     * Static and needs only an Activity. A throwaway View supplies a window token when nothing has
     * focus, and the flags value 0 passes no extra hide conditions.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Sends the last priced cart, mCartDetailProductDeatilResponse, not mCartOrderLists, so the
     * order matches what the server last priced. If no cart reply has arrived yet, the exception
     * reaches the outer catch, which hides the overlay and shows its message.
     */
    void submitData() {

        try {
            if (mUtility.isVpnConnected(this)) {
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                hideKeyboard(this);

                // Resets the overlay to its waiting state: spinner on, status icon and result
                // details off, message in black. This reset matters because the overlay may still
                // hold a previous order's result.
                loadingView.setVisibility(View.VISIBLE);
                statusIcon.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                noticeMsg.setVisibility(View.VISIBLE);
                detailView.setVisibility(View.GONE);

                loadingMsg.setVisibility(View.VISIBLE);
                receiptViewBtn.setVisibility(View.GONE);
                pendingAmtView.setVisibility(View.GONE);
                loadingMsg.setTextColor(Color.BLACK);

                EndPointInterface api = ApiClient.getClient().create(EndPointInterface.class);
                final String sp = String.valueOf('\u00A0');
                // The rows are sent as one Gson JSON string, and each total as text from
                // concatenation, so a CGST of 0.0 is sent as "0.0".
                Call<SubmitUserSaleResponse> call = api.SubmitPurchase(new NativeUtil().stringKey()
                                +sp+ mAppPreferences.get(getString(R.string.deviceId))+sp+userId+sp+mAppPreferences.get(getString(R.string.session_id)),
                        mAppPreferences.get(getString(R.string.user_password)), new Gson().toJson(mCartDetailProductDeatilResponse.getCartDetailProductDeatil()),
                        ""+mCartDetailProductDeatilResponse.getTotalPurchase(),
                        ""+mCartDetailProductDeatilResponse.getTotalCGST(),
                        ""+mCartDetailProductDeatilResponse.getTotalSGST(),
                        ""+mCartDetailProductDeatilResponse.getTotalIGST(),
                        ""+mCartDetailProductDeatilResponse.getTotalPayble(),
                        ""+mCartDetailProductDeatilResponse.getTotalDiscount());
                        call.enqueue(new Callback<SubmitUserSaleResponse>() {

                    @Override
                    public void onResponse(Call<SubmitUserSaleResponse> call, Response<SubmitUserSaleResponse> response) {
                        if (response != null) {
                            try {
                                if (response.body() != null) {
                                    mSubmitUserSaleResponse = response.body();
                                    // Status 1 (paid) and 2 (placed, its rest pending) fill the
                                    // detail block and empty the cart; status 2 shows the pending
                                    // amount with the QR button instead of the receipt. Any other
                                    // status shows the server message in red.
                                    if (mSubmitUserSaleResponse.getRESPONSESTATUS() == 1 || mSubmitUserSaleResponse.getRESPONSESTATUS() == 2) {
                                        /*Success response*/
                                        receiptViewBtn.setVisibility(mSubmitUserSaleResponse.getRESPONSESTATUS() == 1 ? View.VISIBLE : View.GONE);
                                        // pendingAmtTv is filled for status 1 as well, but its row
                                        // is only visible for status 2.
                                        pendingAmtView.setVisibility(mSubmitUserSaleResponse.getRESPONSESTATUS() == 2 ? View.VISIBLE : View.GONE);
                                        pendingAmtTv.setText("\u20B9 "+mUtility.formatedAmount(""+mSubmitUserSaleResponse.getRestAmount()));
                                        noticeMsg.setVisibility(View.GONE);
                                        detailView.setVisibility(View.VISIBLE);

                                        orderNoTv.setText(""+mSubmitUserSaleResponse.getOrderNo());
                                        // Like the cart totals, each result row is hidden when its
                                        // value is zero; the order number and payable total are
                                        // always filled.
                                        if(mSubmitUserSaleResponse.getBV()!=0){
                                            bvView.setVisibility(View.VISIBLE);
                                            bvTv.setText(mUtility.formatedAmount(""+mSubmitUserSaleResponse.getBV()));
                                        }else {
                                            bvView.setVisibility(View.GONE);
                                        }
                                        if(mSubmitUserSaleResponse.getCommission()!=0){
                                            commissionView.setVisibility(View.VISIBLE);
                                            commissionTv.setText("\u20B9 "+mUtility.formatedAmount(""+mSubmitUserSaleResponse.getCommission()));
                                        }else {
                                            commissionView.setVisibility(View.GONE);
                                        }
                                        if(mSubmitUserSaleResponse.getTotalDiscount()!=0){
                                            discView.setVisibility(View.VISIBLE);
                                            discTv.setText("- \u20B9 "+mUtility.formatedAmount(""+mSubmitUserSaleResponse.getTotalDiscount()));
                                        }else {
                                            discView.setVisibility(View.GONE);
                                        }
                                        totalAmtTv.setText("\u20B9 "+ mUtility.formatedAmount(""+mSubmitUserSaleResponse.getPaybleamount()));
                                        if(mSubmitUserSaleResponse.getCashamount()!=0){
                                            paidAmtView.setVisibility(View.VISIBLE);
                                            paidAmtTv.setText("\u20B9 "+mUtility.formatedAmount(""+mSubmitUserSaleResponse.getCashamount()));
                                        }else {
                                            paidAmtView.setVisibility(View.GONE);
                                        }
                                        if(mSubmitUserSaleResponse.getRestAmount()!=0){
                                            restAmtView.setVisibility(View.VISIBLE);
                                            restAmountTv.setText("\u20B9 "+mUtility.formatedAmount(""+mSubmitUserSaleResponse.getRestAmount()));
                                        }else {
                                            restAmtView.setVisibility(View.GONE);
                                        }

                                        // The server's message is shown in green, and
                                        // setAnimStatus swaps the spinner for the success icon.
                                        loadingMsg.setText(""+mSubmitUserSaleResponse.getMessage());
                                        loadingMsg.setTextColor(getResources().getColor(R.color.colorDarkGreen));
                                        setAnimStatus(true);

                                        // A placed order empties the local cart, and the no-data
                                        // view sits behind the overlay. setResult is not called
                                        // here, so the result from the last cart refresh still
                                        // stands.
                                        mCartOrderLists.clear();
                                        mCartOrderListAdapter.notifyDataSetChanged();
                                        scrollView.setVisibility(View.GONE);
                                        textActionPlaceOrder.setVisibility(View.GONE);
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.VISIBLE);


                                    } else {
                                        /*Failure response*/
                                        receiptViewBtn.setVisibility(View.GONE);
                                        // A failed status keeps the cart, and the overlay stays
                                        // open with the message in red and the failure icon until
                                        // closeIv hides it.
                                        pendingAmtView.setVisibility(View.GONE);
                                        noticeMsg.setVisibility(View.GONE);
                                        detailView.setVisibility(View.GONE);
                                        loadingMsg.setText(""+mSubmitUserSaleResponse.getMessage());
                                        loadingMsg.setTextColor(getResources().getColor(R.color.colorDarkRed));
                                        setAnimStatus(false);
                                    }
                                } else {
                                    /*no response*/
                                    loadingView.setVisibility(View.GONE);
                                    // Without a body the overlay is hidden and a generic dialog
                                    // shown, leaving the cart as it was so the order can be placed
                                    // again.
                                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error),
                                            "Ok", true);
                                }
                            } catch (Exception e) {
                                loadingView.setVisibility(View.GONE);
                                mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                            }
                        }


                    }

                    @Override
                    public void onFailure(Call<SubmitUserSaleResponse> call, Throwable t) {
                        try {
                            // Network failures hide the overlay first; the cart is untouched, so
                            // the place-order button still works for a retry.
                            loadingView.setVisibility(View.GONE);
                            if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                                if (t.getMessage().contains("No address associated with hostname")) {
                                    /*no internet show error view*/
                                    mCustomAlertDialog.showOneBtnDialog("Network issue!",
                                            getString(R.string.internet_error_msg),
                                            "Ok", true);
                                } else {
                                    mCustomAlertDialog.showOneBtnDialog("Error!", t.getMessage(), "Ok", true);
                                }

                            } else {
                                mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error),
                                        "Ok", true);
                            }
                        } catch (IllegalStateException ig) {
                            mCustomAlertDialog.showOneBtnDialog("Error!", ig.getMessage(),
                                    "Ok", true);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Catches setup failures, including the case where no cart reply has arrived yet.
            loadingView.setVisibility(View.GONE);
            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
        }

    }

    /**
     * Replaces the spinner with the success or failure drawable, loaded through Glide into
     * statusIcon.
     */
    void setAnimStatus(boolean isSuccess){
        statusIcon.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        Glide.with(this)
                .load(isSuccess ? R.drawable.check_mark_success : R.drawable.cross_mark_failure)
                .into(new DrawableImageViewTarget(statusIcon) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                        // A GIF is set to play one loop so the mark animates once and stops; other
                        // drawables are shown as they are.
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).setLoopCount(1);
                        }
                        super.onResourceReady(resource, transition);
                    }
                });

    }
    /**
     * Takes View visibility constants (VISIBLE, GONE, INVISIBLE) for the no-data and no-network
     * views.
     */
    void hideShowErrorView(int noData, int nonetwork) {
        noDataView.setVisibility(noData);
        noNetworkView.setVisibility(nonetwork);
    }
    /**
     * The toolbar's up arrow, enabled in findViews, behaves like the back button; other items go
     * to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Releases both sound players; each is null-checked because MediaPlayer.create can fail.
     */
    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            mPlayer.release();
        }
        if (mPlayerQty != null) {
            mPlayerQty.release();
        }
        super.onDestroy();
    }

}
