/*
 * Fetches the user's mandatory-app tasks when the screen opens and again on each retry tap, and
 * shows them in a RecyclerView whose adapter shares the mTaskLists list held here. When a VPN is
 * detected no request is sent and a dialog appears instead. Otherwise a loader is shown,
 * GetMandatoryApp is queued, and the callback does one of three things: fills the list, reveals
 * the no-data or network-error view, or shows an error dialog through showNoData. A banner goes
 * into the screen's ad container during onCreate, and onResume, onPause and onDestroy forward to
 * it, so setBanner has to run before any of those.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Api.Object.TaskList;
import com.melvevia.moneyfy.buisness.Api.Response.ExtraTaskAllListResponse;
import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Task.Adapter.MandatoryAppListAdapter;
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
 * Lists the apps the user must install. A row opens the app's link; each row carries a banner.
 */
public class MandatoryAppActivity extends AppCompatActivity {
    /**
     * Progress overlay shown while a request is in flight; every callback path and the outer catch
     * dismiss it.
     */
    CustomLoader loader;
    CustomAlertDialog mCustomAlertDialog;
    /**
     * Views from the shared layout: an empty-state view, a network-error view, and the button that
     * repeats the request.
     */
    View noDataView, noNetworkView, retryBtn;
    AppPreferences mAppPreferences;
    private String userId;
    BannerUtils mBannerUtils;
    RecyclerView recyclerView;
    MandatoryAppListAdapter mAdapter;
    /**
     * Handed to the adapter by reference; responses replace its contents in place and then notify
     * the adapter, so this list object is never swapped for another.
     */
    List<TaskList> mTaskLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the extra-earning screen's layout, so the empty-state text is overwritten below
        // to suit this list.
        setContentView(R.layout.activity_earn_extra);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle("Mandatory Apps");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs early so that mBannerUtils exists by the time onResume forwards to it.
        setBanner();
        loader = new CustomLoader(this, R.style.TransparentTheme);
        mCustomAlertDialog = new CustomAlertDialog(this);
        mAppPreferences = new AppPreferences(this);
        // Read once here; a later change to the stored user id is not seen until the activity is
        // recreated.
        userId = mAppPreferences.get(getString(R.string.user_id));

        noDataView = findViewById(R.id.noDataView);
        noNetworkView = findViewById(R.id.networkErrorView);
        TextView textView = findViewById(R.id.errorMsg);
        textView.setText("You don't have any Mandatory App.");
        retryBtn = findViewById(R.id.retryBtn);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MandatoryAppListAdapter(this, mTaskLists);
        recyclerView.setAdapter(mAdapter);

        // The first load runs at once; the retry button repeats the same call, which checks for a
        // VPN again and shows the loader again.
        getMandatoryAppApi();
        retryBtn.setOnClickListener(v -> getMandatoryAppApi());
    }

    void getMandatoryAppApi() {
        try {
            // While a VPN is active no request is sent and the loader is never shown, so nothing
            // needs dismissing on this branch.
            if (new Utility().isVpnConnected(MandatoryAppActivity.this)) {
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                loader.show();
                EndPointInterface apiService = ApiClient.getClient().create(EndPointInterface.class);
                // The separator is the no-break space character (U+00A0), used to join the four
                // header fields.
                String sp = String.valueOf('\u00A0');
                // The first argument chains the NativeUtil key, the stored device id, the user id
                // and the session id with that separator; the stored password goes as the second
                // argument.
                Call<ExtraTaskAllListResponse> call = apiService.GetMandatoryApp(new NativeUtil().stringKey() + sp + mAppPreferences.get(getString(R.string.deviceId)) + sp + userId + sp + mAppPreferences.get(getString(R.string.session_id)), mAppPreferences.get(getString(R.string.user_password)));
                call.enqueue(new Callback<ExtraTaskAllListResponse>() {
                    @Override
                    public void onResponse(Call<ExtraTaskAllListResponse> call, Response<ExtraTaskAllListResponse> response) {
                        try {
                            loader.dismiss();
                            ExtraTaskAllListResponse mresponse = response.body();
                            // Retrofit gives a null body for non-2xx replies, and this shows the
                            // generic error text; otherwise the status is compared as the text "1"
                            // ignoring case, and any other value shows the server's message.
                            if (mresponse == null) {
                                showNoData(getString(R.string.something_error));
                            } else if (mresponse.getStatus().equalsIgnoreCase("1")) {
                                noNetworkView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.GONE);
                                // A success with a null or empty task list leaves mTaskLists
                                // untouched and only makes the empty-state view visible.
                                if (mresponse.getTaskList() != null && mresponse.getTaskList().size() > 0) {
                                    mTaskLists.clear();
                                    mTaskLists.addAll(mresponse.getTaskList());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                showNoData(mresponse.getMessage());
                            }
                        } catch (Exception e) {
                            // Any exception while reading the body, such as a null status, ends
                            // here, and its message goes to the error dialog.
                            showNoData(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ExtraTaskAllListResponse> call, Throwable t) {
                        loader.dismiss();
                        // A failed hostname lookup is recognised by its message text; it gets the
                        // network dialog and the network-error view instead of the empty-state
                        // view.
                        if (t.getMessage() != null && t.getMessage().contains("No address associated with hostname")) {
                            mCustomAlertDialog.showOneBtnDialog("Network issue!", getString(R.string.internet_error_msg), "Ok", true);
                            noNetworkView.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                        } else {
                            // Other failures show the throwable's message, falling back to the
                            // generic error text when that message is null or empty.
                            showNoData(t.getMessage() != null && !t.getMessage().isEmpty() ? t.getMessage() : getString(R.string.something_error));
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Reached when building or queuing the call throws; the loader may already be showing
            // by then, hence the dismiss.
            loader.dismiss();
            showNoData(e.getMessage());
        }
    }

    /**
     * Shared error path: hides the network view, shows the empty-state view and opens a one-button
     * dialog with the given message.
     */
    void showNoData(String message) {
        noNetworkView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        mCustomAlertDialog.showOneBtnDialog("Error!", message, "Ok", true);
    }

    void setBanner() {
        mBannerUtils = new BannerUtils(this);
        RelativeLayout adContainer = findViewById(R.id.adContainer);
        // Normal banner for the screen's own ad container, with null passed as the parent view.
        mBannerUtils.NormalBanner(adContainer, null);
    }

    /** Places a rectangle banner in a row of the list. */
    public void setAdapterBanner(RelativeLayout adContainer, CardView adParentView) {
        // Relies on mBannerUtils from setBanner, so it must only be called after onCreate has run.
        mBannerUtils.RectangleBanner(adContainer, adParentView);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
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
        // The banner is paused before the activity's own onPause and destroyed before onDestroy,
        // the reverse of the order used in onResume.
        mBannerUtils.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mBannerUtils.onDestroy();
        super.onDestroy();
    }
}
