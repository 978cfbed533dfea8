/*
 * Shows a signed-in user's sales as a paged, searchable list for a date range that defaults to the
 * last 30 days. onCreate sets up the views and sends the first page request, and scrolling to the
 * end of the list asks for the next page. getReportApi, the scroll listener and removeLoadingRow
 * share pageIndex, isLoading, isFilterApply and a null placeholder row, and they keep these in
 * step across every result of a request. The filter sheet sets a new date range and restarts from
 * page 1, while the search box only narrows the rows already loaded through the adapter's filter.
 * Tapping a sale can fetch its QR code and open QrPaymentActivity with that sale's amounts.
 */
package com.melvevia.moneyfy.buisness.Sales.Activity;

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

import androidx.annotation.NonNull;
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
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Sales.Adapter.SalesReportAdapter;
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

public class SalesReportActivity extends AppCompatActivity {

    /**
     * The adapter is built over mSalesReportLists itself, so every add, remove or clear on that
     * list must be followed by the matching notify call.
     */
    SalesReportAdapter mAdapter;
    RecyclerView mRecyclerView;
    /**
     * Holds the loaded sales in server order, plus at most one null placeholder at the end while a
     * later page is loading.
     */
    ArrayList<SalesReport> mSalesReportLists=new ArrayList<>();
    CustomLoader loader;
    View noNetworkView,noDataView,retryBtn;
    CustomAlertDialog mCustomAlertDialog;
    /**
     * pageIndex is 1-based and names the page the next request asks for. totalListSize is the
     * server's total record count, which tells the scroll listener when no pages are left.
     */
    int pageIndex=1,totalListSize;
    boolean isApiCalled;
    AppPreferences mAppPreferences;
    /**
     * The two dates keep the "dd MMM yyyy" text shown in the filter sheet. They are turned into
     * request form only when a request is built.
     */
    private String userId,startDateStr="",endDateStr="",incomeTypeStr="";
     /**
      * Today's date as a yyyyMMdd number, for example a year, month and day of 2024, 03, 09 give
      * 20240309. Comparing two such numbers gives the same order as comparing the dates, which is
      * how the date pickers check against it.
      */
     int todayDate;
    RelativeLayout adContainer;
    BannerUtils mBannerUtils;

    EditText searchEt;
    ImageView clearIcon;
    /**
     * True when the next successful response should replace the loaded rows rather than be
     * appended to them. The filter button sets it and a scroll-triggered load clears it.
     */
    private boolean isFilterApply;
    /**
     * Guards against a second page request being sent while one is still in flight. Every
     * completion path of getReportApi resets it.
     */
    private boolean isLoading;
    private int totalItemCount;

