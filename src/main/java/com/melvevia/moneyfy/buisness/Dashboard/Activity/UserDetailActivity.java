/*
 * Fetches the profile once on creation, after a VPN check, and writes it into nine text views. The
 * request carries a header built from saved preferences, plus the stored password. The reply is
 * either shown, reported through its own message, or replaced by a generic error. Missing parts of
 * the profile are shown as "not added" rather than left blank.
 */
package com.melvevia.moneyfy.buisness.Dashboard.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.melvevia.moneyfy.buisness.Api.Response.UserDetailResponse;
import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Utils.AppPreferences;
import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CustomAlertDialog;
import com.melvevia.moneyfy.buisness.Utils.CustomLoader;
import com.melvevia.moneyfy.buisness.Utils.NativeUtil;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the user's profile, bank detail and PAN number from GetUserDetail.
 */
public class UserDetailActivity extends AppCompatActivity {

    /**
     * These views are filled only after a successful reply; until then they show whatever the
     * layout holds.
     */
    TextView userId, userName, userMobile, userEmail, gender, address, nominee, bankDetail, panNumber;
    CustomLoader loader;
    CustomAlertDialog mCustomAlertDialog;
    AppPreferences mAppPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("My Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loader = new CustomLoader(this, R.style.TransparentTheme);
        mCustomAlertDialog = new CustomAlertDialog(this);
        mAppPreferences = new AppPreferences(this);

        userId = findViewById(R.id.userId);
        userName = findViewById(R.id.userName);
        userMobile = findViewById(R.id.userMobile);
        userEmail = findViewById(R.id.userEmail);
        gender = findViewById(R.id.gender);
        address = findViewById(R.id.address);
        nominee = findViewById(R.id.nominee);
        bankDetail = findViewById(R.id.bankDetail);
        panNumber = findViewById(R.id.panNumber);
        // Called last, once every view field is bound, because the callbacks write into them.
        getUserDetailApi();
    }

    void getUserDetailApi() {
        // With a VPN active it shows the VPN dialog and stops before the loader, so no request is
        // sent.
        if (new Utility().isVpnConnected(this)) {
            mCustomAlertDialog.showVpnEnableDialog();
            return;
        }
        loader.show();
        // The header joins four parts with the no-break space: the native key, the device id, the
        // user id and the session id, in that order; ComposeComplaintActivity.key builds the same
        // format.
        String sp = String.valueOf('\u00A0');
        String header = new NativeUtil().stringKey() + sp + mAppPreferences.get(getString(R.string.deviceId)) + sp
                + mAppPreferences.get(getString(R.string.user_id)) + sp + mAppPreferences.get(getString(R.string.session_id));
        EndPointInterface mapiInterface = ApiClient.getClient().create(EndPointInterface.class);
        // The stored password is passed as the second argument, next to the header.
        mapiInterface.GetUserDetail(header, mAppPreferences.get(getString(R.string.user_password))).enqueue(new Callback<UserDetailResponse>() {
            @Override
            public void onResponse(@NonNull Call<UserDetailResponse> call, @NonNull Response<UserDetailResponse> response) {
                loader.dismiss();
                UserDetailResponse detail = response.body();
                // A body Gson could not produce, or an error response, leaves detail null.
                if (detail == null) {
                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                } else if (!"1".equals(detail.getStatus())) {
                    mCustomAlertDialog.showOneBtnDialog("Error!", detail.getMessage(), "Ok", true);
                } else {
                    userId.setText(detail.getUserId());
                    userName.setText(detail.getUserName());
                    userMobile.setText(detail.getMobile());
                    userEmail.setText(detail.getEmail());
                    gender.setText(detail.getGender());
                    // With address A, area B, city C, state D and pin E, the line reads "A, B, C,
                    // D - E".
                    address.setText(detail.getAddress() == null ? "Address: not added" : detail.getAddress() + ", "
                            + detail.getAreaName() + ", " + detail.getCity() + ", " + detail.getState() + " - " + detail.getPinCode());
                    // Both parts go through text, so a missing nominee reads "Nominee: not added
                    // (not added)".
                    nominee.setText("Nominee: " + text(detail.getNomineeName()) + " (" + text(detail.getNomineeRelation()) + ")");
                    // Only bankName is tested; when it is set, the block spans three lines: the
                    // holder, then bank and branch, then account number and IFSC.
                    bankDetail.setText(detail.getBankName() == null ? "Bank detail: not added"
                            : detail.getAccountHolderName() + "\n" + detail.getBankName() + ", " + detail.getBranchName()
                            + "\nA/c " + detail.getAccountNo() + ", IFSC " + detail.getIfscCode());
                    panNumber.setText("PAN: " + text(detail.getPanNumber()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserDetailResponse> call, @NonNull Throwable t) {
                loader.dismiss();
                // A failed host lookup, whose message contains this text, is reported as a
                // connection problem; any other failure shows its own message.
                if (t.getMessage() != null && t.getMessage().contains("No address associated with hostname")) {
                    mCustomAlertDialog.showOneBtnDialog("Network issue!", getString(R.string.internet_error_msg), "Ok", true);
                } else {
                    // A null or empty failure message falls back to the generic error text.
                    mCustomAlertDialog.showOneBtnDialog("Error!", t.getMessage() != null && !t.getMessage().isEmpty()
                            ? t.getMessage() : getString(R.string.something_error), "Ok", true);
                }
            }
        });
    }

    /**
     * Turns null or empty into "not added"; any other value, even one made only of spaces, comes
     * back unchanged.
     */
    static String text(String value) {
        return value == null || value.isEmpty() ? "not added" : value;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
