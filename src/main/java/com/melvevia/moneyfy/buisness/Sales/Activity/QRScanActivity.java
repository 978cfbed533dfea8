/*
 * Scans QR codes from the camera and turns each valid scan into a change to a sales cart. The
 * caller passes a product catalogue and the current selection as intent extras. handleResult
 * parses the scanned JSON, finds the product by id in the catalogue, and either raises its cart
 * quantity or adds it, within its stock. Each successful add, and each cart returned from
 * CartUserSalesActivity, is set as this activity's result under "ModifyOrder", so the caller
 * always holds the latest selection. A dialog reports every scan, and the flash setting is kept
 * across recreation through the saved instance bundle.
 */
package com.melvevia.moneyfy.buisness.Sales.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.Result;
import com.melvevia.moneyfy.buisness.Api.Object.ProductReportForPurchse;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Sales.QrScannerViewUtils.ScannerView;
import com.melvevia.moneyfy.buisness.Utils.MyApplication;
import com.melvevia.moneyfy.buisness.Utils.RunTimePermissionCheck;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.util.ArrayList;

public class QRScanActivity extends AppCompatActivity implements ScannerView.ResultHandler {

    /**
     * Bundle key under which onSaveInstanceState stores mFlash and onCreate reads it back.
     */
    private static final String FLASH_STATE = "FLASH_STATE";

    /**
     * Catalogue that scanned ids are searched in. Found entries are put into the selection by
     * reference, so setQuantity on a found product also changes the entry held here.
     */
    ArrayList<ProductReportForPurchse> mAllProductLists = new ArrayList<>();
    /**
     * Current cart. It is null when the caller passes none, and handleResult then creates it on
     * the first successful add. It goes to CartUserSalesActivity as "Order" and back to the caller
     * as "ModifyOrder".
     */
    ArrayList<ProductReportForPurchse> mSelectedProductLists = new ArrayList<>();
    private RunTimePermissionCheck mRunTimePermissionCheck;
    /**
     * Whether the torch should be on. onResume applies it to the scanner, and toggleFlash both
     * flips and applies it.
     */
    private boolean mFlash;
    private ScannerView mScannerView;

    /**
     * Sound that cartAnim plays on each successful add; onDestroy releases it.
     */
    private MediaPlayer mPlayer;
    TextView cart_badge;
    /**
     * Units in the cart. setModifyOrder sets it as the sum of quantities, each successful scan
     * adds one, and setupCartBadges displays it.
     */
    private int cartCount;

    private ImageView flashImage, galleryImage;
    private String qrCodeData;

    /**
     * Request code for the cart screen; onActivityResult acts only on results that carry it.
     */
    private int INTENT_CART = 523;
    /**
     * The single scan-result dialog. A new result dismisses a showing one before replacing it, and
     * handleResult checks it to decide how the preview resumes.
     */
    private Dialog dialogScanResult;

    /**
     * Buyer id and name, forwarded unchanged to the cart screen.
     */
    private String saleUserId, saledUserName;
    private Utility mUtility;

