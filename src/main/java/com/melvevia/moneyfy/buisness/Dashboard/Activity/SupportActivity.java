/*
 * Loads the customer care phone and mail once, when the screen is created, writes them into the
 * two text views and only then makes the views tappable. A VPN check gates the request, a loader
 * covers it, and any failure ends in a one-button dialog. The banner follows the activity's
 * resume, pause and destroy.
 */
package com.melvevia.moneyfy.buisness.Dashboard.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;
import com.melvevia.moneyfy.buisness.Dashboard.Model.SupportDataResponse;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Utils.BannerUtils;
import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CustomAlertDialog;
import com.melvevia.moneyfy.buisness.Utils.CustomLoader;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Customer care: its phone opens the dialer and its mail the mail app. */
public class SupportActivity extends AppCompatActivity {
    CustomAlertDialog mCustomAlertDialog;
    CustomLoader loader;
    BannerUtils mBannerUtils;
    /**
     * Both views have no click listeners until a successful reply arrives, so tapping them earlier
     * does nothing.
     */
    TextView mobileTv, emailTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Support");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mBannerUtils = new BannerUtils(this);
        mBannerUtils.NormalBanner(findViewById(R.id.adContainer), null);

        loader = new CustomLoader(this, R.style.TransparentTheme);
        mCustomAlertDialog = new CustomAlertDialog(this);
        mobileTv = findViewById(R.id.mobileTv);
        emailTv = findViewById(R.id.emailTv);

        getSupportApi();
    }

    /**
     * With a VPN active it shows the VPN dialog and returns before the loader appears, so no
     * request is made and nothing needs dismissing.
     */
    void getSupportApi() {
        if (new Utility().isVpnConnected(this)) {
            mCustomAlertDialog.showVpnEnableDialog();
            return;
        }
        loader.show();
        ApiClient.getClient().create(EndPointInterface.class).GetCustomerCareDetail()
                .enqueue(new Callback<SupportDataResponse>() {
                    @Override
                    public void onResponse(Call<SupportDataResponse> call, Response<SupportDataResponse> response) {
                        // The loader is dismissed first in both callbacks, so it never stays up
                        // behind a dialog.
                        loader.dismiss();
                        SupportDataResponse body = response.body();
                        // Only the exact status "1" counts as success; a null body or any other
                        // status goes to the error dialog.
                        if (body != null && "1".equals(body.getRESPONSESTATUS())) {
                            mobileTv.setText(body.getMobile());
                            emailTv.setText(body.getEmail());
                            // Spaces are stripped for the dialer, so "12 34" becomes "tel:1234",
                            // while the text view keeps the spaced form.
                            mobileTv.setOnClickListener(v -> open(new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + body.getMobile().replaceAll(" ", "")))));
                            // ACTION_SENDTO with a mailto URI is answered by mail apps; no extras
                            // are set, so the subject and body start empty.
                            emailTv.setOnClickListener(v -> open(new Intent(Intent.ACTION_SENDTO,
                                    Uri.parse("mailto:" + body.getEmail()))));
                        } else {
                            // When there is a body, the server's message is shown as is; only a
                            // missing body falls back to the generic error text.
                            mCustomAlertDialog.showOneBtnDialog("Error!", body != null ? body.getMessage()
                                    : getString(R.string.something_error), "Ok", true);
                        }
                    }

                    @Override
                    public void onFailure(Call<SupportDataResponse> call, Throwable t) {
                        loader.dismiss();
                        // A failure without a message shows the internet error text instead.
                        mCustomAlertDialog.showOneBtnDialog("Network issue!", t.getMessage() != null ? t.getMessage()
                                : getString(R.string.internet_error_msg), "Ok", true);
                    }
                });
    }

    /**
     * When no app handles the intent, startActivity throws ActivityNotFoundException; catching it
     * here means a missing dialer or mail app only shows a toast.
     */
    void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "App not found", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as the back button.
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
        // The banner is paused and destroyed before the activity's own callbacks run, the reverse
        // of onResume, where it resumes after super.
        mBannerUtils.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mBannerUtils.onDestroy();
        super.onDestroy();
    }
}
