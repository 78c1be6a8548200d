/*
 * Backs the driver's personal-center screens: it turns the pair of identity-card and
 * driver-license review codes into a frame drawable, a text color and a label, and runs network
 * requests for avatar upload, logout, account cancellation, feedback, upgrade log, user and
 * vehicle info, version check and APK download. Each request goes through BaseViewModel.launch
 * with optional onFailure and onComplete callbacks. Results reach the screen only through the
 * MutableLiveData fields, and most calls toggle sendRequest around the request as a busy flag. An
 * avatar change takes two steps, uploadAvatar then the private updateAvatar. downloadFile posts
 * the finished file on downloadComplete, and checkInstallPermission installs such a file or first
 * sends the user to grant install permission.
 */
package com.jalriria.driver.business.mine.primary.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData

import cn.jpush.android.api.JPushInterface

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseApplication
import com.jalriria.driver.base.BaseViewModel
import com.jalriria.driver.base.provider.AppProvider
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.business.file.FileRepository
import com.jalriria.driver.business.mine.card.identify.model.entity.CarAuthenticationDetailResult
import com.jalriria.driver.business.mine.card.identify.repository.IdentifyRepository
import com.jalriria.driver.business.mine.primary.repository.MineRepository
import com.jalriria.driver.business.mine.tools.setting.model.DownloadStatusResult
import com.jalriria.driver.business.mine.tools.setting.model.RowsBean
import com.jalriria.driver.business.mine.tools.setting.model.UpgradeVersionResult
import com.jalriria.driver.login.model.entity.LoginInfoResult
import com.jalriria.driver.login.repository.LoginRepository

import java.io.File

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

class MineViewModel : BaseViewModel() {

    /**
     * Each repository is built on first use and reused for the ViewModel's lifetime;
     * mineRepository is internal, so other code in the module can reach it.
     */
    private val fileRepository by lazy { FileRepository() }
    internal val mineRepository by lazy { MineRepository() }
    private val loginRepository by lazy { LoginRepository() }
    private val identifyRepository by lazy { IdentifyRepository() }

    /**
     * User-facing messages: the server msg when present, otherwise a fallback that embeds the
     * result code.
     */
    val tipMsg = MutableLiveData<String>()
    /**
     * Busy flag: set true when a request starts and set back to false once it returns or fails.
     */
    val sendRequest = MutableLiveData<Boolean>()
    /**
     * Posted from the onComplete callbacks of getUpgradeLog and getUserInfo.
     */
    val completeRequest = MutableLiveData<Boolean>()
    val updateAvatar = MutableLiveData<String>()
    val exitLogin = MutableLiveData<Boolean>()
    val logoff = MutableLiveData<Boolean>()
    val submitFeedback = MutableLiveData<Boolean>()

    /**
     * Set to 0 when the upgrade log comes back empty or with a non-zero code, and to 1 or 2 from
     * the failure callback, depending on whether its code is 1002.
     */
    val showLayoutStatus = MutableLiveData<Int>()
    val upgradeLog = MutableLiveData<List<RowsBean>>()
    val getUserInfo = MutableLiveData<LoginInfoResult?>()
    val identifyVehicleInfo = MutableLiveData<List<CarAuthenticationDetailResult>>()

    val upgradeVersion = MutableLiveData<UpgradeVersionResult>()
    val downloadProgress = MutableLiveData<Float>()
    val downloadComplete = MutableLiveData<File>()

    /**
     * Read from the data store on first access, blocking the calling thread until the flow's first
     * value arrives, then cached.
     */
    val driverType: Int by lazy { runBlocking { DataStoreProvider.driverType.first() } }

    /**
     * 获取认证框颜色资源id(0-未认证 1-已认证 2-审核中)
     */
    fun getIdentifyFrameResId(idCard: Int, driverLicense: Int): Int {
        // Both codes must agree for the yellow or green frame. For example, idCard 1 with
        // driverLicense 2 matches neither pair and falls through to the red frame, the same as 0
        // and 0.
        val isIdentifying = idCard == 2 && driverLicense == 2
        val isAuthenticated = idCard == 1 && driverLicense == 1
        return if (idCard == 0 && driverLicense == 0) {
            R.drawable.shape_bg_stroke_fd5555_4dp
        } else if (isIdentifying) {
            R.drawable.shape_bg_stroke_edac4a_4dp
        } else if (isAuthenticated) {
            R.drawable.shape_bg_stroke_0dc27a_4dp
        } else {
            R.drawable.shape_bg_stroke_fd5555_4dp
        }
    }

