/*
 * Runs a feedback form: submit trims the typed text, hides the keyboard, rejects empty content and
 * hands content and phone to the view model. Observers react to the view model's results. A true
 * feedback result hides the form, shows the success view and starts a countdown that updates the
 * back label each second and then closes the screen. Tip messages become toasts, and request state
 * shows or hides the loading dialog. The countdown job is cancelled in onDestroy.
 */
package com.jalriria.driver.mine

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.jalriria.components.base.view.BaseActivity
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.databinding.ActivityFeedbackBinding
import com.jalriria.driver.databinding.ActivityFeedbackContentBinding
import com.jalriria.driver.databinding.ActivityFeedbackSuccessBinding
import com.jalriria.driver.ext.setOnClickListener
import com.jalriria.driver.mine.model.ViewModelMine
import com.jalriria.driver.base.utils.KeyboardUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 *  @description: 意见反馈
 */
class FeedbackActivity : BaseActivity() {

    private lateinit var binding: ActivityFeedbackBinding
    private lateinit var contentBinding: ActivityFeedbackContentBinding
    internal lateinit var successBinding: ActivityFeedbackSuccessBinding

    private val viewModel: ViewModelMine by viewModels()
    /**
     * Holds the countdown started after a successful submit so onDestroy can cancel it; it stays
     * null until then.
     */
    private var backJob: Job? = null

    override fun getRootView(): View {
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        // Both sub-bindings are bound to the same root, so their views are looked up inside the
        // one inflated layout.
        contentBinding = ActivityFeedbackContentBinding.bind(binding.root)
        successBinding = ActivityFeedbackSuccessBinding.bind(binding.root)
        return binding.root
    }

    override fun initObserve() {
        // Only a true value switches pages; false leaves the form visible.
        viewModel.feedbackData.observe(this) {
            if (it) {
                binding.layoutContent.layoutContent.visibility = View.GONE
                binding.layoutSuccess.layoutSuccess.visibility = View.VISIBLE
                // With a total of 3, the label shows 3s, 2s, 1s and 0s about one second apart, and
                // then finish closes the screen.
                backJob = countDownCoroutines(3,
                    onTick = {
                        successBinding.tvBack.text = "返回（${it}s）"
                    },
                    onFinish = {
                        finish()
                    })

            }
        }
        viewModel.tipMsg.observe(this) {
            ToastUtils.show(it)
        }
        // True shows the loading dialog while a request runs; false hides it.
        viewModel.requestMsg.observe(this) {
            if (it){
                showMyDialog()
            }else{
                dismissMyDialog()
            }
        }
    }

    override fun initData() {
    }

    override fun initView() {
        contentBinding.layoutTitle.tvTitleBar.text = "意见反馈"
        contentBinding.layoutTitle.tvBackBar.setOnClickListener {
            finish()
        }
        contentBinding.tvSubmit.setOnClickListener {
            saveFeedback()
        }
        successBinding.tvBack.setOnClickListener {
            finish()
        }
    }

    /**
     * 提交意见反馈
     */
    private fun saveFeedback() {
        // The text is trimmed so whitespace-only content counts as empty; the phone is optional
        // and may be passed empty.
        val content = contentBinding.etContent.text.toString().trim()
        val phone = contentBinding.etPhone.text.toString().trim()
        // The keyboard is hidden before validation, so it also closes when the empty-content toast
        // appears.
        KeyboardUtil.hideSoftInput(this, contentBinding.etContent)
        KeyboardUtil.hideSoftInput(this, contentBinding.etPhone)
        if (content.isEmpty()) {
            ToastUtils.show("请输入您反馈的意见")
            return
        }

        viewModel.saveFeedback(content, phone)
    }

    //倒计时协程
    private fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
        scope: CoroutineScope = lifecycleScope
    ): Job = flow {
        // Counts down inclusively, emitting total+1 values, each followed by a one-second delay.
        // Counting runs on Default, while the tick and finish callbacks run on the main thread
        // through the second flowOn.
        for (i in total downTo 0) {
            emit(i)
            delay(1000)
        }
    }.flowOn(Dispatchers.Default)//指定执行线程
        .onCompletion { onFinish() }
        .onEach { onTick(it) }
        .flowOn(Dispatchers.Main)
        .launchIn(scope)

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown if the screen is destroyed before it ends.
        backJob?.cancel()
    }

}
