/*
 * Collects account holder name, account number, IFSC code, branch and a bank chosen from a
 * searchable list, and sends them to the server. onCreate starts GetBankList, whose result fills
 * mBankList, which is shared with ChooseBankListAdapter. Typing in the search box runs the
 * adapter's filter, and tapping a bank calls onItemClick, which records the id and shows the name.
 * submit checks the fields in a fixed order and only then calls updateBankDetailApi, which closes
 * the screen on success. Both requests build their header with header() and report transport
 * failures through showFailure.
 */
package com.melvevia.moneyfy.buisness.UserData.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Api.Object.Banks;
import com.melvevia.moneyfy.buisness.Api.Response.BanksListResponse;
import com.melvevia.moneyfy.buisness.Api.Response.BasicResponse;
import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.UserData.Activity.Adapter.ChooseBankListAdapter;
import com.melvevia.moneyfy.buisness.Utils.AppPreferences;
import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CustomAlertDialog;
import com.melvevia.moneyfy.buisness.Utils.CustomLoader;
import com.melvevia.moneyfy.buisness.Utils.NativeUtil;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves the user's bank account with UpdateUserBankDetail; the bank is picked, with a search,
 * from GetBankList.
 */
public class AddBankDetailActivity extends AppCompatActivity implements ChooseBankListAdapter.ClickListner {

    /**
     * Form inputs, read and trimmed both when submit checks them and when updateBankDetailApi
     * sends them.
     */
    EditText accountHolderNameEt, accountNoEt, ifscCodeEt, branchNameEt, searchEt;
    /**
     * Shows the chosen bank's name for display only; the id sent to the server is selectedBankId.
     */
    TextView bankNameTv;
    RecyclerView mRecyclerView;
    ChooseBankListAdapter mAdapter;
    /**
     * Shared with the adapter; the bank list response is appended to it and the adapter is then
     * notified.
     */
    ArrayList<Banks> mBankList = new ArrayList<>();
    /** The picked bank's id, -1 until one is picked. */
    int selectedBankId = -1;
    CustomLoader loader;
    CustomAlertDialog mCustomAlertDialog;
    AppPreferences mAppPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Bank Detail");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loader = new CustomLoader(this, R.style.TransparentTheme);
        mCustomAlertDialog = new CustomAlertDialog(this);
        mAppPreferences = new AppPreferences(this);