    /**
     * 获取认证颜色资源id
     */
    fun getIdentifyColorResId(idCard: Int, driverLicense: Int): Int {
        // Same branching as getIdentifyFrameResId, giving a color instead of a drawable, so the
        // frame and the text keep matching.
        val isIdentifying = idCard == 2 && driverLicense == 2
        val isAuthenticated = idCard == 1 && driverLicense == 1
        return if (idCard == 0 && driverLicense == 0) {
            R.color.color_FD5555
        } else if (isIdentifying) {
            R.color.color_EDAC4A
        } else if (isAuthenticated) {
            R.color.color_0DC27A
        } else {
            R.color.color_FD5555
        }
    }

    /**
     * 获取认证状态描述
     */
    fun getIdentifyText(idCard: Int, driverLicense: Int): String {
        // Mixed codes such as 2 and 1 reach the last else and read as not certified.
        val isAuthenticating = idCard == 0 && driverLicense == 0
        val isIdentifying = idCard == 2 && driverLicense == 2
        val isAuthenticated = idCard == 1 && driverLicense == 1
        return if (isAuthenticating) {
            "未认证"
        } else {
            if (isIdentifying) {
                "审核中"
            } else {
                if (isAuthenticated) {
                    "已认证"
                } else {
                    "未认证"
                }
            }
        }
    }

    /**
     * 上传用户头像到文件中心
     */
    fun uploadAvatar(file: File) {
        launch({
            sendRequest.postValue(true)
            val baseResult = fileRepository.upLoadAvatar(file)
            // The loading flag is cleared here before the result is checked. onFailure and
            // onComplete clear it again, so it ends false on every path.
            sendRequest.postValue(false)
            // Success needs both code 0 and a result. An empty resourcesId counts as a failed
            // upload, so the user-center update never runs without an id.
            if (baseResult.code == 0 && baseResult.result != null) {
                val resourcesId = baseResult.result!!.resourcesId
                if (resourcesId.isNullOrEmpty()) {
                    tipMsg.value = "上传失败,请重新选择"
                } else {
                    // Only at this point is the uploaded file linked to the account, through a
                    // second request.
                    updateAvatar(resourcesId)
                }
            } else {
                tipMsg.value = baseResult.msg ?: "${baseResult.code}:上传失败,请重新选择"
            }
        }, onFailure = { _, _ ->
            sendRequest.postValue(false)
        }, onComplete = {
            sendRequest.postValue(false)
        })
    }

    /**
     * 更新用户头像到用户中心
     */
    private fun updateAvatar(resourceId: String) {
        launch({
            val baseResult = mineRepository.updateAvatar(resourceId)
            // The tip is posted before the local save. Observers of updateAvatar receive the new
            // id only after saveUserAvatar runs its callback.
            if (baseResult.code == 0 && baseResult.result != null) {
                tipMsg.postValue("头像更新成功")
                // 更新头像到数据存储
                mineRepository.saveUserAvatar(resourceId) {
                    updateAvatar.postValue(resourceId)
                }
            } else {
                tipMsg.postValue(baseResult.msg ?: "${baseResult.code}:用户头像更新失败,请稍后重试")
            }
        })
    }

    /**
     * 退出登录
     */
    fun exitLogin() {
        launch(
            {
                sendRequest.postValue(true)
                val baseResult = mineRepository.exitLogin()
                sendRequest.postValue(false)
                if (baseResult.code == 0) {
                    // The push alias is deleted, with sequence 0, before exitLogin is posted, so
                    // the screen hears of success only after the alias call.
                    JPushInterface.deleteAlias(BaseApplication.instance, 0)
                    exitLogin.postValue(true)
                } else {
                    tipMsg.value = baseResult.msg ?: "${baseResult.code}:退出登录失败"
                }
            },
            onFailure = { _, _ ->
                sendRequest.postValue(false)
            }
        )
    }

    /**
     * 意见反馈
     */
    fun submitFeedback(content: String, phone: String) {
        launch(
            {
                sendRequest.postValue(true)
                val baseResult = mineRepository.submitFeedback(content, phone)
                sendRequest.postValue(false)
                // Only code 0 counts here; the result body is not read.
                if (baseResult.code == 0) {
                    submitFeedback.postValue(true)
                } else {
                    tipMsg.postValue(baseResult.msg ?: "${baseResult.code}:意见反馈提交失败")
                }
            },
            onFailure = { _, _ ->
                sendRequest.postValue(false)
            }
        )
    }

