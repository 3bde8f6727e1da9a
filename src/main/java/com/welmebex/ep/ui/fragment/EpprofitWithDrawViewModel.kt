/*
 * Keeps a string list that lives as long as the view model.
 */
package com.welmebex.ep.ui.fragment

import androidx.lifecycle.ViewModel

class EpprofitWithDrawViewModel : ViewModel() {
    val dataList = ArrayList<String>()
}
