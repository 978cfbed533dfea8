/*
 * Loads the products of one purchase from the server and lists them through SalesProductsAdapter,
 * with a search box that filters the adapter's rows. getProductApi is the only request path;
 * onCreate calls it once and the retry button calls it again. Its callbacks append to the shared
 * mProductLists and switch between the empty view and the network-error view. They also show a
 * dialog on any error. A banner ad is created in onCreate and then follows the activity's resume,
 * pause and destroy.
 */
package com.melvevia.moneyfy.buisness.Sales.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Api.Object.ProductReportForPurchse;
import com.melvevia.moneyfy.buisness.Api.Response.ProductForPurchaseResponse;
import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Sales.Adapter.SalesProductsAdapter;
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
 * The products of one past user sale (int extra "Purchase_Id"), with a search over them.
 */
public class SalesProductsActivity extends AppCompatActivity {
    RecyclerView mRecyclerView;
    SalesProductsAdapter mAdapter;
    /**
     * The list the adapter was built with; replies are appended to this same instance, so it must
     * not be reassigned, or the adapter would keep showing the old list.
     */
    ArrayList<ProductReportForPurchse> mProductLists=new ArrayList<>();
    CustomLoader loader;
    CustomAlertDialog mCustomAlertDialog;
    AppPreferences mAppPreferences;
    private String userId;  // user login id
    private int lastVisibleItem, totalItemCount;
    int pastVisiblesItems, visibleItemCount;
    boolean isApiCalled;
    long totalListSize;
    private boolean userScrolled;
    private boolean isLoading;
    int pageIndex=1;
    BannerUtils mBannerUtils;
    RelativeLayout adContainer;
    ImageView clearIcon;
    View noDataView, noNetworkView, retryBtn;
    EditText searchEt;
    /**
     * Purchase id taken from the intent; it is 0 when the extra is missing, and it is sent as text
     * as the request's last argument.
     */
    private int intentPurchaseId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_products);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Products");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setBanner creates mBannerUtils, which onResume, onPause and onDestroy dereference, so it
        // has to run here before any of them.
        setBanner();
        // Read before the first request at the end of onCreate, which depends on it.
        intentPurchaseId=getIntent().getIntExtra("Purchase_Id", 0);
        // Created before getProductApi runs at the end of onCreate, which shows and dismisses this
        // loader.
        loader=new CustomLoader(this, R.style.TransparentTheme);
        mCustomAlertDialog=new CustomAlertDialog(this);
        // Only the login id is read once here. The device id, session id and password are read at
        // request time, so a retry picks up their current values.
        mAppPreferences=new AppPreferences(this);
        userId = mAppPreferences.get(getString(R.string.user_id));
        clearIcon = findViewById(R.id.clearIcon);
        // The empty view and the network-error view are toggled so that at most one is visible;
        // the list itself is never hidden by this class.
        noDataView = findViewById(R.id.noDataView);
        noNetworkView = findViewById(R.id.networkErrorView);
        TextView errorMsg = findViewById(R.id.errorMsg);
        errorMsg.setText("You don't have any product.");
        retryBtn=findViewById(R.id.retryBtn);
        searchEt=findViewById(R.id.searchEt);
        // The adapter gets the empty list now and is notified later, once a reply appends rows.
        mAdapter=new SalesProductsAdapter(this, mProductLists);
        mRecyclerView=findViewById(R.id.recyclerView);
        // Marks the RecyclerView's own size as independent of how many rows the adapter holds.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLinearLayoutManager=new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Runs the same request again; it does not clear rows that earlier calls already added.
        retryBtn.setOnClickListener(v->{
            getProductApi();
        });
        clearIcon.setOnClickListener(v -> {
            // Clearing the text fires the watcher below, which hides this icon and resets the
            // filter.
            searchEt.setText("");
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while there is text to clear.
                if (s.length() > 0)
                    clearIcon.setVisibility(View.VISIBLE);
                else
                    clearIcon.setVisibility(View.GONE);

                // Filtering runs on every keystroke, including the empty text set by the clear
                // icon, which brings back the unfiltered rows.
                mAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Initial load; the retry button is the only other caller.
        getProductApi();
    }


    /**
     * Sends one UsersaleChildDetail request for intentPurchaseId and handles the reply
     * asynchronously through the callback. Status 1 with rows appends them. Status 1 with no rows,
     * any other status, a null body or an exception shows the empty view. Only a hostname lookup
     * failure shows the network-error view with its retry button.
     */
    void getProductApi()
    {
        try {
            // With a VPN active no request is made and the loader is never shown, so nothing needs
            // dismissing on this path.
            if (new Utility().isVpnConnected(this))
            {
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                loader.show();
                // A service proxy is built from ApiClient's client on every call.
                EndPointInterface apiService = ApiClient.getClient().create(EndPointInterface.class);
                // The first argument joins the native key, device id, user id and session id with
                // non-breaking spaces (U+00A0) in that fixed order, so none of these values may
                // themselves contain that character.
                Call<ProductForPurchaseResponse> call = apiService.UsersaleChildDetail(new NativeUtil().stringKey() + '\u00a0' + mAppPreferences.get(getString(R.string.deviceId)) + '\u00a0' + userId + '\u00a0' +
                                mAppPreferences.get(getString(R.string.session_id)),
                        mAppPreferences.get(getString(R.string.user_password)),
                        intentPurchaseId + "");
                // enqueue returns at once; Retrofit on Android delivers onResponse and onFailure
                // on the main thread, which is why the callbacks can touch views directly.
                call.enqueue(new Callback<ProductForPurchaseResponse>() {
                    @Override
                    public void onResponse(Call<ProductForPurchaseResponse> call, Response<ProductForPurchaseResponse> response) {
                        if (response != null) {
                            try {
                                // Retrofit gives a null body for non-success HTTP codes, so those
                                // replies take the else branch with the generic message.
                                if (response.body() != null) {
                                    isLoading = false;
                                    ProductForPurchaseResponse mResponse = response.body();
                                    loader.dismiss();
                                    // Only status 1 counts as success; any other status shows the
                                    // server's message over the empty view.
                                    if (mResponse.getRESPONSESTATUS() == 1) {
                                        // Both state views are hidden first, so an error view left
                                        // by an earlier attempt clears once a good reply arrives.
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.GONE);
                                        // A successful reply with a null or empty list is shown as
                                        // "no product", not as an error.
                                        if (mResponse.getProductReportForPurchse() != null && mResponse.getProductReportForPurchse().size() > 0) {
                                            // Results are appended to the list the adapter holds
                                            // rather than replacing it, so every successful call
                                            // adds its rows after whatever is already shown.
                                            mProductLists.addAll(mResponse.getProductReportForPurchse());
                                            // A full refresh is used because any number of rows
                                            // may have been appended.
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            noNetworkView.setVisibility(View.GONE);
                                            noDataView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.VISIBLE);
                                        // The dialog shows the server's own message text.
                                        mCustomAlertDialog.showOneBtnDialog("Error!", mResponse.getMessage(), "Ok", true);
                                    }
                                } else {
                                    // The loader is dismissed in this branch as well, because only
                                    // the non-null-body branch above dismissed it.
                                    loader.dismiss();
                                    noNetworkView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                                }
                            } catch (Exception e) {
                                // Any exception while reading the body or updating views ends
                                // here, and its message is shown in the dialog.
                                loader.dismiss();
                                noNetworkView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductForPurchaseResponse> call, Throwable t) {
                        try{
                            // Dismissed first, so the loader never stays up behind the dialog.
                            loader.dismiss();
                            // A null or empty message falls through to the generic error text.
                            if(t.getMessage()!=null && !t.getMessage().isEmpty()) {
                                // A failed hostname lookup is told apart from other failures only
                                // by this text in the message; it alone shows the network error
                                // view with its retry button instead of the empty view.
                                if (t.getMessage().contains("No address associated with hostname")) {
                                    mCustomAlertDialog.showOneBtnDialog("Network issue!", SalesProductsActivity.this.getString(R.string.internet_error_msg), "Ok", true);
                                    noNetworkView.setVisibility(View.VISIBLE);
                                    noDataView.setVisibility(View.GONE);
                                } else {
                                    mCustomAlertDialog.showOneBtnDialog("Error!", t.getMessage(), "Ok", true);
                                    noNetworkView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                            }
                            else
                            {
                                noNetworkView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                            }
                        }
                        catch(IllegalStateException e){
                            // Only an IllegalStateException from the handling above is caught; it
                            // falls back to the empty view and shows its message.
                            noNetworkView.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                        }
                    }
                });

            }
        } catch (Exception e) {
            // Covers errors thrown while building or enqueuing the request, before any callback
            // runs.
            loader.dismiss();
            // Falls back to the empty view, since nothing was loaded by this attempt.
            noNetworkView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    void setBanner() {
        mBannerUtils = new BannerUtils(this);
        adContainer = findViewById(R.id.adContainer);
        // Fills adContainer with a banner; the second argument is passed as null.
        mBannerUtils.NormalBanner(adContainer, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mBannerUtils was created in onCreate through setBanner, so it is never null here.
        mBannerUtils.onResume();
    }

    @Override
    protected void onPause() {
        // The banner is paused before the activity and destroyed before it, mirroring onResume,
        // where it resumes only after the activity has.
        mBannerUtils.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mBannerUtils.onDestroy();
        super.onDestroy();
    }
}
