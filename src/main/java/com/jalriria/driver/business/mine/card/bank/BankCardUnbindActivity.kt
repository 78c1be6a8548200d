/*
 * Runs the screen that unbinds a bank card once the user enters an SMS code. The card and phone
 * numbers arrive as intent extras in initData, and the view model does the work: it shows the
 * masked phone, requests codes and sends the unbind request. Observers on the view model's
 * LiveData show toasts, toggle a loading dialog, start a 59-second countdown on the code button
 * after a code is sent, and post a refresh event after a successful unbind. Submit is enabled only
 * while the code field holds non-blank text.
 */
package com.jalriria.driver.business.mine.card.bank

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jalriria.components.dialog.BaseNiceDialog
import com.jalriria.components.dialog.NiceDialog
import com.jalriria.components.dialog.ViewConvertListener
import com.jalriria.components.dialog.ViewHolder
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding
import com.jalriria.driver.business.mine.card.bank.model.ViewModelBankCard
import com.jalriria.driver.databinding.ActivityBankCardUnbindBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class BankCardUnbindActivity : BaseActivity() {
    private val binding: ActivityBankCardUnbindBinding by lazy {
        ActivityBankCardUnbindBinding.inflate(layoutInflater)
    }

    /**
     * Binds the title bar views from the already inflated root instead of inflating a separate
     * layout, so those views must be present in the unbind layout.
     */
    private val titleBinding: BaseLayoutTitleBinding by lazy {
        BaseLayoutTitleBinding.bind(binding.root)
    }

    private val viewModel: ViewModelBankCard by viewModels()


    /**
     * Holds the running countdown so onDestroy can cancel it.
     */
    private var verifyCodeJob: Job? = null

    /**
     * These stay empty until initData reads the extras. getStringExtra can return null, so call
     * sites use orEmpty.
     */
    private var phoneNumber: String? = ""
    private var cardNumber: String? = ""


    override fun getRootView(): View {
        return binding.root
    }

    override fun initView() {
        changeStatusBarColor(this, R.color.white)

        titleBinding.tvTitle.text = "解绑银行卡"

        titleBinding.ivBack.setOnClickListener {
            finish()
        }

        // Rechecks the submit state on every edit of the code field.
        binding.etSmsCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                checkSubmitEnable()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.tvSmsCode.setOnClickListener {
            // If no phone extra was passed, the request goes out with an empty string.
            viewModel.getVerifyCode(phoneNumber.orEmpty())
        }

        binding.tvSmsCodeError.setOnClickListener {
            showSmsCodeError()
        }

    }

    override fun initData() {
        cardNumber = intent.getStringExtra("cardNumber")
        phoneNumber = intent.getStringExtra("phoneNumber")

        binding.tvPhoneSecurity.text = viewModel.getPhoneNumberSecurity(phoneNumber.orEmpty())

        binding.tvSubmit.setOnClickListener {
            unbindCard()
        }

    }

    override fun initObserve() {
        viewModel.tipMsg.observe(this) {
            Toaster.show(it)
        }

        viewModel.sendRequest.observe(this) {
            if (it) {
                showMyDialog()
            } else {
                dismissMyDialog()
            }
        }

        // With total 59, ticks show "59s" down to "0s" over about sixty seconds, with the button
        // disabled. The finish callback then restores the label and re-enables the button.
        viewModel.verifyCodeSuccess.observe(this) {
            verifyCodeJob = countDownCoroutines(
                59,
                onTick = { setTextViewStatus("${it}s", false) },
                onFinish = { setTextViewStatus("发送验证码", true) },
            )
        }

        // Only a true result is handled here. A false value shows nothing from this observer, and
        // the activity stays open in both cases.
        viewModel.bindOrUnbindCard.observe(this) {
            if (it) {
                Toaster.show("解绑成功")
                // Any screen listening on this key can reload its card list.
                LiveEventBus.get("bank_card_refresh", Boolean::class.java)
                    .post(true)
            }
        }
    }

    /**
     * Trimming keeps whitespace-only input such as "  " from enabling submit, so the button stays
     * disabled with the grey background.
     */
    private fun checkSubmitEnable() {
        val content = binding.etSmsCode.text.toString().trim()
        val enable = content.isNotEmpty()

        val drawableId = if (enable) R.drawable.shape_bg_487ffb_8dp else R.drawable.shape_bg_e0e0e0_8dp
        binding.tvSubmit.isEnabled = enable
        binding.tvSubmit.setBackgroundResource(drawableId)
    }


    /**
     * Cancels the countdown before the base class tears down, so no later tick reaches the views.
     */
    override fun onDestroy() {
        verifyCodeJob?.cancel()
        super.onDestroy()
    }

    private fun unbindCard() {
        val inputCode = binding.etSmsCode.text.toString().trim()
        viewModel.unbindCard(cardNumber.orEmpty(), phoneNumber.orEmpty(), inputCode)
    }


    /**
     * The first flowOn moves emission and the one-second delays to Dispatchers.Default. The second
     * flowOn runs onCompletion and onEach on the main thread, so the view callbacks are safe.
     * onCompletion also fires when the job is cancelled, not only after 0 is emitted.
     */
    private fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
        scope: CoroutineScope = lifecycleScope,
    ): Job {
        return flow {
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.Default)
            .onCompletion { onFinish() }
            .onEach { onTick(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(scope)
    }

    /**
     * Enabled shows the blue colour and disabled shows grey, so the button's look always matches
     * whether it can be tapped.
     */
    fun setTextViewStatus(contentStr: String, isEnable: Boolean) {
        binding.tvSmsCode.apply {
            text = contentStr
            this.isEnabled = isEnable
            val colorId = if (isEnable) R.color.color_487FFB else R.color.color_999999
            setTextColor(ContextCompat.getColor(this@BankCardUnbindActivity, colorId))
        }
    }

    /**
     * Shows an informational tip dialog whose only button dismisses it. Tapping outside the dialog
     * also closes it.
     */
    private fun showSmsCodeError() {
        NiceDialog.init()
            .setLayoutId(R.layout.dialog_sms_error_tip)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    holder.getView<View>(R.id.tv_sure)?.setOnClickListener {
                        dialog.dismiss()
                    }
                }
            })
            .setDimAmount(0.6f) //dialog周边灰色的深度 [0-1] 如果为1，则是全黑
            .setMargin(48) //dialog左右两边到屏幕边缘的距离（单位：dp）
            .setGravity(Gravity.CENTER) //dialog的显示在屏幕的位置，底部，中间，顶部
            .setOutCancel(true) //点击外部是否跳出dialog
            .setHeight(0) //dialog高度（单位：dp），0则是包局内容
            .show(supportFragmentManager)
    }

}
