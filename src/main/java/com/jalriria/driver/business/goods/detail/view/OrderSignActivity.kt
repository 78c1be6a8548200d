/*
 * Collects a signing record for a goods order (signer name, ID number, remark and up to five
 * photos) and submits it through GoodsViewModel.upOperation. A photo passes through a chain: the
 * adapter's add tile asks for storage permission and opens the Matisse picker, the view model
 * watermarks the picked file, the getWaterFile result is uploaded, and the returned URL is
 * inserted into the shared list. After every name, ID or photo change, checkOperationStatus
 * recomputes whether submit is allowed. The screen closes when the "refresh_operation_data" event
 * arrives with true.
 */
package com.jalriria.driver.business.goods.detail.view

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
import com.jalriria.driver.base.utils.KeyboardUtil
import com.jalriria.driver.base.widget.CoilImageEngine
import com.jalriria.driver.business.goods.detail.adapter.AttachmentAdapter
import com.jalriria.driver.business.goods.detail.model.PicUpRequest
import com.jalriria.driver.business.goods.model.GoodsViewModel
import com.jalriria.driver.business.mine.card.identify.view.ImageAnimationProvider
import com.jalriria.driver.databinding.ActivityOrderSignBinding
import github.leavesczy.matisse.DefaultMediaFilter
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaStoreCaptureStrategy
import github.leavesczy.matisse.MimeType
import java.io.File

/**
 * 订单签收操作 Activity
 */
class OrderSignActivity : BaseActivity() {

