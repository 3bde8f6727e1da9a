/*
 * Shows a plain user list in a vertical RecyclerView with dividers, fed from the base class's
 * mData and redrawn when notifyDataSetChanged is called. onViewCreated builds the adapter and
 * registers the refresh layout with setSmartRefreshLayout. It then maps pull-to-refresh to
 * onRefreshListener.onRefresh(false) and load-more to onRefresh(true). Last, it calls autoRefresh
 * so the first load starts without user input.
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
import com.welmebex.ep.ui.adapter.UserListAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

class EPUserListFragment : BaseUserListFragment<Beans.User>() {

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_user_list, container, false)
  }

  private var mAdapter: UserListAdapter? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The !! turns a missing id in fragment_user_list into an immediate crash here instead of a
    // later null failure.
    requireView().findViewById<RecyclerView>(R.id.my_partner_recycler)!!.layoutManager = LinearLayoutManager(requireContext())
    requireView().findViewById<RecyclerView>(R.id.my_partner_recycler)!!.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    // The adapter is built once per view, over mData, which setData and addData fill in place.
    this.mAdapter = UserListAdapter(this.mData)
    requireView().findViewById<RecyclerView>(R.id.my_partner_recycler)!!.adapter = this.mAdapter
    this.setSmartRefreshLayout(requireView().findViewById<SmartRefreshLayout>(R.id.my_partner_refresh_layout))
    requireView().findViewById<SmartRefreshLayout>(R.id.my_partner_refresh_layout)!!.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
      override fun onRefresh(it: RefreshLayout) {
        this@EPUserListFragment.onRefreshListener?.onRefresh(false)
      }
    })
    requireView().findViewById<SmartRefreshLayout>(R.id.my_partner_refresh_layout)!!.setOnLoadMoreListener(object : OnLoadMoreListener {
      override fun onLoadMore(it: RefreshLayout) {
        this@EPUserListFragment.onRefreshListener?.onRefresh(true)
      }
    })
    // Comes after both listeners are attached, so the automatic refresh reaches onRefreshListener.
    requireView().findViewById<SmartRefreshLayout>(R.id.my_partner_refresh_layout)!!.autoRefresh()
  }

  /**
   * Redraws all rows. It does nothing while mAdapter is still null, before the view exists.
   */
  override fun notifyDataSetChanged() {
    this.mAdapter?.notifyDataSetChanged()
  }

}
