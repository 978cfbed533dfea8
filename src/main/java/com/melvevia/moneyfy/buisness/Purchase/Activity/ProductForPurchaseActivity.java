/*
 * Pages through the products the server offers for purchase and appends each reply's rows to
 * mProductLists, which ProductForPurchaseAdapter displays and filters. onCreate wires the views,
 * the search box and a scroll listener, then fetches page 1. The listener asks for the next page
 * only when a touch drag reaches the bottom, adding a null placeholder row and raising pageIndex
 * before calling getProductApi. The reply callbacks and removeLoadingRow then keep pageIndex,
 * isLoading, totalListSize and the placeholder consistent on success, empty replies and failures,
 * and choose between the no-data view, the network-error view and an error dialog.
 */
package com.melvevia.moneyfy.buisness.Purchase.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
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
import com.melvevia.moneyfy.buisness.Purchase.Adapter.ProductForPurchaseAdapter;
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

/**
 * Shows the products the franchise can buy from the company as a paged list, 10 items per
 * request, with a text filter and a banner ad.
 */
public class ProductForPurchaseActivity extends AppCompatActivity {

    RecyclerView mRecyclerView;
    ProductForPurchaseAdapter mAdapter;
    /**
     * Shared by reference with the adapter; while a later page is in flight, its last entry is a
     * null placeholder.
     */
    ArrayList<ProductReportForPurchse> mProductLists = new ArrayList<>();
    private String userId;
    /**
     * Taken from the layout manager, so it counts the placeholder row too.
     */
    private int totalItemCount;
    /**
     * Set only when the scroll state turns to touch-scroll and cleared when it triggers a load, so
     * scrolling that never starts with a touch cannot request a page.
     */
    private boolean userScrolled;
    CustomLoader loader;
    CustomAlertDialog mCustomAlertDialog;
    AppPreferences mAppPreferences;
    int pastVisiblesItems, visibleItemCount;
    /**
     * Starts at 0, so no later page can be requested until page 1 has succeeded and stored the
     * server's total. Example: a total of 25 with 20 rows loaded allows one more request, and at
     * 25 rows paging stops.
     */
    long totalListSize;
    /**
     * One-based page number. Page 1 shows the full-screen loader, and later pages use a
     * placeholder row instead.
     */
    int pageIndex = 1;
    BannerUtils mBannerUtils;
    RelativeLayout adContainer;
    View retryBtn, noDataView, noNetworkView;
    private int lastVisibleItem;
    /**
     * Set only for later pages; the page 1 request in onCreate leaves it false.
     */
    private boolean isLoading;
    EditText searchEt;
    ImageView clearIcon;
    TextView errorMsg;
    boolean isApiCalled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_for_purchase);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Products");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // mBannerUtils is created here and used later in onResume, onPause and onDestroy.
        setBanner();
        loader = new CustomLoader(this, R.style.TransparentTheme);
        mCustomAlertDialog = new CustomAlertDialog(this);
        mAppPreferences = new AppPreferences(this);
        // The user id is read once and reused by every request, while the device and session ids
        // are read fresh on each call.
        userId = mAppPreferences.get(getString(R.string.user_id));

        clearIcon = findViewById(R.id.clearIcon);
        noDataView = findViewById(R.id.noDataView);
        noNetworkView = findViewById(R.id.networkErrorView);
        errorMsg = findViewById(R.id.errorMsg);
        errorMsg.setText("You don't have any products.");
        retryBtn = findViewById(R.id.retryBtn);
        searchEt = findViewById(R.id.searchEt);
        // Receives the same list object, so every addition or removal here is followed by a notify
        // call on the adapter.
        mAdapter = new ProductForPurchaseAdapter(this, mProductLists);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);

        // Final so that the scroll listener can query it for child count, item count and first
        // visible position.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // AbsListView's SCROLL_STATE_TOUCH_SCROLL and RecyclerView's SCROLL_STATE_DRAGGING
                // share the value 1, so this matches the start of a user drag.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {

                    userScrolled = true;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = linearLayoutManager.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

                // The next page loads only after a user-started drag reaches the last item: first
                // visible position + visible count == total, e.g. 20 + 5 == 25.
                if (userScrolled && (visibleItemCount + pastVisiblesItems) == totalItemCount) {
                    // Cleared so that one drag triggers at most one request.
                    userScrolled = false;

                    // Paging stops once the local list reaches the server's total. isLoading
                    // blocks a second request while one is in flight.
                    if (mProductLists.size() < totalListSize && !isLoading && new Utility().isNetworkAvaliable(ProductForPurchaseActivity.this)) {
                        isLoading = true;
                        // The null entry is a footer placeholder row. It is removed when the next
                        // page's reply comes back, or when a VPN stops the request.
                        mProductLists.add(null);
                        // Notified as a single insert at the end, so the existing rows are not
                        // rebound.
                        mAdapter.notifyItemInserted(mProductLists.size() - 1);
                        // Raised before the request is sent. Example: page 2 becomes 3 here and
                        // drops back to 2 if that reply fails or is empty.
                        pageIndex++;
                        getProductApi();
                    }
                }
            }
        });

        // Retry requests the current pageIndex again and does not reset it.
        retryBtn.setOnClickListener((v) -> {
            getProductApi();
        });
        clearIcon.setOnClickListener((v) -> {
            // Clearing the text fires onTextChanged, which hides this icon and refilters with an
            // empty query.
            searchEt.setText("");
        });


        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    clearIcon.setVisibility(View.GONE);
                }
                // The filter runs on every text change, including when the text becomes empty.
                mAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // First request: pageIndex is 1 and the list is empty, so the full-screen loader shows and
        // no placeholder exists.
        getProductApi();
    }

    /**
     * Requests page pageIndex from the server. If a VPN is connected, only a dialog is shown and
     * no request is sent; a later page's loading row comes off again.
     */
    void getProductApi() {
        try {

            // For page 1 there is no placeholder, so removeLoadingRow leaves pageIndex at 1 and
            // the list empty.
            if (new Utility().isVpnConnected(ProductForPurchaseActivity.this)) {
                isLoading = false;
                removeLoadingRow(true);
                mCustomAlertDialog.showVpnEnableDialog();
            } else {

                if (pageIndex == 1) {
                    loader.show();
                }


                EndPointInterface mapiInterface = ApiClient.getClient().create(EndPointInterface.class);
                // credential parts are joined with a non-breaking space
                String SPACE = String.valueOf('\u00a0');
                // Fields are joined in this order: key, device id, user id, session id.
                String username = new NativeUtil().stringKey() + SPACE + mAppPreferences.get(getString(R.string.deviceId)) + SPACE + userId + SPACE + mAppPreferences.get(getString(R.string.session_id));

                // "10" is the page size, and pageIndex selects which page the server returns.
                mapiInterface.getProductForPurchase(username, mAppPreferences.get(getString(R.string.user_password)), "10", pageIndex).enqueue(new Callback<ProductForPurchaseResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ProductForPurchaseResponse> call, @NonNull Response<ProductForPurchaseResponse> response) {
                        if (response != null) {
                            try {

                                if (response.body() != null) {
                                    // isLoading is cleared on each outcome below so the scroll
                                    // listener can request again.
                                    isLoading = false;
                                    ProductForPurchaseResponse mProductResponse = response.body();
                                    // Dismissed on every outcome, including later pages where it
                                    // was never shown.
                                    loader.dismiss();
                                    // Only status 1 is handled as success. Any other status shows
                                    // the server's message.
                                    if (mProductResponse.getRESPONSESTATUS() == 1) {
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.GONE);
                                        // The server's total record count caps further paging in
                                        // the scroll listener.
                                        totalListSize = mProductResponse.getTotalRecord();
                                        isApiCalled = true;
                                        // The placeholder is taken off before new rows are
                                        // appended, so it never ends up mid-list, and a null or
                                        // empty page counts as failed. Example: 10 rows plus the
                                        // placeholder become 10, then 20 after the append.
                                        removeLoadingRow(mProductResponse.getProductReportForPurchse() == null || mProductResponse.getProductReportForPurchse().isEmpty());
                                        if (mProductResponse.getProductReportForPurchse() != null && mProductResponse.getProductReportForPurchse().size() > 0) {
                                            mProductLists.addAll(mProductResponse.getProductReportForPurchse());
                                            // A full refresh after the append; the placeholder
                                            // removal was already announced with
                                            // notifyItemRemoved.
                                            mAdapter.notifyDataSetChanged();

                                        } else {
                                            // The empty-state view appears only when nothing has
                                            // been loaded yet. Rows already shown stay visible.
                                            if (mProductLists.size() == 0) {
                                                noNetworkView.setVisibility(View.GONE);
                                                noDataView.setVisibility(View.VISIBLE);
                                            }
                                        }


                                    } else {
                                        // A non-1 status is treated like a failed page, so a
                                        // placeholder, if present, is removed and pageIndex steps
                                        // back.
                                        removeLoadingRow(true);
                                        if (mProductLists.size() == 0) {
                                            noNetworkView.setVisibility(View.GONE);
                                            noDataView.setVisibility(View.VISIBLE);
                                        }
                                        mCustomAlertDialog.showOneBtnDialog("Error!", mProductResponse.getMessage(), "Ok", true);
                                    }

                                } else {
                                    // A null body, as Retrofit gives for a non-2xx HTTP status, is
                                    // handled like a failed page with a generic message.
                                    isLoading = false;
                                    loader.dismiss();
                                    removeLoadingRow(true);
                                    if (mProductLists.size() == 0) {
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.VISIBLE);
                                    }
                                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                                }
                            } catch (Exception e) {
                                // Any exception while handling the reply resets the same state as
                                // a failure and shows the exception's message.
                                isLoading = false;
                                loader.dismiss();
                                removeLoadingRow(true);
                                if (mProductLists.size() == 0) {
                                    noNetworkView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                                mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ProductForPurchaseResponse> call, @NonNull Throwable t) {
                        try {
                            // A transport failure: the loader, isLoading and the placeholder are
                            // reset first, then the message decides which view and dialog appear.
                            loader.dismiss();
                            isLoading = false;
                            removeLoadingRow(true);
                            if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                                // A host lookup failure is treated as no connectivity and shows
                                // the network error view instead of the no-data view.
                                if (t.getMessage().contains("No address associated with hostname")) {
                                    mCustomAlertDialog.showOneBtnDialog("Network issue!", getString(R.string.internet_error_msg), "Ok", true);
                                    if (mProductLists.size() == 0) {
                                        noNetworkView.setVisibility(View.VISIBLE);
                                        noDataView.setVisibility(View.GONE);
                                    }
                                } else {
                                    mCustomAlertDialog.showOneBtnDialog("Error!", t.getMessage(), "Ok", true);
                                    if (mProductLists.size() == 0) {
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.VISIBLE);
                                    }
                                }

                            } else {
                                // A null or empty failure message gets the generic error text, and
                                // the no-data view if nothing is loaded.
                                if (mProductLists.size() == 0) {
                                    noNetworkView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                                mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                            }
                        } catch (IllegalStateException e) {
                            // Only the empty-state view and the exception's message are handled
                            // here; whatever the try block did before throwing stays done.
                            if (mProductLists.size() == 0) {
                                noNetworkView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                            }
                            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                        }

                    }
                });
            }
        } catch (Exception e) {
            // Catches exceptions thrown while building or enqueueing the request and resets the
            // same state as a failed reply.
            loader.dismiss();
            isLoading = false;
            removeLoadingRow(true);
            if (mProductLists.size() == 0) {
                noNetworkView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
        }
    }

    /**
     * Takes the loading row of a later page off the list, whatever the reply. A page that failed
     * or brought no rows is asked for again on the next scroll.
     */
    void removeLoadingRow(boolean failed) {
        // For an empty list last is -1, and the check below skips it.
        int last = mProductLists.size() - 1;
        // Only a trailing null counts as the placeholder, so page 1, which never adds one, leaves
        // pageIndex unchanged.
        if (last >= 0 && mProductLists.get(last) == null) {
            mProductLists.remove(last);
            mAdapter.notifyItemRemoved(last);
            if (failed) {
                // Example: the page 3 request fails, pageIndex goes from 3 to 2, and the next
                // qualifying scroll raises it to 3 again.
                pageIndex--;
            }
        }
    }

    void setBanner() {

        // Created in onCreate before onResume runs, since the lifecycle methods below call it
        // without a null check.
        mBannerUtils = new BannerUtils(this);
        adContainer = findViewById(R.id.adContainer);
        mBannerUtils.NormalBanner(adContainer, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBannerUtils.onResume();
    }

    @Override
    protected void onPause() {
        // The banner is paused before the activity's own onPause, mirroring onResume, where it
        // resumes after super.
        mBannerUtils.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mBannerUtils.onDestroy();
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow acts like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