        accountHolderNameEt = findViewById(R.id.accountHolderNameEt);
        accountNoEt = findViewById(R.id.accountNoEt);
        ifscCodeEt = findViewById(R.id.ifscCodeEt);
        branchNameEt = findViewById(R.id.branchNameEt);
        bankNameTv = findViewById(R.id.bankNameTv);
        searchEt = findViewById(R.id.searchEt);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity as its click listener, which is how onItemClick below is
        // reached.
        mAdapter = new ChooseBankListAdapter(this, mBankList, "", this);
        mRecyclerView.setAdapter(mAdapter);

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the adapter by the whole current text.
                mAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.submitBtn).setOnClickListener(v -> submit());
        // The bank list is requested only after all views and the adapter are wired, so the
        // callback can fill them.
        getBankListApi();
    }

    /**
     * Built fresh for each request from the NativeUtil key, device id, user id and session id,
     * joined by no-break spaces, with every value read from preferences at call time.
     */
    String header() {
        String sp = String.valueOf('\u00A0');
        return new NativeUtil().stringKey() + sp + mAppPreferences.get(getString(R.string.deviceId)) + sp
                + mAppPreferences.get(getString(R.string.user_id)) + sp + mAppPreferences.get(getString(R.string.session_id));
    }

    void getBankListApi() {
        // While a VPN is active the list is not requested and no loader appears.
        if (new Utility().isVpnConnected(this)) {
            mCustomAlertDialog.showVpnEnableDialog();
            return;
        }
        loader.show();
        EndPointInterface mapiInterface = ApiClient.getClient().create(EndPointInterface.class);
        mapiInterface.GetBankList(header()).enqueue(new Callback<BanksListResponse>() {
            @Override
            public void onResponse(@NonNull Call<BanksListResponse> call, @NonNull Response<BanksListResponse> response) {
                loader.dismiss();
                BanksListResponse banks = response.body();
                // A null body shows the generic error; a status other than "1", or a null bank
                // list, shows the server's message and adds nothing to the list.
                if (banks == null) {
                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                } else if (!"1".equals(banks.getRESPONSESTATUS()) || banks.getBanks() == null) {
                    mCustomAlertDialog.showOneBtnDialog("Error!", banks.getMessage(), "Ok", true);
                } else {
                    // Banks are appended, not replaced; the list starts empty, and this call runs
                    // once, from onCreate.
                    mBankList.addAll(banks.getBanks());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BanksListResponse> call, @NonNull Throwable t) {
                showFailure(t);
            }
        });
    }

    @Override
    public void onItemClick(int id, String name, View v) {
        // Replaces any earlier pick, so the last bank tapped is the one submitted.
        selectedBankId = id;
        bankNameTv.setText(name);
    }

    void submit() {
        // The checks stop at the first problem, in this order: holder name, account number, IFSC,
        // bank, branch. Only the failing field gets the error and the focus.
        if (accountHolderNameEt.getText().toString().trim().isEmpty()) {
            accountHolderNameEt.setError("Please enter account holder name");
            accountHolderNameEt.requestFocus();
        } else if (accountNoEt.getText().toString().trim().isEmpty()) {
            accountNoEt.setError("Please enter account number");
            accountNoEt.requestFocus();
        } else if (ifscCodeEt.getText().toString().trim().isEmpty()) {
            ifscCodeEt.setError("Please enter IFSC code");
            ifscCodeEt.requestFocus();
        } else if (selectedBankId == -1) {
            // The bank has no input field to carry an error, so a missing pick is reported with a
            // toast.
            Toast.makeText(this, "Please select bank", Toast.LENGTH_SHORT).show();
        } else if (branchNameEt.getText().toString().trim().isEmpty()) {
            branchNameEt.setError("Please enter branch name");
            branchNameEt.requestFocus();
        } else {
            // Reached only when all four text fields are non-blank and a bank is picked.
            updateBankDetailApi();
        }
    }

    void updateBankDetailApi() {
        if (new Utility().isVpnConnected(this)) {
            mCustomAlertDialog.showVpnEnableDialog();
            return;
        }
        loader.show();
        EndPointInterface mapiInterface = ApiClient.getClient().create(EndPointInterface.class);
        // Arguments: the header, the stored password, then the trimmed holder name, account number
        // and IFSC, the bank id, and the trimmed branch name.
        mapiInterface.UpdateUserBankDetail(header(), mAppPreferences.get(getString(R.string.user_password)),
                accountHolderNameEt.getText().toString().trim(), accountNoEt.getText().toString().trim(),
                ifscCodeEt.getText().toString().trim(), selectedBankId, branchNameEt.getText().toString().trim()).enqueue(new Callback<BasicResponse>() {
            @Override
            public void onResponse(@NonNull Call<BasicResponse> call, @NonNull Response<BasicResponse> response) {
                loader.dismiss();
                BasicResponse basic = response.body();
                // A null body shows the generic error; any status other than the text "1" keeps
                // the form open with the server's message.
                if (basic == null) {
                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                } else if (!"1".equals(basic.getStatus())) {
                    mCustomAlertDialog.showOneBtnDialog("Error!", basic.getMessage(), "Ok", true);
                } else {
                    Toast.makeText(AddBankDetailActivity.this, basic.getMessage(), Toast.LENGTH_SHORT).show();
                    // Closes the screen after the success toast, which shows the server's message.
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BasicResponse> call, @NonNull Throwable t) {
                showFailure(t);
            }
        });
    }

    /**
     * Failure handler shared by both calls: dismisses the loader, then shows the network dialog
     * for a failed hostname lookup, or else the throwable's message, using the generic error text
     * when that message is null or empty.
     */
    void showFailure(Throwable t) {
        loader.dismiss();
        if (t.getMessage() != null && t.getMessage().contains("No address associated with hostname")) {
            mCustomAlertDialog.showOneBtnDialog("Network issue!", getString(R.string.internet_error_msg), "Ok", true);
        } else {
            mCustomAlertDialog.showOneBtnDialog("Error!", t.getMessage() != null && !t.getMessage().isEmpty()
                    ? t.getMessage() : getString(R.string.something_error), "Ok", true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow returns like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
