/*
 * Holds a user's balances and flags from one reply: status and message, wallet and commission
 * amounts, today's totals, verification and activity flags, level strings and referral links. Gson
 * fills the private fields from the key named in each SerializedName. Amount getters pass the raw
 * string through formatedAmount, so callers get display text with zero decimals dropped or with
 * two places. Ids, version, levels, links, the GPI and affiliate values, and the int flags come
 * back exactly as received. Setters store raw values, which the next amount getter formats again.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserBalanceResponse {

    /**
     * The commission and fund strings are kept raw and are formatted only on the way out, through
     * their getters.
     */
    @SerializedName("travelfund")
    @Expose
    private String travelfund;

    @SerializedName("Taskcommission")
    @Expose
    private String taskcommission;

    @SerializedName("Shopcommission")
    @Expose
    private String shopcommission;

    @SerializedName("Rechargecommission")
    @Expose
    private String rechargecommission;

    @SerializedName("RESPONSESTATUS")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("dmrwallet")
    @Expose
    private String dmrwallet;
    @SerializedName("moneyfywallet")
    @Expose
    private String moneyfywallet;
    @SerializedName("epinwallet")
    @Expose
    private String epinwallet;
    @SerializedName("mainwallet")
    @Expose
    private String mainwallet;
    @SerializedName("taskwallet")
    @Expose
    private String taskwallet;
    @SerializedName("Version")
    @Expose
    private String version;
    @SerializedName("TodayPurchase")
    @Expose
    private String TodayPurchase;
    @SerializedName("TodaySale")
    @Expose
    private String TodaySale;
    @SerializedName("TodayTransafer")
    @Expose
    private String TodayTransafer;
    /**
     * The int flags default to 0 when their keys are absent, so a missing flag reads the same as a
     * 0 sent by the server.
     */
    @SerializedName("activeStatus")
    @Expose
    private int activeStatus;
    @SerializedName("facebookid")
    @Expose
    private String facebookid;
    @SerializedName("IsmobileVerify")
    @Expose
    private int ismobileVerify;
    @SerializedName("IsEmailVerify")
    @Expose
    private int isEmailVerify;
    @SerializedName("TotalGurantedFund")
    @Expose
    private String totalGurantedFund;
    @SerializedName("Retopupstatus")
    @Expose
    private int Retopupstatus;
    @SerializedName("TotalIncome")
    @Expose
    private String totalIncome;

    @SerializedName("MyLevel")
    @Expose
    private String myLevel;
    @SerializedName("CurrentLevel")
    @Expose
    private String currentLevel;

    @SerializedName("Istask")
    @Expose
    private int Istask;
    @SerializedName("Retopupwallet")
    @Expose
    private String Retopupwallet;

    /**
     * These four values, like the level and referral-link strings, are returned by their getters
     * without any formatting.
     */
    @SerializedName("GPILEFTBV")
    @Expose
    private String GPILEFTBV;
    @SerializedName("GPIRIGHTBV")
    @Expose
    private String GPIRIGHTBV;
    @SerializedName("GPIIncome")
    @Expose
    private String GPIIncome;
    @SerializedName("AffliateIncome")
    @Expose
    private String AffliateIncome;

    @SerializedName("RightRefrrallink")
    @Expose
    private String rightRefrrallink;

    @SerializedName("LeftRefrrallink")
    @Expose
    private String leftRefrrallink;

    public String getGPILEFTBV() {
        return GPILEFTBV;
    }

    public String getGPIRIGHTBV() {
        return GPIRIGHTBV;
    }

    public String getGPIIncome() {
        return GPIIncome;
    }

    public String getAffliateIncome() {
        return AffliateIncome;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns mainwallet after formatedAmount, so "500.00" becomes "500".
     */
    public String getMainwallet() {
        return formatedAmount(mainwallet);
    }

    /**
     * Stores the raw string, and the getter formats it on each read, so "75.5" set here reads back
     * as "75.50".
     */
    public void setMainwallet(String mainwallet) {
        this.mainwallet = mainwallet;
    }

    public String getTaskwallet() {
        return formatedAmount(taskwallet);
    }

    public void setTaskwallet(String taskwallet) {
        this.taskwallet = taskwallet;
    }

    public String getDmrwallet() {
        return formatedAmount(dmrwallet);
    }

    /**
     * Retopupwallet has no setter, so only deserialization fills it.
     */
    public String getRetopupwallet() {
        return formatedAmount(Retopupwallet);
    }

    public void setDmrwallet(String dmrwallet) {
        this.dmrwallet = dmrwallet;
    }


    public String getVersion() {
        return version;
    }


    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Today's purchase, sale and transfer totals all go through formatedAmount, so a missing key
     * gives "0" rather than null.
     */
    public String getTodayPurchase() {
        return formatedAmount(TodayPurchase);
    }

    public String getTodaySale() {
        return formatedAmount(TodaySale);
    }

    public String getTodayTransafer() {
        return formatedAmount(TodayTransafer);
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public String getFacebookid() {
        return facebookid;
    }

    public int getIsmobileVerify() {
        return ismobileVerify;
    }

    public int getIsEmailVerify() {
        return isEmailVerify;
    }

    public String getTotalGurantedFund() {
        return formatedAmount(totalGurantedFund);
    }

    public void setTotalGurantedFund(String totalGurantedFund) {
        this.totalGurantedFund = totalGurantedFund;
    }

    public int getRetopupstatus() {
        return Retopupstatus;
    }

    public String getTotalIncome() {
        return formatedAmount(totalIncome);
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getRechargecommission() {

        return formatedAmount(rechargecommission);
    }

    public void setRechargecommission(String rechargecommission) {
        this.rechargecommission = rechargecommission;
    }

    public String getTravelfund() {

        return formatedAmount(travelfund);
    }

    public String getShopcommission() {
        return formatedAmount(shopcommission);
    }

    public void setShopcommission(String shopcommission) {
        this.shopcommission = shopcommission;
    }

    public String getTaskcommission() {
        return formatedAmount(taskcommission);
    }

    public void setTaskcommission(String taskcommission) {
        this.taskcommission = taskcommission;
    }

    /**
     * The level strings are returned as received, with no amount formatting.
     */
    public String getMyLevel() {
        return myLevel;
    }

    public void setMyLevel(String myLevel) {
        this.myLevel = myLevel;
    }

    public String getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    public int getIstask() {
        return Istask;
    }

    public String getLeftRefrrallink() {
        return leftRefrrallink;
    }

    public String getRightRefrrallink() {
        return rightRefrrallink;
    }

    public String getEpinwallet() {
        return formatedAmount(epinwallet);
    }
    public String getMoneyfywallet() {
        return formatedAmount(moneyfywallet);
    }

    /**
     * Turns a raw amount into display text. Null or empty gives "0", and text without a dot is
     * returned unchanged. Text whose decimal part is exactly one to four zeros loses it, so
     * "1200.000" becomes "1200". Any other decimal part is parsed and printed with two places in
     * the default locale, so "3.4" gives "3.40". The method is public, so other code can format
     * amounts the same way.
     */
    public String formatedAmount(String balance){
        if(balance != null && !balance.isEmpty()){
            if(balance.contains(".")){
                String subStr = balance.substring(balance.indexOf("."));
                if(subStr.equalsIgnoreCase(".0")){
                    // replace removes every occurrence of the pattern. Here the first dot starts a
                    // zero-only tail, so that tail is the only occurrence, and "10.0" gives "10".
                    return balance.replace(".0","");
                }else if(subStr.equalsIgnoreCase(".00")){
                    return balance.replace(".00","");
                }else if(subStr.equalsIgnoreCase(".000")){
                    return balance.replace(".000","");
                }else if(subStr.equalsIgnoreCase(".0000")){
                    return balance.replace(".0000","");
                }else{
                    // Non-numeric text, or a value with two dots such as "1.2.3", makes
                    // parseDouble throw NumberFormatException. The exception propagates out of
                    // whichever getter called this method.
                    return String.format("%.2f",Double.parseDouble(balance));
                }
            }
            return balance;
        }else{
            return "0";
        }
    }
}
