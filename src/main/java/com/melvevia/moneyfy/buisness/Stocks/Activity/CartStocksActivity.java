/*
 * Shows a cart of stock items to be transferred to a franchise user, lets the user change
 * quantities or remove lines, and submits the transfer. The list passed in the "Order" extra is
 * held in mCartOrderLists, and the adapter shares that list. Every change is sent to
 * getCartDataApi, which posts the whole cart to the server and gets back a repriced list and
 * totals. The isDelete and isEdit flags send the response through deleteItem or editQty, which
 * animate the change before refilling the list in place. Placing the order goes through
 * showWarningDialog to submitData, which sends the last stored server response and shows the
 * outcome in the loading overlay.
 */
package com.melvevia.moneyfy.buisness.Stocks.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.melvevia.moneyfy.buisness.Api.Object.ProductReportForPurchse;
import com.melvevia.moneyfy.buisness.Api.Response.CartDetailProductDeatilResponse;
import com.melvevia.moneyfy.buisness.Api.Response.SubmitUserSaleResponse;
import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Stocks.Adapter.StockCartListAdapter;
import com.melvevia.moneyfy.buisness.Utils.AppPreferences;
import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CustomAlertDialog;
import com.melvevia.moneyfy.buisness.Utils.CustomLoader;
import com.melvevia.moneyfy.buisness.Utils.NativeUtil;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartStocksActivity extends AppCompatActivity {
	View detailView;
	View loadingView;
	ProgressBar progressBar;
	ImageView statusIcon;
	TextView loadingMsg,noticeMsg;
	View noDataView,noNetworkView,retryBtn;
	/**
	 * Shared with the adapter, so every update clears and refills this same instance and then
	 * notifies the adapter rather than assigning a new list. RemoveCartItemCallback also edits it
	 * directly through package access.
	 */
	ArrayList<ProductReportForPurchse> mCartOrderLists = new ArrayList<>();
	/**
	 * The last successful cart response. submitData sends its product list and totals, not
	 * mCartOrderLists, so it must be set by getCartDataApi before an order is placed.
	 */
	private CartDetailProductDeatilResponse mCartDetailProductDeatilResponse;
	private CustomAlertDialog mCustomAlertDialog;
	private AppPreferences mAppPreferences;
	Utility mUtility;
	private RecyclerView recyclerView;
	StockCartListAdapter mCartOrderListAdapter;
	private NestedScrollView scrollView;
	private CustomLoader loader;
	private CardView priceDetailView;
	private AppCompatTextView  priceTitle,totalItemPriceLabel,totalItemPrice,totalAmount,cGstTv,sGstTv,iGstTv,savePrice,discTv,totalAmtTv,paidAmtTv,restAmountTv,bvTv,commissionTv,orderNoTv;
	private AppCompatTextView gstCharge;
	private TextView userNameTv,userIdTv,cashAmtTv,restAmtTv;
	private TextView textActionPlaceOrder;
	private RelativeLayout discView,totalAmtView,paidAmtView,restAmtView,bvView,commissionView,orderNoView;
	private View savePriceTopLine,cGstView,sGstView,iGstView,gstView;
	private String userId,intentSaleUserId,intentSaleUserName;
	private double totalPayAmount =0.0;
	private View amountDetailView;
	private SubmitUserSaleResponse mSubmitUserSaleResponse;
	private double restAmount;
	/**
	 * mPlayer plays when a row is removed and mPlayerQty when a quantity changes. Both are
	 * released in onDestroy.
	 */
	private MediaPlayer mPlayer,mPlayerQty;
	/**
	 * Kept in a field so an open warning dialog can be dismissed before a new one replaces it.
	 */
	private android.app.Dialog dialogWarning;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cart_stock);
		mCustomAlertDialog = new CustomAlertDialog(this);
		mAppPreferences = new AppPreferences(this);
		loader=new CustomLoader(this, R.style.TransparentTheme);
		mUtility = new Utility();
		// The target user's id goes into both API calls and is shown in the header, so these
		// extras must be read before findViews runs.
		intentSaleUserId = getIntent().getStringExtra("SaleUserId");
		intentSaleUserName = getIntent().getStringExtra("SaleUserName");
		mPlayer = MediaPlayer.create(this, R.raw.sword_msg);
		mPlayerQty = MediaPlayer.create(this, R.raw.insert);
		findViews();
		// The logged-in user's id from preferences, sent as part of the first argument of each API
		// call.
		userId = mAppPreferences.get(getString(R.string.user_id));
		// getSerializableExtra returns null when the extra is missing. The size check below then
		// takes the empty branch.
		mCartOrderLists= (ArrayList<ProductReportForPurchse>) getIntent().getSerializableExtra("Order");
		mCartOrderListAdapter = new StockCartListAdapter(this,mCartOrderLists);
		// Copies the new quantity into the entry at posi, then reprices with isEdit true, so the
		// response goes to editQty, which flashes qtyView.
		mCartOrderListAdapter.setAddProductCallBack((product, posi, qtyView) -> {
			mCartOrderLists.get(posi).setQuantity(product.getQuantity());
			getCartDataApi(false,true,null,qtyView,0);
		});
		// Nothing is removed until the user confirms. RemoveCartItemCallback then drops the row
		// and reprices with isDelete true.
		mCartOrderListAdapter.setOnDeleteClickListener((position, qtyView, mainView) -> {
			mCustomAlertDialog.showTwoBtnDialogWithCallBack("Remove", "Are you sure you want to remove?","Remove","Cancel",true,new RemoveCartItemCallback(CartStocksActivity.this, position, mainView));
		});
		recyclerView.setAdapter(mCartOrderListAdapter);

		// Hides the submit overlay that submitData shows, leaving whatever cart or empty state is
		// underneath.
		findViewById(R.id.closeIv).setOnClickListener(v -> {
			loadingView.setVisibility(View.GONE);
		});
		textActionPlaceOrder.setOnClickListener(view -> {
			showWarningDialog(CartStocksActivity.this);
		});
		// The first load uses no flags, so the server's priced list replaces the passed list
		// straight away, without animation.
		if (mCartOrderLists!=null && mCartOrderLists.size()>0) {
			getCartDataApi(false,false,null,null,0);
		}else {
			scrollView.setVisibility(View.GONE);
			textActionPlaceOrder.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called only with a non-empty server list. It highlights the edited quantity in red and plays
	 * a sound. After 250 ms it restores the grey style and swaps in the repriced list, so the
	 * highlight stays visible before the rows rebind.
	 */
	private void editQty(TextView qtyView,List<ProductReportForPurchse> cartList) {
		mPlayerQty.start();
		if (qtyView!=null) {
			qtyView.setBackgroundResource(R.drawable.rounded_red_border_fill);
			qtyView.setTextColor(getResources().getColor(R.color.colorDarkRed));
		}
		new Handler().postDelayed(() -> {
			if (qtyView!=null) {
				qtyView.setBackgroundResource(R.drawable.rounded_border_grey);
				qtyView.setTextColor(getResources().getColor(R.color.dark_grey));
			}
			mCartOrderLists.clear();
			if (cartList!=null && cartList.size()>0) {
				mCartOrderLists.addAll(cartList);
				scrollView.setVisibility(View.VISIBLE);
				textActionPlaceOrder.setVisibility(View.VISIBLE);
				noDataView.setVisibility(View.GONE);
			}else {
				scrollView.setVisibility(View.GONE);
				textActionPlaceOrder.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
			}
			mCartOrderListAdapter.notifyDataSetChanged();
		}, 250);

	}

	/**
	 * Builds a new confirmation dialog on each call. Only the OK button goes on to submitData,
	 * after dismissing the dialog. Both close controls just dismiss it. An exception while
	 * building the dialog is swallowed, so no dialog appears.
	 */
	public void showWarningDialog(Activity activity) {
		try {
			if (dialogWarning!= null && dialogWarning.isShowing())
				dialogWarning.dismiss();
			dialogWarning = new Dialog(activity);
			dialogWarning.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			final View dialogLayout = activity.getLayoutInflater().inflate(R.layout.dialog_warning_sales_stock_transfer, null);
			dialogWarning.setContentView(dialogLayout);

			ImageView img_banner = dialogLayout.findViewById(R.id.imageBanner);
			TextView closeBtn = dialogLayout.findViewById(R.id.closeBtn);
			TextView okBtn = dialogLayout.findViewById(R.id.okBtn);

			ImageView closeIcon = dialogLayout.findViewById(R.id.closeIcon);
			img_banner.setImageResource(R.drawable.stock_warning);
			okBtn.setOnClickListener(v -> {
				dialogWarning.dismiss();
				submitData();
			});
			closeIcon.setOnClickListener(v -> {
				dialogWarning.dismiss();
			});
			closeBtn.setOnClickListener(v -> {
				dialogWarning.dismiss();
			});
			dialogWarning.show();

		} catch (Exception e) {
		}
	}

	/**
	 * The slide-out on the removed row runs for 300 ms, and the list swap is posted after the same
	 * duration so the row finishes leaving before the adapter rebinds. This also runs with a null
	 * or empty list when the last row is removed, and then shows the empty view.
	 */
	private void deleteItem(View mainView,List<ProductReportForPurchse> cartList) {
		Animation slideOut = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
		slideOut.setDuration(300);
		if (mainView!=null) {
			mainView.startAnimation(slideOut);
		}
		mPlayer.start();
		new Handler().postDelayed(() -> {
			mCartOrderLists.clear();
			if (cartList!=null && cartList.size()>0) {
				mCartOrderLists.addAll(cartList);
				scrollView.setVisibility(View.VISIBLE);
				textActionPlaceOrder.setVisibility(View.VISIBLE);
				noDataView.setVisibility(View.GONE);
			}else {
				scrollView.setVisibility(View.GONE);
				textActionPlaceOrder.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
			}
			mCartOrderListAdapter.notifyDataSetChanged();
		}, slideOut.getDuration());

	}

	/**
	 * Binds every view used later and sets up the toolbar with an up button. The header text uses
	 * string concatenation, so a missing extra shows as "null", for example "Franchise Id- null".
	 */
	void findViews(){
		androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		setTitle("Selected Stocks Detail");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		amountDetailView = findViewById(R.id.amountDetailView);
		noDataView = findViewById(R.id.noDataView);
		noNetworkView = findViewById(R.id.noNetworkView);
		TextView errorMsg = findViewById(R.id.errorMsg);
		errorMsg.setText("Sorry, stocks detail not found.");
		retryBtn = findViewById(R.id.retryBtn);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		statusIcon = (ImageView) findViewById(R.id.statusIcon);
		loadingMsg = (TextView) findViewById(R.id.loadingMsg);
		noticeMsg = (TextView) findViewById(R.id.noticeMsg);
		loadingView = findViewById(R.id.loadingView);
		detailView = findViewById(R.id.detailView);
		bvView = (RelativeLayout) findViewById(R.id.bvView);
		bvTv = findViewById(R.id.bvTv);
		commissionView = (RelativeLayout) findViewById(R.id.commissionView);
		commissionTv = findViewById(R.id.commissionTv);
		discView = (RelativeLayout) findViewById(R.id.discView);
		discTv = findViewById(R.id.discTv);
		totalAmtView = (RelativeLayout) findViewById(R.id.totalAmtView);
		totalAmtTv = findViewById(R.id.totalAmtTv);
		paidAmtView = (RelativeLayout) findViewById(R.id.paidAmtView);
		paidAmtTv = findViewById(R.id.paidAmtTv);
		restAmtView = (RelativeLayout) findViewById(R.id.restAmtView);
		restAmountTv = findViewById(R.id.restAmountTv);
		orderNoView = (RelativeLayout) findViewById(R.id.orderNoView);
		orderNoTv = findViewById(R.id.orderNoTv);
		scrollView = (NestedScrollView) findViewById(R.id.scrollView);
		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		priceDetailView = (CardView) findViewById(R.id.priceDetailView);
		priceTitle = findViewById(R.id.priceTitle);
		totalItemPriceLabel = findViewById(R.id.totalItemPriceLabel);
		totalItemPrice = findViewById(R.id.totalItemPrice);
		cGstTv = findViewById(R.id.cGstTv);
		sGstTv = findViewById(R.id.sGstTv);
		iGstTv = findViewById(R.id.iGstTv);
		gstCharge = findViewById(R.id.gstCharge);
		cGstView = findViewById(R.id.cGstView);
		sGstView = findViewById(R.id.sGstView);
		iGstView = findViewById(R.id.iGstView);
		gstView = findViewById(R.id.gstView);
		totalAmount = findViewById(R.id.totalAmount);
		savePriceTopLine = findViewById(R.id.savePriceTopLine);
		savePrice = findViewById(R.id.savePrice);
		userNameTv = findViewById(R.id.userNameTv);
		userIdTv = findViewById(R.id.userIdTv);
		cashAmtTv = findViewById(R.id.cashAmt);
		restAmtTv = findViewById(R.id.restAmt);
		textActionPlaceOrder = findViewById(R.id.text_action_place_order);
		userIdTv.setText("Franchise Id- "+intentSaleUserId);
		userNameTv.setText(""+intentSaleUserName);

	}

	/**
	 * Reprices the current cart on the server. isDelete and isEdit pick how the result is applied,
	 * view is the removed row for the delete path, and qtyTv is the edited quantity field for the
	 * edit path.
	 */
	void getCartDataApi(boolean isDelete,boolean isEdit,View view,TextView qtyTv,int posi){
		try {
			// While a VPN is active it shows a dialog and sends no request, so the list and totals
			// stay as they were.
			if (new Utility().isVpnConnected(this)) {
				mCustomAlertDialog.showVpnEnableDialog();
			} else {
				loader.show();
				// Sends the whole cart each time as an array with one {ProductId, Quantity} object
				// per line. Two lines produce a two-element array, and the server returns prices
				// for all of them.
				JSONArray orderJson =new JSONArray();
				for (ProductReportForPurchse model :mCartOrderLists){
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("ProductId",model.getProductID());
					jsonObject.put("Quantity",model.getQuantity());
					orderJson.put(jsonObject);
				}
				EndPointInterface apiService =
						ApiClient.getClient().create(EndPointInterface.class);
				// The first argument joins four values with non-breaking spaces (U+00A0): the
				// NativeUtil key, the device id, the user id and the session id.
				Call<CartDetailProductDeatilResponse> call = apiService.AddCartForStockTransfer(new NativeUtil().stringKey() +"\u00A0"+
								mAppPreferences.get(getString(R.string.deviceId)) +"\u00A0"+
								userId + "\u00A0" +
								mAppPreferences.get(getString(R.string.session_id)),
						mAppPreferences.get(getString(R.string.user_password)),
						intentSaleUserId,
						orderJson);
				// On Android, Retrofit delivers these callbacks on the main thread, so the views
				// can be changed directly inside them.
				call.enqueue(new Callback<CartDetailProductDeatilResponse>() {
					@Override
					public void onResponse(Call<CartDetailProductDeatilResponse> call, Response<CartDetailProductDeatilResponse> response) {
						if (response!=null){
							try {
								if (response.body() != null) {
									mCartDetailProductDeatilResponse = response.body();
									loader.dismiss();
									// Status 1 means success. Any other status clears the screen
									// to the empty state and shows the server's message.
									if (mCartDetailProductDeatilResponse.getRESPONSESTATUS() == 1) {
											noNetworkView.setVisibility(View.GONE);
											noDataView.setVisibility(View.GONE);
											if (mCartDetailProductDeatilResponse.getCartDetailProductDeatil()!=null && mCartDetailProductDeatilResponse.getCartDetailProductDeatil().size()>0) {

												if (isDelete){
													deleteItem(view,mCartDetailProductDeatilResponse.getCartDetailProductDeatil());
												}else if (isEdit){
													editQty(qtyTv,mCartDetailProductDeatilResponse.getCartDetailProductDeatil());
												}else {
													// Initial load: replaces the contents at once, with
													// no animation or sound.
													mCartOrderLists.clear();
													mCartOrderLists.addAll(mCartDetailProductDeatilResponse.getCartDetailProductDeatil());
													mCartOrderListAdapter.notifyDataSetChanged();

													if (mCartOrderLists!=null && mCartOrderLists.size()>0) {
														scrollView.setVisibility(View.VISIBLE);
														textActionPlaceOrder.setVisibility(View.VISIBLE);
														noDataView.setVisibility(View.GONE);
													}else {
														scrollView.setVisibility(View.GONE);
														textActionPlaceOrder.setVisibility(View.GONE);
														noDataView.setVisibility(View.VISIBLE);
													}
												}

											}else {
												// The server returned no lines. A delete still
												// animates the removed row before showing the empty
												// view. Any other call clears the list immediately.
												if (isDelete){
													deleteItem(view,mCartDetailProductDeatilResponse.getCartDetailProductDeatil());
												}else {
													mCartOrderLists.clear();
													mCartOrderListAdapter.notifyDataSetChanged();
													scrollView.setVisibility(View.GONE);
													textActionPlaceOrder.setVisibility(View.GONE);
													noNetworkView.setVisibility(View.GONE);
													noDataView.setVisibility(View.VISIBLE);
												}
											}
										// The totals are refreshed on every successful response,
										// including one with an empty list.
										totalItemPrice.setText("₹ "+ mUtility.formatedAmount(String.valueOf(mCartDetailProductDeatilResponse.getTotalPurchase())));
										totalAmount.setText("₹ "+ mUtility.formatedAmount(String.valueOf(mCartDetailProductDeatilResponse.getTotalPayble())));
										totalPayAmount = mCartDetailProductDeatilResponse.getTotalPayble();
										// Each discount or tax row appears only when its value is
										// nonzero. For example, CGST 9.0, SGST 9.0 and IGST 0 show
										// the CGST and SGST rows and hide the IGST row.
										if(mCartDetailProductDeatilResponse.getTotalDiscount()!= 0){
											discView.setVisibility(View.VISIBLE);
											discTv.setText("- ₹ "+ mUtility.formatedAmount(String.valueOf(mCartDetailProductDeatilResponse.getTotalDiscount())));
										}else{
											discView.setVisibility(View.GONE);
										}

										if(mCartDetailProductDeatilResponse.getTotalCGST() !=0){
											cGstView.setVisibility(View.VISIBLE);
											cGstTv.setText("₹ "+ mUtility.formatedAmount(String.valueOf(mCartDetailProductDeatilResponse.getTotalCGST())));
										}else{
											cGstView.setVisibility(View.GONE);
										}
										if(mCartDetailProductDeatilResponse.getTotalSGST() !=0){
											sGstView.setVisibility(View.VISIBLE);
											sGstTv.setText("₹ "+ mUtility.formatedAmount(String.valueOf(mCartDetailProductDeatilResponse.getTotalSGST())));
										}else{
											sGstView.setVisibility(View.GONE);
										}
										if(mCartDetailProductDeatilResponse.getTotalIGST() !=0){
											iGstView.setVisibility(View.VISIBLE);
											iGstTv.setText("₹ "+ mUtility.formatedAmount(String.valueOf(mCartDetailProductDeatilResponse.getTotalIGST())));
										}else{
											iGstView.setVisibility(View.GONE);
										}
										if(mCartDetailProductDeatilResponse.getTotalGST() !=0){
											gstView.setVisibility(View.VISIBLE);
											gstCharge.setText("₹ "+mUtility.formatedAmount(String.valueOf(mCartDetailProductDeatilResponse.getTotalGST())));
										}else{
											gstView.setVisibility(View.GONE);
										}
										// The tax section is hidden only when all four GST values
										// are zero. One nonzero value keeps it visible.
										if(mCartDetailProductDeatilResponse.getTotalGST() ==0 && mCartDetailProductDeatilResponse.getTotalCGST() ==0
												&& mCartDetailProductDeatilResponse.getTotalSGST() ==0 && mCartDetailProductDeatilResponse.getTotalIGST() ==0){
											amountDetailView.setVisibility(View.GONE);
										}else{
											amountDetailView.setVisibility(View.VISIBLE);
										}
										// The result is reset after every successful refresh, so
										// the calling screen gets the current cart list under
										// "ModifyOrder".
										Intent intent = new Intent();
										intent.putExtra("ModifyOrder",mCartOrderLists);
										setResult(RESULT_OK,intent);

									} else {
										scrollView.setVisibility(View.GONE);
										textActionPlaceOrder.setVisibility(View.GONE);
										noNetworkView.setVisibility(View.GONE);
										noDataView.setVisibility(View.VISIBLE);
										mCustomAlertDialog.showOneBtnDialog("Error!", mCartDetailProductDeatilResponse.getMessage(), "Ok", true);
									}
								} else {
									loader.dismiss();
									scrollView.setVisibility(View.GONE);
									textActionPlaceOrder.setVisibility(View.GONE);
									noNetworkView.setVisibility(View.GONE);
									noDataView.setVisibility(View.VISIBLE);
									mCustomAlertDialog.showOneBtnDialog("Error!",getString(R.string.something_error), "Ok", true);
								}
							} catch (Exception e) {
								loader.dismiss();
								scrollView.setVisibility(View.GONE);
								textActionPlaceOrder.setVisibility(View.GONE);
								noNetworkView.setVisibility(View.GONE);
								noDataView.setVisibility(View.VISIBLE);
								mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
							}
						}
					}

					@Override
					public void onFailure(Call<CartDetailProductDeatilResponse> call, Throwable t) {
						try {
							loader.dismiss();
							if (t.getMessage() != null && !t.getMessage().isEmpty()) {
								if (t.getMessage().contains("No address associated with hostname")) {
									mCustomAlertDialog.showOneBtnDialog("Network issue!", getString(R.string.internet_error_msg), "Ok", true);
									scrollView.setVisibility(View.GONE);
									textActionPlaceOrder.setVisibility(View.GONE);
									noNetworkView.setVisibility(View.VISIBLE);
									noDataView.setVisibility(View.GONE);
								} else {
									mCustomAlertDialog.showOneBtnDialog("Error!", t.getMessage(), "Ok", true);
									scrollView.setVisibility(View.GONE);
									textActionPlaceOrder.setVisibility(View.GONE);
									noNetworkView.setVisibility(View.GONE);
									noDataView.setVisibility(View.VISIBLE);

								}
							}else {
								noNetworkView.setVisibility(View.GONE);
								noDataView.setVisibility(View.VISIBLE);
								scrollView.setVisibility(View.GONE);
								textActionPlaceOrder.setVisibility(View.GONE);
								mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
							}
						}catch (IllegalStateException e){
							noNetworkView.setVisibility(View.GONE);
							noDataView.setVisibility(View.VISIBLE);
							scrollView.setVisibility(View.GONE);
							textActionPlaceOrder.setVisibility(View.GONE);
							mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
						}
					}
				});
			}
		}
			catch (Exception e) {
				loader.dismiss();
				scrollView.setVisibility(View.GONE);
				textActionPlaceOrder.setVisibility(View.GONE);
				noNetworkView.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
				mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
		}
	}

	/**
	 * submitData calls this before it shows the result overlay.
	 */
	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		//Find the currently focused view, so we can grab the correct window token from it.
		View view = activity.getCurrentFocus();
		//If no view currently has focus, create a new one, just so we can grab a window token from it
		if (view == null) {
			view = new View(activity);
		}
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * textActionPlaceOrder is visible only after a successful load with at least one line, so
	 * mCartDetailProductDeatilResponse is normally set before this runs. If it is null, the outer
	 * catch hides the overlay and shows the error.
	 */
	void submitData() {
		try {
			if (new Utility().isVpnConnected(this)) {
				mCustomAlertDialog.showVpnEnableDialog();
			} else {
				hideKeyboard(this);
				// Puts the overlay into its progress state: spinner and notice shown, status icon
				// and result details hidden, until a callback replaces them.
				loadingView.setVisibility(View.VISIBLE);
				statusIcon.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				noticeMsg.setVisibility(View.VISIBLE);
				detailView.setVisibility(View.GONE);
				loadingMsg.setVisibility(View.VISIBLE);
				loadingMsg.setTextColor(Color.BLACK);
				EndPointInterface apiService = ApiClient.getClient().create(EndPointInterface.class);
				// The product list is serialized with Gson from the stored response. The totals
				// are sent as strings by concatenating them with "", so 1250.5 becomes "1250.5".
				Call<SubmitUserSaleResponse> call = apiService.SubmitStockTransfer(new NativeUtil().stringKey() +"\u00A0"+
								mAppPreferences.get(getString(R.string.deviceId)) +"\u00A0"+
								userId + "\u00A0" +
								mAppPreferences.get(getString(R.string.session_id)),
						mAppPreferences.get(getString(R.string.user_password)),
						intentSaleUserId,
						new Gson().toJson(mCartDetailProductDeatilResponse.getCartDetailProductDeatil()),
						mCartDetailProductDeatilResponse.getTotalPurchase()+"",
						mCartDetailProductDeatilResponse.getTotalCGST()+"",
						mCartDetailProductDeatilResponse.getTotalSGST()+"",
						mCartDetailProductDeatilResponse.getTotalIGST()+"",
						mCartDetailProductDeatilResponse.getTotalPayble()+"",
						mCartDetailProductDeatilResponse.getTotalPayble()+"",
						"0");
				call.enqueue(new Callback<SubmitUserSaleResponse>() {
					@Override
					public void onResponse(Call<SubmitUserSaleResponse> call, Response<SubmitUserSaleResponse> response) {
						if (response!=null){
							try {
								if (response.body() != null) {
									mSubmitUserSaleResponse = response.body();
									// On success, the order number and payable total are always
									// shown. BV, commission, discount, cash and rest rows appear
									// only when their values are nonzero.
									if (mSubmitUserSaleResponse.getRESPONSESTATUS() == 1) {
										noticeMsg.setVisibility(View.GONE);
										detailView.setVisibility(View.VISIBLE);
										orderNoTv.setText(""+mSubmitUserSaleResponse.getOrderNo());
										if (mSubmitUserSaleResponse.getBV()!= 0){
											bvView.setVisibility(View.VISIBLE);
											bvTv.setText(mUtility.formatedAmount(""+mSubmitUserSaleResponse.getBV()));
										}else {
											bvView.setVisibility(View.GONE);
										}
										if (mSubmitUserSaleResponse.getCommission() != 0){
											commissionView.setVisibility(View.VISIBLE);
											commissionTv.setText( "₹ "+mUtility.formatedAmount(""+mSubmitUserSaleResponse.getCommission()));
										}else {
											commissionView.setVisibility(View.GONE);

										}
										if (mSubmitUserSaleResponse.getTotalDiscount() != 0) {
											discView.setVisibility(View.VISIBLE);
											discTv.setText("- ₹ "+mUtility.formatedAmount(""+mSubmitUserSaleResponse.getTotalDiscount()));
										}else {
											discView.setVisibility(View.GONE);

										}
										totalAmtTv.setText("₹ "+mUtility.formatedAmount(""+mSubmitUserSaleResponse.getPaybleamount()));
										if (mSubmitUserSaleResponse.getCashamount() != 0){
											paidAmtView.setVisibility(View.VISIBLE);
											paidAmtTv.setText("₹ "+mUtility.formatedAmount(""+mSubmitUserSaleResponse.getCashamount()));
										}else {
											paidAmtView.setVisibility(View.GONE);
										}
										if (mSubmitUserSaleResponse.getRestAmount() != 0){
											restAmtView.setVisibility(View.VISIBLE);
											restAmountTv.setText("₹ "+mUtility.formatedAmount(""+mSubmitUserSaleResponse.getRestAmount()));
										}else {
											restAmtView.setVisibility(View.GONE);
										}
										// The server message is shown in green with the success
										// animation. The cart is then cleared and the order button
										// hidden, so the same items cannot be submitted again from
										// this screen.
										loadingMsg.setText(""+mSubmitUserSaleResponse.getMessage());
										loadingMsg.setTextColor(getResources().getColor(R.color.colorDarkGreen));
										setAnimStatus(true);
										mCartOrderLists.clear();
										mCartOrderListAdapter.notifyDataSetChanged();
										scrollView.setVisibility(View.GONE);
										textActionPlaceOrder.setVisibility(View.GONE);
										noNetworkView.setVisibility(View.GONE);
										noDataView.setVisibility(View.VISIBLE);
									} else {
										noticeMsg.setVisibility(View.GONE);
										detailView.setVisibility(View.GONE);
										loadingMsg.setText(""+mSubmitUserSaleResponse.getMessage());
										loadingMsg.setTextColor(getResources().getColor(R.color.colorDarkRed));
										setAnimStatus(false);
									}
								} else {
									// An empty body hides the overlay and leaves the cart
									// untouched.
									loadingView.setVisibility(View.GONE);
									mCustomAlertDialog.showOneBtnDialog("Error!",getString(R.string.something_error), "Ok", true);
								}
							} catch (Exception e) {
								loadingView.setVisibility(View.GONE);
								mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
							}
						}
					}

					@Override
					public void onFailure(Call<SubmitUserSaleResponse> call, Throwable t) {
						try {
							// A network failure closes the overlay and keeps the cart, then shows
							// either the network message or the raw error.
							loadingView.setVisibility(View.GONE);
							if (t.getMessage() != null && !t.getMessage().isEmpty()) {
								if (t.getMessage().contains("No address associated with hostname")) {
									mCustomAlertDialog.showOneBtnDialog("Network issue!", getString(R.string.internet_error_msg), "Ok", true);
								} else {
									mCustomAlertDialog.showOneBtnDialog("Error!", t.getMessage(), "Ok", true);
								}
							}else {
								mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
							}
						}catch (IllegalStateException e){
							mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
						}
					}
				});
			}
		}
		catch (Exception e) {
			loadingView.setVisibility(View.GONE);
			mCustomAlertDialog.showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
		}
	}

	/**
	 * Replaces the spinner with the status icon and loads the success or failure drawable through
	 * Glide. A GIF is limited to a single loop, so it stops on its last frame.
	 */
	@SuppressLint("CheckResult")
	void setAnimStatus(boolean isSuccess) {
		statusIcon.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		Glide.with(this)
				.load(isSuccess ? R.drawable.check_mark_success : R.drawable.cross_mark_failure)
				.into(new DrawableImageViewTarget(statusIcon) {
					@Override
					public void onResourceReady(@NonNull Drawable resource, @Nullable final Transition<? super Drawable> transition) {
						// Play the status GIF only once
						if (resource instanceof GifDrawable) {
							GifDrawable d = (GifDrawable) resource;
							d.setLoopCount(1);
						}
						super.onResourceReady(resource, transition);
					}
				});
	}
	/**
	 * Takes View visibility constants directly, for example hideShowErrorView(View.VISIBLE,
	 * View.GONE).
	 */
	void hideShowErrorView(int noData,int noNetwork){
		noDataView.setVisibility(noData);
		noNetworkView.setVisibility(noNetwork);
	}

	/**
	 * The toolbar's up arrow behaves the same as the back button.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * MediaPlayer.create returns null when it fails, which is why both players are null-checked
	 * before release.
	 */
	@Override
	protected void onDestroy() {
		if (mPlayer!= null){
			mPlayer.release();
		}
		if (mPlayerQty!= null){
			mPlayerQty.release();
		}
		super.onDestroy();
	}
}
