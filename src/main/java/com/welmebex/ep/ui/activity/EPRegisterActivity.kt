/*
 * Runs the registration screen, with its state held in EPRegisterViewModel; the activity sends
 * taps to the view model and reacts to the events the view model posts through uco.
 * permissionEvent asks for the storage permissions, and a grant leads to submitRegistration.
 * certEvent sets up a certificate file and then calls either getCert or checkCert, depending on
 * whether a private key was read. smsSentEvent starts the SMS button countdown. A QR scan with
 * request code 2 comes back through onActivityResult, where the inviteCode value is taken from the
 * scanned text and placed in the view model.
 */
package com.welmebex.ep.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.util.StringDecryptor
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.app.AppViewModelFactory
import com.welmebex.ep.config.AppConfig
import com.welmebex.ep.databinding.ActivityEpregisterBinding
import com.welmebex.ep.model.ScanQrCodeHandle
import com.welmebex.ep.ui.base.ViewModelBaseActivity
import com.welmebex.ep.ui.view.dialog.ActionCallback
import com.welmebex.ep.util.CertKeyReader
import com.welmebex.ep.util.PrefsHelper
import com.welmebex.ep.util.ToastUtil
import com.welmebex.ep.viewmodel.EPRegisterViewModel
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import kotlinx.android.synthetic.main.activity_epregister.*
import java.io.File

class EPRegisterActivity : ViewModelBaseActivity<ActivityEpregisterBinding,EPRegisterViewModel>()  {

    @SuppressLint("MissingPermission")
    private fun getPermission() {
        AndPermission.with(this)
            .runtime()
            .permission(*Permission.Group.STORAGE)
            .onGranted(Action<List<String>> {
                // Registration is submitted only after the permissions are granted.
                viewModel?.submitRegistration()
            })
            .onDenied(Action<List<String>> { permissions ->
                if (AndPermission.hasAlwaysDeniedPermission(this@EPRegisterActivity, permissions)) {
                    // The toast appears only when the user has permanently denied a permission;
                    // after a plain denial nothing is shown and registration is not submitted.
                    ToastUtil.showCenteredToast(
                        this@EPRegisterActivity,
                        "部分功能被禁止，被禁止的功能将无法使用"
                    )
                }
            })
            .start()
    }

    // Creates the certificate file under the app's internal files directory and reads the stored key from it
    private fun generateCert() {
        // The directory path joins filesDir and two decrypted segments, and one of those segments
        // depends on AppConfig.appId, so each appId gets its own directory.
        val mUserCodePath = filesDir.path + "/" +
                StringDecryptor.decrypt("ehbPartner") +
                StringDecryptor.decrypt("wallet_" + AppConfig.appId + "_private")
        val dir = File(mUserCodePath)
        // mkdirs returns false when the directory already exists, and that result is ignored, so
        // calling this again is harmless.
        dir.mkdirs()
        val certFile = File(dir.absolutePath,
            StringDecryptor.decrypt("5upay_" + AppConfig.signature + "ehbPartner"))
        // Once createNewFile succeeds, the path saved into AppConfig.storePath below always names
        // an existing file.
        if (!certFile.exists()) {
            certFile.createNewFile()
        }
        // storePath has to be set before readPrivateKey because the read uses it; both values are
        // global AppConfig state that other code can read.
        AppConfig.storePath = certFile.absolutePath
        AppConfig.privateKey = CertKeyReader.readPrivateKey(AppConfig.storePath)
        // An empty key, such as when nothing was read, sends the flow to getCert; a non-empty key
        // goes to checkCert.
        if (TextUtils.isEmpty(AppConfig.privateKey)) {
            viewModel?.getCert()
        } else {
            viewModel?.checkCert()
        }
    }

    override fun initView() {
        // This listener only asks the view model to send the code; the countdown starts later,
        // when smsSentEvent arrives.
        register_get_sms.setOnGetSmsListener(object : ActionCallback {
            override fun perform() {
                binding?.viewModel!!.sendSmsCode()
            }
        })

        setOnAvoidDoubleClickListener(toRegisterNext, View.OnClickListener {
            binding?.viewModel!!.toNext()
        })

        setOnAvoidDoubleClickListener(register_qr_code, View.OnClickListener {
            // Request code 2 links this scan to the matching branch in onActivityResult.
            ScanQrCodeHandle.startScan(this, 2)
        })
    }

