/*
 * Runs the app's splash screen, which fades in the root layout and then sends the user to login or
 * the main screen. Before the fade starts it reads the privacy-consent flag and the saved token
 * from DataStore. If consent is missing, the fade ends in a privacy dialog, and routing waits
 * until the user accepts it, which records consent through the view model. When a token exists,
 * the view model's SSO token call is made either as the fade starts or as the dialog opens. The
 * animation is created in initView and started in initData, so that order must hold.
 */
package com.jalriria.driver.login

import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.orhanobut.logger.Logger
import com.therouter.TheRouter
import com.jalriria.components.dialog.BaseNiceDialog
import com.jalriria.components.dialog.NiceDialog
import com.jalriria.components.dialog.ViewConvertListener
import com.jalriria.components.dialog.ViewHolder
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.databinding.ActivitySplashBinding
import com.jalriria.driver.login.model.ViewModelLogin
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * 开屏页
 */
class SplashActivity : BaseActivity() {
    private lateinit var binding: ActivitySplashBinding
    override fun getRootView(): View {
        binding = ActivitySplashBinding.inflate(layoutInflater)
        return binding.root
    }
    override fun initView() {
        initAnimation()
    }

    override fun initData() {
        // animation is lateinit and only assigned in initAnimation, so initView must already have
        // run or this throws UninitializedPropertyAccessException.
        binding.clLayout.startAnimation(animation)
    }

    override fun initObserve() {
    }

    private val viewModel: ViewModelLogin by viewModels()

    /**
     * 开屏渐显动画，结束后根据隐私协议状态跳转
     */
    private fun initAnimation() {
        // runBlocking holds the calling thread until DataStore emits its first value; a read error
        // is logged and replaced by empty preferences, so an unset or unreadable flag counts as
        // false.
        val isPrivacy = runBlocking {
            DataStoreProvider.instance.data.catch { exception ->
                Logger.d(exception.stackTraceToString())
                emit(emptyPreferences())
            }.map { preferences ->
                preferences[booleanPreferencesKey("AGREE-PRIVACY")] ?: false
            }.first()
        }
        // Read separately from the flag; a missing token becomes an empty string, which the rest
        // of this class treats as not logged in.
        val token: String = runBlocking {
            DataStoreProvider.instance.data.catch { exception ->
                Logger.d(exception.stackTraceToString())
                emit(emptyPreferences())
            }.map { preferences ->
                preferences[stringPreferencesKey("token")] ?: ""
            }.first()
        }
        // Fades from 30% to full opacity over 1000 ms, and the routing decision waits for the fade
        // to end.
        animation = AlphaAnimation(0.3f, 1.0f)
        animation.run {
            duration = 1000
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // With consent and a token, the SSO call starts together with the fade, so it
                    // can run while the splash is still showing.
                    if (isPrivacy && token.isNotEmpty()) {
                        viewModel.getSsoToken(0, token)
                    }
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.clLayout.clearAnimation()
                    this@SplashActivity.animation.cancel()
                    // Without consent nothing is routed here; the dialog's confirm button leads on
                    // to checkTokenAndJump, and the SSO call is still made if a token exists.
                    if (!isPrivacy) {
                        showIntimacyDialog()
                        if (token.isNotEmpty()) {
                            viewModel.getSsoToken(0, token)
                        }
                    } else {
                        checkTokenAndJump()
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }

    }

    lateinit var animation: AlphaAnimation
    /**
     * 判断是否去首页还是登录界面
     */
    private fun checkTokenAndJump() {
        // Reads the token again rather than using the one captured in initAnimation, so it gets
        // whatever the store holds when this is called, including after the dialog.
        val token: String = runBlocking {
            DataStoreProvider.instance.data.catch { exception ->
                Logger.d(exception.stackTraceToString())
                emit(emptyPreferences())
            }.map { preferences ->
                preferences[stringPreferencesKey("token")] ?: ""
            }.first()
        }
        if (token.isEmpty()) {
            TheRouter.build("/login").navigation()
        } else {
            TheRouter.build("/main").navigation()
        }
        // Finishing after navigation keeps the splash screen out of the back stack.
        finish()
    }

    /**
     * 弹出隐私协议
     *
     */
    private fun showIntimacyDialog() {
        val dialog =
            NiceDialog.init().setLayoutId(R.layout.dialog_privacy).setConvertListener(object :
                ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    val text = resources.getString(R.string.splash_dialog_privacy_content)
                    val spannableStringBuilder = SpannableStringBuilder()
                    spannableStringBuilder.append(text)
                    // The string resource holds two titles, each opened by 《; the first and last
                    // occurrences mark the policy link and the agreement link. Each span covers
                    // six characters from its bracket, so a bracket at index 10 makes indices 10
                    // to 15 clickable.
                    val indexPolicy = text.indexOf("《")
                    val indexAgreement = text.lastIndexOf("《")
                    spannableStringBuilder.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                val intent =
                                    Intent(this@SplashActivity, PrivacyActivity::class.java)
                                intent.putExtra("title", "示例平台隐私政策")
                                // PrivacyActivity receives a title plus type 1 here and type 2 for
                                // the agreement link.
                                intent.putExtra("type", 1)
                                startActivity(intent)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = Color.parseColor("#4070FF")
                            }
                        },
                        indexPolicy,
                        indexPolicy + 6,
                        0
                    )
                    spannableStringBuilder.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                val intent =
                                    Intent(this@SplashActivity, PrivacyActivity::class.java)
                                intent.putExtra("title", "示例平台用户协议")
                                intent.putExtra("type", 2)
                                startActivity(intent)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = Color.parseColor("#4070FF")
                            }
                        },
                        indexAgreement,
                        indexAgreement + 6,
                        0
                    )
                    val tvContent = holder.getView<TextView>(R.id.content)
                    // Without LinkMovementMethod the TextView would not send touches to the
                    // ClickableSpans.
                    tvContent?.movementMethod = LinkMovementMethod.getInstance()
                    tvContent?.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
                    val btnConfirm = holder.getView<Button>(R.id.confirm_button)
                    val cancel = holder.getView<TextView>(R.id.cancel_button)
                    // The dialog closes first, then consent is saved, then routing uses the
                    // current token.
                    btnConfirm?.setOnClickListener {
                        dialog.dismiss()
                        viewModel.setPrivacy()
                        checkTokenAndJump()
                    }
                    cancel?.setOnClickListener {
                        // Declining closes the splash screen without routing; setOutCancel(false)
                        // below keeps taps outside the dialog from dismissing it.
                        finish()
                    }
                }

            }).setDimAmount(0.6f)
                .setGravity(Gravity.CENTER)
                .setOutCancel(false)
        dialog.show(supportFragmentManager)

    }
}
