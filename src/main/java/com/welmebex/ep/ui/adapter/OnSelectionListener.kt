/*
 * Callback interface that receives a position and its new checked state.
 */
package com.welmebex.ep.ui.adapter

interface OnSelectionListener {
    fun onSelectionChanged(position: Int, isChecked: Boolean)

}
