/*
 * Feedback screen where the user types feedback and optional contact details and sends both to
 * MineViewModel.submitFeedback. A text watcher on the feedback field keeps a character counter,
 * the submit button's enabled state and its background in step with the trimmed text. The observer
 * on the view model's submitFeedback LiveData shows a success toast and closes the screen once the
 * view model reports true.
 */
package com.jalriria.driver.business.mine.tools

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.hjq.toast.Toaster
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding
import com.jalriria.driver.business.mine.primary.model.MineViewModel
import com.jalriria.driver.databinding.ActivityFeedbackBinding

/**
 * 意见反馈页面
 */
class FeedbackActivity : BaseActivity(){


    private val binding by lazy { ActivityFeedbackBinding.inflate(layoutInflater) }
    /**
     * Binds the title bar views from the same inflated root as binding, so both bindings point at
     * one view tree.
     */
    private val titleBinding by lazy { BaseLayoutTitleBinding.bind(binding.root) }

    private val viewModel by viewModels<MineViewModel>()

    override fun getRootView(): View = binding.root

    override fun initView() {
        changeStatusBarColor(this, R.color.white)
        titleBinding.ivBack.setOnClickListener { finish() }
        titleBinding.tvTitle.text = "意见反馈"
        binding.tvSubmit.setOnClickListener {
            submitFeedback()
        }
    }

    override fun initData() {
        binding.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field and trims it, so input made only of spaces counts as 0 and keeps
                // submit disabled.
                val length = binding.etFeedback.text.toString().trim().length
                // The counter caps its display: 37 trimmed characters show "37/100", while 120
                // show "100/100".
                binding.tvFeedbackCount.text = if (length >= 100) "100/100" else "${length}/100"
                with(binding.tvSubmit) {
                    isEnabled = length > 0
                    setBackgroundResource(
                        if (length > 0) R.drawable.shape_bg_487ffb_8dp
                        else R.drawable.shape_bg_e0e0e0_8dp
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun initObserve() {
        // Only a true value reacts; false leaves the screen open with no message.
        viewModel.submitFeedback.observe(this@FeedbackActivity) {
            if (it) {
                Toaster.show("反馈成功,请耐心等候")
                finish()
            }
        }
    }

    /**
     * 提交反馈
     */
    private fun submitFeedback() {
        val feedbackContent = binding.etFeedback.text.toString().trim()
        // This check still matters because the button's enabled state is only set after the
        // watcher has fired at least once.
        if (feedbackContent.isEmpty()) {
            Toaster.show("请输入反馈内容")
            return
        }
        // The contact value may be empty and is passed on as it is.
        val contactInfo = binding.etContact.text.toString().trim()
        viewModel.submitFeedback(feedbackContent, contactInfo)
    }
}
