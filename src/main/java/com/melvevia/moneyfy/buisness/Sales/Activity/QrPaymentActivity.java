/*
 * Displays an order's number, an optional user id and three amounts taken from String extras. It
 * then encodes the "QR_String" extra into a 512 by 512 bitmap and shows it in the qrImage view.
 * qrBitmap converts ZXing's bit matrix into pixels. Any exception raised while encoding is caught
 * in onCreate and reported in a one-button dialog instead of showing the code. The toolbar's up
 * arrow acts as the back button.
 */
package com.melvevia.moneyfy.buisness.Sales.Activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CustomAlertDialog;
import com.melvevia.moneyfy.buisness.Utils.Utility;

/**
 * Shows an order's amounts and its pending payment's "QR_String" as a QR code to scan. Every extra
 * is a String; the amounts are Java double text such as "1000.0".
 */
public class QrPaymentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_payment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Pay Pending Amount");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Utility mUtility = new Utility();
        ((TextView) findViewById(R.id.orderNoTv)).setText("Order No- " + getIntent().getStringExtra("Order_Num"));
        // The purchase screens send no "Franchise_Id", so its row shows only when there is one.
        String userId = getIntent().getStringExtra("Franchise_Id");
        TextView userIdTv = findViewById(R.id.userIdTv);
        // The text is set even when the id is null, but in that case the next line hides the row,
        // so the text is never seen.
        userIdTv.setText("User Id- " + userId);
        userIdTv.setVisibility(userId == null ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.totalAmtTv)).setText("Total Amount- ₹ " + mUtility.formatedAmount(getIntent().getStringExtra("Total_Amt")));
        ((TextView) findViewById(R.id.paidAmtTv)).setText("Paid Amount- ₹ " + mUtility.formatedAmount(getIntent().getStringExtra("Paid_Amt")));
        ((TextView) findViewById(R.id.restAmtTv)).setText("Pending Amount- ₹ " + mUtility.formatedAmount(getIntent().getStringExtra("Rest_Amt")));
        // If encoding throws, the catch shows the dialog and the image view keeps whatever its
        // layout gave it.
        try {
            ((ImageView) findViewById(R.id.qrImage)).setImageBitmap(qrBitmap(getIntent().getStringExtra("QR_String"), 512));
        } catch (Exception e) {
            new CustomAlertDialog(this).showOneBtnDialog("Error!", "Invalid QR Code Data", "Ok", true);
        }
    }

    /** The text encoded as a size x size black-on-white QR code. */
    private static Bitmap qrBitmap(String text, int size) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // Pixels are stored row by row, so pixel (x, y) sits at index y * size + x; for size 512,
        // x = 3 and y = 2 gives index 1027.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // BitMatrix.get takes the column first and the row second, which matches the x and
                // y loops.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The stride equals size because every row in the array is exactly size pixels wide.
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the action bar gives the up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
