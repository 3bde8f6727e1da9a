/*
 * Lists salesman users with pull-to-refresh and load-more, and lets the user edit a user's remark
 * through a dialog. The adapter gets this fragment as its remark callback, so choosing an item
 * reaches onRemark, which opens the dialog. A confirmed non-empty remark is sent out through
 * onRemarkListener.updateRemark. When the host later calls onUpdateRemarkSuccess, the matching
 * entry in mData is patched and the list is redrawn. Loading starts at once through autoRefresh at
 * the end of onViewCreated.
 */
package com.welmebex.ep.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmebex.ep.R
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.adapter.SalesmanUserListAdapter
import com.welmebex.ep.ui.view.dialog.CommonDialog
import com.welmebex.ep.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

class EPSalesmanUserManagerFragment : BaseUserListFragment<Beans.SalesmanUserInfo>(), SalesmanUserListAdapter.OnRemarkListener {

  /**
   * The host implements this to carry out a remark change. It is separate from the adapter's
   * OnRemarkListener, which this fragment itself implements.
   */
  interface OnRemarkListener {
    fun updateRemark(userId: String, remark: String)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_user_list, container, false)
  }

  var onRemarkListener: OnRemarkListener? = null
  private var mAdapter: SalesmanUserListAdapter? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<RecyclerView>(R.id.my_partner_recycler)!!.layoutManager = LinearLayoutManager(requireContext())
    requireView().findViewById<RecyclerView>(R.id.my_partner_recycler)!!.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    // Passing this lets the adapter call onRemark for a chosen item.
    this.mAdapter = SalesmanUserListAdapter(this.mData, this)
    requireView().findViewById<RecyclerView>(R.id.my_partner_recycler)!!.adapter = this.mAdapter
    this.setSmartRefreshLayout(requireView().findViewById<SmartRefreshLayout>(R.id.my_partner_refresh_layout))
    requireView().findViewById<SmartRefreshLayout>(R.id.my_partner_refresh_layout)!!.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
      override fun onRefresh(it: RefreshLayout) {
        this@EPSalesmanUserManagerFragment.onRefreshListener?.onRefresh(false)
      }
    })
    requireView().findViewById<SmartRefreshLayout>(R.id.my_partner_refresh_layout)!!.setOnLoadMoreListener(object : OnLoadMoreListener {
      override fun onLoadMore(it: RefreshLayout) {
        this@EPSalesmanUserManagerFragment.onRefreshListener?.onRefresh(true)
      }
    })
    // autoRefresh fires the refresh listener set above, so the first page is requested with
    // onRefresh(false) without any user gesture.
    requireView().findViewById<SmartRefreshLayout>(R.id.my_partner_refresh_layout)!!.autoRefresh()
  }

  override fun notifyDataSetChanged() {
    this.mAdapter?.notifyDataSetChanged()
  }

  override fun onRemark(item: Beans.SalesmanUserInfo) {
    // Declared before the builder so the confirm lambda can capture it. create assigns it before
    // show, so it is already non-null by the time a button can be pressed.
    var dialog: CommonDialog? = null
    val builder = CommonDialog.Builder(this.context)
    builder
      .setCanceledOnTouchOutside(false)
      .setCancelable(false)
      .setWidth(this.resources.getDimensionPixelSize(R.dimen.dp_345))
      .setThemeResId(R.style.Dialogs)
      .setView(R.layout.dialog_salesman_user_remark_layout)
      .setTextView(R.id.remark_dialog_edit_text, item.remark)
      .setOnClickListener(R.id.remark_dialog_cancel) {
        CommonDialog.dismissInstance()
      }
      .setOnClickListener(R.id.remark_dialog_confirm) {
        if (dialog != null) {
          // The input is trimmed first, so "  VIP " is sent as "VIP" and a remark made only of
          // spaces counts as empty.
          val input = dialog!!.contentView.findViewById<EditText>(R.id.remark_dialog_edit_text)!!.text.toString().trim()
          if (TextUtils.isEmpty(input)) {
            ToastUtil.showCenteredToast(this.context!!, this.getString(R.string.remark_fail_hint))
          } else {
            this.onRemarkListener?.updateRemark(item.userId, input)
          }
        }
        // Reached after either branch, including the rejected empty case.
        CommonDialog.dismissInstance()
      }
    dialog = builder.create()
    dialog!!.show()
  }

  /**
   * Updates only the first item whose userId matches, because the return inside forEach leaves the
   * whole method. If nothing matches, mData and the list stay unchanged.
   */
  fun onUpdateRemarkSuccess(requestUpdateRemark: Beans.RequestUpdateRemark) {
    this.mData.forEach {
      if (it.userId == requestUpdateRemark.userId) {
        it.remark = requestUpdateRemark.remark
        this.notifyDataSetChanged()
        return
      }
    }
  }

}
