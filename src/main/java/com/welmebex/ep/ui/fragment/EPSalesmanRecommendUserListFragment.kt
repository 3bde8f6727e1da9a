/*
 * Shows recommended salesman users in a vertically scrolling list with dividers, backed by the
 * base class's mData, and turns the refresh layout's gestures into calls on the base class's
 * onRefreshListener. onViewCreated first sets up the RecyclerView and adapter, then passes the
 * refresh layout to setSmartRefreshLayout and attaches the pull and load-more listeners. After
 * that, notifyDataSetChanged redraws whatever mData holds. Unlike the other two list fragments
 * here, it never calls autoRefresh, so no load starts from this code until the user pulls or the
 * host calls its listener.
 */
package com.welmebex.ep.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmebex.ep.R
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.adapter.SalesmanRecommendUserListAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

class EPSalesmanRecommendUserListFragment : BaseUserListFragment<Beans.SalesmanUser>() {

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_salasman_recomend_user_list, container, false)
  }

  private var mAdapter: SalesmanRecommendUserListAdapter? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Each !! throws if the inflated layout has no view with this id, so the layout file and these
    // ids must stay in step.
    requireView().findViewById<RecyclerView>(R.id.my_partner_recycler)!!.layoutManager = LinearLayoutManager(requireContext())
    requireView().findViewById<RecyclerView>(R.id.my_partner_recycler)!!.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    // The adapter reads mData. After that list changes,
    // notifyDataSetChanged must be called to redraw.
    this.mAdapter = SalesmanRecommendUserListAdapter(this.mData)
    requireView().findViewById<RecyclerView>(R.id.my_partner_recycler)!!.adapter = this.mAdapter
    this.setSmartRefreshLayout(requireView().findViewById<SmartRefreshLayout>(R.id.my_partner_refresh_layout))
    requireView().findViewById<SmartRefreshLayout>(R.id.my_partner_refresh_layout)!!.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
      override fun onRefresh(it: RefreshLayout) {
        // Pull-to-refresh passes false and load-more passes true. With no listener set, the
        // gesture reaches nothing here.
        this@EPSalesmanRecommendUserListFragment.onRefreshListener?.onRefresh(false)
      }
    })
    requireView().findViewById<SmartRefreshLayout>(R.id.my_partner_refresh_layout)!!.setOnLoadMoreListener(object : OnLoadMoreListener {
      override fun onLoadMore(it: RefreshLayout) {
        this@EPSalesmanRecommendUserListFragment.onRefreshListener?.onRefresh(true)
      }
    })
  }

  /**
   * Before onViewCreated has run, mAdapter is null and this call does nothing.
   */
  override fun notifyDataSetChanged() {
    this.mAdapter?.notifyDataSetChanged()
  }

}
