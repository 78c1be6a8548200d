/*
 * Shows the signed-in user's profile: initData reads the avatar URL, phone, name and two integer
 * status codes from the shared DataStore off the main thread, then fills the views on the main
 * thread. setIdentifyStatus turns the status codes into the badge's frame, color and text through
 * MineViewModel, and that badge text later decides where a tap on the real-name row goes. An
 * avatar change runs through a storage-permission check, the Matisse picker and the registered
 * result launcher, which passes the chosen file to the view model for upload.
 */
package com.jalriria.driver.business.mine.primary.view

import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.logger.Logger
import com.therouter.TheRouter
import com.jalriria.driver.R
import com.jalriria.driver.base.ActivityStack
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.base.provider.PermissionProvider
import com.jalriria.driver.base.widget.CoilImageEngine
import com.jalriria.driver.business.mine.card.identify.view.OcrProvider
import com.jalriria.driver.business.mine.primary.model.MineViewModel
import com.jalriria.driver.business.widget.provider.CoilLoaderProvider
import com.jalriria.driver.databinding.ActivityUserInfoBinding
import github.leavesczy.matisse.DefaultMediaFilter
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaStoreCaptureStrategy
import github.leavesczy.matisse.MimeType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class UserInfoActivity : BaseActivity() {

    /**
     * Inflated once on first access; getRootView returns this root, and the title binding binds to
     * the same root, so both refer to one view tree.
     */
    private val binding by lazy { ActivityUserInfoBinding.inflate(layoutInflater) }

    private val titleBinding by lazy { BaseLayoutTitleBinding.bind(binding.root) }

    /**
     * Activity-scoped view model whose LiveData fields drive the toasts, loading dialog, avatar
     * refresh and logout flow observed in initObserve.
     */
    private val viewModel: MineViewModel by viewModels()

    override fun getRootView(): View {
        return binding.root
    }

    override fun initView() {
        changeStatusBarColor(this, R.color.white)

        titleBinding.ivBack.setOnClickListener {
            finish()
        }
        titleBinding.tvTitle.text = "个人资料"

        // The picker opens only when the all flag reports every requested storage permission
        // granted; otherwise a toast asks for the permission.
        binding.ivAvatar.setOnClickListener {
            //权限
            PermissionProvider.requestPermission(PermissionProvider.storage, this) { _, all, _ ->
                if (all) {
                    //选择头像
                    val matisse = Matisse(
                        maxSelectable = 1,
                        mediaFilter = DefaultMediaFilter(
                            supportedTypes = MimeType.ofImage()
                        ),
                        imageEngine = CoilImageEngine(),
                        captureStrategy = MediaStoreCaptureStrategy()
                    )
                    // With maxSelectable = 1 there is at most one result, which is why the
                    // launcher callback reads only index 0.
                    matisseContractLauncher.launch(matisse)
                } else {
                    Toaster.show("上传图像需要开启应用存储权限")
                }
            }
        }

        binding.tvLogout.setOnClickListener {
            viewModel.exitLogin()
        }

        binding.tvRealName.setOnClickListener {
            // For driverType values of 3 or more the row ignores taps.
            if (viewModel.driverType >= 3) {
                return@setOnClickListener
            }
            // Routing uses the badge text written by setIdentifyStatus with exact matches; before
            // initData fills the badge, or for any other text, the tap falls through to the OCR
            // token check.
            val text = binding.tvStatus.text.toString()
            if (text == "审核中") {
                TheRouter
                    .build("/identify_processing")
                    .navigation()
            } else if (text == "已认证") {
                TheRouter.build("/user_card").navigation()
            } else {
                // The callback value toggles the shared loading dialog: 0 shows it, any other
                // value dismisses it.
                OcrProvider.INSTANCE.checkAccessToken {
                    if (it == 0) {
                        showMyDialog()
                    } else {
                        dismissMyDialog()
                    }
                }
            }
        }
    }

    override fun initData() {
        DataStoreProvider.jobScope.launch {
            // Five separate snapshot reads, each taking the first emitted Preferences; an error is
            // logged and replaced by empty preferences, so a missing or failed key falls back to
            // "" for strings and 0 for status codes.
            val iconUrl = DataStoreProvider.instance.data.catch {
                Logger.d(it.stackTraceToString())
                emit(emptyPreferences())
            }.map {
                val result = it[stringPreferencesKey("userHeadPortrait")]
                result ?: ""
            }.first()
            val phone = DataStoreProvider.instance.data.catch {
                Logger.d(it.stackTraceToString())
                emit(emptyPreferences())
            }.map {
                val result = it[stringPreferencesKey("userPhone")]
                result ?: ""
            }.first()
            val userName = DataStoreProvider.instance.data.catch {
                Logger.d(it.stackTraceToString())
                emit(emptyPreferences())
            }.map {
                val result = it[stringPreferencesKey("userName")]
                result ?: ""
            }.first()
            val idStatus = DataStoreProvider.instance.data.catch {
                Logger.d(it.stackTraceToString())
                emit(emptyPreferences())
            }.map {
                val result = it[intPreferencesKey("userIdCard")]
                result ?: 0
            }.first()
            val driverStatus = DataStoreProvider.instance.data.catch {
                Logger.d(it.stackTraceToString())
                emit(emptyPreferences())
            }.map {
                val result = it[intPreferencesKey("userDriverLicense")]
                result ?: 0
            }.first()
            // The views are set on the main thread.
            withContext(Dispatchers.Main) {
                binding.tvPhone.text = phone
                CoilLoaderProvider.INSTANCE.loadAvatarImage(binding.ivAvatar, iconUrl)
                setIdentifyStatus(idStatus, driverStatus, userName)
            }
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
        viewModel.updateAvatar.observe(this) {
            CoilLoaderProvider.INSTANCE.loadAvatarImage(binding.ivAvatar, it)
            // Posts 1 on the update_user_info key so any observer of that key can reload the
            // profile after the avatar changes.
            LiveEventBus.get("update_user_info", Int::class.java).post(1)
        }
        viewModel.exitLogin.observe(this) {
            DataStoreProvider.jobScope.launch {
                // Clearing must come first, otherwise it would wipe the flag written next; this
                // order leaves AGREE-PRIVACY set to true while every other stored value is
                // removed.
                DataStoreProvider.instance.edit { it.clear() }
                //用户协议钱标识
                DataStoreProvider.instance.edit { it[booleanPreferencesKey("AGREE-PRIVACY")] = true }
                // Navigation to the login route is started first, then this screen and the
                // activities tracked by ActivityStack are finished.
                withContext(Dispatchers.Main) {
                    TheRouter.build("/login").navigation()
                    finish()
                    ActivityStack.instance.finishAllActivity()
                }
            }
        }

        //审核完成刷新状态
        LiveEventBus.get("refresh_identify_status", Boolean::class.java)
            .observe(this) {
                // Status values here are read only once in initData, so on a refresh event the
                // screen closes instead of showing a stale badge.
                finish()
            }
    }

    /**
     * All three view-model lookups take the same pair of codes, so frame, color and text describe
     * one status together.
     */
    private fun setIdentifyStatus(idStatus: Int, driverStatus: Int, userName: String) {
        val identifyFrameResId = viewModel.getIdentifyFrameResId(idStatus, driverStatus)
        val identifyColorResId = viewModel.getIdentifyColorResId(idStatus, driverStatus)
        val identityText = viewModel.getIdentifyText(idStatus, driverStatus)
        binding.tvStatus.setBackgroundResource(identifyFrameResId)
        binding.tvStatus.setTextColor(ContextCompat.getColor(this, identifyColorResId))
        binding.tvStatus.text = identityText
        // A substring match here, unlike the exact comparison in the real-name tap handler; while
        // the text shows the in-review state the name is left blank.
        binding.tvRealName.text = if (identityText.contains("审核中")) "" else userName
    }

    /**
     * Registered in a property initializer so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    private val matisseContractLauncher = registerForActivityResult(
        MatisseContract()
    ) { result ->
        if (result.isNullOrEmpty()) {
            // A cancelled pick yields a null or empty list, and nothing is uploaded.
            return@registerForActivityResult
        }
        val path = result[0].path
        // A missing file and an exception while building or checking it both end in the same retry
        // toast; only an existing file reaches uploadAvatar.
        runCatching {
            val file = File(path)
            if (file.exists()) {
                viewModel.uploadAvatar(file)
            } else {
                Toaster.show("文件不存在请重新上传")
            }
        }.onFailure {
            Toaster.show("文件不存在请重新上传")
        }
    }

}
