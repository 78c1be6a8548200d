/*
 * Scans barcodes with the camera or by typed entry, matches each one against an expected barcode
 * list, and uploads the matched scans. initBarcodeParams reads the list and the task ids from the
 * intent, initRecyclerView shows the list, and both the camera result callback and the keyboard
 * search action feed checkScanResult. Each accepted scan raises the matching item's scanCount,
 * adds a one-count entry to scanCodeList and enables the upload button. saveBarcode hands
 * scanCodeList to GoodsViewModel, and its observers either post a refresh event and finish or
 * resume scanning. remoteView is lateinit, so initScanParams must build it before initScanView,
 * onStart or onResume touch it.
 */
package com.jalriria.driver.task

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.TextView.OnEditorActionListener
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jalriria.components.adapter.BaseAdapter
import com.jalriria.components.adapter.ItemViewType
import com.jalriria.components.base.http.ApiFactory
import com.jalriria.components.dialog.BaseNiceDialog
import com.jalriria.components.dialog.NiceDialog
import com.jalriria.components.dialog.ViewConvertListener
import com.jalriria.components.dialog.ViewHolder
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.BaseApplication
import com.jalriria.driver.base.utils.KeyboardUtil
import com.jalriria.driver.business.goods.detail.model.BarcodeInfoBean
import com.jalriria.driver.business.goods.model.GoodsViewModel
import com.jalriria.driver.databinding.ActivityTaskScanBinding
import com.jalriria.driver.task.adapter.ViewTypeBarcodeScan
import com.jalriria.driver.task.model.entity.GoodsCodeBean
import com.jalriria.driver.utils.DeviceUtils
import com.jalriria.driver.utils.SoundPlayUtils
import com.jalriria.driver.widget.OnTextWatcher
import com.jalriria.lib.utils.dp2px

class TaskScanActivity : BaseActivity() {

    private val viewModel: GoodsViewModel by viewModels()

    private lateinit var binding: ActivityTaskScanBinding

    private lateinit var remoteView: RemoteView
    /**
     * Created in initRecyclerView; checkScanResult uses it to redraw the row whose count changed.
     */
    private lateinit var adapter: BaseAdapter //adapter
    /**
     * Nullable so onDestroy can drop it; startAnimation builds it again only when it is null.
     */
    private var scanAnimation: TranslateAnimation? = null //扫描动画

    /**
     * Kept because initScanParams runs from initView, which gets no bundle, yet
     * RemoteView.onCreate needs it.
     */
    private var savedInstanceState: Bundle? = null

    private val mSoundPlayUtils = SoundPlayUtils() //扫码结果提示音播放工具类

    private var barcodeList: List<GoodsCodeBean>? = null //条码
    /**
     * These four values come from the intent's data map and are passed unchanged to saveBarcode. A
     * value stays empty when parsing fails before it is assigned.
     */
    private var id: String = "" //id
    private var waybillId: String = "" //waybillId
    private var type: String = "" //type
    private var operationType: String = "" //operationType

    private val viewTypeList: MutableList<ItemViewType> = arrayListOf()  //itemView列表
    private val scanCodeList: MutableList<BarcodeInfoBean> = ArrayList()
    private val scanCodeMap: MutableMap<String, Int> = LinkedHashMap()
    /**
     * Index into barcodeList of the barcode that checkScanResult last matched. Its value carries
     * over between scans.
     */
    private var currentPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Stored before super.onCreate, so the bundle is already there if the base class builds
        // the view during that call.
        this.savedInstanceState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    override fun getRootView() = ActivityTaskScanBinding.inflate(layoutInflater).also { binding = it }.root

    override fun initData() {
        initBarcodeParams()
        initRecyclerView()
        initScanView()
    }

