/*
 * Sets up the password-setting step of the find-password flow by giving the base activity its
 * layout, binding variable and view model from the shared factory. It also copies the launching
 * intent's "phone" extra into the bound view model.
 */
package com.welmebex.ep.ui.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.app.AppViewModelFactory
import com.welmebex.ep.databinding.ActivityEpfindSetPwdBinding
import com.welmebex.ep.ui.base.ViewModelBaseActivity
import com.welmebex.ep.viewmodel.EPFindSetPwdViewModel
import kotlinx.android.synthetic.main.activity_epfind_set_pwd.*

@Suppress("NAME_SHADOWING")
class EPFindSetPwdActivity : ViewModelBaseActivity<ActivityEpfindSetPwdBinding, EPFindSetPwdViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_epfind_set_pwd
    }

    override fun initVariableId(): Int {
        return BR.findSetPwdModel
    }

    override fun initViewModel(): EPFindSetPwdViewModel? {
        //使用自定义的ViewModelFactory来创建ViewModel
        val factory =
            AppViewModelFactory.getInstance(
                application
            )
        return ViewModelProviders.of(this, factory)
            .get(EPFindSetPwdViewModel::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // getStringExtra can still return null if extras exist but hold no "phone" key.
        if (intent.extras != null){
            binding?.let {
                // The phone is written through the binding's view model, the instance bound to the
                // layout variable.
                it.viewModel?.phone = intent.getStringExtra("phone")
            }
        }
    }

    override fun initActionBar() {
        // The toolbar shows an up/home button and hides the default title.
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }
        supportActionBar?.let {
            it.setHomeButtonEnabled(true)
        }
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
        }
    }
}
