/*
 * Loads the bound bank-card list through ApiService and publishes it in cardListData. It also
 * deletes a card or makes one the default. Every call runs the request on the IO scheduler,
 * handles the reply on the main thread and registers the subscription through addSubscribe, and
 * failures go to ErrorConsumer with uc. Delete and set-default both reload the list on success, so
 * the observer of cardListData sees the list as the server now holds it.
 */
package com.welmebex.ep.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welmebex.ep.error.ErrorConsumer
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.ui.base.BaseViewModel
import com.welmebex.ep.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 我的银行卡
 */
class EPCardListViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Nullable only in its type and filled here; if a caller sets it to null, the safe call below
     * drops the result silently.
     */
    var cardListData: MutableLiveData<Beans.CardList>? = MutableLiveData()

    /**
     * 获取银行卡列表
     */
    fun getBankCardList() {
        showLoading()
        addSubscribe(
            RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
                .getBankCardList(Beans.IsEncryption())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissLoading()
                    cardListData?.value = it
                }, ErrorConsumer(uc))
        )
    }

    /**
     * 删除银行卡，成功后重新加载列表
     */
    fun deleteBankCard(bindCardId: String) {
        showLoading()
        addSubscribe(
            RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
                .deleteBankCard(cardBody(bindCardId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showCenteredToast(getApplication(), "删除成功")
                    // There is no dismissLoading here: getBankCardList shows the loading state
                    // again, and its own success handler dismisses it.
                    getBankCardList()
                }, ErrorConsumer(uc))
        )
    }

    /**
     * 设为默认卡，成功后重新加载列表
     */
    fun setDefaultBankCard(bindCardId: String) {
        showLoading()
        addSubscribe(
            RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
                .setDefaultBankCard(cardBody(bindCardId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showCenteredToast(getApplication(), "设置成功")
                    getBankCardList()
                }, ErrorConsumer(uc))
        )
    }

    /**
     * Both edit calls send the same body; for example, cardBody("42") gives {bindCardId=42,
     * isEncryption=true}.
     */
    private fun cardBody(bindCardId: String) = hashMapOf<String, Any>("bindCardId" to bindCardId, "isEncryption" to true)
}
