/*
 * Shows the signed-in user's first level users in a searchable list. onCreate wires the
 * RecyclerView to an adapter over the shared mUserLists and starts getFirstLevelApi, which the
 * retry button also calls. The request's callback refills that list or, through showNoData or the
 * network error view, reports failure. Text typed in the search box is passed to the adapter's
 * filter. The banner helper made in setBanner follows the activity's resume, pause and destroy
 * callbacks.
 */
package com.melvevia.moneyfy.buisness.Task.Activity;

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

import com.melvevia.moneyfy.buisness.Api.Object.GetMoneyfyTaskFirstLevelDetails;
import com.melvevia.moneyfy.buisness.Api.Response.GetMoneyfyTaskFirstLevelResponse;
import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Task.Adapter.FirstLevelUserAdapter;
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
 * Lists the users the signed-in user sponsored directly, with a search by name or mobile.
 */
public class FirstLevelUserActivity extends AppCompatActivity {
    CustomLoader loader;
    CustomAlertDialog mCustomAlertDialog;
    View noDataView, noNetworkView, retryBtn;
    EditText searchEt;
    ImageView clearIcon;
    AppPreferences mAppPreferences;
    private String userId;
    BannerUtils mBannerUtils;
    RecyclerView recyclerView;
    FirstLevelUserAdapter mAdapter;
    /**
     * The adapter holds this same list, so the response handler clears and refills it in place
     * rather than replacing it, then calls notifyDataSetChanged.
     */
    ArrayList<GetMoneyfyTaskFirstLevelDetails> mUserLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_level_user);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle("First Level Users");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setBanner();
        loader = new CustomLoader(this, R.style.TransparentTheme);
        mCustomAlertDialog = new CustomAlertDialog(this);
        mAppPreferences = new AppPreferences(this);
        // Read once here and reused in the credential string of every request, retries included.
        userId = mAppPreferences.get(getString(R.string.user_id));

        noDataView = findViewById(R.id.noDataView);
        noNetworkView = findViewById(R.id.networkErrorView);
        TextView textView = findViewById(R.id.errorMsg);
        textView.setText("You don't have any first level user.");
        retryBtn = findViewById(R.id.retryBtn);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FirstLevelUserAdapter(this, mUserLists);
        recyclerView.setAdapter(mAdapter);

        // Starts the first load; a retry reruns the same request, and a successful response
        // replaces the rows instead of appending to them.
        getFirstLevelApi();
        retryBtn.setOnClickListener(v -> getFirstLevelApi());

        searchEt = findViewById(R.id.searchEt);
        clearIcon = findViewById(R.id.clearIcon);
        // Setting empty text fires onTextChanged with length 0, which hides this icon and filters
        // with an empty query.
        clearIcon.setOnClickListener(v -> searchEt.setText(""));
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                mAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Loads the first level users asynchronously. Every path that shows the loader dismisses it
     * again: in the callback or in the outer catch.
     */
    void getFirstLevelApi() {
        try {
            // With a VPN active only the dialog appears; no request is sent and the loader is
            // never shown.
            if (new Utility().isVpnConnected(FirstLevelUserActivity.this)) {
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                loader.show();
                EndPointInterface apiService = ApiClient.getClient().create(EndPointInterface.class);
                // Non-breaking space used to join four values into the first argument. With key K,
                // device D, user U and session S the result is K, D, U and S in that order, each
                // pair separated by this one character.
                String sp = String.valueOf('\u00A0');
                Call<GetMoneyfyTaskFirstLevelResponse> call = apiService.GetMoneyfytaskFirstlevel(new NativeUtil().stringKey() + sp + mAppPreferences.get(getString(R.string.deviceId)) + sp + userId + sp + mAppPreferences.get(getString(R.string.session_id)), mAppPreferences.get(getString(R.string.user_password)));
                call.enqueue(new Callback<GetMoneyfyTaskFirstLevelResponse>() {
                    @Override
                    public void onResponse(Call<GetMoneyfyTaskFirstLevelResponse> call, Response<GetMoneyfyTaskFirstLevelResponse> response) {
                        try {
                            // Dismissed before any branch so the loader never stays up, whatever
                            // the response holds.
                            loader.dismiss();
                            GetMoneyfyTaskFirstLevelResponse mresponse = response.body();
                            // Retrofit gives a null body for non-2xx responses or an empty body,
                            // so these cases get the generic error.
                            if (mresponse == null) {
                                showNoData(getString(R.string.something_error));
                            } else if (mresponse.getRESPONSESTATUS() == 1) {
                                noNetworkView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.GONE);
                                if (mresponse.getDetail() != null && mresponse.getDetail().size() > 0) {
                                    mUserLists.clear();
                                    mUserLists.addAll(mresponse.getDetail());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // A null or empty detail list only reveals the no-data view;
                                    // mUserLists is not touched on this path.
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Any other status shows the server's own message in the error
                                // dialog.
                                showNoData(mresponse.getMessage());
                            }
                        } catch (Exception e) {
                            // Exceptions thrown while reading the body end here; the message
                            // passed on can be null.
                            showNoData(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetMoneyfyTaskFirstLevelResponse> call, Throwable t) {
                        loader.dismiss();
                        // The message text is matched to tell a failed host lookup apart from
                        // other failures; that case shows the network view instead of the no-data
                        // view.
                        if (t.getMessage() != null && t.getMessage().contains("No address associated with hostname")) {
                            mCustomAlertDialog.showOneBtnDialog("Network issue!", getString(R.string.internet_error_msg), "Ok", true);
                            noNetworkView.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                        } else {
                            // Falls back to the generic error text when the throwable has no
                            // message or an empty one.
                            showNoData(t.getMessage() != null && !t.getMessage().isEmpty() ? t.getMessage() : getString(R.string.something_error));
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Catches failures while building or enqueuing the call, such as the VPN check or
            // client creation, after loader.show may already have run.
            loader.dismiss();
            showNoData(e.getMessage());
        }
    }

    /**
     * Shared by every error path except the failed host lookup: always hides the network view,
     * shows the no-data view and an error dialog with the given message.
     */
    void showNoData(String message) {
        noNetworkView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        mCustomAlertDialog.showOneBtnDialog("Error!", message, "Ok", true);
    }

    /**
     * Runs early in onCreate so mBannerUtils is set before onResume, onPause and onDestroy use it.
     */
    void setBanner() {
        mBannerUtils = new BannerUtils(this);
        RelativeLayout adContainer = findViewById(R.id.adContainer);
        mBannerUtils.NormalBanner(adContainer, null);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the banner after the activity itself resumes.
        mBannerUtils.onResume();
    }

    @Override
    protected void onPause() {
        // The banner is paused before the activity, the reverse of the resume order.
        mBannerUtils.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, while the activity is still alive.
        mBannerUtils.onDestroy();
        super.onDestroy();
    }
}