    /**
     * 获取脱敏手机号
     */
    fun getSecurePhoneStr(): String {
        // Blocks until the stored login value's first emission. An 11-digit value has indices 3 to
        // 6 masked, so 12345678901 becomes 123****8901. Any other length is returned unchanged.
        var phone = runBlocking { DataStoreProvider.loginInfo.first() }
        if (phone.length == 11) {
            phone = phone.replaceRange(3, 7, "****")
        }
        return phone
    }

    /**
     * 账户注销
     */
    fun logoff() {
        launch(
            {
                sendRequest.postValue(true)
                val baseResult = mineRepository.logoff()
                sendRequest.postValue(false)
                if (baseResult.code == 0) {
                    JPushInterface.deleteAlias(BaseApplication.instance, 0)
                    // Local cleanup runs in the data store's own scope, so it is not tied to this
                    // ViewModel. launch returns at once, so the bus event and logoff below may be
                    // posted before the cleanup finishes.
                    DataStoreProvider.jobScope.launch {
                        // 重置升级数据
                        DataStoreProvider.saveUpgradeInfo(null)
                        // 删除非用户信息类存储
                        DataStoreProvider.deleteLoginInfo()
                        DataStoreProvider.deleteTrafficLight()
                        DataStoreProvider.deleteDriverNavConfig()
                        DataStoreProvider.deleteAvoidRoadInfo()

                        // These flags are reset to default values rather than deleted.
                        DataStoreProvider.saveNeedForceCheckIdentify(false)
                        DataStoreProvider.saveOrderRefreshInterval(0)
                        DataStoreProvider.saveNeedHideSignCode(false)
                    }
                    // Posted on the app-wide bus under this key, so screens outside this ViewModel
                    // can react to the cancelled account.
                    LiveEventBus.get("logoff_user_account", Boolean::class.java)
                        .post(true)
                    logoff.postValue(true)
                } else {
                    tipMsg.postValue(baseResult.msg ?: "${baseResult.code}:账户注销失败")
                }
            },
            onFailure = { _, _ ->
                sendRequest.postValue(false)
            }
        )
    }

    /**
     * 获取更新日志
     */
    fun getUpgradeLog() {
        launch(
            {
                sendRequest.postValue(true)
                val baseResult = mineRepository.getUpgradeLog()
                sendRequest.postValue(false)
                // A missing or empty rows list shows status 0 instead of posting an empty list to
                // upgradeLog.
                if (baseResult.code == 0 && baseResult.result != null) {
                    val rows = baseResult.result?.rows
                    if (rows.isNullOrEmpty()) {
                        showLayoutStatus.postValue(0)
                    } else {
                        upgradeLog.postValue(rows)
                    }
                } else {
                    showLayoutStatus.postValue(0)
                }
            },
            onComplete = {
                completeRequest.postValue(true)
            },
            onFailure = { _, code ->
                showLayoutStatus.postValue(if (code == 1002) 2 else 1)
                sendRequest.postValue(false)
            }
        )
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        launch({
            val baseResult = mineRepository.getUserInfo()
            if (baseResult.code == 0 && baseResult.result != null) {
                // The result is saved through the login repository first, and getUserInfo is
                // posted only from the save callback. A non-zero code posts nothing.
                loginRepository.saveLoginResult(baseResult.result!!) {
                    getUserInfo.postValue(baseResult.result)
                }
            }
        }, onComplete = {
            completeRequest.postValue(true)
        })
    }

    /**
     * 获取车辆信息
     */
    fun getVehicleInfo() {
        launch({
            sendRequest.postValue(true)
            val baseResult = identifyRepository.getVehicleInfo()
            sendRequest.postValue(false)
            if (baseResult.code == 0 && baseResult.result != null) {
                identifyVehicleInfo.value = baseResult.result
            } else {
                // A missing message gives an empty tip, not one that carries the code.
                tipMsg.value = baseResult.msg ?: ""
            }
        }, onFailure = { _, _ ->
            sendRequest.postValue(false)
        })
    }

