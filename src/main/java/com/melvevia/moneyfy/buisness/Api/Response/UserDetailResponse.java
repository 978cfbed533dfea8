/*
 * Gson fills every field as a string from the profile reply, and nothing here checks or converts
 * them. UserDetailActivity treats status "1" as success and only then reads the rest; it builds
 * its address, nominee and bank lines from these getters and never shows countryId or mentionBy.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's profile of GetUserDetail: shown by UserDetailActivity and prefilling UpdateProfileActivity.
 */
public class UserDetailResponse {
    /**
     * UserDetailActivity compares this with "1"; any other value, including null, puts message in
     * an error dialog instead of the profile.
     */
    @SerializedName("RESPONSESTATUS")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Gender")
    @Expose
    private String gender;
    /**
     * When this is null, UserDetailActivity prints "Address: not added" and ignores area, city,
     * state and pin code; when it is set, all five are joined.
     */
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    @SerializedName("AreaName")
    @Expose
    private String areaName;
    @SerializedName("PinCode")
    @Expose
    private String pinCode;
    @SerializedName("MentionBy")
    @Expose
    private String mentionBy;
    /**
     * The nominee's name and relation both go through UserDetailActivity.text, so a null or empty
     * value reads as "not added".
     */
    @SerializedName("NomineeName")
    @Expose
    private String nomineeName;
    @SerializedName("NomineeRelation")
    @Expose
    private String nomineeRelation;
    /**
     * The account holder, account number, IFSC and branch are shown only when bankName is not
     * null.
     */
    @SerializedName("AccountHolderName")
    @Expose
    private String accountHolderName;
    @SerializedName("AccountNo")
    @Expose
    private String accountNo;
    @SerializedName("IfscCode")
    @Expose
    private String ifscCode;
    /**
     * bankName alone decides whether the bank block is shown or replaced by "Bank detail: not
     * added".
     */
    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("BranchName")
    @Expose
    private String branchName;
    @SerializedName("PanNumber")
    @Expose
    private String panNumber;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getMentionBy() {
        return mentionBy;
    }

    public String getNomineeName() {
        return nomineeName;
    }

    public String getNomineeRelation() {
        return nomineeRelation;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getPanNumber() {
        return panNumber;
    }
}
