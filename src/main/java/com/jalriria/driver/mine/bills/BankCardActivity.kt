/*
 * Lists the driver's bound bank cards in a pull-to-refresh list and runs the SMS-verified
 * unbinding flow. The list is made of three item types: a header showing the total, the card rows
 * and an add entry. The view model's card data replaces all three whenever it arrives. Tapping
 * unbind on a card stores its phone and opens a code dialog. Requesting a code starts a countdown,
 * and submitting calls unbindCard. A successful result reloads the cards and posts
 * "bank_card_refresh", which this screen also listens for.
 */
package com.jalriria.driver.mine.bills

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jalriria.components.adapter.BaseAdapter
import com.jalriria.components.adapter.ItemViewType
import com.jalriria.components.base.view.BaseActivity
import com.jalriria.components.dialog.BaseNiceDialog
import com.jalriria.components.dialog.NiceDialog
import com.jalriria.components.dialog.ViewConvertListener
import com.jalriria.components.dialog.ViewHolder
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.R
import com.jalriria.driver.databinding.ActivityBankCardBinding
import com.jalriria.driver.mine.adapter.ViewTypeBankCard
import com.jalriria.driver.mine.adapter.ViewTypeBankCardAdd
import com.jalriria.driver.mine.adapter.ViewTypeBankCardHeader
import com.jalriria.driver.mine.model.ViewModelBankCard
import com.jalriria.driver.mine.model.entity.BankCardInfoBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class BankCardActivity : BaseActivity(), ViewTypeBankCard.BankCardUnbindListener,
    ViewTypeBankCardAdd.BankCardAddListener {

    private lateinit var binding: ActivityBankCardBinding
    private val viewModel: ViewModelBankCard by viewModels()
    /**
     * Countdown of the open code dialog. It is cancelled on cancel, on submit and in onDestroy.
     */
    private var verificationCodeJob: Job? = null
    /**
     * Phone label of the open code dialog. It is nulled when the dialog closes, so the
     * verificationCodeSuccess observer only writes to it while the dialog is showing.
     */
    private var tvPhoneNumber: TextView? = null

    private var viewTypeList: MutableList<ItemViewType> = arrayListOf()
    private lateinit var adapter: BaseAdapter
    private var cardList: List<BankCardInfoBean> = arrayListOf()
    /**
     * Phone of the card being unbound, saved in unbindListener before the dialog opens so the
     * masked number can be shown once a code is sent.
     */
    private var cardBindPhone = ""


    override fun getRootView(): View {
        binding = ActivityBankCardBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        viewModel.getBankCardInfo(false)
    }

    override fun initObserve() {
        viewModel.tipMsg.observe(this, { tip -> ToastUtils.show(tip) })
        viewModel.requestMSg.observe(this, { show ->
            if (show) {
                this@BankCardActivity.showMyDialog()
            } else {
                this@BankCardActivity.dismissMyDialog()
            }
        })

        // Uses adapter, which is only created in initView, so card data must not arrive before
        // initView has run.
        viewModel.bankCardData.observe(this, { item ->
            this.cardList = item.rows
            // isNullOrEmpty covers rows arriving as null, so ViewTypeBankCard never gets a null
            // list.
            if(cardList.isNullOrEmpty()) {
                cardList = arrayListOf()
            }
            viewTypeList.clear()
            viewTypeList.add(ViewTypeBankCardHeader(item.total))
            viewTypeList.add(ViewTypeBankCard(cardList, this))
            viewTypeList.add(ViewTypeBankCardAdd(this))
            adapter.setForceRefreshData(viewTypeList)


        })

        viewModel.verificationCodeSuccess.observe(this, {
            if (it) {
                tvPhoneNumber?.text = getSecretPhoneStr(cardBindPhone)
            }
        })
        viewModel.bindOrUnbindCardData.observe(this, {
            if (it) {
                // Posting the event also reaches this screen's own sticky observer, so a second
                // load with false follows this one.
                viewModel.getBankCardInfo(true)
                LiveEventBus.get(
                    "bank_card_refresh",
                    Int::class.java
                ).post(1)
            }
        })
        viewModel.refreshFinish.observe(this, {
            if (it) {
                binding.refreshLayout.finishRefresh()
            }
        })
        // Sticky, so a value posted before this screen subscribed, for example by the card edit
        // screen, is delivered at once and triggers another load.
        LiveEventBus
            .get("bank_card_refresh", Int::class.java)
            .observeSticky(this) {
                viewModel.getBankCardInfo(false)
            }
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.color_F5F5F5).init()

        binding.layoutTitle.apply {
            titleView.setBackgroundColor(Color.parseColor("#f5f5f5"))
            tvTitleBar.text = "银行卡"
            tvBackBar.setOnClickListener { finish() }
        }

        binding.refreshLayout.apply {
            setEnableOverScrollDrag(true)
            setEnableLoadMore(false)
            setOnRefreshListener {
                viewModel.getBankCardInfo(false)
            }
        }
        // Placeholder items with a total of 0 and an empty list, so the adapter has content before
        // the first response.
        viewTypeList.add(ViewTypeBankCardHeader(0))
        viewTypeList.add(ViewTypeBankCard(cardList, this))
        viewTypeList.add(ViewTypeBankCardAdd(this))
        binding.rvLayout.layoutManager = LinearLayoutManager(this)
        adapter = BaseAdapter(this, viewTypeList)
        binding.rvLayout.adapter = adapter

    }


    /**
     * Emits total down to 0 one second apart, so 59 gives 60 ticks from 59 to 0. onFinish runs
     * through onCompletion, which also fires when the job is cancelled. onTick and onFinish run on
     * the main dispatcher, so they can touch views.
     */
    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
        scope: CoroutineScope = lifecycleScope
    ): Job {
        return flow {
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.Default)
            .onCompletion { onFinish.invoke() }
            .onEach { onTick.invoke(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(scope)
    }

    //解绑验证码弹窗
    private fun showVerificationCode(card: String, phone: String) {
        val niceDialog = NiceDialog.init().apply {
            setLayoutId(R.layout.dialog_verification_code)
            setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {

                    // Views are fetched with as?, so a missing view is skipped, except etCode,
                    // which the submit handler uses with !!.
                    val etCode = holder.getView(R.id.et_code) as? EditText
                    val tvCode = holder.getView(R.id.tv_code) as? TextView
                    tvPhoneNumber = holder.getView(R.id.tv_phone_number) as? TextView
                    val tvSmsError = holder.getView(R.id.tv_verification_code_error) as? TextView

                    holder.getView<View>(R.id.tv_cancel)?.setOnClickListener {
                        verificationCodeJob?.cancel()
                        dialog.dismiss()
                        // Dropping the label keeps a late verificationCodeSuccess from writing
                        // into a dismissed dialog.
                        if (tvPhoneNumber != null) {
                            tvPhoneNumber = null
                        }

                    }

                    holder.getView<View>(R.id.tv_sure)?.setOnClickListener {
                        val code = etCode!!.text.toString().trim()
                        if (code.isEmpty()) {
                            ToastUtils.show("请输入验证码")
                            return@setOnClickListener
                        }
                        verificationCodeJob?.cancel()
                        dialog.dismiss()
                        if (tvPhoneNumber != null) {
                            tvPhoneNumber = null
                        }
                        // The result comes back through bindOrUnbindCardData, which reloads the
                        // list on success.
                        viewModel.unbindCard(card, phone, code)
                    }

                    tvCode?.setOnClickListener {
                        // Stays disabled until the countdown's onFinish re-enables it, which
                        // blocks repeated code requests.
                        it.isEnabled = false
                        viewModel.getVerifyCode(phone)
                        tvCode.setTextColor(Color.parseColor("#9A9DA3"))
                        tvCode.setBackgroundResource(R.drawable.shape_bg_verification_code_e1e0e0)

                        // Replaces the job reference, so cancel, submit and onDestroy stop the
                        // latest countdown.
                        verificationCodeJob = countDownCoroutines(59, {
                            tvCode.text = "${it}秒后重发"
                        }, {
                            tvCode.text = "发送验证码"
                            tvCode.isEnabled = true
                            tvCode.setTextColor(Color.parseColor("#ffffff"))
                            tvCode.setBackgroundResource(R.drawable.shape_bg_verification_code_4070ff)
                        })

                    }

                    tvSmsError?.setOnClickListener {
                        showSmsError()
                    }
                }

            })
            setDimAmount(0.6f)
            setMargin(48)
            setGravity(Gravity.CENTER)
            setOutCancel(true)
        }
        niceDialog.show(supportFragmentManager)
    }

    //验证码错误弹窗
    private fun showSmsError() {
        val niceDialog = NiceDialog.init().apply {
            setLayoutId(R.layout.dialog_sms_error_tip)
            setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    holder.getView<View>(R.id.tv_sure)?.setOnClickListener {
                        dialog.dismiss()
                    }
                }

            })
            setDimAmount(0.6f)
            setMargin(48)
            setGravity(Gravity.CENTER)
            setOutCancel(true)
        }
        niceDialog.show(supportFragmentManager)
    }

    /**
     * Masks the phone for the sent-code message. 13812345678 has 11 characters, so replaceRange(3,
     * 7) gives 138****5678. An 8-character number such as 12345678 keeps its last four, giving
     * ****5678. Five characters or fewer are shown whole after ****.
     */
    private fun getSecretPhoneStr(phoneStr: String): String {
        return if (phoneStr.length == 11) {
            "验证码已发送至 " + phoneStr.replaceRange(3, phoneStr.length - 4, "****")
        } else if (phoneStr.length > 5) {
            "验证码已发送至 ****" + phoneStr.substring(phoneStr.length - 4, phoneStr.length)
        } else {
            "验证码已发送至 ****" + phoneStr
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a countdown that is still running, so its callbacks do not touch dialog views
        // after the screen is gone.
        verificationCodeJob?.cancel()
    }

    /**
     * Only the phone is kept here; card and phone go on to the dialog for the unbind request.
     */
    override fun unbindListener(id: String, card: String, phone: String) {
        cardBindPhone = phone
        showVerificationCode(card, phone)
    }

    override fun addCardListener() {
        // Opens the card edit route; that screen's bank_card_refresh post reaches the sticky
        // observer above.
        startUri(this, "/bank_card_edit", null, null)
    }

}
