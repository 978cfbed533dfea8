/*
 * Declares the app's HTTP contract with its back end as a Retrofit service interface. Each
 * abstract method maps one server action to a path, and Retrofit generates the code that builds
 * the request and decodes the reply into the named response class. Nearly every call names the
 * user with a _UserId query value and sends a password as a form field, so the same pair of
 * credentials is passed into every account, wallet, report, cart, sale, message and task call.
 * Most methods are POSTs with a form body, while a few lookups without a password are GETs. Many
 * endpoints share a response type, such as the ledger, chart and downline families, so one model
 * and parser serves several paths.
 */
package com.melvevia.moneyfy.buisness.ApiHit;

import com.google.gson.JsonObject;
import com.melvevia.moneyfy.buisness.Api.Response.AccountLedgerResponse;
import com.melvevia.moneyfy.buisness.Api.Response.AccountLedgerWiseResponse;
import com.melvevia.moneyfy.buisness.Api.Response.AllLedgerResponse;
import com.melvevia.moneyfy.buisness.Api.Response.AmazonResponse;
import com.melvevia.moneyfy.buisness.Api.Response.BanksListResponse;
import com.melvevia.moneyfy.buisness.Api.Response.BasicResponse;
import com.melvevia.moneyfy.buisness.Api.Response.CalculateRechargeAmountResponse;
import com.melvevia.moneyfy.buisness.Api.Response.CartAddResponse;
import com.melvevia.moneyfy.buisness.Api.Response.CartDetailProductDeatilResponse;
import com.melvevia.moneyfy.buisness.Api.Response.CartDetailResponse;
import com.melvevia.moneyfy.buisness.Api.Response.ChartDataResponse;
import com.melvevia.moneyfy.buisness.Api.Response.CheckRechargeOfferResponse;
import com.melvevia.moneyfy.buisness.Api.Response.CheckRetopupStatusResponse;
import com.melvevia.moneyfy.buisness.Api.Response.CompanyBankListResponse;
import com.melvevia.moneyfy.buisness.Api.Response.ComplaintMsgListResponse;
import com.melvevia.moneyfy.buisness.Api.Response.ComplaintPurposeResponse;
import com.melvevia.moneyfy.buisness.Api.Response.DashboardPopupResponse;
import com.melvevia.moneyfy.buisness.Api.Response.DownlineReportResponse;
import com.melvevia.moneyfy.buisness.Api.Response.DownlineSponserEPinResponse;
import com.melvevia.moneyfy.buisness.Api.Response.DownlineSummaryResponse;
import com.melvevia.moneyfy.buisness.Api.Response.EPinListResponse;
import com.melvevia.moneyfy.buisness.Api.Response.EPinRequestReportResponse;
import com.melvevia.moneyfy.buisness.Api.Response.ExtraTaskAllListResponse;
import com.melvevia.moneyfy.buisness.Api.Response.ExtraTaskResponse;
import com.melvevia.moneyfy.buisness.Api.Response.FinalSubmitOrderResponse;
import com.melvevia.moneyfy.buisness.Api.Response.GetMoneyfyTaskFirstLevelResponse;
import com.melvevia.moneyfy.buisness.Api.Response.GetQrCodeResponse;
import com.melvevia.moneyfy.buisness.Api.Response.GetRechargeOfferResponse;
import com.melvevia.moneyfy.buisness.Api.Response.HousePoolIncomeReportResponse;
import com.melvevia.moneyfy.buisness.Api.Response.HousePoolReportResponse;
import com.melvevia.moneyfy.buisness.Api.Response.LCPHouseIncomeDashboardResponse;
import com.melvevia.moneyfy.buisness.Api.Response.LoginResponse;
import com.melvevia.moneyfy.buisness.Api.Response.NewsResponse;
import com.melvevia.moneyfy.buisness.Api.Response.NotificationListResponse;
import com.melvevia.moneyfy.buisness.Api.Response.OrderListResponse;
import com.melvevia.moneyfy.buisness.Api.Response.OtherOfferResponse;
import com.melvevia.moneyfy.buisness.Api.Response.PaymentModeListResponse;
import com.melvevia.moneyfy.buisness.Api.Response.PincodeResponse;
import com.melvevia.moneyfy.buisness.Api.Response.PlaceOrderRazorResponse;
import com.melvevia.moneyfy.buisness.Api.Response.PlaceOrderResponse;
import com.melvevia.moneyfy.buisness.Api.Response.PlanListResponse;
import com.melvevia.moneyfy.buisness.Api.Response.ProductDetailResponse;
import com.melvevia.moneyfy.buisness.Api.Response.ProductForPurchaseResponse;
import com.melvevia.moneyfy.buisness.Api.Response.ProductListResponse;
import com.melvevia.moneyfy.buisness.Api.Response.RechargeRespone;
import com.melvevia.moneyfy.buisness.Api.Response.RewardDetailResponse;
import com.melvevia.moneyfy.buisness.Api.Response.RewardStatusResponse;
import com.melvevia.moneyfy.buisness.Api.Response.RoyalityLevelWiseResponse;
import com.melvevia.moneyfy.buisness.Api.Response.SalesReportResponse;
import com.melvevia.moneyfy.buisness.Api.Response.SameMobileUserResponse;
import com.melvevia.moneyfy.buisness.Api.Response.ShoppingBalanceResponse;
import com.melvevia.moneyfy.buisness.Api.Response.ShoppingCategoryResponse;
import com.melvevia.moneyfy.buisness.Api.Response.SliderImageResponse;
import com.melvevia.moneyfy.buisness.Api.Response.SponserReportResponse;
import com.melvevia.moneyfy.buisness.Api.Response.SubmitUserSaleResponse;
import com.melvevia.moneyfy.buisness.Api.Response.UplineNameResponse;
import com.melvevia.moneyfy.buisness.Api.Response.UserBalanceResponse;
import com.melvevia.moneyfy.buisness.Api.Response.UserDetailResponse;
import com.melvevia.moneyfy.buisness.Dashboard.Model.SupportDataResponse;
import com.melvevia.moneyfy.buisness.Utils.adgebra.model.AdgebraViewModel;

