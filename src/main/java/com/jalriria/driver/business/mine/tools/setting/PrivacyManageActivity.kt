/*
 * Shows a screen with two entries that both open PrivacyActivity, differing only in the intent
 * extras: a display title string and an integer type, 2 for the agreement entry and 1 for the
 * privacy entry. The title bar is bound from the same root view as the main layout, and its back
 * button simply finishes the screen. Nothing is loaded or observed, so initData and initObserve
 * stay empty.
 */
package com.jalriria.driver.business.mine.tools.setting

import android.content.Intent
import android.view.View
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding
import com.jalriria.driver.databinding.ActivityPrivacyManageBinding
import com.jalriria.driver.login.PrivacyActivity

class PrivacyManageActivity : BaseActivity() {
    private val binding by lazy {
        ActivityPrivacyManageBinding.inflate(layoutInflater)
    }

    private val titleBinding by lazy {
        // The title bar views are looked up inside the already inflated layout, so this lazily
        // reuses the root created by binding rather than inflating a second view.
        BaseLayoutTitleBinding.bind(binding.root)
    }

    override fun getRootView(): View = binding.root

    override fun initView() {
        changeStatusBarColor(this, R.color.white)
        titleBinding.apply {
            tvTitle.text = "隐私政策管理"
            ivBack.setOnClickListener {
                finish()
            }
        }
        binding.tvAgreement.setOnClickListener {
            val intent = Intent(this,PrivacyActivity::class.java)
            intent.putExtra("title","青牛运力用户协议")
            intent.putExtra("type",2)
            startActivity(intent)
        }

        binding.tvPrivacy.setOnClickListener {
            val intent = Intent(this,PrivacyActivity::class.java)
            intent.putExtra("title","青牛运力隐私政策")
            intent.putExtra("type",1)
            startActivity(intent)
        }
    }

    override fun initData() {
    }

    override fun initObserve() {

    }

}
