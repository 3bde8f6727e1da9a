/*
 * Callback interface with one method, execute, which takes no arguments and returns nothing.
 */
package com.welmebex.ep.ui.view.dialog

interface SimpleCallback {
    fun execute()
}
