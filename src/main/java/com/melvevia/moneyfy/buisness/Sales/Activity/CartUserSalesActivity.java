/*
 * Shows a cart of products being sold to another user, has the server price it each time it
 * changes, takes a cash amount and submits the sale. onCreate reads the sale user and the cart
 * from the launching Intent and sends the cart to getCartDataApi at once. That call's response
 * replaces mCartOrderLists, fills the price card and sets totalPayAmount. Quantity edits and
 * removals change mCartOrderLists first and then call getCartDataApi again, which animates the
 * change through editQty or deleteItem. The cash field's text watcher keeps restAmount in step
 * with totalPayAmount, and placing the order goes through a warning dialog to submitData, which
 * shows the outcome in a full-screen status view with receipt or QR actions.
 */
package com.melvevia.moneyfy.buisness.Sales.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Sales.Adapter.UserSalesCartListAdapter;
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

public class CartUserSalesActivity extends AppCompatActivity {

    private NestedScrollView scrollView;
    private RecyclerView recyclerView;
    UserSalesCartListAdapter mCartOrderListAdapter;
    /**
     * Cart lines shown by the adapter. The empty list set here is replaced in onCreate by the
     * Intent's list before the adapter is built. After that, refreshes clear and refill this same
     * object, so the adapter, which holds this reference, sees each change after
     * notifyDataSetChanged.
     */
    ArrayList<ProductReportForPurchse> mCartOrderLists = new ArrayList<>();
    private AppPreferences mAppPreferences;
    private String userId;
    private AppCompatTextView orderNoTv, bvTv, commissionTv, discTv, totalAmtTv, paidAmtTv,restAmountTv, totalItemPrice, totalAmount,
            cGstTv, sGstTv, iGstTv, gstCharge;
    private TextView cashAmtTv, restAmtTv, userNameTv,userIdTv;
    private EditText cashAmtEt;
    private RelativeLayout bvView, commissionView, discView, totalAmtView, paidAmtView, restAmtView, orderNoView;
    private View gstView,cGstView, sGstView, iGstView, savePriceTopLine;
    private LinearLayout btnView;
    private LinearLayout bottomBtnView;
    private LinearLayout inputAmtDetailView;
    View noDataView;
    View noNetworkView;
    View retryBtn;
    private CustomAlertDialog mCustomAlertDialog;
    View detailView;
    ImageView statusIcon;
    TextView noticeMsg;
    TextView receiptViewBtn;
    ProgressBar progressBar;
    TextView loadingMsg;
    private Dialog dialogWarning;
    private CardView priceDetailView;
    private AppCompatTextView priceTitle, totalItemPriceLabel, savePrice;
    private TextView textActionPlaceOrder;
    boolean isAddressValid = false;
    private CustomLoader loader;
    /**
     * Body of the last pricing response, stored whenever the body is non-null, whatever its
     * status. submitData reads its lines and totals, so a sale is submitted with the server's
     * latest prices rather than with mCartOrderLists.
     */
    private CartDetailProductDeatilResponse mCartDetailProductDeatilResponse;
    TextView pendingAmtTv;
    View pendingAmtView;
    TextView qrViewBtn;
    /**
     * Body of the last submit response. The receipt and QR buttons check its status again at click
     * time: 1 allows the receipt, 2 allows the QR payment screen.
     */
    private SubmitUserSaleResponse mSubmitUserSaleResponse;
    Utility mUtility;
    View loadingView;
    /**
     * Read from the "SaleUserId" and "SaleUserName" extras. The id is sent with both API calls and
     * is passed on as "Franchise_Id" to the QR payment screen; the name is only shown in the
     * header.
     */
    private String intentSaleUserId, intentSaleUserName;
    /**
     * Payable total from the last status-1 pricing response. It starts at 0, so before the first
     * refresh arrives any positive cash amount fails the "more than total" checks.
     */
    private double totalPayAmount = 0;
    /**
     * Sounds for a removed line (mPlayer) and a changed quantity (mPlayerQty); both are released
     * in onDestroy.
     */
    private MediaPlayer mPlayer, mPlayerQty;
    /**
     * Unpaid remainder sent with the submit, computed as total minus cash by the text watcher or
     * the place-order handler. Example: total 1500 and cash 1000 give 500; cash 1500 gives 0.
     */
    private double restAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_user_sales);
        mCustomAlertDialog = new CustomAlertDialog(CartUserSalesActivity.this);
        mAppPreferences = new AppPreferences(CartUserSalesActivity.this);
        loader = new CustomLoader(CartUserSalesActivity.this, R.style.TransparentTheme);
        mUtility = new Utility();
        // The extras are read before findViews because findViews writes the sale user's id and
        // name into the header.
        intentSaleUserId = getIntent().getStringExtra("SaleUserId");
        intentSaleUserName = getIntent().getStringExtra("SaleUserName");
        // MediaPlayer.create returns null when the sound cannot be prepared, which is why
        // onDestroy checks each player before releasing it.
        mPlayer = MediaPlayer.create(this, R.raw.sword_msg);
        mPlayerQty = MediaPlayer.create(this, R.raw.insert);
        findViews();
        userId = mAppPreferences.get(getString(R.string.user_id));
        // The cart arrives as a serialized ArrayList under "Order". A null or empty list is sent
        // to the empty view by the size check at the end of onCreate.
        mCartOrderLists = (ArrayList<ProductReportForPurchse>) getIntent().getSerializableExtra("Order");
        mCartOrderListAdapter = new UserSalesCartListAdapter(CartUserSalesActivity.this, mCartOrderLists);
        // Quantity callback: the adapter's new quantity is copied into the line at pos, then the
        // whole cart is sent for pricing with isEditQty set. When the response arrives, editQty
        // flashes tvQty and swaps in the server's lines.
        mCartOrderListAdapter.setAddProductCallBack((productDeatil, pos, tvQty) -> {
            mCartOrderLists.get(pos).setQuantity(productDeatil.getQuantity());
            getCartDataApi(false, true, null, tvQty, 0);
        });
        // Removal asks for confirmation first. Only on Remove is the line dropped locally and the
        // shorter cart sent, so the server response decides what the list finally holds;
        // itemReomveView is the row that slides out in deleteItem.
        mCartOrderListAdapter.setOnDeleteClickListener((removePos, removeView, itemReomveView) -> {
            mCustomAlertDialog.showTwoBtnDialogWithCallBack("Remove", "Are you sure you want to remove?", "Remove", "Cancel", true, new PositiveDialogCallBack() {
                        @Override
                        public void onPositiveClick() {
                            mCartOrderLists.remove(removePos);
                            getCartDataApi(true, false, itemReomveView, null, removePos);
                        }
                    }
            );
        });
        recyclerView.setAdapter(mCartOrderListAdapter);
        // closeIv hides the submit status overlay. By then submitData has already emptied the cart
        // behind it on success or pending, or left it intact on failure.
        findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setVisibility(View.GONE);
            }
        });
        // Submitting needs inputAmtDetailView to be visible, which the text watcher sets for an
        // amount within the total. In that case the warning dialog opens, and otherwise the else
        // branch only refreshes the cash and remainder labels without sending anything.
        textActionPlaceOrder.setOnClickListener(v -> {
            try {
                // Amounts are parsed with Integer.parseInt, so only whole rupees pass. Input such
                // as "10.5" throws NumberFormatException, and the catch asks for a cash amount
                // again.
                if (cashAmtEt.getText().toString().isEmpty()) {
                    cashAmtEt.setError("Please enter cash amount");
                    cashAmtEt.requestFocus();
                } else if (Integer.parseInt(cashAmtEt.getText().toString()) > totalPayAmount) {
                    cashAmtEt.setError("Amount can not be more then ₹ " + mUtility.formatedAmount("" + totalPayAmount));
                    cashAmtEt.requestFocus();
                } else {
                    cashAmtEt.setError(null);
                    if (inputAmtDetailView.getVisibility() == View.VISIBLE) {
                        showWarningDialog(CartUserSalesActivity.this);
                    } else {
                        // Example: total 1200.5 and cash 1000 give restAmount 200.5. Cash equal to
                        // the total fails the strict less-than and gives 0.
                        restAmount = Integer.parseInt(cashAmtEt.getText().toString()) < totalPayAmount ? totalPayAmount - Integer.parseInt(cashAmtEt.getText().toString()) : 0;
                        restAmtTv.setText("₹ " + mUtility.formatedAmount("" + restAmount));
                        cashAmtTv.setText("₹ " + mUtility.formatedAmount("" + cashAmtEt.getText().toString()));
                    }
                }
            } catch (NumberFormatException e) {
                cashAmtEt.setError("Please enter cash amount");
                cashAmtEt.requestFocus();
            }
        });
        cashAmtEt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            // Runs on every keystroke and after every cart refresh, so restAmount always matches
            // the current text and total when submitData() reads it.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                try {
                    if (s.length() > 0) {
                        // An amount above the total shows the error and hides the summary, so a
                        // later place-order press cannot reach the warning dialog through it.
                        if (Integer.parseInt(cashAmtEt.getText().toString()) > totalPayAmount) {
                            cashAmtEt.setError("Amount can not be more then ₹ " + mUtility.formatedAmount("" + totalPayAmount));
                            cashAmtEt.requestFocus();
                            inputAmtDetailView.setVisibility(View.GONE);
                        } else {
                            if (Integer.parseInt(s.toString()) <= totalPayAmount) {
                                // Example: total 1500 and typed "400" give restAmount 1100, and
                                // the summary becomes visible, which lets the place-order button
                                // open the warning dialog.
                                restAmount = totalPayAmount - Integer.parseInt(s.toString());
                                inputAmtDetailView.setVisibility(View.VISIBLE);
                            } else {
                                restAmount = 0;
                                inputAmtDetailView.setVisibility(View.GONE);
                            }
                            restAmtTv.setText("₹ " + mUtility.formatedAmount("" + restAmount));
                            // The cash label is formatted from the raw typed text, while the
                            // remainder label uses the computed double.
                            cashAmtTv.setText("₹ " + mUtility.formatedAmount("" + s.toString()));
                        }
                    } else {
                        // Clearing the field hides the summary; restAmount keeps whatever value it
                        // last had.
                        inputAmtDetailView.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {

                }

            }
        });
        qrViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a status-2 submit response opens the QR payment screen. Its order number,
                // QR string and amounts go as string extras, and the franchise id is the sale
                // user's id.
                if (mSubmitUserSaleResponse != null && mSubmitUserSaleResponse.getRESPONSESTATUS() == 2) {
                    startActivity(new Intent(CartUserSalesActivity.this, QrPaymentActivity.class)
                            .putExtra("Order_Num", mSubmitUserSaleResponse.getOrderNo())
                            .putExtra("Franchise_Id", "" + intentSaleUserId)
                            .putExtra("QR_String", mSubmitUserSaleResponse.getQRCode())
                            .putExtra("Total_Amt", "" + mSubmitUserSaleResponse.getPaybleamount())
                            .putExtra("Paid_Amt", "" + mSubmitUserSaleResponse.getCashamount())
                            .putExtra("Rest_Amt", "" + mSubmitUserSaleResponse.getRestAmount())
                    );
                } else {
                    mCustomAlertDialog.showOneBtnDialog("Error!", "Invalid QR Code Data", "Ok", true);
                }
            }
        });
        receiptViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The receipt opens only for a status-1 submit whose invoice string passes
                // URLUtil.isValidUrl. ACTION_VIEW hands the link to whichever installed app
                // handles it, such as a browser.
                if (mSubmitUserSaleResponse != null && mSubmitUserSaleResponse.getRESPONSESTATUS() == 1 && mSubmitUserSaleResponse.getInvoice() != null && URLUtil.isValidUrl("" + mSubmitUserSaleResponse.getInvoice())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mSubmitUserSaleResponse.getInvoice())));
                } else {
                    mCustomAlertDialog.showOneBtnDialog("Error!", "Invalid Receipt Data", "Ok", true);
                }
            }
        });
        // The no-network view's retry sends the current cart again.
        retryBtn.setOnClickListener(view -> getCartDataApi(false, false, null, null, 0));
        // No request is made for a missing or empty cart; the scroll area and bottom buttons are
        // hidden and the empty view is shown.
        if (mCartOrderLists != null && mCartOrderLists.size() > 0) {
            getCartDataApi(false, false, null, null, 0);
        } else {
            scrollView.setVisibility(View.GONE);
            bottomBtnView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new confirmation dialog on each call and first dismisses any one still showing, so
     * two never stack. Only okBtn goes on to submitData; the close icon and the cancel text just
     * dismiss. An exception while building it is swallowed, so nothing is shown and nothing is
     * submitted.
     */
    public void showWarningDialog(Activity activity) {
        try {
            if (dialogWarning != null && dialogWarning.isShowing()) {
                dialogWarning.dismiss();
            }
            dialogWarning = new Dialog(activity);
            dialogWarning.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            LayoutInflater inflater = activity.getLayoutInflater();
            // Inflated with a null parent, so the layout's root sizing comes from the dialog
            // window set up just before.
            View dialoglayout = inflater.inflate(R.layout.dialog_warning_sales_stock_transfer, null);
            dialogWarning.setContentView(dialoglayout);

            ImageView imageBanner = dialoglayout.findViewById(R.id.imageBanner);
            TextView tvCancel = dialoglayout.findViewById(R.id.closeBtn);
            TextView okBtn = dialoglayout.findViewById(R.id.okBtn);
            ImageView closeIcon = dialoglayout.findViewById(R.id.closeIcon);
            imageBanner.setImageResource(R.drawable.sale_warning);
            // The dialog is dismissed before submitData so the full-screen loading overlay is not
            // covered by it.
            okBtn.setOnClickListener((v -> {
                dialogWarning.dismiss();
                submitData();
            }));
            closeIcon.setOnClickListener((v -> {
                dialogWarning.dismiss();
            }));
            tvCancel.setOnClickListener((v -> {
                dialogWarning.dismiss();
            }));
            dialogWarning.show();
        } catch (Exception e) {

        }
    }


    /**
     * Finishes a quantity change once the pricing response arrives. It plays the insert sound,
     * marks the quantity box red, and 250 ms later restores the grey look and replaces the cart
     * with the response lines. A null view only skips the styling.
     */
    private void editQty(TextView view, List<ProductReportForPurchse> response) {
         mPlayerQty.start();
        if (view != null) {
            view.setBackgroundResource(R.drawable.rounded_red_border_fill);
            view.setTextColor(getResources().getColor(R.color.colorDarkRed));
        }
        Handler handler = new Handler();
        // The Handler is created on the thread that runs the Retrofit callback, the main thread
        // here, so the delayed block can touch views.
        handler.postDelayed(() -> {
            if (view != null) {
                view.setBackgroundResource(R.drawable.rounded_border_grey);
                view.setTextColor(getResources().getColor(R.color.dark_grey));
            }
            // Clear then addAll keeps the adapter's list reference, so notifyDataSetChanged shows
            // the new lines. A null or empty response switches to the empty view instead.
            mCartOrderLists.clear();
            if (response != null && response.size() > 0) {
                mCartOrderLists.addAll(response);
                scrollView.setVisibility(View.VISIBLE);
                bottomBtnView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
            } else {
                scrollView.setVisibility(View.GONE);
                bottomBtnView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
            mCartOrderListAdapter.notifyDataSetChanged();

        }, 250);
    }

    /**
     * Finishes a removal. The removed row slides right over 300 ms while the removal sound plays,
     * and the list is only replaced after that same duration, so the row finishes its slide before
     * the adapter rebinds.
     */
    private void deleteItem(View view, List<ProductReportForPurchse> response) {
        Animation slideOut = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
        slideOut.setDuration(300); // Duration in milliseconds
        if (view != null) {
            view.startAnimation(slideOut);
        }
         mPlayer.start();
        Handler handler = new Handler();
        // Same swap as in editQty: an empty or null response, such as after removing the last
        // line, hides the cart and shows the empty view.
        handler.postDelayed(() -> {
            mCartOrderLists.clear();
            if (response != null && response.size() > 0) {
                mCartOrderLists.addAll(response);
                scrollView.setVisibility(View.VISIBLE);
                bottomBtnView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
            } else {
                scrollView.setVisibility(View.GONE);
                bottomBtnView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
            mCartOrderListAdapter.notifyDataSetChanged();

        }, slideOut.getDuration());

    }

    /**
     * Binds every view field and sets up the toolbar with an up arrow. It must run after
     * setContentView and after the Intent extras are read, since it writes the sale user's id and
     * name into the header.
     */
    void findViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("User Sales Detail");
        // setSupportActionBar was just called with the layout's toolbar, so getSupportActionBar
        // returns that toolbar's action bar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.errorMsg)).setText("Sorry, user sales details not found.");

        //noData
        noDataView = findViewById(R.id.noDataView);
        //noNetwork
        noNetworkView = findViewById(R.id.noNetworkView);
        retryBtn = findViewById(R.id.retryBtn);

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
        paidAmtView = findViewById(R.id.paidAmtView);
        paidAmtTv = findViewById(R.id.paidAmtTv);
        restAmtView = findViewById(R.id.restAmtView);
        restAmountTv = findViewById(R.id.restAmountTv);
        scrollView = findViewById(R.id.scrollView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(CartUserSalesActivity.this));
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
        bottomBtnView = findViewById(R.id.bottomBtnView);
        inputAmtDetailView = findViewById(R.id.inputAmtDetailView);
        btnView = findViewById(R.id.btnView);
        cashAmtEt = findViewById(R.id.cashAmtEt);
        userNameTv = findViewById(R.id.userNameTv);
        userIdTv = findViewById(R.id.userIdTv);
        cashAmtTv = findViewById(R.id.cashAmt);
        restAmtTv = findViewById(R.id.restAmt);
        textActionPlaceOrder = findViewById(R.id.text_action_place_order);
        userIdTv.setText("User Id- "+intentSaleUserId);
        userNameTv.setText(""+intentSaleUserName);

    }

    /**
     * Sends mCartOrderLists to the server for pricing and applies the response. The flags choose
     * how the new list appears: isDeleteItem animates removeVie out through deleteItem, isEditQty
     * flashes viewEdit through editQty, and with neither flag the list is swapped at once. The
     * price card, totalPayAmount and the activity result are updated after every status-1
     * response.
     */
    void getCartDataApi(boolean isDeleteItem, boolean isEditQty, View removeVie, TextView viewEdit, int removePos) {

        try {
            // With a VPN active only the VPN dialog is shown; no request is made and the loader is
            // not shown.
            if (new Utility().isVpnConnected(CartUserSalesActivity.this)) {
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                loader.show();
                // Each line becomes a JSON object with its ProductId and Quantity, in list order.
                // Only these two fields are sent, and the server's reply supplies prices, taxes
                // and totals.
                JSONArray jsonArray = new JSONArray();
                for (ProductReportForPurchse data : mCartOrderLists) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ProductId", data.getProductID());
                    jsonObject.put("Quantity", data.getQuantity());
                    jsonArray.put(jsonObject);
                }
                EndPointInterface endPointInterface = ApiClient.getClient().create(EndPointInterface.class);
                // Key, device id, user id and session id joined by non-breaking spaces
                Call<CartDetailProductDeatilResponse> listCall = endPointInterface.AddCartForUsersale("" + new NativeUtil().stringKey() + (char) 160 + mAppPreferences.get(getString(R.string.deviceId)) + (char) 160 + userId + (char) 160 + mAppPreferences.get(getString(R.string.session_id)), mAppPreferences.get(getString(R.string.user_password)), intentSaleUserId, jsonArray);
                // enqueue runs the call off the main thread. Retrofit on Android delivers
                // onResponse and onFailure on the main thread, so the callbacks update views
                // directly.
                listCall.enqueue(new Callback<CartDetailProductDeatilResponse>() {
                    @Override
                    public void onResponse(Call<CartDetailProductDeatilResponse> call, Response<CartDetailProductDeatilResponse> response) {
                        if (response != null) {
                            try {
                                if (response.body() != null) {
                                    mCartDetailProductDeatilResponse = response.body();
                                    loader.dismiss();
                                    // Status 1 means the cart was priced. Any other status empties
                                    // the screen and shows the server's message in a dialog.
                                    if (mCartDetailProductDeatilResponse.getRESPONSESTATUS() == 1) {
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.GONE);
                                        if (mCartDetailProductDeatilResponse.getCartDetailProductDeatil() != null && mCartDetailProductDeatilResponse.getCartDetailProductDeatil().size() > 0) {
                                            // When lines come back, a removal is animated and a
                                            // quantity edit is flashed. When none come back, only
                                            // a removal is animated; an edit or a first load falls
                                            // to the plain empty-cart branch.
                                            if (isDeleteItem) {
                                                deleteItem(removeVie, mCartDetailProductDeatilResponse.getCartDetailProductDeatil());
                                            } else if (isEditQty) {
                                                editQty(viewEdit, mCartDetailProductDeatilResponse.getCartDetailProductDeatil());
                                            } else {
                                                mCartOrderLists.clear();
                                                mCartOrderLists.addAll(mCartDetailProductDeatilResponse.getCartDetailProductDeatil());
                                                mCartOrderListAdapter.notifyDataSetChanged();
                                                if (mCartOrderLists != null && mCartOrderLists.size() > 0) {
                                                    scrollView.setVisibility(View.VISIBLE);
                                                    bottomBtnView.setVisibility(View.VISIBLE);
                                                    noDataView.setVisibility(View.GONE);
                                                } else {
                                                    scrollView.setVisibility(View.GONE);
                                                    bottomBtnView.setVisibility(View.GONE);
                                                    noDataView.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        } else {
                                            if (isDeleteItem) {
                                                deleteItem(removeVie, mCartDetailProductDeatilResponse.getCartDetailProductDeatil());
                                            } else {
                                                mCartOrderLists.clear();
                                                mCartOrderListAdapter.notifyDataSetChanged();
                                                scrollView.setVisibility(View.GONE);
                                                bottomBtnView.setVisibility(View.GONE);
                                                noNetworkView.setVisibility(View.GONE);
                                                noDataView.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        // Totals are written even when the cart came back empty,
                                        // so the labels show the server's figures for an empty
                                        // cart.
                                        totalItemPrice.setText("₹ " + mUtility.formatedAmount("" + mCartDetailProductDeatilResponse.getTotalPurchase()));
                                        totalAmount.setText("₹ " + mUtility.formatedAmount("" + mCartDetailProductDeatilResponse.getTotalPayble()));
                                        // Assigned before the cash text is set again below,
                                        // because the text watcher reads this new cap.
                                        totalPayAmount = mCartDetailProductDeatilResponse.getTotalPayble();
                                        // A cash amount typed before this refresh goes through the
                                        // text watcher again, so it is checked against the new
                                        // total and restAmount follows it.
                                        if (cashAmtEt.getText().length() > 0) {
                                            cashAmtEt.setText(cashAmtEt.getText().toString());
                                        }
                                        // Each price row is shown only when its amount is
                                        // non-zero; a zero discount or tax hides the row. Example:
                                        // a sale with only IGST shows the IGST and GST rows and
                                        // hides CGST and SGST.
                                        if (mCartDetailProductDeatilResponse.getTotalDiscount() != 0) {
                                            discView.setVisibility(View.VISIBLE);
                                            discTv.setText("- ₹ " + mUtility.formatedAmount("" + mCartDetailProductDeatilResponse.getTotalDiscount()));
                                        } else {
                                            discView.setVisibility(View.GONE);
                                        }
                                        if (mCartDetailProductDeatilResponse.getTotalCGST() != 0) {
                                            cGstView.setVisibility(View.VISIBLE);
                                            cGstTv.setText("₹ " + mUtility.formatedAmount("" + mCartDetailProductDeatilResponse.getTotalCGST()));
                                        } else {
                                            cGstView.setVisibility(View.GONE);
                                        }
                                        if (mCartDetailProductDeatilResponse.getTotalSGST() != 0) {
                                            sGstView.setVisibility(View.VISIBLE);
                                            sGstTv.setText("₹ " + mUtility.formatedAmount("" + mCartDetailProductDeatilResponse.getTotalSGST()));
                                        } else {
                                            sGstView.setVisibility(View.GONE);
                                        }
                                        if (mCartDetailProductDeatilResponse.getTotalIGST() != 0) {
                                            iGstView.setVisibility(View.VISIBLE);
                                            iGstTv.setText("₹ " + mUtility.formatedAmount("" + mCartDetailProductDeatilResponse.getTotalIGST()));
                                        } else {
                                            iGstView.setVisibility(View.GONE);
                                        }
                                        if (mCartDetailProductDeatilResponse.getTotalGST() != 0) {
                                            gstView.setVisibility(View.VISIBLE);
                                            gstCharge.setText("₹ " + mUtility.formatedAmount("" + mCartDetailProductDeatilResponse.getTotalGST()));
                                        } else {
                                            gstView.setVisibility(View.GONE);
                                        }
                                        // Every status-1 refresh reports the current cart to the
                                        // launching screen as RESULT_OK under "ModifyOrder", so
                                        // changes made here reach it even if no sale is submitted.
                                        Intent intent = new Intent();
                                        intent.putExtra("ModifyOrder", mCartOrderLists);
                                        setResult(Activity.RESULT_OK, intent);


                                    } else {
                                        // A non-1 status leaves mCartOrderLists as it was but
                                        // hides it behind the empty view.
                                        scrollView.setVisibility(View.GONE);
                                        bottomBtnView.setVisibility(View.GONE);
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.VISIBLE);
                                        mCustomAlertDialog.showOneBtnDialog("Error!", mCartDetailProductDeatilResponse.getMessage(), "Ok", true);
                                    }
                                } else {
                                    // Retrofit gives a null body for a non-2xx HTTP response,
                                    // which lands here with a generic error.
                                    loader.dismiss();
                                    scrollView.setVisibility(View.GONE);
                                    bottomBtnView.setVisibility(View.GONE);
                                    noNetworkView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                                }
                            } catch (Exception e) {
                                // Any exception while applying the response, such as a missing
                                // field, ends in the empty view with the exception's message.
                                loader.dismiss();
                                scrollView.setVisibility(View.GONE);
                                bottomBtnView.setVisibility(View.GONE);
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
                            // Failures are sorted by message. No message gives a generic error. A
                            // host-lookup failure shows the no-network view, whose retry button
                            // sends the cart again. Anything else shows the raw message over the
                            // empty view.
                            if (t.getMessage() == null || t.getMessage().isEmpty()) {
                                noNetworkView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.GONE);
                                bottomBtnView.setVisibility(View.GONE);
                                mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                            } else if (t.getMessage().contains("No address associated with hostname")) {
                                mCustomAlertDialog.showOneBtnDialog("Network issue!", getString(R.string.internet_error_msg), "Ok", true);
                                scrollView.setVisibility(View.GONE);
                                bottomBtnView.setVisibility(View.GONE);
                                noNetworkView.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                            } else {
                                mCustomAlertDialog.showOneBtnDialog("Error!", t.getMessage(), "Ok", true);
                                scrollView.setVisibility(View.GONE);
                                bottomBtnView.setVisibility(View.GONE);
                                noNetworkView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                            }
                        } catch (IllegalStateException e) {
                            noNetworkView.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.GONE);
                            bottomBtnView.setVisibility(View.GONE);
                            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                        }

                    }
                });
            }
        } catch (Exception e) {
            // Errors raised while building the request, such as the JSONException that
            // JSONObject.put declares, land here before any call is enqueued.
            loader.dismiss();
            scrollView.setVisibility(View.GONE);
            bottomBtnView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
        }
    }

    /**
     * Closes the soft keyboard for the given activity; submitData calls it so the keyboard does
     * not cover the status overlay.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // With nothing focused, a throwaway View stands in so getWindowToken has an object to be
        // called on.
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    /**
     * Submits the sale using the lines and totals of the last pricing response, the typed cash
     * text and restAmount. It first shows loadingView with a spinner. The response then turns that
     * view into a success, pending-payment or failure screen. It reads
     * mCartDetailProductDeatilResponse, which getCartDataApi sets.
     */
    void submitData() {
        try {
            if (new Utility().isVpnConnected(CartUserSalesActivity.this)) {
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                hideKeyboard(CartUserSalesActivity.this);
                // The overlay is reset to its in-progress state because it may still show the
                // result of an earlier submit.
                loadingView.setVisibility(View.VISIBLE);
                statusIcon.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                noticeMsg.setVisibility(View.VISIBLE);
                detailView.setVisibility(View.GONE);
                loadingMsg.setVisibility(View.VISIBLE);
                receiptViewBtn.setVisibility(View.GONE);
                pendingAmtView.setVisibility(View.GONE);

                loadingMsg.setTextColor(Color.BLACK);
                EndPointInterface endPointInterface = ApiClient.getClient().create(EndPointInterface.class);
                // The cart lines go as one Gson JSON string, and each numeric total goes through
                // string concatenation. Cash is the raw field text, and restAmount is the double
                // computed from it.
                Call<SubmitUserSaleResponse> submitCall = endPointInterface.SubmitUsersale("" + new NativeUtil().stringKey() + (char) 160 + mAppPreferences.get(getString(R.string.deviceId)) + (char) 160 + userId + (char) 160 + mAppPreferences.get(getString(R.string.session_id)), mAppPreferences.get(getString(R.string.user_password)),
                        intentSaleUserId,
                        new Gson().toJson(mCartDetailProductDeatilResponse.getCartDetailProductDeatil()),
                        "" + mCartDetailProductDeatilResponse.getTotalPurchase(),
                        "" + mCartDetailProductDeatilResponse.getTotalCGST(),
                        "" + mCartDetailProductDeatilResponse.getTotalSGST(),
                        "" + mCartDetailProductDeatilResponse.getTotalIGST(),
                        "" + mCartDetailProductDeatilResponse.getTotalPayble(),
                        cashAmtEt.getText().toString(),
                        "" + restAmount);
                submitCall.enqueue(new Callback<SubmitUserSaleResponse>() {
                    @Override
                    public void onResponse(Call<SubmitUserSaleResponse> call, Response<SubmitUserSaleResponse> response) {
                        if (response != null) {
                            try {
                                if (response.body() != null) {
                                    mSubmitUserSaleResponse = response.body();
                                    // Status 1 is a completed sale: the receipt button appears,
                                    // and each summary row is shown only when its value is
                                    // non-zero.
                                    if (mSubmitUserSaleResponse.getRESPONSESTATUS() == 1) {
                                        receiptViewBtn.setVisibility(View.VISIBLE);
                                        pendingAmtView.setVisibility(View.GONE);
                                        noticeMsg.setVisibility(View.GONE);
                                        detailView.setVisibility(View.VISIBLE);
                                        orderNoTv.setText("" + mSubmitUserSaleResponse.getOrderNo());
                                        if (mSubmitUserSaleResponse.getBV() != 0) {
                                            bvView.setVisibility(View.VISIBLE);
                                            bvTv.setText(mUtility.formatedAmount("" + mSubmitUserSaleResponse.getBV()));
                                        } else {
                                            bvView.setVisibility(View.GONE);
                                        }
                                        if (mSubmitUserSaleResponse.getCommission() != 0) {
                                            commissionView.setVisibility(View.VISIBLE);
                                            commissionTv.setText("₹ " + mUtility.formatedAmount("" + mSubmitUserSaleResponse.getCommission()));
                                        } else {
                                            commissionView.setVisibility(View.GONE);
                                        }
                                        if (mSubmitUserSaleResponse.getTotalDiscount() != 0) {
                                            discView.setVisibility(View.VISIBLE);
                                            discTv.setText("₹ " + mUtility.formatedAmount("" + mSubmitUserSaleResponse.getTotalDiscount()));
                                        } else {
                                            discView.setVisibility(View.GONE);
                                        }
                                        totalAmtTv.setText("₹ " + mUtility.formatedAmount("" + mSubmitUserSaleResponse.getPaybleamount()));

                                        if (mSubmitUserSaleResponse.getCashamount() != 0) {
                                            paidAmtView.setVisibility(View.VISIBLE);
                                            paidAmtTv.setText("₹ " + mUtility.formatedAmount("" + mSubmitUserSaleResponse.getCashamount()));
                                        } else {
                                            paidAmtView.setVisibility(View.GONE);
                                        }

                                        if (mSubmitUserSaleResponse.getRestAmount() != 0) {
                                            restAmtView.setVisibility(View.VISIBLE);
                                            restAmountTv.setText("₹ " + mUtility.formatedAmount("" + mSubmitUserSaleResponse.getRestAmount()));
                                        } else {
                                            restAmtView.setVisibility(View.GONE);
                                        }

                                        // The server's message replaces the loading text and is
                                        // coloured green for success; setAnimStatus swaps the
                                        // spinner for the animated check mark.
                                        loadingMsg.setText("" + mSubmitUserSaleResponse.getMessage());
                                        loadingMsg.setTextColor(getResources().getColor(R.color.colorDarkGreen));
                                        setAnimStatus(true);
                                        // After an accepted sale the local cart is emptied and the
                                        // bottom buttons are hidden, so the screen behind the
                                        // overlay shows the empty view and the same cart cannot be
                                        // submitted again.
                                        mCartOrderLists.clear();
                                        mCartOrderListAdapter.notifyDataSetChanged();
                                        scrollView.setVisibility(View.GONE);
                                        bottomBtnView.setVisibility(View.GONE);
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.VISIBLE);


                                    } else if (mSubmitUserSaleResponse.getRESPONSESTATUS() == 2) {
                                        //pending payment
                                        receiptViewBtn.setVisibility(View.GONE);
                                        // Status 2 is a pending payment. The remainder is shown as
                                        // the pending amount, every row is filled without the
                                        // non-zero checks, and the QR button's handler accepts
                                        // this response.
                                        pendingAmtView.setVisibility(View.VISIBLE);
                                        pendingAmtTv.setText("₹ " + mUtility.formatedAmount("" + mSubmitUserSaleResponse.getRestAmount()));

                                        noticeMsg.setVisibility(View.GONE);
                                        detailView.setVisibility(View.VISIBLE);
                                        orderNoTv.setText("" + mSubmitUserSaleResponse.getOrderNo());
                                        bvTv.setText(mUtility.formatedAmount("" + mSubmitUserSaleResponse.getBV()));
                                        commissionTv.setText("₹ " + mUtility.formatedAmount("" + mSubmitUserSaleResponse.getCommission()));
                                        totalAmtTv.setText("₹ " + mUtility.formatedAmount("" + mSubmitUserSaleResponse.getPaybleamount()));
                                        paidAmtTv.setText("₹ " + mUtility.formatedAmount("" + mSubmitUserSaleResponse.getCashamount()));
                                        restAmountTv.setText("₹ " + mUtility.formatedAmount("" + mSubmitUserSaleResponse.getRestAmount()));

                                        loadingMsg.setText("" + mSubmitUserSaleResponse.getMessage());
                                        // Orange text marks the pending result. The success
                                        // animation still plays, and the cart is cleared the same
                                        // way as for status 1.
                                        loadingMsg.setTextColor(getResources().getColor(R.color.colorOrange));
                                        setAnimStatus(true);
                                        mCartOrderLists.clear();
                                        mCartOrderListAdapter.notifyDataSetChanged();
                                        scrollView.setVisibility(View.GONE);
                                        bottomBtnView.setVisibility(View.GONE);
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.VISIBLE);

                                    } else {
                                        // Any other status is a failure: the details are hidden
                                        // and the message is shown in red with the cross mark. The
                                        // cart is left intact so the sale can be tried again after
                                        // closing the overlay.
                                        receiptViewBtn.setVisibility(View.GONE);
                                        pendingAmtView.setVisibility(View.GONE);
                                        noticeMsg.setVisibility(View.GONE);
                                        detailView.setVisibility(View.GONE);

                                        loadingMsg.setText("" + mSubmitUserSaleResponse.getMessage());
                                        loadingMsg.setTextColor(getResources().getColor(R.color.colorDarkRed));
                                        setAnimStatus(false);
                                    }

                                } else {
                                    // A null body hides the overlay and keeps the cart, so the
                                    // user can submit again.
                                    loadingView.setVisibility(View.GONE);
                                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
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
                            // On a network failure the overlay is hidden first, so the cart is
                            // usable again under the error dialog; the message is sorted as in
                            // getCartDataApi.
                            loadingView.setVisibility(View.GONE);
                            if (t.getMessage() == null || t.getMessage().isEmpty()) {
                                mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                            } else if (t.getMessage().contains("No address associated with hostname")) {
                                mCustomAlertDialog.showOneBtnDialog("Network issue!", getString(R.string.internet_error_msg), "Ok", true);
                            } else {
                                mCustomAlertDialog.showOneBtnDialog("Error!", t.getMessage(), "Ok", true);
                            }
                        } catch (IllegalStateException e) {
                            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                        }

                    }
                });
            }
        } catch (Exception e) {
            // Reached when building the request throws, such as when no pricing response has been
            // stored yet.
            loadingView.setVisibility(View.GONE);
            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
        }
    }


    /**
     * Ends the overlay's loading state by hiding the progress bar and showing statusIcon. Glide
     * then loads the success or failure drawable into it.
     */
    void setAnimStatus(boolean isSuccess) {
        statusIcon.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        Glide.with(CartUserSalesActivity.this)
                .load(isSuccess ? R.drawable.check_mark_success : R.drawable.cross_mark_failure)
                .into(new DrawableImageViewTarget(statusIcon) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // When the drawable is a GIF, its loop count is set to 1 so the mark
                        // animates once and then stays on its last frame.
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).setLoopCount(1);
                        }
                        super.onResourceReady(resource, transition);
                    }
                });
    }

    /**
     * Sets the empty and no-network views to the given visibility constants, View.VISIBLE or
     * View.GONE, in one call.
     */
    void hideShowErrorView(int noData, int noNetwork) {
        noDataView.setVisibility(noData);
        noNetworkView.setVisibility(noNetwork);
    }


    /**
     * The toolbar's up arrow behaves like the back button. Other menu items go to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Releases both sound players so their native resources are freed; each may be null if
     * MediaPlayer.create failed in onCreate.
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
