/*
 * Shows a paged, pull-to-refresh list of partners filtered by a status taken from the fragment
 * arguments, and opens the rate configuration screen for the tapped partner. onResume builds the
 * request once and asks the view model for the first page. Refresh, load-more and search then
 * change the page index or search text on that same request object and send it again. The observer
 * on the view model's partner list shows the total count, replaces or extends the shared data
 * list, and moves the page counter forward.
 */
package com.welmebex.ep.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.databinding.EPPartnerFragmentBinding
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.activity.EPRateConfigurationActivity
import com.welmebex.ep.ui.adapter.EPPartnerAdapter
import com.welmebex.ep.ui.adapter.OnPageSelectListener
import com.welmebex.ep.ui.base.BaseActivity
import com.welmebex.ep.ui.base.ViewModelBaseFragment
import kotlinx.android.synthetic.main.e_p_partner_fragment.*

class EPPartnerFragment : ViewModelBaseFragment<EPPartnerFragmentBinding, EPPartnerViewModel>() {

    companion object {
        const val ID_KEY = "id"
        /**
         * initParam reads this "status" key back with a non-null assertion, so fragments are meant
         * to be created through this method.
         */
        fun newInstance(status: String):EPPartnerFragment {
            val fragment = EPPartnerFragment()
            val args = Bundle()
            args.putString("status",status)
            fragment.arguments = args
            return fragment
        }
    }


    // Makes onResume build and send the first request only once for each fragment instance.
    private var firstLoad = true

    private var request: Beans.RequestPartner ? = null

    // Index of the next page to request. The observer raises it after each non-empty response:
    // when page 0 returns rows it becomes 1, and load-more then asks for "1".
    private var page = 0

    private var adapter: EPPartnerAdapter? = null

    private var status = ""

    // The adapter gets this same list object, so the observer's clear and addAll change what it
    // shows before notifyDataChanged.
    private var data = arrayListOf<Beans.Partner>()

    override fun initVariableId(): Int {
        return BR.partnerViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.e_p_partner_fragment,container,false)


    override fun initParam() {
        super.initParam()

        if (arguments != null) {
            status = arguments!!.getString("status")!!
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()

        my_partner_recycler.layoutManager =  LinearLayoutManager(context)

        adapter = EPPartnerAdapter(context = context!!,data)//必须取data对象，个数才能准确

        adapter?.setOnPageSelectListener(object : OnPageSelectListener {
            override fun onPageSelect(position: Int) {
                val bundle = Bundle()
                // position indexes data, the list the adapter was built with.
                bundle.putString(ID_KEY,data[position].partnerId)
                toActivity(EPRateConfigurationActivity::class.java,bundle)
            }

        })

        my_partner_recycler.adapter = adapter


        setSmartRefreshLayout(my_partner_refresh_layout)

        my_partner_refresh_layout.setOnRefreshListener {

            // Resetting to 0 makes the observer drop the old rows before adding the first page.
            page = 0

            request?.request?.pageIndex = page.toString()

            getViewModel()?.requestPartner(request!!)

        }

        my_partner_refresh_layout.setOnLoadMoreListener {

            // page already points past the last page that returned rows, so it is not reset here.
            request?.request?.pageIndex = page.toString()

            getViewModel()?.requestPartner(request!!)

        }

    }

    /**
     * 内容布局
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): Int {

        return R.layout.e_p_partner_fragment
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            showLoadingDialog()
            firstLoad = false
            showLoadingDialog()
            // Page size 20 and the page index are passed as strings, starting at page 0.
            request = Beans.RequestPartner(status,"", Beans.RequestPage("20", page.toString()))

            getViewModel()?.requestPartner(request!!)


        }

    }

    fun search(searchStr:String){

        // Search only runs when status is empty; for any other status the call does nothing.
        if (status == ""){

            page = 0

            request?.request?.pageIndex = page.toString()

            request?.param = searchStr

            getViewModel()?.requestPartner(request!!)
        }


    }


    override fun initViewObservable() {
        super.initViewObservable()
        /**
         *合作伙伴
         */
       getViewModel()?.getPartnerList()?.observe(viewLifecycleOwner, object : Observer<Beans.PartnerListBean> {
            override fun onChanged(baseResp: Beans.PartnerListBean?) {
                (activity as BaseActivity).dismissLoading()
                hideLoadingDialog(true)

                baseResp?.totalCount?.let {
                    my_partner_number.text = it.toString()
                }

                baseResp?.rows?.let {

                    // Page 0 means a fresh load from onResume, refresh or search, so earlier rows
                    // are dropped.
                    if (page == 0) data.clear()

                    // An empty page leaves page unchanged, so the next load-more asks for the same
                    // index again.
                    if (it.isNotEmpty()){
                        page++
                    }

                    data.addAll(it)

                    adapter?.notifyDataChanged()

                }

            }
        })

    }

}