    private val binding by lazy { ActivityOrderSignBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<GoodsViewModel>()

    /**
     * Binds the title views from the same root as binding, so they must sit inside the activity's
     * own layout.
     */
    private val titleBinding by lazy { BaseLayoutTitleBinding.bind(binding.root) }

    /**
     * Stays null until initAdapter runs, so every use goes through a safe call.
     */
    private var adapter: AttachmentAdapter? = null

    // 选择的图片文件
    private var currentFile: File? = null

    // 末尾的空项作为添加图片的占位
    private val list: MutableList<PicUpRequest> =
        arrayListOf(PicUpRequest("", ""))

    /**
     * 传递id
     */
    private var id = ""
    private var type = ""
    private var operationType = ""

    /**
     * 运单id
     */
    private var waybillId = ""

    override fun getRootView(): View {
        return binding.root
    }

    override fun initView() {
        changeStatusBarColor(this, R.color.white)
        titleBinding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvSubmit.setOnClickListener {
            saveCommit()
        }
        binding.etRemark.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Counts trimmed text and caps the label, so 120 characters still show "100/100".
                val totalNumber = binding.etRemark.text.toString().trim().length
                if (totalNumber >= 100) {
                    binding.tvRemarkCount.text = "100/100"
                } else {
                    binding.tvRemarkCount.text = "${totalNumber}/100"
                }
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
        // The name and ID watchers only recheck the submit button, since both fields can be
        // required by checkOperationStatus.
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkOperationStatus()
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
        binding.etCardNumber.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkOperationStatus()
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
    }

    override fun initData() {
        initParams()
        initAdapter()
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
        // A null or empty URL means the upload failed. Otherwise the photo is inserted at size - 1
        // so the placeholder stays last, e.g. [A, placeholder] becomes [A, B, placeholder]. The
        // name comes from currentFile, the most recently picked file.
        viewModel.uploadFile.observe(this) {
            if (it.isNullOrEmpty()) {
                Toaster.show("上传失败,请重新选择")
                return@observe
            }
            list.add(list.size - 1, PicUpRequest(it, currentFile?.name))
            adapter?.notifyDataSetChanged()
            checkOperationStatus()
        }
        // The watermarked file is uploaded here, and its URL comes back through uploadFile above.
        viewModel.getWaterFile.observe(this) {
            viewModel.uploadFile(it)
        }
        // Only a true value counts as success and closes the screen.
        LiveEventBus.get("refresh_operation_data", Boolean::class.java)
            .observe(this) {
                if (it) {
                    Toaster.show("操作成功")
                    finish()
                }
            }
    }

    /**
     * A missing extra becomes an empty string, so later code never sees null.
     */
    private fun initParams() {
        titleBinding.tvTitle.text = intent.getStringExtra("title") ?: ""
        binding.tvGoodsCount.text = intent.getStringExtra("goodsInfo") ?: ""
        binding.etName.setText(intent.getStringExtra("receiver") ?: "")
        id = intent.getStringExtra("id") ?: ""
        type = intent.getStringExtra("type") ?: ""
        operationType = intent.getStringExtra("operationType") ?: ""
        waybillId = intent.getStringExtra("waybillId") ?: ""
    }

    /**
     * The three callbacks handle the add tile, the preview of a photo, and deletion by adapter
     * position.
     */
    private fun initAdapter() {
        adapter = AttachmentAdapter(list,
            {
                chooseImage()
            },
            { view, path ->
                ImageAnimationProvider.setImageAnimation(this, view, path)
            },
            {
                // After a removal the whole list is refreshed and the button rechecked, so
                // deleting the last photo disables submit.
                list.removeAt(it)
                adapter?.notifyDataSetChanged()
                checkOperationStatus()
            })
        binding.rvImage.adapter = adapter
    }

    // 选择图片上传
    private fun chooseImage() {
        // filterImageList excludes the placeholder, so the limit counts only uploaded photos; with
        // five already uploaded, a sixth pick is refused before any permission request.
        if (filterImageList().size >= 5) {
            Toaster.show("最多上传5张图片")
            return
        }
        PermissionProvider.Companion.requestPermission(
            PermissionProvider.Companion.storage,
            this
        ) { _, b, _ ->
            if (b) {
                // The result handler reads only the first selected item.
                matisseContractLauncher.launch(
                    Matisse(
                        1,
                        DefaultMediaFilter(MimeType.ofImage()),
                        CoilImageEngine(),
                        MediaStoreCaptureStrategy()
                    )
                )
            } else {
                Toaster.show("上传图像需要开启应用存储权限")
            }
        }
    }

    // 图片选择结果回调,选中后添加水印
    private val matisseContractLauncher = registerForActivityResult(MatisseContract()) { selectedMediaList ->
        if (!selectedMediaList.isNullOrEmpty()) {
            // A missing file and any thrown error show the same toast, and nothing is watermarked
            // or uploaded.
            val path = selectedMediaList[0].path
            try {
                currentFile = File(path)
                if (currentFile?.exists() != true) {
                    Toaster.show("文件不存在请重新上传")
                    return@registerForActivityResult
                }
                // currentFile is kept so the uploadFile observer can label the attachment with its
                // file name.
                viewModel.addWatermarkToImage(currentFile!!)
            } catch (_: Throwable) {
                Toaster.show("文件不存在请重新上传")
            }
        }
    }

    private fun checkOperationStatus() {
        // When driverType is 3 or more, one photo is enough. Otherwise the name and ID are also
        // required, e.g. driverType 2 with a photo and a name but an empty ID leaves the button
        // disabled and grey.
        val isPass = if (viewModel.driverType >= 3) {
            filterImageList().isNotEmpty()
        } else {
            filterImageList().isNotEmpty() && getSignName().isNotEmpty() && getSignCardNumber().isNotEmpty()
        }
        binding.tvSubmit.apply {
            isEnabled = isPass
            setBackgroundResource(if (isPass) R.drawable.shape_bg_487ffb_8dp else R.drawable.shape_bg_e0e0e0_8dp)
        }
    }

    private fun getSignName(): String {
        return binding.etName.text.toString().trim()
    }

    private fun getSignCardNumber(): String {
        return binding.etCardNumber.text.toString().trim()
    }

    private fun saveCommit() {
        // 隐藏键盘
        KeyboardUtil.hideSoftInput(this, binding.etRemark)
        val remark = binding.etRemark.text.toString().trim()
        // The ID may be empty here, but a filled one must be exactly 18 characters, so a
        // 15-character value is rejected before any request.
        if (getSignCardNumber().isNotEmpty() && getSignCardNumber().length != 18) {
            Toaster.show("请填写正确的身份证号")
            return
        }

        viewModel.upOperation(
            id,
            type,
            operationType,
            waybillId,
            remark,
            filterImageList(),
            getSignName(),
            getSignCardNumber()
        )
    }

    /**
     * Drops the empty placeholder entry and returns a new list, so callers never change list
     * itself.
     */
    private fun filterImageList() = list.filter { it.attachmentUrl.isNotEmpty() }.toMutableList()
}
