package com.welmebex.ep.viewmodel

import android.app.Application
import com.welmebex.ep.ui.base.BaseViewModel

/**
 * 实名认证结果页
 */
class EPNameLiveViewModel(application: Application) : BaseViewModel(application)
