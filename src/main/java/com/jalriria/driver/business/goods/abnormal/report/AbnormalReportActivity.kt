/*
 * Runs the screen where a driver reports an abnormality on a waybill: it reads the waybill from
 * the intent, shows its details, and collects an abnormality type, a remark and up to five images.
 * Types load from GoodsViewModel, and images are uploaded one at a time through the view model.
 * Each upload result is inserted into the shared list that the attachment adapter displays.
 * checkOperationStatus runs after every change to the type, remark or images, and only enables
 * submit when all three are present. Success arrives as a LiveEventBus event, which closes the
 * screen.
 */
package com.jalriria.driver.business.goods.abnormal.report

import ando.widget.pickerview.builder.OptionsPickerBuilder
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding
import com.jalriria.driver.base.provider.PermissionProvider
import com.jalriria.driver.base.widget.CoilImageEngine
import com.jalriria.driver.business.goods.abnormal.model.AbnormalTypeResult
import com.jalriria.driver.business.goods.detail.adapter.AttachmentAdapter
import com.jalriria.driver.business.goods.detail.model.ChooseWaybillResult
import com.jalriria.driver.business.goods.detail.model.PicUpRequest
import com.jalriria.driver.business.goods.model.GoodsViewModel
import com.jalriria.driver.business.mine.card.identify.view.ImageAnimationProvider
import com.jalriria.driver.databinding.ActivityAbnormalReportBinding
import github.leavesczy.matisse.DefaultMediaFilter
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaStoreCaptureStrategy
import github.leavesczy.matisse.MimeType
import java.io.File

/**
 * 异常上报
 */
class AbnormalReportActivity : BaseActivity() {
    private val binding by lazy { ActivityAbnormalReportBinding.inflate(layoutInflater) }
    private val titleBinding by lazy { BaseLayoutTitleBinding.bind(binding.root) }
    private val viewModel by viewModels<GoodsViewModel>()
    private var waybill: ChooseWaybillResult? = null
    private var adapter: AttachmentAdapter? = null
    /**
     * Starts with one entry whose attachmentUrl is empty. Uploads are inserted at size - 1, so
     * this entry always stays last: [blank] becomes [img1, blank]. filterImageList drops it.
     */
    private val list = arrayListOf(PicUpRequest("", ""))
    private var abnormalType = ""//异常类型
    private val abnormalList = mutableListOf<AbnormalTypeResult>()
    private var currentFile: File? = null//当前上传文件
    /**
     * Set only when the user taps the type field, so the list that arrives later opens the picker;
     * the preload in initData leaves it false.
     */
    private var isHandle = false

    override fun getRootView(): View = binding.root
    override fun initView() {
        changeStatusBarColor(this, R.color.white)
        titleBinding.ivBack.setOnClickListener {
            finish()
        }
        titleBinding.tvTitle.setText(R.string.goods_details_title_err_reported_data)
        binding.tvSubmit.setOnClickListener {
            saveCommit()
        }
        binding.etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val size = binding.etRemark.text.toString().trim().length
                // Counts the trimmed text, so "  abc " shows 3/100; lengths over 100 still display
                // 100/100.
                binding.tvRemarkCount.text = if (size >= 100) "100/100" else "$size/100"
                checkOperationStatus()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.tvAbnormalType.setOnClickListener {
            isHandle = true
            // With no types cached, fetches them with true; the getAbnormalType observer then
            // opens the picker because isHandle is set.
            if (abnormalList.isEmpty()) {
                viewModel.getAbnormalType(true)
            } else {
                showAbnormalType()
            }
        }

    }

    override fun initData() {
        initParams()
        initAdapter()
        // Preloads the types so the first tap can usually open the picker at once.
        viewModel.getAbnormalType(false)
    }

    override fun initObserve() {
        viewModel.tipMsg.observe(this) {
            Toaster.show(it)
        }
        viewModel.sendRequest.observe(this) {
            if (it) showMyDialog() else dismissMyDialog()
        }
        viewModel.uploadFile.observe(this) {
            // A null or empty URL leaves the list unchanged and asks the user to choose again.
            if (it.isNullOrEmpty()) {
                Toaster.show("上传失败,请重新选择")
                return@observe
            }
            // Pairs the returned URL with the name of the most recently chosen file.
            list.add(list.size - 1, PicUpRequest(it, currentFile?.name))
            adapter?.notifyDataSetChanged()
            checkOperationStatus()
        }
        // Any value posted under this key counts as a successful report.
        LiveEventBus.get("refresh_operation_abnormal", Boolean::class.java).observe(this) {
            Toaster.show("上报成功")
            finish()
        }
        viewModel.getAbnormalType.observe(this) {
            // A null or empty response keeps any types already cached.
            if (it.isNullOrEmpty()) return@observe
            abnormalList.clear()
            abnormalList.addAll(it)
            if (isHandle) {
                // Cleared before opening, so later loads do not reopen the picker.
                isHandle = false
                showAbnormalType()
            }
        }
    }