    override fun initObserve() {
        viewModel.tipMsg.observe(this) { Toaster.show(it) }
        // Shows a loading dialog while a request is running and hides it afterwards.
        viewModel.sendRequest.observe(this) { if (it) showMyDialog() else dismissMyDialog() }
        viewModel.taskCodeScanData.observe(this) {
            if (it) {
                // Tells other screens through the "refresh_task_data" event that task data
                // changed, then closes, because the scans have been saved.
                LiveEventBus.get("refresh_task_data", Int::class.java).post(1)
                finish()
            }
        }
        // saveBarcode paused the camera, so a failed upload restarts the camera and the scan-line
        // animation here.
        viewModel.taskCodeScanError.observe(this) { if (it) onResume() }
    }

    override fun initView() {
        ImmersionBar.with(this).reset().statusBarColor("#000000").barAlpha(0.6f).init()
        (binding.layoutTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The status bar is tinted but not reserved, so the title bar is pushed down by its
            // height.
            topMargin = DeviceUtils.getStatusBarHeight(this@TaskScanActivity)
            binding.layoutTitle.layoutParams = this
        }
        initScanParams(savedInstanceState)
        binding.ivClear.setOnClickListener { binding.etCode.setText("") }
        // The keyboard's search action sends typed text through the same check as a camera scan.
        binding.etCode.setOnEditorActionListener(OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtil.hideSoftInput(this, binding.etCode)
                checkScanResult(binding.etCode.text.toString().trim())
                return@OnEditorActionListener true
            }
            false
        })
        binding.etCode.addTextChangedListener(object : OnTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                //根据输入内容切换清除按钮的显示
                val keywordStr = s.toString()
                // Trimming means a field holding only spaces still hides the clear button.
                if (keywordStr.trim().isNotEmpty()) binding.ivClear.visibility = View.VISIBLE
                else binding.ivClear.visibility = View.INVISIBLE
            }
        })
        binding.tvCancel.setOnClickListener { showScanConfirmDialog() }
        binding.tvSubmit.setOnClickListener { saveBarcode() }
    }

    override fun onStart() {
        super.onStart()
        remoteView.onStart()
    }

    override fun onResume() {
        super.onResume()
        remoteView.onResume()
        startAnimation()
    }

    override fun onPause() {
        super.onPause()
        remoteView.onPause()
        stopAnimation()
    }

    override fun onStop() {
        super.onStop()
        remoteView.onStop()
    }

    override fun onDestroy() {
        // The sound is stopped before the scanner is released, so no prompt plays after the screen
        // closes.
        mSoundPlayUtils.stopPlayFromRawFile()
        remoteView.onDestroy()
        binding.viewScanLine.clearAnimation()
        scanAnimation = null
        super.onDestroy()
    }

    private fun initRecyclerView() {
        binding.rvLayout.layoutManager = LinearLayoutManager(this)
        // The item type gets the same list instance, and checkScanResult changes its elements in
        // place before notifying the adapter. A null list becomes an empty one.
        viewTypeList.add(ViewTypeBarcodeScan(barcodeList ?: arrayListOf()))
        adapter = BaseAdapter(this, viewTypeList)
        binding.rvLayout.adapter = adapter
    }

    private fun initBarcodeParams() {
        try {
            // The "data" extra is turned into a string and parsed as JSON. A missing extra, bad
            // JSON or a non-string id field throws, and the catch below handles it.
            val dataMap: Map<String, Any> = ApiFactory.gson.fromJson(
                intent.getSerializableExtra("data").toString(), object : TypeToken<Map<String, Any>>() {}.type
            )
            barcodeList = ApiFactory.gson.fromJson(
                dataMap["barcode"].toString(), object : TypeToken<List<GoodsCodeBean>>() {}.type
            )
            id = dataMap["id"] as String
            waybillId = dataMap["waybillId"] as String
            type = dataMap["type"] as String
            operationType = dataMap["operationType"] as String
        } catch (e: Throwable) {
            // The list is reset even if it was parsed before a later field failed, so every later
            // scan reports no match.
            barcodeList = arrayListOf()
        }
        // The header shows the sum of all quantities. For quantities 3 and 2 it reads "总数 5 个".
        binding.tvBarcodeCount.text = getSpanStr("总数 ${barcodeList!!.sumOf { it.quantity }} 个")
        binding.tvSubmit.text = "上传 0个条码"
        binding.tvSubmit.setBackgroundResource(R.drawable.login_shape_btn_disable_e7e7e7)
        // Upload stays disabled until the first accepted scan.
        binding.tvSubmit.isEnabled = false
    }

    /**
     * 校验扫码结果并累加匹配条码的已扫描数量
     */
    private fun checkScanResult(result: String) {
        // Empty input is ignored and the text field is left as it was.
        if (result.isEmpty()) return
        binding.etCode.setText("")
        if (barcodeList.isNullOrEmpty()) {
            Toaster.show("未匹配到条码")
            return
        }
        // This calls the activity's own onPause to stop the camera and the animation while a
        // result is handled. Every return path below calls onResume again.
        onPause()
        // Keeps only the rows whose code equals the result and whose scanCount has not reached
        // quantity. The map sets currentPosition each time, so it ends on the last unfinished row
        // for that code. For example, if rows 1 and 4 both match, the scan counts toward row 4.
        val index: List<GoodsCodeBean> = barcodeList!!.indices.filter {
            barcodeList!![it].goodsCode == result && barcodeList!![it].quantity != barcodeList!![it].scanCount
        }.map {
            currentPosition = it
            return@map barcodeList!![it]
        }
        if (index.isEmpty()) {
            Toaster.show("未匹配到条码")
            mSoundPlayUtils.playFromRawFile(this, R.raw.scan_card_error, true)
            onResume()
            return
        }
        //已扫描数量
        val scanCount = barcodeList!![currentPosition].scanCount
        if (scanCount == barcodeList!![currentPosition].quantity) {
            Toaster.show("该条码数量已扫完")
            mSoundPlayUtils.playFromRawFile(this, R.raw.scan_card_error, true)
            onResume()
            return
        }
        // The count changes in place on the bean that the list adapter displays.
        barcodeList!![currentPosition].scanCount++ //已扫描数量+1
        adapter.notifyItemChanged(currentPosition)
        //当前入库的条码信息
        binding.tvCurrentScan.text = barcodeList!![currentPosition].goodsCode
        //上传条码信息
        scanCodeList.add(BarcodeInfoBean(barcodeList!![currentPosition].goodsCode, 1))
        // Every entry has goodsCount 1, so the total equals the number of accepted scans. Three
        // scans show "上传 (3)个条码", and repeated codes stay as separate entries.
        val total = scanCodeList.sumOf { it.goodsCount }
        binding.tvSubmit.text = "上传 ($total)个条码"
        binding.tvSubmit.setBackgroundResource(R.drawable.login_shape_btn_enable_669ffd_4070ff)
        binding.tvSubmit.isEnabled = true
        mSoundPlayUtils.playFromRawFile(this, R.raw.scan_card_success, false)
        onResume()
    }

    /**
     * 一部分字体改颜色
     *
     * @param spanStr 字符串
     */
    private fun getSpanStr(spanStr: String): SpannableString {
        // The highlight runs from index 2 to one before the end. In "总数 5 个" it covers " 5 " and
        // leaves the last character uncolored.
        val builderSpan = SpannableString(spanStr)
        // 获取高亮颜色
        val color = ContextCompat.getColor(BaseApplication.instance, R.color.color_4070ff)
        // 设置 ForegroundColorSpan
        builderSpan.setSpan(ForegroundColorSpan(color), 2, spanStr.length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return builderSpan
    }

    /**
     * 显示确认弹窗
     */
    private fun showScanConfirmDialog() {
        // With nothing scanned, the screen closes without asking for confirmation.
        if (scanCodeList.isEmpty()) {
            finish()
            return
        }
        // The camera stays paused while the dialog is open. Cancel resumes scanning, and confirm
        // closes the screen without uploading.
        onPause()
        NiceDialog.init().setLayoutId(R.layout.dialog_scan_confirm).setConvertListener(object : ViewConvertListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                holder.getView<View>(R.id.tv_cancel)?.setOnClickListener {
                    dialog.dismiss()
                    onResume()
                }
                holder.getView<View>(R.id.tv_sure)?.setOnClickListener {
                    dialog.dismiss()
                    finish()
                }
            }
        }).setDimAmount(0.6f).setMargin(48).setHeight(160).setGravity(Gravity.CENTER).setOutCancel(false)
            .show(supportFragmentManager)
    }

    /**
     * 拦截返回键
     */
    override fun onBackPressed() {
        // super is not called, so pressing back always goes through the confirmation step.
        showScanConfirmDialog()
    }

    /**
     * 保存条码
     */
    private fun saveBarcode() {
        // The camera stays paused during the upload. The taskCodeScanError observer resumes it, or
        // the screen finishes on success.
        onPause()
        viewModel.saveBarcode(id, waybillId, type, operationType, scanCodeList)
    }

    /**
     * 初始化相机扫码参数
     */
    private fun initScanParams(savedInstanceState: Bundle?) {
        //初始化扫码配置参数
        val options = RemoteView.Builder().setContext(this).setBoundingBox(getViewRect())
            .setFormat(HmsScan.ALL_SCAN_TYPE).build()
        //保存扫码视图并初始化
        remoteView = options
        // The RemoteView lifecycle is driven by hand. onStart, onResume, onPause, onStop and
        // onDestroy each forward to the matching RemoteView call.
        remoteView.onCreate(savedInstanceState)
        // 将扫码视图添加到视图容器中
        binding.flCamera.addView(remoteView)
    }

    /**
     * 初始化扫码视图
     */
    private fun initScanView() {
        //闪光灯亮灭状态监听
        remoteView.setOnLightVisibleCallback { visible ->
            binding.ivLight.setImageResource(if (visible) R.drawable.ic_flash_press else R.drawable.ic_flash_normal)
        }
        //闪光灯开关点击
        binding.ivLight.setOnClickListener {
            //切换远程扫码视图的闪光灯状态
            remoteView.switchLight()
            //切换按钮图片
            binding.ivLight.setImageResource(if (remoteView.lightStatus) R.drawable.ic_flash_press else R.drawable.ic_flash_normal)
        }
        //设置扫码结果回调函数
        remoteView.setOnResultCallback { result: Array<out HmsScan>? ->
            if (result == null || result.isEmpty()) {
                // An empty or null result only shows a message, and the camera keeps running.
                Toaster.show("未匹配到条码")
                return@setOnResultCallback
            }
            // Only the first decoded code is checked, even if several are in the frame.
            val originalValue = result[0].originalValue
            checkScanResult(originalValue)
        }
    }

    private fun startAnimation() {
        // The animation is built once and then reused every time the screen resumes.
        if (scanAnimation == null) {
            // The scan line moves from the top of its parent to 90% of the parent's height over
            // 2000 ms, then jumps back and repeats.
            scanAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f
            )
            scanAnimation!!.duration = 2000
            scanAnimation!!.repeatCount = Animation.INFINITE
            scanAnimation!!.interpolator = AccelerateDecelerateInterpolator()
            scanAnimation!!.repeatMode = Animation.RESTART
        }
        binding.viewScanLine.startAnimation(scanAnimation)
    }

    private fun stopAnimation() {
        // Clearing stops the motion, and the next startAnimation restarts it from the top.
        binding.viewScanLine.clearAnimation()
    }

    private fun getViewRect(): Rect {
        val newWidth = resources.displayMetrics.widthPixels
        //扫码识别区域：左右各留36dp，位于状态栏和标题栏下方，高152dp
        val top = DeviceUtils.getStatusBarHeight(this) + 44f.dp2px().toInt() + 27f.dp2px().toInt()
        return Rect(
            36f.dp2px().toInt(),
            top,
            newWidth - 36f.dp2px().toInt(),
            152f.dp2px().toInt() + top
        )
    }
}
