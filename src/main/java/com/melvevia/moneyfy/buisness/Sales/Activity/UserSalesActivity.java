/*
 * Lets the signed-in user enter another user's id, then loads that user's sale products ten per
 * page. The user can gather chosen items into a cart shared with the cart screen and the QR scan
 * screen. getProductApi fetches a page; pageIndex and isLoading gate paging from the scroll
 * listener, and removeLoadingRow undoes a failed page's footer and page step.
 * mSelectedProductLists and cartCount hold the cart: the adapter's add callback grows them,
 * onActivityResult replaces them with returned results, and setupCartBadges shows the count.
 * crossBtn resets everything for a new id.
 */
package com.melvevia.moneyfy.buisness.Sales.Activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Api.Object.ProductReportForPurchse;
import com.melvevia.moneyfy.buisness.Api.Response.ProductForPurchaseResponse;
import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Sales.Adapter.UserSalesAdapter;
import com.melvevia.moneyfy.buisness.Utils.AppPreferences;
import com.melvevia.moneyfy.buisness.Utils.BannerUtils;
import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CustomAlertDialog;
import com.melvevia.moneyfy.buisness.Utils.CustomLoader;
import com.melvevia.moneyfy.buisness.Utils.NativeUtil;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
* Screen for picking products to sell to a user id: it pages through the products on sale to that
* user, lets the user filter and add them to a cart or scan their QR codes, and syncs quantities
* back from the cart and scanner screens.
*/
public class UserSalesActivity extends AppCompatActivity {
    /**
     * Played by cartAnim, so it must exist before the first item can be added.
     */
    private MediaPlayer mPlayer;

    RecyclerView mRecyclerView;
    /**
     * Adapter row count including any loading footer, refreshed on every scroll.
     */
    private int totalItemCount;

