/*
 * Keeps a private reference to the BaseActivity passed at construction.
 */
package com.welmebex.ep.viewmodel

import com.welmebex.ep.ui.base.BaseActivity

class ActivityHolder(mActivity: BaseActivity) {
    private val activity: BaseActivity

    init {
        this.activity = mActivity
    }
}
