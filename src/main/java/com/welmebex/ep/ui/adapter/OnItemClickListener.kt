/*
 * Callback interface that receives the index of a clicked item.
 */
package com.welmebex.ep.ui.adapter

interface OnItemClickListener {
    fun onItemClick(currentIndex: Int)
}
