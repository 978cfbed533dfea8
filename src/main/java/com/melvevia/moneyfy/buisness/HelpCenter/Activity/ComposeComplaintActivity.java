/*
 * Sets up the form, then loads the purpose list into the spinner; when the form is sent, the
 * spinner's position picks the purpose id. An attached file is read whole and kept as Base64 text
 * with its name until a send succeeds, which clears the form and the attachment. Each request
 * carries the header from key() and runs after a VPN check, with a loader up until its callback.
 */
package com.melvevia.moneyfy.buisness.HelpCenter.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.melvevia.moneyfy.buisness.Api.Object.PurposeDetails;
import com.melvevia.moneyfy.buisness.Api.Response.BasicResponse;
import com.melvevia.moneyfy.buisness.Api.Response.ComplaintPurposeResponse;
import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Utils.AppPreferences;
import com.melvevia.moneyfy.buisness.Utils.BannerUtils;
import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CustomAlertDialog;
import com.melvevia.moneyfy.buisness.Utils.CustomLoader;
import com.melvevia.moneyfy.buisness.Utils.NativeUtil;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Writes a complaint: a purpose from the server's list, a subject, a message and a file if one is picked. */
public class ComposeComplaintActivity extends AppCompatActivity {
    /**
     * The request code that ties the picker's result back to onActivityResult.
     */
    private static final int PICK_FILE = 1;
    CustomAlertDialog mCustomAlertDialog;
    AppPreferences mAppPreferences;
    CustomLoader loader;
    BannerUtils mBannerUtils;
    Spinner purposeSpinner;
    EditText subjectEt, messageEt;
    TextView attachTv;
    /**
     * Replaced by the server's list on success; its indexes line up with the spinner's, because
     * the spinner's adapter is built from this list in the same order.
     */
    List<PurposeDetails> mPurposeList = new ArrayList<>();
    /**
     * Empty strings stand for no attachment and are sent exactly as they are.
     */
    String fileName = "", base64String = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose_complaint);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Compose");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mBannerUtils = new BannerUtils(this);
        mBannerUtils.NormalBanner(findViewById(R.id.adContainer), null);

        loader = new CustomLoader(this, R.style.TransparentTheme);
        mCustomAlertDialog = new CustomAlertDialog(this);
        mAppPreferences = new AppPreferences(this);
        purposeSpinner = findViewById(R.id.purposeSpinner);
        subjectEt = findViewById(R.id.subjectEt);
        messageEt = findViewById(R.id.messageEt);
        attachTv = findViewById(R.id.attachTv);

        // Any MIME type may be picked, limited to items that can be opened as a stream.
        attachTv.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), PICK_FILE));

        // The checks run in order and stop at the first miss: purpose, then subject, then message;
        // text made only of spaces counts as empty.
        findViewById(R.id.sendBtn).setOnClickListener(v -> {
            // The spinner reports -1 while it has no items, for example when the purpose list
            // failed to load, so nothing can be sent.
            if (purposeSpinner.getSelectedItemPosition() < 0) {
                mCustomAlertDialog.showOneBtnDialog("Error!", "Please choose a purpose", "Ok", true);
            } else if (subjectEt.getText().toString().trim().isEmpty()) {
                subjectEt.setError("Please enter subject");
                subjectEt.requestFocus();
            } else if (messageEt.getText().toString().trim().isEmpty()) {
                messageEt.setError("Please enter message");
                messageEt.requestFocus();
            } else {
                composeApi();
            }
        });

        getPurposeApi();
    }

    /**
     * Joins the native key, the device id, the user id and the session id with the same no-break
     * space character that UserDetailActivity uses.
     */
    String key() {
        String hiddenCharacter = String.valueOf((char) 160);
        return new NativeUtil().stringKey() + hiddenCharacter +
                mAppPreferences.get(getString(R.string.deviceId)) + hiddenCharacter +
                mAppPreferences.get(getString(R.string.user_id)) + hiddenCharacter +
                mAppPreferences.get(getString(R.string.session_id));
    }

    /**
     * Purposes are fetched once, at creation; if that fails, the spinner stays empty and the send
     * button keeps showing the purpose error.
     */
    void getPurposeApi() {
        if (new Utility().isVpnConnected(this)) {
            mCustomAlertDialog.showVpnEnableDialog();
            return;
        }
        loader.show();
        ApiClient.getClient().create(EndPointInterface.class).GetPurposeList(key())
                .enqueue(new Callback<ComplaintPurposeResponse>() {
                    @Override
                    public void onResponse(Call<ComplaintPurposeResponse> call, Response<ComplaintPurposeResponse> response) {
                        loader.dismiss();
                        ComplaintPurposeResponse body = response.body();
                        // A success status with null details is handled like a failure and shows
                        // body.getMessage().
                        if (body != null && "1".equals(body.getRESPONSESTATUS()) && body.getDetails() != null) {
                            mPurposeList = body.getDetails();
                            List<String> names = new ArrayList<>();
                            for (PurposeDetails purpose : mPurposeList) {
                                names.add(purpose.getPurpose());
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(ComposeComplaintActivity.this,
                                    android.R.layout.simple_spinner_item, names);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            purposeSpinner.setAdapter(adapter);
                        } else {
                            mCustomAlertDialog.showOneBtnDialog("Error!", body != null ? body.getMessage()
                                    : getString(R.string.something_error), "Ok", true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ComplaintPurposeResponse> call, Throwable t) {
                        loader.dismiss();
                        mCustomAlertDialog.showOneBtnDialog("Network issue!", t.getMessage() != null ? t.getMessage()
                                : getString(R.string.internet_error_msg), "Ok", true);
                    }
                });
    }

    void composeApi() {
        if (new Utility().isVpnConnected(this)) {
            mCustomAlertDialog.showVpnEnableDialog();
            return;
        }
        loader.show();
        // The spinner position indexes mPurposeList directly; the send button's checks have
        // already ruled out -1.
        String purposeId = String.valueOf(mPurposeList.get(purposeSpinner.getSelectedItemPosition()).getPurposeID());
        // Subject and message are trimmed, as they were in the checks; fileName and base64String
        // go out as they stand, empty when nothing is attached.
        ApiClient.getClient().create(EndPointInterface.class).Composemail(key(),
                mAppPreferences.get(getString(R.string.user_password)), purposeId,
                subjectEt.getText().toString().trim(), messageEt.getText().toString().trim(), 0, fileName, base64String)
                .enqueue(new Callback<BasicResponse>() {
                    @Override
                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                        loader.dismiss();
                        BasicResponse body = response.body();
                        // Only status "1" clears the form; on an error, the typed text and the
                        // attachment stay for another try.
                        if (body != null && "1".equals(body.getStatus())) {
                            subjectEt.setText("");
                            messageEt.setText("");
                            // Clearing the attachment keeps the next complaint from resending this
                            // file; the chosen purpose stays selected.
                            fileName = base64String = "";
                            attachTv.setText("Attach a file");
                            mCustomAlertDialog.showOneBtnDialog("Success!", body.getMessage(), "Ok", true);
                        } else {
                            mCustomAlertDialog.showOneBtnDialog("Error!", body != null ? body.getMessage()
                                    : getString(R.string.something_error), "Ok", true);
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse> call, Throwable t) {
                        loader.dismiss();
                        mCustomAlertDialog.showOneBtnDialog("Network issue!", t.getMessage() != null ? t.getMessage()
                                : getString(R.string.internet_error_msg), "Ok", true);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for this request code, a confirmed pick and a result that carries a URI; a
        // cancelled picker leaves any earlier attachment in place.
        if (requestCode == PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // try-with-resources closes the stream even when reading or encoding throws.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies 8 KB at a time until read returns no more bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // NO_WRAP keeps the text on one line; Base64 turns every 3 bytes into 4
                // characters, so a 300 KB file becomes about 400 KB of text.
                base64String = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                // The name is the URI's last path segment, not a display name asked of the content
                // provider.
                fileName = uri.getLastPathSegment();
                attachTv.setText(fileName);
            } catch (Exception e) {
                // The fields are assigned only after the copy finishes, so a failed read keeps the
                // previous attachment and its label.
                mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
            }
        }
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

    @Override
    protected void onResume() {
        super.onResume();
        mBannerUtils.onResume();
    }

    @Override
    protected void onPause() {
        // The banner follows the activity: it resumes after super.onResume, and it is paused and
        // destroyed before the activity's own pause and destroy.
        mBannerUtils.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mBannerUtils.onDestroy();
        super.onDestroy();
    }
}
