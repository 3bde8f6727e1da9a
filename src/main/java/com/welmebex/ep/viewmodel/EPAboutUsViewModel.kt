package com.welmebex.ep.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import com.welmebex.ep.ui.base.BaseViewModel

/**
 * 关于我们
 */
class EPAboutUsViewModel(application: Application) : BaseViewModel(application) {
    //版本号
    var versionField = ObservableField<String>("")
}
