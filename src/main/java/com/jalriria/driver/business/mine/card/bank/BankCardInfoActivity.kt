/*
 * Shows one bank card passed in the intent as a serializable "card" extra, masking the card number
 * down to its last four digits and the phone number through ViewModelBankCard. The unbind button
 * forwards the raw card and phone numbers to the /bank_card_unbind route, and the page closes
 * itself when a bank_card_refresh event arrives.
 */
package com.jalriria.driver.business.mine.card.bank

import android.view.View
import androidx.activity.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding
import com.jalriria.driver.business.mine.card.bank.model.BankCardInfoBean
import com.jalriria.driver.business.mine.card.bank.model.ViewModelBankCard
import com.jalriria.driver.databinding.ActivityBankCardInfoBinding
import com.jalriria.driver.databinding.ItemBankCardBinding

class BankCardInfoActivity: BaseActivity() {

    private val binding: ActivityBankCardInfoBinding by lazy {
        ActivityBankCardInfoBinding.inflate(layoutInflater)
    }

    /**
     * Binds to the same root as the page binding, so its views must sit inside that layout.
     */
    private val titleBinding by lazy {
        BaseLayoutTitleBinding.bind(binding.root)
    }

    private val itemBinding by lazy {
        ItemBankCardBinding.bind(binding.root)
    }

    private val viewModel by viewModels<ViewModelBankCard>()
    /**
     * Both are filled in initData and read by the unbind click listener.
     */
    private var cardNumber = ""
    private var phoneNumber = ""


    override fun getRootView(): View = binding.root

    override fun initView() {
        titleBinding.run {
            tvTitle.text = "银行卡"
            ivBack.setOnClickListener { finish() }
        }
        binding.tvCardUnbind.setOnClickListener {
            // Sends the full, unmasked card and phone numbers.
            TheRouter.build("/bank_card_unbind")
                .withString("cardNumber", cardNumber)
                .withString("phoneNumber", phoneNumber)
                .navigation()
        }
    }

    override fun initData() {
        // The cast throws if the extra is missing, since the target type is non-null.
        val card = intent.getSerializableExtra("card") as BankCardInfoBean

        itemBinding.tvCardTypeName.text = card.bankName
        itemBinding.tvCardType.text = card.bankCardType

        cardNumber = card.card ?: ""
        phoneNumber = card.phone ?: ""

        // Example: "6222021234567890" shows as "****   ****   ****   7890"; "123" shows as is; an
        // empty number shows "****".
        if (cardNumber.isEmpty()) {
            itemBinding.tvCardNumberLast.text = "****"
        } else if (cardNumber.length <=  4) {
            itemBinding.tvCardNumberLast.text = cardNumber
        } else {
            val last =
                cardNumber.substring(cardNumber.length - 4, cardNumber.length)
            itemBinding.tvCardNumberLast.text = "****   ****   ****   $last"
        }

        binding.tvCardPhoneNumber.text = viewModel.getPhoneNumberSecurity(card.phone ?: "")

    }

    override fun initObserve() {
        LiveEventBus.get("bank_card_refresh", Boolean::class.java).observe(this) {
            // 收到银行卡刷新事件时关闭当前页面
            finish()
        }
    }

}
