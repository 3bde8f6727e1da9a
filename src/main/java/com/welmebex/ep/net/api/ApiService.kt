/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method is a POST whose path is
 * resolved against the base URL of the Retrofit instance that builds the proxy. A path that starts
 * with a slash resolves from the host root instead of being appended to the base URL's path.
 * Replies are parsed into a Beans type or ResponseData and delivered through an RxJava Flowable.
 * Almost every call takes one untyped body that the configured converter serializes, so the
 * caller, not this interface, decides the request fields. The calls cover login and registration,
 * bank cards, withdrawals and balances, password SMS flows, purchase orders and activities, and
 * profit, operator and sub-partner listings.
 */
package com.welmebex.ep.net.api

import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.bean.ResponseData

import io.reactivex.Flowable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * 功能: 请求接口
 */
interface ApiService {

    /**
     * Takes the same untyped body as the other calls, so the fields sent are whatever the caller's
     * object serializes to. The reply is parsed into GenerateCertResult.
     */
    @POST("security/getMemberPfx")
    fun getMemberPfx(@Body body: Any): Flowable<Beans.GenerateCertResult>

    /**
     * Registration has two routes here: this v2 call and submitRegistration further down. Both
     * replies are parsed into RegisterResult.
     */
    @POST("partner/v2/user/register")
    fun registerUser(@Body body: Any): Flowable<Beans.RegisterResult>

    /**
     * The interface keeps no session state; the LoginResult is only handed to whoever subscribes.
     */
    @POST("partner/v2/authorize/login")
    fun login(@Body body: Any): Flowable<Beans.LoginResult>


    @POST("partner/v2/user/getBaseInfo")
    fun getUserBaseInfo(@Body body: Any): Flowable<Beans.GetBaseInfoResult>

    /**
     * Shares the CardList reply type with getBankCardPaymentList and getSettleBindCardList, so a
     * change to CardList affects all three listings.
     */
    @POST("partner/v2/bankcard/list")
    fun getBankCardList(@Body body: Any): Flowable<Beans.CardList>

    /**
     * Delete and set-default both reply with BindCardResult, the same type as requestBindCard and
     * confirmBankCard.
     */
    @POST("partner/v2/bankcard/delete")
    fun deleteBankCard(@Body body: Any): Flowable<Beans.BindCardResult>

    @POST("partner/v2/bankcard/default")
    fun setDefaultBankCard(@Body body: Any): Flowable<Beans.BindCardResult>

    /**
     * Unlike the v2 card calls, this path and the payment list below have no v2 segment.
     */
    @POST("partner/bankcard/support/list")
    fun getSupportedBankList(@Body body: Any): Flowable<Beans.BankListInfo>

    @POST("partner/bankcard/payment/list")
    fun getBankCardPaymentList(@Body body: Any): Flowable<Beans.CardList>

    /**
     * The only endpoint whose Content-Type header is passed by the caller on each request rather
     * than left to the body converter alone.
     */
    @POST("partner/v2/bankcard/request")
    fun requestBindCard(
        @Header("Content-Type") contentType: String, @Body body: Any
    ): Flowable<Beans.BindCardResult>

    /**
     * Confirm step of card binding; its path has no v2 segment, unlike requestBindCard.
     */
    @POST("partner/bankcard/confirm")
    fun confirmBankCard(@Body body: Any): Flowable<Beans.BindCardResult>

    @POST("home/collect")
    fun getHomeData(@Body body: Any): Flowable<Beans.HomeDataInfo>

    @Multipart
    @POST("img/upload")
    fun uploadImage(@Part part: MultipartBody.Part): Flowable<Beans.UploadImgResult>

    @POST("partner/v2/withdraw/list")
    fun getWithdrawList(@Body body: Any): Flowable<Beans.WithdrawInfo>

    /**
     * getWithdrawFee, submitWithdraw and carryCash all reply with FeeInfo, so a field change in
     * FeeInfo affects all three calls.
     */
    @POST("partner/v2/withdraw/getFee")
    fun getWithdrawFee(@Body body: Any): Flowable<Beans.FeeInfo>

