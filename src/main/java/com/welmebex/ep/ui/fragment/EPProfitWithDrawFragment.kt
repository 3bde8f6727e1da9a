/*
 * Shows a monthly profit screen made of a month label, two totals with captions, and a vertical
 * list backed by the view model's dataList. Setup starts in onActivityCreated, which gets
 * EpprofitWithDrawViewModel, seeds dataList when it is empty, and then calls initMyProfitDrawView
 * to fill the header and build the adapter. The adapter reads dataList, so the list has to be
 * filled and viewModel assigned before initRecycler runs. Every view lookup goes through
 * requireView, so none of them work until onCreateView has returned the inflated layout.
 */
package com.welmebex.ep.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmebex.ep.R
import com.welmebex.ep.ui.adapter.EPProfitWithDrawAdapter
import com.welmebex.ep.ui.view.dialog.EPTimePicker
import com.welmebex.ep.ui.view.dialog.OnEPTimeSelectListener

class EPProfitWithDrawFragment : Fragment() {
  companion object {
    fun newInstance() = EPProfitWithDrawFragment()
  }

  private lateinit var viewModel: EpprofitWithDrawViewModel
  private var adapter: EPProfitWithDrawAdapter? = null

  override fun onCreateView(
          inflater: LayoutInflater, container: ViewGroup?,
          savedInstanceState: Bundle?
  ): View? {
    // The layout is inflated without attaching it to the container; the fragment manager attaches
    // the returned root.
    return inflater.inflate(R.layout.epprofit_trans_fragment, container, false)
  }

  private fun initMyProfitDrawTop() {
    // Both totals start as "--", and no code in this class sets them to real amounts.
    requireView().findViewById<TextView>(R.id.my_profit_trans_draw_money)!!.text = "--"
    requireView().findViewById<TextView>(R.id.my_profit_trans_draw_money_tip)!!.text =
            "出账总金额（元）"
    requireView().findViewById<TextView>(R.id.my_profit_trans_draw_amount)!!.text = "--"
    requireView().findViewById<TextView>(R.id.my_profit_trans_draw_amount_tip)!!.text =
            "分润总金额（元）"
  }

  private fun initMyProfitDrawView() {
    // The time field starts at the current year and month from EPTimePicker. Its text is later
    // passed to the picker as the initial selection.
    requireView().findViewById<TextView>(R.id.my_profit_time_show)!!.text =
            EPTimePicker.currentYearMonth()
    initMyProfitDrawTop()
    initRecycler()
  }

  private fun initRecycler() {
    requireView().findViewById<RecyclerView>(R.id.my_profit_recycler)!!.layoutManager =
            LinearLayoutManager(context)
    // context!! throws if the fragment is not attached. The adapter takes viewModel.dataList, so
    // viewModel must already be assigned.
    adapter = EPProfitWithDrawAdapter(this.context!!, viewModel.dataList)
    requireView().findViewById<RecyclerView>(R.id.my_profit_recycler)!!.adapter = adapter
  }

  // Opens the time picker and shows the picked time in the time field
  private fun initTransTimerSelect() {
    EPTimePicker(activity!!.window,
            activity!!.applicationContext,
            requireView().findViewById<TextView>(R.id.my_profit_time_show)!!.text.toString())
      .run {
        setOnEPTimeSelectListener(object : OnEPTimeSelectListener {
          override fun onTimeSelected(time: String) {
            // A selection changes only the label; it starts no query and does not touch dataList.
            requireView().findViewById<TextView>(R.id.my_profit_time_show)!!.text = time
          }
        })
        show()
      }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The view model is scoped to this fragment, so the same instance and its dataList are
    // returned after recreation, which is why the empty check below matters.
    viewModel = ViewModelProvider(this).get(EpprofitWithDrawViewModel::class.java)
    // The four entries are added before the adapter is built, so the first layout already shows
    // four rows; a view model kept across recreation has them already.
    if (viewModel.dataList.isEmpty()) {
      viewModel.dataList.add("1")
      viewModel.dataList.add("2")
      viewModel.dataList.add("3")
      viewModel.dataList.add("4")
    }
    initMyProfitDrawView()
  }
}
