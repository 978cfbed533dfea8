/*
 * Fetches the user's inbox or sent messages from the server and lists them, picking the endpoint
 * from the IS_INBOX extra, which defaults to true. onCreate sets up the toolbar, banner, empty and
 * network-error views and the adapter, then calls getMsgListApi once, and the retry button calls
 * it again. mMsgLists is the one list shared with MsgListAdapter, so each successful reply
 * replaces its contents in place and notifies the adapter. Which of the no-data and network-error
 * views is visible follows the outcome of the latest request and whether any rows are already
 * loaded.
 */
package com.melvevia.moneyfy.buisness.HelpCenter.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Api.Object.ComplaintMsgList;
import com.melvevia.moneyfy.buisness.Api.Response.ComplaintMsgListResponse;
import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;
import com.melvevia.moneyfy.buisness.HelpCenter.Adapter.MsgListAdapter;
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

/** The inbox (boolean extra "IS_INBOX" true) or the outbox, titled by the extra "Title". */
public class MsgListActivity extends AppCompatActivity {
    CustomAlertDialog mCustomAlertDialog;
    AppPreferences mAppPreferences;
    CustomLoader loader;
    BannerUtils mBannerUtils;
    View noDataView, noNetworkView;
    MsgListAdapter mAdapter;
    /**
     * Handed to MsgListAdapter by reference, so it must be changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<ComplaintMsgList> mMsgLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getIntent().getStringExtra("Title"));
        // getSupportActionBar is non-null here only because setSupportActionBar ran just above;
        // the up arrow it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mBannerUtils = new BannerUtils(this);
        mBannerUtils.NormalBanner(findViewById(R.id.adContainer), null);

        loader = new CustomLoader(this, R.style.TransparentTheme);
        mCustomAlertDialog = new CustomAlertDialog(this);
        mAppPreferences = new AppPreferences(this);
        noDataView = findViewById(R.id.noDataView);
        noNetworkView = findViewById(R.id.networkErrorView);
        ((TextView) findViewById(R.id.errorMsg)).setText("You don't have any message.");
        // Retry sends the whole request again, and a successful reply hides the network-error
        // view.
        findViewById(R.id.retryBtn).setOnClickListener(v -> getMsgListApi());

        // Created over the still-empty list, so the screen starts with no rows until the first
        // reply.
        mAdapter = new MsgListAdapter(mMsgLists);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        getMsgListApi();
    }

    /**
     * Builds the credential string, sends the inbox or sent-box request and fills mMsgLists in
     * Retrofit's callback, which runs on the main thread, so the views can be changed there
     * directly.
     */
    void getMsgListApi() {
        // When the VPN check returns true, only the dialog appears: no loader, no request, and the
        // current rows and views stay as they are.
        if (new Utility().isVpnConnected(this)) {
            mCustomAlertDialog.showVpnEnableDialog();
            return;
        }
        loader.show();
        EndPointInterface endPointInterface = ApiClient.getClient().create(EndPointInterface.class);
        String hiddenCharacter = String.valueOf((char) 160);
        String key = new NativeUtil().stringKey() + hiddenCharacter +
                mAppPreferences.get(getString(R.string.deviceId)) + hiddenCharacter +
                mAppPreferences.get(getString(R.string.user_id)) + hiddenCharacter +
                mAppPreferences.get(getString(R.string.session_id));
        String userPassword = mAppPreferences.get(getString(R.string.user_password));
        // A missing IS_INBOX extra yields true, so the inbox is requested.
        Call<ComplaintMsgListResponse> call = getIntent().getBooleanExtra("IS_INBOX", true)
                ? endPointInterface.getInbox(key, userPassword) : endPointInterface.getSendbox(key, userPassword);
        call.enqueue(new Callback<ComplaintMsgListResponse>() {
            @Override
            public void onResponse(Call<ComplaintMsgListResponse> call, Response<ComplaintMsgListResponse> response) {
                loader.dismiss();
                ComplaintMsgListResponse body = response.body();
                // Only a non-null body whose status string equals "1" counts as success; a non-2xx
                // HTTP reply has a null body in Retrofit and lands in the error branch.
                if (body != null && "1".equals(body.getRESPONSESTATUS())) {
                    noNetworkView.setVisibility(View.GONE);
                    // Clearing first makes a retry replace the earlier rows rather than append
                    // duplicates.
                    mMsgLists.clear();
                    // A null detail list leaves mMsgLists empty, so the no-data view is shown
                    // below.
                    if (body.getInboxDetail() != null) {
                        mMsgLists.addAll(body.getInboxDetail());
                    }
                    mAdapter.notifyDataSetChanged();
                    noDataView.setVisibility(mMsgLists.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    // Rows from an earlier success stay on screen; the no-data view appears only
                    // when nothing has been loaded.
                    noDataView.setVisibility(mMsgLists.isEmpty() ? View.VISIBLE : View.GONE);
                    mCustomAlertDialog.showOneBtnDialog("Error!", body != null ? body.getMessage()
                            : getString(R.string.something_error), "Ok", true);
                }
            }

            @Override
            public void onFailure(Call<ComplaintMsgListResponse> call, Throwable t) {
                loader.dismiss();
                // With rows already loaded, the views are left alone and only the dialog shows;
                // with none, the network-error view replaces the no-data view.
                if (mMsgLists.isEmpty()) {
                    noNetworkView.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                }
                mCustomAlertDialog.showOneBtnDialog("Network issue!", t.getMessage() != null ? t.getMessage()
                        : getString(R.string.internet_error_msg), "Ok", true);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        // The banner is paused before the activity's own onPause, the reverse of onResume.
        mBannerUtils.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mBannerUtils.onDestroy();
        super.onDestroy();
    }
}
