/*
 * Shows a paged, searchable list of stock transfer records for a date range, which starts as the
 * last 30 days. onCreate connects the list, a scroll listener, a search box, a retry button and
 * the filter sheet, and all loading goes through getReportApi. getReportApi sends an asynchronous
 * request for one page of 10 and merges the reply into mSalesReportLists, which the adapter
 * shares. A null element at the end of that list is the loading row for the next page;
 * dropLoadingRow removes it and moves pageIndex back when that page brought nothing. The filter
 * sheet replaces the dates, resets to page one and sets isFilterApply, so the next successful
 * reply replaces the rows instead of appending to them.
 */
package com.melvevia.moneyfy.buisness.Stocks.Activity;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melvevia.moneyfy.buisness.Api.Object.SalesReport;
import com.melvevia.moneyfy.buisness.Api.Response.SalesReportResponse;
import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Stocks.Adapter.StocksTransferReportAdapter;
import com.melvevia.moneyfy.buisness.Utils.AppPreferences;
import com.melvevia.moneyfy.buisness.Utils.BannerUtils;
import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CustomAlertDialog;
import com.melvevia.moneyfy.buisness.Utils.CustomLoader;
import com.melvevia.moneyfy.buisness.Utils.DatePickerFragment;
import com.melvevia.moneyfy.buisness.Utils.Interface.DateInterface;
import com.melvevia.moneyfy.buisness.Utils.NativeUtil;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StockTransferReportActivity extends AppCompatActivity {
    EditText searchEt;
    StocksTransferReportAdapter mAdapter;
    CustomAlertDialog mCustomAlertDialog;
    AppPreferences mAppPreferences;
    /**
     * Set to true after a reply with status 1.
     */
    boolean isApiCalled;
    CustomLoader loader;
    RelativeLayout adContainer;
    BannerUtils mBannerUtils;
    RecyclerView mRecyclerView;
    View noDataView,noNetworkView,retryBtn;
    /**
     * This is the same list instance the adapter renders, so every change is followed by a notify
     * call; a null element stands for the loading row.
     */
    ArrayList<SalesReport> mSalesReportLists = new ArrayList<>();
    /**
     * Read once in onCreate and used as the third part of the request key.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_stocks_transfer_report);
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.setTitle("Stock Transfer Report");

        ActionBar ab = this.getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        // Must run before the first getReportApi, because the request dates come from startDateStr
        // and endDateStr.
        initialisingDate();

        setBanner();

        loader = new CustomLoader(this, R.style.TransparentTheme);
        mCustomAlertDialog = new CustomAlertDialog(this);
        mAppPreferences = new AppPreferences(this);
        // Get User Id From Shared Preference
        userId = mAppPreferences.get(getString(R.string.user_id));
        noDataView= findViewById(R.id.noDataView);
        noNetworkView= findViewById(R.id.networkErrorView);
        TextView textView=(TextView)findViewById(R.id.errorMsg);
        // The empty-state view is shared, so its message is set here for this screen.
        textView.setText("You don't have any stock transfer.");
        retryBtn=findViewById(R.id.retryBtn);
        searchEt = (EditText)this.findViewById(R.id.searchEt);
        clearIcon = (ImageView)this.findViewById(R.id.clearIcon);

        // The adapter gets the list itself, not a copy, so rows added later show up after notify
        // calls.
        mAdapter = new StocksTransferReportAdapter(this, mSalesReportLists);

        mRecyclerView = (RecyclerView)this.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only a finger drag arms the flag, so layout changes caused by notify calls never
                // start a load.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    userScrolled = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = linearLayoutManager.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

                // The last item is on screen when first visible index plus visible count equals
                // the total; for example, 4 + 6 == 10. The flag is cleared so that one drag gives
                // at most one request.
                if (userScrolled
                        && (visibleItemCount + pastVisiblesItems) == totalItemCount) {
                    userScrolled = false;

                    // totalListSize is the server's total record count, so loading stops once
                    // every record is held.
                    if (mSalesReportLists.size() < totalListSize) {
                        if (!isLoading) {
                            if (new Utility().isNetworkAvaliable(StockTransferReportActivity.this)){
                                isLoading = true;
                                // The null placeholder goes in last, before the page number moves,
                                // so dropLoadingRow can find it and undo both.
                                mSalesReportLists.add(null);
                                mAdapter.notifyItemInserted(mSalesReportLists.size() - 1);
                                pageIndex++;
                                // A later page must append, so any earlier filter state is
                                // cleared.
                                isFilterApply = false;

                                getReportApi();
                            }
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
                // The clear icon shows only while there is text to clear.
                if (s.length() > 0){
                    clearIcon.setVisibility(View.VISIBLE);
                }else {
                    clearIcon.setVisibility(View.GONE);
                }

                if (mAdapter != null){
                    // Filtering happens inside the adapter; mSalesReportLists itself is not
                    // changed by the search.
                    mAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged, which hides the icon and filters with an
                // empty string.
                searchEt.setText("");
            }
        });

        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getReportApi();
            }
        });

        // The first load appends to the empty list.
        isFilterApply = false;
        getReportApi();
    }

    /**
     * Both dates are kept in "dd MMM yyyy" form, because the filter sheet shows them as they are;
     * spaces become dashes only in the request.
     */
    private String startDateStr = "",endDateStr = "";
    /**
     * Today as a yyyyMMdd integer, so a plain numeric comparison orders days correctly: year,
     * month and day sit in fixed-width digits from most to least significant.
     */
    int todayDate;
    private void initialisingDate(){
        try {
            Date now=new Date();
            // The range ends today.
            endDateStr =  new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(now);

            SimpleDateFormat formatter=new SimpleDateFormat("yyyyMMdd");
            todayDate=Integer.parseInt(formatter.format(now));

            Calendar today = Calendar.getInstance();
            today.setTime(now);
            // Calendar.add moves across month and year boundaries, so the start is exactly 30 days
            // earlier.
            today.add(Calendar.DATE, -30);
            Date last30Days = today.getTime();

            startDateStr = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(last30Days);
        }catch (Exception e){
            // Not Used
        }
    }

    /**
     * Shown in the filter sheet's type field; it is not sent with the request.
     */
    private String incomeTypeStr = "";
    /**
     * Pages are numbered from 1; only page 1 shows the full-screen loader.
     */
    int pageIndex = 1;
    int totalListSize = 0;
    private int lastVisibleItem;
    /**
     * When true, a successful reply replaces the list instead of extending it.
     */
    private boolean isFilterApply;

    private boolean userScrolled, isLoading;
    int visibleItemCount;
    int pastVisiblesItems;
    private int totalItemCount;

    /**
     * Asks for page pageIndex in the current date range and merges the reply on the main thread
     * through Retrofit's callback. Every path out clears isLoading and calls dropLoadingRow. When
     * nothing is held, the empty or network view is shown, and an error dialog is shown when there
     * is a message.
     */
    void getReportApi(){
        try {
            // With a VPN active, no request is sent; the loading row is taken back and pageIndex
            // rolls back, so a later scroll asks for the same page again.
            if (new Utility().isVpnConnected(this)){
                isLoading = false;
                dropLoadingRow(false);
                mCustomAlertDialog.showVpnEnableDialog();
            }else {
                // Later pages show the loading row instead of the blocking loader.
                if (pageIndex == 1){
                    loader.show();
                }

                EndPointInterface endPointInterface = ApiClient.getClient().create(EndPointInterface.class);
                String hiddenCharacter = String.valueOf((char) 160);
                // The key is four parts joined by char 160 in this order: the native value, the
                // stored device id, the user id and the stored session id.
                String key = new NativeUtil().stringKey() + hiddenCharacter +
                        mAppPreferences.get(getString(R.string.deviceId)) + hiddenCharacter + userId +
                        hiddenCharacter + mAppPreferences.get(getString(R.string.session_id));

                String userPassword = mAppPreferences.get(getString(R.string.user_password));

                // Turns "dd MMM yyyy" into "dd-MMM-yyyy" for the request.
                String mStartDate = startDateStr.replaceAll(" ","-");
                String mEndDate = endDateStr.replaceAll(" ","-");

                // The page size is fixed at "10", so totalListSize / 10 pages, rounded up, cover
                // the range.
                Call<SalesReportResponse> salesReportResponseCall = endPointInterface.StockTransferParentDetail(key, userPassword, mStartDate,
                        mEndDate, "10", pageIndex);
                salesReportResponseCall.enqueue(new Callback<SalesReportResponse>() {
                    @Override
                    public void onResponse(Call<SalesReportResponse> call, Response<SalesReportResponse> response) {
                        if (response != null){
                            try {
                                if (response.body()!=null){
                                    isLoading = false;
                                    SalesReportResponse salesReportResponse = response.body();
                                    loader.dismiss();
                                    // Status 1 is success; any other status shows the server's
                                    // message and keeps the rows already loaded.
                                    if (salesReportResponse.getRESPONSESTATUS() == 1){
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.GONE);
                                        // Refreshed on every successful page; it bounds the scroll
                                        // listener's paging.
                                        totalListSize = salesReportResponse.getTotalRecord();
                                        isApiCalled = true;

                                        if (salesReportResponse.getReport() != null &&
                                                salesReportResponse.getReport().size() > 0){

                                            // true keeps pageIndex, because this page really
                                            // arrived.
                                            dropLoadingRow(true);

                                            // Runs after the placeholder is gone. A filter reply
                                            // is page 1, so the earlier range's rows are dropped
                                            // before the new ones are added.
                                            if (isFilterApply){
                                                mSalesReportLists.clear();
                                            }

                                            mSalesReportLists.addAll(salesReportResponse.getReport());
                                            // A full refresh, because the rows may have been
                                            // appended or replaced.
                                            mAdapter.notifyDataSetChanged();
                                        }else {
                                            // No rows came back, so a later page number is rolled
                                            // back and the next scroll asks for it again.
                                            dropLoadingRow(false);
                                            // A filter with nothing in its range drops the
                                            // previous range's rows.
                                            if (isFilterApply){
                                                mSalesReportLists.clear();
                                                mAdapter.notifyDataSetChanged();
                                            }
                                            // Rows from earlier pages stay on screen; the empty
                                            // view appears only when nothing is held.
                                            if (mSalesReportLists.size() == 0){
                                                noNetworkView.setVisibility(View.GONE);
                                                noDataView.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }else {
                                        dropLoadingRow(false);
                                        if (mSalesReportLists.size() == 0){
                                            noNetworkView.setVisibility(View.GONE);
                                            noDataView.setVisibility(View.VISIBLE);
                                        }
                                        mCustomAlertDialog.showOneBtnDialog("Error!",salesReportResponse.getMessage(),"Ok",true);
                                    }
                                }else {
                                    isLoading = false;
                                    loader.dismiss();
                                    dropLoadingRow(false);
                                    if (mSalesReportLists.size() == 0){
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.VISIBLE);
                                    }
                                    mCustomAlertDialog.showOneBtnDialog("Error!",getString(R.string.something_error),"Ok",true);
                                }
                            }
                            catch (Exception e){
                                isLoading = false;
                                loader.dismiss();
                                dropLoadingRow(false);
                                if (mSalesReportLists.size() == 0){
                                    noNetworkView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                                mCustomAlertDialog.showOneBtnDialog("Error!",e.getMessage(),"Ok",true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SalesReportResponse> call, Throwable t) {
                        try {
                            loader.dismiss();
                            isLoading = false;
                            dropLoadingRow(false);
                            if (t.getMessage() != null && !t.getMessage().isEmpty()){
                                // This message marks a host lookup failure, which is treated as no
                                // connection, so the network view is shown instead of the empty
                                // view.
                                if (t.getMessage().contains("No address associated with hostname")){
                                    mCustomAlertDialog.showOneBtnDialog("Network issue!",getString(R.string.internet_error_msg),"Ok",true);
                                    if (mSalesReportLists.size() == 0){
                                        noNetworkView.setVisibility(View.VISIBLE);
                                        noDataView.setVisibility(View.GONE);
                                    }
                                }else {
                                    mCustomAlertDialog.showOneBtnDialog("Error!",t.getMessage(),"Ok",true);
                                    if (mSalesReportLists.size() == 0){
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }else {
                                if (mSalesReportLists.size() == 0){
                                    noNetworkView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                                mCustomAlertDialog.showOneBtnDialog("Error!",getString(R.string.something_error),"Ok",true);
                            }
                        }catch (IllegalStateException e){
                            if (mSalesReportLists.size() == 0){
                                noNetworkView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                            }
                            mCustomAlertDialog.showOneBtnDialog("Error!",e.getMessage(),"Ok",true);
                        }
                    }
                });
            }
        }catch (Exception e){
            loader.dismiss();
            isLoading = false;
            dropLoadingRow(false);
            if (mSalesReportLists.size() == 0){
                noNetworkView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
            mCustomAlertDialog.showOneBtnDialog("Error!",e.getMessage(),"Ok",true);
        }
    }

    /**
     * Takes the loading row of a later page out of the list. A page that brought no rows is asked
     * for again by the next scroll.
     */
    void dropLoadingRow(boolean pageLoaded) {
        // Acts only when the last element is the null placeholder. For example, with 10 rows and a
        // null at index 10, index 10 is removed, and on failure pageIndex goes from 2 back to 1.
        int last = mSalesReportLists.size() - 1;
        if (last >= 0 && mSalesReportLists.get(last) == null) {
            mSalesReportLists.remove(last);
            mAdapter.notifyItemRemoved(last);
            if (!pageLoaded) {
                pageIndex--;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigates back; the filter item opens the date sheet.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_filter:
                showFilterDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the filter action to the toolbar.
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    ImageView clearIcon;
    /**
     * Builds a new bottom sheet on every call, filled from the current dates. The top-count row of
     * the shared layout is hidden because the request has no such setting.
     */
    void showFilterDialog(){
        BottomSheetDialog bottomSheetDialog= new BottomSheetDialog(this);
        View sheetView= getLayoutInflater().inflate(R.layout.dialog_income_list_filter,null);

        TextView startDate = sheetView.findViewById(R.id.startDate);
        startDate.setText(startDateStr);
        TextView endDate = sheetView.findViewById(R.id.endDate);
        endDate.setText(endDateStr);
        TextView topCountFilter = sheetView.findViewById(R.id.topCountFilter);
        View topCountFilterView = sheetView.findViewById(R.id.topCountFilterView);
        topCountFilterView.setVisibility(View.GONE);
        TextView incomeType = sheetView.findViewById(R.id.incomeType);
        incomeType.setText(incomeTypeStr);
        Button filter = sheetView.findViewById(R.id.filter);

        // A picked date after today, compared as yyyyMMdd integers with todayDate, is ignored and
        // the field keeps its old text. The current text is passed as the fragment's tag.
        startDate.setOnClickListener(view -> new DatePickerFragment(this, new DateInterface() {
            @Override
            public void date(String date, int selectedDate, CharSequence formatDate, String... other) {
                if (selectedDate<=todayDate){
                    startDate.setText(date);
                }
            }
        }).show(getSupportFragmentManager(), startDate.getText().toString()));

        // Same rule as the start date; the two dates are not checked against each other.
        endDate.setOnClickListener(view -> new DatePickerFragment(this, new DateInterface() {
            @Override
            public void date(String date, int selectedDate, CharSequence formatDate, String... other) {
                if (selectedDate<=todayDate){
                    endDate.setText(date);
                }
            }
        }).show(getSupportFragmentManager(), endDate.getText().toString()));

        // The dates are taken only when the filter button is pressed; closing the sheet any other
        // way leaves the range unchanged.
        filter.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            startDateStr = startDate.getText().toString();
            endDateStr = endDate.getText().toString();
            // Back to page 1, so the loader shows and the reply replaces the list because
            // isFilterApply is true.
            pageIndex = 1;
            isFilterApply = true;
            getReportApi();
        });

        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
    }

    /**
     * Runs in onCreate, so mBannerUtils exists before the lifecycle methods below forward to it.
     */
    void setBanner(){
        mBannerUtils = new BannerUtils(this);
        adContainer = findViewById(R.id.adContainer);
        mBannerUtils.NormalBanner(adContainer,null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the banner after the activity resumes.
        mBannerUtils.onResume();
    }

    @Override
    protected void onPause() {
        // The banner is paused before the activity pauses, the reverse of resume.
        mBannerUtils.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the activity is destroyed.
        mBannerUtils.onDestroy();
        super.onDestroy();
    }
}
