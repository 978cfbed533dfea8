/*
 * Screen that lists extra tasks fetched from the server, with an ad banner. onCreate sets up the
 * views and the adapter, then getEarnExtraApi fills mExtraTaskLists in place, and the retry button
 * repeats that fetch. showAppDetailDialog shows one task; its button calls SubmitTaskCallBackApi,
 * which reports the task and, once the server accepts it, opens the task's redirect URL. Both
 * requests first check for an active VPN and send nothing while one is up. They build the same
 * first parameter from a native key, device id, user id and session id. The banner's resume, pause
 * and destroy follow the activity lifecycle.
 */
package com.melvevia.moneyfy.buisness.Task.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Api.Object.ExtraTaskList;
import com.melvevia.moneyfy.buisness.Api.Object.TaskList;
import com.melvevia.moneyfy.buisness.Api.Response.BasicResponse;
import com.melvevia.moneyfy.buisness.Api.Response.ExtraTaskResponse;
import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Task.Adapter.ExtraTaskListAdapter;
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

public class EarnExtraActivity extends AppCompatActivity {
    CustomLoader loader;
    CustomAlertDialog mCustomAlertDialog;
    View noDataView, noNetworkView;
    AppPreferences mAppPreferences;
    private String userId;
    View retryBtn;
    BannerUtils mBannerUtils;
    RecyclerView recyclerView;
    private String selectedAppCampaignId;
    private String appRedirectUrl;
    ExtraTaskListAdapter mExtraTaskListAdapter;
    /**
     * The same instance is handed to the adapter, so it must be changed in place (clear and
     * addAll), never reassigned, or the adapter keeps showing the old list.
     */
    List<ExtraTaskList> mExtraTaskLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_extra);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle("Earn Extra");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must come after setContentView, because setBanner looks up adContainer in the layout; it
        // also creates mBannerUtils, which the lifecycle methods and setAdapterBanner use.
        setBanner();
        loader = new CustomLoader(this, R.style.TransparentTheme);
        mCustomAlertDialog = new CustomAlertDialog(this);
        mAppPreferences = new AppPreferences(this);
        // Read once here and reused in every request and in the task dialog.
        userId = mAppPreferences.get(getString(R.string.user_id));

        noDataView = findViewById(R.id.noDataView);
        noNetworkView = findViewById(R.id.networkErrorView);
        TextView textView = findViewById(R.id.errorMsg);
        // The shared empty-state view gets a message specific to this screen.
        textView.setText("You don't have any Extra Task.");
        retryBtn = findViewById(R.id.retryBtn);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with the empty list; the fetch fills it later.
        mExtraTaskListAdapter = new ExtraTaskListAdapter(this, mExtraTaskLists);
        recyclerView.setAdapter(mExtraTaskListAdapter);

        getEarnExtraApi();

        retryBtn.setOnClickListener(v -> {
            getEarnExtraApi();
        });

    }

    void getEarnExtraApi() {
        try {
            // With a VPN active only the VPN dialog is shown: no loader and no request, and the
            // empty and error views are left as they are.
            if (new Utility().isVpnConnected(EarnExtraActivity.this)) {
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                // Shown before the request; every branch of the callbacks and the catch below
                // dismisses it.
                loader.show();
                EndPointInterface apiService = ApiClient.getClient().create(EndPointInterface.class);
                String key = new NativeUtil().stringKey();
                // The separator is a non-breaking space (U+00A0). With device id "d1", user id
                // "u7" and session id "s3", the first parameter is the key, then "d1", "u7" and
                // "s3", each preceded by that space.
                String sp = String.valueOf('\u00A0');
                // The second parameter is the value stored under the user_password preference key.
                Call<ExtraTaskResponse> call = apiService.GetAllExtraTask(key + sp + mAppPreferences.get(getString(R.string.deviceId)) + sp + userId + sp + mAppPreferences.get(getString(R.string.session_id)), mAppPreferences.get(getString(R.string.user_password)));
                // The request runs in the background; Retrofit on Android delivers these callbacks
                // on the main thread, so they can update views directly.
                call.enqueue(new Callback<ExtraTaskResponse>() {
                    @Override
                    public void onResponse(Call<ExtraTaskResponse> call, Response<ExtraTaskResponse> response) {
                        if (response != null) {
                            try {
                                if (response.body() != null) {
                                    ExtraTaskResponse mresponse = response.body();
                                    loader.dismiss();
                                    // A status of "1", compared ignoring case, means success;
                                    // anything else shows the server's message over the no-data
                                    // view.
                                    if (mresponse.getStatus().equalsIgnoreCase("1")) {
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.GONE);
                                        // Only a non-empty list replaces the items; a missing or
                                        // empty list shows the no-data view instead.
                                        if (mresponse.getExtraTaskList() != null && mresponse.getExtraTaskList().size() > 0) {
                                            mExtraTaskLists.clear();
                                            mExtraTaskLists.addAll(mresponse.getExtraTaskList());
                                            mExtraTaskListAdapter.notifyDataSetChanged();
                                        } else {
                                            noNetworkView.setVisibility(View.GONE);
                                            noDataView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.VISIBLE);
                                        mCustomAlertDialog.showOneBtnDialog("Error!", mresponse.getMessage(), "Ok", true);
                                    }
                                } else {
                                    loader.dismiss();
                                    noNetworkView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                                }
                            } catch (Exception e){
                                loader.dismiss();
                                noNetworkView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ExtraTaskResponse> call, Throwable t) {
                        try {
                            loader.dismiss();
                            if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                                // This text is the resolver error seen when the host cannot be
                                // looked up, as when the device is offline. That case shows the
                                // network-error view, whose retry button calls this method again;
                                // any other failure shows the no-data view.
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
                                noNetworkView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                            }
                        } catch (IllegalStateException e) {
                            noNetworkView.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Reached when building or queuing the request throws, for example from the key or
            // preference lookups.
            loader.dismiss();
            noNetworkView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
        }
    }

    /**
     * Passes the task, type id, user id and device id to the dialog. Its button hands back a
     * redirect URL and task id, which are submitted together with this call's typeId.
     */
    public void showAppDetailDialog(TaskList taskList, String typeId) {
        mCustomAlertDialog.showExtraTaskDialog(taskList, typeId, userId, mAppPreferences.get(getString(R.string.deviceId)), new CustomAlertDialog.ExtraTaskDialogCallBack() {
            @Override
            public void onBtnClick(String redirectUrl, String taskId) {
                SubmitTaskCallBackApi(redirectUrl, taskId, typeId);
            }
        });
    }

    /**
     * Reports a task to the server with the same first and second parameters as the list fetch,
     * plus the task id, the type id and a fixed "0". Success opens redirectUrl; errors only show
     * dialogs.
     */
    void SubmitTaskCallBackApi(String redirectUrl, String taskId, String typeId) {
        try {
            if (new Utility().isVpnConnected(EarnExtraActivity.this)) {
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                loader.show();
                EndPointInterface apiService = ApiClient.getClient().create(EndPointInterface.class);
                String key = new NativeUtil().stringKey();
                String sp = String.valueOf('\u00A0');
                Call<BasicResponse> call = apiService.SubmitTaskCallBackRequest(key + sp + mAppPreferences.get(getString(R.string.deviceId)) + sp + userId + sp + mAppPreferences.get(getString(R.string.session_id)), mAppPreferences.get(getString(R.string.user_password)), taskId, typeId, "0");
                call.enqueue(new Callback<BasicResponse>() {
                    @Override
                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                        if (response != null) {
                            try {
                                if (response.body() != null) {
                                    BasicResponse mresponse = response.body();
                                    loader.dismiss();
                                    // The URL is opened only after the server accepts the
                                    // submission, so a rejected task never leaves the app.
                                    if (mresponse.getStatus().equalsIgnoreCase("1")) {
                                        try {

                                            // If no installed app can open the URL, the
                                            // second ActivityNotFoundException says so.
                                            Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse(redirectUrl));
                                            // ACTION_VIEW lets Android pick any installed app that
                                            // handles the URL.
                                            startActivity(viewIntent);
                                        } catch (ActivityNotFoundException e) {
                                            try {
                                                Intent browse = new Intent(Intent.ACTION_VIEW,
                                                        Uri.parse(redirectUrl));
                                                startActivity(browse);
                                            } catch (ActivityNotFoundException e1) {
                                                mCustomAlertDialog.showOneBtnDialog("Error!", "App not found", "Ok", true);
                                            }

                                        }
                                    } else {
                                        mCustomAlertDialog.showOneBtnDialog("Error!", mresponse.getMessage(), "Ok", true);
                                    }
                                } else {
                                    loader.dismiss();
                                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                                }
                            } catch (Exception e){
                                loader.dismiss();
                                mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse> call, Throwable t) {
                        try {
                            loader.dismiss();
                            if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                                // Same resolver-error check as the list fetch, but here it only
                                // changes the dialog text, since this screen has no view for a
                                // failed submit.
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
            // The list stays as it is: a failed submit says nothing about the tasks.
            loader.dismiss();
            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    void setBanner() {
        mBannerUtils = new BannerUtils(this);
        RelativeLayout adContainer = findViewById(R.id.adContainer);
        // Loads a normal banner into the screen's ad container; the second argument is null.
        mBannerUtils.NormalBanner(adContainer, null);
    }

    /**
     * Public entry for putting a rectangle banner into the given layouts; it depends on setBanner
     * having run in onCreate.
     */
    public void setAdapterBanner(ViewGroup adLayout, ViewGroup parent) {
        mBannerUtils.RectangleBanner(adLayout, parent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The null checks keep these lifecycle calls from failing if the banner was never created.
        if (mBannerUtils != null)
            mBannerUtils.onResume();
    }

    @Override
    protected void onPause() {
        // The banner is paused before super.onPause, and on destroy it is released before
        // super.onDestroy, so it stops before the activity does.
        if (mBannerUtils != null)
            mBannerUtils.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mBannerUtils != null)
            mBannerUtils.onDestroy();
        super.onDestroy();
    }
}
