/*
 * Shows a screen telling the driver that identity verification is in progress. The back arrow
 * closes it and a contact link dials customer service. BaseActivity drives it through getRootView
 * and the initView, initData and initObserve hooks. Only initView does work here: it sets the
 * status bar colour and wires the two click listeners.
 */
package com.jalriria.driver.business.mine.card.identify.view

import android.content.Intent
import android.net.Uri
import android.view.View

import com.jalriria.driver.R
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding
import com.jalriria.driver.business.mine.tools.PlatformCustomer
import com.jalriria.driver.databinding.ActivityIdentifyProcessingBinding

class IdentifyProcessingActivity : BaseActivity() {

    private val binding: ActivityIdentifyProcessingBinding by lazy {
        ActivityIdentifyProcessingBinding.inflate(layoutInflater)
    }

    /**
     * Binds the shared title layout against this screen's root view, so it reads the title bar
     * views already inside this layout instead of inflating a second copy.
     */
    private val titleBinding: BaseLayoutTitleBinding by lazy {
        BaseLayoutTitleBinding.bind(binding.root)
    }

    override fun getRootView(): View {
        return binding.root
    }

    override fun initView() {
        changeStatusBarColor(this, R.color.white)
        privateSetupTitleBar()
        privateSetupClickListener()
    }


    override fun initData() {
    }

    override fun initObserve() {
    }

    private fun privateSetupClickListener() {
        binding.tvContact.setOnClickListener {
            // The number that PlatformCustomer hands back arrives as it, and ACTION_DIAL only
            // fills in the dialer without placing the call.
            PlatformCustomer.INSTANCE.showCustomerTel(supportFragmentManager) {
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it")))
            }
        }
    }

    private fun privateSetupTitleBar() {
        titleBinding.tvTitle.text = "司机身份认证"
        titleBinding.ivBack.setOnClickListener { finish() }
    }

}
