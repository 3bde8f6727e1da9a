/*
 * Shows a web page inside the app, with the toolbar title and the URL both taken from the
 * launching Intent.
 */
package com.welmebex.ep.ui.activity

import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.welmebex.ep.R
import com.welmebex.ep.config.AppConfig
import com.welmebex.ep.ui.base.BaseActivity

/**
 * 协议网页：标题取 extra "toolbar"，地址取 extra "url"
 */
class EPWebActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_ep_web)
    }

    override fun initActionBar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The title is read from the extra keyed by AppConfig.toolbarName; if that extra is
        // missing, the title stays empty.
        findViewById<TextView>(R.id.toolbar_title)!!.text = intent.getStringExtra(AppConfig.toolbarName)
    }

    override fun initView() {
        val webView = findViewById<WebView>(R.id.web_view)!!
        // Scripts run in the loaded pages.
        webView.settings.javaScriptEnabled = true
        // 链接在本页内打开，不跳外部浏览器
        webView.webViewClient = WebViewClient()
        // A missing url extra falls back to an empty string.
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
