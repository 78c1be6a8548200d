/*
 * Shows a wallet screen with a balance and a bank-card count, both fed by one ViewModelBankCard.
 * Every load goes through getAccountMoney. It runs with false on start, on pull-to-refresh and on
 * a sticky bank_card_refresh bus event, and with true when the balance is tapped. The observers
 * then redraw both text views and close the refresh spinner.
 */
package com.jalriria.driver.mine.bills

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jalriria.components.base.view.BaseActivity
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.R
import com.jalriria.driver.databinding.ActivityWalletBinding
import com.jalriria.driver.mine.model.ViewModelBankCard
import com.jalriria.lib.utils.sp2px

class WalletActivity : BaseActivity() {

    /**
     * Assigned only in getRootView; since it is lateinit, reading it before that call throws.
     */
    private lateinit var binding: ActivityWalletBinding
    private val viewModel: ViewModelBankCard by viewModels()

    override fun getRootView(): View {
        binding = ActivityWalletBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        viewModel.getAccountMoney(false)
    }

    override fun initObserve() {
        viewModel.tipMsg.observe(this) {
            ToastUtils.show(it)
        }
        viewModel.requestMSg.observe(this) {
            if (it) {
                showMyDialog()
            } else {
                dismissMyDialog()
            }
        }
        viewModel.accountInfoData.observe(this) {
            setMoneyCount(it.surplusPrice)
            setCardCount(it.cardSum)
        }
        // Only a true value ends the pull-to-refresh animation; false is ignored.
        viewModel.refreshFinish.observe(this) {
            if (it) {
                binding.refreshLayout.finishRefresh()
            }
        }
        // Being sticky, this also fires for a refresh posted before the screen existed; the Int
        // payload is unused.
        LiveEventBus.get("bank_card_refresh", Int::class.java).observeSticky(this) {
            viewModel.getAccountMoney(false)
        }
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.color_F5F5F5).init()
        binding.layoutTitle.titleView.setBackgroundColor(Color.parseColor("#f5f5f5"))
        binding.layoutTitle.tvTitleBar.text = "钱包"
        binding.layoutTitle.tvBackBar.setOnClickListener { finish() }

        binding.tvCash.setOnClickListener {
            ToastUtils.show("功能暂未开放，敬请期待")
        }
        binding.tvCard.setOnClickListener {
            startUri(this, "/bank_card", null, null)
        }
        binding.tvMoney.setOnClickListener {
            viewModel.getAccountMoney(true)
        }

        binding.refreshLayout.setEnableOverScrollDrag(true)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getAccountMoney(false)
        }
        // Placeholders until the first account data arrives; 0.00 prints as "¥ 0.0" through
        // Double's toString.
        setMoneyCount(0.00)
        setCardCount(0)
    }

    /**
     * The last character (the unit) is drawn at 13sp, e.g. count 5 gives "5 张" with the span on
     * index 2 to 3.
     */
    private fun setCardCount(count: Int) {
        val s = "$count 张"
        val ss: SpannableString = SpannableString(s)
        ss.setSpan(
            AbsoluteSizeSpan(13f.sp2px().toInt()),
            s.length - 1,
            s.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvCard.text = ss
    }

    /**
     * Only the leading currency sign, index 0 to 1, is enlarged to 21sp; the amount keeps the
     * view's own size.
     */
    private fun setMoneyCount(money: Double) {
        val s = "¥ $money"
        val ss: SpannableString = SpannableString(s)
        ss.setSpan(
            AbsoluteSizeSpan(21f.sp2px().toInt()),
            0,
            1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.tvMoney.text = ss
    }

}
