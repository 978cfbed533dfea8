/*
 * Edits the user's profile through three server calls. getUserDetailApi fills every field when the
 * screen opens. Writing the pin code into its field fires the TextWatcher, which clears the area
 * list and, at exactly six characters, calls getPincodeApi to fill city, state and the list of
 * areas shown in the RecyclerView. Tapping an area sets selectedArea through onItemClick. submit
 * validates the form in a fixed order, and updateUserDetailApi posts all of it and then copies
 * name, mobile and email into AppPreferences. header() and showFailure are shared by all three
 * calls.
 */
package com.melvevia.moneyfy.buisness.UserData.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Api.Response.BasicResponse;
import com.melvevia.moneyfy.buisness.Api.Response.PincodeResponse;
import com.melvevia.moneyfy.buisness.Api.Response.UserDetailResponse;
import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.UserData.Activity.Adapter.ChooseAreaListAdapter;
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
 * Edits the user's profile: prefilled from GetUserDetail; a six-digit pin code lists its areas
 * (GetPincodeDetails) to pick one from; saved with UpdateUserDetail.
 */
public class UpdateProfileActivity extends AppCompatActivity implements ChooseAreaListAdapter.ClickListner {

    EditText nameEt, mobileEt, emailEt, addressEt, pinCodeEt, cityEt, stateEt, nomineeNameEt, nomineeRelationEt;
    RadioButton maleRb, femaleRb;
    RecyclerView mRecyclerView;
    /**
     * Holds the areas of the current pin code only; it is emptied whenever the pin code text
     * changes and refilled by getPincodeApi.
     */
    ArrayList<String> mAreaList = new ArrayList<>();
    /** The picked area; the country and "mention by" are sent back as the server gave them. */
    String selectedArea = "", countryId = "", mentionBy = "";
    CustomLoader loader;
    CustomAlertDialog mCustomAlertDialog;
    AppPreferences mAppPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Update Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loader = new CustomLoader(this, R.style.TransparentTheme);
        mCustomAlertDialog = new CustomAlertDialog(this);
        mAppPreferences = new AppPreferences(this);