    /**
     * 初始化参数
     */
    private fun initParams() {
        // The non-null cast throws if the "waybill" extra is absent.
        waybill = intent.getSerializableExtra("waybill") as ChooseWaybillResult
        binding.tvWaybillNumber.text = waybill?.waybillCode ?: ""
        binding.tvPickAddress.text = waybill?.pickAddress ?: ""
        binding.tvUnloadAddress.text = waybill?.unloadAddress ?: ""
        binding.tvCount.text = "${waybill?.count}件"
        binding.tvWeight.text = "${waybill?.weight}kg"
        binding.tvVolume.text = "${waybill?.volume}m³"
    }

    private fun initAdapter() {
        // Callbacks in order are add image, preview with animation, and delete by index. The
        // adapter holds the same list, so deleting at the index removes the matching entry.
        adapter = AttachmentAdapter(list, {
            chooseImage()
        }, { imageView, resId ->
            ImageAnimationProvider.setImageAnimation(this, imageView, resId)
        }) { index ->
            list.removeAt(index)
            adapter?.notifyDataSetChanged()
            checkOperationStatus()
        }
        binding.rvImage.adapter = adapter
    }

    /**
     * 打开异常类型
     */
    private fun showAbnormalType() {
        val pickView = OptionsPickerBuilder(this) { options1, option2, options3, content ->
            binding.tvAbnormalType.text = abnormalList[options1].name
            abnormalType = abnormalList[options1].code
            checkOperationStatus()
        }.addOnCancelClickListener {

        }
            .setTitleText("请选择类型").isCenterLabel(true).build()
        pickView.setPicker(abnormalList)
        pickView.show()
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the result API requires.
     */
    private val matisseContractLauncher = registerForActivityResult(MatisseContract()) {
        if (!it.isNullOrEmpty()) {
            // Only the first item is read, since the picker allows one selection.
            val result = it[0]
            val path = result.path
            // A missing file and an exception while opening it both show the same prompt.
            runCatching {
                currentFile = File(path)
                if (!currentFile!!.exists()) {
                    Toaster.show("文件不存在请重新上传")
                } else {
                    // The result comes back through the uploadFile observer, which adds it to the
                    // list.
                    viewModel.uploadFile(currentFile!!)
                }
            }.onFailure {
                Toaster.show("文件不存在请重新上传")
            }
        }
    }

    /**
     * 选择图片
     */
    private fun chooseImage() {
        //判断现有数量
        val size = filterImageList().size
        // Counts only uploaded images. With five uploaded, list holds six entries and the filtered
        // size is 5, so picking is blocked.
        if (size >= 5) {
            Toaster.show("最多上传5张图片")
            return
        }
        PermissionProvider.requestPermission(PermissionProvider.storage, this) { _, granted, _ ->
            if (granted) {
                matisseContractLauncher.launch(
                    Matisse(
                        maxSelectable = 1,
                        mediaFilter = DefaultMediaFilter(MimeType.ofImage()),
                        imageEngine = CoilImageEngine(),
                        captureStrategy = MediaStoreCaptureStrategy()
                    )
                )
            } else {
                Toaster.show("上传图像需要开启应用存储权限")
            }
        }
    }

    /**
     * 检测操作状态
     */
    private fun checkOperationStatus() {
        // At least one image, a chosen type and a non-blank remark are all required; the
        // background below follows the same test.
        binding.tvSubmit.isEnabled =
            (filterImageList().isNotEmpty() && abnormalType.isNotEmpty() && getAbnormalRemark().isNotEmpty())
        if (filterImageList().isNotEmpty() && abnormalType.isNotEmpty() && getAbnormalRemark().isNotEmpty()) {
            binding.tvSubmit.setBackgroundResource(R.drawable.shape_bg_487ffb_8dp)
        } else {
            binding.tvSubmit.setBackgroundResource(R.drawable.shape_bg_e0e0e0_8dp)
        }
    }

    /**
     * 获取异常备注
     */
    private fun getAbnormalRemark() = binding.etRemark.text.toString().trim()

    /**
     * 提交保存数据
     */
    private fun saveCommit() {
        // Validation relies on the button being enabled; a missing waybill sends an empty code.
        viewModel.reportAbnormal(
            abnormalType,
            waybill?.waybillCode ?: "",
            getAbnormalRemark(),
            filterImageList()
        )
    }


    /**
     * 获取图片数据
     */
    private fun filterImageList(): MutableList<PicUpRequest> {
        // Returns a new list, so callers cannot change the adapter's backing list through it.
        return list.filter { it.attachmentUrl.isNotEmpty() }.toMutableList()
    }
}
