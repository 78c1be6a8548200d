/*
 * Shows the authentication notice with part of its text in bold. Reject closes the screen. Agree
 * hands off to OcrProvider, which obtains an OCR token and opens the identify edit screen, while
 * the loading dialog follows the codes it reports. The screen also finishes whenever a value is
 * posted on "refresh_identify_status", whether true or false.
 */
package com.jalriria.driver.business.mine.card.identify.view.auth

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.provider.ResStringProvider
import com.jalriria.driver.business.mine.card.identify.view.OcrProvider
import com.jalriria.driver.databinding.ActivityAuthNoticeNewBinding

import androidx.lifecycle.Observer

class AuthNoticeActivity : BaseActivity() {

    private val binding: ActivityAuthNoticeNewBinding by lazy {
        ActivityAuthNoticeNewBinding.inflate(layoutInflater)
    }

    override fun getRootView(): View {
        return binding.root
    }

    override fun initView() {
        changeStatusBarColor(this, R.color.white)
        binding.topBar.ivBack.setOnClickListener { finish() }
        binding.topBar.tvTitle.text = "认证须知"

        binding.btnReject.setOnClickListener { finish() }
        binding.btnAgree.setOnClickListener {
            // 0 shows the loading dialog, anything else dismisses it
            OcrProvider.INSTANCE.checkAccessToken { int: Int ->
                if (int == 0) {
                    showMyDialog()
                } else {
                    dismissMyDialog()
                }
            }
        }
        setNoticeContent()
    }

    override fun initData() {
    }

    override fun initObserve() {
        // Passing this as lifecycle owner ties the subscription to the activity, so events stop
        // arriving once it is destroyed.
        LiveEventBus.get("refresh_identify_status", Boolean::class.java)
            .observe(this, object : Observer<Boolean> {
                override fun onChanged(value: Boolean) {
                    finish()
                }
            })
    }

    /**
     * Bolds the text from the first '身' up to, but not including, the first '中'. The string
     * resource must contain both characters, with '身' first; otherwise setSpan gets an invalid
     * range.
     */
    private fun setNoticeContent() {
        val resString =
            ResStringProvider.instance.getResString(R.string.mine_auth_notice)
        val spannableString = SpannableStringBuilder(resString)
        val length = resString.length
        var indexOf = -1
        var indexOf2 = -1

        for (i in 0 until length) {
            if (resString[i] == '身') {
                indexOf = i
                break
            }
        }

        for (i in 0 until length) {
            if (resString[i] == '中') {
                indexOf2 = i
                break
            }
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text inserted at either edge
        // of the range.
        spannableString.setSpan(StyleSpan(Typeface.BOLD), indexOf, indexOf2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvNotice.text = spannableString
    }
}
