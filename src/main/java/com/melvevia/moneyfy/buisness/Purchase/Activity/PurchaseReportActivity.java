/*
 * Shows a paged purchase report for the stored user id. Rows come ten at a time from the
 * PurchaseParentDetail endpoint over a date range that starts as the last 30 days. onCreate wires
 * the list, search box and scroll listener, then sends the first request. Scrolling to the end
 * appends a null loading row, bumps pageIndex and calls getReportApi, whose callbacks add rows,
 * update totalListSize and take the loading row off again through removeLoadingRow. The filter
 * sheet resets to page one with new dates, and getQRCodeApi fetches a QR code for one row and
 * opens QrPaymentActivity.
 */
package com.melvevia.moneyfy.buisness.Purchase.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melvevia.moneyfy.buisness.Api.Object.SalesReport;
import com.melvevia.moneyfy.buisness.Api.Response.GetQrCodeResponse;
import com.melvevia.moneyfy.buisness.Api.Response.SalesReportResponse;
import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;
import com.melvevia.moneyfy.buisness.Purchase.Adapter.PurchaseReportAdapter;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Sales.Activity.QrPaymentActivity;
import com.melvevia.moneyfy.buisness.Utils.AppPreferences;
import com.melvevia.moneyfy.buisness.Utils.BannerUtils;
import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CustomAlertDialog;
import com.melvevia.moneyfy.buisness.Utils.CustomLoader;
import com.melvevia.moneyfy.buisness.Utils.DatePickerFragment;
import com.melvevia.moneyfy.buisness.Utils.Interface.DateInterface;
import com.melvevia.moneyfy.buisness.Utils.NativeUtil;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseReportActivity extends AppCompatActivity {

    AppPreferences mAppPreferences;
    private String userId;

    PurchaseReportAdapter mAdapter;
    /**
     * Backing list shared by reference with PurchaseReportAdapter, so every change here must be
     * followed by a notify call. While a later page is loading, its last element is a null loading
     * row.
     */
    ArrayList<SalesReport> mSalesReportLists = new ArrayList<>();
    RecyclerView mRecyclerView;
    View noDataView, noNetworkView, retryBtn;
    EditText searchEt;
    ImageView clearIcon;
    /**
     * pageIndex is the 1-based page sent to the server. todayDate holds today as yyyyMMdd digits,
     * so a later day is a larger int. totalListSize is the server's total record count from the
     * last successful reply; the scroll listener compares it with the loaded rows to decide
     * whether another page exists.
     */
    int pageIndex = 1, todayDate, totalListSize;
    boolean isApiCalled;
    /**
     * Dates are kept as two-digit day, English month abbreviation and year separated by spaces.
     * They are shown that way in the filter sheet and sent with hyphens in place of the spaces.
     * incomeTypeStr is only written into the sheet.
     */
    private String startDateStr = "", endDateStr = "", incomeTypeStr = "";
    BannerUtils mBannerUtils;
    CustomAlertDialog mCustomAlertDialog;
    TextView discLabel;

    /**
     * Set only by a user drag and cleared once the end is reached, so each page load needs a fresh
     * drag rather than a layout pass or a notify.
     */
    private boolean userScrolled;
    /**
     * Guards against a second page request while one is in flight; every reply, failure and VPN
     * path resets it.
     */
    private boolean isLoading;
    /**
     * When true, the next reply with rows replaces the list instead of appending to it. A reply
     * with no rows then empties the list.
     */
    private boolean isFilterApply;
    CustomLoader loader;
    int visibleItemCount, pastVisiblesItems;
    private int lastVisibleItem;
    private int totalItemCount;
    RelativeLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_report);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setTitle("Purchase Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initialisingDate();
        setBanner();

        loader = new CustomLoader(this, R.style.TransparentTheme);
        mCustomAlertDialog = new CustomAlertDialog(this);
        mAppPreferences = new AppPreferences(this);
        // userId is one of the four parts of the credential string built for every request.
        userId = mAppPreferences.get(getString(R.string.user_id));
        discLabel = findViewById(R.id.discLabel);


        int userRole = mAppPreferences.getInt(getString(R.string.user_role_id));

        // Role 2 shows the discount label. The same role is handed to the adapter so rows can
        // match it.
        if (userRole == 2) {
            discLabel.setVisibility(View.VISIBLE);
        } else {
            discLabel.setVisibility(View.GONE);
        }

        noDataView = findViewById(R.id.noDataView);
        noNetworkView = findViewById(R.id.networkErrorView);

        TextView noDataMessageTv = findViewById(R.id.errorMsg);
        noDataMessageTv.setText("You don't have any sales.");
        retryBtn = findViewById(R.id.retryBtn);
        searchEt = findViewById(R.id.searchEt);
        clearIcon = findViewById(R.id.clearIcon);

        // The adapter gets the same list instance, so appends in the reply callback and its own
        // search filtering work on shared data.
        mAdapter = new PurchaseReportAdapter(PurchaseReportActivity.this, mSalesReportLists, userRole);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // This list-view constant has the same value as RecyclerView's dragging state, so
                // it marks a finger drag here.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    userScrolled = true;
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // End check, traced: with 10 rows loaded, 10 children visible and the first
                // visible at 0, 10 + 0 == 10 triggers a load. The null footer then makes the count
                // 11, so the check cannot fire again until the footer is gone.
                visibleItemCount = linearLayoutManager.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                // Reached the end of the list: load the next page if there is one
                if (userScrolled && (visibleItemCount + pastVisiblesItems) == totalItemCount) {
                    userScrolled = false;

                    // With totalListSize 25 and 20 rows loaded, a third page is asked for. At 25
                    // rows nothing happens, though userScrolled is already cleared.
                    if (mSalesReportLists.size() < totalListSize) {

                        // Without a network the drag is dropped quietly and no footer is added.
                        // The user must drag again to retry.
                        if (!isLoading && new Utility().isNetworkAvaliable(PurchaseReportActivity.this)) {
                            //calling Api
                            isLoading = true;
                            // Appends a null row as the loading footer for the next page. While a
                            // page after the first is in flight, the last element of
                            // mSalesReportLists is always this null; the page's reply, or the VPN
                            // branch that sends none, removes it.
                            mSalesReportLists.add(null);
                            mAdapter.notifyItemInserted(mSalesReportLists.size() - 1);
                            pageIndex++;
                            // A scroll-driven page must append, so any pending filter replace is
                            // cancelled before the request.
                            isFilterApply = false;
                            getReportApi();
                        }
                    }

                }
            }
        });


        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The clear icon is shown only while there is search text.
                if (s.length() > 0) {
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    clearIcon.setVisibility(View.GONE);
                }

                if (mAdapter != null) {
                    // Filtering runs in the adapter's own Filter. The server is not queried again
                    // and the full list is left unchanged.
                    mAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Setting empty text fires onTextChanged, which hides the icon and resets the adapter
        // filter.
        clearIcon.setOnClickListener(view -> searchEt.setText(""));

        // Retry resends with the current pageIndex, dates and isFilterApply, so after a failed
        // filter it still replaces the list.
        retryBtn.setOnClickListener(view -> getReportApi());


        //calling api
        isFilterApply = false;
        // First load: pageIndex is 1, so getReportApi shows the full-screen loader instead of a
        // footer.
        getReportApi();
    }


    /**
     * Sets the default range, from 30 days before today to today, and records todayDate for the
     * date-picker checks. Calendar handles month and year rollover when stepping back. Any
     * exception leaves the fields at their previous values.
     */
    private void initialisingDate() {
        try {
            Date today = new Date();
            endDateStr = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(today);
            SimpleDateFormat dt = new SimpleDateFormat("yyyyMMdd");
            todayDate = Integer.parseInt(dt.format(today));

            Calendar c = Calendar.getInstance();
            c.setTime(today);
            c.add(Calendar.DATE, -30);

            Date startDate = c.getTime();

            startDateStr = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(startDate);

        } catch (Exception e) {

        }
    }

    /**
     * Requests page pageIndex for the current range. The reply updates mSalesReportLists,
     * totalListSize, the empty and network views and the loading row. It runs at the first load,
     * on each scroll to the end, on retry and when a filter is applied.
     */
    void getReportApi() {
        try {
            // When a VPN is connected, only the dialog is shown. No request is sent and the loader
            // is not opened; a later page's loading row comes off again.
            if (new Utility().isVpnConnected(this)) {
                isLoading = false;
                removeLoadingRow(true);
                mCustomAlertDialog.showVpnEnableDialog();
            } else {


                // Only the first page blocks the screen. Later pages show the null footer row
                // instead.
                if (pageIndex == 1) {
                    loader.show();
                }


                EndPointInterface endPointInterface = ApiClient.getClient().create(EndPointInterface.class);
                char separator = 160;

                // The first argument joins the NativeUtil key, device id, user id and session id
                // with the separator character. The password goes separately, dates go with
                // hyphens, and the page size is fixed at "10".
                Call<SalesReportResponse> call = endPointInterface.PurchaseParentDetail(new NativeUtil().stringKey() + separator + mAppPreferences.get(getString(R.string.deviceId)) + separator + userId + separator + mAppPreferences.get(getString(R.string.session_id)),
                        mAppPreferences.get(getString(R.string.user_password)), startDateStr.replaceAll(" ", "-"), endDateStr.replaceAll(" ", "-"), "10", pageIndex);
                call.enqueue(new Callback<SalesReportResponse>() {
                    @Override
                    public void onResponse(Call<SalesReportResponse> call, Response<SalesReportResponse> response) {
                        if (response != null) {
                            try {
                                // A null body, such as from an HTTP error status, falls to the
                                // generic error branch below.
                                if (response.body() != null) {
                                    isLoading = false;
                                    SalesReportResponse mSalesReportResponse = response.body();
                                    // Dismissed on every reply with a body, including later pages
                                    // where the loader was never shown.
                                    loader.dismiss();
                                    if (mSalesReportResponse.getRESPONSESTATUS() == 1) {

                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.GONE);

                                        // totalListSize is refreshed on each successful page, so a
                                        // server total that changes mid-scroll moves the stop
                                        // point.
                                        totalListSize = mSalesReportResponse.getTotalRecord();
                                        isApiCalled = true;
                                        // Drops the null footer that the scroll listener added,
                                        // whether or not the page holds rows. A page that holds
                                        // none is asked for again.
                                        removeLoadingRow(mSalesReportResponse.getReport() == null || mSalesReportResponse.getReport().isEmpty());

                                        if (mSalesReportResponse.getReport() != null && mSalesReportResponse.getReport().size() > 0) {
                                            // A filter reply clears the old range's rows before
                                            // adding. It carries no footer, because filtering
                                            // resets pageIndex to 1 and no footer is added for
                                            // page 1.
                                            if (isFilterApply) {
                                                mSalesReportLists.clear();
                                            }

                                            mSalesReportLists.addAll(mSalesReportResponse.getReport());
                                            // A full refresh is used because a whole page was
                                            // added and, after a filter, the old rows were
                                            // removed.
                                            mAdapter.notifyDataSetChanged();
                                        } else {

                                            // A filter with no purchases in its range drops the
                                            // previous range's rows. Rows from earlier pages stay
                                            // visible, and the empty view appears only when no rows
                                            // are loaded.
                                            if (isFilterApply) {
                                                mSalesReportLists.clear();
                                                mAdapter.notifyDataSetChanged();
                                            }
                                            if (mSalesReportLists.size() == 0) {
                                                noNetworkView.setVisibility(View.GONE);
                                                noDataView.setVisibility(View.VISIBLE);
                                            }
                                        }

                                    } else {
                                        // A status other than 1 counts as failure. The footer
                                        // comes off, and pageIndex is rolled back if one was
                                        // present.
                                        removeLoadingRow(true);
                                        if (mSalesReportLists.size() == 0) {
                                            noNetworkView.setVisibility(View.GONE);
                                            noDataView.setVisibility(View.VISIBLE);
                                        }

                                        mCustomAlertDialog.showOneBtnDialog("Error!", mSalesReportResponse.getMessage(), "Ok", true);
                                    }
                                } else {
                                    // Reply without a body: same cleanup as a failed status, with
                                    // a generic message.
                                    isLoading = false;
                                    loader.dismiss();
                                    removeLoadingRow(true);
                                    if (mSalesReportLists.size() == 0) {
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.VISIBLE);
                                    }


                                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                                }
                            } catch (Exception e) {
                                // Any exception while reading the reply, such as a null list or
                                // status, ends in the same cleanup, showing the exception message.
                                isLoading = false;
                                loader.dismiss();
                                removeLoadingRow(true);
                                if (mSalesReportLists.size() == 0) {
                                    noNetworkView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                }

                                mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SalesReportResponse> call, Throwable t) {
                        // Transport failure: loader, loading flag and footer are reset before the
                        // dialog is chosen by message text.
                        try {
                            loader.dismiss();
                            isLoading = false;
                            removeLoadingRow(true);
                            if (t.getMessage() != null && t.getMessage().isEmpty() == false) {
                                // This text marks a DNS lookup failure. It is the only case that
                                // shows the network-error view instead of the empty view.
                                if (t.getMessage().contains("No address associated with hostname")) {
                                    mCustomAlertDialog.showOneBtnDialog("Network issue!", getString(R.string.internet_error_msg), "Ok", true);

                                    if (mSalesReportLists.size() == 0) {
                                        noNetworkView.setVisibility(View.VISIBLE);
                                        noDataView.setVisibility(View.GONE);
                                    }
                                } else {
                                    mCustomAlertDialog.showOneBtnDialog("Error!", t.getMessage(), "Ok", true);

                                    if (mSalesReportLists.size() == 0) {
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (mSalesReportLists.size() == 0) {
                                    noNetworkView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                }

                                mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                            }
                        } catch (IllegalStateException e) {

                            // If the cleanup above throws IllegalStateException, the views and a
                            // dialog are still updated here. isLoading and the footer are left as
                            // they were.
                            if (mSalesReportLists.size() == 0) {
                                noNetworkView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                            }

                            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                        }

                    }

                });
            }
        } catch (Exception e) {
            // Catches exceptions thrown while building or enqueuing the call. No callback will run
            // for such a request, so cleanup happens here.
            loader.dismiss();
            isLoading = false;
            removeLoadingRow(true);
            if (mSalesReportLists.size() == 0) {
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
        // No-op when the list is empty or its last row is real. Page-one failures therefore leave
        // pageIndex at 1. Example: page 3 in flight fails, the null is removed and pageIndex drops
        // to 2, so the next scroll's increment asks for page 3 again.
        int last = mSalesReportLists.size() - 1;
        if (last >= 0 && mSalesReportLists.get(last) == null) {
            mSalesReportLists.remove(last);
            mAdapter.notifyItemRemoved(last);
            if (failed) {
                pageIndex--;
            }
        }
    }

    /**
     * Fetches the QR code for one purchase and opens QrPaymentActivity with it. Each failure path
     * dismisses the loader and shows a dialog. The VPN branch never shows the loader.
     */
    public void getQRCodeApi(SalesReport item, int position) {

        try {
            if (new Utility().isVpnConnected(this)) {
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                loader.show();
                EndPointInterface endPointInterface = ApiClient.getClient().create(EndPointInterface.class);
                char separator = 160;

                // Same credential string and password as the report call, with the purchase id
                // sent as a string.
                Call<GetQrCodeResponse> call = endPointInterface.GetQRcodeForUserSale(new NativeUtil().stringKey() + separator + mAppPreferences.get(getString(R.string.deviceId)) + separator + userId + separator + mAppPreferences.get(getString(R.string.session_id)),
                        mAppPreferences.get(getString(R.string.user_password)), "" + item.getPurchaseID());
                call.enqueue(new Callback<GetQrCodeResponse>() {
                    @Override
                    public void onResponse(Call<GetQrCodeResponse> call, Response<GetQrCodeResponse> response) {

                        if (response != null) {
                            try {
                                if (response.body() != null) {

                                    GetQrCodeResponse mQrCodeResponse = response.body();
                                    loader.dismiss();
                                    if (mQrCodeResponse.getRESPONSESTATUS() == 1) {

                                        // A success status with a null or empty code is treated as
                                        // an error.
                                        if (mQrCodeResponse.getQrCode() != null && !mQrCodeResponse.getQrCode().isEmpty()) {
                                            // The code is kept on the tapped row (position counts
                                            // in the searched list) and read back for the intent.
                                            item.setQrCode(mQrCodeResponse.getQrCode());
                                            // Numeric fields are turned into strings by
                                            // concatenation with an empty string, so the target
                                            // activity receives only String extras.
                                            startActivity(new Intent(PurchaseReportActivity.this, QrPaymentActivity.class)
                                                    .putExtra("Order_Num", item.getOrderNo())
                                                    .putExtra("Franchise_Id", "" + item.getUserid())
                                                    .putExtra("QR_String", item.getQrCode())
                                                    .putExtra("Total_Amt", "" + item.getTotalAmount())
                                                    .putExtra("Paid_Amt", "" + item.getCashAmount())
                                                    .putExtra("Rest_Amt", "" + item.getRestAmount()));
                                        } else {
                                            mCustomAlertDialog.showOneBtnDialog("Error!", "Qr Code not found", "Ok", true);
                                        }
                                    } else {
                                        mCustomAlertDialog.showOneBtnDialog("Error!", mQrCodeResponse.getMessage(), "Ok", true);
                                    }
                                } else {

                                    loader.dismiss();
                                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                                }
                            } catch (Exception e) {
                                loader.dismiss();
                                mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<GetQrCodeResponse> call, Throwable t) {
                        try {

                            loader.dismiss();
                            if (t.getMessage() != null && t.getMessage().isEmpty() == false) {
                                // The DNS-failure text gets the network message. Other failures
                                // show their own text or a generic one.
                                if (t.getMessage().contains("No address associated with hostname")) {
                                    mCustomAlertDialog.showOneBtnDialog("Network issue!", getString(R.string.internet_error_msg), "Ok", true);
                                } else {
                                    mCustomAlertDialog.showOneBtnDialog("Error!", t.getMessage(), "Ok", true);
                                }
                            } else {
                                mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                            }
                        } catch (IllegalStateException e) {
                            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                        }

                    }

                });
            }
        } catch (Exception e) {
            loader.dismiss();
            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_filter:
                showFilterDialog();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    /**
     * Builds a new bottom sheet each time, prefilled with the current range. The dates are
     * committed only when Filter is tapped; closing the sheet another way keeps the old range.
     */
    void showFilterDialog() {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_income_list_filter, null);

        TextView startDateTv = view.findViewById(R.id.startDate);
        startDateTv.setText(startDateStr);
        TextView endDateTv = view.findViewById(R.id.endDate);
        endDateTv.setText(endDateStr);
        TextView topCountFilterTv = view.findViewById(R.id.topCountFilter);

        // The top-count row of the shared filter layout is hidden.
        view.findViewById(R.id.topCountFilterView).setVisibility(View.GONE);
        TextView incomeTypeTv = view.findViewById(R.id.incomeType);

        incomeTypeTv.setText(incomeTypeStr);
        Button filter = view.findViewById(R.id.filter);

        startDateTv.setOnClickListener(view1 -> {
            new DatePickerFragment(this, new DateInterface() {
                @Override
                public void date(String date, int dateInt, CharSequence sequence, String... ob) {
                    // A picked date later than today, by yyyyMMdd integer comparison, is ignored
                    // and the text stays unchanged. Start and end are not checked against each
                    // other.
                    if (dateInt <= todayDate) {
                        startDateTv.setText(date);
                    }
                }
            }).show(getSupportFragmentManager(), startDateTv.getText().toString());
        });

        endDateTv.setOnClickListener(view1 -> {
            new DatePickerFragment(this, new DateInterface() {
                @Override
                public void date(String date, int dateInt, CharSequence sequence, String... ob) {
                    if (dateInt <= todayDate) {
                        endDateTv.setText(date);
                    }
                }
            }).show(getSupportFragmentManager(), endDateTv.getText().toString());
        });

        // Applying restarts paging at page 1 with the replace flag set. The reply then swaps in
        // the new range's rows and shows the loader.
        filter.setOnClickListener(view1 -> {
            bottomSheetDialog.dismiss();
            startDateStr = startDateTv.getText().toString();
            endDateStr = endDateTv.getText().toString();
            pageIndex = 1;
            isFilterApply = true;
            getReportApi();

        });

        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Creates the banner helper and loads a normal banner into adContainer. It runs in onCreate
     * before the lifecycle methods below use mBannerUtils.
     */
    void setBanner() {
        mBannerUtils = new BannerUtils(this);
        adContainer = findViewById(R.id.adContainer);
        mBannerUtils.NormalBanner(adContainer, null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The banner is resumed after the activity itself.
        mBannerUtils.onResume();
    }

    @Override
    protected void onPause() {
        // The banner is paused before the activity so it stops while views are still live.
        mBannerUtils.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the activity is torn down.
        mBannerUtils.onDestroy();
        super.onDestroy();
    }
}
