/*
 * Runs the login screen, which sends a phone number plus either a verification code or a password
 * to ViewModelLogin. Local listeners validate input first: the phone field is reformatted into
 * 3-4-4 groups separated by spaces, and every check strips those spaces and requires exactly 11
 * digits. The selected tab sets isVerifyMode, which decides whether the send-code button can be
 * used and is passed to phoneLogin. ViewModel LiveData drives the rest: a true sendVerifyCode
 * starts the 60 second countdown, tipMsg shows toasts, requestMsg shows or hides the loading
 * dialog, and jumpPage routes to /main and closes this screen.
 */
package com.jalriria.driver.login

import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.viewModels
import com.google.android.material.tabs.TabLayout
import com.hjq.toast.Toaster
import com.therouter.TheRouter
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.base.utils.KeyboardUtil
import com.jalriria.driver.databinding.ActivityLoginBinding
import com.jalriria.driver.ext.setOnClickListener
import com.jalriria.driver.login.model.ViewModelLogin
import com.jalriria.driver.widget.OnTextWatcher
import kotlinx.coroutines.launch

class LoginActivity : BaseActivity() {

    private val viewModel by viewModels<ViewModelLogin>()

    //是否是验证码模式
    private var isVerifyMode = true

    private lateinit var binding: ActivityLoginBinding

    override fun getRootView(): View {
        binding = ActivityLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        changeStatusBarColor(this, R.color.white)
        // The send-code view stays unclickable until the phone watcher sees at least 11
        // characters.
        binding.verifyCodeView.isClickable = false
        binding.phoneClearView.setOnClickListener {
            binding.etPhone.setText("")
        }
        //点击登录按钮
        binding.loginBtn.setOnClickListener {
            login()
        }
        // 点击发送验证码
        binding.verifyCodeView.setOnClickListener {
            getVerifyCode()
        }
        //隐私协议
        binding.tvPhoneProtocol.setOnClickListener {
            jumpPrivacy("示例物流隐私政策", 1)
        }
        //用户协议
        binding.tvPhonePrivacy.setOnClickListener {
            jumpPrivacy("示例物流用户协议", 2)
        }

        setClearShow(binding.etPhone, binding.phoneClearView)

        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab 0 is code login and any other tab is password login, so the same etCode
                // field holds either value and only its hint changes.
                isVerifyMode = tab.position == 0
                binding.verifyCodeView.visibility =
                    if (isVerifyMode) View.VISIBLE else View.GONE
                binding.verifyCodeView.isClickable = isVerifyMode
                binding.codeContainer.hint =
                    if (isVerifyMode) "请输入验证码" else "请输入密码"
                binding.etCode.hint =
                    if (isVerifyMode) "请输入验证码" else "请输入密码"
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
    }

    override fun initData() {
        DataStoreProvider.jobScope.launch {
        }

    }

