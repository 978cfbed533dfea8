package com.melvevia.moneyfy.buisness.Reports.Activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melvevia.moneyfy.buisness.Api.Object.AccountLedgerReport;
import com.melvevia.moneyfy.buisness.Api.Response.AccountLedgerResponse;
import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Reports.Adapter.AccountLedgerAdapter;
import com.melvevia.moneyfy.buisness.Utils.AppPreferences;
import com.melvevia.moneyfy.buisness.Utils.BannerUtils;
import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CustomAlertDialog;
import com.melvevia.moneyfy.buisness.Utils.CustomLoader;
import com.melvevia.moneyfy.buisness.Utils.DatePickerFragment;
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

/**
 * A wallet's ledger by date range, paged: the int extra "Type" names the wallet (1 the payout
 * wallet, the main wallet when absent). AllIncomeActivity shows the income report the same way.
 */
public class AccountLedgerActivity extends AppCompatActivity {
    AccountLedgerAdapter mAdapter;
    CustomAlertDialog mCustomAlertDialog;
    AppPreferences mAppPreferences;
    CustomLoader loader;
    RelativeLayout adContainer;
    BannerUtils mBannerUtils;
    RecyclerView mRecyclerView;
    View noDataView, noNetworkView, retryBtn;
    ArrayList<AccountLedgerReport> mReportLists = new ArrayList<>();
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_ledger);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(reportTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initialisingDate();

        setBanner();

        loader = new CustomLoader(this, R.style.TransparentTheme);
        mCustomAlertDialog = new CustomAlertDialog(this);
        mAppPreferences = new AppPreferences(this);
        userId = mAppPreferences.get(getString(R.string.user_id));
        noDataView = findViewById(R.id.noDataView);
        noNetworkView = findViewById(R.id.networkErrorView);
        ((TextView) findViewById(R.id.errorMsg)).setText("You don't have any entry in this period.");
        retryBtn = findViewById(R.id.retryBtn);

        mAdapter = new AccountLedgerAdapter(mReportLists);
        mRecyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    userScrolled = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (userScrolled && linearLayoutManager.getChildCount() + linearLayoutManager.findFirstVisibleItemPosition()
                        == linearLayoutManager.getItemCount()) {
                    userScrolled = false;
                    if (mReportLists.size() < totalListSize && !isLoading
                            && new Utility().isNetworkAvaliable(AccountLedgerActivity.this)) {
                        isLoading = true;
                        mReportLists.add(null);
                        mAdapter.notifyItemInserted(mReportLists.size() - 1);
                        pageIndex++;
                        getReportApi();
                    }
                }
            }
        });

        retryBtn.setOnClickListener(v -> getReportApi());

        getReportApi();
    }

    String reportTitle() {
        return getIntent().getIntExtra("Type", 0) == 1 ? "Payout Wallet Ledger" : "Account Ledger";
    }

    Call<AccountLedgerResponse> reportCall(EndPointInterface endPointInterface, String key, String userPassword,
                                           String startDate, String endDate) {
        return endPointInterface.GetLedgerReport(key, userPassword, startDate, endDate,
                String.valueOf(getIntent().getIntExtra("Type", 0)), pageIndex);
    }

    private String startDateStr = "", endDateStr = "";
    int todayDate;

    private void initialisingDate() {
        Date now = new Date();
        endDateStr = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(now);
        todayDate = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(now));
        Calendar today = Calendar.getInstance();
        today.setTime(now);
        today.add(Calendar.DATE, -30);
        startDateStr = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(today.getTime());
    }

    int pageIndex = 1;
    int totalListSize = 0;
    private boolean userScrolled, isLoading;

    void getReportApi() {
        try {
            if (new Utility().isVpnConnected(this)) {
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                if (pageIndex == 1) {
                    loader.show();
                }
                EndPointInterface endPointInterface = ApiClient.getClient().create(EndPointInterface.class);
                String hiddenCharacter = String.valueOf((char) 160);
                String key = new NativeUtil().stringKey() + hiddenCharacter +
                        mAppPreferences.get(getString(R.string.deviceId)) + hiddenCharacter + userId +
                        hiddenCharacter + mAppPreferences.get(getString(R.string.session_id));
                String userPassword = mAppPreferences.get(getString(R.string.user_password));

                reportCall(endPointInterface, key, userPassword, startDateStr.replaceAll(" ", "-"),
                        endDateStr.replaceAll(" ", "-")).enqueue(new Callback<AccountLedgerResponse>() {
                    @Override
                    public void onResponse(Call<AccountLedgerResponse> call, Response<AccountLedgerResponse> response) {
                        isLoading = false;
                        loader.dismiss();
                        removeLoadingRow();
                        try {
                            AccountLedgerResponse ledgerResponse = response.body();
                            if (ledgerResponse == null) {
                                showError("Error!", getString(R.string.something_error));
                            } else if ("1".equals(ledgerResponse.getStatus())) {
                                noNetworkView.setVisibility(View.GONE);
                                totalListSize = Integer.parseInt(ledgerResponse.getTotalRecord());
                                // Page 1 is a new date range: its rows replace the old ones.
                                if (pageIndex == 1) {
                                    mReportLists.clear();
                                }
                                if (ledgerResponse.getAccountLedgerReport() != null) {
                                    mReportLists.addAll(ledgerResponse.getAccountLedgerReport());
                                }
                                mAdapter.notifyDataSetChanged();
                                noDataView.setVisibility(mReportLists.isEmpty() ? View.VISIBLE : View.GONE);
                            } else {
                                showError("Error!", ledgerResponse.getMessage());
                            }
                        } catch (Exception e) {
                            showError("Error!", e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<AccountLedgerResponse> call, Throwable t) {
                        isLoading = false;
                        loader.dismiss();
                        removeLoadingRow();
                        if (t.getMessage() != null && t.getMessage().contains("No address associated with hostname")) {
                            mCustomAlertDialog.showOneBtnDialog("Network issue!", getString(R.string.internet_error_msg), "Ok", true);
                            if (mReportLists.isEmpty()) {
                                noNetworkView.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                            }
                        } else {
                            showError("Error!", t.getMessage() != null ? t.getMessage() : getString(R.string.something_error));
                        }
                    }
                });
            }
        } catch (Exception e) {
            loader.dismiss();
            isLoading = false;
            showError("Error!", e.getMessage());
        }
    }

    /** Drops the loading row a later page added, whatever that page brought. */
    void removeLoadingRow() {
        if (!mReportLists.isEmpty() && mReportLists.get(mReportLists.size() - 1) == null) {
            mReportLists.remove(mReportLists.size() - 1);
            mAdapter.notifyItemRemoved(mReportLists.size());
        }
    }

    void showError(String title, String message) {
        if (mReportLists.isEmpty()) {
            noNetworkView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
        mCustomAlertDialog.showOneBtnDialog(title, message, "Ok", true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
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
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    void showFilterDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.dialog_income_list_filter, null);

        TextView startDate = sheetView.findViewById(R.id.startDate);
        startDate.setText(startDateStr);
        TextView endDate = sheetView.findViewById(R.id.endDate);
        endDate.setText(endDateStr);
        sheetView.findViewById(R.id.topCountFilterView).setVisibility(View.GONE);
        sheetView.findViewById(R.id.incomeType).setVisibility(View.GONE);
        Button filter = sheetView.findViewById(R.id.filter);

        startDate.setOnClickListener(view -> new DatePickerFragment(this, (date, selectedDate, formatDate, other) -> {
            if (selectedDate <= todayDate) {
                startDate.setText(date);
            }
        }).show(getSupportFragmentManager(), startDate.getText().toString()));

        endDate.setOnClickListener(view -> new DatePickerFragment(this, (date, selectedDate, formatDate, other) -> {
            if (selectedDate <= todayDate) {
                endDate.setText(date);
            }
        }).show(getSupportFragmentManager(), endDate.getText().toString()));

        filter.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            startDateStr = startDate.getText().toString();
            endDateStr = endDate.getText().toString();
            pageIndex = 1;
            getReportApi();
        });

        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
    }

    void setBanner() {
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
        mBannerUtils.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mBannerUtils.onDestroy();
        super.onDestroy();
    }
}
