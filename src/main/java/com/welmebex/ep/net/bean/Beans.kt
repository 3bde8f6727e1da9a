package com.welmebex.ep.net.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 接口请求与返回的数据类
 */
class Beans {

    /** 需要加密签名的请求 */
    open class IsEncryption(var isEncryption: Boolean = true)

    // ------------------------------ 请求 ------------------------------

    class GenerateCert(var deviceNo: String = "", var memberId: String = "")

    class ActivityDetailsRequest(var activityId: String = "")

    class SubmitOrderRequest(
        var activityId: String? = null,
        var activityName: String? = null,
        var unitPrice: String? = null,
        var totalPrice: String? = null,
        var count: String? = null
    ) : Parcelable {
        constructor(p: Parcel) : this(p.readString(), p.readString(), p.readString(), p.readString(), p.readString())

        override fun writeToParcel(dest: Parcel, flags: Int) =
            writeStrings(dest, activityId, activityName, unitPrice, totalPrice, count)

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = creator { SubmitOrderRequest(it) }
        }
    }

    class CreatePurchaseOrderRequest(
        var activityId: String = "",
        var buyerUserId: String = "",
        var count: String = "",
        var bindCardId: String = "",
        var paymentType: String = "",
        var mobile: String = "",
        var totalPrice: String = "",
        var unitPrice: String = ""
    )

    class PurchasePaymentRequest(var receiptOrderId: String = "", var code: String = "")

    class OrderDetailRequest(var receiptOrderId: String = "")

    /** 分页，pageIndex 从 0 开始 */
    class RequestPage(var pageSize: String = "20", var pageIndex: String = "0")

    class RequestPageBean(var request: RequestPage? = RequestPage())

    class ExpandBusinessCodeListRequest(var request: RequestPage? = RequestPage())

    class OrderListRequest(
        var request: RequestPage? = RequestPage(),
        var dateTime: String = "",
        var status: String = ""
    )

    class PurchaseRecordRequest(var request: RequestPage = RequestPage(), var dateTime: String = "")

    class WithdrawRequest(var pageRequest: RequestPage = RequestPage(), var dateTime: String = "")

    class CommissionListRequest(
        var pageRequest: RequestPage? = RequestPage(),
        var profitDate: String = "",
        var profitType: String = ""
    )

    class AccountHistoryRequest(
        var pageRequest: RequestPage? = RequestPage(),
        var dateTime: String = "",
        var direction: String = ""
    )

    class RequestProfitRecord(
        var request: RequestPage? = RequestPage(),
        var profitBusinessSource: String = "",
        var createStartDateTime: String = "",
        var createEndDateTime: String = ""
    )

    class RequestUserList(var pageRequest: RequestPage? = RequestPage(), var keywords: String = "")

    class RequestPartner(var status: String = "", var param: String = "", var request: RequestPage? = RequestPage())

    class RequestUpdateRemark(var remark: String = "", var userId: String = "")

    class ProfitRequest(var partnerId: String = "")

    class ProfitSettingRequest(var partnerId: String = "", var profits: ArrayList<ProfitSetting> = ArrayList())

    class ProfitSetting(var amount: String? = null, var channelTypeCode: String = "", var channelId: String = "")

    class BankRequest(var channelId: String = "")

    class ForgetPwdSms(var phone: String = "")

    class LoginRequest(var phone: String = "", var password: String = "")

    class RegisterSmsRequest(var phone: String = "")

    class RegisterRequest(var phone: String = "", var verifyCode: String = "", var password: String = "", var confirmPassword: String = "", var inviteCode: String = "")

    class VerifyForgetPasswordRequest(var phone: String = "", var code: String = "")

    class ForgetPasswordSubmitRequest(var phone: String = "", var password: String = "", var confirmPassword: String = "")

    class ResetPayPwdGetSMSRequest(var phone: String = "")

    class ResetPayPwdVerifySMSRequest(var code: String = "")

    class ResetPayPwdSubmitRequest(var password: String = "", var confirmPassword: String = "")

    class FeeRequest(var amount: String = "")

    class CarryRequest(var bindCardId: String = "", var amount: String = "", var tradePassword: String = "")

    // ------------------------------ 返回 ------------------------------

    class GenerateCertResult(var privateKey: String = "")

    class GetBaseInfoResult(
        var balance: String = "",
        var phoneNumber: String = "",
        var tradePasswordConfigured: String = "",
        var consumerHotline: String = "",
        var invitationCode: String = "",
        var partnerLevel: String = "",
        var userLevel: String = ""
    )

    class HomeDataInfo

    class QrCodeDownloadUrlInfo(var merchantQrCodeUrl: String = "", var partnerQrCodeUrl: String = "") : Parcelable {
        constructor(p: Parcel) : this(p.readString() ?: "", p.readString() ?: "")

        override fun writeToParcel(dest: Parcel, flags: Int) = writeStrings(dest, merchantQrCodeUrl, partnerQrCodeUrl)

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = creator { QrCodeDownloadUrlInfo(it) }
        }
    }

    class ActivityListInfo(var results: List<ActivityListInfoResult>? = null)

    class ActivityListInfoResult(
        var activityId: String = "",
        var activityName: String = "",
        var unitPrice: String = "",
        var bannerImg: String = "",
        var purchaseNum: String = ""
    )

    class ActivityDetailsInfo(
        var activityId: String = "",
        var activityName: String = "",
        var unitPrice: String = "",
        var purchaseNum: String = "",
        var bannerImg: String = "",
        var activityDescribe: String = "",
        var accumulatedAmount: String = "",
        var returnCashAmount: String = "",
        var inventoryCount: String = ""
    )

    class PurchasePaymentInfo(
        var receiptOrderId: String? = null,
        var totalPrice: String? = null,
        var unitPrice: String? = null,
        var count: String? = null
    ) : Parcelable {
        constructor(p: Parcel) : this(p.readString(), p.readString(), p.readString(), p.readString())

        override fun writeToParcel(dest: Parcel, flags: Int) = writeStrings(dest, receiptOrderId, totalPrice, unitPrice, count)

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = creator { PurchasePaymentInfo(it) }
        }
    }

    class OrderListInfo(var results: List<OrderList>? = null, var totalAmount: String = "", var totalCount: String = "")

    class OrderList(
        var receiptOrderId: String = "",
        var activityName: String = "",
        var amount: String = "",
        var statusCode: String = "",
        var status: String = "",
        var createDateTime: String = ""
    )

    class OrderDetailInfo(
        var statusCode: String = "",
        var status: String = "",
        var activityName: String = "",
        var amount: String = "",
        var bankName: String = "",
        var bankCardNumber: String = "",
        var unitPrice: String = "",
        var message: String = "",
        var createDateTime: String = "",
        var receiptOrderId: String = "",
        var purchaseNum: String = "",
        var completeDateTime: String = ""
    )

    class PurchaseRecordInfo(var results: List<PurchaseRecordBean>? = null)

    class PurchaseRecordBean(
        var activityName: String = "",
        var count: String = "",
        var amount: String = "",
        var createDateTime: String = ""
    )

    class CardList(var rows: ArrayList<Card> = ArrayList())

    class Card(
        var bankCardNumber: String = "",
        var bindCardId: String = "",
        var cardNumber: String = "",
        var bankName: String = "",
        var bankCode: String = "",
        var isSelect: Boolean = false
    )

    class BindCardResult(var bindCardId: String = "", var requestNo: String = "", var cardNo: String = "")

    class BankListInfo(var rows: List<BankInfo>? = null)

    class BankInfo(var bankCode: String = "", var bankName: String = "")

    class GetCardNameResult(var name: String = "")

    class BalanceInfo(var balance: String = "")

    class FeeInfo(var feeAmount: String = "")

    class WithdrawInfo(val rows: List<WithdrawInfoRow>? = null, var totalAmount: String = "", var totalCount: String? = null)

    class WithdrawInfoRow(
        var statusCode: String = "",
        var status: String = "",
        var title: String = "",
        var createDateTime: String = "",
        var amount: String = "",
        var feeAmount: String = ""
    )

    class AccountHistoryListInfo(
        var results: List<AccountHistoryRow>? = null,
        var totalProfitAmount: String = "",
        var totalRemitAmount: String = ""
    )

    class AccountHistoryRow(
        var title: String = "",
        var direction: String = "",
        var amount: String = "",
        var createDateTime: String = ""
    )

    class RootResponse

    class GetSmsResult

    class RegisterResult(var memberId: String = "")

    class LoginResult(var memberId: String = "", var phoneNumber: String = "", var userLevel: String = "")

    class UploadImgResult(var data: UploadImgData? = null)

    class UploadImgData(var hasError: Boolean = false, var imgpath: String = "", var message: String = "")

    class ProfitRecordBean(
        var results: List<ProfitRecordResults>? = null,
        var totalOrderAmount: String = "",
        var totalProfitAmount: String = ""
    )

    class ProfitRecordResults(
        var businessNo: String = "",
        var orderAmount: String = "",
        var profitAmount: String = "",
        var completeDateTime: String = ""
    )

    class UserListBean(
        var userCount: String? = null,
        var salesmanUserCount: String? = null,
        var userList: List<User>? = null,
        var salesmanUserList: List<SalesmanUser>? = null
    )

    class User(var userId: String = "", var phoneNumber: String = "", var dateTime: String = "")

    class SalesmanUser(var userId: String = "", var phoneNumber: String = "", var dateTime: String = "")

    class OperatorUserBean(var operatorCount: String? = null, var operatorList: List<SalesmanUserInfo>? = null)

    class SalesmanUserInfo(
        var userId: String = "",
        var remark: String? = null,
        var phoneNumber: String = "",
        var imUserId: String = "",
        var dateTime: String = ""
    )

    class UpdateRemark(var hasError: String = "false")

    class CommissionListInfo(
        var rows: List<CommissionList>? = null,
        var totalOrderAmount: String = "",
        var totalProfitAmount: String = ""
    )

    class CommissionList(var orderAmount: String = "", var profitAmount: String = "", var dateTime: String = "")

    class SalesmanCommissionListInfo(
        var rows: List<SalesmanCommissionList>? = null,
        var totalOrderAmount: String = "",
        var totalProfitAmount: String = ""
    )

    class SalesmanCommissionList(var orderAmount: String = "", var profitAmount: String = "", var dateTime: String = "")

    class ProfitBean(var rows: List<Profit>? = null)

    class Profit(
        var channelId: String = "",
        var amount: String? = null,
        var channelTypeCode: String = "",
        var maxLimit: String = "",
        var minLimit: String = "",
        var channelName: String = ""
    )

    class BankBean(var bankNames: String? = null)

    class PartnerListBean(var totalCount: String? = null, var rows: List<Partner>? = null)

    class Partner(var partnerId: String = "", var phoneNumber: String = "", var partnerLevel: String = "")

    class ActivityListBean(var results: List<ActivityListInfoResult>? = null)

    class ExpandBusinessCodeList(var results: List<ExpandBusinessCodeListResults>? = null)

    class ExpandBusinessCodeListResults(var businessCode: String = "", var createDateTime: String = "")
}

private fun writeStrings(dest: Parcel, vararg values: String?) = values.forEach { dest.writeString(it) }

private inline fun <reified T> creator(crossinline read: (Parcel) -> T) = object : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = read(source)
    override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
}
