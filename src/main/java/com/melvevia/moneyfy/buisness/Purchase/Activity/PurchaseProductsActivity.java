/*
 * Loads and lists the products of one purchase, whose id arrives as the "Purchase_Id" intent
 * extra, and lets the user filter the list by typing in a search box. onCreate builds the views
 * and an adapter over the shared mProductLists, then calls getProductApi. That method checks for a
 * VPN, shows a loader and enqueues a Retrofit request. Its callbacks append the returned products
 * to the list, or show the no-data or no-network view with an error dialog. The banner helper is
 * created in onCreate and receives the resume, pause and destroy events.
 */
package com.melvevia.moneyfy.buisness.Purchase.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Api.Object.ProductReportForPurchse;
import com.melvevia.moneyfy.buisness.Api.Response.ProductForPurchaseResponse;
import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;
import com.melvevia.moneyfy.buisness.Purchase.Adapter.PurchaseProductsAdapter;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Utils.AppPreferences;
import com.melvevia.moneyfy.buisness.Utils.BannerUtils;
import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CustomAlertDialog;
import com.melvevia.moneyfy.buisness.Utils.CustomLoader;
import com.melvevia.moneyfy.buisness.Utils.NativeUtil;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseProductsActivity extends AppCompatActivity {

    /**
     * The adapter receives this list when it is built; getProductApi adds to this same instance
     * and then calls notifyDataSetChanged, so the list is changed in place and never reassigned.
     */
    ArrayList<ProductReportForPurchse> mProductLists = new ArrayList<>();
    RecyclerView mRecyclerView;
    PurchaseProductsAdapter mAdapter;

    BannerUtils mBannerUtils;
    RelativeLayout adContainer;
    CustomAlertDialog mCustomAlertDialog;
    CustomLoader loader;
    /**
     * Defaults to 0 when the extra is absent, and is sent to the server as a string.
     */
    private int intentPurchaseId;
    EditText searchEt;

    AppPreferences mAppPreferences;
    /**
     * Read once in onCreate and placed in the request header in getProductApi.
     */
    private String userId;
    View retryBtn;
    ImageView clearIcon;
    /**
     * The callbacks in getProductApi make at most one of these visible at a time, and a successful
     * load with items hides both.
     */
    View noDataView, noNetworkView;

    private int lastVisibleItem, totalItemCount;
    private boolean userScrolled, isLoading;
    int visibleItemCount, pastVisiblesItems, pageIndex = 1;
    long totalListSize;
    boolean isApiCalled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_products);

        //toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Products");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Creates mBannerUtils, which onResume, onPause and onDestroy dereference, so it has to
        // run here in onCreate.
        setBanner();

        //get intents data
        intentPurchaseId = getIntent().getIntExtra("Purchase_Id", 0);



        loader = new CustomLoader(this, R.style.TransparentTheme);
        mCustomAlertDialog = new CustomAlertDialog(this);



        mAppPreferences = new AppPreferences(this);
        // Read with the same preferences object that later supplies the device id, session id and
        // password for the request.
        userId = mAppPreferences.get(getString(R.string.user_id));


        //init view
        clearIcon = findViewById(R.id.clearIcon);
        noDataView = findViewById(R.id.noDataView);
        noNetworkView = findViewById(R.id.networkErrorView);
        TextView errorMsg = findViewById(R.id.errorMsg);
        // Sets the text of the shared empty-state layout to the message for this screen.
        errorMsg.setText("You don't have any product.");
        retryBtn = findViewById(R.id.retryBtn);
        searchEt = findViewById(R.id.searchEt);


        // The adapter starts over the empty list; rows appear only after the first response fills
        // it.
        mAdapter = new PurchaseProductsAdapter(this, mProductLists);
        //init view
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);



        //set click listener.
        retryBtn.setOnClickListener(v -> getProductApi());
        // Clearing the text fires onTextChanged with an empty sequence, which hides this icon and
        // passes an empty filter to the adapter.
        clearIcon.setOnClickListener(v ->  searchEt.setText(""));

        //filter the list while typing
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, typing "a" shows the clear icon, and deleting back to "" hides it
                // again.
                if (s.length() > 0) {
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    clearIcon.setVisibility(View.GONE);
                }
                // The current text goes to the adapter's filter on every keystroke, so the shown
                // rows follow the box.
                mAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });




        //make api hit
        getProductApi();
    }



    //get products data
    void getProductApi(){
        try {
            // When a VPN is connected, only a dialog is shown: no loader appears and no request is
            // sent.
            if (new Utility().isVpnConnected(this)) {
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                // Shown before the request is enqueued; the callback branches below dismiss it.
                loader.show();
                EndPointInterface apiService = ApiClient.getClient().create(EndPointInterface.class);
                // The first argument joins four values with a non-breaking space (U+00A0): the
                // native key, the device id, the user id and the session id. The stored password
                // and the purchase id follow as separate arguments.
                Call<ProductForPurchaseResponse> call =
                        apiService.PurchaseChildDetail(new NativeUtil().stringKey() + '\u00A0' +
                                        mAppPreferences.get(getString(R.string.deviceId)) + '\u00A0' +
                                        userId + '\u00A0' +
                                        mAppPreferences.get(getString(R.string.session_id)),
                                mAppPreferences.get(getString(R.string.user_password)),
                        intentPurchaseId + "");
                // The request runs asynchronously, and Retrofit on Android delivers these
                // callbacks on the main thread, which lets them touch views directly.
                call.enqueue(new Callback<ProductForPurchaseResponse>() {
                    @Override
                    public void onResponse(Call<ProductForPurchaseResponse> call, Response<ProductForPurchaseResponse> response) {
                        if (response != null) {
                            try {
                                if (response.body() != null) {

                                    isLoading = false;
                                    ProductForPurchaseResponse mResponse = response.body();
                                    loader.dismiss();
                                    // A status of 1 means success; any other value shows the
                                    // server's own message in a dialog.
                                    if (mResponse.getRESPONSESTATUS() == 1) {
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.GONE);

                                        // A null or empty product list counts as "no data" rather
                                        // than as an error, so no dialog is shown.
                                        if (mResponse.getProductReportForPurchse() != null &&
                                                mResponse.getProductReportForPurchse().size() > 0) {



                                            // Results are appended to what the list already holds,
                                            // and the adapter is then told to redraw its rows.
                                            mProductLists.addAll(mResponse.getProductReportForPurchse());
                                            mAdapter.notifyDataSetChanged();

                                        } else {
                                            noNetworkView.setVisibility(View.GONE);
                                            noDataView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.VISIBLE);
                                        mCustomAlertDialog.showOneBtnDialog("Error!", mResponse.getMessage(), "Ok", true);
                                    }
                                } else {
                                    // A null body, as with an unsuccessful HTTP status, gets the
                                    // generic error text.
                                    loader.dismiss();
                                    noNetworkView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                                }
                            }catch (Exception e){
                                // Any exception while reading the body is shown with its own
                                // message.
                                loader.dismiss();
                                noNetworkView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductForPurchaseResponse> call, Throwable t) {
                        try {
                            loader.dismiss();
                            if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                                // A failed host lookup counts as a network problem and shows the
                                // no-network view in place of the no-data view.
                                if (t.getMessage().contains("No address associated with hostname")) {
                                    mCustomAlertDialog.showOneBtnDialog("Network issue!", getString(R.string.internet_error_msg), "Ok", true);
                                    noNetworkView.setVisibility(View.VISIBLE);
                                    noDataView.setVisibility(View.GONE);
                                } else {
                                    mCustomAlertDialog.showOneBtnDialog("Error!", t.getMessage(), "Ok", true);
                                    noNetworkView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // With no usable message, the generic error text is used instead.
                                noNetworkView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                            }
                        }catch (IllegalStateException e){
                            // Only IllegalStateException is caught here; other exceptions thrown
                            // in this callback are not handled.
                            noNetworkView.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                        }
                    }
                });
            }
        }catch (Exception e){
            // Covers exceptions thrown while building or enqueueing the request, and clears the
            // loader that may already be showing.
            loader.dismiss();
            noNetworkView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
        }
    }





    //back click detect
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow, enabled in onCreate, acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Any other menu item is passed on to the default handling.
        return super.onOptionsItemSelected(item);
    }

    //init banner
    void setBanner(){
        mBannerUtils = new BannerUtils(this);
        adContainer = findViewById(R.id.adContainer);
        // Places the banner inside adContainer, with null as the second argument.
        mBannerUtils.NormalBanner(adContainer,null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The banner is resumed after the activity itself resumes.
        mBannerUtils.onResume();

    }

    @Override
    protected void onPause() {
        // The banner is paused before the activity's own pause handling.
        mBannerUtils.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before the activity finishes tearing down.
        mBannerUtils.onDestroy();
        super.onDestroy();
    }
}
