/*
 * Runs the main dashboard screen. Views are first filled from values cached in AppPreferences.
 * Asynchronous Retrofit calls for the popup, news, balance, notifications and four sales charts
 * then replace them, and for news, balance and notifications they also refresh that cache.
 * Navigation goes through two numbered switchboards, one for drawer sub-items and one for the
 * category strip; several targets need a positive password dialog and some also play a rewarded
 * video. Notification read state is kept as JSON in preferences and mirrored in
 * storedNotificationList, so a fresh server list inherits it by id and the toolbar badge counts
 * unread items.
 */
package com.melvevia.moneyfy.buisness.Dashboard.Activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.google.gson.Gson;
import com.melvevia.moneyfy.buisness.Api.Object.ChartData;
import com.melvevia.moneyfy.buisness.Api.Object.NotificationList;
import com.melvevia.moneyfy.buisness.Api.Response.ChartDataResponse;
import com.melvevia.moneyfy.buisness.Api.Response.DashboardPopupResponse;
import com.melvevia.moneyfy.buisness.Api.Response.NewsResponse;
import com.melvevia.moneyfy.buisness.Api.Response.NotificationListResponse;
import com.melvevia.moneyfy.buisness.Api.Response.UserBalanceResponse;
import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;
import com.melvevia.moneyfy.buisness.Dashboard.Adapter.DrawerListAdapter;
import com.melvevia.moneyfy.buisness.Dashboard.Adapter.HomeCategoryListAdapter;
import com.melvevia.moneyfy.buisness.Dashboard.Model.DrawerListData;
import com.melvevia.moneyfy.buisness.Dashboard.Model.HomeCategoryList;
import com.melvevia.moneyfy.buisness.HelpCenter.Activity.ComposeComplaintActivity;
import com.melvevia.moneyfy.buisness.HelpCenter.Activity.MsgListActivity;
import com.melvevia.moneyfy.buisness.Notifications.Activity.NotificationDetailActivity;
import com.melvevia.moneyfy.buisness.Notifications.Fragment.NotificationFragment;
import com.melvevia.moneyfy.buisness.Purchase.Activity.ProductForPurchaseActivity;
import com.melvevia.moneyfy.buisness.Purchase.Activity.PurchaseActivity;
import com.melvevia.moneyfy.buisness.Purchase.Activity.PurchaseReportActivity;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Reports.Activity.AccountLedgerActivity;
import com.melvevia.moneyfy.buisness.Reports.Activity.AllIncomeActivity;
import com.melvevia.moneyfy.buisness.Sales.Activity.SalesReportActivity;
import com.melvevia.moneyfy.buisness.Sales.Activity.UserSalesActivity;
import com.melvevia.moneyfy.buisness.Stocks.Activity.StockActivity;
import com.melvevia.moneyfy.buisness.Stocks.Activity.StockTransferReportActivity;
import com.melvevia.moneyfy.buisness.Stocks.Activity.StocksTransferActivity;
import com.melvevia.moneyfy.buisness.Task.Activity.EarnExtraActivity;
import com.melvevia.moneyfy.buisness.Task.Activity.MandatoryAppActivity;
import com.melvevia.moneyfy.buisness.Task.Activity.RoyalityLevekWiseActivity;
import com.melvevia.moneyfy.buisness.UserData.Activity.AddBankDetailActivity;
import com.melvevia.moneyfy.buisness.UserData.Activity.AddPanCardDetailActivity;
import com.melvevia.moneyfy.buisness.UserData.Activity.ChangePasswordActivity;
import com.melvevia.moneyfy.buisness.UserData.Activity.ChangeTransactionPasswordActivity;
import com.melvevia.moneyfy.buisness.UserData.Activity.UpdateProfileActivity;
import com.melvevia.moneyfy.buisness.Utils.AppPreferences;
import com.melvevia.moneyfy.buisness.Utils.BannerUtils;
import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CallBacks.AbstractDialogCallBack;
import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CustomAlertDialog;
import com.melvevia.moneyfy.buisness.Utils.CustomLoader;
import com.melvevia.moneyfy.buisness.Utils.MyApplication;
import com.melvevia.moneyfy.buisness.Utils.NativeUtil;
import com.melvevia.moneyfy.buisness.Utils.RewardedVideoUtils;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every API method below first asks Utility.isVpnConnected and shows a dialog instead of calling
 * when it is true. Otherwise it builds the same header and enqueues the call. Retrofit delivers
 * enqueue callbacks on the Android main thread, so the fields written by those callbacks are only
 * touched there.
 */
public class DashboardActivity extends AppCompatActivity {
    CustomLoader loader;
    AppPreferences mAppPreferences;
    RecyclerView mDrawerRecyclerView;
    DrawerListAdapter mDrawerListAdapter;
    RecyclerView horizontalRecyclerView;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private TextView bvBalance;
    private TextView dpBalance;
    private TextView textNotificationItemCount;
    /**
     * Count behind the toolbar badge. notificationApi and setNotificationCount(false) recompute it
     * from a full list. setNotificationCount(true) lowers it by one but never below zero.
     */
    private int notificationUnReadCount;
    View profileView, supportView;
    private AlertDialog alertDialogDashboard;
    AppCompatImageView userIcon;
    private AppCompatTextView userNameTv, userMobileTv, userEmailTv, noticeTextTv, userIdTv,
            userRoleTv, mainWalletTv, payoutWalletTv, commissionWalletTv, todayPurchaseTv,
            todaySaleTv, todayTransferTv;

    View mainWalletCard, payoutWalletCard, commissionWalletCardView;
    /**
     * Read once in onCreate and then reused in every request header and in the user panel. A later
     * change to the stored id is not seen until the activity is created again.
     */
    String userId;
    BannerUtils mBannerUtils;
    private Utility mUtility;
    private RewardedVideoUtils mRewarderVideoUtils;
    CustomAlertDialog mCustomAlertDialog;
    /**
     * In-memory copy of the last known notifications with their read flags. notificationApi copies
     * these flags onto matching ids of a newly fetched list, so read marks survive a refresh only
     * if this list was filled first by setNotificationCount(false) or setNotificationData.
     */
    List<NotificationList> storedNotificationList = new ArrayList<>();
    /**
     * Guard used by showVideoAds. It is true from the moment an ad request starts until the
     * callback reports complete, error or close, so taps in that time start no second ad.
     */
    private boolean isVideoAdsPlaying;

    View homeView, userDetailView, previousMonthChartView, weekWiseChartView,
            monthWiseChartView, lastSevenDaysChartView;

    BarChart previousMonthChart, weekWiseChart, lastSevenDaysChart, monthWiseChart;

    RelativeLayout adContainer1, adContainer2, adContainer3, adContainer4, adContainer5, adContainer6;
    CardView adCardView1, adCardView2, adCardView3, adCardView4, adCardView5, adCardView6;

