/*
 * Collects a PAN number and a card image, then posts both to the server with UploadFile. The
 * choose button opens a content picker, and onActivityResult reads the chosen content fully into
 * memory. It keeps the content as one-line base64 text in base64String with a display name in
 * fileName, and shows a preview. submit checks that both inputs exist before uploadFileApi builds
 * the session header and sends the number, the name and the base64 text together. A reply status
 * of "1" closes the screen; any other outcome leaves it open with a dialog.
 */
package com.melvevia.moneyfy.buisness.UserData.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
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

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads the PAN number and a picked image of the card with UploadFile, the image as its file
 * name and base64 text.
 */
public class AddPanCardDetailActivity extends AppCompatActivity {

    /**
     * Request code that ties the picker's result back to onActivityResult; results arriving under
     * any other code are ignored there.
     */
    static final int PICK_IMAGE = 101;
    EditText panNumberEt;
    TextView fileNameTv;
    ImageView panImage;
    /**
     * Both start empty, which submit reads as "no image picked yet"; each successful pick replaces
     * both values.
     */
    String fileName = "", base64String = "";
    CustomLoader loader;
    CustomAlertDialog mCustomAlertDialog;
    AppPreferences mAppPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pan_card_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("PAN Card");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loader = new CustomLoader(this, R.style.TransparentTheme);
        mCustomAlertDialog = new CustomAlertDialog(this);
        mAppPreferences = new AppPreferences(this);

        panNumberEt = findViewById(R.id.panNumberEt);
        fileNameTv = findViewById(R.id.fileNameTv);
        panImage = findViewById(R.id.panImage);
        findViewById(R.id.chooseImageBtn).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
        findViewById(R.id.submitBtn).setOnClickListener(v -> submit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request code or a result without a Uri returns early and
        // leaves any earlier pick in place.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // try-with-resources closes the stream even when reading or encoding throws.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies up to 8192 bytes per read until read returns -1 at end of stream, so the
            // whole file ends up in memory before encoding.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            byte[] bytes = out.toByteArray();
            // NO_WRAP keeps the base64 on one line; every 3 bytes become 4 characters, so a 300 KB
            // image is sent as about 400 KB of text.
            base64String = Base64.encodeToString(bytes, Base64.NO_WRAP);
            // The last path segment is only a fallback name, used when the provider reports no
            // display name.
            fileName = uri.getLastPathSegment();
            // Asks the provider for its DISPLAY_NAME column; a null cursor, an empty cursor or a
            // null value keeps the fallback.
            try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    fileName = cursor.getString(0);
                }
            }
            fileNameTv.setText(fileName);
            // decodeByteArray returns null for bytes it cannot decode, which clears the preview
            // while the encoded data stays ready to upload.
            panImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } catch (Exception e) {
            // Any failure while opening, reading or querying is shown with the exception's own
            // message.
            mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
        }
    }

    /**
     * Checks the trimmed PAN number first and the image second, so only the first missing input is
     * reported.
     */
    void submit() {
        if (panNumberEt.getText().toString().trim().isEmpty()) {
            panNumberEt.setError("Please enter PAN number");
            panNumberEt.requestFocus();
        } else if (base64String.isEmpty()) {
            Toast.makeText(this, "Please choose PAN card image", Toast.LENGTH_SHORT).show();
        } else {
            uploadFileApi();
        }
    }

    void uploadFileApi() {
        // A connected VPN stops the request before the loader is shown, and nothing is sent.
        if (new Utility().isVpnConnected(this)) {
            mCustomAlertDialog.showVpnEnableDialog();
            return;
        }
        loader.show();
        String sp = String.valueOf('\u00A0');
        // The header joins the native key, device id, user id and session id, each separated by a
        // no-break space (U+00A0).
        String header = new NativeUtil().stringKey() + sp + mAppPreferences.get(getString(R.string.deviceId)) + sp
                + mAppPreferences.get(getString(R.string.user_id)) + sp + mAppPreferences.get(getString(R.string.session_id));
        EndPointInterface mapiInterface = ApiClient.getClient().create(EndPointInterface.class);
        // The stored login password travels along with the trimmed PAN number, the display name
        // and the base64 image.
        mapiInterface.UploadFile(header, mAppPreferences.get(getString(R.string.user_password)),
                panNumberEt.getText().toString().trim(), fileName, base64String).enqueue(new Callback<BasicResponse>() {
            @Override
            public void onResponse(@NonNull Call<BasicResponse> call, @NonNull Response<BasicResponse> response) {
                loader.dismiss();
                BasicResponse basic = response.body();
                // A null body means Retrofit parsed nothing, either because the reply was not
                // successful or because it was empty; both cases show the generic error.
                if (basic == null) {
                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                } else if (!"1".equals(basic.getStatus())) {
                    mCustomAlertDialog.showOneBtnDialog("Error!", basic.getMessage(), "Ok", true);
                } else {
                    Toast.makeText(AddPanCardDetailActivity.this, basic.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BasicResponse> call, @NonNull Throwable t) {
                loader.dismiss();
                // A failed host lookup is recognised by its message text and shown as a network
                // problem; other failures show their message, or the generic error when that
                // message is null or empty.
                if (t.getMessage() != null && t.getMessage().contains("No address associated with hostname")) {
                    mCustomAlertDialog.showOneBtnDialog("Network issue!", getString(R.string.internet_error_msg), "Ok", true);
                } else {
                    mCustomAlertDialog.showOneBtnDialog("Error!", t.getMessage() != null && !t.getMessage().isEmpty()
                            ? t.getMessage() : getString(R.string.something_error), "Ok", true);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