        nameEt = findViewById(R.id.nameEt);
        mobileEt = findViewById(R.id.mobileEt);
        emailEt = findViewById(R.id.emailEt);
        maleRb = findViewById(R.id.maleRb);
        femaleRb = findViewById(R.id.femaleRb);
        addressEt = findViewById(R.id.addressEt);
        pinCodeEt = findViewById(R.id.pinCodeEt);
        cityEt = findViewById(R.id.cityEt);
        stateEt = findViewById(R.id.stateEt);
        nomineeNameEt = findViewById(R.id.nomineeNameEt);
        nomineeRelationEt = findViewById(R.id.nomineeRelationEt);
        mRecyclerView = findViewById(R.id.recyclerView);
        // A vertical LinearLayoutManager lists the areas one per row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Every change to the text runs through this watcher, including the setText made by
        // getUserDetailApi.
        pinCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The areas belong to one pin code: they go as soon as it changes.
                mAreaList.clear();
                // Dropping the adapter hides the old areas at once, before any new lookup returns.
                mRecyclerView.setAdapter(null);
                // Only a full six-character code triggers a lookup: typing "12345" just clears the
                // list, and the sixth digit sends "123456".
                if (s.length() == 6) {
                    getPincodeApi(s.toString());
                }
            }
        });
        findViewById(R.id.submitBtn).setOnClickListener(v -> submit());
        // The profile starts loading straight away, so the form fills without any user action.
        getUserDetailApi();
    }

    /**
     * Builds the one session header used by every call on this screen: native key, device id, user
     * id and session id, separated by no-break spaces (U+00A0).
     */
    String header() {
        String sp = String.valueOf('\u00A0');
        return new NativeUtil().stringKey() + sp + mAppPreferences.get(getString(R.string.deviceId)) + sp
                + mAppPreferences.get(getString(R.string.user_id)) + sp + mAppPreferences.get(getString(R.string.session_id));
    }

    void getUserDetailApi() {
        // A connected VPN stops the load with its own dialog, leaving the form empty.
        if (new Utility().isVpnConnected(this)) {
            mCustomAlertDialog.showVpnEnableDialog();
            return;
        }
        loader.show();
        EndPointInterface mapiInterface = ApiClient.getClient().create(EndPointInterface.class);
        // Sends the stored login password with the header; the reply carries every field the form
        // shows.
        mapiInterface.GetUserDetail(header(), mAppPreferences.get(getString(R.string.user_password))).enqueue(new Callback<UserDetailResponse>() {
            @Override
            public void onResponse(@NonNull Call<UserDetailResponse> call, @NonNull Response<UserDetailResponse> response) {
                loader.dismiss();
                UserDetailResponse detail = response.body();
                if (detail == null) {
                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                } else if (!"1".equals(detail.getStatus())) {
                    mCustomAlertDialog.showOneBtnDialog("Error!", detail.getMessage(), "Ok", true);
                } else {
                    nameEt.setText(detail.getUserName());
                    mobileEt.setText(detail.getMobile());
                    emailEt.setText(detail.getEmail());
                    // Both radio buttons are set from one gender string compared without case; any
                    // other value leaves both unchecked, so a later submit sends an empty gender.
                    maleRb.setChecked("Male".equalsIgnoreCase(detail.getGender()));
                    femaleRb.setChecked("Female".equalsIgnoreCase(detail.getGender()));
                    addressEt.setText(detail.getAddress());
                    cityEt.setText(detail.getCity());
                    stateEt.setText(detail.getState());
                    nomineeNameEt.setText(detail.getNomineeName());
                    nomineeRelationEt.setText(detail.getNomineeRelation());
                    // A null country id or mention-by becomes an empty string, so
                    // updateUserDetailApi never passes null for them.
                    countryId = detail.getCountryId() == null ? "" : detail.getCountryId();
                    mentionBy = detail.getMentionBy() == null ? "" : detail.getMentionBy();
                    // Set before the pin code, whose areas then come with this one checked.
                    selectedArea = detail.getAreaName() == null ? "" : detail.getAreaName();
                    // This setText fires the watcher; a six-character code starts getPincodeApi,
                    // which keeps selectedArea only if the returned list contains it.
                    pinCodeEt.setText(detail.getPinCode());
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserDetailResponse> call, @NonNull Throwable t) {
                // The failure path also dismisses the loader shown above.
                showFailure(t);
            }
        });
    }

    void getPincodeApi(String pinCode) {
        // A connected VPN skips the lookup, so the area list stays empty and submit will ask for
        // an area.
        if (new Utility().isVpnConnected(this)) {
            mCustomAlertDialog.showVpnEnableDialog();
            return;
        }
        loader.show();
        EndPointInterface mapiInterface = ApiClient.getClient().create(EndPointInterface.class);
        // GetPincodeDetails takes only the pin code and no session header.
        mapiInterface.GetPincodeDetails(pinCode).enqueue(new Callback<PincodeResponse>() {
            @Override
            public void onResponse(@NonNull Call<PincodeResponse> call, @NonNull Response<PincodeResponse> response) {
                // The loader is dismissed before the staleness check, so even a discarded reply
                // clears it.
                loader.dismiss();
                PincodeResponse pincode = response.body();
                // Compares against the field's current text: a reply for "123456" is dropped once
                // the field holds anything else, leaving the list the watcher already cleared.
                if (!pinCode.equals(pinCodeEt.getText().toString())) {
                    return; // the pin code changed meanwhile
                }
                if (pincode == null) {
                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                } else if (!"1".equals(pincode.getStatus()) || pincode.getAreas() == null) {
                    mCustomAlertDialog.showOneBtnDialog("Error!", pincode.getMessage(), "Ok", true);
                } else {
                    cityEt.setText(pincode.getCity());
                    stateEt.setText(pincode.getState());
                    // The watcher emptied the list when this code was typed, so this fills it with
                    // this code's areas.
                    mAreaList.addAll(pincode.getAreas());
                    // An area chosen earlier that this pin code does not list is dropped, so the
                    // user must pick again before submit.
                    if (!mAreaList.contains(selectedArea)) {
                        selectedArea = "";
                    }
                    // The adapter receives selectedArea so that area can show as already chosen.
                    mRecyclerView.setAdapter(new ChooseAreaListAdapter(UpdateProfileActivity.this, mAreaList, selectedArea, UpdateProfileActivity.this));
                }
            }

            @Override
            public void onFailure(@NonNull Call<PincodeResponse> call, @NonNull Throwable t) {
                showFailure(t);
            }
        });
    }

    @Override
    public void onItemClick(int position, String text, View v) {
        // Only the text is kept; submit later checks that it is still in mAreaList.
        selectedArea = text;
    }

    void submit() {
        // The checks run top to bottom and stop at the first problem: name, mobile, email,
        // address, a pin code of exactly six characters, an area from the current list, then city
        // and state.
        if (nameEt.getText().toString().trim().isEmpty()) {
            nameEt.setError("Please enter name");
            nameEt.requestFocus();
        } else if (mobileEt.getText().toString().trim().isEmpty()) {
            mobileEt.setError("Please enter mobile number");
            mobileEt.requestFocus();
        } else if (emailEt.getText().toString().trim().isEmpty()) {
            emailEt.setError("Please enter email");
            emailEt.requestFocus();
        } else if (addressEt.getText().toString().trim().isEmpty()) {
            addressEt.setError("Please enter address");
            addressEt.requestFocus();
        } else if (pinCodeEt.getText().toString().length() != 6) {
            pinCodeEt.setError("Please enter valid pin code");
            pinCodeEt.requestFocus();
        } else if (selectedArea.isEmpty() || !mAreaList.contains(selectedArea)) {
            Toast.makeText(this, "Please select area", Toast.LENGTH_SHORT).show();
        } else if (cityEt.getText().toString().trim().isEmpty()) {
            cityEt.setError("Please enter city");
            cityEt.requestFocus();
        } else if (stateEt.getText().toString().trim().isEmpty()) {
            stateEt.setError("Please enter state");
            stateEt.requestFocus();
        } else {
            updateUserDetailApi();
        }
    }

    void updateUserDetailApi() {
        if (new Utility().isVpnConnected(this)) {
            mCustomAlertDialog.showVpnEnableDialog();
            return;
        }
        // The loader is shown only after the VPN check, so an early return never leaves it
        // spinning.
        loader.show();
        String name = nameEt.getText().toString().trim(), mobile = mobileEt.getText().toString().trim();
        String email = emailEt.getText().toString().trim();
        // Male wins if both buttons report checked; neither checked gives an empty string.
        String gender = maleRb.isChecked() ? "Male" : femaleRb.isChecked() ? "Female" : "";
        EndPointInterface mapiInterface = ApiClient.getClient().create(EndPointInterface.class);
        // The arguments go by position; the pin code is sent untrimmed, while country id and
        // mention-by go back exactly as GetUserDetail supplied them.
        mapiInterface.UpdateUserDetail(header(), mAppPreferences.get(getString(R.string.user_password)), name, mobile, email,
                gender, addressEt.getText().toString().trim(), cityEt.getText().toString().trim(),
                stateEt.getText().toString().trim(), countryId, selectedArea, pinCodeEt.getText().toString(), mentionBy,
                nomineeNameEt.getText().toString().trim(), nomineeRelationEt.getText().toString().trim()).enqueue(new Callback<BasicResponse>() {
            @Override
            public void onResponse(@NonNull Call<BasicResponse> call, @NonNull Response<BasicResponse> response) {
                loader.dismiss();
                BasicResponse basic = response.body();
                // A null body, from a non-successful or empty reply, shows the generic error and
                // caches nothing.
                if (basic == null) {
                    mCustomAlertDialog.showOneBtnDialog("Error!", getString(R.string.something_error), "Ok", true);
                } else if (!"1".equals(basic.getStatus())) {
                    mCustomAlertDialog.showOneBtnDialog("Error!", basic.getMessage(), "Ok", true);
                } else {
                    // The dashboard's header shows these stored values.
                    mAppPreferences.set(getString(R.string.user_name), name);
                    mAppPreferences.set(getString(R.string.user_mobile), mobile);
                    mAppPreferences.set(getString(R.string.user_email), email);
                    // Name, mobile and email are cached only after a status of "1"; the other
                    // fields are not stored locally.
                    Toast.makeText(UpdateProfileActivity.this, basic.getMessage(), Toast.LENGTH_SHORT).show();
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
     * The failure path shared by all three calls dismisses the loader. It treats a failed host
     * lookup, matched by message text, as a network problem. Otherwise it shows the exception
     * message, or the generic error when that message is null or empty.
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
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