    @POST("partner/v2/withdraw/submit")
    fun submitWithdraw(@Body body: Any): Flowable<Beans.FeeInfo>

    @POST("partner/v2/account/record/query")
    fun queryAccountRecords(@Body body: Any): Flowable<Beans.AccountHistoryListInfo>

    /**
     * The three forget-password calls all reply with RootResponse. Only this one sits under
     * partner/; the verify and submit paths resolve directly under the base URL.
     */
    @POST("partner/forgetPassword/sendSms")
    fun sendForgetPasswordSms(@Body body: Any): Flowable<Beans.RootResponse>

    @POST("forgetPassword/verifySms")
    fun verifyForgetPasswordSms(@Body body: Any): Flowable<Beans.RootResponse>

    @POST("forgetPassword/submit")
    fun submitForgetPassword(@Body body: Any): Flowable<Beans.RootResponse>

    /**
     * 修改交易密码获取短信验证码
     */
    @POST("partner/resetTradePassword/getSMS")
    fun getResetTradePasswordSms(@Body body: Any): Flowable<Beans.GetSmsResult>

    /**
     * 修改交易密码校验短信验证码
     */
    @POST("partner/resetTradePassword/verifySMS")
    fun verifyResetTradePasswordSms(@Body body: Any): Flowable<Beans.GetSmsResult>

    /**
     * 修改交易密码
     */
    @POST("partner/resetTradePassword/submit")
    fun submitResetTradePassword(@Body body: Any): Flowable<Beans.GetSmsResult>

    /**
     * 获取绑卡用信息
     */
    @POST("member/payment/bindcard/getname")
    fun getCardName(@Body body: Any): Flowable<Beans.GetCardNameResult>

    /**
     * Replies with ProfitRecordBean, a different type from the ProfitBean used by the profit
     * setting and profit list calls.
     */
    @POST("partner/profit/record/query")
    fun queryProfitRecords(@Body body: Any): Flowable<Beans.ProfitRecordBean>

    /**
     * 下载二维码
     */
    @POST("partner/home/qrcode/get")
    fun getQrCodeDownloadUrl(@Body body: Any): Flowable<Beans.QrCodeDownloadUrlInfo>

    /**
     * 获取注册短信验证码
     */
    @POST("partner/registered/getSMS")
    fun getRegistrationSms(@Body body: Any): Flowable<Beans.GetSmsResult>

    /**
     * 提交注册信息
     */
    @POST("partner/registered/submit")
    fun submitRegistration(@Body body: Any): Flowable<Beans.RegisterResult>

    /**
     * Sits under member/ rather than partner/, as do getCardName, carryCash, getSettleBindCardList
     * and authOperator.
     */
    @POST("member/cash/balance")
    fun getCashBalance(@Body body: Any): Flowable<Beans.BalanceInfo>


    /**
     * The only form-encoded call: each map entry is sent as a form field. The absolute URL in the
     * annotation replaces the Retrofit base URL for this request. The reply is wrapped in
     * ResponseData<String>, as is authOperator's.
     */
    @FormUrlEncoded
    @POST("https://sso.payservice.example/api/exit")
    fun logout(@FieldMap map: MutableMap<String, String>): Flowable<ResponseData<String>>

    /**
     * The reply is parsed into SubmitOrderRequest; createPurchaseOrder and purchasePayment below
     * each use their own reply types.
     */
    @POST("partner/purchase/advance/submit")
    fun submitAdvanceOrder(@Body body: Any): Flowable<Beans.SubmitOrderRequest>

    @POST("partner/purchase/activity/list")
    fun getPurchaseActivityList(@Body body: Any): Flowable<Beans.ActivityListInfo>

    @POST("partner/purchase/activity/detail")
    fun getPurchaseActivityDetail(@Body body: Any): Flowable<Beans.ActivityDetailsInfo>

    /**
     * 快速下单
     */
    @POST("partner/purchase/createPurchaseOrder")
    fun createPurchaseOrder(@Body body: Any): Flowable<Beans.PurchasePaymentRequest>

    /**
     * Order list and order detail are separate calls with separate reply types, OrderListInfo and
     * OrderDetailInfo.
     */
    @POST("partner/purchase/order/list")
    fun getOrderList(@Body body: Any): Flowable<Beans.OrderListInfo>

