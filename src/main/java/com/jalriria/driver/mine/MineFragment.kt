/*
 * Shows the driver's personal screen: a header filled from cached `User` fields, a five-entry
 * order menu with badge counts, and rows that open verification, wallet, settings, legal and
 * support pages. `initView` wires every click handler and builds the menu list once. `onResume`
 * asks `ViewModelMine` for message and order counts, and for user info too unless both
 * verifications are done. `initObserve` turns each LiveData result back into view updates, and a
 * user-info result re-runs `setUserData`. The upgrade path runs tvUpgrade → `checkVersion` →
 * `showUpdateMsg` → `showUpdateDialog` → `checkPermission` → `startDownload`, and `updateClick`
 * ignores further upgrade taps while download progress is being reported.
 */
package com.jalriria.driver.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.android.api.JPushInterface
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import com.jalriria.components.adapter.BaseAdapter
import com.jalriria.components.adapter.ItemViewType
import com.jalriria.components.base.utils.SPUtils
import com.jalriria.components.base.view.BaseFragment
import com.jalriria.components.dialog.BaseNiceDialog
import com.jalriria.components.dialog.NiceDialog
import com.jalriria.components.dialog.ViewConvertListener
import com.jalriria.components.dialog.ViewHolder
import com.jalriria.components.download.CheckUpdateBean
import com.jalriria.components.download.compatible.InstallApk8
import com.jalriria.components.download.update.AppUpdateHelper
import com.jalriria.components.download.update.DownLoadServiceConnected
import com.jalriria.components.download.update.DownloadService
import com.jalriria.components.download.update.UpdateProgressHelper
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.R
import com.jalriria.driver.databinding.FragmentMineBinding
import com.jalriria.driver.ext.setOnClickListener
import com.jalriria.driver.login.PrivacyActivity
import com.jalriria.driver.login.model.entity.User
import com.jalriria.driver.mine.adapter.MineOrderAdapter
import com.jalriria.driver.mine.adapter.ViewTypeUpdateInfo
import com.jalriria.driver.mine.identify.card.UserAuthenticationActivity
import com.jalriria.driver.mine.identify.card.UserAuthenticationInfoActivity
import com.jalriria.driver.mine.identify.vehicle.CarAuthenticationActivity
import com.jalriria.driver.mine.identify.vehicle.CarAuthenticationInfoActivity
import com.jalriria.driver.mine.message.InformationActivity
import com.jalriria.driver.mine.model.ViewModelMine
import com.jalriria.driver.mine.model.entity.MineOrderMenu
import com.jalriria.driver.mine.user.UserInfoActivity
import com.jalriria.driver.net.HostUrlConfig
import com.jalriria.driver.utils.DeviceUtils
import java.io.File

class MineFragment : BaseFragment() {
    private val viewModel by viewModels<ViewModelMine>()
    private lateinit var binding: FragmentMineBinding
    private var isViewShown = false
    /**
     * Default release notes, shown by `showUpdateDialog` when the server sends a null or empty
     * description.
     */
    val updateInfo =
        arrayOf("1. 优化页面操作流程", "2. 修复部分已知BUG")
    private var menuAdapter: MineOrderAdapter? = null
    var serviceConnected: DownLoadServiceConnected? = null
    /**
     * Menu entries, in the same index order as `menuText`. The order-count observer writes indices
     * 0 to 2 directly, so `initView` must fill this list before counts arrive.
     */
    private var data: MutableList<MineOrderMenu> = mutableListOf()
    /**
     * Rebuilt each time the update dialog converts its view. It holds one `ViewTypeUpdateInfo`
     * that carries all the note lines.
     */
    private var list: MutableList<ItemViewType>? = null
    private var adapter: BaseAdapter? = null
    /**
     * Set false by each download progress callback and back to true on success or failure. While
     * it is false, taps on tvUpgrade start no new version check.
     */
    private var updateClick = true

