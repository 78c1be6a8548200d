/*
 * Collects the details for binding a bank card: card number, card type, phone number, and a
 * checkbox accepting the terms. Each field change and each checkbox toggle recomputes whether the
 * next button is enabled. The card number can also be filled by an OCR scan, which goes out with
 * request code 111 and comes back through onActivityResult. The next button routes the three
 * trimmed values to /bank_card_bind, and the screen finishes when anything is posted on the
 * bank_card_refresh event.
 */
package com.jalriria.driver.business.mine.card.bank

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.jalriria.components.ocr.RecognizeService
import com.jalriria.components.ocr.ocrStart
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding
import com.jalriria.driver.business.mine.card.bank.model.ViewModelBankCard
import com.jalriria.driver.databinding.ActivityBankCardEditBinding
import com.jalriria.driver.ext.setOnClickListener
import com.jalriria.driver.login.PrivacyActivity
import com.jalriria.driver.utils.FileUtil

/**
 *
 * @Description 填写银行卡
 *
 */
class BankCardEditActivity: BaseActivity() {

    private val binding by lazy { ActivityBankCardEditBinding.inflate(layoutInflater) }
    private val titleBinding by lazy { BaseLayoutTitleBinding.bind(binding.root) }
    /**
     * Used here only to supply the name shown in the read-only tvName field.
     */
    private val viewModel by viewModels<ViewModelBankCard>()

    override fun getRootView(): View {
        return binding.root
    }

    override fun initView() {
        changeStatusBarColor(this, R.color.white)

        titleBinding.tvTitle.text = "绑定银行卡"
        titleBinding.ivBack.setOnClickListener {
            finish()
        }

        // 111 is the request code for the bank card OCR result
        binding.ivBankCardScan.setOnClickListener {
            // onActivityResult reads the image back from FileUtil.getSaveFile, so the scan and the
            // recognition must use the same path.
            ocrStart(this, FileUtil.getSaveFile(this).path, "bankCard", 111)
        }
        // The checkbox is one of the four enable conditions, so toggling it re-runs the check.
        binding.cbCheck.setOnCheckedChangeListener { _: CompoundButton, _: Boolean ->
            checkNextEnable()
        }
        binding.tvUserPrivacy.setOnClickListener {
            // Both policy links open the same activity and differ only in their title and type
            // extras.
            val intent = Intent(this, PrivacyActivity::class.java)
            intent.putExtra("title", "示例平台隐私政策")
            intent.putExtra("type", 1)
            startActivity(intent)
        }
        binding.tvUserAgreement.setOnClickListener {
            val intent = Intent(this, PrivacyActivity::class.java)
            intent.putExtra("title", "示例平台用户协议")
            intent.putExtra("type", 2)
            startActivity(intent)
        }
        // The three watchers are identical. Because setText from the OCR callback also fires this
        // watcher, a scanned number updates the button state as well.
        binding.etCardNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkNextEnable()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.etCardType.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkNextEnable()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkNextEnable()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.tvNext.setOnClickListener {
            saveNext()
        }

    }

    override fun initData() {
        binding.tvName.text = viewModel.getUserNameSecurity()

    }

    override fun initObserve() {
        // Any posted value closes the form, whether it is true or false.
        LiveEventBus.get("bank_card_refresh", Boolean::class.java).observe(this) {
            finish()
        }
    }

    private fun cardNumberStr(): String {
        // Trimming means a field holding only spaces counts as empty. The same trimmed value is
        // what gets passed on to the router.
        return binding.etCardNumber.text.toString().trim()
    }

    private fun cardTypeStr(): String {
        return binding.etCardType.text.toString().trim()
    }

    private fun phoneNumberStr(): String {
        return binding.etPhoneNumber.text.toString().trim()
    }

    private fun checkNextEnable() {
        // For example, if all three fields are filled but the box is unticked, enable is false and
        // the button shows the gray e0e0e0 background. Only emptiness is checked here, not the
        // format of any field.
        val enable = cardNumberStr().isNotEmpty()
                && cardTypeStr().isNotEmpty()
                && phoneNumberStr().isNotEmpty()
                && binding.cbCheck.isChecked
        binding.tvNext.isEnabled = enable
        binding.tvNext.setBackgroundResource(if (enable) R.drawable.shape_bg_487ffb_8dp else R.drawable.shape_bg_e0e0e0_8dp)
    }

    private fun saveNext() {
        // This activity stays open after navigating and only closes on the bank_card_refresh
        // event.
        TheRouter.build("/bank_card_bind")
            .withString("cardNumber", cardNumberStr())
            .withString("cardType", cardTypeStr())
            .withString("phoneNumber", phoneNumberStr())
            .navigation()
    }

    @SuppressLint("SetTextI18n")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with another request code, a non-OK result or null data are ignored. A non-empty
        // contentType is also required before recognition runs.
        if (requestCode == 111 && resultCode == RESULT_OK && data != null) {
            val str = data.getStringExtra("contentType")
            val filePath = FileUtil.getSaveFile(this).path
            if(!str.isNullOrEmpty()) {
                // Recognition reads the image saved at filePath. If no number is recognised, the
                // field is set to an empty string, which clears anything the user had typed.
                RecognizeService.recBankCard(this, filePath) { result ->
                    binding.etCardNumber.setText(result.bankCardNumber ?: "")
                }
            }
        }
    }

}