    @POST("partner/purchase/order/detail")
    fun getOrderDetail(@Body body: Any): Flowable<Beans.OrderDetailInfo>

    @POST("member/cash/carry")
    fun carryCash(@Body body: Any): Flowable<Beans.FeeInfo>

    /**
     * 获取采购端操作记录
     */
    @POST("partner/purchase/transfer/record/list")
    fun getTransferRecordList(@Body body: Any): Flowable<Beans.PurchaseRecordInfo>

    /**
     * 获取结算卡列表
     */
    @POST("member/settle/bindcard/list")
    fun getSettleBindCardList(@Body body: Any): Flowable<Beans.CardList>

    /**
     * 开通我的操作员
     */
    @POST("member/auth/operator")
    fun authOperator(@Body body: Any): Flowable<ResponseData<String>>


    /**
     * Both procurement_settings calls, getConfigActivityList and getSubActivityList all reply with
     * ActivityListBean.
     */
    @POST("partner/sub/activity/procurement_settings")
    fun getSubActivityProcurementSettings(
        @Body body: Any
    ): Flowable<Beans.ActivityListBean>

    @POST("partner/config/activity/procurement_settings")
    fun getConfigActivityProcurementSettings(
        @Body body: Any
    ): Flowable<Beans.ActivityListBean>

    @POST("partner/config/activity/list")
    fun getConfigActivityList(@Body body: Any): Flowable<Beans.ActivityListBean>


    /**
     * myUser/list and myprofit/list resolve under the base URL with no partner/ or member/ prefix.
     */
    @POST("myUser/list")
    fun getUserList(@Body body: Any): Flowable<Beans.UserListBean>

    @POST("myprofit/list")
    fun getCommissionList(@Body body: Any): Flowable<Beans.CommissionListInfo>

    /**
     * 获取操作成员费率列表
     */
    @POST("partner/sub/profit/setting")
    fun getSubProfitSetting(@Body body: Any): Flowable<Beans.ProfitBean>

    /**
     * 我的费率配置
     */
    @POST("/partner/config/profit/setting")
    fun getConfigProfitSetting(@Body body: Any): Flowable<Beans.ProfitBean>

    /**
     * 提交订单支付
     */
    @POST("partner/purchase/purchasePayment")
    fun purchasePayment(@Body body: Any): Flowable<Beans.PurchasePaymentInfo>

    /**
     * Replies with BankBean, which no other endpoint here returns.
     */
    @POST("partner/sub/backfill/bank")
    fun backfillSubBank(@Body body: Any): Flowable<Beans.BankBean>

    /**
     * 查询所有操作员
     */
    @POST("/myoperator/list")
    fun getOperatorList(@Body body: Any): Flowable<Beans.OperatorUserBean>

    /**
     * 查询操作员分润列表
     */
    @POST("/myOperatorProfit/list")
    fun getOperatorProfitList(@Body body: Any): Flowable<Beans.SalesmanCommissionListInfo>

    /**
     * 修改操作员备注名称
     */
    @POST("/myoperator/updateRemark")
    fun updateOperatorRemark(@Body body: Any): Flowable<Beans.UpdateRemark>

    /**
     * 我的费率列表
     */
    @POST("partner/config/profit/list")
    fun getConfigProfitList(@Body body: Any): Flowable<Beans.ProfitBean>

    /**
     * 下级操作员分润
     */
    @POST("partner/sub/profit/list")
    fun getSubProfitList(@Body body: Any): Flowable<Beans.ProfitBean>

    /**
     * 我的下级
     */
    @POST("partner/sub/list")
    fun getSubPartnerList(@Body body: Any): Flowable<Beans.PartnerListBean>

    /**
     * 下级活动列表
     */
    @POST("partner/sub/activity/list")
    fun getSubActivityList(@Body body: Any): Flowable<Beans.ActivityListBean>

    /**
     * 查询扩展业务代码
     */
    @POST("partner/expand/expandBusinessCode")
    fun getExpandBusinessCodes(@Body body: Any): Flowable<Beans.ExpandBusinessCodeList>
    
}