    override fun getRootView(): View {
        // The lateinit binding is assigned here, and every other method dereferences it, so they
        // can only run after this call.
        binding = FragmentMineBinding.inflate(layoutInflater)
        isViewShown = true
        return binding.root
    }

    override fun initView() {
        // Fills the header from the cached `User` values at once; network results later refresh it
        // through `userInfoLiveData`.
        setUserData()
        binding.ivNotification.setOnClickListener {
            startActivity(Intent(getHostActivity()!!, InformationActivity::class.java))
        }
        binding.tvNameAuthentication.setOnClickListener {
            // The verification state 0, 1 or 2 is passed through and used as an index by the jump
            // method.
            jumpCardStatusPage(User.idcard)
        }
        binding.tvCarAuthentication.setOnClickListener {
            jumpDriverStatusPage(User.driverlicense)
        }
        binding.tvBills.setOnClickListener {
            // Bills and wallet share the same verification gate and differ only in the route
            // string.
            jumpWalletBillsPage(User.idcard, User.driverlicense, "/bills")
        }
        binding.tvWallet.setOnClickListener {
            jumpWalletBillsPage(User.idcard, User.driverlicense, "/wallet")
        }
        binding.tvUpgrade.setOnClickListener {
            if (updateClick) {
                checkVersion(1)
            }
        }
        binding.tvUpgradeLog.setOnClickListener {
            getHostActivity()!!.startUri("/update_history", null, null)
        }
        binding.ivAvatar.setOnClickListener {
            startActivity(Intent(getHostActivity(), UserInfoActivity::class.java))
        }
        binding.tvFeedback.setOnClickListener {
            getHostActivity()!!.startUri("/feedback", null, null)
        }
        binding.tvPush.setOnClickListener {
            JPushInterface.goToAppNotificationSettings(getHostActivity())
        }
        binding.tvCancellation.setOnClickListener {
            showCancellation()
        }
        binding.tvPrivacy.setOnClickListener {
            jumpPrivacy(
                "青牛运力隐私政策",
                "https://docs.example/static/privacy.html"
            )
        }
        binding.tvProtocol.setOnClickListener {
            jumpPrivacy(
                "青牛运力用户协议",
                "https://docs.example/static/user-agreement.html"
            )
        }
        val content = "联系客服 08:30-17:30"
        val builder = SpannableString(content)
        val span = UnderlineSpan()
        // Index 5 skips the four label characters and the space, and 16 is the string length, so
        // only the "08:30-17:30" part is underlined.
        builder.setSpan(span, 5, 16, 0)
        binding.tvCustomerService.text = builder
        binding.tvCustomerService.setOnClickListener {
            // `ACTION_DIAL` only opens the dialer with the number filled in. On a device with no
            // dialer, `startActivity` throws and a toast is shown instead.
            try {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "0000-00000000"))
                startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.show("不支持拨打电话")
            }
        }

        binding.tvExit.setOnClickListener {
            showLogout()
        }
        // The toolbar starts fully transparent; the scroll listener in `setUserData` fades it in.
        binding.toolbar.alpha = 0f
        // Five columns, one per menu entry, so the whole menu fits in a single row.
        binding.rvLayout.layoutManager = GridLayoutManager(getHostActivity(), 5)
        // `menuText` and `menuResId` are paired by index, and every entry starts with a count of
        // 0.
        for (i in menuText.indices) {
            data.add(i, MineOrderMenu(menuText[i], menuResId[i], 0))
        }
        menuAdapter = MineOrderAdapter(getHostActivity()!!, data)
        binding.rvLayout.adapter = menuAdapter
    }

    /**
     * Index 0 is used when a verification is missing, index 1 when one is under review.
     */
    private val tipStr = arrayOf("请先进行人车认证", "人车认证审核中,请您耐心等候")
    override fun onResume() {
        super.onResume()
        viewModel.getMsgCount()
        viewModel.getOrderCount()
        checkPushState()
        // User info is refreshed unless both states are 1, so a pending or missing verification is
        // re-read every time the screen returns.
        if (!(User.idcard == 1 && User.driverlicense == 1)) {
            viewModel.getUserInfo()
        }
    }

    override fun initData() {
    }

    /**
     * The order here must match `menuResId` and the indices used by the order-count observer.
     */
    private val menuText = arrayOf("待接单", "待签收", "待回单", "异常单", "完成单")
    private val menuResId = arrayOf(
        R.mipmap.ic_wait_pick_up_goods,
        R.mipmap.ic_wait_sign_for,
        R.mipmap.ic_recepit,
        R.mipmap.ic_exception,
        R.mipmap.ic_completed
    )

    private fun setUserData() {
        //版本信息
        binding.tvVersion.text = "v${DeviceUtils.getVersionName(getHostActivity()!!)}"
        //设置用户名
        val userName = if (User.name.isNullOrEmpty()) "我的昵称" else User.name
        binding.tvName.text = userName
        //头像
        val token = SPUtils.getString("ssoToken", "")
        // The avatar loads only when both a token and a portrait path exist. The URL is the
        // download host, then the path, then "?token=" and the token, and Glide crops it to a
        // circle.
        if (token.isNotEmpty() && !User.headPortrait.isNullOrEmpty()) {
            val url =
                HostUrlConfig.getDownUrl() + "${User.headPortrait}?token=${SPUtils.getString("ssoToken", "")}"
            Glide.with(this)
                .load(url)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.ivAvatar)
        }
        //设置余额
        binding.tvMoney.text = "¥ ${User.balance}"
        //设置名字认证状态
        setComponentStatus(User.idcard, binding.tvNameAuthenticationNum)
        //设置车辆认证状态
        setComponentStatus(User.driverlicense, binding.tvCarAuthenticationNum)
        //设置车主类型
        setDriverTypeState(User.type)
        // Each call replaces the earlier listener. With a toolbar height of 100: scrollY 0 gives
        // alpha 0, an empty title and the cancellation text restored; scrollY 40 gives alpha 0.4
        // and shows the name; scrollY 100 or more gives alpha 1 and clears the cancellation text.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val h = binding.toolbar.height
            if (scrollY <= 0) {   //设置标题的背景颜色
                binding.tvNameTitle.text = ""
                binding.toolbar.alpha = 0f
                binding.tvCancellation.text = "注销账户"
            } else if (scrollY in 1 until h) {
                val scale = scrollY.toFloat() / h * 1f
                val alpha = scale
                binding.toolbar.alpha = alpha
                binding.tvNameTitle.text = userName
            } else {
                binding.toolbar.alpha = 1f
                binding.tvNameTitle.text = userName
                binding.tvCancellation.text = ""
            }
        })
    }

    override fun initObserve() {
        // Any post on "get_user_info" triggers a refetch; the Int payload is ignored.
        LiveEventBus.get("get_user_info", Int::class.java).observe(this) {
            viewModel.getUserInfo()
        }
        viewModel.tipMsg.observe(this) {
            ToastUtils.show(it)
        }
        // Shows or hides the loading dialog while ViewModel requests run.
        viewModel.requestMsg.observe(this) {
            if (it) {
                showMyDialog()
            } else {
                dismissMyDialog()
            }
        }
        // Whatever value arrives, an empty string is posted on "token_lose", leaving the
        // logged-out handling to its subscribers.
        viewModel.exitLiveData.observe(this) {
            LiveEventBus.get("token_lose", String::class.java).post("")
        }
        viewModel.userInfoLiveData.observe(this) {
            setUserData()
        }
        viewModel.orderCountLiveData.observe(this) {
            // Only the first three entries get counts: DTH, DQS and DHD. The exception and
            // completed entries keep their count of 0.
            data[0].menuOrderCount = it.DTH
            data[1].menuOrderCount = it.DQS
            data[2].menuOrderCount = it.DHD
            menuAdapter?.notifyDataSetChanged()
        }

        // The red dot on the notification icon shows only for a positive unread count.
        viewModel.msgCountLiveData.observe(this) {
            if (it > 0) {
                binding.ivRed.visibility = View.VISIBLE
            } else {
                binding.ivRed.visibility = View.GONE
            }
        }

        viewModel.requestMsg.observe(this) {
            if (it) {
                showMyDialog()
            } else {
                dismissMyDialog()
            }
        }
        viewModel.showUpdateMsg.observe(this) {
            // The package URL is built from the same download host as the avatar, with
            // `resourcesId` appended.
            val downUrl = HostUrlConfig.getDownUrl() + it.resourcesId
            showUpdateDialog(it.splitMarks, it.forceUpdate, downUrl)
        }
    }

    //退出登录
    private fun showLogout() {
        // Confirming dismisses the dialog first, then calls `exitLogin`; the result comes back
        // through `exitLiveData`.
        val niceDialog = NiceDialog.init()
            .setLayoutId_2(R.layout.mine_dialog_confirm)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    val tvTitle = holder.getView<TextView>(R.id.tv_title)
                    val tvContent = holder.getView<TextView>(R.id.tv_content)
                    tvTitle?.text = "退出登录"
                    tvContent?.text = "是否确认退出该账号?"
                    val tvCancel = holder.getView<View>(R.id.tv_cancel)
                    tvCancel?.setOnClickListener { dialog.dismiss() }
                    val tvSure = holder.getView<View>(R.id.tv_sure)
                    tvSure?.setOnClickListener { dialog.dismiss(); viewModel.exitLogin() }
                }
            })
            .setDimAmount(0.6f)
            .setGravity(Gravity.CENTER)
            .setMargin(48)
            .setOutCancel(true)
        niceDialog.show(childFragmentManager)
    }


    //注销提示
    private fun showCancellation() {
        // Uses the same confirm layout as logout, but the content is left-aligned and includes the
        // masked phone from `getUserNameStr`. Confirming calls `cancellation`.
        val niceDialog = NiceDialog.init()
            .setLayoutId_2(R.layout.mine_dialog_confirm)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    val tvTitle = holder.getView<TextView>(R.id.tv_title)
                    val tvContent = holder.getView<TextView>(R.id.tv_content)
                    tvTitle?.text = "注销账户"
                    tvContent?.gravity = Gravity.START
                    val str = "您即将注销${getUserNameStr()}的司机账户"
                    tvContent?.text = str + resources.getString(R.string.mine_cancellation_content)
                    val tvCancel = holder.getView<View>(R.id.tv_cancel)
                    tvCancel?.setOnClickListener { dialog.dismiss() }
                    val tvSure = holder.getView<View>(R.id.tv_sure)
                    tvSure?.setOnClickListener { dialog.dismiss(); viewModel.cancellation() }
                }
            })
            .setDimAmount(0.6f)
            .setGravity(Gravity.CENTER)
            .setMargin(48 - 8)
            .setOutCancel(true)
        niceDialog.show(childFragmentManager)
    }

    /**
     * Type 1, from the upgrade button, checks at once. Any other type posts the check on the main
     * looper after 5000 ms.
     */
    private fun checkVersion(type: Int) {
        if (type == 1) {
            viewModel.checkVersion(type)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.checkVersion(type)
            }, 5000)
        }
    }

    /**
     * Runs from `onResume`, so returning from the system notification settings updates the label.
     * A result of 1 means enabled and shows green; any other value shows grey.
     */
    private fun checkPushState() {
        val isNotificationEnabled: Int =
            JPushInterface.isNotificationEnabled(getHostActivity())
        val content: String
        val color: String
        if (isNotificationEnabled == 1) {
            content = "已开启(去关闭)"
            color = "#42CC8B"
        } else {
            content = "未开启(去设置)"
            color = "#90959b"
        }
        binding.tvPush.text = content
        binding.tvPush.setTextColor(Color.parseColor(color))
    }

    /**
     * With `forceUpdate` 1 the close icon is hidden, and `setOutCancel(false)` stops outside taps,
     * so the only way out is the update button.
     */
    private fun showUpdateDialog(description: List<String>?, forceUpdate: Int, url: String) {
        val niceDialog = NiceDialog.init()
            .setLayoutId_2(R.layout.mine_dialog_update)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    val rvContent = holder.getView<RecyclerView>(R.id.rv_layout)
                    val ivClose = holder.getView<ImageView>(R.id.iv_close)
                    if (forceUpdate == 1) {
                        ivClose?.visibility = View.GONE
                    } else {
                        ivClose?.visibility = View.VISIBLE
                    }
                    // This is the same view as `ivClose`, so its dismiss listener is attached even
                    // when the icon is hidden.
                    val ivCancel = holder.getView<View>(R.id.iv_close)
                    ivCancel?.setOnClickListener { dialog.dismiss() }
                    val tvUpdate = holder.getView<View>(R.id.tv_update)
                    tvUpdate?.setOnClickListener { dialog.dismiss(); checkPermission(forceUpdate, url) }

                    // The notes list is rebuilt on every convert, falling back to `updateInfo`
                    // when the description is null or empty.
                    list = mutableListOf()
                    if (description.isNullOrEmpty()) {
                        list!!.add(ViewTypeUpdateInfo(updateInfo.toList())) //默认更新说明
                    } else {
                        list!!.add(ViewTypeUpdateInfo(description))
                    }
                    adapter = BaseAdapter(getHostActivity(), list)
                    rvContent?.layoutManager = LinearLayoutManager(getHostActivity())
                    rvContent?.adapter = adapter
                }
            })
            .setDimAmount(0.6f)
            .setGravity(Gravity.CENTER)
            .setOutCancel(false)
        niceDialog.show(childFragmentManager)
    }

    /**
     * Asks for storage read and write access. An explanation is shown before the request, and
     * permanently denied permissions lead to a dialog pointing to settings. `startDownload` runs
     * only if every permission is granted.
     */
    fun checkPermission(forceUpdate: Int, url: String) {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(deniedList, "青牛运力需要以下权限才能正常安装更新", "确定")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "请在设置里边开启如下权限", "确定")
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // 已获得存储权限，开始下载
                    startDownload(forceUpdate, url)
                } else {
                    ToastUtils.show("缺少存储权限")
                }
            }
    }

    /**
     * Builds the download request from the URL and a progress helper, and sets up a service
     * connection whose callback drives the UI. `serviceConnected` is assigned before
     * `AppUpdateHelper` receives it, and the callbacks below unbind that same field.
     */
    private fun startDownload(forceUpdate: Int, url: String) {
        var downloadBean = CheckUpdateBean()
        downloadBean.download_url = url
        downloadBean.force_update = true
        val progressHelper = UpdateProgressHelper(getHostActivity())
        serviceConnected = DownLoadServiceConnected(object : DownloadService.ProgressCallback {
            override fun onDownLoading(progress: Int) {
                updateClick = false
                progressHelper.setProgress(progress)
            }

            // For a forced update the progress view stays up after `showInstall`; otherwise it is
            // dismissed. Unbinding and starting the install happen only while a host activity is
            // attached.
            override fun onDownLoadSuccess(file: File) {
                updateClick = true
                progressHelper.showInstall(file)
                if (forceUpdate != 1 && progressHelper.isShow) {
                    progressHelper.dismiss()
                }
                if (getHostActivity() != null) {
                    getHostActivity()!!.unbindService(serviceConnected!!)
                    InstallApk8.installApk(getHostActivity() as Activity, file)
                }
            }

            // Re-enables the upgrade button, unbinds if still attached, and closes any visible
            // progress view.
            override fun onDownLoadFail() {
                updateClick = true
                if (getHostActivity() != null) {
                    getHostActivity()!!.unbindService(serviceConnected!!)
                }
                if (progressHelper.isShow) {
                    progressHelper.dismiss()
                }
            }
        })
        val updateHelper = AppUpdateHelper(
            activity as Activity?,
            downloadBean,
            progressHelper,
            serviceConnected!!
        )
    }

    /**
     * Only `RESULT_OK` results are forwarded to `InstallApk8`, together with the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            getHostActivity()?.let { InstallApk8.onActivityResult(it, requestCode, resultCode) }

        }
    }


    //人车类型认证设置：状态，颜色文本，图标
    private fun setComponentStatus(state: Int, tvState: TextView) {
        // The state indexes all three arrays. 0 gives unverified text, a dark color and a red tag
        // icon; 1 gives verified text in green with no icon; 2 gives pending text in red-orange
        // with no icon. Values outside 0 to 2 throw.
        val componentState = arrayOf("未认证", "已认证", "认证中")
        val textColorArray =
            arrayOf(R.color.color_35373B, R.color.color_42CC8B, R.color.color_FF8071)
        val iconArray = arrayOf(R.mipmap.ic_red_tag, 0, 0)
        tvState.text = componentState[state]
        tvState.setTextColor(ContextCompat.getColor(getHostActivity()!!, textColorArray[state]))
        tvState.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconArray[state], 0)
    }

    //姓名认证状态页
    private fun jumpCardStatusPage(state: Int) {
        // State 2 only shows a toast. State 0 opens the verification form and state 1 opens the
        // info page; any other value throws on the array index.
        if (state == 2) {
            ToastUtils.show("正在审核中,请您耐心等候")
        } else {
            val cardPage = lazy {
                arrayOf(
                    UserAuthenticationActivity::class.java,
                    UserAuthenticationInfoActivity::class.java
                )
            }
            startActivity(Intent(getHostActivity(), cardPage.value[state]))
        }
    }

    //车辆认证状态页
    private fun jumpDriverStatusPage(state: Int) {
        // Same mapping as the card page, for the vehicle verification activities.
        if (state == 2) {
            ToastUtils.show("正在审核中,请您耐心等候")
        } else {
            val driverPage = lazy {
                arrayOf(
                    CarAuthenticationActivity::class.java,
                    CarAuthenticationInfoActivity::class.java
                )
            }
            startActivity(Intent(getHostActivity(), driverPage.value[state]))
        }
    }

    private fun jumpWalletBillsPage(idCard: Int, driverLicence: Int, uri: String) {
        // Zeros are checked before twos. For example, idcard 2 with driverlicense 0 shows the
        // "verify first" tip. Navigation happens only when neither state is 0 or 2.
        if (idCard == 0 || driverLicence == 0) {
            ToastUtils.show(tipStr[0])
        } else if (idCard == 2 || driverLicence == 2) {
            ToastUtils.show(tipStr[1])
        } else {
            getHostActivity()!!.startUri(uri, null, null)
        }
    }

    //设置车主类型：类型为2时隐藏余额与钱包
    private fun setDriverTypeState(type: Int) {
        // Type 2 hides the balance, its divider and the wallet entry; any other type shows them.
        val stateVisible = if (type == 2) View.GONE else View.VISIBLE
        binding.tvMoney.visibility = stateVisible
        binding.line4.visibility = stateVisible
        binding.tvWallet.visibility = stateVisible
    }

    //获取隐藏用户名
    private fun getUserNameStr(): String {
        // Null or empty gives "****". An 11-character phone keeps its first 3 and last 4
        // characters, so "12345678901" becomes "123****8901". Any other length is returned
        // unmasked.
        return if (User.phone.isNullOrEmpty()) {
            "****"
        } else {
            val userName = User.phone.toString()
            if (userName.length == 11) {
                val startStr = 3
                val endStr = userName.length - 4
                val str = userName.substring(startStr, endStr)
                userName.replaceRange(startStr, endStr, "****")
            } else {
                userName
            }
        }
    }


    /**
     * `PrivacyActivity` receives the page title and address as "title" and "url" extras.
     */
    private fun jumpPrivacy(title: String, url: String) {
        val intent = Intent(getHostActivity(), PrivacyActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        startActivity(intent)
    }

}