    override fun initObserve() {
        viewModel.sendVerifyCode.observe(this) {
            // The timer is null after onDestroy, so a late emission cannot restart it on a
            // destroyed view.
            if (timer != null && it) {
                timer!!.start()
            }
        }
        viewModel.tipMsg.observe(this) {
            Toaster.show(it)
        }
        viewModel.requestMsg.observe(this) {
            if (it){
                showMyDialog()
            }else{
                dismissMyDialog()
            }
        }
        viewModel.jumpPage.observe(this) {
            TheRouter.build("/main").navigation()
            finish()
        }

        //监听电话号码
        binding.etPhone.addTextChangedListener(object : OnTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Spaces are stripped, so "138 1234 5678" counts as 11 characters here.
                val result = s.toString().trim().replace(" ", "")
                if (result.length >= 11) {
                    binding.verifyCodeView.isClickable = true
                    //自动定焦在验证码位置
                    binding.etCode.requestFocus()

                    val codeResult = binding.etCode.text.toString().trim()
                    if (!TextUtils.isEmpty(codeResult)) {
                        binding.etCode.setSelection(codeResult.length)
                    }
                    // This enabled state is immediately recomputed by setBtnEnable below, which
                    // also checks that the phone has exactly 11 digits.
                    if (!TextUtils.isEmpty(codeResult)) {
                        binding.loginBtn.isEnabled = true
                        binding.loginBtn.isSelected = true
                    }else{
                        binding.loginBtn.isEnabled = false
                        binding.loginBtn.isSelected = false
                    }
                } else {
                    binding.verifyCodeView.isClickable = false
                }
                setBtnEnable()
            }

            //添加空格
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Calling setText below re-enters this watcher, and the second pass finds nothing
                // to change, so it does not loop.
                if (s.isEmpty()) return
                val sb = StringBuilder(s.toString())
                // Only on insertion is a space appended after the 3rd and 8th digits. For example,
                // typing "8" onto "13" gives "138", which becomes "138 ". During deletion, before
                // is nonzero, so no space is added back.
                if (before == 0) {
                    if (sb.length == 3 || sb.length == 8) {
                        sb.append(' ')
                    }
                }
                // This covers text that reaches length 4 or 9 with a digit in the separator slot.
                // For example, "1381" becomes "138 1" by inserting the space before the last
                // character.
                if (sb.length == 4 || sb.length == 9) {
                    if (sb[sb.length - 1] != ' ')
                        sb.insert(sb.length - 1, ' ')
                }
                if (sb.toString() != s.toString()) {
                    binding.etPhone.setText(sb.toString())
                    //将光标移动到最后
                    binding.etPhone.setSelection(sb.toString().length)
                }
            }
        })
        //监听电话号码 是否获取焦点
        binding.etPhone.setOnFocusChangeListener { _, hasFocus ->
            val phoneResult = binding.etPhone.text.toString().trim()
            if (hasFocus) {
                if (phoneResult.isNotEmpty()) {
                    binding.phoneClearView.visibility = View.VISIBLE
                }
            } else {
                binding.phoneClearView.visibility = View.INVISIBLE
                getPhoneNumberAfterVerify()
            }
        }
        //监听验证码
        binding.etCode.addTextChangedListener(object : OnTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                setBtnEnable()
            }
        })
    }

    //是否可以登录
    private fun setBtnEnable() {
        val codeResult = binding.etCode.text.toString().trim().replace(" ", "")
        val phoneResult = binding.etPhone.text.toString().trim().replace(" ", "")
        // Both fields are compared without spaces. The button is enabled only when the code is
        // non-empty and the phone has exactly 11 digits.
        if (TextUtils.isEmpty(codeResult) || TextUtils.isEmpty(phoneResult) || phoneResult.length != 11) {
            binding.loginBtn.isEnabled = false
            binding.loginBtn.isSelected = false
        } else {
            binding.loginBtn.isEnabled = true
            binding.loginBtn.isSelected = true
        }
    }

    // 有输入内容时显示清除按钮
    private fun setClearShow(et: EditText?, ivClear: ImageView?) {
        // The !! makes a null field throw, while a null icon is simply not updated.
        et!!.addTextChangedListener(object : OnTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                ivClear?.visibility = if (s.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }
        })
    }

    /**
     * Returns the phone number without spaces, or null after showing a prompt when it is empty or
     * not 11 digits. The focus listener calls it only for those prompts.
     */
    private fun getPhoneNumberAfterVerify(): String? {
        val phoneResult = binding.etPhone.text.toString().trim().replace(" ", "")
        return if (TextUtils.isEmpty(phoneResult)) {
            Toaster.show("请输入手机号")
            null
        } else if (phoneResult.length != 11) {
            Toaster.show("请输入正确的手机号")
            null
        } else {
            phoneResult
        }
    }

    //登录
    private fun login() {
        KeyboardUtil.hideSoftInput(this, binding.etPhone)
        // Login stops here unless the privacy checkbox is ticked, and the keyboard has already
        // been hidden.
        if (!binding.cbPrivacy.isChecked) {
            Toaster.show("请确认是否勾选同意隐私协议")
            return
        }
        val phoneNumber: String = binding.etPhone.text.toString().trim().replace(" ", "")
        val verifyCode: String = binding.etCode.text.toString().trim().replace(" ", "")
        // The login request runs inside the callback passed to setPrivacy. isVerifyMode tells
        // phoneLogin whether verifyCode holds a code or a password.
        viewModel.setPrivacy {
            viewModel.phoneLogin(phoneNumber, verifyCode, isVerifyMode)
        }
    }

    //验证码 对象
    private var timer: CountDownTimer? = object : CountDownTimer(60 * 1000L, 1000L) {
        // The timer counts down 60 s in 1 s ticks. Each tick shows the whole seconds left, such as
        // 59000 ms giving "已发送59s", and keeps the button unclickable so a second code cannot be
        // requested mid-countdown.
        override fun onTick(millisUntilFinished: Long) {
            binding.verifyCodeView.text =
                "已发送" + millisUntilFinished / 1000 + "s"
            binding.verifyCodeView.isClickable = false
        }

        // When the countdown ends, the label is restored and the button becomes clickable again.
        override fun onFinish() {
            this.cancel()
            binding.verifyCodeView.text = "获取验证码"
            binding.verifyCodeView.isClickable = true
        }
    }

    private fun getVerifyCode() {
        val content = binding.etPhone.text.toString().trim().replace(" ", "")
        // The length check alone already implies the field is non-empty. Invalid numbers never
        // reach the ViewModel.
        if (content.isNotEmpty() && content.length == 11) {
            viewModel.getVerifyCode(content)
        } else {
            Toaster.show("请输入正确的手机号")
        }
    }

    /**
     * The type extra lets PrivacyActivity tell the privacy policy (1) apart from the user
     * agreement (2).
     */
    private fun jumpPrivacy(title: String, type: Int) {
        val intent = Intent(this, PrivacyActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("type", type)
        startActivity(intent)
    }


    override fun onDestroy() {
        // The timer is cancelled and cleared so no further ticks touch the binding after
        // destruction.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }
}