    /**
     * Passes false, so no loader is shown and no fragment is opened; a broadcast only refreshes
     * the saved list and the badge.
     */
    private final BroadcastReceiver mNotificationReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            notificationApi(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Helpers and preferences are built before findViews and the API calls, because every
        // later step reads mAppPreferences, loader or mCustomAlertDialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        mUtility = new Utility();
        mRewarderVideoUtils = new RewardedVideoUtils(this);
        mBannerUtils = new BannerUtils(this);
        loader = new CustomLoader(this, R.style.TransparentTheme);
        mCustomAlertDialog = new CustomAlertDialog(this);
        mAppPreferences = new AppPreferences(this);
        userId = mAppPreferences.get(getString(R.string.user_id));

        findViews();
        initView();
        getDashboardPopupApi();
        getNewsApi();
        getBalanceApi();
        setAds();
        // If a saved list exists and no refresh is flagged, fetching is deferred: the flag is set
        // so the next tap on the notification icon fetches first. If nothing is saved, or a
        // refresh was already flagged, the list is fetched now without a loader.
        if (!mAppPreferences.getBoolean(getString(R.string.notification_update_require)) &&
                !TextUtils.isEmpty(mAppPreferences.get(getString(R.string.notification_data)))) {
            mAppPreferences.setBoolean(getString(R.string.notification_update_require), true);
        } else {
            notificationApi(false);
        }
        // Reload the notification list whenever a "notification_detect" broadcast arrives.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mNotificationReciver, new IntentFilter("notification_detect"));

        // Each chart call shows the shared loader and hides it on its own response. A chart
        // container is revealed only when data arrives; setCartData hides it when the data is
        // empty.
        GetLastSevenDaysWiseChart(lastSevenDaysChartView, lastSevenDaysChart);
        GetTotalSaleMonthWiseChart(monthWiseChartView, monthWiseChart);
        GetWeekWiseChart(weekWiseChartView, weekWiseChart);
        GetMonthAnalysisChart(previousMonthChartView, previousMonthChart);

    }

    /**
     * Binds every view field. It must run before initView and before any API callback, since those
     * write into these fields without null checks.
     */
    void findViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Dashboard");
        TextView version = findViewById(R.id.version);
        version.setText("V 2.5");
        homeView = findViewById(R.id.HomeView);
        bvBalance = findViewById(R.id.bvBalance);
        dpBalance = findViewById(R.id.dpBalance);
        profileView = findViewById(R.id.ProfileView);
        supportView = findViewById(R.id.SupportView);
        userDetailView = findViewById(R.id.userDetailView);
        mDrawerRecyclerView = findViewById(R.id.recyclerView);
        horizontalRecyclerView = findViewById(R.id.horizontalRecyclerView);
        userIcon = findViewById(R.id.userIcon);
        mainWalletCard = findViewById(R.id.mainWalletCard);
        payoutWalletCard = findViewById(R.id.payoutWalletCard);
        commissionWalletCardView = findViewById(R.id.commissionWalletCardView);
        userNameTv = findViewById(R.id.userName);
        userMobileTv = findViewById(R.id.userMobile);
        userEmailTv = findViewById(R.id.userEmail);
        userIdTv = findViewById(R.id.userId);
        userRoleTv = findViewById(R.id.userRole);
        mainWalletTv = findViewById(R.id.mainWallet);
        commissionWalletTv = findViewById(R.id.commissionWallet);
        payoutWalletTv = findViewById(R.id.payoutWallet);
        todayPurchaseTv = findViewById(R.id.todayPurchase);
        todaySaleTv = findViewById(R.id.todaySale);
        todayTransferTv = findViewById(R.id.todayTransfer);
        previousMonthChartView = findViewById(R.id.previousMonthChartView);
        weekWiseChartView = findViewById(R.id.weekWiseChartView);
        monthWiseChartView = findViewById(R.id.monthWiseChartView);
        lastSevenDaysChartView = findViewById(R.id.lastSevenDaysChartView);
        previousMonthChart = findViewById(R.id.previousMonthChart);
        weekWiseChart = findViewById(R.id.weekWiseChart);
        lastSevenDaysChart = findViewById(R.id.lastSevenDaysChart);
        monthWiseChart = findViewById(R.id.monthWiseChart);
        noticeTextTv = findViewById(R.id.noticeText);
        // A single-line marquee TextView scrolls only while selected, so the notice text needs
        // this call to move.
        noticeTextTv.setSelected(true);


        adCardView1 = findViewById(R.id.adCard1);
        adCardView2 = findViewById(R.id.adCard2);
        adCardView3 = findViewById(R.id.adCard3);
        adCardView4 = findViewById(R.id.adCard4);
        adCardView5 = findViewById(R.id.adCard5);
        adCardView6 = findViewById(R.id.adCard6);