    /**
     * 版本更新
     */
    fun upgradeVersion(isHand: Boolean) {
        // The error toast and the failure tip appear only for a manual check. Automatic checks fail
        // silently.
        launch(block = {
            val baseResult = MineRepository().upgradeVersion()
            if (baseResult.code == 0 && baseResult.result != null) {
                // Only a successful result is posted. A non-zero code leaves upgradeVersion
                // unchanged and shows no tip.
                upgradeVersion.postValue(baseResult.result)
            }
        }, isShowToast = isHand, onFailure = { _, _ ->
            sendRequest.postValue(false)
            if (isHand) tipMsg.postValue("检查版本升级失败！")
        })
    }

    /**
     * 下载apk更新文件
     */
    fun downloadFile(resourceId: String) {
        // getApkFilePath gives the download target, the stored path and the posted file, so all
        // three point to the same file while storage availability stays the same.
        launch(block = {
            mineRepository.downloadFile(resourceId, getApkFilePath()).collect { progress ->
                if (progress.isSuccess) {
                    DataStoreProvider.saveApkFilePath(getApkFilePath())
                    downloadComplete.postValue(File(getApkFilePath()))
                } else if (progress.isLoading) {
                    // While loading, the flow value holds a Progress whose process is forwarded
                    // unchanged.
                    downloadProgress.postValue((progress.value as DownloadStatusResult.Progress).process)
                } else {
                    // Any other state rethrows its exception, which stops collect and leaves the
                    // block without posting.
                    throw progress.exceptionOrNull()!!
                }
            }
        })
    }

    /**
     * Prefixes the version name with v, so 1.2.0 becomes v1.2.0.
     */
    fun getCurrentVersionName(): String {
        //当前app的版本名称
        return "v${AppProvider.INSTANCE.versionName}"
    }

    private fun getAppNameCode(): String {
        return AppProvider.INSTANCE.appNameCode
    }

    /**
     * Prefers the app's external download directory and falls back to internal files when that
     * returns null. The file name is the app name code plus .apk, so every download targets one
     * fixed path.
     */
    private fun getApkFilePath(): String {
        val externalFilesDir =
            BaseApplication.instance.getExternalFilesDir("download")
        return if (externalFilesDir != null) {
            externalFilesDir.path + "/" + getAppNameCode() + ".apk"
        } else {
            // 外部存储不可用时存放到应用内部目录
            BaseApplication.instance.filesDir.path + "/" + getAppNameCode() + ".apk"
        }
    }

    /**
     * 判断是否安装了安装应用权限,并跳转安装
     * @param apkFile 待安装的apk文件
     */
    fun checkInstallPermission(context: Context, apkFile: File, requestCode: Int = 0) {
        // Before Android 8.0 there is no per-app permission for installing unknown apps, so
        // installation starts straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startInstallApk(context, apkFile)
            return
        }
        //判断是否安装了安装应用权限
        val canInstallPackages =
            BaseApplication.instance.packageManager.canRequestPackageInstalls()
        // canRequestPackageInstalls is true once the user has allowed this app to install
        // packages.
        if (canInstallPackages) {
            //已有安装应用权限
            startInstallApk(context, apkFile)
        } else {
            //未开启安装权限,引导用户开启
            val packageUri: Uri = Uri.parse("package:" + BaseApplication.instance.packageName)
            // Opens the system screen where the user allows this package to install apps. Here
            // context must be an Activity, or the cast throws, and the caller can retry from its
            // result using requestCode.
            val intent = Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageUri)
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }

    /**
     * 安装应用
     * @param apkFile 待安装的apk文件
     */
    private fun startInstallApk(context: Context, apkFile: File) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addCategory("android.intent.category.DEFAULT")
        // NEW_TASK lets the installer start from a context that is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setDataAndType(getUriForFile(apkFile), "application/vnd.android.package-archive") //设置intent的data和Type属性。
        // From API 24 the data is a content URI, and the installer needs read permission to open
        // it.
        if (Build.VERSION.SDK_INT > 23) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(intent)
    }

    /**
     * 获取文件的Uri
     */
    private fun getUriForFile(file: File): Uri {
        val uri: Uri
        // The FileProvider authority must equal the one declared for the provider in this package;
        // FileProvider.getUriForFile throws IllegalArgumentException on a mismatch or on a file
        // outside its configured paths.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file)
        } else {
            // android 7.0的时候，应用之间不能共享文件，必须以FileProvider的方式获取文件Uri
            //第二个参数： <!--android:authorities="包名.file.provider"-->
            uri = FileProvider.getUriForFile(
                BaseApplication.instance,
                BaseApplication.instance.packageName + ".file.provider",
                file
            )!!
        }
        return uri
    }
}
