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
    @GET("GetUserDetail")
    Call<UserDetailResponse> GetUserDetail(@Query("_UserId") String UserId,
                                                 @Query("_UPassword") String UPassword);

    //login
    @GET("Login")
    Call<LoginResponse> LoginApi(@Query("_UserId") String UserId,
                                       @Query("_UPassword") String UPassword,
                                       @Query("_DeviceId") String _DeviceId,
                                       @Query("TopicName") String TopicName);

    @GET("userMobileverifyVerifyOtp")
    Call<BasicResponse> GetOtpVerify(@Query("_UserId") String UserId,
                              @Query("_UPassword") String UPassword,
                              @Query("RefrenceID") String RefrenceID,
                              @Query("OTP") String OTP);

    @GET("useremailverify")
    Call<BasicResponse> UserEmailVerify(@Query("_UserId") String UserId,
                              @Query("_UPassword") String Password);

    @GET("userMobileverify")
    Call<BasicResponse> GetOtp(@Query("_UserId") String UserId,
                               @Query("_UPassword") String UPassword);


    @GET("UpdateUserDetail")
    Call<BasicResponse> UpdateUserDetail(@Query("_UserId") String UserId,
                                   @Query("_UPassword") String UPassword,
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

    @GET("UpdateUserBankDetail")
    Call<BasicResponse> UpdateUserBankDetail(@Query("_UserId") String UserId,
                                       @Query("_UPassword") String UPassword,
                                       @Query("accountholdername") String accountholdername,
                                       @Query("accountno") String accountno,
                                       @Query("ifsccode") String ifsccode,
                                       @Query("bankname") int bankname,
                                       @Query("branchname") String branchname);

    @GET("Addfund")
    Call<PlaceOrderResponse> Addfund(@Query("_UserId") String UserId,
                                          @Query("_UPassword") String UPassword,
                                          @Query("amount") String amount,
                                          @Query("WalletType") String WalletType,
                                          @Query("release") String release);

    @GET("finalAddfund")
    Call<FinalSubmitOrderResponse> finalAddfund(@Query("_UserId") String UserId,
                                                    @Query("_UPassword") String UPassword,
                                                    @Query("Paytmresponse1") String Paytmresponse1,
                                                    @Query("OrderNo") String OrderNo,
                                                    @Query("NewOrderNo") String NewOrderNo,
                                                    @Query("TransactionID") String TransactionID,
                                                    @Query("release") String release);


    @GET("getLedgerReport")
    Call<AccountLedgerResponse>GetLedgerReport(@Query("_UserId") String UserId,
                                               @Query("UPassword") String UPassword,
                                               @Query("FromDate") String FromDate,
                                               @Query("ToDate") String ToDate,
                                               @Query("Type") String Type,
                                               @Query("Pageindex") int Pageindex);


    @GET("GetLastSevenDaysChart")
    Call<ChartDataResponse>GetLastSevenDaysChart(@Query("_UserId") String UserId,
                                                 @Query("_UPassword") String UPassword);

    @GET("GetDownlinesummary")
    Call<DownlineSummaryResponse> GetDownlineSummary(@Query("_UserId") String UserId,
                                                     @Query("_UPassword") String UPassword,
                                                     @Query("pageindex") String pageindex);

    @GET("GetUserBalance")
    Call<UserBalanceResponse>GetUserBalance(@Query("_UserId") String UserId,
                                            @Query("_UPassword") String UPassword,
                                            @Query("_version") String version);

    @GET("getocationlatask")
    Call<ExtraTaskAllListResponse>GetAllAppTask(@Query("_UserId") String UserId,
                                                @Query("_UPassword") String UPassword);

    @GET("getnotificationdetail")
    Call<NotificationListResponse>GetNotificationsList(@Query("_UserId") String UserId,
                                                       @Query("_UPassword") String UPassword);

    @GET("getListPlan")
    Call<PlanListResponse> GetListPlan(@Query("_UserId") String UserId);

    @GET("getEPinForReg")
    Call<EPinListResponse> GetEPinForReg(@Query("_UserId") String UserId,
                                         @Query("UPassword") String UPassword,
                                         @Query("PLANID") String PLANID);

    //getdownline
    @GET("GetDownlineReport")
    Call<DownlineReportResponse> GetDownlineReport(@Query("_UserId") String UserId,
                                                   @Query("_UPassword") String UPassword,
                                                   @Query("pageindex") String pageindex,
                                                   @Query("FromDate") String FromDate,
                                                   @Query("ToDate") String ToDate,
                                                   @Query("Status") String Status,
                                                   @Query("Position") String Position);

    @GET("GetDownlineWithownsponserReport")
    Call<DownlineReportResponse> GetDownlineWithownsponserReport(@Query("_UserId") String UserId,
                                                   @Query("_UPassword") String UPassword,
                                                   @Query("pageindex") String pageindex,
                                                   @Query("FromDate") String FromDate,
                                                   @Query("ToDate") String ToDate,
                                                   @Query("Status") String Status,
                                                   @Query("Position") String Position);

    @GET("SendForgotPassword")
    Call<BasicResponse>SendForgotPassword(@Query("_UserId") String UserId);

    //orderHistory
    @GET("orderhistory")
    Call<OrderListResponse> OrderHistory(@Query("_UserId") String UserId,
                                         @Query("_UPassword") String UPassword,
                                         @Query("FromDate") String FromDate,
                                         @Query("ToDate") String ToDate);

    //getProduct
    @GET("GetProduct")
    Call<ProductListResponse> GetProductList(@Query("_UserId") String UserId,
                                             @Query("_UPassword") String UPassword,
                                             @Query("_CategoryId") String categoryId);

    //getProductDetail
    @GET("GetProductDetail")
    Call<ProductDetailResponse> GetProductDetail(@Query("_UserId") String UserId,
                                                 @Query("_UPassword") String UPassword,
                                                 @Query("_ProductId") String _ProductId);

    //getPincodeDetails
    @GET("other/PincodeDetails")
    Call<PincodeResponse> GetPincodeDetails( @Query("PinCode") String PinCode);

    @GET("GetBankList")
    Call<BanksListResponse> GetBankList(@Query("_UserId") String _UserId);

    //getExtraTaskList
    @GET("getalllatask")
    Call<ExtraTaskResponse>GetAllExtraTask(@Query("_UserId") String UserId,@Query("_UPassword") String UPassword);

    @GET("GetCategory")
    Call<ShoppingCategoryResponse>GetCategory(@Query("_UserId") String UserId,
                                              @Query("_UPassword") String UPassword);

    //GetAmazonUrl
    @GET("GetAmazonUrl")
    Call<AmazonResponse> GetAmazonUrl(@Query("_UserId") String UserId,
                                      @Query("_UPassword") String UPassword);


    @GET("GetDownlinesponserwiseReport")
    Call<DownlineReportResponse> GetDownlinesponserwiseReport(@Query("_UserId") String UserId,
                                                              @Query("_UPassword") String UPassword,
                                                              @Query("pageindex") String pageindex,
                                                              @Query("FromDate") String FromDate,
                                                              @Query("ToDate") String ToDate,
                                                              @Query("Status") String Status,
                                                              @Query("Position") String Position);

    @GET("GetDownlineDirectEpin")
    Call<DownlineSponserEPinResponse> GetDownlineSponserEPin(@Query("_UserId") String UserId,
                                                    @Query("_UPassword") String UPassword);

    @GET("PlaceOrder")
    Call<PlaceOrderResponse> PlaceOrder(@Query("_UserId") String UserId,
                                        @Query("_UPassword") String UPassword,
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
    @GET("finalsubmitorder")
    Call<FinalSubmitOrderResponse> FinalSubmitOrder(@Query("_UserId") String UserId,
                                              @Query("_UPassword") String UPassword,
                                              @Query("Paytm") String Paytm,
                                              @Query("paytmresponse") String paytmresponse,
                                              @Query("OldOrderId") String OldOrderId,
                                              @Query("NewOrderId") String NewOrderId,
                                              @Query("TransasctionId") String TransasctionId,
                                              @Query("release") String release);

    @GET("FinalFundaddRazor")
    Call<FinalSubmitOrderResponse> FinalFundaddRazor(@Query("_UserId") String UserId,
                                                     @Query("_UPassword") String UPassword,
                                                     @Query("amount") String amount,
                                                     @Query("OrderID") String OrderID,
                                                     @Query("paymentId") String paymentId,
                                                     @Query("signature") String signature,
                                                     @Query("status") String status,
                                                     @Query("Statuscode") int Statuscode,
                                                     @Query("response") String response,
                                                     @Query("release") String release);

    //addfundRazor
    @GET("AddfundRazor")
    Call<PlaceOrderRazorResponse> AddfundRazor(@Query("_UserId") String UserId,
                                               @Query("_UPassword") String UPassword,
                                               @Query("amount") String amount,
                                               @Query("WalletType") String WalletType,
                                               @Query("release") String release);

    //getcompanybankList
    @GET("GetCompanyBankAccountList")
    Call<CompanyBankListResponse> GetCompanyBankAccountList(@Query("_UserId") String UserId,
                                                            @Query("_UPassword") String UPassword);

    //GethousepoolReport
    @GET("Gethousepool")
    Call<HousePoolReportResponse> Gethousepool(@Query("_UserId") String UserId,
                                               @Query("_UPassword") String UPassword,
                                               @Query("FromDate") String FromDate,
                                               @Query("ToDate") String ToDate,
                                               @Query("House") String House);

    //Gethousepoolincome
    @GET("GethousepoolIncome")
    Call<HousePoolIncomeReportResponse> GethousepoolIncome(@Query("_UserId") String UserId,
                                                           @Query("_UPassword") String UPassword,
                                                           @Query("FromDate") String FromDate,
                                                           @Query("ToDate") String ToDate,
                                                           @Query("Poolid") String Poolid,
                                                           @Query("House") String House);

    //PaymentmodeList
    @GET("GetPaymentmodeList")
    Call<PaymentModeListResponse> GetPaymentmodeList(@Query("_UserId") String UserId,
                                                     @Query("_UPassword") String UPassword);

    //EPInWalletRequest
    @GET("EPInWalletRequest")
    Call<BasicResponse> EPInWalletRequest(@Query("_UserId") String UserId,
                                          @Query("_UPassword") String UPassword,
                                          @Query("Id") int Id,
                                          @Query("paymentMode") String paymentMode,
                                          @Query("amount") String amount,
                                          @Query("Transactionid") String Transactionid,
                                          @Query("Remark") String Remark);

    //getRewardStatus
    @GET("getrewardStatus")
    Call<RewardStatusResponse> GetRewardStatus(@Query("_UserId") String UserId,
                                               @Query("_UPassword") String UPassword);

    //getRewardDetail
    @GET("getrewarddetail")
    Call<RewardDetailResponse> GetRewardDetail(@Query("_UserId") String UserId,
                                               @Query("_UPassword") String UPassword);

    @GET("getEpinLedgerReport")
    Call<AllLedgerResponse>GetEpinLedgerReport(@Query("_UserId") String UserId,
                                               @Query("UPassword") String UPassword,
                                               @Query("FromDate") String FromDate,
                                               @Query("ToDate") String ToDate);

    @GET("getRetopupLedgerReport")
    Call<AllLedgerResponse>GetRetopupLedgerReport(@Query("_UserId") String UserId,
                                               @Query("UPassword") String UPassword,
                                               @Query("FromDate") String FromDate,
                                               @Query("ToDate") String ToDate);

    @GET("getTravelFundReport")
    Call<AllLedgerResponse>GetTravelFundReport(@Query("_UserId") String UserId,
                                               @Query("UPassword") String UPassword,
                                               @Query("FromDate") String FromDate,
                                               @Query("ToDate") String ToDate);

    //getLCPHouseIncomedashboard
    @GET("GetLCPHouseIncomedashboard")
    Call<LCPHouseIncomeDashboardResponse> GetLCPHouseIncomedashboard(@Query("_UserId") String UserId,
                                                                     @Query("_UPassword") String UPassword);

    @GET("EPinRequestReport")
    Call<EPinRequestReportResponse> EPinRequestReport(@Query("_UserId") String UserId,
                                                      @Query("_UPassword") String UPassword,
                                                      @Query("FromDate") String FromDate,
                                                      @Query("ToDate") String ToDate);

    @GET("PayoutRequestReport")
    Call<EPinRequestReportResponse> PayoutRequestReport(@Query("_UserId") String UserId,
                                                      @Query("_UPassword") String UPassword,
                                                      @Query("FromDate") String FromDate,
                                                      @Query("ToDate") String ToDate);

    //GetRoyalitylivelwise
    @GET("GetRoyalitylivelwise")
    Call<RoyalityLevelWiseResponse> GetRoyalitylivelwise(@Query("_UserId") String UserId,
                                                         @Query("_UPassword") String UPassword);

    @GET("getMandatoryApp")
    Call<ExtraTaskAllListResponse> GetMandatoryApp(@Query("_UserId") String UserId,
                                                   @Query("_UPassword") String UPassword);

    @GET("SurveyOccasionalTaskList")
    Call<ExtraTaskAllListResponse> GetAllSurveyTask(@Query("_UserId") String UserId,
                                                   @Query("_UPassword") String UPassword);

    @GET("GetsponserReport")
    Call<SponserReportResponse> GetsponserReport(@Query("_UserId") String UserId,
                                                       @Query("_UPassword") String UPassword);

    @GET("GetsamemobileReport")
    Call<SameMobileUserResponse> GetsamemobileReport(@Query("_UserId") String UserId,
                                                     @Query("_UPassword") String UPassword);

    @GET("GetTransferFranchiseeDetail")
    Call<UplineNameResponse>GetTransferFranchiseeDetail(@Query("_UserId") String UserId,
                                                        @Query("_UPassword") String UPassword,
                                                        @Query("FranchiseeId") String FranchiseeId);

    @GET("GetUplineDetail")
    Call<UplineNameResponse>GetUplineDetail(@Query("_UserId") String UserId,
                                            @Query("_UPassword") String UPassword,
                                            @Query("Uplineid") String Uplineid);

    @GET("PayoutTransferFranchisee")
    Call<BasicResponse>PayoutTransferFranchisee(@Query("UserId") String UserId,
                                                @Query("UPassword") String UPassword,
                                                @Query("TransferUserId") String TransferUserId,
                                                @Query("Amount") String Amount);

    @GET("EPinTransfer")
    Call<BasicResponse>EPinTransfer(@Query("UserId") String UserId,
                                    @Query("UPassword") String UPassword,
                                    @Query("TransferUserId") String TransferUserId,
                                    @Query("Amount") String Amount);

    @GET("KeyUpdateMoneyfy")
    Call<BasicResponse>KeyUpdateMoneyfy(@Query("_UMobile") String _UMobile,
                                        @Query("_UPassword") String _UPassword,
                                        @Query("_DeviceId") String _DeviceId);

    @GET("getMoneyfywalletLedgerReport")
    Call<AccountLedgerResponse>getMoneyfyWalletLedgerReport(@Query("_UserId") String UserId,
                                                            @Query("_UPassword") String _UPassword,
                                                            @Query("FromDate") String FromDate,
                                                            @Query("ToDate") String ToDate,
                                                            @Query("Pageindex") int Pageindex);

    @GET("getTaskLedgerReport")
    Call<AccountLedgerResponse>getTaskLedgerReport(@Query("_UserId") String UserId,
                                                   @Query("UPassword") String UPassword,
                                                   @Query("FromDate") String FromDate,
                                                   @Query("ToDate") String ToDate,
                                                   @Query("Pageindex") int Pageindex);

    @GET("getAllincomeReport")
    Call<AccountLedgerResponse>getAllIncomeReport(@Query("_UserId") String UserId,
                                                  @Query("UPassword") String UPassword,
                                                  @Query("FromDate") String FromDate,
                                                  @Query("ToDate") String ToDate,
                                                  @Query("Type") String Type,
                                                  @Query("Pageindex") int Pageindex);

    @GET("getLedgerwiseReport")
    Call<AccountLedgerWiseResponse>GetLedgerWiseReport(@Query("_UserId") String UserId,
                                                       @Query("UPassword") String UPassword,
                                                       @Query("FromDate") String FromDate,
                                                       @Query("ToDate") String ToDate);


    //get_dashBoard_popup
    @GET("getdashboardpopup")
    Call<DashboardPopupResponse> GetDashBoardPopup(@Query("_UserId") String UserId,
                                                   @Query("_UPassword") String UPassword);

    @GET("getrechargeoffer")
    Call<GetRechargeOfferResponse> GetRechargeOffer(@Query("_UserId") String UserId,
                                                    @Query("_UPassword") String UPassword);

    @GET("checkrechargeoffer")
    Call<CheckRechargeOfferResponse> CheckRechargeOffer(@Query("_UserId") String UserId,
                                                        @Query("_UPassword") String UPassword,
                                                        @Query("Offercode") String Offercode,
                                                        @Query("RechargeAmount") String RechargeAmount,
                                                        @Query("OperatorId") String OperatorId);

    @GET("facebooklinkupdate")
    Call<BasicResponse>FacebookLinkUpdate(@Query("_UserId") String UserId,
                                          @Query("_UPassword") String UPassword,
                                          @Query("facebookid") String facebookid,
                                          @Query("userimage") String userimage,
                                          @Query("name") String name,
                                          @Query("email") String email);

    @GET("getInbox")
    Call<ComplaintMsgListResponse>getInbox(@Query("_UserId") String UserId,
                                           @Query("_UPassword") String UPassword);
    @GET("getSendbox")
    Call<ComplaintMsgListResponse>getSendbox(@Query("_UserId") String UserId,
                                             @Query("_UPassword") String UPassword);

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


    @GET("getmessagedescription")
    Call<ComplaintMsgListResponse>getmessagedescription(@Query("_UserId") String UserId,
                                                        @Query("_UPassword") String UPassword,
                                                        @Query("ID") int MSgId);

    @GET("GetPurposeList")
    Call<ComplaintPurposeResponse>GetPurposeList(@Query("_UserId") String UserId);

    @FormUrlEncoded
    @POST("UploadFile")
    Call<BasicResponse> UploadFile(@Field("_UserId") String _UserId,
                                   @Field("_UPassword") String _UPassword,
                                   @Field("Pannumber") String Pannumber,
                                   @Field("fileName") String fileName,
                                   @Field("base64String") String base64String);

    @GET("CalculateRechargeAmount")
    Call<CalculateRechargeAmountResponse> CalculateRechargeAmount(@Query("_UserId") String _UserId,
                                                                  @Query("_UPassword") String _UPassword,
                                                                  @Query("Amount") String Amount,
                                                                  @Query("Type") String Type);

    @GET("Recharge")
    Call<RechargeRespone> Recharge(@Query("UserId") String UserId,
                                   @Query("UPassword") String UPassword,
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
                                   @Query("Transactionpassword") String Transactionpassword,
                                   @Query("RefID") String RefID);

    @GET("ViewPlan")
    Call<JsonObject> ViewPlan(@Query("UserId") String UserId,
                              @Query("UPassword") String UPassword,
                              @Query("Operator") String Operator,
                              @Query("Zone") String Zone);

    @GET("moneyfy/getBalance_MoneyFy?WebsiteId=YOUR_WEBSITE_ID")
    Call<ShoppingBalanceResponse>GetShoppingBalance(@Query("MobileNo") String MobileNo);

    @GET("MoneyfyUserAdd")
    Call<BasicResponse>MoneyfyUserAdd(@Query("_UserId") String _UserId,
                                      @Query("_UPassword") String _UPassword,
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
                                      @Query("NewPassword") String NewPassword);

    @GET("getListPlanRetopup")
    Call<PlanListResponse> getListPlanRetopup(@Query("_UserId") String _UserId);

    @GET("GetQRcodeForUserSale")
    Call<GetQrCodeResponse>GetQRcodeForUserSale(@Query("_UserId") String _UserId,
                                                @Query("UPassword") String UPassword,
                                                @Query("PurchaseID") String PurchaseID);

   @GET("ActivateMOneyfyUser")
   Call<BasicResponse> ActivateMOneyfyUser(@Query("_UserId") String _UserId,
                                           @Query("_UPassword") String _UPassword,
                                           @Query("activateUserid") String activateUserid,
                                           @Query("PackageAmount") String PackageAmount);

    @GET("UpgradeMOneyfyUser")
    Call<BasicResponse> UpgradeMOneyfyUser(@Query("_UserId") String _UserId,
                                           @Query("_UPassword") String _UPassword,
                                           @Query("activateUserid") String activateUserid,
                                           @Query("CurrentPlainId") String CurrentPlainId);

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

    @GET("GetProductForStockTransfer")
    Call<ProductForPurchaseResponse>GetProductForStockTransfer(@Query("_UserId") String _UserId,
                                                               @Query("_UPassword") String _UPassword,
                                                               @Query("SaleUserId") String SaleUserId,
                                                               @Query("Pagesize") String Pagesize,
                                                               @Query("Pageindex") int Pageindex);

    @GET("GetCartCount")
    Call<CartAddResponse>GetCartCount(@Query("_UserId") String _UserId,
                                      @Query("_UPassword") String _UPassword);
    @GET("AddToCart")
    Call<CartAddResponse>AddToCart(@Query("_UserId") String _UserId,
                                   @Query("_UPassword") String _UPassword,
                                   @Query("ProductId") String ProductId,
                                   @Query("Qty") String Qty);
    @GET("RemoveQtyFromCart")
    Call<CartAddResponse>RemoveQtyFromCart(@Query("_UserId") String _UserId,
                                           @Query("_UPassword") String _UPassword,
                                           @Query("ProductId") String ProductId,
                                           @Query("Qty") String Qty);
    @GET("RemoveProductFromCart")
    Call<CartAddResponse>RemoveProductFromCart(@Query("_UserId") String _UserId,
                                           @Query("_UPassword") String _UPassword,
                                           @Query("CartId") String CartId);

    @GET("GetCartDetail")
    Call<CartDetailResponse>GetCartDetail(@Query("_UserId") String _UserId,
                                          @Query("_UPassword") String _UPassword);

    @FormUrlEncoded
    @POST("AddCartForUsersale")
    Call<CartDetailProductDeatilResponse>AddCartForUsersale(@Field("_UserId") String _UserId,
                                                  @Field("_UPassword") String _UPassword,
                                                  @Field("SaleUserId") String SaleUserId,
                                                  @Field("Productarray") JSONArray Productarray);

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

    @GET("GetMystock")
    Call<ProductForPurchaseResponse>GetMystock(@Query("_UserId") String _UserId,
                                               @Query("_UPassword") String _UPassword,
                                               @Query("Pagesize") String Pagesize,
                                               @Query("Pageindex") int Pageindex);

    @GET("StockTransferParentDetail")
    Call<SalesReportResponse>StockTransferParentDetail(@Query("_UserId") String _UserId,
                                                       @Query("UPassword") String _UPassword,
                                                       @Query("FromDate") String FromDate,
                                                       @Query("ToDate") String ToDate,
                                                       @Query("Pagesize") String Pagesize,
                                                       @Query("Pageindex") int Pageindex);

    @GET("UsersaleParentDetail")
    Call<SalesReportResponse>UsersaleParentDetail(@Query("_UserId") String _UserId,
                                                  @Query("UPassword") String _UPassword,
                                                  @Query("FromDate") String FromDate,
                                                  @Query("ToDate") String ToDate,
                                                  @Query("Pagesize") String Pagesize,
                                                  @Query("Pageindex") int Pageindex);

    @GET("PurchaseParentDetail")
    Call<SalesReportResponse>PurchaseParentDetail(@Query("_UserId") String _UserId,
                                               @Query("UPassword") String _UPassword,
                                               @Query("FromDate") String FromDate,
                                               @Query("ToDate") String ToDate,
                                               @Query("Pagesize") String Pagesize,
                                               @Query("Pageindex") int Pageindex);

    @GET("StockTransferChildDetail")
    Call<ProductForPurchaseResponse>StockTransferChildDetail(@Query("_UserId") String _UserId,
                                                          @Query("UPassword") String _UPassword,
                                                          @Query("PurchaseID") String PurchaseID);

    @GET("UsersaleChildDetail")
    Call<ProductForPurchaseResponse>UsersaleChildDetail(@Query("_UserId") String _UserId,
                                                     @Query("UPassword") String _UPassword,
                                                     @Query("PurchaseID") String PurchaseID);

    @GET("PurchaseChildDetail")
    Call<ProductForPurchaseResponse>PurchaseChildDetail(@Query("_UserId") String _UserId,
                                                        @Query("UPassword") String _UPassword,
                                                        @Query("PurchaseID") String PurchaseID);

    @GET("GetProductForUsersale")
    Call<ProductForPurchaseResponse>GetProductForUsersale(@Query("_UserId") String _UserId,
                                                          @Query("_UPassword") String _UPassword,
                                                          @Query("SaleUserId") String SaleUserId,
                                                          @Query("Pagesize") String Pagesize,
                                                          @Query("Pageindex") int Pageindex);

    @GET("getProductForPurchase")
    Call<ProductForPurchaseResponse>getProductForPurchase(@Query("_UserId") String _UserId,
                                                          @Query("UPassword") String _UPassword,
                                                          @Query("Pagesize") String Pagesize,
                                                          @Query("Pageindex") int Pageindex);

    @GET("GetWeekWiseChart")
    Call<ChartDataResponse>GetWeekWiseChart(@Query("_UserId") String _UserId,
                                            @Query("_UPassword") String _UPassword);

    @GET("GetMonthAnalysisChart")
    Call<ChartDataResponse>GetMonthAnalysisChart(@Query("_UserId") String _UserId,
                                                 @Query("_UPassword") String _UPassword);

    @GET("GetTotalSaleMonthWiseChart")
    Call<ChartDataResponse>GetTotalSaleMonthWiseChart(@Query("_UserId") String _UserId,
                                                      @Query("_UPassword") String _UPassword);

    @GET("GetMoneyfytaskFirstlevel")
    Call<GetMoneyfyTaskFirstLevelResponse>GetMoneyfytaskFirstlevel(@Query("_UserId") String _UserId,
                                                                   @Query("_UPassword") String _UPassword);

    @GET("submitNewsTask")
    Call<BasicResponse>SubmitNewsTask(@Query("_UserId") String _UserId,
                                      @Query("UPassword") String _UPassword,
                                      @Query("Second") String Second,
                                      @Query("newSessionkey") String newSessionkey);

    @GET("userappdownloadrequest")
    Call<BasicResponse>SubmitTaskCallBackRequest(@Query("_UserId") String _UserId,
                                                 @Query("_UPassword") String _UPassword,
                                                 @Query("campaignid") String campaignid,
                                                 @Query("type") String type,
                                                 @Query("isInstall") String isInstall);

    @GET("GetAmazonProductCommissionList")
    Call<AmazonResponse> GetAmazonProductCommissionList(@Query("_UserId") String _UserId,
                                                        @Query("_UPassword") String _UPassword);

    @GET("GetNews")
    Call<NewsResponse> GetNews(@Query("_UserId") String _UserId,
                               @Query("_UPassword") String _UPassword);

    @GET("GetCustomerCareDetail")
    Call<SupportDataResponse> GetCustomerCareDetail();

    @GET("getSLiderImage")
    Call<SliderImageResponse>GetSliderImage(@Query("_UserId") String _UserId);

    @GET("DuePaymentMoneyfyRequest")
    Call<BasicResponse>DuePaymentMoneyfyRequest(@Query("_UserId") String _UserId,
                                                @Query("_UPassword") String _UPassword,
                                                @Query("SaleUserId") String SaleUserId,
                                                @Query("OrderNo") String OrderNo);

    @GET("DuePaymentAzoraRequest")
    Call<BasicResponse>DuePaymentAzoraRequest(@Query("_UserId") String _UserId,
                                              @Query("_UPassword") String _UPassword,
                                              @Query("SaleUserId") String SaleUserId,
                                              @Query("OrderNo") String OrderNo);

    @GET("GetCheckretopupStatus")
    Call<CheckRetopupStatusResponse>GetCheckretopupStatus(@Query("_UserId") String _UserId,
                                                          @Query("UPassword") String UPassword);

    @GET("UpdateRetopupStatus")
    Call<BasicResponse>UpdateRetopupStatus(@Query("_UserId") String _UserId,
                                           @Query("_UPassword") String _UPassword);

    @GET("payoutWalletRequest")
    Call<BasicResponse> PayoutWalletRequest(@Query("_UserId") String UserId,
                                            @Query("_UPassword") String UPassword,
                                            @Query("Id") int Id,
                                            @Query("paymentMode") String paymentMode,
                                            @Query("amount") String amount,
                                            @Query("Transactionid") String Transactionid,
                                            @Query("Remark") String Remark);

    @GET("ChangePassword")
    Call<BasicResponse>ChangePassword(@Query("_UserId") String userId,
                                      @Query("_UPassword")  String oldPassword,
                                      @Query("_Newpassword")  String newPassword);

    @GET("ChangePasswordMoneyfy")
    Call<BasicResponse>ChangePasswordMoneyfy(@Query("_UserId") String userId,
                                             @Query("_UPassword")  String oldPassword,
                                             @Query("oldpassword")  String newPassword,
                                             @Query("Newpassword")  String Newpassword);

    @GET("ChangePasswordMoneyfyVerifyOTP")
    Call<BasicResponse>ChangePasswordMoneyfyVerifyOTP(@Query("_UserId") String userId,
                                                      @Query("_UPassword")  String _UPassword,
                                                      @Query("oldpassword")  String OldPassword,
                                                      @Query("Newpassword")  String Newpassword,
                                                      @Query("RefrenceID")  String RefrenceID,
                                                      @Query("OTP")  String OTP);

    @GET("ChangetransactionPassword")
    Call<BasicResponse>ChangeTransactionPassword(@Query("_UserId") String userId,
                                                 @Query("_UPassword")  String oldPassword,
                                                 @Query("oldpassword")  String newPassword,
                                                 @Query("Newpassword")  String Newpassword);

    @GET("ChangetransactionPasswordVerifyOTP")
    Call<BasicResponse>TransactionPasswordVerify(@Query("_UserId") String userId,
                                                 @Query("_UPassword")  String _UPassword,
                                                 @Query("oldpassword")  String OldPassword,
                                                 @Query("Newpassword")  String Newpassword,
                                                 @Query("RefrenceID")  String RefrenceID,
                                                 @Query("OTP")  String OTP);

    @GET("usertransactionLogin")
    Call<BasicResponse>UserTransactionLogin(@Query("_UserId") String userId,
                                            @Query("_UPassword")  String _UPassword,
                                            @Query("transactionpassword")  String transactionpassword);

    @GET("GetInsuranceUrl")
    Call<BasicResponse>GetInsuranceUrl(@Query("_UserId") String userId,
                                       @Query("_UPassword")  String _UPassword,
                                       @Query("ProductId")  int ProductId);

    @GET("RefreshDownlineDetail")
    Call<BasicResponse>RefreshDownlineDetail(@Query("_UserId") String userId,
                                             @Query("_UPassword")  String _UPassword);

    @FormUrlEncoded
    @POST("AddCartForPurchase")
    Call<CartDetailProductDeatilResponse> AddCartForPurchase(@Field("_UserId") String _UserId,
                                                             @Field("_UPassword") String _UPassword,
                                                             @Field("Productarray") JSONArray Productarray);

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

    @FormUrlEncoded
    @POST("AddCartForStockTransfer")
    Call<CartDetailProductDeatilResponse> AddCartForStockTransfer(@Field("_UserId") String _UserId,
                                                                  @Field("_UPassword") String _UPassword,
                                                                  @Field("SaleUserId") String SaleUserId,
                                                                  @Field("Productarray") JSONArray Productarray);

    @GET("Otheroffer")
    Call<OtherOfferResponse> Otheroffer(@Query("_UserId") String mobileno,
                                       @Query("_UPassword") String password);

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

    @GET("/Api/MobileApi/GetIpAddress")
    Call<String> getIpAddress();

}