        adContainer1 = findViewById(R.id.adContainer1);
        adContainer2 = findViewById(R.id.adContainer2);
        adContainer3 = findViewById(R.id.adContainer3);
        adContainer4 = findViewById(R.id.adContainer4);
        adContainer5 = findViewById(R.id.adContainer5);
        adContainer6 = findViewById(R.id.adContainer6);

    }

    /**
     * Only ad slots one and two are filled here. Slots three to six are filled by the chart
     * callbacks once their data arrives.
     */
    void setAds() {
        mBannerUtils.RandomSmallBanner(adContainer1, adCardView1);
        mBannerUtils.RandomSmallBanner(adContainer2, adCardView2);
    }

    /**
     * Wires the drawer, the category strip and all click handlers. It reads fields set in
     * findViews, which is why findViews runs first in onCreate.
     */
    void initView() {
        mDrawerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDrawerListAdapter = new DrawerListAdapter(this, new DrawerListData().getDrawerListItem());
        mDrawerRecyclerView.setAdapter(mDrawerListAdapter);

        // Drawer layout

        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle is subclassed only so that any expanded drawer group collapses when the
        // drawer closes. The drawer then reopens with every group folded.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                mDrawerListAdapter.collapseList();
            }
        };
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // Shows the saved notice at once; getNewsApi later overwrites it with the server text.
        setNewsData();

        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        HomeCategoryListAdapter homeCategoryListAdapter = new HomeCategoryListAdapter(this, setHorizontalListData(), R.layout.adapter_home_top_category_list);
        horizontalRecyclerView.setAdapter(homeCategoryListAdapter);

        // Only the child position is forwarded, while group position and title are dropped. The
        // screen chosen therefore depends solely on that number.
        mDrawerListAdapter.setOnSubListItemClickListener((groupPosition, childPosition, title, childView) -> {
            openActivityFromDrawer(childPosition);
        });

        homeCategoryListAdapter.setOnItemClickListener((index, position, itemView) -> {
            openActivityFromHorizontalCategory(position);
        });



        userDetailView.setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            startActivity(new Intent(this, UserDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        });

        // open ledger

        mainWalletCard.setOnClickListener(v -> {
            // Reuses the drawer branch for position 28, which opens the account ledger, plays a
            // video ad and closes the drawer.
            openActivityFromDrawer(28);
        });

        // Sends Type 1 to the ledger screen. The main wallet card and drawer positions 13 and 28
        // open the same screen without this extra.
        payoutWalletCard.setOnClickListener(v -> {
            startActivity(new Intent(this, AccountLedgerActivity.class).putExtra("Type", 1)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            showVideoAds();
        });

        commissionWalletCardView.setOnClickListener(v -> {
            startActivity(new Intent(this, AllIncomeActivity.class).putExtra("Title", "Franchise Commission")
                    .putExtra("Type", "FSC").setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            showVideoAds();
        });

        // Opens the same screen as the drawer's user header but adds FromBottom true, which the
        // header launch does not send.
        profileView.setOnClickListener(v -> {
            startActivity(new Intent(this, UserDetailActivity.class).putExtra("FromBottom", true)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

        });

        supportView.setOnClickListener(v -> {
            startActivity(new Intent(this, SupportActivity.class).putExtra("FromBottom", true)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

        });

        findViewById(R.id.productsView).setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            startActivity(new Intent(this, ProductForPurchaseActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        });

    }

    /**
     * Opens a web page in a custom tab with the app's primary colour on its toolbar. setPackage
     * pins the intent to one browser package instead of letting the system choose.
     */
    private void openGamePortal() {

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(this, Uri.parse("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID"));
    }

    /**
     * Reads the last saved NewsResponse JSON. Gson returns null for a null string, so on a first
     * launch nothing is shown until getNewsApi succeeds.
     */
    void setNewsData() {
        NewsResponse newsResponse = new Gson().fromJson(mAppPreferences.get(getString(R.string.news_response)), NewsResponse.class);
        if (newsResponse != null && newsResponse.getNews() != null) {
            noticeTextTv.setText(newsResponse.getNews());
        }
    }

    /**
     * Called from onResume, so the panel picks up profile values saved by other screens each time
     * the dashboard comes back to the front.
     */
    void setUserData() {

        userIdTv.setText(userId);
        userRoleTv.setText(mAppPreferences.get(getString(R.string.user_role)));
        userNameTv.setText(mAppPreferences.get(getString(R.string.user_name)));
        userEmailTv.setText(mAppPreferences.get(getString(R.string.user_email)));
        userMobileTv.setText(mAppPreferences.get(getString(R.string.user_mobile)));

        // The icon loads only when the stored value contains "http". Any other value, including
        // none, hides the view rather than leaving an old picture in it.
        if (mAppPreferences.get(getString(R.string.user_icon)) != null &&
                mAppPreferences.get(getString(R.string.user_icon)).contains("http")) {
            userIcon.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(mAppPreferences.get(getString(R.string.user_icon)))
                    .apply(MyApplication.optionsCircleUserImage)
                    .into(userIcon);
        } else {
            userIcon.setVisibility(View.GONE);
        }
    }

    /**
     * A null argument means "show the cache". onResume calls it that way so saved totals appear at
     * once, and getBalanceApi calls it with the fresh response after saving the same fields.
     */
    void setWalletData(UserBalanceResponse balanceResponse) {
        if (balanceResponse != null) {
            mainWalletTv.setText(getString(R.string.rupees) + " " + balanceResponse.getMainwallet());
            payoutWalletTv.setText(getString(R.string.rupees) + " " + balanceResponse.getDmrwallet());
            commissionWalletTv.setText(getString(R.string.rupees) + " " + balanceResponse.getTotalIncome());
            todayPurchaseTv.setText(getString(R.string.rupees) + " " + balanceResponse.getTodayPurchase());
            todaySaleTv.setText(getString(R.string.rupees) + " " + balanceResponse.getTodaySale());
            todayTransferTv.setText(getString(R.string.rupees) + " " + balanceResponse.getTodayTransafer());
        } else {
            // Each value is shown after the rupee string and one space; for example, a cached main
            // wallet of 1250.50 becomes that symbol followed by " 1250.50".
            mainWalletTv.setText(getString(R.string.rupees) + " " + mAppPreferences.get(getString(R.string.user_main_wallet)));
            payoutWalletTv.setText(getString(R.string.rupees) + " " + mAppPreferences.get(getString(R.string.user_dmr_wallet)));
            commissionWalletTv.setText(getString(R.string.rupees) + " " + mAppPreferences.get(getString(R.string.user_total_income)));
            todayPurchaseTv.setText(getString(R.string.rupees) + " " + mAppPreferences.get(getString(R.string.today_purchase)));
            todaySaleTv.setText(getString(R.string.rupees) + " " + mAppPreferences.get(getString(R.string.today_sale)));
            todayTransferTv.setText(getString(R.string.rupees) + " " + mAppPreferences.get(getString(R.string.today_transfer)));
        }

    }

    /**
     * Ids 1 to 6 are the numbers that openActivityFromHorizontalCategory tests, so renumbering or
     * reordering items here has to be matched there.
     */
    ArrayList<HomeCategoryList> setHorizontalListData() {
        ArrayList<HomeCategoryList> homeTopCategoryLists = new ArrayList<>();

        homeTopCategoryLists.add(new HomeCategoryList(1, R.drawable.ic_user_sales,
                "User Sales"));
        homeTopCategoryLists.add(new HomeCategoryList(2, R.drawable.ic_purchase,
                "Purchase"));
        homeTopCategoryLists.add(new HomeCategoryList(3, R.drawable.ic_my_stock,
                "My Stock"));
        homeTopCategoryLists.add(new HomeCategoryList(4, R.drawable.ic_product,
                "Product"));
        homeTopCategoryLists.add(new HomeCategoryList(5, R.drawable.ic_user_sales_report,
                "User Sales\nReport"));
        homeTopCategoryLists.add(new HomeCategoryList(6, R.drawable.ic_purchase_report,
                "Purchase\nReport"));
        return homeTopCategoryLists;
    }

    /**
     * User sales, purchase and both report screens open only from onPositiveClick of the password
     * dialog, while stock and products open directly. The two report screens also play a video ad
     * once opened.
     */
    void openActivityFromHorizontalCategory(int position) {

        if (position == 1) {
            mCustomAlertDialog.openPasswordDialog(false, true, true, mAppPreferences,
                    mCustomAlertDialog, loader, new AbstractDialogCallBack() {
                        @Override
                        public void onPositiveClick(String enteredPassword) {
                            startActivity(new Intent(DashboardActivity.this, UserSalesActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        }
                    });
        } else if (position == 2) {
            mCustomAlertDialog.openPasswordDialog(false, true, true, mAppPreferences,
                    mCustomAlertDialog, loader, new AbstractDialogCallBack() {
                        @Override
                        public void onPositiveClick(String enteredPassword) {
                            startActivity(new Intent(DashboardActivity.this, PurchaseActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        }
                    });


        } else if (position == 3) {
            startActivity(new Intent(DashboardActivity.this, StockActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (position == 4) {
            startActivity(new Intent(DashboardActivity.this, ProductForPurchaseActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

        } else if (position == 5) {
            mCustomAlertDialog.openPasswordDialog(false, true, true, mAppPreferences,
                    mCustomAlertDialog, loader, new AbstractDialogCallBack() {
                        @Override
                        public void onPositiveClick(String enteredPassword) {
                            startActivity(new Intent(DashboardActivity.this, SalesReportActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            showVideoAds();
                        }
                    });

        } else if (position == 6) {
            mCustomAlertDialog.openPasswordDialog(false, true, true, mAppPreferences,
                    mCustomAlertDialog, loader, new AbstractDialogCallBack() {
                        @Override
                        public void onPositiveClick(String enteredPassword) {
                            startActivity(new Intent(DashboardActivity.this, PurchaseReportActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            showVideoAds();
                        }
                    });
        } else if (position == 7) {
            Toast.makeText(this, "Coming Soon", Toast.LENGTH_SHORT).show();
        }

    }


    void openActivityFromDrawer(int position) {

        // The numbers come from the drawer adapter's child positions and have gaps. A number with
        // no branch starts nothing, but the drawer is still closed at the end.
        if (position == 1) {
            startActivity(new Intent(DashboardActivity.this, UpdateProfileActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (position == 2) {
            // The entered password is not read here. The bank-details screen opens only once the
            // dialog calls onPositiveClick.
            mCustomAlertDialog.openPasswordDialog(false, true, true, mAppPreferences,
                    mCustomAlertDialog, loader, new AbstractDialogCallBack() {
                        @Override
                        public void onPositiveClick(String enteredPassword) {
                            startActivity(new Intent(DashboardActivity.this, AddBankDetailActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        }
                    });

        } else if (position == 3) {
            startActivity(new Intent(DashboardActivity.this, AddPanCardDetailActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (position == 4) {
            startActivity(new Intent(DashboardActivity.this, ChangePasswordActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (position == 5) {
            mCustomAlertDialog.openPasswordDialog(false, true, true, mAppPreferences,
                    mCustomAlertDialog, loader, new AbstractDialogCallBack() {
                        @Override
                        public void onPositiveClick(String enteredPassword) {
                            startActivity(new Intent(DashboardActivity.this, ChangeTransactionPasswordActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        }
                    });
        } else if (position == 6) {
            mCustomAlertDialog.openPasswordDialog(false, true, true, mAppPreferences,
                    mCustomAlertDialog, loader, new AbstractDialogCallBack() {
                        @Override
                        public void onPositiveClick(String enteredPassword) {
                            startActivity(new Intent(DashboardActivity.this, UserSalesActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        }
                    });
        } else if (position == 7) {
            mCustomAlertDialog.openPasswordDialog(false, true, true, mAppPreferences,
                    mCustomAlertDialog, loader, new AbstractDialogCallBack() {
                        @Override
                        public void onPositiveClick(String enteredPassword) {
                            startActivity(new Intent(DashboardActivity.this, SalesReportActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            showVideoAds();
                        }
                    });
        } else if (position == 8) {
            startActivity(new Intent(DashboardActivity.this, StockActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (position == 9) {
        } else if (position == 10) {
            mCustomAlertDialog.openPasswordDialog(false, true, true, mAppPreferences,
                    mCustomAlertDialog, loader, new AbstractDialogCallBack() {
                        @Override
                        public void onPositiveClick(String enteredPassword) {
                            startActivity(new Intent(DashboardActivity.this, PurchaseActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        }
                    });
        } else if (position == 11) {
            mCustomAlertDialog.openPasswordDialog(false, true, true, mAppPreferences,
                    mCustomAlertDialog, loader, new AbstractDialogCallBack() {
                        @Override
                        public void onPositiveClick(String enteredPassword) {
                            startActivity(new Intent(DashboardActivity.this, PurchaseReportActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            showVideoAds();
                        }
                    });
        } else if (position == 12) {

            startActivity(new Intent(this, AllIncomeActivity.class).putExtra("Title", "Franchise Commission")
                    .putExtra("Type", "FSC").setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            showVideoAds();
        } else if (position == 13) {
            // Positions 13 and 28 open the same ledger without the Type extra that the payout card
            // sends.
            startActivity(new Intent(this, AccountLedgerActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            showVideoAds();
        } else if (position == 19) {
            mCustomAlertDialog.openPasswordDialog(false, true, true, mAppPreferences,
                    mCustomAlertDialog, loader, new AbstractDialogCallBack() {
                        @Override
                        public void onPositiveClick(String enteredPassword) {
                            startActivity(new Intent(DashboardActivity.this, StocksTransferActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        }
                    });
        } else if (position == 20) {
            mCustomAlertDialog.openPasswordDialog(false, true, true, mAppPreferences,
                    mCustomAlertDialog, loader, new AbstractDialogCallBack() {
                        @Override
                        public void onPositiveClick(String enteredPassword) {
                            startActivity(new Intent(DashboardActivity.this, StockTransferReportActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            showVideoAds();
                        }
                    });
        } else if (position == 28) {
            startActivity(new Intent(this, AccountLedgerActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            showVideoAds();
        } else if (position == 29) {
            startActivity(new Intent(this, RoyalityLevekWiseActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            showVideoAds();
        } else if (position == 33) {
            startActivity(new Intent(DashboardActivity.this, AddPanCardDetailActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (position == 40) {
            startActivity(new Intent(DashboardActivity.this, EarnExtraActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (position == 41) {
            startActivity(new Intent(DashboardActivity.this, MandatoryAppActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (position == 48) {
            startActivity(new Intent(DashboardActivity.this, ComposeComplaintActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (position == 49) {
            // Inbox and outbox share one screen and are told apart only by the IS_INBOX flag and
            // the title.
            startActivity(new Intent(DashboardActivity.this, MsgListActivity.class)
                    .putExtra("Title", "Inbox")
                    .putExtra("IS_INBOX", true)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (position == 50) {
            startActivity(new Intent(DashboardActivity.this, MsgListActivity.class)
                    .putExtra("Title", "Outbox")
                    .putExtra("IS_INBOX", false)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }

        // Runs for every position, including those waiting on a password dialog, so the drawer
        // closes before that dialog is answered.
        drawerLayout.closeDrawers();

    }

    /**
     * Slides and shrinks the content while the drawer opens. It adds a second toggle without a
     * toolbar to the given layout, so it has an effect only once called with that layout.
     */
    void setDrawerAnimation(DrawerLayout drawerLayout) {

        final View mainContaint = findViewById(R.id.mainContaint);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Example: a 300 px drawer half open (offset 0.5) moves the content 150 px right
                // and scales it to 1 − 0.5/6 ≈ 0.917. Fully open, it moves 300 px and scales to
                // 5/6 ≈ 0.833.
                float slideX = drawerView.getWidth() * slideOffset;

                mainContaint.setTranslationX(slideX);
                mainContaint.setScaleX(1 - (slideOffset / 6));
                mainContaint.setScaleY(1 - (slideOffset / 6));
            }
        };
        // A transparent scrim and zero elevation keep the shrunken content visible beside the
        // drawer instead of dimmed beneath it.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        drawerLayout.setDrawerElevation(0f);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);


    }

    /**
     * Back first closes an open start drawer and leaves the activity only when the drawer is
     * already shut. The layout is looked up again here rather than read from the field.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else super.onBackPressed();
    }

    /**
     * Ad helpers resume first, then the panels are refreshed. onResume also runs right after
     * onCreate, so the wallet views show cached values until getBalanceApi's response replaces
     * them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mBannerUtils != null) {
            mBannerUtils.onResume();
        }
        if (mRewarderVideoUtils != null) {
            mRewarderVideoUtils.onResume();
        }
        setUserData();
        setWalletData(null);
    }

    /**
     * Fetches the scrolling notice. On status "1" the whole response is saved as JSON for
     * setNewsData and the text is shown. Any other status, a null body or a failure leaves the
     * saved notice in place, and exceptions are swallowed.
     */
    void getNewsApi() {
        try {
            if (mUtility.isVpnConnected(this)) {
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                loader.show();
                EndPointInterface endPointInterface = ApiClient.getClient()
                        .create(EndPointInterface.class);

                // The header joins four parts with a no-break space (U+00A0): the key from
                // NativeUtil, the device id, the user id and the session id. Every request method
                // here builds it the same way, so a change to its layout has to be repeated in
                // each of them.
                String headerData = new NativeUtil().stringKey() + String.valueOf('\u00A0') +
                        mAppPreferences.get(getString(R.string.deviceId)) + String.valueOf('\u00A0') +
                        userId + String.valueOf('\u00A0') + mAppPreferences.get(getString(R.string.session_id));

                Call<NewsResponse> call = endPointInterface.GetNews(headerData,
                        mAppPreferences.get(getString(R.string.user_password)));
                call.enqueue(new Callback<NewsResponse>() {

                    @Override
                    public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                        try {
                            if (response != null) {
                                if (response.body() != null) {
                                    NewsResponse newsResponse = response.body();
                                    // A null status throws here and lands in the empty catch, so
                                    // the notice simply stays as it was.
                                    if (newsResponse.getStatus().equalsIgnoreCase("1")) {

                                        mAppPreferences.set(getString(R.string.news_response), new Gson().toJson(newsResponse));
                                        noticeTextTv.setText(newsResponse.getNews());
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<NewsResponse> call, Throwable t) {
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the text with URL encoding undone; for example, "Hello+World%21" becomes "Hello
     * World!". A null input gives an empty string.
     */
    String getAdgebraText(String text) {
        if (text != null) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run. It only turns plus signs into spaces and leaves percent escapes
                // as they are.
                return text.replaceAll("[+]", " ");
            }
        } else {
            return "";
        }
    }

    /**
     * Fetches all wallet and account figures. On status "1" it saves every field in AppPreferences
     * and then shows the dashboard subset. The literal "2.5" sent as the last argument equals the
     * label set in findViews, and the server's getVersion answer decides whether the update dialog
     * appears.
     */
    void getBalanceApi() {
        try {
            if (mUtility.isVpnConnected(this)) {
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                loader.show();
                EndPointInterface endPointInterface = ApiClient.getClient()
                        .create(EndPointInterface.class);

                String headerData = new NativeUtil().stringKey() + String.valueOf('\u00A0') +
                        mAppPreferences.get(getString(R.string.deviceId)) + String.valueOf('\u00A0') +
                        userId + String.valueOf('\u00A0') + mAppPreferences.get(getString(R.string.session_id));

                Call<UserBalanceResponse> call = endPointInterface.GetUserBalance(headerData,
                        mAppPreferences.get(getString(R.string.user_password)), "2.5");
                call.enqueue(new Callback<UserBalanceResponse>() {

                    @Override
                    public void onResponse(Call<UserBalanceResponse> call, Response<UserBalanceResponse> response) {
                        if (response != null) {
                            try {
                                if (response.body() != null) {
                                    UserBalanceResponse balanceResponse = response.body();
                                    // The loader is hidden as soon as a body exists, before the
                                    // status is checked, so both the success path and the
                                    // server-error path end with it hidden.
                                    loader.dismiss();
                                    if (balanceResponse.getStatus().equalsIgnoreCase("1")) {
                                        mAppPreferences.set(getString(R.string.user_main_wallet), balanceResponse.getMainwallet());
                                        mAppPreferences.set(getString(R.string.user_task_wallet), balanceResponse.getTaskwallet());
                                        mAppPreferences.set(getString(R.string.user_dmr_wallet), balanceResponse.getDmrwallet());
                                        mAppPreferences.set(getString(R.string.user_retopup_wallet), balanceResponse.getRetopupwallet());
                                        mAppPreferences.set(getString(R.string.user_retopup_action_status), balanceResponse.getRetopupstatus());
                                        mAppPreferences.set(getString(R.string.user_travel_wallet), balanceResponse.getTravelfund());
                                        mAppPreferences.set(getString(R.string.user_moneyfy_wallet), balanceResponse.getMoneyfywallet());
                                        mAppPreferences.set(getString(R.string.user_epin_wallet), balanceResponse.getEpinwallet());
                                        mAppPreferences.set(getString(R.string.today_purchase), balanceResponse.getTodayPurchase());
                                        mAppPreferences.set(getString(R.string.today_sale), balanceResponse.getTodaySale());
                                        mAppPreferences.set(getString(R.string.today_transfer), balanceResponse.getTodayTransafer());
                                        mAppPreferences.set(getString(R.string.user_active_status), balanceResponse.getActiveStatus());
                                        mAppPreferences.set(getString(R.string.user_total_gaurented_fund), balanceResponse.getTotalGurantedFund());
                                        mAppPreferences.set(getString(R.string.user_total_income), balanceResponse.getTotalIncome());
                                        mAppPreferences.set(getString(R.string.user_recharge_commission), balanceResponse.getRechargecommission());
                                        mAppPreferences.set(getString(R.string.user_shopping_commission), balanceResponse.getShopcommission());
                                        mAppPreferences.set(getString(R.string.user_task_commision), balanceResponse.getTaskcommission());
                                        mAppPreferences.set(getString(R.string.user_my_pool_level), balanceResponse.getMyLevel());
                                        mAppPreferences.set(getString(R.string.user_current_pool_level), balanceResponse.getCurrentLevel());
                                        mAppPreferences.set(getString(R.string.user_refferal_link_left), balanceResponse.getLeftRefrrallink());
                                        mAppPreferences.set(getString(R.string.user_refferal_link_right), balanceResponse.getRightRefrrallink());
                                        mAppPreferences.set(getString(R.string.user_is_task_eligible), balanceResponse.getIstask());
                                        mAppPreferences.set(getString(R.string.user_mobile_verified), balanceResponse.getIsmobileVerify());
                                        mAppPreferences.set(getString(R.string.user_email_verified), balanceResponse.getIsEmailVerify());
                                        mAppPreferences.set(getString(R.string.GPIIncome), balanceResponse.getGPIIncome());
                                        mAppPreferences.set(getString(R.string.AffliateIncome), balanceResponse.getAffliateIncome());
                                        mAppPreferences.set(getString(R.string.GPILEFTBV), balanceResponse.getGPILEFTBV());
                                        mAppPreferences.set(getString(R.string.GPIRIGHTBV), balanceResponse.getGPIRIGHTBV());
                                        // The social id and a link flag of 1 are saved only for
                                        // ids longer than five characters. Shorter or null ids
                                        // leave any earlier saved value untouched.
                                        if (balanceResponse.getFacebookid() != null &&
                                                !balanceResponse.getFacebookid().isEmpty() &&
                                                balanceResponse.getFacebookid().length() > 5) {
                                            mAppPreferences.set(getString(R.string.user_facebook_id), balanceResponse.getFacebookid());
                                            mAppPreferences.set(getString(R.string.user_facebook_link), 1);
                                        }

                                        setWalletData(balanceResponse);

                                        // A version of "N" opens the update dialog after the
                                        // wallet views are filled. A null version throws into the
                                        // catch below, which shows the exception message as an
                                        // error.
                                        if (balanceResponse.getVersion().equalsIgnoreCase("N")) {
                                            mCustomAlertDialog.versionDialog(DashboardActivity.this);
                                        }
                                    } else {
                                        // A status other than "1" shows the server's own message;
                                        // the loader was already hidden above.
                                        mCustomAlertDialog.showOneBtnDialog("Error!", balanceResponse.getMessage(),
                                                "Ok", true);
                                    }
                                } else {
                                    loader.dismiss();
                                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error),
                                            "Ok", true);
                                }
                            } catch (Exception e) {
                                loader.dismiss();
                                mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(),
                                        "Ok", true);
                            }

                        }
                    }

                    // Host lookup failures are recognised by the message text "No address
                    // associated with hostname" and shown as a network problem. Other messages are
                    // shown as they are, and a missing message falls back to the generic error
                    // text.
                    @Override
                    public void onFailure(Call<UserBalanceResponse> call, Throwable t) {
                        try {
                            loader.dismiss();
                            if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                                if (t.getMessage().contains("No address associated with hostname")) {
                                    mCustomAlertDialog.showOneBtnDialog("Network issue!", getString(R.string.internet_error_msg),
                                            "Ok", true);

                                } else {
                                    mCustomAlertDialog.showOneBtnDialog("Error!", t.getMessage(),
                                            "Ok", true);
                                }
                            } else {
                                mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error),
                                        "Ok", true);
                            }
                        } catch (IllegalStateException ex) {
                            mCustomAlertDialog.showOneBtnDialog("Error!", ex.getMessage(),
                                    "Ok", true);

                        }
                    }
                });
            }
        } catch (Exception e) {
            loader.dismiss();
            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(),
                    "Ok", true);
        }
    }

    /**
     * Asks for an optional launch popup, shown only when the status is "1" and an image URL is
     * present. This call never shows the loader, yet it hides it when a body arrives, which can
     * also hide the loader of a parallel request. Failures and exceptions are ignored.
     */
    void getDashboardPopupApi() {
        try {
            if (mUtility.isVpnConnected(this)) {
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                EndPointInterface endPointInterface = ApiClient.getClient()
                        .create(EndPointInterface.class);

                String headerData = new NativeUtil().stringKey() + String.valueOf('\u00A0') +
                        mAppPreferences.get(getString(R.string.deviceId)) + String.valueOf('\u00A0') +
                        userId + String.valueOf('\u00A0') + mAppPreferences.get(getString(R.string.session_id));

                Call<DashboardPopupResponse> call = endPointInterface.GetDashBoardPopup(headerData,
                        mAppPreferences.get(getString(R.string.user_password)));
                call.enqueue(new Callback<DashboardPopupResponse>() {

                    @Override
                    public void onResponse(Call<DashboardPopupResponse> call, Response<DashboardPopupResponse> response) {

                        try {
                            if (response != null) {
                                if (response.body() != null) {

                                    DashboardPopupResponse dashboardPopupResponse = response.body();
                                    loader.dismiss();

                                    if (dashboardPopupResponse.getStatus().equalsIgnoreCase("1")) {
                                        if (dashboardPopupResponse.getImg() != null && !dashboardPopupResponse.getImg().isEmpty()) {
                                            showDashBoardDialog(dashboardPopupResponse);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onFailure(Call<DashboardPopupResponse> call, Throwable t) {

                    }
                });
            }
        } catch (Exception e) {
        }

    }


    /**
     * Builds a full-screen dialog with a transparent window so only the inflated layout is
     * visible. The dialog is kept in alertDialogDashboard so the close icon can dismiss it.
     */
    void showDashBoardDialog(DashboardPopupResponse dashboardPopupResponse) {

        alertDialogDashboard = new AlertDialog.Builder(this, R.style.full_screen_dialog).create();
        alertDialogDashboard.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_dashboard_popup, null);
        alertDialogDashboard.setView(dialogView);
        AppCompatTextView msg = dialogView.findViewById(R.id.msg);
        AppCompatImageView image = dialogView.findViewById(R.id.imageBanner);
        View parentView = dialogView.findViewById(R.id.parentView);
        AppCompatImageView closeIcon = dialogView.findViewById(R.id.closeIcon);

        // The message is revealed only when it is non-empty and not "NA" in any letter case;
        // otherwise its layout visibility is left unchanged.
        if (dashboardPopupResponse.getPopupMessage() != null && !dashboardPopupResponse.getPopupMessage().isEmpty() &&
                !dashboardPopupResponse.getPopupMessage().equalsIgnoreCase("NA")) {
            msg.setVisibility(View.VISIBLE);
            msg.setText(dashboardPopupResponse.getPopupMessage());
        }

        Glide.with(this).load(dashboardPopupResponse.getImg()).apply(MyApplication.optionsRectangleImage).into(image);

        // A tap anywhere on the popup opens its URL with ACTION_VIEW. If no app can handle it, an
        // equivalent intent is tried once more, and a second ActivityNotFoundException is ignored.
        parentView.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(dashboardPopupResponse.getUrl()));
                startActivity(intent);

            } catch (ActivityNotFoundException e) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dashboardPopupResponse.getUrl())));
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });

        closeIcon.setOnClickListener(view -> alertDialogDashboard.dismiss());
        alertDialogDashboard.show();
    }

    /**
     * Plays a rewarded video unless one is already running. The flag is cleared on complete, error
     * or close but not on onLoaded, so it stays set from the request until the ad ends.
     */
    public void showVideoAds() {
        if (!isVideoAdsPlaying) {
            isVideoAdsPlaying = true;
            mRewarderVideoUtils.showAllVideoAds(new RewardedVideoUtils.videoCallBack() {
                @Override
                public void onLoaded() {

                }

                @Override
                public void onComplete() {
                    isVideoAdsPlaying = false;
                }

                @Override
                public void onError() {
                    isVideoAdsPlaying = false;
                }

                @Override
                public void onClose() {
                    isVideoAdsPlaying = false;
                }
            });
        }
    }

    /**
     * Refresh reloads the balance and all four charts, each of which shows the loader, but it does
     * not reload news, the popup or notifications. The event still goes to super so other items
     * keep their default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_refresh) {
            getBalanceApi();
            GetLastSevenDaysWiseChart(lastSevenDaysChartView, lastSevenDaysChart);
            GetTotalSaleMonthWiseChart(monthWiseChartView, monthWiseChart);
            GetWeekWiseChart(weekWiseChartView, weekWiseChart);
            GetMonthAnalysisChart(previousMonthChartView, previousMonthChart);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The badge view exists only after the menu is inflated, so the count is rebuilt here from the
     * saved notification JSON. That is how a fetch that finished before this point still reaches
     * the badge. Returning true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        MenuItem welcomprofileItem = menu.getItem(0);
        welcomprofileItem.setVisible(true);

        MenuItem item = menu.findItem(R.id.action_notification);

        final View notifi = MenuItemCompat.getActionView(item);
        // Until this assignment, setupNotificationBadge finds null and does nothing.
        textNotificationItemCount = notifi.findViewById(R.id.notification_badge);
        setNotificationCount(false);

        // With a refresh flagged, a tap fetches the list with the loader and opens
        // NotificationFragment from the response. Otherwise the fragment opens straight away on
        // the saved data. Exceptions are swallowed.
        notifi.setOnClickListener(view -> {
            try {
                if (mAppPreferences.getBoolean(getString(R.string.notification_update_require))) {
                    notificationApi(true);
                } else {
                    NotificationFragment notificationFragment = new NotificationFragment();
                    notificationFragment.show(getSupportFragmentManager(), "1");
                }
            } catch (Exception e) {

            }
        });

        return true;
    }


    /**
     * Zero hides the badge, 1 to 99 show the number, and 100 or more show "99+"; for example, 150
     * unread reads "99+". Visibility is changed only when it differs.
     */
    private void setupNotificationBadge() {
        if (textNotificationItemCount != null) {
            if (notificationUnReadCount == 0) {
                if (textNotificationItemCount.getVisibility() != View.GONE) {
                    textNotificationItemCount.setVisibility(View.GONE);
                }
            } else {
                if (notificationUnReadCount < 100) {
                    textNotificationItemCount.setText(notificationUnReadCount + "");
                } else {
                    textNotificationItemCount.setText("99+");
                }
                if (textNotificationItemCount.getVisibility() != View.VISIBLE) {
                    textNotificationItemCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Fetches notifications. True marks a tap on the icon, so a cancelable loader is shown and the
     * fragment opens on success. On status "1" it merges read flags, recounts unread items, saves
     * the JSON, updates the badge and clears the refresh flag. A different status changes nothing,
     * and failures only hide the loader.
     */
    void notificationApi(boolean isNotificationiconClick) {
        try {
            if (mUtility.isVpnConnected(this)) {
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                if (isNotificationiconClick) {
                    loader.setCancelable(true);
                    loader.show();
                }
                EndPointInterface endPointInterface = ApiClient.getClient()
                        .create(EndPointInterface.class);

                String headerData = new NativeUtil().stringKey() + String.valueOf('\u00A0') +
                        mAppPreferences.get(getString(R.string.deviceId)) + String.valueOf('\u00A0') +
                        userId + String.valueOf('\u00A0') + mAppPreferences.get(getString(R.string.session_id));

                Call<NotificationListResponse> call = endPointInterface.GetNotificationsList(headerData,
                        mAppPreferences.get(getString(R.string.user_password)));
                call.enqueue(new Callback<NotificationListResponse>() {

                    @Override
                    public void onResponse(Call<NotificationListResponse> call, Response<NotificationListResponse> response) {

                        if (response != null) {
                            // The loader is hidden at once for any response and again on each
                            // later path, so no branch leaves it showing.
                            loader.dismiss();
                            try {
                                if (response.body() != null) {

                                    NotificationListResponse notificationListResponse = response.body();
                                    if (notificationListResponse.getStatus().equalsIgnoreCase("1")) {
                                        List<NotificationList> notificationList = notificationListResponse.getNotificationList();
                                        notificationUnReadCount = 0;
                                        if (notificationList != null && notificationList.size() > 0) {
                                            // Each fetched item takes its read flag from every
                                            // stored item with the same id, compared ignoring
                                            // case, scanning the whole stored list. Items with no
                                            // match keep the server's flag. Example: stored A read
                                            // and B unread, fetched A, B and C all unread, gives A
                                            // read and an unread count of 2.
                                            for (int index = 0; index < notificationList.size(); index++) {
                                                // store last notification read status in new list
                                                if (storedNotificationList != null && storedNotificationList.size() > 0) {

                                                    for (int index1 = 0; index1 < storedNotificationList.size(); index1++) {
                                                        if (notificationList.get(index).getId().equalsIgnoreCase(storedNotificationList.get(index1).getId())) {
                                                            notificationList.get(index).setRead(storedNotificationList.get(index1).isRead());
                                                        }
                                                    }

                                                }
                                                if (!notificationList.get(index).isRead()) {
                                                    notificationUnReadCount++;
                                                }
                                            }
                                            notificationListResponse.setNotificationList(notificationList);
                                        }
                                        // The merged response is saved even when its list is
                                        // empty, replacing the earlier cache. The cleared flag
                                        // lets the next icon tap open the fragment without
                                        // fetching again.
                                        mAppPreferences.set(getString(R.string.notification_data), new Gson().toJson(notificationListResponse));
                                        setupNotificationBadge();
                                        mAppPreferences.setBoolean(getString(R.string.notification_update_require), false);
                                        try {
                                            // If the activity has already saved its state, showing
                                            // a fragment throws IllegalStateException. That
                                            // exception is caught so the loader is still hidden.
                                            if (isNotificationiconClick) {
                                                NotificationFragment notificationFragment = new NotificationFragment();
                                                notificationFragment.show(getSupportFragmentManager(), "1");
                                            }
                                            loader.dismiss();
                                        } catch (IllegalStateException ex) {
                                            loader.dismiss();
                                        }
                                        if (loader != null && loader.isShowing()) {
                                            loader.dismiss();
                                        }
                                    }
                                } else {
                                    loader.dismiss();
                                }
                            } catch (Exception e) {
                                loader.dismiss();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationListResponse> call, Throwable t) {
                        loader.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * Loads the last-seven-days chart in magenta, and on status 1 also fills ad slot six. Any
     * other status or a null body leaves the container as it was, and errors while drawing are
     * only printed.
     */
    void GetLastSevenDaysWiseChart(View chartView, BarChart mChart) {
        try {
            if (mUtility.isVpnConnected(this)) {
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                loader.show();
                EndPointInterface endPointInterface = ApiClient.getClient()
                        .create(EndPointInterface.class);

                String headerData = new NativeUtil().stringKey() + String.valueOf('\u00A0') +
                        mAppPreferences.get(getString(R.string.deviceId)) + String.valueOf('\u00A0') +
                        userId + String.valueOf('\u00A0') + mAppPreferences.get(getString(R.string.session_id));

                Call<ChartDataResponse> call = endPointInterface.GetLastSevenDaysChart(headerData,
                        mAppPreferences.get(getString(R.string.user_password)));
                call.enqueue(new Callback<ChartDataResponse>() {

                    @Override
                    public void onResponse(Call<ChartDataResponse> call, Response<ChartDataResponse> response) {

                        if (response != null) {
                            loader.dismiss();
                            try {
                                if (response.body() != null) {

                                    ChartDataResponse chartDataResponse = response.body();
                                    // RESPONSESTATUS is compared as the number 1, unlike the
                                    // string "1" checks in the other calls.
                                    if (chartDataResponse.getRESPONSESTATUS() == 1) {
                                        mBannerUtils.RandomSmallBanner(adContainer6, adCardView6);
                                        setCartData(chartView, mChart, chartDataResponse, Color.MAGENTA);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ChartDataResponse> call, Throwable t) {
                        loader.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * Loads the week-wise chart in green with ad slot three; otherwise it follows the same flow as
     * GetLastSevenDaysWiseChart.
     */
    void GetWeekWiseChart(View chartView, BarChart mChart) {
        try {
            if (mUtility.isVpnConnected(this)) {
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                loader.show();
                EndPointInterface endPointInterface = ApiClient.getClient()
                        .create(EndPointInterface.class);

                String headerData = new NativeUtil().stringKey() + String.valueOf('\u00A0') +
                        mAppPreferences.get(getString(R.string.deviceId)) + String.valueOf('\u00A0') +
                        userId + String.valueOf('\u00A0') + mAppPreferences.get(getString(R.string.session_id));

                Call<ChartDataResponse> call = endPointInterface.GetWeekWiseChart(headerData,
                        mAppPreferences.get(getString(R.string.user_password)));
                call.enqueue(new Callback<ChartDataResponse>() {

                    @Override
                    public void onResponse(Call<ChartDataResponse> call, Response<ChartDataResponse> response) {

                        if (response != null) {
                            loader.dismiss();
                            try {
                                if (response.body() != null) {

                                    ChartDataResponse chartDataResponse = response.body();
                                    if (chartDataResponse.getRESPONSESTATUS() == 1) {
                                        mBannerUtils.RandomSmallBanner(adContainer3, adCardView3);
                                        setCartData(chartView, mChart, chartDataResponse, Color.GREEN);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ChartDataResponse> call, Throwable t) {
                        loader.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * Loads the month-wise total sales chart in blue with ad slot four, following the same flow as
     * the other chart loaders.
     */
    void GetTotalSaleMonthWiseChart(View chartView, BarChart mChart) {
        try {
            if (mUtility.isVpnConnected(this)) {
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                loader.show();

                EndPointInterface endPointInterface = ApiClient.getClient()
                        .create(EndPointInterface.class);

                String headerData = new NativeUtil().stringKey() + String.valueOf('\u00A0') +
                        mAppPreferences.get(getString(R.string.deviceId)) + String.valueOf('\u00A0') +
                        userId + String.valueOf('\u00A0') + mAppPreferences.get(getString(R.string.session_id));

                Call<ChartDataResponse> call = endPointInterface.GetTotalSaleMonthWiseChart(headerData,
                        mAppPreferences.get(getString(R.string.user_password)));
                call.enqueue(new Callback<ChartDataResponse>() {

                    @Override
                    public void onResponse(Call<ChartDataResponse> call, Response<ChartDataResponse> response) {

                        if (response != null) {
                            loader.dismiss();
                            try {
                                if (response.body() != null) {

                                    ChartDataResponse chartDataResponse = response.body();

                                    if (chartDataResponse.getRESPONSESTATUS() == 1) {
                                        mBannerUtils.RandomSmallBanner(adContainer4, adCardView4);
                                        setCartData(chartView, mChart, chartDataResponse, Color.BLUE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ChartDataResponse> call, Throwable t) {
                        loader.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * Loads the previous-month analysis chart in red with ad slot five, following the same flow as
     * the other chart loaders.
     */
    void GetMonthAnalysisChart(View chartView, BarChart mChart) {
        try {
            if (mUtility.isVpnConnected(this)) {
                mCustomAlertDialog.showVpnEnableDialog();
            } else {
                loader.show();
                EndPointInterface endPointInterface = ApiClient.getClient()
                        .create(EndPointInterface.class);

                String headerData = new NativeUtil().stringKey() + String.valueOf('\u00A0') +
                        mAppPreferences.get(getString(R.string.deviceId)) + String.valueOf('\u00A0') +
                        userId + String.valueOf('\u00A0') + mAppPreferences.get(getString(R.string.session_id));

                Call<ChartDataResponse> call = endPointInterface.GetMonthAnalysisChart(headerData,
                        mAppPreferences.get(getString(R.string.user_password)));
                call.enqueue(new Callback<ChartDataResponse>() {

                    @Override
                    public void onResponse(Call<ChartDataResponse> call, Response<ChartDataResponse> response) {

                        if (response != null) {
                            loader.dismiss();
                            try {
                                if (response.body() != null) {

                                    ChartDataResponse chartDataResponse = response.body();
                                    if (chartDataResponse.getRESPONSESTATUS() == 1) {
                                        mBannerUtils.RandomSmallBanner(adContainer5, adCardView5);
                                        setCartData(chartView, mChart, chartDataResponse, Color.RED);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ChartDataResponse> call, Throwable t) {
                        loader.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * Takes the tapped item's index into the saved list. It marks that item read, saves the JSON,
     * refills storedNotificationList so the next fetch keeps the mark, and opens the detail screen
     * with that item. A missing cache or an index out of range throws. The unread count is left to
     * setNotificationCount(true).
     */
    public void setNotificationData(int position) {
        NotificationListResponse notificationListResponse = new Gson().fromJson(mAppPreferences.get(getString(R.string.notification_data)),
                NotificationListResponse.class);
        notificationListResponse.getNotificationList().get(position).setRead(true);
        mAppPreferences.set(getString(R.string.notification_data), new Gson().toJson(notificationListResponse));
        storedNotificationList.clear();
        storedNotificationList.addAll(notificationListResponse.getNotificationList());
        Intent intent = new Intent(this, NotificationDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("NotificationData", notificationListResponse.getNotificationList().get(position));
        startActivity(intent);
    }

    /**
     * True lowers the count by one, never below zero, without touching the cache. False rebuilds
     * storedNotificationList from the saved JSON and counts unread entries; for example, five
     * saved items with two read give 3. Both paths end by redrawing the badge.
     */
    public void setNotificationCount(boolean isMinus) {
        if (isMinus) {
            if (notificationUnReadCount > 0) {
                notificationUnReadCount = notificationUnReadCount - 1;
            }
        } else {
            NotificationListResponse notificationListResponse = new Gson().fromJson(mAppPreferences.get(getString(R.string.notification_data)),
                    NotificationListResponse.class);
            storedNotificationList.clear();
            if (notificationListResponse != null && notificationListResponse.getNotificationList() != null &&
                    notificationListResponse.getNotificationList().size() > 0) {
                storedNotificationList.addAll(notificationListResponse.getNotificationList());
            }

            notificationUnReadCount = 0;
            for (int index = 0; index < storedNotificationList.size(); index++) {
                if (!storedNotificationList.get(index).isRead()) {
                    notificationUnReadCount++;
                }
            }
        }
        setupNotificationBadge();
    }

    /**
     * Unregisters the receiver added in onCreate so broadcasts stop calling notificationApi on a
     * destroyed activity. The ad helpers are then released before super.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReciver);
        if (mBannerUtils != null) {
            mBannerUtils.onDestroy();
        }
        if (mRewarderVideoUtils != null) {
            mRewarderVideoUtils.onDestroy();
        }

        super.onDestroy();
    }

    /**
     * The ad helpers are paused before super.onPause, the reverse of onResume, where they resume
     * after super.
     */
    @Override
    protected void onPause() {
        if (mBannerUtils != null) {
            mBannerUtils.onPause();
        }
        if (mRewarderVideoUtils != null) {
            mRewarderVideoUtils.onPause();
        }
        super.onPause();
    }

    /**
     * Draws one bar chart. Only a response with at least one point shows the container and
     * configures the chart; otherwise the container is hidden. Touch, zoom and the description are
     * switched off, so the chart is for display only.
     */
    void setCartData(View chartView, BarChart chart, ChartDataResponse chartDataResponse, int color) {

        if (chartDataResponse != null && chartDataResponse.getChartData() != null &&
                chartDataResponse.getChartData().size() > 0) {
            chartView.setVisibility(View.VISIBLE);
            chart.getDescription().setEnabled(false);
            chart.setPinchZoom(false);
            chart.setDoubleTapToZoomEnabled(false);
            chart.setHighlightFullBarEnabled(true);
            chart.setTouchEnabled(false);
            List<String> group = new ArrayList();
            ArrayList<BarEntry> month = new ArrayList();
            ArrayList<BarEntry> barchartGroup = new ArrayList();
            for (int index = 0; index < chartDataResponse.getChartData().size(); index++) {
                ChartData chartData = chartDataResponse.getChartData().get(index);
                group.add("" + chartData.getDate());
                // Each point becomes a bar at x = index + 1 with its date as the label, so seven
                // points give bars at 1 to 7. The amount passes through its string form into
                // Float.parseFloat, so a non-numeric value throws to the caller's catch after the
                // container was already made visible.
                month.add(new BarEntry(index + 1, Float.parseFloat("" + chartData.getSalesAmount())));
            }

            BarDataSet barDataSet = new BarDataSet(month, "" + chartDataResponse.getTitle());
            barDataSet.setColor(color);
            // This second data set is always empty with a blank label. It still counts as a data
            // set, which doubles the group width computed below and gives each group an empty slot
            // beside the real bar.
            BarDataSet salesDataSet = new BarDataSet(barchartGroup, "");
            salesDataSet.setColor(color);
            BarData data = new BarData(barDataSet, salesDataSet);
            chart.setData(data);
            chart.setFitBars(true);
            XAxis xAx = chart.getXAxis();
            // IndexAxisValueFormatter shows the date whose index equals the axis value when that
            // value is a whole number inside the list, and an empty label otherwise.
            xAx.setValueFormatter(new IndexAxisValueFormatter(group));
            xAx.setTextSize(10f);
            xAx.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAx.setGranularity(1f);
            xAx.setCenterAxisLabels(true);
            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setValueFormatter(new LargeValueFormatter());
            // Bars always rise from zero, and LargeValueFormatter shortens left-axis values; for
            // example, 1500 becomes "1.5k".
            leftAxis.setAxisMinimum(0f);
            Legend l = chart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setTextSize(14f);
            l.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
            l.setFormSize(10f);
            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(false);
            int groupCount = group.size();
            float groupSpace = 0f;
            float barSpace = 0.1f;
            float barWidth = 0.4f;

            data.setBarWidth(barWidth); // x2 dataset
            // With two data sets, a bar width of 0.4, a bar space of 0.1 and a group space of 0,
            // the group width is 2 × (0.4 + 0.1) + 0 = 1.0.
            float groupWidth = chart.getBarData().getGroupWidth(groupSpace, barSpace);
            chart.getXAxis().setAxisMinimum(0);
            // The x axis therefore spans 0 to the number of points; for example, seven points give
            // 0 to 7.
            chart.getXAxis().setAxisMaximum(chart.getBarData().getGroupWidth(groupSpace, barSpace) * groupCount + 0);
            // groupBars moves every bar, replacing the x = index + 1 positions set above. The
            // first group starts at a quarter of the group width, 0.25, and each later group
            // starts one group width (1.0) further right.
            chart.groupBars(groupWidth / 4, groupSpace, barSpace);

        } else {
            chartView.setVisibility(View.GONE);
        }

    }

    void showAyetstudiosOfferWall() {

    }

}
