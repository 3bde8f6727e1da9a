/*
 * Loads and saves profit rate settings, and fetches a bank list for a channel, for a screen that
 * observes the LiveData fields. Every request method follows the same path: it builds an
 * ApiService through RetrofitClient, runs the call on the IO scheduler, switches to the main
 * thread and sets exactly one LiveData field. Errors go to ErrorConsumer with uc and set no field.
 * Each subscription is passed to addSubscribe from BaseViewModel.
 */
package com.welmebex.ep.ui.fragment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.error.ErrorConsumer
import com.welmebex.ep.ui.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Consumer
import java.util.ArrayList

/**
 * getSubProfitList and getConfigProfitList both publish to mDataEvent, and updateSubProfit and
 * updateConfigProfit both publish to mUpdateSuccessEvent. An observer cannot tell which call
 * produced a value, and when calls overlap, the later response replaces the earlier one.
 */
class EPRateViewModel(application: Application) : BaseViewModel(application) {
  var mDataEvent: MutableLiveData<Beans.ProfitBean>? = MutableLiveData()
  var mUpdateSuccessEvent: MutableLiveData<Beans.ProfitBean>? = MutableLiveData()
  var partnerList: ArrayList<String> = ArrayList()


  /**
   * Kept apart from mDataEvent, so bank results never arrive mixed with profit lists.
   */
  var mBankDataEvent: MutableLiveData<Beans.BankBean>? = MutableLiveData()
  fun findBankListByChannelId(channelId: String) {
    addSubscribe(
      RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
        .backfillSubBank(Beans.BankRequest(channelId))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Consumer<Beans.BankBean> {
          override fun accept(bean: Beans.BankBean) {
            // observeOn puts this on the main thread, where value can be set; setting it from a
            // background thread would throw.
            mBankDataEvent?.value = bean
          }
        }, ErrorConsumer(uc))
    )
  }

  fun getSubProfitList(data: Beans.ProfitRequest) {
    addSubscribe(
      RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
        .getSubProfitList(data)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Consumer<Beans.ProfitBean> {
          override fun accept(bean: Beans.ProfitBean) {
            // A new bean replaces whatever getConfigProfitList published before, and active
            // observers are notified once.
            mDataEvent?.value = bean
          }
        }, ErrorConsumer(uc))
    )
  }

  fun getConfigProfitList(data: Beans.ProfitRequest) {
    addSubscribe(
      RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
        .getConfigProfitList(data)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Consumer<Beans.ProfitBean> {
          override fun accept(bean: Beans.ProfitBean) {
            mDataEvent?.value = bean
          }
        }, ErrorConsumer(uc))
    )
  }

  /**
   * Although named update, this calls getSubProfitSetting, and its response goes to
   * mUpdateSuccessEvent rather than mDataEvent.
   */
  fun updateSubProfit(request: Beans.ProfitSettingRequest) {
    addSubscribe(
      RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
        .getSubProfitSetting(request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Consumer<Beans.ProfitBean> {
          override fun accept(bean: Beans.ProfitBean) {
            mUpdateSuccessEvent?.value = bean
          }
        }, ErrorConsumer(uc))
    )
  }

  /**
   * Same flow as updateSubProfit but uses getConfigProfitSetting; a failure leaves
   * mUpdateSuccessEvent unchanged.
   */
  fun updateConfigProfit(request: Beans.ProfitSettingRequest) {
    addSubscribe(
      RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
        .getConfigProfitSetting(request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Consumer<Beans.ProfitBean> {
          override fun accept(bean: Beans.ProfitBean) {
            mUpdateSuccessEvent?.value = bean
          }
        }, ErrorConsumer(uc))
    )
  }

}
