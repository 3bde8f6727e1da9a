/*
 * Callback interface with one method, perform, which takes no arguments and returns nothing.
 */
package com.welmebex.ep.ui.view.dialog

interface ActionCallback {
    fun perform()
}
