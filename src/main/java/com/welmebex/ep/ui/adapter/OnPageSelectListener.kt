/*
 * Callback interface that receives the position of a selected page.
 */
package com.welmebex.ep.ui.adapter

interface OnPageSelectListener {
    fun onPageSelect(position: Int)
}
