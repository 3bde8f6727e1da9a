/*
 * Runs the login screen: the three buttons forward clicks to EPLoginViewModel, and the view model
 * drives the rest through two events. permissionEvent makes the activity request the storage group
 * and report a grant back. generateCertEvent makes it prepare a key file under the app's files
 * directory, load a private key from it into AppConfig, and tell the view model whether one was
 * found. initData prefills the phone field from preferences.
 */
package com.welmebex.ep.ui.activity

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.util.StringDecryptor
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.app.AppViewModelFactory
import com.welmebex.ep.config.AppConfig
import com.welmebex.ep.databinding.ActivityEploginBinding
import com.welmebex.ep.ui.base.ViewModelBaseActivity
import com.welmebex.ep.util.CertKeyReader
import com.welmebex.ep.util.PrefsHelper
import com.welmebex.ep.util.ToastUtil
import com.welmebex.ep.viewmodel.EPLoginViewModel
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import java.io.File

class EPLoginActivity: ViewModelBaseActivity<ActivityEploginBinding, EPLoginViewModel>() {

    override fun initViewModel(): EPLoginViewModel {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory)[EPLoginViewModel::class.java]
    }


    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_eplogin
    }

    override fun initView() {
        super.initView()
        // Alpha 20 out of 255 makes the register button's background look faded, but its click
        // handler is still set below.
        val disable: Drawable = findViewById<Button>(R.id.login_register)!!.getBackground()
        disable.alpha = 20

        // viewModel is nullable, so a click that arrives before the view model exists does
        // nothing.
        findViewById<Button>(R.id.login_fotGetPassword)!!.setOnAvoidDoubleClickListener(View.OnClickListener {
            viewModel?.onForgetPassword()
        })
        findViewById<Button>(R.id.login_start)!!.setOnAvoidDoubleClickListener(View.OnClickListener {
            viewModel?.onLoginStart()
        })
        findViewById<Button>(R.id.login_register)!!.setOnAvoidDoubleClickListener(View.OnClickListener {
            viewModel?.onRegister()
        })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Both events are used only as triggers, and their payloads are ignored.
        viewModel?.viewEvents?.permissionEvent?.observe(this, Observer {
            // 检查权限
            getPermission()
        })
        viewModel?.viewEvents?.generateCertEvent?.observe(this, Observer {
            // 生成本地证书
            generateCert()
        })

    }

    @SuppressLint("MissingPermission")
    private fun getPermission() {
        // A grant hands control back through onPermissionGranted. A denial only shows a toast when
        // a permission is permanently denied, so the view model gets no callback on any denial.
        AndPermission.with(this@EPLoginActivity)
            .runtime()
            .permission(
                *Permission.Group.STORAGE
            )
            .onGranted(object : Action<List<String>> {
                override fun onAction(permissions: List<String>) {
                    viewModel?.onPermissionGranted()
                }
            })
            .onDenied(object : Action<List<String>> {
                override fun onAction(permissions: List<String>) {
                    if (AndPermission.hasAlwaysDeniedPermission(this@EPLoginActivity, permissions)) {
                        ToastUtil.showCenteredToast(this@EPLoginActivity, "部分功能被禁止，被禁止的功能将无法使用")
                    }
                }
            })
            .start()
    }

    /**
     * The folder and file names are built from StringDecryptor output mixed with AppConfig.appId
     * and AppConfig.signature, so the path is tied to that configuration.
     */
    private fun generateCert() {
        // 生成本地证书
        val userCodeFolder = File(filesDir.path + "/"
                + StringDecryptor.decrypt("ehbPartner") + StringDecryptor.decrypt("wallet_" + AppConfig.appId + "_private"))
        // The mkdirs result is ignored, so an existing folder is fine.
        userCodeFolder.mkdirs()

        val userCodeFile = File(userCodeFolder.absolutePath
                , StringDecryptor.decrypt("5upay_" + AppConfig.signature + "ehbPartner"))
        // On first use this creates an empty file, so readPrivateKey always has a file to read.
        if (!userCodeFile.exists()) {
            userCodeFile.createNewFile()
        }
        // storePath is set before the read, so AppConfig points at the file whether or not a key
        // is found.
        AppConfig.storePath = userCodeFile.absolutePath
        val certKey = CertKeyReader.readPrivateKey(AppConfig.storePath)
        AppConfig.privateKey = certKey

        // 检验是否存有本地私钥，之后通知viewModel
        if (TextUtils.isEmpty(AppConfig.privateKey)) {
            viewModel?.onNoLocalKey()
        } else {
            viewModel?.onLocalKeyFound()
        }
    }

    // data binding variable id of the view model
    override fun initVariableId() = BR.loginModel
    /**
     * The toolbar becomes the action bar with no up arrow and no title.
     */
    override fun initActionBar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun initData() {
        super.initData()
        // The phone is read from the "EHBPartnerPhone" key in the app's preferences file.
        viewModel?.phone?.set(PrefsHelper.getString(this, AppConfig.prefsFileName, "EHBPartnerPhone"))
    }
}