    AppPreferences mAppPreferences;
    /**
     * Login id of the app's own user, used in the request key; the id typed into userIdEt is the
     * customer being sold to.
     */
    private String userId;
    /**
     * The adapter's own list; while a later page loads it ends with a null entry that the adapter
     * draws as a loader.
     */
    ArrayList<ProductReportForPurchse> mProductLists = new ArrayList<>();
    /**
     * Reassigned in onActivityResult; the add callback reads the field each time, so it always
     * adds to the current list.
     */
    ArrayList<ProductReportForPurchse> mSelectedProductLists = new ArrayList<>();
    UserSalesAdapter mAdapter;
    CustomLoader loader;
    /**
     * userScrolled is set by a touch scroll and cleared when the end is reached; isLoading stays
     * true from a page request until its reply or failure.
     */
    private boolean userScrolled = false,isLoading;
    /**
     * Sum of the selected quantities, not the number of distinct products; the badge shows this
     * number.
     */
    private int cartCount;
    /**
     * Badge view from the menu's action layout; it is null until onCreateOptionsMenu has run.
     */
    private TextView textCartsItemCount;
    CustomAlertDialog mCustomAlertDialog;
    View noDataView, noNetworkView,userIdView,userContentView;
    TextView errorMsg;
    View retryBtn;
    EditText searchEt,userIdEt;
    /**
    * Request code for the cart screen; onActivityResult only acts on results carrying this code.
    */
    private int INTENT_CART=523;
    /**
    * Request code for the QR scanner, which returns the selection under "ModifyOrder" as well.
    */
    private int INTENT_SCAN=524;
    ImageView clearIcon,crossBtn;
    TextView userIdTv,userNameTV,submitBtn;
    BannerUtils mBannerUtils;
    /**
    * Total record count reported by the server; paging stops once the loaded list reaches this
    * size.
    */
    long totalListSize;
    RelativeLayout adContainer;
    /**
    * Pages are 1-based; page 1 shows the full-screen loader, later pages use a null footer row.
    */
    int pastVisiblesItems,visibleItemCount, pageIndex=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sales);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        setTitle("User Sales");
        // Created here, before any row can be added and trigger cartAnim, which starts it.
        mPlayer = MediaPlayer.create(this, R.raw.insert);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Creates mBannerUtils, which the resume, pause and destroy callbacks rely on.
        setBanner();
        loader = new CustomLoader(this, R.style.TransparentTheme);
        mCustomAlertDialog = new CustomAlertDialog(this);
        mAppPreferences = new AppPreferences(this);
        userId= mAppPreferences.get(getString(R.string.user_id));
        userIdView=findViewById(R.id.userIdView);
        userContentView=findViewById(R.id.userContentView);
        clearIcon=findViewById(R.id.clearIcon);
        crossBtn=findViewById(R.id.crossBtn);
        userNameTV=findViewById(R.id.userNameTV);
        userIdTv=findViewById(R.id.userIdTv);
        noDataView = findViewById(R.id.noDataView);
        // Starts visible with the enter-id prompt and stays until a search succeeds.
        noDataView.setVisibility(View.VISIBLE);
        noNetworkView = findViewById(R.id.networkErrorView);
        errorMsg = findViewById(R.id.errorMsg);
        errorMsg.setText("Please enter valid User Id to get products.");
        retryBtn=findViewById(R.id.retryBtn);
        searchEt=findViewById(R.id.searchEt);
        userIdEt=findViewById(R.id.userIdEt);
        submitBtn=findViewById(R.id.submitBtn);
        // Add callback: the item is appended to the selection and its quantity is added to the
        // count, so adding 3 to a count of 2 gives 5; then the badge shakes and refreshes.
        mAdapter = new UserSalesAdapter(UserSalesActivity.this,
                mProductLists, item -> {
                mSelectedProductLists.add(item);
                cartCount =cartCount +item.getQuantity();
                cartAnim();
                setupCartBadges();
        });
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UserSalesActivity.this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a finger-driven scroll arms paging, so layout passes and programmatic
                // scrolls never trigger a page load.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                    userScrolled = true;
            }
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // These three metrics are read fresh on each scroll, so the end check below uses
                // the current layout.
                visibleItemCount = linearLayoutManager.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

                // True when the last adapter row is on screen, e.g. 10 rows, first visible at 6
                // and 4 children gives 6 + 4 = 10.
                if (userScrolled && (visibleItemCount + pastVisiblesItems) == totalItemCount) {
                    // Disarmed at once so one gesture reaching the end requests at most one page.
                    userScrolled = false;
                    // isLoading blocks a second request while one page is in flight.
                    if (mProductLists.size() < totalListSize && !isLoading && new Utility().isNetworkAvaliable(UserSalesActivity.this)) {
                        isLoading = true;
                        // A null entry acts as the loading footer row; every outcome of the
                        // request removes it again.
                        mProductLists.add(null);
                        // The inserted position is the footer's index, the last position in the
                        // list.
                        mAdapter.notifyItemInserted(mProductLists.size() - 1);
                        // Advanced before the request is sent; if that page fails,
                        // removeLoadingRow(true) steps it back, for example from 3 to 2.
                        pageIndex=pageIndex+1;
                        getProductApi(false);

                    }
                }
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids that are empty or shorter than 4 characters are rejected before any request.
                if (userIdEt.getText().toString().isEmpty()){
                    userIdEt.setError("Please enter User Id");
                    userIdEt.requestFocus();
                }
                else if (userIdEt.getText().toString().length()<4){
                    userIdEt.setError("Please enter valid User Id");
                    userIdEt.requestFocus();
                }
                else {
                    userIdEt.setError(null);
                    // A new id always restarts from page 1, and isFromClick clears the previous
                    // id's rows.
                    pageIndex=1;
                    // A page-1 request shows the full-screen loader and adds no footer.
                    getProductApi(true);
                }
            }
        });

        // Returns to id entry and drops the products, the cart selection and the badge count
        // together, so no cart from one user carries over to another.
        crossBtn.setOnClickListener(v -> {
            userContentView.setVisibility(View.GONE);
            userIdView.setVisibility(View.VISIBLE);
            userIdEt.setText("");
            userIdTv.setText("");
            userNameTV.setText("");
            mProductLists.clear();
            mSelectedProductLists.clear();
            mAdapter.notifyDataSetChanged();
            noDataView.setVisibility(View.VISIBLE);
            errorMsg.setText("Please enter valid User Id to get products.");
            cartCount=0;
            setupCartBadges();
        });

        // The scanner matches scanned product ids against the products loaded so far; loading
        // footer rows are left out of that list.
        findViewById(R.id.qrScanBtn).setOnClickListener(v -> {
            // Works on a copy, so removeAll never touches the adapter's list.
            ArrayList<ProductReportForPurchse> allProducts = new ArrayList<>(mProductLists);
            allProducts.removeAll(Collections.singleton(null));
            Intent intent = new Intent(UserSalesActivity.this, QRScanActivity.class);
            intent.putExtra("AllProductsList", allProducts);
            intent.putExtra("SelectedProductList", mSelectedProductLists);
            // The id is read from the text field, which crossBtn clears.
            intent.putExtra("SaleUserId", userIdEt.getText().toString());
            intent.putExtra("SaleUserName", userNameTV.getText().toString());
            // The scanner's result comes back to onActivityResult under INTENT_SCAN.
            startActivityForResult(intent, INTENT_SCAN);
        });

        // Retries with the current pageIndex and keeps rows already loaded.
        retryBtn.setOnClickListener(v -> getProductApi(false));

        // Clearing the text fires the watcher below, which hides this icon and restores the
        // unfiltered rows.
        clearIcon.setOnClickListener(v -> searchEt.setText(""));

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    clearIcon.setVisibility(View.GONE);
                }
                // The adapter filters its own rows; mProductLists itself is not narrowed by the
                // search text.
                mAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Requests page pageIndex of ten products for the id in userIdEt. isFromClick marks a fresh
     * search, whose first non-empty page replaces the old rows. Status 1 switches to the user
     * content view and fills rows. Any other outcome keeps the loaded rows, shows a dialog, and
     * shows the empty view only when nothing is loaded. Every outcome clears isLoading and removes
     * a pending footer.
     */
    void getProductApi(boolean isFromClick) {
        try {
            // Set before the request so the empty view reads correctly if this id yields no
            // products.
            errorMsg.setText("You don't have any products, please enter valid User Id.");
            // With a VPN connected no request is sent; only the dialog is shown.
            if (new Utility().isVpnConnected(UserSalesActivity.this)) {
                isLoading = false;
                // Undoes any footer and page step the scroll listener added, so the next scroll
                // asks for the same page again.
                removeLoadingRow(true);
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                // Only page 1 gets the full-screen loader, although the dismiss calls below run
                // for every page.
                if (pageIndex==1) {
                    loader.show();
                }
                EndPointInterface mApiInterface = ApiClient.getClient().create(EndPointInterface.class);
                // The first argument joins key, device id, user id and session id with
                // non-breaking spaces (U+00A0); page size is fixed at 10.
                mApiInterface.GetProductForUsersale(new NativeUtil().stringKey() + "\u00A0" + mAppPreferences.get(getString(R.string.deviceId)) + "\u00A0" +
                        userId + "\u00A0" +
                        mAppPreferences.get(getString(R.string.session_id)),
                        mAppPreferences.get(getString(R.string.user_password)),
                        userIdEt.getText().toString(),
                        "10", pageIndex).enqueue(new Callback<ProductForPurchaseResponse>() {
                    @Override
                    public void onResponse(Call<ProductForPurchaseResponse> call, Response<ProductForPurchaseResponse> response) {
                        if (response != null) {
                            try {
                                if (response.body() != null) {
                                    isLoading = false;
                                    ProductForPurchaseResponse mResponse = response.body();
                                    // Dismissed on every page; for later pages the loader was
                                    // never shown.
                                    loader.dismiss();
                                    // Only status 1 counts as success; any other status shows the
                                    // server's message.
                                    if (mResponse.getRESPONSESTATUS() == 1) {
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.GONE);
                                        // Refreshed on every successful page, so the paging bound
                                        // follows the server's latest count.
                                        totalListSize = mResponse.getTotalRecord();
                                        // A successful reply swaps the id entry for the user's
                                        // product view, even when the product list is empty.
                                        userIdView.setVisibility(View.GONE);
                                        userContentView.setVisibility(View.VISIBLE);
                                        // The header shows the id as it reads in the field when
                                        // the reply arrives.
                                        userIdTv.setText("User Id- " + userIdEt.getText().toString());
                                        userNameTV.setText(""+mResponse.getUsername());
                                        if (mResponse.getProductReportForPurchse() != null && mResponse.getProductReportForPurchse().size() > 0) {
                                            if (pageIndex!=1) {
                                                // Drops the null footer added by the scroll
                                                // listener; after removal, size() equals the
                                                // footer's old index.
                                                mProductLists.remove(mProductLists.size() - 1);
                                                mAdapter.notifyItemRemoved(mProductLists.size());
                                            }
                                            // On a new search the old rows go only once a
                                            // non-empty page arrives, so an empty result leaves
                                            // them shown.
                                            if (isFromClick){
                                                mProductLists.clear();
                                            }
                                            mProductLists.addAll(mResponse.getProductReportForPurchse());
                                            // A full refresh is used because a clear and an append
                                            // may both have happened.
                                            mAdapter.notifyDataSetChanged();

                                        } else {
                                            // The empty view appears only when nothing is loaded;
                                            // a later empty page keeps the rows already shown and
                                            // is asked for again by the next scroll.
                                            removeLoadingRow(true);
                                            if (mProductLists.size() == 0) {
                                                noNetworkView.setVisibility(View.GONE);
                                                noDataView.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        // Errors on later pages keep loaded rows visible and only
                                        // show the dialog.
                                        removeLoadingRow(true);
                                        if (mProductLists.size() == 0) {
                                            noNetworkView.setVisibility(View.GONE);
                                            noDataView.setVisibility(View.VISIBLE);
                                        }
                                        mCustomAlertDialog.showOneBtnDialog("Error!", mResponse.getMessage(), "Ok", true);
                                    }
                                } else {
                                    // A null body, which Retrofit gives for non-success HTTP
                                    // codes, clears paging state exactly as an error status does.
                                    isLoading = false;
                                    loader.dismiss();
                                    removeLoadingRow(true);
                                    if (mProductLists.size() == 0) {
                                        noNetworkView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.VISIBLE);
                                    }
                                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                                }
                            } catch (Exception e) {
                                // Any exception thrown while handling the reply resets the loader,
                                // paging lock and footer, so paging can resume.
                                isLoading = false;
                                loader.dismiss();
                                removeLoadingRow(true);
                                if (mProductLists.size() == 0) {
                                    noNetworkView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                                mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductForPurchaseResponse> call, Throwable t) {
                        try {
                            // Every failure clears the loader, the paging lock and the footer
                            // before choosing which message to show.
                            loader.dismiss();
                            isLoading=false;
                            removeLoadingRow(true);
                        if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                            // A host-resolution failure is treated as no connectivity and shows
                            // the network view instead of the empty view.
                            if (t.getMessage().contains("No address associated with hostname")) {
                                mCustomAlertDialog.showOneBtnDialog("Network issue!", getString(R.string.internet_error_msg), "Ok", true);
                                if (mProductLists.size() == 0) {
                                    noNetworkView.setVisibility(View.VISIBLE);
                                    noDataView.setVisibility(View.GONE);
                                }
                            } else {
                                mCustomAlertDialog.showOneBtnDialog("Error!", t.getMessage(), "Ok", true);
                                if (mProductLists.size() == 0) {
                                    noNetworkView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (mProductLists.size() == 0) {
                                noNetworkView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                            }
                            mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                        }
                    }catch (IllegalStateException e){
                        // Views are updated only when nothing is loaded, keeping earlier pages on
                        // screen.
                        if (mProductLists.size() == 0) {
                            noNetworkView.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                        }
                        mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                    }
                }

                }

                );
            }
        } catch (
                Exception e) {
            // Catches failures raised while building or sending the request so the loader and
            // isLoading are reset.
            loader.dismiss();
            // Reset here because no callback will run to clear it.
            isLoading = false;
            removeLoadingRow(true);
            if (mProductLists.size() == 0) {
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
        // With 11 entries and the footer at index 10, the footer is removed, position 10 is
        // notified, and a failed page moves pageIndex from 3 to 2.
        int last = mProductLists.size() - 1;
        // Only a trailing null is removed, so a call with no footer, such as after a page-1 error,
        // leaves the list and pageIndex unchanged.
        if (last >= 0 && mProductLists.get(last) == null) {
            mProductLists.remove(last);
            mAdapter.notifyItemRemoved(last);
            if (failed) {
                pageIndex--;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void setBanner(){
        mBannerUtils=new BannerUtils(UserSalesActivity.this);
        adContainer=findViewById(R.id.adContainer);
        mBannerUtils.NormalBanner(adContainer,null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mBannerUtils was created in onCreate through setBanner, so it is never null here.
        mBannerUtils.onResume();
    }
    @Override
    protected void onPause() {
        // Banner is paused before the activity's own pause.
        mBannerUtils.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mBannerUtils.onDestroy();

        // Releases the click sound; it is created once in onCreate.
        if (mPlayer != null) {
            mPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate menu to add items to action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cart, menu);

        // Retrieve the cart menu item. It must have an actionLayout
        // attribute.
        final MenuItem menuItem = menu.findItem(R.id.action_cart);

        // The cart item's custom action view, whose click listener below opens the cart screen.
        View actionView = MenuItemCompat.getActionView(menuItem);

            // The badge exists only after the menu is inflated, so setupCartBadges null-checks it
            // and is called here once it is available.
            textCartsItemCount = actionView.findViewById(R.id.cart_badge);

            setupCartBadges();

            actionView.setOnClickListener(view -> {
                Intent intent=new Intent(UserSalesActivity.this, CartUserSalesActivity.class);
                // The selection is sent as a Serializable extra; the cart returns its edited copy
                // under "ModifyOrder".
                intent.putExtra("Order",mSelectedProductLists);
                intent.putExtra("SaleUserId",userIdEt.getText().toString());
                intent.putExtra("SaleUserName",userNameTV.getText().toString());
                // SINGLE_TOP reuses a cart screen already at the top of the stack instead of
                // stacking another.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The cart's result comes back to onActivityResult under INTENT_CART.
                startActivityForResult(intent, INTENT_CART);

            });

        return true;
    }
    void cartAnim() {
        // The sound starts together with the badge animation below.
        mPlayer.start();
        // Horizontal shake of the badge from -7 to +7 px: 30 ms per pass, reversing, repeated 3
        // times, so 4 passes or about 120 ms.
        Animation anim = new TranslateAnimation(-7, 7, 0, 0);
        anim.setDuration(30);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(3);
        textCartsItemCount.startAnimation(anim);
    }
    /**
    * 0 hides the badge, 1 to 99 shows the number, and anything above 99 shows "99+".
    */
    void setupCartBadges() {
        if (textCartsItemCount != null) {
            if (cartCount == 0) {
                textCartsItemCount.setVisibility(View.GONE);
            } else if (cartCount > 99) {
                textCartsItemCount.setVisibility(View.VISIBLE);
                textCartsItemCount.setText("99+");
            } else {
                textCartsItemCount.setVisibility(View.VISIBLE);
                textCartsItemCount.setText("" + cartCount);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both screens return their list under "ModifyOrder", so one handler serves both.
        if (requestCode == INTENT_CART || requestCode == INTENT_SCAN) {
            // A cancel or any other result code leaves the selection, count and rows untouched.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The returned list replaces the local selection outright.
                    mSelectedProductLists = (ArrayList<ProductReportForPurchse>) data.getSerializableExtra("ModifyOrder");
                    if (mSelectedProductLists != null && mSelectedProductLists.size()>0) {
                        // The count is rebuilt from the returned quantities, not adjusted from the
                        // old value.
                        cartCount = 0;
                        HashMap<Integer, ProductReportForPurchse> selectedById = new HashMap<>();
                        for (ProductReportForPurchse mOrder : mSelectedProductLists) {
                            // Keyed by product id; if an id repeats, the later entry's quantity is
                            // the one applied to the rows, while cartCount still sums every entry.
                            selectedById.put(mOrder.getProductID(), mOrder);
                            // For example, entries with quantities 2 and 3 give a cartCount of 5.
                            cartCount=cartCount+mOrder.getQuantity();

                        }
                        // Rows whose product is no longer in the cart drop back to quantity 0 and
                        // not added, and all field errors are cleared. A loading row is skipped.
                        for (int i=0;i<mProductLists.size();i++){
                            if (mProductLists.get(i) == null) continue;
                            int id=mProductLists.get(i).getProductID();
                            // The quantity shown on a row is taken from the returned entry, so
                            // edits made on the cart or scanner screen carry over.
                            if (selectedById.containsKey(id)){
                                mProductLists.get(i).setQuantity(selectedById.get(id).getQuantity());
                                mProductLists.get(i).setAdded(true);
                                mProductLists.get(i).setErrorMsgET(null);

                            }
                            else {
                                mProductLists.get(i).setQuantity(0);
                                mProductLists.get(i).setAdded(false);
                                mProductLists.get(i).setErrorMsgET(null);
                            }
                        }
                    }
                    else {
                        // An empty or null result empties the cart: the selection is a new empty
                        // list, every loaded row resets and the badge hides.
                        mSelectedProductLists = new ArrayList<>();
                        cartCount = 0;
                        // Only rows loaded so far are reset; rows from later pages arrive with
                        // whatever state the server sends.
                        for (int i=0;i<mProductLists.size();i++){
                                if (mProductLists.get(i) == null) continue;
                                mProductLists.get(i).setQuantity(0);
                                mProductLists.get(i).setAdded(false);
                            mProductLists.get(i).setErrorMsgET(null);

                        }
                    }
                    // Shows the count just rebuilt, or hides the badge when it is 0.
                    setupCartBadges();
                    // A full refresh, since any row's quantity or added flag may have changed.
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
