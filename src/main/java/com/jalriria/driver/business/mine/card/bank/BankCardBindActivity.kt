/*
 * Binds a bank card using the card number, card type and phone number passed in as intent extras,
 * plus an SMS code the user requests and then types. The view model reports back through LiveData:
 * toast messages, a loading dialog, a successful code request that starts a per-second countdown
 * on the send button, and a bind result that broadcasts a refresh event. The submit button is
 * enabled only while the trimmed code field is non-empty. The countdown job is kept so onDestroy
 * can cancel it.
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
import com.jalriria.driver.databinding.ActivityBankCardBindBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

// 绑定银行卡
class BankCardBindActivity : BaseActivity() {
    private val binding: ActivityBankCardBindBinding by lazy {
        ActivityBankCardBindBinding.inflate(layoutInflater)
    }
    /**
     * Bound to the same inflated root as binding, so the title views must be part of the activity
     * layout.
     */
    private val titleBinding: BaseLayoutTitleBinding by lazy {
        BaseLayoutTitleBinding.bind(
            binding.root
        )
    }
    /**
     * Holds the latest countdown job, which is reassigned on each successful code request.
     */
    private var verifyCodeJob: Job? = null
    private val viewModel: ViewModelBankCard by viewModels()

    /**
     * Filled from intent extras in initData. getStringExtra gives null when an extra is missing,
     * and bindCard rejects null or empty values.
     */
    private var cardNumber: String? = ""
    private var cardType: String? = ""

    private var phoneNumber: String? = ""
    override fun getRootView(): View = binding.root

    override fun initView() {
        changeStatusBarColor(this, R.color.white)

        titleBinding.tvTitle.text = "绑定银行卡"
        titleBinding.ivBack.setOnClickListener {
            finish()
        }

        // 监听验证码输入框
        binding.etSmsCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit, so the submit button's state follows the field as the user
                // types.
                checkSubmitEnable()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.tvSmsCode.setOnClickListener {
            // phoneNumber is read when the button is clicked, after initData has set it. An empty
            // string is sent if the extra was missing.
            viewModel.getVerifyCode(phoneNumber ?: "")
        }
        binding.tvSmsCodeError.setOnClickListener {
            showSmsCodeError()
        }
    }

    override fun initData() {
        binding.tvName.text = viewModel.getUserNameSecurity()
        cardNumber = intent.getStringExtra("cardNumber")
        cardType = intent.getStringExtra("cardType")
        phoneNumber = intent.getStringExtra("phoneNumber")
        binding.tvPhoneSecurity.text = viewModel.getPhoneNumberSecurity(phoneNumber ?: "")
        binding.tvSubmit.setOnClickListener {
            bindCard()
        }
    }

    override fun initObserve() {
        viewModel.run {
            tipMsg.observe(this@BankCardBindActivity) {
                Toaster.show(it)
            }
            sendRequest.observe(this@BankCardBindActivity) {
                // True shows the loading dialog and false dismisses it.
                if (it) {
                    showMyDialog()
                } else {
                    dismissMyDialog()
                }
            }
            verifyCodeSuccess.observe(this@BankCardBindActivity) {
                // Example: total 59 emits 59, 58 … 0 one second apart, so the button shows "59s"
                // down to "0s" while disabled. onCompletion then restores the send label and
                // re-enables the button, about 60 seconds later.
                verifyCodeJob = countDownCoroutines(
                    59,
                    {
                        setTextViewStatus("${it}s", false)
                    },
                    {
                        setTextViewStatus("发送验证码", true)
                    }
                )
            }
            bindOrUnbindCard.observe(this@BankCardBindActivity) {
                if (it) {
                    Toaster.show("绑定成功")
                    // Posts on the "bank_card_refresh" key so other observers of that key can
                    // reload. This screen stays open.
                    LiveEventBus.get("bank_card_refresh", Boolean::class.java).post(true)
                }
            }
        }
    }

    // 判断提交按钮是否可用
    private fun checkSubmitEnable() {
        // 把空格去掉
        val contentStr = binding.etSmsCode.text.toString().trim()
        val resString = if (contentStr.isNotEmpty()) {
            R.drawable.shape_bg_487ffb_8dp
        } else {
            R.drawable.shape_bg_e0e0e0_8dp
        }
        // The enabled state and the background both come from the same emptiness check, so they
        // always agree.
        binding.tvSubmit.isEnabled = contentStr.isNotEmpty()
        binding.tvSubmit.setBackgroundResource(resString)
    }

    // 绑定银行卡
    private fun bindCard() {
        if (cardNumber.isNullOrEmpty() || cardType.isNullOrEmpty() || phoneNumber.isNullOrEmpty()) {
            Toaster.show("信息填写有误,请仔细核对")
        } else {
            // The non-null assertions hold because the branch above excludes null and empty
            // values.
            viewModel.bindCard(cardNumber!!, cardType!!, phoneNumber!!, binding.etSmsCode.text.toString().trim())
        }
    }

    /**
     * 使用协程的方式实现倒计时功能
     *
     * @param total 需要倒计时的总秒数
     * @param onTick 每次倒计时都会被called
     * @param onFinish 倒计时结束的时候被called
     * @param scope 使用的CoroutineScope
     */
    private fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
        scope: CoroutineScope = lifecycleScope
    ): Job {
        // The first flowOn runs the emitting loop on Default. The second flowOn moves onCompletion
        // and onEach to Main, so the callbacks can touch views. launchIn collects in
        // lifecycleScope by default, which ties the countdown to the activity's lifecycle.
        return flow {
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }   //flow{...}构建块中的代码运行在协程上，流是冷的，流的收集是可取消的：当流在可挂起的执行中被收集时取消协程。
            .flowOn(Dispatchers.Default)    //改变流发射的上下文
            .onCompletion { onFinish.invoke() } //运行给定的 action 在流完成时（包括取消）
            .onEach { onTick.invoke(it) }   //当流发射元素时，在流周围为每个元素添加附加效果。
            .flowOn(Dispatchers.Main)
            .launchIn(scope)
    }

    /**
     * Blue text marks the button as clickable, and grey marks it as counting down.
     */
    private fun setTextViewStatus(contentStr: String, isEnable: Boolean) {
        binding.tvSmsCode.run {
            text = contentStr
            this.isEnabled = isEnable
            setTextColor(
                ContextCompat.getColor(
                    this@BankCardBindActivity,
                    if (isEnable) R.color.color_487FFB else R.color.color_999999
                )
            )
        }
    }

    // 接收不到验证码
    private fun showSmsCodeError() {
        // A centred dialog with 0.6 dim that closes on an outside tap or when tv_sure is clicked.
        val niceDialog = NiceDialog.init().setLayoutId(R.layout.dialog_sms_error_tip)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    holder.getView<View>(R.id.tv_sure)?.let {
                        it.setOnClickListener {
                            dialog.dismiss()
                        }
                    }
                }

            }).setDimAmount(0.6f).setMargin(48).setGravity(Gravity.CENTER).setOutCancel(true)
            .setHeight(0)
        niceDialog.show(supportFragmentManager)
    }


    override fun onDestroy() {
        // Cancels the countdown before the base class tears down the activity.
        verifyCodeJob?.cancel()
        super.onDestroy()
    }
}
