/*
 * Binds a bank card to the current user. The screen shows a masked greeting name, keeps Next
 * disabled until the agreement checkbox is ticked, and checks the card number, bank type and phone
 * fields before calling ViewModelBankCard.saveCardInfo. The ViewModel reports back through
 * LiveData: tip messages become toasts, a boolean shows or hides the loading dialog, and a true
 * bind result posts a refresh event and closes the screen. The scan button starts OCR with request
 * code 111, and onActivityResult runs bank card recognition on the same saved file to fill the
 * card number.
 */
package com.jalriria.driver.mine.bills

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import com.baidu.ocr.sdk.model.BankCardResult
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jalriria.components.base.view.BaseActivity
import com.jalriria.components.ocr.ocrStart
import com.jalriria.components.ocr.RecognizeService
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.R
import com.jalriria.driver.databinding.ActivityBankCardEditBinding
import com.jalriria.driver.ext.setOnClickListener
import com.jalriria.driver.login.PrivacyActivity
import com.jalriria.driver.login.model.entity.User
import com.jalriria.driver.mine.model.ViewModelBankCard
import com.jalriria.driver.utils.FileUtil
import com.jalriria.driver.base.utils.KeyboardUtil

class BankCardEditActivity : BaseActivity() {
    private val viewModel by viewModels<ViewModelBankCard>()
    /**
     * Assigned in getRootView and read by initView, initData and every callback, so getRootView
     * must run before them or lateinit access throws.
     */
    private lateinit var binding: ActivityBankCardEditBinding

    override fun getRootView(): View {
        binding = ActivityBankCardEditBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        initUserNameStr()
    }

    override fun initObserve() {
        viewModel.getTipMsg().observe(this) {
            ToastUtils.show(it)
        }

        // True shows the loading dialog and false dismisses it, so each request should emit both
        // values in turn.
        viewModel.getRequestMSg().observe(this) {
            if (it) {
                showMyDialog()
            } else {
                dismissMyDialog()
            }
        }

        viewModel.getBindOrUnbindCardData().observe(this@BankCardEditActivity) {
            // Only a true result acts: it posts 1 under the key bank_card_refresh for any
            // subscriber and then finishes, while false leaves the form open.
            if (it) {
                LiveEventBus.get("bank_card_refresh", Int::class.java).post(1)
                finish()
            }
        }
    }

    override fun initView() {
        ImmersionBar.with(this) //初始化
            .statusBarColor(R.color.color_F5F5F5).init()
        binding.layoutTitle.titleView.setBackgroundColor(Color.parseColor("#f5f5f5"))
        binding.layoutTitle.tvTitleBar.text = "绑定银行卡"
        binding.layoutTitle.tvBackBar.setOnClickListener(View.OnClickListener {
            finish()
        })
        // 设置是否可点击
        binding.tvNext.isEnabled = false

        binding.tvNext.setOnClickListener {
            // 接口请求保存卡信息
            saveCardInfo()
        }

        // 扫描
        binding.ivBankCardScan.setOnClickListener {
            // onActivityResult computes this path again and recognition reads from it, and 111
            // must match the request code checked there.
            val outPath = FileUtil.getSaveFile(this).path
            ocrStart(this@BankCardEditActivity, outPath, "bankCard", 111)
        }

        // 拨打电话
        binding.tvCustomerService.setOnClickListener {
            // startActivity throws when no app handles ACTION_DIAL, and the catch turns that into
            // a toast instead of a crash.
            try {
                val intent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:0000-00000000")
                )
                startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.show("不支持拨打电话")
            }
        }

        binding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            // 设置背景色
            val backResId = if (isChecked) {
                R.drawable.login_shape_btn_enable_669ffd_4070ff
            } else {
                R.drawable.login_shape_btn_disable_e7e7e7
            }
            // The enabled state and the background are set together so the button always looks the
            // way it behaves.
            binding.tvNext.isEnabled = isChecked
            binding.tvNext.setBackgroundResource(backResId)
        }
        binding.tvUserPrivacy.setOnClickListener {
            jumpPrivacy("示例平台隐私政策", "https://docs.example/static/privacy.html")
        }
        binding.tvUserAgreement.setOnClickListener {
            jumpPrivacy(
                "示例平台用户协议",
                "https://docs.example/static/user-agreement.html"
            )
        }
    }

    /**
     * 隐藏用户真实姓名
     */
    private fun initUserNameStr() {
        // A null or empty name becomes "***", which contains "*" and is therefore shown without
        // further masking.
        val userNameStr = if (User.getName().isNullOrEmpty()) "***" else User.getName()
        userNameStr?.let {
            if (!it.contains("*") && it.length > 1) {
                // Every occurrence of the name minus its last character is replaced by one "*", so
                // "张三丰" becomes "*丰", while one-character names skip this branch and show
                // unchanged.
                val maskedName = it.replace(
                    it.substring(0, it.length - 1),
                    "*"
                )
                binding.tvName.text = "你好，$maskedName"
            } else {
                binding.tvName.text = "你好，$it"
            }
        }
    }

    private fun saveCardInfo() {
        // 银行卡号
        var bankCardNumber = binding.etCardNumber.text.toString().replace(" ", "")
        // The checks stop at the first empty field in the order card number, bank type, phone, so
        // only one toast shows per tap.
        if (bankCardNumber.isEmpty()) {
            ToastUtils.show("请扫描或输入银行卡号")
            return
        }

        // 银行卡类型
        val bankName = binding.etCardType.text.toString().trim()
        if (bankName.isEmpty()) {
            ToastUtils.show("请输入银行卡类型")
            return
        }

        // 手机号码
        val phoneNumber = binding.etPhoneNumber.text.toString().trim()
        if (phoneNumber.isEmpty()) {
            ToastUtils.show("请输入手机号")
            return
        }
        // 收起键盘
        KeyboardUtil.hideSoftInput(this, binding.etPhoneNumber)
        // 提交
        viewModel.saveCardInfo(bankCardNumber, bankName, phoneNumber)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled scans, other request codes and results without data are ignored.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK && data != null) {
            // 识别类型
            val contentType = data.getStringExtra("contentType")
            val outPath = FileUtil.getSaveFile(this@BankCardEditActivity).path
            // Any non-empty contentType starts recognition, because its value is never compared,
            // and a success overwrites whatever is in the card number field.
            if (!contentType.isNullOrEmpty()) {
                // 银行卡识别
                RecognizeService.recBankCard(
                    this@BankCardEditActivity,
                    outPath,
                    RecognizeService.ServiceListener { result: BankCardResult ->
                        // 识别成功回调
                        binding.etCardNumber.setText(result.bankCardNumber)
                    })
            }
        }
    }

    /**
     * 跳转到 隐私协议
     */
    private fun jumpPrivacy(title: String, url: String) {
        // The title and url go to PrivacyActivity as extras under the keys title and url.
        val intent = Intent(this, PrivacyActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        startActivity(intent)
    }
}