import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EndPointInterface {
    //get userDetail
    @FormUrlEncoded
    @POST("GetUserDetail")
    Call<UserDetailResponse> GetUserDetail(@Query("_UserId") String UserId,
                                                 @Field("_UPassword") String UPassword);

    //login
    @FormUrlEncoded
    @POST("Login")
    Call<LoginResponse> LoginApi(@Query("_UserId") String UserId,
                                       @Field("_UPassword") String UPassword,
                                       @Query("_DeviceId") String _DeviceId,
                                       @Query("TopicName") String TopicName);

    /**
     * Takes RefrenceID and OTP as query values alongside the credentials and answers with only a
     * BasicResponse, so the caller learns the outcome but gets no user data back.
     */
    @FormUrlEncoded
    @POST("userMobileverifyVerifyOtp")
    Call<BasicResponse> GetOtpVerify(@Query("_UserId") String UserId,
                              @Field("_UPassword") String UPassword,
                              @Query("RefrenceID") String RefrenceID,
                              @Query("OTP") String OTP);

    /**
     * The Java parameter is named Password, but it is still sent under the _UPassword form key.
     * Only the annotation value reaches the wire, never the Java name.
     */
    @FormUrlEncoded
    @POST("useremailverify")
    Call<BasicResponse> UserEmailVerify(@Query("_UserId") String UserId,
                              @Field("_UPassword") String Password);

    /**
     * Sends only the user id and password and no phone number or address argument, so this request
     * does not choose where the code is sent.
     */
    @FormUrlEncoded
    @POST("userMobileverify")
    Call<BasicResponse> GetOtp(@Query("_UserId") String UserId,
                               @Field("_UPassword") String UPassword);


    /**
     * Every profile field travels in the URL as its own query value and is percent-encoded: a
     * space in address becomes %20, and an & inside a value is escaped rather than splitting it
     * into two parameters. Retrofit omits a query parameter whose value is null, so passing null
     * sends nothing for that field, not an empty value.
     */
    @FormUrlEncoded
    @POST("UpdateUserDetail")
    Call<BasicResponse> UpdateUserDetail(@Query("_UserId") String UserId,
                                   @Field("_UPassword") String UPassword,
                                   @Query("username") String username,
                                   @Query("mobile") String mobile,
                                   @Query("email") String email,
                                   @Query("gender") String gender,
                                   @Query("address") String address,
                                   @Query("city") String city,
                                   @Query("state") String state,
                                   @Query("countryid") String countryid,
                                   @Query("areaname") String areaname,
                                   @Query("pincode") String pincode,
                                   @Query("mentionby") String mentionby,
                                   @Query("nomineename") String nomineename,
                                   @Query("nomineerelation") String nomineerelation);

    /**
     * bankname is declared int, so a number is sent rather than text. Retrofit writes 12 as the
     * query value 12.
     */
    @FormUrlEncoded
    @POST("UpdateUserBankDetail")
    Call<BasicResponse> UpdateUserBankDetail(@Query("_UserId") String UserId,
                                       @Field("_UPassword") String UPassword,
                                       @Query("accountholdername") String accountholdername,
                                       @Query("accountno") String accountno,
                                       @Query("ifsccode") String ifsccode,
                                       @Query("bankname") int bankname,
                                       @Query("branchname") String branchname);

    /**
     * Posts a wallet top-up amount with WalletType and release. The reply decodes as
     * PlaceOrderResponse, the same type PlaceOrder returns, so both flows can share one reply
     * handler.
     */
    @FormUrlEncoded
    @POST("Addfund")
    Call<PlaceOrderResponse> Addfund(@Query("_UserId") String UserId,
                                          @Field("_UPassword") String UPassword,
                                          @Query("amount") String amount,
                                          @Query("WalletType") String WalletType,
                                          @Query("release") String release);

    /**
     * Returns FinalSubmitOrderResponse like FinalSubmitOrder. OrderNo, NewOrderNo, TransactionID
     * and a whole reply string all go in the query, so that string is percent-encoded into the
     * URL.
     */
    @FormUrlEncoded
    @POST("finalAddfund")
    Call<FinalSubmitOrderResponse> finalAddfund(@Query("_UserId") String UserId,
                                                    @Field("_UPassword") String UPassword,
                                                    @Query("Paytmresponse1") String Paytmresponse1,
                                                    @Query("OrderNo") String OrderNo,
                                                    @Query("NewOrderNo") String NewOrderNo,
                                                    @Query("TransactionID") String TransactionID,
                                                    @Query("release") String release);


    /**
     * The password key here is UPassword without the leading underscore, unlike most calls. The
     * key is fixed per endpoint, so it has to be copied from the endpoint, not assumed. Pageindex
     * is an int, so page 1 goes out as 1.
     */
    @FormUrlEncoded
    @POST("getLedgerReport")
    Call<AccountLedgerResponse>GetLedgerReport(@Query("_UserId") String UserId,
                                               @Field("UPassword") String UPassword,
                                               @Query("FromDate") String FromDate,
                                               @Query("ToDate") String ToDate,
                                               @Query("Type") String Type,
                                               @Query("Pageindex") int Pageindex);


    /**
     * Shares ChartDataResponse with the week, month and month-wise sale charts, so one chart model
     * covers all four and only the path picks the series.
     */
    @FormUrlEncoded
    @POST("GetLastSevenDaysChart")
    Call<ChartDataResponse>GetLastSevenDaysChart(@Query("_UserId") String UserId,
                                                 @Field("_UPassword") String UPassword);

    /**
     * pageindex is a String with a lower-case name here, while several ledger calls use an int
     * named Pageindex. Retrofit sends the name exactly as written, so each method keeps its own
     * spelling.
     */
    @FormUrlEncoded
    @POST("GetDownlinesummary")
    Call<DownlineSummaryResponse> GetDownlineSummary(@Query("_UserId") String UserId,
                                                     @Field("_UPassword") String UPassword,
                                                     @Query("pageindex") String pageindex);

    /**
     * Adds a version value whose wire name is _version even though the Java parameter is version.
     */
    @FormUrlEncoded
    @POST("GetUserBalance")
    Call<UserBalanceResponse>GetUserBalance(@Query("_UserId") String UserId,
                                            @Field("_UPassword") String UPassword,
                                            @Query("_version") String version);

    /**
     * Decodes into ExtraTaskAllListResponse, the same type as GetMandatoryApp and
     * GetAllSurveyTask, so the three task lists share one model and differ only in path.
     */
    @FormUrlEncoded
    @POST("getocationlatask")
    Call<ExtraTaskAllListResponse>GetAllAppTask(@Query("_UserId") String UserId,
                                                @Field("_UPassword") String UPassword);

    /**
     * Sends credentials only, with no paging or date parameter in the request.
     */
    @FormUrlEncoded
    @POST("getnotificationdetail")
    Call<NotificationListResponse>GetNotificationsList(@Query("_UserId") String UserId,
                                                       @Field("_UPassword") String UPassword);

    /**
     * A plain GET with only _UserId in the query and no password, so there is no form body.
     */
    @GET("getListPlan")
    Call<PlanListResponse> GetListPlan(@Query("_UserId") String UserId);

    /**
     * Filters by PLANID, whose query name is all upper case, and uses the UPassword key without an
     * underscore.
     */
    @FormUrlEncoded
    @POST("getEPinForReg")
    Call<EPinListResponse> GetEPinForReg(@Query("_UserId") String UserId,
                                         @Field("UPassword") String UPassword,
                                         @Query("PLANID") String PLANID);

    //getdownline
    @FormUrlEncoded
    @POST("GetDownlineReport")
    Call<DownlineReportResponse> GetDownlineReport(@Query("_UserId") String UserId,
                                                   @Field("_UPassword") String UPassword,
                                                   @Query("pageindex") String pageindex,
                                                   @Query("FromDate") String FromDate,
                                                   @Query("ToDate") String ToDate,
                                                   @Query("Status") String Status,
                                                   @Query("Position") String Position);

    /**
     * Takes the same arguments in the same order as GetDownlineReport and
     * GetDownlinesponserwiseReport and decodes into the same DownlineReportResponse. A caller can
     * switch between them by path alone, without changing its argument list or parsing.
     */
    @FormUrlEncoded
    @POST("GetDownlineWithownsponserReport")
    Call<DownlineReportResponse> GetDownlineWithownsponserReport(@Query("_UserId") String UserId,
                                                   @Field("_UPassword") String UPassword,
                                                   @Query("pageindex") String pageindex,
                                                   @Query("FromDate") String FromDate,
                                                   @Query("ToDate") String ToDate,
                                                   @Query("Status") String Status,
                                                   @Query("Position") String Position);

    @GET("SendForgotPassword")
    Call<BasicResponse>SendForgotPassword(@Query("_UserId") String UserId);

    //orderHistory
    @FormUrlEncoded
    @POST("orderhistory")
    Call<OrderListResponse> OrderHistory(@Query("_UserId") String UserId,
                                         @Field("_UPassword") String UPassword,
                                         @Query("FromDate") String FromDate,
                                         @Query("ToDate") String ToDate);

    //getProduct
    @FormUrlEncoded
    @POST("GetProduct")
    Call<ProductListResponse> GetProductList(@Query("_UserId") String UserId,
                                             @Field("_UPassword") String UPassword,
                                             @Query("_CategoryId") String categoryId);

    //getProductDetail
    @FormUrlEncoded
    @POST("GetProductDetail")
    Call<ProductDetailResponse> GetProductDetail(@Query("_UserId") String UserId,
                                                 @Field("_UPassword") String UPassword,
                                                 @Query("_ProductId") String _ProductId);

    //getPincodeDetails
    @GET("other/PincodeDetails")
    Call<PincodeResponse> GetPincodeDetails( @Query("PinCode") String PinCode);

    /**
     * A GET lookup with _UserId only and no body.
     */
    @GET("GetBankList")
    Call<BanksListResponse> GetBankList(@Query("_UserId") String _UserId);

    //getExtraTaskList
    @FormUrlEncoded
    @POST("getalllatask")
    Call<ExtraTaskResponse>GetAllExtraTask(@Query("_UserId") String UserId,@Field("_UPassword") String UPassword);

    /**
     * Fetches categories with the credentials alone. No parent id or filter is sent.
     */
    @FormUrlEncoded
    @POST("GetCategory")
    Call<ShoppingCategoryResponse>GetCategory(@Query("_UserId") String UserId,
                                              @Field("_UPassword") String UPassword);

    //GetAmazonUrl
    @FormUrlEncoded
    @POST("GetAmazonUrl")
    Call<AmazonResponse> GetAmazonUrl(@Query("_UserId") String UserId,
                                      @Field("_UPassword") String UPassword);


    /**
     * Status and Position are free strings, so the accepted values are whatever the server
     * recognises. A null for either leaves it out of the query entirely.
     */
    @FormUrlEncoded
    @POST("GetDownlinesponserwiseReport")
    Call<DownlineReportResponse> GetDownlinesponserwiseReport(@Query("_UserId") String UserId,
                                                              @Field("_UPassword") String UPassword,
                                                              @Query("pageindex") String pageindex,
                                                              @Query("FromDate") String FromDate,
                                                              @Query("ToDate") String ToDate,
                                                              @Query("Status") String Status,
                                                              @Query("Position") String Position);

    /**
     * The Java name differs from the path GetDownlineDirectEpin. Renaming the method does not
     * change the request, but editing the path string does.
     */
    @FormUrlEncoded
    @POST("GetDownlineDirectEpin")
    Call<DownlineSponserEPinResponse> GetDownlineSponserEPin(@Query("_UserId") String UserId,
                                                    @Field("_UPassword") String UPassword);

    /**
     * The four amounts are doubles, and Retrofit turns each into text through toString: 250.5 goes
     * out as 250.5, 100 as 100.0, and ten million as 1.0E7. The split across WalletPaybleAmount,
     * DMRWalletPaybleAmount and PaymentGatewayAmount comes entirely from the caller, and nothing
     * here checks it against TotalPayableAmount. The address fields follow as percent-encoded
     * query values.
     */
    @FormUrlEncoded
    @POST("PlaceOrder")
    Call<PlaceOrderResponse> PlaceOrder(@Query("_UserId") String UserId,
                                        @Field("_UPassword") String UPassword,
                                        @Query("release") String release,
                                        @Query("TotalPayableAmount") double TotalPayableAmount,
                                        @Query("WalletPaybleAmount") double WalletPaybleAmount,
                                        @Query("DMRWalletPaybleAmount") double DMRWalletPaybleAmount,
                                        @Query("PaymentGatewayAmount") double PaymentGatewayAmount,
                                        @Query("ShippingAmount") double ShippingAmount,
                                        @Query("Name")String Name,
                                        @Query("Email")String Email,
                                        @Query("Mobile")String Mobile,
                                        @Query("Address")String Address,
                                        @Query("City")String City,
                                        @Query("Pincode")String Pincode,
                                        @Query("LandMark")String LandMark,
                                        @Query("State")String State);

    //finalsubmitorder
    @FormUrlEncoded
    @POST("finalsubmitorder")
    Call<FinalSubmitOrderResponse> FinalSubmitOrder(@Query("_UserId") String UserId,
                                              @Field("_UPassword") String UPassword,
                                              @Query("Paytm") String Paytm,
                                              @Query("paytmresponse") String paytmresponse,
                                              @Query("OldOrderId") String OldOrderId,
                                              @Query("NewOrderId") String NewOrderId,
                                              @Query("TransasctionId") String TransasctionId,
                                              @Query("release") String release);

    /**
     * Sends the amount, order id, payment id, signature, status text and a whole response string
     * as query values, so all of them end up in the URL. The int Statuscode goes out in decimal,
     * so 200 is sent as 200.
     */
    @FormUrlEncoded
    @POST("FinalFundaddRazor")
    Call<FinalSubmitOrderResponse> FinalFundaddRazor(@Query("_UserId") String UserId,
                                                     @Field("_UPassword") String UPassword,
                                                     @Query("amount") String amount,
                                                     @Query("OrderID") String OrderID,
                                                     @Query("paymentId") String paymentId,
                                                     @Query("signature") String signature,
                                                     @Query("status") String status,
                                                     @Query("Statuscode") int Statuscode,
                                                     @Query("response") String response,
                                                     @Query("release") String release);

    //addfundRazor
    @FormUrlEncoded
    @POST("AddfundRazor")
    Call<PlaceOrderRazorResponse> AddfundRazor(@Query("_UserId") String UserId,
                                               @Field("_UPassword") String UPassword,
                                               @Query("amount") String amount,
                                               @Query("WalletType") String WalletType,
                                               @Query("release") String release);

    //getcompanybankList
    @FormUrlEncoded
    @POST("GetCompanyBankAccountList")
    Call<CompanyBankListResponse> GetCompanyBankAccountList(@Query("_UserId") String UserId,
                                                            @Field("_UPassword") String UPassword);

    //GethousepoolReport
    @FormUrlEncoded
    @POST("Gethousepool")
    Call<HousePoolReportResponse> Gethousepool(@Query("_UserId") String UserId,
                                               @Field("_UPassword") String UPassword,
                                               @Query("FromDate") String FromDate,
                                               @Query("ToDate") String ToDate,
                                               @Query("House") String House);

    //Gethousepoolincome
    @FormUrlEncoded
    @POST("GethousepoolIncome")
    Call<HousePoolIncomeReportResponse> GethousepoolIncome(@Query("_UserId") String UserId,
                                                           @Field("_UPassword") String UPassword,
                                                           @Query("FromDate") String FromDate,
                                                           @Query("ToDate") String ToDate,
                                                           @Query("Poolid") String Poolid,
                                                           @Query("House") String House);

    //PaymentmodeList
    @FormUrlEncoded
    @POST("GetPaymentmodeList")
    Call<PaymentModeListResponse> GetPaymentmodeList(@Query("_UserId") String UserId,
                                                     @Field("_UPassword") String UPassword);

    //EPInWalletRequest
    @FormUrlEncoded
    @POST("EPInWalletRequest")
    Call<BasicResponse> EPInWalletRequest(@Query("_UserId") String UserId,
                                          @Field("_UPassword") String UPassword,
                                          @Query("Id") int Id,
                                          @Query("paymentMode") String paymentMode,
                                          @Query("amount") String amount,
                                          @Query("Transactionid") String Transactionid,
                                          @Query("Remark") String Remark);

    //getRewardStatus
    @FormUrlEncoded
    @POST("getrewardStatus")
    Call<RewardStatusResponse> GetRewardStatus(@Query("_UserId") String UserId,
                                               @Field("_UPassword") String UPassword);

    //getRewardDetail
    @FormUrlEncoded
    @POST("getrewarddetail")
    Call<RewardDetailResponse> GetRewardDetail(@Query("_UserId") String UserId,
                                               @Field("_UPassword") String UPassword);

    /**
     * Unlike GetLedgerReport, this takes only a date range, with no Type or page index. It decodes
     * into AllLedgerResponse, which it shares with the retopup and travel fund reports.
     */
    @FormUrlEncoded
    @POST("getEpinLedgerReport")
    Call<AllLedgerResponse>GetEpinLedgerReport(@Query("_UserId") String UserId,
                                               @Field("UPassword") String UPassword,
                                               @Query("FromDate") String FromDate,
                                               @Query("ToDate") String ToDate);

    /**
     * Has the same argument list, UPassword key and response type as GetEpinLedgerReport; only the
     * path differs.
     */
    @FormUrlEncoded
    @POST("getRetopupLedgerReport")
    Call<AllLedgerResponse>GetRetopupLedgerReport(@Query("_UserId") String UserId,
                                               @Field("UPassword") String UPassword,
                                               @Query("FromDate") String FromDate,
                                               @Query("ToDate") String ToDate);

    /**
     * The third endpoint of the AllLedgerResponse family. FromDate and ToDate are plain strings,
     * so their format is set only by what the caller builds.
     */
    @FormUrlEncoded
    @POST("getTravelFundReport")
    Call<AllLedgerResponse>GetTravelFundReport(@Query("_UserId") String UserId,
                                               @Field("UPassword") String UPassword,
                                               @Query("FromDate") String FromDate,
                                               @Query("ToDate") String ToDate);

    //getLCPHouseIncomedashboard
    @FormUrlEncoded
    @POST("GetLCPHouseIncomedashboard")
    Call<LCPHouseIncomeDashboardResponse> GetLCPHouseIncomedashboard(@Query("_UserId") String UserId,
                                                                     @Field("_UPassword") String UPassword);

    /**
     * Shares EPinRequestReportResponse with PayoutRequestReport. Both take a date range and the
     * _UPassword key.
     */
    @FormUrlEncoded
    @POST("EPinRequestReport")
    Call<EPinRequestReportResponse> EPinRequestReport(@Query("_UserId") String UserId,
                                                      @Field("_UPassword") String UPassword,
                                                      @Query("FromDate") String FromDate,
                                                      @Query("ToDate") String ToDate);

    /**
     * Decodes payout requests into the same EPinRequestReportResponse type, so the two request
     * reports use one model and one parser.
     */
    @FormUrlEncoded
    @POST("PayoutRequestReport")
    Call<EPinRequestReportResponse> PayoutRequestReport(@Query("_UserId") String UserId,
                                                      @Field("_UPassword") String UPassword,
                                                      @Query("FromDate") String FromDate,
                                                      @Query("ToDate") String ToDate);

    //GetRoyalitylivelwise
    @FormUrlEncoded
    @POST("GetRoyalitylivelwise")
    Call<RoyalityLevelWiseResponse> GetRoyalitylivelwise(@Query("_UserId") String UserId,
                                                         @Field("_UPassword") String UPassword);

    /**
     * Sends credentials only. The result lands in ExtraTaskAllListResponse like the other task
     * lists.
     */
    @FormUrlEncoded
    @POST("getMandatoryApp")
    Call<ExtraTaskAllListResponse> GetMandatoryApp(@Query("_UserId") String UserId,
                                                   @Field("_UPassword") String UPassword);

    /**
     * The Java name differs from the path SurveyOccasionalTaskList, and only the path reaches the
     * server.
     */
    @FormUrlEncoded
    @POST("SurveyOccasionalTaskList")
    Call<ExtraTaskAllListResponse> GetAllSurveyTask(@Query("_UserId") String UserId,
                                                   @Field("_UPassword") String UPassword);

    /**
     * Sends credentials only, with no date range or paging, unlike the downline reports.
     */
    @FormUrlEncoded
    @POST("GetsponserReport")
    Call<SponserReportResponse> GetsponserReport(@Query("_UserId") String UserId,
                                                       @Field("_UPassword") String UPassword);

    /**
     * Sends credentials only; no mobile number is passed in, even though the result type is
     * SameMobileUserResponse.
     */
    @FormUrlEncoded
    @POST("GetsamemobileReport")
    Call<SameMobileUserResponse> GetsamemobileReport(@Query("_UserId") String UserId,
                                                     @Field("_UPassword") String UPassword);

    /**
     * Looks up a FranchiseeId and decodes into UplineNameResponse, the same type GetUplineDetail
     * uses, so either lookup can feed the same name display.
     */
    @FormUrlEncoded
    @POST("GetTransferFranchiseeDetail")
    Call<UplineNameResponse>GetTransferFranchiseeDetail(@Query("_UserId") String UserId,
                                                        @Field("_UPassword") String UPassword,
                                                        @Query("FranchiseeId") String FranchiseeId);

    /**
     * Same shape as the franchisee lookup above, with Uplineid in its place.
     */
    @FormUrlEncoded
    @POST("GetUplineDetail")
    Call<UplineNameResponse>GetUplineDetail(@Query("_UserId") String UserId,
                                            @Field("_UPassword") String UPassword,
                                            @Query("Uplineid") String Uplineid);

    /**
     * The user id goes under UserId and the password under UPassword, both without the underscore
     * most calls use; EPinTransfer, Recharge and ViewPlan use the same spelling. Amount is a
     * String, so the caller formats the number itself.
     */
    @FormUrlEncoded
    @POST("PayoutTransferFranchisee")
    Call<BasicResponse>PayoutTransferFranchisee(@Query("UserId") String UserId,
                                                @Field("UPassword") String UPassword,
                                                @Query("TransferUserId") String TransferUserId,
                                                @Query("Amount") String Amount);

    /**
     * Same arguments and key names as PayoutTransferFranchisee, sent to a different path. Both
     * answer with BasicResponse.
     */
    @FormUrlEncoded
    @POST("EPinTransfer")
    Call<BasicResponse>EPinTransfer(@Query("UserId") String UserId,
                                    @Field("UPassword") String UPassword,
                                    @Query("TransferUserId") String TransferUserId,
                                    @Query("Amount") String Amount);

    /**
     * Identifies the account by _UMobile instead of _UserId and sends a _DeviceId alongside the
     * password.
     */
    @FormUrlEncoded
    @POST("KeyUpdateMoneyfy")
    Call<BasicResponse>KeyUpdateMoneyfy(@Query("_UMobile") String _UMobile,
                                        @Field("_UPassword") String _UPassword,
                                        @Query("_DeviceId") String _DeviceId);

    /**
     * Uses the _UPassword key, unlike getTaskLedgerReport and getAllIncomeReport next to it, which
     * use UPassword. All three page with an int Pageindex and decode into AccountLedgerResponse.
     */
    @FormUrlEncoded
    @POST("getMoneyfywalletLedgerReport")
    Call<AccountLedgerResponse>getMoneyfyWalletLedgerReport(@Query("_UserId") String UserId,
                                                            @Field("_UPassword") String _UPassword,
                                                            @Query("FromDate") String FromDate,
                                                            @Query("ToDate") String ToDate,
                                                            @Query("Pageindex") int Pageindex);

    /**
     * Has no Type filter. Page numbers go out as plain integers, so page 3 is sent as 3.
     */
    @FormUrlEncoded
    @POST("getTaskLedgerReport")
    Call<AccountLedgerResponse>getTaskLedgerReport(@Query("_UserId") String UserId,
                                                   @Field("UPassword") String UPassword,
                                                   @Query("FromDate") String FromDate,
                                                   @Query("ToDate") String ToDate,
                                                   @Query("Pageindex") int Pageindex);

    /**
     * Same argument list as GetLedgerReport, including Type and Pageindex, sent to a different
     * path.
     */
    @FormUrlEncoded
    @POST("getAllincomeReport")
    Call<AccountLedgerResponse>getAllIncomeReport(@Query("_UserId") String UserId,
                                                  @Field("UPassword") String UPassword,
                                                  @Query("FromDate") String FromDate,
                                                  @Query("ToDate") String ToDate,
                                                  @Query("Type") String Type,
                                                  @Query("Pageindex") int Pageindex);

    /**
     * Returns AccountLedgerWiseResponse, a different model from the paged ledger calls, and takes
     * only a date range with no page index.
     */
    @FormUrlEncoded
    @POST("getLedgerwiseReport")
    Call<AccountLedgerWiseResponse>GetLedgerWiseReport(@Query("_UserId") String UserId,
                                                       @Field("UPassword") String UPassword,
                                                       @Query("FromDate") String FromDate,
                                                       @Query("ToDate") String ToDate);


    //get_dashBoard_popup
    @FormUrlEncoded
    @POST("getdashboardpopup")
    Call<DashboardPopupResponse> GetDashBoardPopup(@Query("_UserId") String UserId,
                                                   @Field("_UPassword") String UPassword);

    /**
     * Lists offers with credentials only. CheckRechargeOffer below takes an Offercode, and
     * Recharge also carries one.
     */
    @FormUrlEncoded
    @POST("getrechargeoffer")
    Call<GetRechargeOfferResponse> GetRechargeOffer(@Query("_UserId") String UserId,
                                                    @Field("_UPassword") String UPassword);

    /**
     * RechargeAmount and OperatorId are Strings, so the caller formats them. Offercode,
     * RechargeAmount and OperatorId are sent again under the same names by Recharge.
     */
    @FormUrlEncoded
    @POST("checkrechargeoffer")
    Call<CheckRechargeOfferResponse> CheckRechargeOffer(@Query("_UserId") String UserId,
                                                        @Field("_UPassword") String UPassword,
                                                        @Query("Offercode") String Offercode,
                                                        @Query("RechargeAmount") String RechargeAmount,
                                                        @Query("OperatorId") String OperatorId);

    /**
     * Sends an external account id, an image link string, a name and an email as query values. Any
     * & or = inside them is escaped, so they cannot start new parameters.
     */
    @FormUrlEncoded
    @POST("facebooklinkupdate")
    Call<BasicResponse>FacebookLinkUpdate(@Query("_UserId") String UserId,
                                          @Field("_UPassword") String UPassword,
                                          @Query("facebookid") String facebookid,
                                          @Query("userimage") String userimage,
                                          @Query("name") String name,
                                          @Query("email") String email);

    /**
     * Inbox, sent box and getmessagedescription all return ComplaintMsgListResponse, so one
     * message model covers both the lists and the detail.
     */
    @FormUrlEncoded
    @POST("getInbox")
    Call<ComplaintMsgListResponse>getInbox(@Query("_UserId") String UserId,
                                           @Field("_UPassword") String UPassword);
    /**
     * Sends credentials only and mirrors getInbox under a different path.
     */
    @FormUrlEncoded
    @POST("getSendbox")
    Call<ComplaintMsgListResponse>getSendbox(@Query("_UserId") String UserId,
                                             @Field("_UPassword") String UPassword);

    @FormUrlEncoded
    @POST("Composemail")
    Call<BasicResponse> Composemail(@Field("_UserId") String UserId,
                                    @Field("_UPassword") String UPassword,
                                    @Field("Purpose") String Purpose,
                                    @Field("Subject") String Subject,
                                    @Field("msg") String msg,
                                    @Field("msgID") int msgID,
                                    @Field("uploadfile") String uploadfile,
                                    @Field("base64String") String base64String);


    /**
     * The Java parameter is MSgId, but its wire name is ID; only the annotation value shapes the
     * request.
     */
    @FormUrlEncoded
    @POST("getmessagedescription")
    Call<ComplaintMsgListResponse>getmessagedescription(@Query("_UserId") String UserId,
                                                        @Field("_UPassword") String UPassword,
                                                        @Query("ID") int MSgId);

    /**
     * A GET with the user id only. It returns ComplaintPurposeResponse, and Composemail takes a
     * Purpose string.
     */
    @GET("GetPurposeList")
    Call<ComplaintPurposeResponse>GetPurposeList(@Query("_UserId") String UserId);

    /**
     * As with Composemail, every value is a form field, so Pannumber, fileName and base64String go
     * in the body. Base64 grows data by a third, so 300 KB of bytes becomes 400 KB of text, and
     * form encoding then escapes the + / and = characters base64 uses.
     */
    @FormUrlEncoded
    @POST("UploadFile")
    Call<BasicResponse> UploadFile(@Field("_UserId") String _UserId,
                                   @Field("_UPassword") String _UPassword,
                                   @Field("Pannumber") String Pannumber,
                                   @Field("fileName") String fileName,
                                   @Field("base64String") String base64String);

    /**
     * Posts an Amount and a Type, both Strings, and returns CalculateRechargeAmountResponse.
     */
    @FormUrlEncoded
    @POST("CalculateRechargeAmount")
    Call<CalculateRechargeAmountResponse> CalculateRechargeAmount(@Query("_UserId") String _UserId,
                                                                  @Field("_UPassword") String _UPassword,
                                                                  @Query("Amount") String Amount,
                                                                  @Query("Type") String Type);

    @FormUrlEncoded
    @POST("Recharge")
    Call<RechargeRespone> Recharge(@Query("UserId") String UserId,
                                   @Field("UPassword") String UPassword,
                                   @Query("RechargeMobile") String RechargeMobile,
                                   @Query("RechargeAmount") String RechargeAmount,
                                   @Query("OperatorId") String OperatorId,
                                   @Query("RechargeType") String RechargeType,
                                   @Query("DispalyValue1") String DispalyValue1,
                                   @Query("DispalyValue2") String DispalyValue2,
                                   @Query("DispalyValue3") String DispalyValue3,
                                   @Query("DispalyValue4") String DispalyValue4,
                                   @Query("RechargeAmountMoneyfyWallet") String RechargeAmountMoneyfyWallet,
                                   @Query("RechargeAmountDMRWallet") String RechargeAmountDMRWallet,
                                   @Query("RechargeAmountPaymentGateway") String RechargeAmountPaymentGateway,
                                   @Query("NewSessionKey") String NewSessionKey,
                                   @Query("AppKey") String AppKey,
                                   @Query("ReferenceId") String ReferenceId,
                                   @Query("Offercode") String Offercode,
                                   @Field("Transactionpassword") String Transactionpassword,
                                   @Query("RefID") String RefID);

    /**
     * Returns a raw Gson JsonObject rather than a model class. The caller walks the tree itself,
     * so a change in the JSON shape shows up where the tree is read, not when the reply is parsed.
     */
    @FormUrlEncoded
    @POST("ViewPlan")
    Call<JsonObject> ViewPlan(@Query("UserId") String UserId,
                              @Field("UPassword") String UPassword,
                              @Query("Operator") String Operator,
                              @Query("Zone") String Zone);

    /**
     * The path already holds a fixed WebsiteId query value, and Retrofit appends MobileNo after it
     * with &, so the request carries both. It is the only call with a MobileNo parameter, and it
     * sends no password.
     */
    @GET("moneyfy/getBalance_MoneyFy?WebsiteId=YOUR_WEBSITE_ID")
    Call<ShoppingBalanceResponse>GetShoppingBalance(@Query("MobileNo") String MobileNo);

    @FormUrlEncoded
    @POST("MoneyfyUserAdd")
    Call<BasicResponse>MoneyfyUserAdd(@Query("_UserId") String _UserId,
                                      @Field("_UPassword") String _UPassword,
                                      @Query("UplineID") String UplineID,
                                      @Query("Standingposition") int Standingposition,
                                      @Query("Regtype") String Regtype,
                                      @Query("EPin") String EPin,
                                      @Query("username") String username,
                                      @Query("mobile") String mobile,
                                      @Query("email") String email,
                                      @Query("gender") String gender,
                                      @Query("address") String address,
                                      @Query("pincode") String pincode,
                                      @Query("Areaname") String Areaname,
                                      @Query("Cityname") String Cityname,
                                      @Query("Statename") String Statename,
                                      @Field("NewPassword") String NewPassword);

    /**
     * A GET with the user id only, decoding into PlanListResponse like GetListPlan, so the same
     * plan model serves both lists.
     */
    @GET("getListPlanRetopup")
    Call<PlanListResponse> getListPlanRetopup(@Query("_UserId") String _UserId);

    /**
     * Keyed by PurchaseID, and uses UPassword rather than _UPassword.
     */
    @FormUrlEncoded
    @POST("GetQRcodeForUserSale")
    Call<GetQrCodeResponse>GetQRcodeForUserSale(@Query("_UserId") String _UserId,
                                                @Field("UPassword") String UPassword,
                                                @Query("PurchaseID") String PurchaseID);

   /**
    * activateUserid names the account acted on, while _UserId is the caller. PackageAmount is a
    * String the caller formats.
    */
   @FormUrlEncoded
   @POST("ActivateMOneyfyUser")
   Call<BasicResponse> ActivateMOneyfyUser(@Query("_UserId") String _UserId,
                                           @Field("_UPassword") String _UPassword,
                                           @Query("activateUserid") String activateUserid,
                                           @Query("PackageAmount") String PackageAmount);

    /**
     * Same shape as the activation call above, with CurrentPlainId in place of PackageAmount.
     * Query names, including the casing of activateUserid, are sent exactly as written.
     */
    @FormUrlEncoded
    @POST("UpgradeMOneyfyUser")
    Call<BasicResponse> UpgradeMOneyfyUser(@Query("_UserId") String _UserId,
                                           @Field("_UPassword") String _UPassword,
                                           @Query("activateUserid") String activateUserid,
                                           @Query("CurrentPlainId") String CurrentPlainId);

    /**
     * All amounts and Productarray go as form fields. Unlike AddCartForStockTransfer, Productarray
     * is a String here, so the caller serialises the product list first. The tax amounts,
     * Paybleamount, Cashamount and RestAmount are not reconciled with one another in this
     * contract.
     */
    @FormUrlEncoded
    @POST("SubmitStockTransfer")
    Call<SubmitUserSaleResponse> SubmitStockTransfer(@Field("_UserId") String _UserId,
                                                     @Field("_UPassword") String _UPassword,
                                                     @Field("SaleUserId") String SaleUserId,
                                                     @Field("Productarray") String Productarray,
                                                     @Field("PurchaseAmount") String PurchaseAmount,
                                                     @Field("CGSTAmount") String CGSTAmount,
                                                     @Field("SGSTAmount") String SGSTAmount,
                                                     @Field("IGSTAmount") String IGSTAmount,
                                                     @Field("Paybleamount") String Paybleamount,
                                                     @Field("Cashamount") String Cashamount,
                                                     @Field("RestAmount") String RestAmount);

    /**
     * Pages with a String Pagesize and an int Pageindex, both as query values: page 2 at 20 rows
     * goes out as Pagesize=20 and Pageindex=2.
     */
    @FormUrlEncoded
    @POST("GetProductForStockTransfer")
    Call<ProductForPurchaseResponse>GetProductForStockTransfer(@Query("_UserId") String _UserId,
                                                               @Field("_UPassword") String _UPassword,
                                                               @Query("SaleUserId") String SaleUserId,
                                                               @Query("Pagesize") String Pagesize,
                                                               @Query("Pageindex") int Pageindex);

    /**
     * Shares CartAddResponse with the add and remove calls, so all four cart calls can be read by
     * one reply handler.
     */
    @FormUrlEncoded
    @POST("GetCartCount")
    Call<CartAddResponse>GetCartCount(@Query("_UserId") String _UserId,
                                      @Field("_UPassword") String _UPassword);
    /**
     * ProductId and Qty are Strings in the query, so the quantity is whatever text the caller
     * passes.
     */
    @FormUrlEncoded
    @POST("AddToCart")
    Call<CartAddResponse>AddToCart(@Query("_UserId") String _UserId,
                                   @Field("_UPassword") String _UPassword,
                                   @Query("ProductId") String ProductId,
                                   @Query("Qty") String Qty);
    /**
     * Takes the same ProductId and Qty as AddToCart, so a quantity decrease is addressed by
     * product, not by cart line.
     */
    @FormUrlEncoded
    @POST("RemoveQtyFromCart")
    Call<CartAddResponse>RemoveQtyFromCart(@Query("_UserId") String _UserId,
                                           @Field("_UPassword") String _UPassword,
                                           @Query("ProductId") String ProductId,
                                           @Query("Qty") String Qty);
    /**
     * Unlike the quantity calls, this addresses a cart line by CartId rather than a product id.
     */
    @FormUrlEncoded
    @POST("RemoveProductFromCart")
    Call<CartAddResponse>RemoveProductFromCart(@Query("_UserId") String _UserId,
                                           @Field("_UPassword") String _UPassword,
                                           @Query("CartId") String CartId);

    /**
     * Sends credentials only and returns CartDetailResponse, a separate model from the
     * CartAddResponse of the change calls.
     */
    @FormUrlEncoded
    @POST("GetCartDetail")
    Call<CartDetailResponse>GetCartDetail(@Query("_UserId") String _UserId,
                                          @Field("_UPassword") String _UPassword);

    /**
     * Productarray is an org.json JSONArray. Unless a registered converter supplies a string form,
     * Retrofit sends its toString() text, a JSON array like [...], and form encoding then escapes
     * its brackets, quotes and colons.
     */
    @FormUrlEncoded
    @POST("AddCartForUsersale")
    Call<CartDetailProductDeatilResponse>AddCartForUsersale(@Field("_UserId") String _UserId,
                                                  @Field("_UPassword") String _UPassword,
                                                  @Field("SaleUserId") String SaleUserId,
                                                  @Field("Productarray") JSONArray Productarray);

    /**
     * Same field list as SubmitStockTransfer, sent to a different path, with Productarray already
     * a String. Every value is a form field, so nothing but the path shows in the URL.
     */
    @FormUrlEncoded
    @POST("SubmitUsersale")
    Call<SubmitUserSaleResponse> SubmitUsersale(@Field("_UserId") String _UserId,
                                                @Field("_UPassword") String _UPassword,
                                                @Field("SaleUserId") String SaleUserId,
                                                @Field("Productarray") String Productarray,
                                                @Field("PurchaseAmount") String PurchaseAmount,
                                                @Field("CGSTAmount") String CGSTAmount,
                                                @Field("SGSTAmount") String SGSTAmount,
                                                @Field("IGSTAmount") String IGSTAmount,
                                                @Field("Paybleamount") String Paybleamount,
                                                @Field("Cashamount") String Cashamount,
                                                @Field("RestAmount") String RestAmount);

    /**
     * Pages the caller's own stock. No SaleUserId is sent, unlike the product lists for user sale
     * and stock transfer.
     */
    @FormUrlEncoded
    @POST("GetMystock")
    Call<ProductForPurchaseResponse>GetMystock(@Query("_UserId") String _UserId,
                                               @Field("_UPassword") String _UPassword,
                                               @Query("Pagesize") String Pagesize,
                                               @Query("Pageindex") int Pageindex);

    /**
     * The parent reports share SalesReportResponse and take a date range plus Pagesize and
     * Pageindex. StockTransferChildDetail takes a PurchaseID and returns
     * ProductForPurchaseResponse.
     */
    @FormUrlEncoded
    @POST("StockTransferParentDetail")
    Call<SalesReportResponse>StockTransferParentDetail(@Query("_UserId") String _UserId,
                                                       @Field("UPassword") String _UPassword,
                                                       @Query("FromDate") String FromDate,
                                                       @Query("ToDate") String ToDate,
                                                       @Query("Pagesize") String Pagesize,
                                                       @Query("Pageindex") int Pageindex);

    /**
     * Same argument list and reply type as StockTransferParentDetail. The Java parameter
     * _UPassword is sent under the UPassword key.
     */
    @FormUrlEncoded
    @POST("UsersaleParentDetail")
    Call<SalesReportResponse>UsersaleParentDetail(@Query("_UserId") String _UserId,
                                                  @Field("UPassword") String _UPassword,
                                                  @Query("FromDate") String FromDate,
                                                  @Query("ToDate") String ToDate,
                                                  @Query("Pagesize") String Pagesize,
                                                  @Query("Pageindex") int Pageindex);

    /**
     * The third parent report; only the path differs from the other two.
     */
    @FormUrlEncoded
    @POST("PurchaseParentDetail")
    Call<SalesReportResponse>PurchaseParentDetail(@Query("_UserId") String _UserId,
                                               @Field("UPassword") String _UPassword,
                                               @Query("FromDate") String FromDate,
                                               @Query("ToDate") String ToDate,
                                               @Query("Pagesize") String Pagesize,
                                               @Query("Pageindex") int Pageindex);

    /**
     * Takes a single PurchaseID and no paging, so one call returns all the product rows the server
     * has for it.
     */
    @FormUrlEncoded
    @POST("StockTransferChildDetail")
    Call<ProductForPurchaseResponse>StockTransferChildDetail(@Query("_UserId") String _UserId,
                                                          @Field("UPassword") String _UPassword,
                                                          @Query("PurchaseID") String PurchaseID);

    /**
     * Same shape as the stock transfer child call. It returns ProductForPurchaseResponse like the
     * product pickers.
     */
    @FormUrlEncoded
    @POST("UsersaleChildDetail")
    Call<ProductForPurchaseResponse>UsersaleChildDetail(@Query("_UserId") String _UserId,
                                                     @Field("UPassword") String _UPassword,
                                                     @Query("PurchaseID") String PurchaseID);

    /**
     * Reuses ProductForPurchaseResponse for the product lines of one PurchaseID.
     */
    @FormUrlEncoded
    @POST("PurchaseChildDetail")
    Call<ProductForPurchaseResponse>PurchaseChildDetail(@Query("_UserId") String _UserId,
                                                        @Field("UPassword") String _UPassword,
                                                        @Query("PurchaseID") String PurchaseID);

    /**
     * Mirrors the arguments of GetProductForStockTransfer exactly: SaleUserId, a String Pagesize
     * and an int Pageindex.
     */
    @FormUrlEncoded
    @POST("GetProductForUsersale")
    Call<ProductForPurchaseResponse>GetProductForUsersale(@Query("_UserId") String _UserId,
                                                          @Field("_UPassword") String _UPassword,
                                                          @Query("SaleUserId") String SaleUserId,
                                                          @Query("Pagesize") String Pagesize,
                                                          @Query("Pageindex") int Pageindex);

    /**
     * Sends no SaleUserId, and the password key is UPassword, unlike the user sale and stock
     * transfer product lists.
     */
    @FormUrlEncoded
    @POST("getProductForPurchase")
    Call<ProductForPurchaseResponse>getProductForPurchase(@Query("_UserId") String _UserId,
                                                          @Field("UPassword") String _UPassword,
                                                          @Query("Pagesize") String Pagesize,
                                                          @Query("Pageindex") int Pageindex);

    /**
     * Sends credentials only and returns the same ChartDataResponse as the seven-day chart.
     */
    @FormUrlEncoded
    @POST("GetWeekWiseChart")
    Call<ChartDataResponse>GetWeekWiseChart(@Query("_UserId") String _UserId,
                                            @Field("_UPassword") String _UPassword);

    /**
     * Another ChartDataResponse series, chosen only by path.
     */
    @FormUrlEncoded
    @POST("GetMonthAnalysisChart")
    Call<ChartDataResponse>GetMonthAnalysisChart(@Query("_UserId") String _UserId,
                                                 @Field("_UPassword") String _UPassword);

    /**
     * The last of the four chart endpoints that share one model.
     */
    @FormUrlEncoded
    @POST("GetTotalSaleMonthWiseChart")
    Call<ChartDataResponse>GetTotalSaleMonthWiseChart(@Query("_UserId") String _UserId,
                                                      @Field("_UPassword") String _UPassword);

    /**
     * Sends credentials only and decodes into its own response model rather than the shared task
     * list type.
     */
    @FormUrlEncoded
    @POST("GetMoneyfytaskFirstlevel")
    Call<GetMoneyfyTaskFirstLevelResponse>GetMoneyfytaskFirstlevel(@Query("_UserId") String _UserId,
                                                                   @Field("_UPassword") String _UPassword);

    /**
     * Second and newSessionkey are both Strings sent in the query; the password uses the UPassword
     * key.
     */
    @FormUrlEncoded
    @POST("submitNewsTask")
    Call<BasicResponse>SubmitNewsTask(@Query("_UserId") String _UserId,
                                      @Field("UPassword") String _UPassword,
                                      @Query("Second") String Second,
                                      @Query("newSessionkey") String newSessionkey);

    /**
     * The Java name differs from the path userappdownloadrequest. isInstall is a String, so the
     * caller supplies the exact text. campaignid and type are lower case on the wire.
     */
    @FormUrlEncoded
    @POST("userappdownloadrequest")
    Call<BasicResponse>SubmitTaskCallBackRequest(@Query("_UserId") String _UserId,
                                                 @Field("_UPassword") String _UPassword,
                                                 @Query("campaignid") String campaignid,
                                                 @Query("type") String type,
                                                 @Query("isInstall") String isInstall);

    /**
     * Shares its response model with the URL lookup declared after GetCategory, so both can be
     * parsed the same way.
     */
    @FormUrlEncoded
    @POST("GetAmazonProductCommissionList")
    Call<AmazonResponse> GetAmazonProductCommissionList(@Query("_UserId") String _UserId,
                                                        @Field("_UPassword") String _UPassword);

    /**
     * Sends credentials only, with no paging or date.
     */
    @FormUrlEncoded
    @POST("GetNews")
    Call<NewsResponse> GetNews(@Query("_UserId") String _UserId,
                               @Field("_UPassword") String _UPassword);

    /**
     * Takes no parameters, so the request is a bare GET on the path with neither user id nor
     * password.
     */
    @GET("GetCustomerCareDetail")
    Call<SupportDataResponse> GetCustomerCareDetail();

    /**
     * A GET with the user id only, so nothing goes in a body.
     */
    @GET("getSLiderImage")
    Call<SliderImageResponse>GetSliderImage(@Query("_UserId") String _UserId);

    /**
     * Takes SaleUserId and OrderNo. The next method has the same signature and differs only in
     * path.
     */
    @FormUrlEncoded
    @POST("DuePaymentMoneyfyRequest")
    Call<BasicResponse>DuePaymentMoneyfyRequest(@Query("_UserId") String _UserId,
                                                @Field("_UPassword") String _UPassword,
                                                @Query("SaleUserId") String SaleUserId,
                                                @Query("OrderNo") String OrderNo);

    /**
     * Same parameters as the due-payment call above, and both reply with BasicResponse.
     */
    @FormUrlEncoded
    @POST("DuePaymentAzoraRequest")
    Call<BasicResponse>DuePaymentAzoraRequest(@Query("_UserId") String _UserId,
                                              @Field("_UPassword") String _UPassword,
                                              @Query("SaleUserId") String SaleUserId,
                                              @Query("OrderNo") String OrderNo);

    /**
     * Reads the status with the UPassword key, while UpdateRetopupStatus below sends _UPassword.
     */
    @FormUrlEncoded
    @POST("GetCheckretopupStatus")
    Call<CheckRetopupStatusResponse>GetCheckretopupStatus(@Query("_UserId") String _UserId,
                                                          @Field("UPassword") String UPassword);

    /**
     * Sends credentials only; no new status value is part of the request.
     */
    @FormUrlEncoded
    @POST("UpdateRetopupStatus")
    Call<BasicResponse>UpdateRetopupStatus(@Query("_UserId") String _UserId,
                                           @Field("_UPassword") String _UPassword);

    /**
     * Same parameter list as EPInWalletRequest: Id is an int and the rest are Strings.
     */
    @FormUrlEncoded
    @POST("payoutWalletRequest")
    Call<BasicResponse> PayoutWalletRequest(@Query("_UserId") String UserId,
                                            @Field("_UPassword") String UPassword,
                                            @Query("Id") int Id,
                                            @Query("paymentMode") String paymentMode,
                                            @Query("amount") String amount,
                                            @Query("Transactionid") String Transactionid,
                                            @Query("Remark") String Remark);

    /**
     * The old password goes under _UPassword, so the current password also serves as the
     * credential. The new one goes under _Newpassword, and both are form fields.
     */
    @FormUrlEncoded
    @POST("ChangePassword")
    Call<BasicResponse>ChangePassword(@Query("_UserId") String userId,
                                      @Field("_UPassword")  String oldPassword,
                                      @Field("_Newpassword")  String newPassword);

    /**
     * Sends the credential password, a separate oldpassword and Newpassword, all as form fields.
     * The verify call below repeats all three and adds RefrenceID and OTP.
     */
    @FormUrlEncoded
    @POST("ChangePasswordMoneyfy")
    Call<BasicResponse>ChangePasswordMoneyfy(@Query("_UserId") String userId,
                                             @Field("_UPassword")  String _UPassword,
                                             @Field("oldpassword")  String OldPassword,
                                             @Field("Newpassword")  String Newpassword);

    /**
     * Repeats the three password fields of the call above, so the caller has to hold them until
     * the code is entered. RefrenceID and OTP go in the query.
     */
    @FormUrlEncoded
    @POST("ChangePasswordMoneyfyVerifyOTP")
    Call<BasicResponse>ChangePasswordMoneyfyVerifyOTP(@Query("_UserId") String userId,
                                                      @Field("_UPassword")  String _UPassword,
                                                      @Field("oldpassword")  String OldPassword,
                                                      @Field("Newpassword")  String Newpassword,
                                                      @Query("RefrenceID")  String RefrenceID,
                                                      @Query("OTP")  String OTP);

    /**
     * Same four-argument shape as the password change above, sent to the transaction password
     * path.
     */
    @FormUrlEncoded
    @POST("ChangetransactionPassword")
    Call<BasicResponse>ChangeTransactionPassword(@Query("_UserId") String userId,
                                                 @Field("_UPassword")  String _UPassword,
                                                 @Field("oldpassword")  String OldPassword,
                                                 @Field("Newpassword")  String Newpassword);

    /**
     * The Java name differs from the path. It takes the same fields as ChangeTransactionPassword
     * plus RefrenceID and OTP as query values.
     */
    @FormUrlEncoded
    @POST("ChangetransactionPasswordVerifyOTP")
    Call<BasicResponse>TransactionPasswordVerify(@Query("_UserId") String userId,
                                                 @Field("_UPassword")  String _UPassword,
                                                 @Field("oldpassword")  String OldPassword,
                                                 @Field("Newpassword")  String Newpassword,
                                                 @Query("RefrenceID")  String RefrenceID,
                                                 @Query("OTP")  String OTP);

    /**
     * Sends the transaction password as a form field next to the account password and gets back a
     * plain BasicResponse.
     */
    @FormUrlEncoded
    @POST("usertransactionLogin")
    Call<BasicResponse>UserTransactionLogin(@Query("_UserId") String userId,
                                            @Field("_UPassword")  String _UPassword,
                                            @Field("transactionpassword")  String transactionpassword);

    /**
     * ProductId is an int, so 5 goes out as the query value 5. The result comes back in the
     * generic BasicResponse.
     */
    @FormUrlEncoded
    @POST("GetInsuranceUrl")
    Call<BasicResponse>GetInsuranceUrl(@Query("_UserId") String userId,
                                       @Field("_UPassword")  String _UPassword,
                                       @Query("ProductId")  int ProductId);

    /**
     * Sends credentials only, and the reply is a BasicResponse rather than a downline model.
     */
    @FormUrlEncoded
    @POST("RefreshDownlineDetail")
    Call<BasicResponse>RefreshDownlineDetail(@Query("_UserId") String userId,
                                             @Field("_UPassword")  String _UPassword);

    /**
     * Like AddCartForUsersale but without SaleUserId. Productarray is again a JSONArray sent in
     * its string form.
     */
    @FormUrlEncoded
    @POST("AddCartForPurchase")
    Call<CartDetailProductDeatilResponse> AddCartForPurchase(@Field("_UserId") String _UserId,
                                                             @Field("_UPassword") String _UPassword,
                                                             @Field("Productarray") JSONArray Productarray);

    /**
     * Takes TotalPayble and TotalDiscount instead of the Cashamount and RestAmount of the sale
     * submissions, and has no SaleUserId. Productarray is a String here.
     */
    @FormUrlEncoded
    @POST("SubmitPurchase")
    Call<SubmitUserSaleResponse> SubmitPurchase(@Field("_UserId") String _UserId,
                                                @Field("_UPassword") String _UPassword,
                                                @Field("Productarray") String Productarray,
                                                @Field("PurchaseAmount") String PurchaseAmount,
                                                @Field("CGSTAmount") String CGSTAmount,
                                                @Field("SGSTAmount") String SGSTAmount,
                                                @Field("IGSTAmount") String IGSTAmount,
                                                @Field("TotalPayble") String TotalPayble,
                                                @Field("TotalDiscount") String TotalDiscount);

    /**
     * Same four fields and JSONArray handling as AddCartForUsersale; only the path differs.
     */
    @FormUrlEncoded
    @POST("AddCartForStockTransfer")
    Call<CartDetailProductDeatilResponse> AddCartForStockTransfer(@Field("_UserId") String _UserId,
                                                                  @Field("_UPassword") String _UPassword,
                                                                  @Field("SaleUserId") String SaleUserId,
                                                                  @Field("Productarray") JSONArray Productarray);

    /**
     * The Java parameters are named mobileno and password, but they go out as _UserId and
     * _UPassword. Whatever the caller passes first is sent as the user id.
     */
    @FormUrlEncoded
    @POST("Otheroffer")
    Call<OtherOfferResponse> Otheroffer(@Query("_UserId") String mobileno,
                                       @Field("_UPassword") String password);

    // absolute path: resolved against the host root, not the API base path
    @GET("/AdServing/PushNativeAds")
    Call<List<AdgebraViewModel>> getAdgebraAds(@Query("pid") String pid,
                                               @Query("dcid") String dcid,
                                               @Query("uid") String uid,
                                               @Query("nads") String nads,
                                               @Query("deviceId") String deviceId,
                                               @Query("ip") String ip,
                                               @Query("url") String url,
                                               @Query("pnToken") String pnToken);

    /**
     * Also an absolute path, so it ignores the base URL's path and goes to the host root. It
     * returns Call<String>, so a registered converter has to be able to produce a plain String
     * body.
     */
    @GET("/Api/MobileApi/GetIpAddress")
    Call<String> getIpAddress();

}
