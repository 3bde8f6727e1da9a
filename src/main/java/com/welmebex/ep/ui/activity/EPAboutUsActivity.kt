/*
 * Shows an about screen whose layout is bound to an EPAboutUsViewModel, with a toolbar that has an
 * up button and a custom title view. initData writes the installed package's version name into the
 * view model's versionField for display. The two public View handlers each open EPWebActivity,
 * passing a title and a page address as the "toolbar" and "url" extras.
 */
package com.welmebex.ep.ui.activity

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.app.AppViewModelFactory
import com.welmebex.ep.databinding.ActivityAboutUsBinding
import com.welmebex.ep.ui.base.ViewModelBaseActivity
import com.welmebex.ep.viewmodel.EPAboutUsViewModel

class EPAboutUsActivity : ViewModelBaseActivity<ActivityAboutUsBinding, EPAboutUsViewModel>() {
    // Data binding variable id of the view model
    override fun initVariableId(): Int = BR.aboutUsModel

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_about_us

    /**
     * The model comes from the application-wide AppViewModelFactory, so ViewModelProviders keeps
     * one instance per activity across configuration changes.
     */
    override fun initViewModel(): EPAboutUsViewModel? {
        val factory = AppViewModelFactory.getInstance(this.application)
        return ViewModelProviders.of(this, factory).get(EPAboutUsViewModel::class.java)
    }

    override fun initActionBar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The built-in title is hidden on the line above, so the text goes into the layout's own
        // toolbar_title view instead.
        findViewById<TextView>(R.id.toolbar_title)!!.text = getString(R.string.string_about_us)
    }

    override fun initData() {
        super.initData()
        // Runs after super.initData, so the base class has already set up the view model before
        // the version is pushed into versionField.
        viewModel?.versionField?.set(getVersion())
    }

    private fun getVersion(): String {
        val packageManager = packageManager
        // Flags 0 asks the PackageManager for basic package info only, which is enough for
        // versionName.
        val packageInfo: PackageInfo? = packageManager.getPackageInfo(packageName, 0)
        return packageInfo?.versionName.toString()
    }

    /**
     * Public and taking a single View, the signature Android needs for click handlers declared in
     * a layout; EPWebActivity reads the "toolbar" extra as its title and "url" as the page to
     * load.
     */
    fun aboutToObeyLaw(view: View) {
        startActivity(Intent(this@EPAboutUsActivity, EPWebActivity::class.java)
                .putExtra("toolbar", "平台服务协议")
                .putExtra("url", "https://portal.example/front/epartnerUserTerms"))
    }

    fun aboutToObeyPrivacy(view: View) {
        startActivity(Intent(this@EPAboutUsActivity, EPWebActivity::class.java)
                .putExtra("toolbar","用户隐私协议")
                .putExtra("url", "https://portal.example/front/privacyTerms"))
    }

}
