/*
 * Shows one of two web pages in a WebView, chosen by the int extra type, under a title bar whose
 * text comes from the title extra and whose back icon finishes the activity.
 */
package com.jalriria.driver.login

import android.view.View
import android.webkit.WebView
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding
import com.jalriria.driver.net.HostUrlConfig

/**
 * 隐私政策 / 用户协议，extras: title，type（1 隐私政策，2 用户协议）
 */
class PrivacyActivity : BaseActivity() {

    private val root by lazy { layoutInflater.inflate(R.layout.activity_privacy, null) }

    override fun getRootView(): View = root

    override fun initView() {
        BaseLayoutTitleBinding.bind(root).apply {
            tvTitle.text = intent.getStringExtra("title")
            ivBack.setOnClickListener { finish() }
        }
    }

    override fun initData() {
        // A missing extra defaults to 1, and any value other than 1 picks PROTOCOL_URL, so a type
        // of 0 or 3 also shows the protocol page.
        val url = if (intent.getIntExtra("type", 1) == 1) HostUrlConfig.PRIVACY_URL else HostUrlConfig.PROTOCOL_URL
        root.findViewById<WebView>(R.id.web_view).loadUrl(url)
    }

    override fun initObserve() {
    }
}
