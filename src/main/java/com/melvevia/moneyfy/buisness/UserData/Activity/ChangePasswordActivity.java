/*
 * Lets the user change the login password. The submit listener requires both fields to be
 * non-blank after trimming. Then changePasswordApi sends the session header with the old and new
 * values to ChangePassword. Only a reply status of "1" replaces the user_password entry in
 * AppPreferences, which the screens in this package send as the login password on their own calls,
 * and then closes the screen. Any other reply or failure leaves the screen open with a dialog and
 * the stored value unchanged.
 */
package com.melvevia.moneyfy.buisness.UserData.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.melvevia.moneyfy.buisness.Api.Response.BasicResponse;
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
 * Changes the login password with ChangePassword, which sends the old one as _UPassword; on
 * success the stored password follows the new one, so later calls still pass.
 */
public class ChangePasswordActivity extends AppCompatActivity {

    EditText oldPasswordEt, newPasswordEt;
    CustomLoader loader;
    CustomAlertDialog mCustomAlertDialog;
    AppPreferences mAppPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Change Password");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loader = new CustomLoader(this, R.style.TransparentTheme);
        mCustomAlertDialog = new CustomAlertDialog(this);
        mAppPreferences = new AppPreferences(this);

        oldPasswordEt = findViewById(R.id.oldPasswordEt);
        newPasswordEt = findViewById(R.id.newPasswordEt);
        // The blank checks run in order, so only the first empty field gets an error and focus;
        // the server receives the trimmed values.
        findViewById(R.id.submitBtn).setOnClickListener(v -> {
            if (oldPasswordEt.getText().toString().trim().isEmpty()) {
                oldPasswordEt.setError("Please enter old password");
                oldPasswordEt.requestFocus();
            } else if (newPasswordEt.getText().toString().trim().isEmpty()) {
                newPasswordEt.setError("Please enter new password");
                newPasswordEt.requestFocus();
            } else {
                changePasswordApi(oldPasswordEt.getText().toString().trim(), newPasswordEt.getText().toString().trim());
            }
        });
    }

    void changePasswordApi(String oldPassword, String newPassword) {
        // A connected VPN shows its own dialog and sends nothing, so no loader is left spinning.
        if (new Utility().isVpnConnected(this)) {
            mCustomAlertDialog.showVpnEnableDialog();
            return;
        }
        loader.show();
        String sp = String.valueOf('\u00A0');
        // The header joins the native key, device id, user id and session id with a no-break space
        // (U+00A0) between each.
        String header = new NativeUtil().stringKey() + sp + mAppPreferences.get(getString(R.string.deviceId)) + sp
                + mAppPreferences.get(getString(R.string.user_id)) + sp + mAppPreferences.get(getString(R.string.session_id));
        EndPointInterface mapiInterface = ApiClient.getClient().create(EndPointInterface.class);
        // The old password typed here is the one the server checks as _UPassword.
        mapiInterface.ChangePassword(header, oldPassword, newPassword).enqueue(new Callback<BasicResponse>() {
            @Override
            public void onResponse(@NonNull Call<BasicResponse> call, @NonNull Response<BasicResponse> response) {
                loader.dismiss();
                BasicResponse basic = response.body();
                // A null body covers both a non-successful reply and an empty one, and both show
                // the generic error.
                if (basic == null) {
                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                } else if (!"1".equals(basic.getStatus())) {
                    mCustomAlertDialog.showOneBtnDialog("Error!", basic.getMessage(), "Ok", true);
                } else {
                    // The new password is written only after success; on any error or failure the
                    // stored login password stays the old one.
                    mAppPreferences.set(getString(R.string.user_password), newPassword);
                    Toast.makeText(ChangePasswordActivity.this, basic.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BasicResponse> call, @NonNull Throwable t) {
                loader.dismiss();
                // A failed host lookup is detected by its message text and shown as a network
                // problem instead of the raw exception.
                if (t.getMessage() != null && t.getMessage().contains("No address associated with hostname")) {
                    mCustomAlertDialog.showOneBtnDialog("Network issue!", getString(R.string.internet_error_msg), "Ok", true);
                } else {
                    // Other failures show their own message, or the generic error when that
                    // message is null or empty.
                    mCustomAlertDialog.showOneBtnDialog("Error!", t.getMessage() != null && !t.getMessage().isEmpty()
                            ? t.getMessage() : getString(R.string.something_error), "Ok", true);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
