/*
 * Loads the user's downline summary grouped by level and shows it in a RecyclerView. It follows
 * the same steps as the other task list screens: a VPN check, a loader, an asynchronous
 * GetRoyalitylivelwise call, and a callback that fills mLevelLists or falls back to showNoData.
 * The list object is shared with RoyalityLevelWiseAdapter, so results are copied into it and the
 * adapter is notified; no new list is built. The banner created by setBanner in onCreate receives
 * the activity's resume, pause and destroy events.
 */
package com.melvevia.moneyfy.buisness.Task.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Api.Object.RoyalityLevelWiseData;
import com.melvevia.moneyfy.buisness.Api.Response.RoyalityLevelWiseResponse;
import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Task.Adapter.RoyalityLevelWiseAdapter;
import com.melvevia.moneyfy.buisness.Utils.AppPreferences;
import com.melvevia.moneyfy.buisness.Utils.BannerUtils;
import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CustomAlertDialog;
import com.melvevia.moneyfy.buisness.Utils.CustomLoader;
import com.melvevia.moneyfy.buisness.Utils.NativeUtil;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the user's downline level by level: members and royalty income. The level-1 row opens the
 * first-level users.
 */
public class RoyalityLevekWiseActivity extends AppCompatActivity {
    /**
     * Loader overlay; shown only after the VPN check passes, and dismissed at the top of both
     * callbacks.
     */
    CustomLoader loader;
    CustomAlertDialog mCustomAlertDialog;
    View noDataView, noNetworkView, retryBtn;
    AppPreferences mAppPreferences;
    private String userId;
    BannerUtils mBannerUtils;
    RecyclerView recyclerView;
    RoyalityLevelWiseAdapter mAdapter;
    /**
     * Rows are RoyalityLevelWiseData entries from getDownlineSummaryReport, cleared and refilled
     * on each successful load.
     */
    List<RoyalityLevelWiseData> mLevelLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the earn-extra layout, which supplies the toolbar, ad container, RecyclerView and
        // both overlay views looked up below.
        setContentView(R.layout.activity_earn_extra);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle("Royalty Level Wise");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Called before the loader and dialog are built; only mBannerUtils depends on it, and the
        // lifecycle methods below need it set.
        setBanner();
        loader = new CustomLoader(this, R.style.TransparentTheme);
        mCustomAlertDialog = new CustomAlertDialog(this);
        mAppPreferences = new AppPreferences(this);
        userId = mAppPreferences.get(getString(R.string.user_id));

        noDataView = findViewById(R.id.noDataView);
        noNetworkView = findViewById(R.id.networkErrorView);
        TextView textView = findViewById(R.id.errorMsg);
        // Replaces the layout's generic empty-state text with wording that fits a downline report.
        textView.setText("You don't have any downline yet.");
        retryBtn = findViewById(R.id.retryBtn);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RoyalityLevelWiseAdapter(this, mLevelLists);
        recyclerView.setAdapter(mAdapter);

        getLevelWiseApi();
        // Retry reruns the whole request, VPN check included, rather than reusing the earlier
        // call.
        retryBtn.setOnClickListener(v -> getLevelWiseApi());
    }

    void getLevelWiseApi() {
        try {
            // An active VPN stops the request here with a dialog and leaves the current views as
            // they are.
            if (new Utility().isVpnConnected(RoyalityLevekWiseActivity.this)) {
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                loader.show();
                EndPointInterface apiService = ApiClient.getClient().create(EndPointInterface.class);
                String sp = String.valueOf('\u00A0');
                // The header argument is the NativeUtil key, device id, user id and session id
                // separated by no-break spaces; the stored password travels separately as the
                // second parameter.
                Call<RoyalityLevelWiseResponse> call = apiService.GetRoyalitylivelwise(new NativeUtil().stringKey() + sp + mAppPreferences.get(getString(R.string.deviceId)) + sp + userId + sp + mAppPreferences.get(getString(R.string.session_id)), mAppPreferences.get(getString(R.string.user_password)));
                call.enqueue(new Callback<RoyalityLevelWiseResponse>() {
                    @Override
                    public void onResponse(Call<RoyalityLevelWiseResponse> call, Response<RoyalityLevelWiseResponse> response) {
                        try {
                            loader.dismiss();
                            RoyalityLevelWiseResponse mresponse = response.body();
                            // A missing body gets the generic error text; otherwise RESPONSESTATUS
                            // is compared as the number 1, and any other value shows the server's
                            // message.
                            if (mresponse == null) {
                                showNoData(getString(R.string.something_error));
                            } else if (mresponse.getRESPONSESTATUS() == 1) {
                                noNetworkView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.GONE);
                                // Only a non-empty report replaces the rows; a null or empty one
                                // leaves mLevelLists as it was and reveals the empty-state view.
                                if (mresponse.getDownlineSummaryReport() != null && mresponse.getDownlineSummaryReport().size() > 0) {
                                    mLevelLists.clear();
                                    mLevelLists.addAll(mresponse.getDownlineSummaryReport());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                showNoData(mresponse.getMessage());
                            }
                        } catch (Exception e) {
                            // Exceptions from the views or the response getters end here and are
                            // shown through the error dialog.
                            showNoData(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<RoyalityLevelWiseResponse> call, Throwable t) {
                        loader.dismiss();
                        // The text "No address associated with hostname" marks a failed DNS
                        // lookup, which shows the network-error view rather than the empty-state
                        // view.
                        if (t.getMessage() != null && t.getMessage().contains("No address associated with hostname")) {
                            mCustomAlertDialog.showOneBtnDialog("Network issue!", getString(R.string.internet_error_msg), "Ok", true);
                            noNetworkView.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                        } else {
                            // A null or empty failure message is replaced by the generic error
                            // text before it reaches the dialog.
                            showNoData(t.getMessage() != null && !t.getMessage().isEmpty() ? t.getMessage() : getString(R.string.something_error));
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Reached if creating or queuing the call throws; the loader may already be showing,
            // so it is dismissed here.
            loader.dismiss();
            showNoData(e.getMessage());
        }
    }

    /**
     * Every error path ends here: the network view is hidden, the empty-state view is shown, and a
     * dialog opens with the message.
     */
    void showNoData(String message) {
        noNetworkView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        mCustomAlertDialog.showOneBtnDialog("Error!", message, "Ok", true);
    }

    void setBanner() {
        mBannerUtils = new BannerUtils(this);
        RelativeLayout adContainer = findViewById(R.id.adContainer);
        mBannerUtils.NormalBanner(adContainer, null);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow in the toolbar goes back, like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBannerUtils.onResume();
    }

    @Override
    protected void onPause() {
        // Banner events are forwarded before the superclass call when pausing and destroying, and
        // after it when resuming.
        mBannerUtils.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mBannerUtils.onDestroy();
        super.onDestroy();
    }
}