    /**
     * Each observer uses this activity as its lifecycle owner, so it stops receiving events once
     * the activity is destroyed.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        //申请权限
        viewModel?.uco?.permissionEvent?.observe(this, Observer {
            getPermission()
        })

        viewModel?.uco?.certEvent?.observe(this, Observer {
            generateCert()
        })

        viewModel?.uco?.smsSentEvent?.observe(this, Observer {
            register_get_sms.setCountTimer()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed scan returns no result here and is ignored without any message.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Must match the request code passed to ScanQrCodeHandle.startScan in initView; change
                // both together.
                2 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // On RESULT_OK, data is expected to be non-null, and the scanned text is
                        // read from the "codedContent" extra.
                        val scanResult = data!!.getStringExtra("codedContent")
                        if (!TextUtils.isEmpty(scanResult)) {
                            // For example, "p?a=1&inviteCode=AB12" stores "AB12" in inviteCode;
                            // text without "inviteCode=", or with an empty value, shows the error
                            // toast.
                            if (scanResult!!.contains("inviteCode=")) {
                                val inviteCode = getValueByName(scanResult, "inviteCode")
                                if (!TextUtils.isEmpty(inviteCode)) {
                                    binding?.viewModel?.inviteCode?.set(inviteCode)
                                } else {
                                    showToast("无效的二维码")
                                }
                            } else {
                                showToast("无效的二维码")
                            }
                        } else {
                            showToast("无效的二维码")
                        }
                    }
                }
            }
        }
    }

    override fun initActionBar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Opens EPWebActivity and passes the toolbar title and page address as extras; toObeyPrivacy
     * below does the same for the privacy page.
     */
    fun toObeyLaw(view: View) {
        startActivity(
            Intent(
                this,
                EPWebActivity::class.java
            )
                .putExtra("toolbar", "平台服务协议")
                .putExtra("url", "https://service.example/front/userTerms")
        )
    }

    fun toObeyPrivacy(view: View) {
        startActivity(
            Intent(
                this,
                EPWebActivity::class.java
            )
                .putExtra("toolbar", "用户隐私协议")
                .putExtra("url", "https://service.example/front/privacyTerms")
        )
    }

    /**
     * Flips the agreement flag and swaps the checkbox image to match; when agree is null, as with
     * no view model, nothing changes.
     */
    fun toRegisterCheck(view:View) {
        val agree = viewModel?.agree
        if(agree == true) {
            viewModel?.agree = false
            registerImgV.setImageResource(R.mipmap.ic_register_nor)
        } else if(agree == false) {
            viewModel?.agree = true
            registerImgV.setImageResource(R.mipmap.ic_register_sel)
        }
    }


    /**
     * Takes the text after the first "?", splits it on "&", and strips "name=" from every part
     * that contains name, so the last matching part wins; input with no "?" returns "". For
     * example, "a?x=1&inviteCode=9" gives "9".
     */
    private fun getValueByName(url: String, name: String): String {
        var valueString = ""
        var strUrl = url
        var indexOf = strUrl.indexOf("?")
        if (indexOf != -1) {
            strUrl = strUrl.substring(indexOf + 1)
            val split = strUrl.split("&")
            for (str in split) {
                if (str.contains(name)) {
                    valueString = str.replace("$name=", "")
                }
            }
        }
        return valueString
    }


    override fun initData() {
        super.initData()
        // The phone is read from the same prefs file and "EHBPartnerPhone" key that
        // EPResetPayPwdActivity reads.
        val phone = PrefsHelper.getString(this@EPRegisterActivity
            , AppConfig.prefsFileName, "EHBPartnerPhone")
        binding?.viewModel!!.phone.set(phone)
    }

    override fun initViewModel(): EPRegisterViewModel? {
        val factory: AppViewModelFactory =
            AppViewModelFactory.getInstance(this.application)
        // ViewModelProviders keeps a single EPRegisterViewModel per activity across configuration
        // changes, and it is built by the shared AppViewModelFactory.
        return ViewModelProviders.of(this, factory).get(EPRegisterViewModel::class.java)
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_epregister
    }

    override fun initVariableId(): Int {
        return BR.registerModel
    }

}