    /**
     * Reads the intent extras, draws the badge, asks for camera permission and builds the scanner
     * view; the camera itself only runs between onResume and onPause.
     */
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_qrscan);

        mPlayer = MediaPlayer.create(this, R.raw.insert);
        mRunTimePermissionCheck = new RunTimePermissionCheck();
        mUtility = new Utility();

        flashImage = findViewById(R.id.flashImage);
        cart_badge = findViewById(R.id.cart_badge);
        galleryImage = findViewById(R.id.galleryImage);
        // A flash left on before the screen was recreated stays on; onResume applies it.
        if (state != null && state.getBoolean(FLASH_STATE)) {
            mFlash = true;
            flashImage.setImageResource(R.drawable.ic_flash_off_white_24dp);
        }

        // Either extra may be absent; setModifyOrder and handleResult both accept a null
        // selection, and a missing catalogue is taken as an empty one.
        mAllProductLists = (ArrayList<ProductReportForPurchse>) getIntent().getSerializableExtra("AllProductsList");
        if (mAllProductLists == null) mAllProductLists = new ArrayList<>();
        mSelectedProductLists = (ArrayList<ProductReportForPurchse>) getIntent().getSerializableExtra("SelectedProductList");
        saleUserId = getIntent().getStringExtra("SaleUserId");
        saledUserName = getIntent().getStringExtra("SaleUserName");

        // Must run after cart_badge is looked up above, otherwise setupCartBadges skips the null
        // badge and the incoming quantities are never shown.
        setModifyOrder();

        checkPermissionCamera();
        findViewById(R.id.closeIv).setOnClickListener(view -> finish());

        FrameLayout contentFrame = findViewById(R.id.content_frame);
        // Created here but not started. Starting in onResume lets the camera open after the
        // permission request made just above.
        mScannerView = new ScannerView(this);
        mScannerView.setSquareViewFinder(true);
        contentFrame.addView(mScannerView);

        flashImage.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                toggleFlash();
            }
        });

        galleryImage.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
            }
        });


        // Opens the cart with the current selection. The edited cart comes back through
        // onActivityResult under INTENT_CART.
        findViewById(R.id.cartView).setOnClickListener(view -> {
            Intent in = new Intent(QRScanActivity.this, CartUserSalesActivity.class);
            in.putExtra("Order", mSelectedProductLists);
            in.putExtra("SaleUserId", saleUserId);
            in.putExtra("SaleUserName", saledUserName);
            in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(in, INTENT_CART);
        });
    }

    /**
     * Only a RESULT_OK with data from the cart screen replaces the selection. The returned list
     * recounts the badge and is also set as this activity's result, so cart edits reach the caller
     * even though no scan follows.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == INTENT_CART && resultCode == RESULT_OK && data != null) {
            mSelectedProductLists = (ArrayList<ProductReportForPurchse>) data.getSerializableExtra("ModifyOrder");
            setModifyOrder();
            Intent intent = new Intent();
            intent.putExtra("ModifyOrder", mSelectedProductLists);
            setResult(RESULT_OK, intent);
        }
    }


    /**
     * Recounts the badge from scratch: quantities 2 and 3 give 5. A null or empty selection gives
     * 0, which hides the badge.
     */
    void setModifyOrder() {
        cartCount = 0;
        if (mSelectedProductLists != null && mSelectedProductLists.size() > 0) {
            for (ProductReportForPurchse model : mSelectedProductLists) {
                cartCount = cartCount + model.getQuantity();
            }
        }
        setupCartBadges();
    }


    /**
     * The count maps to the badge as follows: 0 hides it, 42 shows "42", and 150 is capped to
     * "99+".
     */
    void setupCartBadges() {
        if (cart_badge != null) {
            if (cartCount == 0) {
                cart_badge.setVisibility(View.GONE);
            } else if (cartCount > 99) {
                cart_badge.setVisibility(View.VISIBLE);
                cart_badge.setText("99+");
            } else {
                cart_badge.setVisibility(View.VISIBLE);
                cart_badge.setText("" + cartCount);
            }
        }
    }


    /**
     * Shakes the badge 7 px to either side. With a 30 ms pass, REVERSE mode and 3 repeats, it
     * makes four passes, about 120 ms in all.
     */
    void cartAnim() {
        mPlayer.start();
        Animation animShake = new TranslateAnimation(-7, 7, 0, 0);
        animShake.setDuration(30);
        animShake.setRepeatMode(Animation.REVERSE);
        animShake.setRepeatCount(3);
        cart_badge.startAnimation(animShake);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is registered before the camera starts so early decodes have a receiver.
        // Flash is reapplied after each restart because onPause stops the camera.
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.setAspectTolerance(0.2f);
        mScannerView.startCamera();          // Start camera on resume
        mScannerView.setFlash(mFlash);
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void onDestroy() {
        // MediaPlayer.create returns null when the sound cannot be loaded, hence the check.
        if (mPlayer != null) mPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putBoolean(FLASH_STATE, mFlash);
    }

    @Override
    public void handleResult(Result rawResult) {
        // Set when the product is already in a non-empty selection, whether or not stock allowed
        // another unit, so the append branch below is skipped.
        boolean alreadyAdded = false;
        if (rawResult.getText() == null || rawResult.getText().isEmpty()) {
            setScanResultDialog(this, "Sorry, Invalid Qr Code", null, null, false, true);
        } else {
            // The raw text must contain this exact substring, with no spaces around the colon,
            // before any parsing is attempted. For example,
            // {"Projecttype":"moneyfy","ProductId":12} passes.
            if (!rawResult.getText().contains("\"Projecttype\":\"moneyfy\"")) {
                setScanResultDialog(this, "Sorry, Invalid Qr Code", null, null, false, true);
            } else {
                // Only a JSON object goes on; an array or a bare value is reported as invalid.
                if (new JsonParser().parse(rawResult.getText()).isJsonObject()) {
                    JsonObject jsonObject = new JsonParser().parse(rawResult.getText()).getAsJsonObject();
                    if (jsonObject.has("ProductId")) {
                        // ProductId must be numeric and is matched only against the catalogue,
                        // never the scanned name, which may be missing.
                        int productId = jsonObject.get("ProductId").getAsInt();
                        String productName = jsonObject.has("ProductName") ? jsonObject.get("ProductName").getAsString() : null;
                        ProductReportForPurchse model = null;

                        // Linear search that stops at the first catalogue entry with the scanned
                        // id.
                        outerloop:
                        for (ProductReportForPurchse product : mAllProductLists) {
                            if (product.getProductID() == productId) {
                                model = product;
                                break outerloop;
                            }
                        }
                        if (model != null) {
                            if (mSelectedProductLists != null) {
                                if (mSelectedProductLists.size() > 0) {
                                    for (int i = 0; i < mSelectedProductLists.size(); i++) {
                                        if (mSelectedProductLists.get(i).getProductID() == model.getProductID()) {
                                            // Another unit is allowed only while stock exceeds the
                                            // cart quantity. With stock 3, a quantity of 2 becomes
                                            // 3, and the next scan reports insufficient stock.
                                            if (model.getStock() > mSelectedProductLists.get(i).getQuantity()) {
                                                alreadyAdded = true;
                                                cartCount++;
                                                mSelectedProductLists.get(i).setQuantity(mSelectedProductLists.get(i).getQuantity() + 1);
                                                // Copies the new cart quantity onto the catalogue
                                                // object, because the dialog reads its "Qty" line
                                                // from that object.
                                                model.setQuantity(mSelectedProductLists.get(i).getQuantity());
                                                setScanResultDialog(this, "Added Successfully", model, productName, true, false);

                                            } else {
                                                alreadyAdded = true;
                                                setScanResultDialog(this, "Insufficient stock", model, productName, false, false);
                                            }
                                            // Only the first selection entry with this id is
                                            // considered.
                                            break;
                                        }
                                    }
                                    // Not yet in a non-empty selection: appended with quantity 1,
                                    // which needs at least one in stock.
                                    if (!alreadyAdded && model.getStock() >= 1) {
                                        cartCount++;
                                        model.setQuantity(1);
                                        // The catalogue object itself is appended, so the
                                        // selection and the catalogue share the product and its
                                        // quantity.
                                        mSelectedProductLists.add(model);
                                        setScanResultDialog(this, "Added Successfully", model, productName, true, false);
                                    } else if (!alreadyAdded) {
                                        setScanResultDialog(this, "Insufficient stock", model, productName, false, false);
                                    }
                                } else {
                                    // The selection is non-null but empty, so there is nothing to
                                    // match against and the product is added directly if it has
                                    // stock.
                                    if (model.getStock() >= 1) {
                                        cartCount++;
                                        model.setQuantity(1);
                                        mSelectedProductLists.add(model);
                                        setScanResultDialog(this, "Added Successfully", model, productName, true, false);
                                    } else {
                                        setScanResultDialog(this, "Insufficient stock", model, productName, false, false);
                                    }
                                }
                            } else {
                                // No selection was passed in. It is created only on a successful
                                // add, so an insufficient-stock scan leaves it null.
                                if (model.getStock() >= 1) {
                                    mSelectedProductLists = new ArrayList<>();
                                    cartCount++;
                                    model.setQuantity(1);
                                    mSelectedProductLists.add(model);
                                    setScanResultDialog(this, "Added Successfully", model, productName, true, false);
                                } else {
                                    setScanResultDialog(this, "Insufficient  stock", model, productName, false, false);
                                }
                            }
                        } else {
                            // An id missing from the catalogue is reported as out of stock, naming
                            // the product only when the QR carries a name.
                            if (productName != null && !productName.isEmpty()) {
                                setScanResultDialog(this, "Out of stock", null, productName, false, false);
                            } else {
                                setScanResultDialog(this, "Product is out of stock", null, null, false, false);
                            }
                        }
                    } else {
                        // A valid project object without ProductId is treated like any other
                        // invalid code.
                        setScanResultDialog(this, "Sorry, Invalid Qr Code", null, null, false, true);
                    }
                } else {
                    setScanResultDialog(this, "Sorry, Invalid Qr Code", null, null, false, true);
                }
            }
        }
        // A visible dialog resumes the preview when it is dismissed
        if (dialogScanResult == null || !dialogScanResult.isShowing()) {
            // Otherwise the preview is resumed with this handler after 2000 ms. This also covers a
            // dialog that failed to show.
            new Handler().postDelayed(() -> mScannerView.resumeCameraPreview(QRScanActivity.this), 2000);
        }
    }

    /**
     * A status of true means the cart changed. The shake, the badge refresh and the "ModifyOrder"
     * result all happen before the dialog appears. The result is set at once, so closing this
     * screen without opening the cart still returns the new selection.
     */
    public void setScanResultDialog(Activity activity, String message, ProductReportForPurchse mSelectedProductModel, String productName, boolean status, boolean invalid) {

        if (status) {
            cartAnim();
            setupCartBadges();
            Intent intent = new Intent();
            intent.putExtra("ModifyOrder", mSelectedProductLists);
            setResult(RESULT_OK, intent);
        }
        scanResultDialog(activity, message, mSelectedProductModel, productName, status, invalid);


    }

    public void scanResultDialog(Activity activity, String message, ProductReportForPurchse mSelectedProductModel, String productName, boolean status, boolean invalid) {

        // Any exception while building or showing the dialog is caught and ignored, and the scan
        // then shows no dialog.
        try {
            // Dismissing the old dialog fires its dismiss listener, which resumes the preview
            // before the new dialog appears.
            if (dialogScanResult != null && dialogScanResult.isShowing()) {
                dialogScanResult.dismiss();
            }

            dialogScanResult = new Dialog(activity);
            dialogScanResult.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            final View view = activity.getLayoutInflater().inflate(R.layout.dialog_scan_product_added, null);
            dialogScanResult.setContentView(view);

            TextView title = view.findViewById(R.id.title);
            TextView productNameTv = view.findViewById(R.id.productName);
            TextView msg = view.findViewById(R.id.message);
            TextView goToCartBtn = view.findViewById(R.id.goToCartBtn);
            TextView addMoreBtn = view.findViewById(R.id.addMoreBtn);
            ImageView closeBtn = view.findViewById(R.id.closeBtn);
            View llDetail = view.findViewById(R.id.ll_detail);
            TextView tvCat = view.findViewById(R.id.tv_cat);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvStatus = view.findViewById(R.id.tv_status);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            TextView tvMrp = view.findViewById(R.id.tv_mrp);
            TextView tvBv = view.findViewById(R.id.tv_bv);
            TextView tvGst = view.findViewById(R.id.tv_gst);
            TextView tvComm = view.findViewById(R.id.tv_comm);
            TextView tvCode = view.findViewById(R.id.tv_code);
            TextView tvStock = view.findViewById(R.id.tv_stock);
            TextView tvDiscPrice = view.findViewById(R.id.tv_disc_price);
            TextView tvQty = view.findViewById(R.id.tv_qty);
            ImageView ivProductImage = view.findViewById(R.id.iv_product_image);

            // Go to cart appears only when the selection has at least one item; the invalid branch
            // below hides it regardless.
            if (mSelectedProductLists != null && mSelectedProductLists.size() > 0)
                goToCartBtn.setVisibility(View.VISIBLE);
            else
                goToCartBtn.setVisibility(View.GONE);

            // With a product, the detail panel replaces the plain name line; the scanned name is
            // not shown in this case.
            if (mSelectedProductModel != null) {
                llDetail.setVisibility(View.VISIBLE);
                productNameTv.setVisibility(View.GONE);

                tvName.setText(mSelectedProductModel.getProductName());
                tvCat.setText(mSelectedProductModel.getCategoryName());
                tvCode.setText("Product Code- " + mSelectedProductModel.getProductID());
                // Shows the cart quantity, because handleResult copies it onto this object before
                // calling.
                tvQty.setText("Qty - " + mSelectedProductModel.getQuantity());
                // In this block, a zero value (commission, GST, BV, price, stock) hides its row
                // instead of showing 0.
                if (mSelectedProductModel.getFcommission() != 0) {
                    tvComm.setVisibility(View.VISIBLE);
                    tvComm.setText("Franchise Commission- " + mUtility.formatedAmount(mSelectedProductModel.getFcommission() + "") + " %");
                } else {
                    tvComm.setVisibility(View.GONE);
                }

                // MRP is shown struck through only when it is nonzero and differs from the price.
                // For example, MRP 120 with price 100 shows both values.
                if (mSelectedProductModel.getMrp() != mSelectedProductModel.getAmount() && mSelectedProductModel.getMrp() != 0) {
                    tvMrp.setText("MRP- ₹ " + mUtility.formatedAmount(mSelectedProductModel.getMrp() + ""));
                    tvMrp.setPaintFlags(tvMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvMrp.setVisibility(View.VISIBLE);
                } else {
                    tvMrp.setVisibility(View.GONE);
                }

                if (mSelectedProductModel.getGst() == 0) {
                    tvGst.setVisibility(View.GONE);
                } else {
                    tvGst.setVisibility(View.VISIBLE);
                    tvGst.setText("GST- " + mUtility.formatedAmount(mSelectedProductModel.getGst() + "") + " %");
                }


                if (mSelectedProductModel.getBv() == 0) {
                    tvBv.setVisibility(View.GONE);
                } else {
                    tvBv.setVisibility(View.VISIBLE);
                    tvBv.setText("BV- " + mUtility.formatedAmount(mSelectedProductModel.getBv() + ""));
                }


                if (mSelectedProductModel.getAmount() == 0) {
                    tvPrice.setVisibility(View.GONE);
                } else {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText("Price- ₹ " + mUtility.formatedAmount(mSelectedProductModel.getAmount() + ""));
                }


                // A nonzero discount strikes through the regular price line and shows the
                // discounted price below it.
                if (mSelectedProductModel.getDiscountPrice() == 0) {
                    tvDiscPrice.setVisibility(View.GONE);
                } else {
                    tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvDiscPrice.setVisibility(View.VISIBLE);
                    tvDiscPrice.setText("Discount Price- ₹ " + mUtility.formatedAmount(mSelectedProductModel.getDiscountPrice() + ""));
                }


                // A product reported as having insufficient stock can have stock 0, and then this
                // row is hidden.
                if (mSelectedProductModel.getStock() == 0) {
                    tvStock.setVisibility(View.GONE);
                } else {
                    tvStock.setVisibility(View.VISIBLE);
                    tvStock.setText("Stock- " + mSelectedProductModel.getStock());
                }

                // Glide is bound to this activity, so the image load stops when the activity is
                // destroyed.
                Glide.with(this).load(mSelectedProductModel.getImage1()).apply(MyApplication.optionsSquareImage).into(ivProductImage);

            } else {
                llDetail.setVisibility(View.GONE);

                // Without a product, only the name carried in the QR is shown, and only when it is
                // non-empty.
                if (productName != null && !productName.isEmpty()) {
                    productNameTv.setText(productName);
                    productNameTv.setVisibility(View.VISIBLE);
                } else {
                    productNameTv.setVisibility(View.GONE);
                }

            }

            msg.setText(message);

            // Green for a cart change, red for every other outcome.
            if (status)
                msg.setTextColor(getResources().getColor(R.color.colorDarkGreen));
            else
                msg.setTextColor(getResources().getColor(R.color.colorDarkRed));

            // Applied last, so for invalid codes these settings override the title, the cart
            // button and the label set above.
            if (invalid) {
                title.setText("Error in QR Code");
                goToCartBtn.setVisibility(View.GONE);
                addMoreBtn.setText("Scan Other QR Code");
            }

            // Dismissing first resumes the preview through the dismiss listener before the cart
            // screen opens. Its result then arrives in onActivityResult like that of the cart
            // icon.
            goToCartBtn.setOnClickListener(view14 -> {
                dialogScanResult.dismiss();
                Intent in = new Intent(QRScanActivity.this, CartUserSalesActivity.class);
                in.putExtra("Order", mSelectedProductLists);
                in.putExtra("SaleUserId", saleUserId);
                in.putExtra("SaleUserName", saledUserName);
                in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(in, INTENT_CART);

            });
            addMoreBtn.setOnClickListener(view12 -> dialogScanResult.dismiss());
            closeBtn.setOnClickListener(view1 -> dialogScanResult.dismiss());
            // Any dismissal, by a button or by back, resumes scanning. handleResult relies on this
            // path whenever the dialog is showing.
            dialogScanResult.setOnDismissListener(dialog -> mScannerView.resumeCameraPreview(this));
            dialogScanResult.show();
        } catch (Exception e) {

        }
    }


    /**
     * The icon shows the opposite of the torch state: the off glyph while the torch is on, the on
     * glyph while it is off, matching the restore in onCreate.
     */
    public void toggleFlash() {
        mFlash = !mFlash;
        if (mFlash) {
            flashImage.setImageResource(R.drawable.ic_flash_off_white_24dp);
        } else {
            flashImage.setImageResource(R.drawable.ic_flash_on_white_24dp);
        }
        mScannerView.setFlash(mFlash);
    }

    /**
     * Runtime permission exists only from Android M onward; below that, the camera permission is
     * granted at install.
     */
    void checkPermissionCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                mRunTimePermissionCheck.checkPermissionCamera(this);
            }
        }
    }


    /**
     * Hands the grant results to mRunTimePermissionCheck. The camera is started again in onResume,
     * which runs once the permission dialog closes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mRunTimePermissionCheck.onRequestPermissionsResult(this, requestCode, permissions, grantResults, new RunTimePermissionCheck.RequestSucess() {
            @Override
            public void sucess(String requestCode1) {

            }
        });
    }


}