    int visibleItemCount,pastVisiblesItems;
    private int lastVisibleItem;
    /**
     * Set only when the user starts a touch scroll. This keeps the initial layout and adapter
     * updates from triggering page loads on their own.
     */
    private boolean userScrolled;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_report);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Sales Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs before any request, because getReportApi reads the date strings.
        initialisingDate();
        setBanner();
        loader=new CustomLoader(this,R.style.TransparentTheme);
        mCustomAlertDialog=new CustomAlertDialog(this);
        mAppPreferences = new AppPreferences(this);
        // The user id read here goes into the credential string of both requests.
        userId= mAppPreferences.get(getString(R.string.user_id));
        noDataView= findViewById(R.id.noDataView);
        noNetworkView= findViewById(R.id.networkErrorView);
        TextView errorMsg=findViewById(R.id.errorMsg);
        // The shared no-data layout gets sales-specific wording here.
        errorMsg.setText("You don't have any sales.");
        retryBtn= findViewById(R.id.retryBtn);
        searchEt= findViewById(R.id.searchEt);
        clearIcon= findViewById(R.id.clearIcon);
        mAdapter=new SalesReportAdapter(this,mSalesReportLists);
        mRecyclerView=findViewById(R.id.recyclerView);
        // Fixed size tells RecyclerView that adapter changes do not resize the list view itself.
        // This lets it skip a full relayout on each insert or remove.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a finger drag counts. Flings and scrolls made in code leave userScrolled
                // unchanged.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    userScrolled = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // With 8 rows on screen, the first visible at position 12 and 20 items in total, 8
                // + 12 equals 20, so the last item is on screen and a load may start.
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                // Load the next page once the user has scrolled to the end of the list
                if (userScrolled && (visibleItemCount + pastVisiblesItems) == totalItemCount) {
                    // Cleared right away so one drag starts at most one load, even though
                    // onScrolled keeps firing while the end stays visible.
                    userScrolled = false;
                    // With 10 of 25 records loaded and no load running, page 2 is fetched. Once
                    // the list holds all 25, scrolling to the end does nothing more.
                    if (mSalesReportLists.size() < totalListSize && !isLoading) {
                        if(new Utility().isNetworkAvaliable(SalesReportActivity.this)){
                            isLoading = true;
                            // A null entry is appended as the loading row at the end of the list.
                            // Every outcome of the request removes it again.
                            mSalesReportLists.add(null);
                            mAdapter.notifyItemInserted(mSalesReportLists.size() - 1);
                            // pageIndex moves forward before the request. On a failed or empty
                            // page, removeLoadingRow moves it back so the same page is asked for
                            // again.
                            pageIndex = pageIndex + 1;
                            // A scroll load always appends, even if the last filter run set this
                            // flag.
                            isFilterApply=false;
                            getReportApi();
                        }

                    }
                }
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon shows only while the search box has text.
                if (charSequence.length() > 0) {
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    clearIcon.setVisibility(View.GONE);
                }
                // Filtering runs inside the adapter over the loaded rows only. It sends no request
                // and does not change mSalesReportLists.
                if(mAdapter!=null)
                    mAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Setting the text to empty fires onTextChanged again, which hides the icon and resets the
        // adapter filter.
        clearIcon.setOnClickListener(view -> searchEt.setText(""));
        // A retry keeps the current pageIndex and isFilterApply. After a failed first page,
        // pageIndex is still 1, so the first page is asked for again.
        retryBtn.setOnClickListener(view -> getReportApi());
        isFilterApply=false;
        getReportApi();
    }

    /**
     * Any exception is swallowed and leaves the empty defaults in place. The filter sheet would
     * then open with blank dates.
     */
    private void initialisingDate(){
        try{
            Date mDate = new Date();
            endDateStr = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(mDate);
            String toDate=new SimpleDateFormat("yyyyMMdd").format(mDate);
            todayDate= Integer.parseInt(toDate);
            Calendar c = Calendar.getInstance();
            c.setTime(mDate);
            // Going back 30 days through Calendar handles month and year rollover.
            c.add(Calendar.DAY_OF_MONTH, -30);
            mDate = c.getTime();
            startDateStr = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(mDate);

        }catch (Exception e){

        }
    }

   /**
    * Requests one page of sales for the current date range and pageIndex. Every failure path
    * clears isLoading, drops the loading row and shows no-data only when the list is empty, so a
    * later scroll can retry the same page.
    */
   void getReportApi(){
        try {
            if(new Utility().isVpnConnected(this)){
                isLoading=false;
                removeLoadingRow(true);
                mCustomAlertDialog.showVpnEnableDialog();
            }else {
                // The full-screen loader is only for the first page. Later pages show the
                // placeholder row instead.
                if(pageIndex==1)
                    loader.show();
                // A new service proxy is created for each call, from the shared ApiClient.
                EndPointInterface apiService = ApiClient.getClient().create(EndPointInterface.class);
                String separator = String.valueOf((char) 160);
                // The first argument joins the stringKey value, device id, user id and session id
                // with the separator character. Spaces in the dates become hyphens, so "dd MMM
                // yyyy" text is sent as "dd-MMM-yyyy". The page size is fixed at 10.
                Call<SalesReportResponse> mCall = apiService.UsersaleParentDetail(new NativeUtil().stringKey() + separator + mAppPreferences.get(getString(R.string.deviceId)) + separator + userId + separator + mAppPreferences.get(getString(R.string.session_id)), mAppPreferences.get(getString(R.string.user_password)), startDateStr.replaceAll(" ", "-"),endDateStr.replaceAll(" ", "-"),"10",pageIndex);
                mCall.enqueue(new Callback<SalesReportResponse>() {
                    public void onResponse(Call<SalesReportResponse> call, Response<SalesReportResponse> response) {
                        // A null response does nothing, so the loader and isLoading stay as they
                        // are.
                        if (response != null) {
                            try {
                                if (response.body() != null) {
                                    isLoading=false;
                                    SalesReportResponse mResponse = response.body();
                                    loader.dismiss();
                                    // Only status 1 counts as success. Any other status shows the
                                    // server's message.
                                    if (mResponse.getRESPONSESTATUS() == 1) {
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.GONE);
                                        // The total is refreshed on every successful page, so the
                                        // scroll limit follows the server's latest count.
                                        totalListSize=mResponse.getTotalRecord();
                                        isApiCalled=true;
                                        if(mResponse.getReport()!=null && mResponse.getReport().size()>0) {

                                            // After page 1, the last element is the placeholder
                                            // the scroll listener added. It must be removed before
                                            // the new rows are appended, or a null would sit in
                                            // the middle of the data.
                                            if (pageIndex != 1) {
                                                mSalesReportLists.remove(mSalesReportLists.size()-1);
                                                mAdapter.notifyItemRemoved(mSalesReportLists.size());
                                            }
                                            // A filter run starts from page 1 with no placeholder,
                                            // so clearing here swaps the old range's rows for the
                                            // new ones.
                                            if(isFilterApply)
                                                mSalesReportLists.clear();

                                            mSalesReportLists.addAll(mResponse.getReport());
                                            mAdapter.notifyDataSetChanged();
                                        }else{
                                            // An empty later page is asked for again by the next
                                            // scroll. A new date range with no sales drops the old
                                            // range's rows. Otherwise an empty page shows the
                                            // no-data view only when nothing is loaded yet.
                                            removeLoadingRow(true);
                                            if(isFilterApply) {
                                                mSalesReportLists.clear();
                                                mAdapter.notifyDataSetChanged();
                                            }
                                            if(mSalesReportLists.size()==0){
                                                noNetworkView.setVisibility(View.GONE);
                                                noDataView.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        removeLoadingRow(true);
                                        if(mSalesReportLists.size()==0){
                                            noNetworkView.setVisibility(View.GONE);
                                            noDataView.setVisibility(View.VISIBLE);
                                        }
                                        // Dismissing the loader and resetting isLoading come
                                        // before this branch, so a failed status still leaves
                                        // paging able to retry.
                                        mCustomAlertDialog.showOneBtnDialog("Error!", mResponse.getMessage(), "Ok", true);
                                    }
                                } else {
                                    isLoading=false;
                                    loader.dismiss();
                                    removeLoadingRow(true);
                                    if(mSalesReportLists.size()==0){
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.VISIBLE);
                                    }
                                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                                }
                            } catch (Exception e) {
                                isLoading=false;
                                loader.dismiss();
                                removeLoadingRow(true);
                                if(mSalesReportLists.size()==0){
                                    noNetworkView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                                mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                            }
                        }
                    }

                    public void onFailure(Call<SalesReportResponse> call, Throwable t) {
                        try {
                            loader.dismiss();
                            isLoading=false;
                            removeLoadingRow(true);
                            // A message about the host name not resolving is taken to mean no
                            // connection. That case shows the network view rather than the no-data
                            // view, but only when nothing is loaded yet.
                            if (t.getMessage() != null && !t.getMessage().isEmpty() ){
                                if(t.getMessage().contains("No address associated with hostname")) {
                                    mCustomAlertDialog.showOneBtnDialog("Network issue!", getString(R.string.internet_error_msg), "Ok", true);
                                    if(mSalesReportLists.size()==0){
                                        noNetworkView.setVisibility(View.VISIBLE);
                                        noDataView.setVisibility(View.GONE);
                                    }
                                }else{

                                    mCustomAlertDialog.showOneBtnDialog("Error!", t.getMessage(), "Ok", true);
                                    if(mSalesReportLists.size()==0){
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if(mSalesReportLists.size()==0){
                                    noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.VISIBLE);
                                }
                                mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                            }
                        }catch(IllegalStateException e){
                            if(mSalesReportLists.size()==0){
                                noNetworkView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                            }
                            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                        }
                    }
                });
            }
        } catch (Exception e) {
            loader.dismiss();
            isLoading=false;
            removeLoadingRow(true);
            if(mSalesReportLists.size()==0){
                noNetworkView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
        }
    }

    /**
     * Takes the loading row of a later page off the list. A page that failed or came back empty
     * is asked for again on the next scroll.
     */
    void removeLoadingRow(boolean failed) {
        // The placeholder is recognised as a null last element. Page 1 and retry-button requests
        // never add one, so for them this call changes nothing and pageIndex stays put.
        int last = mSalesReportLists.size() - 1;
        if (last >= 0 && mSalesReportLists.get(last) == null) {
            mSalesReportLists.remove(last);
            mAdapter.notifyItemRemoved(last);
            if (failed) {
                // Every call in this class passes true. For example, a scroll moves pageIndex from
                // 2 to 3, the request fails, and this sets it back to 2, so the next scroll asks
                // for page 3 again.
                pageIndex--;
            }
        }
    }

    /**
     * item is the adapter's entry for the tapped row. Its purchase id, sent as text, selects the
     * QR code. Unlike the report request, this does not touch paging state.
     */
    public void getQRCodeApi(SalesReport item, int position) {
        try {
            if(new Utility().isVpnConnected(this)){
                mCustomAlertDialog.showVpnEnableDialog();
            }else {
                // The loader is shown for every QR request, and every path through the callbacks
                // and the outer catch dismisses it.
                loader.show();
                EndPointInterface apiService = ApiClient.getClient().create(EndPointInterface.class);
                String separator = String.valueOf((char) 160);
                Call<GetQrCodeResponse> mCall = apiService.GetQRcodeForUserSale(new NativeUtil().stringKey() + separator + mAppPreferences.get(getString(R.string.deviceId)) + separator + userId + separator + mAppPreferences.get(getString(R.string.session_id)), mAppPreferences.get(getString(R.string.user_password)), item.getPurchaseID() + "");
                mCall.enqueue(new Callback<GetQrCodeResponse>() {
                    public void onResponse(Call<GetQrCodeResponse> call, Response<GetQrCodeResponse> response) {
                        if (response != null) {
                            try {
                                if (response.body() != null) {
                                    GetQrCodeResponse mResponse = response.body();
                                    loader.dismiss();
                                    if (mResponse.getRESPONSESTATUS() == 1) {
                                        // A null or empty code counts as not found, even when the
                                        // status is 1.
                                        if (mResponse.getQrCode() != null && !mResponse.getQrCode().isEmpty()) {
                                            // The code is stored on the tapped entry itself
                                            // before launching: position counts rows of the
                                            // search-filtered list, not of mSalesReportLists.
                                            item.setQrCode(mResponse.getQrCode());
                                            // Amounts and the franchise id are passed as strings
                                            // by appending empty text. QrPaymentActivity receives
                                            // them as String extras.
                                            startActivity(new Intent(SalesReportActivity.this, QrPaymentActivity.class)
                                                    .putExtra("Order_Num",item.getOrderNo())
                                                    .putExtra("Franchise_Id", item.getUserid()+"")
                                                    .putExtra("QR_String",item.getQrCode())
                                                    .putExtra("Total_Amt",item.getTotalAmount()+"")
                                                    .putExtra("Paid_Amt",item.getCashAmount()+"")
                                                    .putExtra("Rest_Amt",item.getRestAmount()+""));
                                        } else {
                                            mCustomAlertDialog.showOneBtnDialog("Error!", "Qr Code not found", "Ok", true);
                                        }
                                    } else {
                                        mCustomAlertDialog.showOneBtnDialog("Error!", mResponse.getMessage(), "Ok", true);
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

                    public void onFailure(Call<GetQrCodeResponse> call, Throwable t) {
                        try {
                            loader.dismiss();
                            if (t.getMessage() != null && !t.getMessage().isEmpty()){
                                // The same host-name text check as the report request decides
                                // between the network message and the raw error.
                                if(t.getMessage().contains("No address associated with hostname")){
                                    mCustomAlertDialog.showOneBtnDialog("Network issue!", getString(R.string.internet_error_msg), "Ok", true);
                                } else {
                                    mCustomAlertDialog.showOneBtnDialog("Error!", t.getMessage(), "Ok", true);
                                }
                            } else {
                                mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                            }
                        }catch(IllegalStateException e){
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
    public boolean onOptionsItemSelected( MenuItem item) {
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    /**
     * The sheet is built fresh on each open and starts with the current range. Picked dates change
     * only the sheet's text views until the filter button copies them into the fields.
     */
    void showFilterDialog(){
        final BottomSheetDialog mDialog = new BottomSheetDialog(this);
        View dV =getLayoutInflater().inflate(R.layout.dialog_income_list_filter,null);
        TextView startDate=dV.findViewById(R.id.startDate);
        startDate.setText(startDateStr);
        TextView endDate=dV.findViewById(R.id.endDate);
        endDate.setText(endDateStr);
        TextView topCountFilter=dV.findViewById(R.id.topCountFilter);
        View filterTopCountView=dV.findViewById(R.id.topCountFilterView);
        // The top-count part of the shared filter layout is hidden for sales, and its text view is
        // never set here.
        filterTopCountView.setVisibility(View.GONE);
        TextView incomeType=dV.findViewById(R.id.incomeType);
        incomeType.setText(incomeTypeStr);
        Button filter=dV.findViewById(R.id.filter);
        startDate.setOnClickListener(v -> {
            DatePickerFragment datePickerFragment=new DatePickerFragment(this, new DateInterface() {
                @Override
                public void date(String date, int timestamp, CharSequence mCharSequence, String... format) {
                    // A picked date is applied only when its timestamp is not after todayDate.
                    // Otherwise the field keeps its previous text.
                    if(timestamp<=todayDate)
                        startDate.setText(date);
                }
            });
            // The field's current text is passed as the fragment tag.
            datePickerFragment.show(getSupportFragmentManager(), startDate.getText().toString());
        });
        endDate.setOnClickListener(v -> {
            DatePickerFragment datePickerFragment=new DatePickerFragment(this, new DateInterface() {
                @Override
                public void date(String date, int timestamp, CharSequence mCharSequence, String... format) {
                    if(timestamp<=todayDate)
                        endDate.setText(date);
                }
            });
            datePickerFragment.show(getSupportFragmentManager(), endDate.getText().toString());
        });

        // Resetting pageIndex to 1 and setting isFilterApply makes the next successful response
        // replace the list. An empty result for the new range clears the old rows.
        filter.setOnClickListener(v -> {
            mDialog.dismiss();
            startDateStr=startDate.getText().toString();
            endDateStr=endDate.getText().toString();
            pageIndex=1;
            isFilterApply=true;
            getReportApi();
        });
        mDialog.setContentView(dV);
        mDialog.show();
    }

    /**
     * The banner is placed in adContainer. Its lifecycle calls are forwarded from onResume,
     * onPause and onDestroy.
     */
    void setBanner(){
        mBannerUtils=new BannerUtils(this);
        adContainer=findViewById(R.id.adContainer);

        mBannerUtils.NormalBanner(adContainer, null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume, so the banner resumes once the activity is in the foreground.
        mBannerUtils.onResume();
    }
    @Override
    protected void onPause() {
        // Pause and destroy reach the banner before the base class, the reverse of the order in
        // onResume.
        mBannerUtils.onPause();
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        mBannerUtils.onDestroy();
        super.onDestroy();
    }
}
