/*
 * Shows the driver's account-and-security screen: the identity-verification status label and an
 * account deletion flow. initData reads two stored verification codes from DataStore off the main
 * thread and hands them to setIdentifyStatus, which asks MineViewModel for the label text and
 * colour. Tapping the label picks a route by matching that displayed text. Deletion goes from
 * showLogoff's bottom dialog to viewModel.logoff(), and the observer set in initObserve reacts to
 * the result.
 */
package com.jalriria.driver.business.mine.tools.setting

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey

import com.hjq.toast.Toaster
import com.orhanobut.logger.Logger
import com.therouter.TheRouter
import com.jalriria.components.dialog.BaseNiceDialog
import com.jalriria.components.dialog.NiceDialog
import com.jalriria.components.dialog.ViewConvertListener
import com.jalriria.components.dialog.ViewHolder
import com.jalriria.driver.R
import com.jalriria.driver.base.ActivityStack
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.business.mine.card.identify.view.OcrProvider
import com.jalriria.driver.business.mine.primary.model.MineViewModel
import com.jalriria.driver.databinding.ActivityAccountSecureBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class AccountSecureActivity : BaseActivity() {
    private val binding by lazy { ActivityAccountSecureBinding.inflate(layoutInflater) }
    /**
     * Binds the title views from the same root that binding inflated, so both bindings share one
     * view tree.
     */
    private val titleBinding by lazy { BaseLayoutTitleBinding.bind(binding.root) }
    private val viewModel by viewModels<MineViewModel>()

    override fun getRootView(): View = binding.root
    override fun initView() {
        changeStatusBarColor(this, R.color.white)

        with(titleBinding) {
            tvTitle.text = "账户与安全"
            ivBack.setOnClickListener { finish() }
        }

        binding.tvLogoff.setOnClickListener {
            showLogoff()
        }


        binding.tvIdentifyState.setOnClickListener {
            // The branch depends on the label text exactly as setIdentifyStatus wrote it. Any text
            // matching neither literal, including whatever the layout shows before initData
            // finishes, falls through to the access-token check.
            val status = binding.tvIdentifyState.text.toString()
            when (status) {
                "审核中" -> {
                    TheRouter.build("/identify_processing").navigation()
                }
                "已认证" -> {
                    // Returns without navigating when driverType is 3 or more.
                    if (viewModel.driverType >= 3) {
                        return@setOnClickListener
                    }
                    TheRouter.build("/user_card").navigation()
                }
                else -> {
                    // Shows the dialog only when the callback reports code 0. Any other code
                    // dismisses it.
                    OcrProvider.INSTANCE.checkAccessToken { code ->
                        if (0 == code) {
                            showMyDialog()
                        } else {
                            dismissMyDialog()
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        DataStoreProvider.jobScope.launch {
            // The catch swaps a read failure for empty preferences, so the map yields the default
            // 0. first() takes one snapshot instead of collecting further updates.
            val idCard = DataStoreProvider.instance.data
                .catch { exception ->
                    Logger.d(exception.stackTraceToString())
                    emit(emptyPreferences())
                }.map {
                    it[intPreferencesKey("userIdCard")] ?: 0
                }.first()

            // This is a second, separate read with the same fallback, so a missing or failed key
            // gives driverLicense 0.
            val driverLicense = DataStoreProvider.instance.data
                .catch { exception ->
                    Logger.d(exception.stackTraceToString())
                    emit(emptyPreferences())
                }.map {
                    it[intPreferencesKey("userDriverLicense")] ?: 0
                }.first()

            // The views are set on the main thread.
            withContext(Dispatchers.Main) { setIdentifyStatus(idCard, driverLicense) }
        }
    }

    override fun initObserve() {
        // Each logoff emission leads to the splash route, then closes this screen and every
        // activity tracked by ActivityStack.
        viewModel.logoff.observe(this) {
            Toaster.show("您已成功注销账户")
            TheRouter.build("/splash").navigation()
            finish()
            ActivityStack.instance.finishAllActivity()
        }
    }

    private fun setIdentifyStatus(
        idCard: Int,
        driverLicense: Int
    ) {
        // Colour and text come from the same pair, so they always describe the same state.
        val mColorResId = viewModel.getIdentifyColorResId(idCard, driverLicense)
        val mStatus = viewModel.getIdentifyText(idCard, driverLicense)
        binding.tvIdentifyState.setTextColor(ContextCompat.getColor(this, mColorResId))
        binding.tvIdentifyState.text = mStatus
    }

    private fun showLogoff() {
        NiceDialog.init()
            .setLayoutId(R.layout.dialog_logoff)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {

                    // The safe call skips the text if the layout has no such view.
                    holder.getView<TextView>(R.id.tv_phone)?.apply {
                        text = "您即将注销${viewModel.getSecurePhoneStr()}的司机账户"
                    }

                    val tvCustomer = holder.getView<TextView>(R.id.tv_customer)
                    tvCustomer?.apply {
                        val spanContent = "点击确定后，将会立即注销账户，请慎重操作，如有疑问请 联系客服"
                        val spannableString = SpannableString(spanContent)
                        // The content is 31 characters long, and the space sits at index 26. Span
                        // 27 to 31 therefore covers indices 27 to 30, the final four characters,
                        // which hold the contact-support wording.
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor("#487ffb")),
                            27,
                            31,
                            0
                        )
                        text = spannableString
                    }

                    // The click is on the whole TextView, not only the coloured span. The catch
                    // shows a toast if starting the dial intent throws, for example when no app
                    // handles it.
                    tvCustomer?.setOnClickListener {
                        try {
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "123456"))
                            this@AccountSecureActivity.startActivity(intent)
                        } catch (e: Throwable) {
                            Toaster.show("不支持拨打电话")
                        }
                    }

                    holder.getView<View>(R.id.tv_cancel)?.setOnClickListener {
                        dialog.dismiss()
                    }

                    holder.getView<View>(R.id.tv_confirm)?.setOnClickListener {
                        // Closes the dialog before the request. Success is then reported through
                        // the logoff observer, not here.
                        dialog.dismiss()
                        viewModel.logoff()
                    }
                }
            })
            .setDimAmount(0.6f)
            .setGravity(Gravity.BOTTOM)
            .setHeight(0)
            .setOutCancel(true)
            .show(supportFragmentManager)
    }

}
