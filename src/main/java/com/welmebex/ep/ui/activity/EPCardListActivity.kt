/*
 * Shows the user's bound cards and lets each one be deleted, made default or added. mData is the
 * one list handed to EPCardListAdapter, so the cardListData observer refills it in place and
 * notifies the adapter rather than replacing it. Adding opens EPCardAddActivity for a result. A
 * RESULT_OK return with the add-card request code triggers a fresh getBankCardList.
 */
package com.welmebex.ep.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.app.AppViewModelFactory
import com.welmebex.ep.databinding.ActivityEpcardListBinding
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.adapter.EPCardListAdapter
import com.welmebex.ep.ui.base.ViewModelBaseActivity
import com.welmebex.ep.viewmodel.EPCardListViewModel
import kotlinx.android.synthetic.main.activity_epcard_list.*

/**
 * 我的银行卡
 */
class EPCardListActivity : ViewModelBaseActivity<ActivityEpcardListBinding, EPCardListViewModel>() {

    // Must stay the same object the adapter was built with; reassigning it would leave the adapter
    // showing the old list.
    private var mData: ArrayList<Beans.Card> = arrayListOf()
    private var mAdapter: EPCardListAdapter? = null

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_epcard_list

    override fun initVariableId(): Int = BR.cardListModel

    override fun initViewModel(): EPCardListViewModel? {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory)[EPCardListViewModel::class.java]
    }

    override fun initActionBar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar_title.text = "我的银行卡"
    }

    override fun initView() {
        super.initView()
        card_list_recycler.layoutManager = LinearLayoutManager(this)
        mAdapter = EPCardListAdapter(mData)
        mAdapter!!.setOnItemChildClickListener { _, view, position ->
            val card = mData[position]
            when (view.id) {
                // Deletion only runs after the user confirms, and the bind card id is captured at
                // tap time.
                R.id.card_item_delete -> AlertDialog.Builder(this)
                    .setMessage("确定删除该银行卡？")
                    .setPositiveButton("删除") { _, _ -> viewModel?.deleteBankCard(card.bindCardId) }
                    .setNegativeButton("取消", null)
                    .show()
                // Setting a default card has no confirmation step.
                R.id.card_item_default -> viewModel?.setDefaultBankCard(card.bindCardId)
            }
        }
        card_list_recycler.adapter = mAdapter
        card_list_add.setOnClickListener {
            // Uses the request code from EPOrderPayActivity so that onActivityResult below can
            // recognise this return.
            startActivityForResult(Intent(this, EPCardAddActivity::class.java), EPOrderPayActivity.REQUEST_CODE_ADD_CARD)
        }
    }

    override fun initData() {
        super.initData()
        viewModel?.getBankCardList()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.cardListData?.observe(this, Observer {
            mData.clear()
            mData.addAll(it.rows)
            mAdapter?.notifyDataSetChanged()
            // The hint shows only for an empty list; with one or more rows the tip text is
            // cleared.
            card_list_tip.text = if (mData.isEmpty()) "暂未绑定银行卡" else ""
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled add, or any other request code, leaves the list as it was.
        if (requestCode == EPOrderPayActivity.REQUEST_CODE_ADD_CARD && resultCode == Activity.RESULT_OK) {
            viewModel?.getBankCardList()
        }
    }
}
