/*
 * Lets the user attach up to five images and an optional remark, then submits them together with
 * the ids read from the launching intent. Picking an image runs through a storage permission
 * request, the Matisse picker, view-model compression and upload, and each step's result reaches a
 * LiveData observer that starts the next step. Uploaded URLs collect in a list shared with the
 * adapter. The submit button is enabled only while that list holds an uploaded image. Success
 * arrives through the refresh_operation_data event, which closes the screen.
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
import com.jalriria.driver.databinding.ActivityAttachmentBinding
import github.leavesczy.matisse.DefaultMediaFilter
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaResource
import github.leavesczy.matisse.MediaStoreCaptureStrategy
import github.leavesczy.matisse.MimeType
import java.io.File

/**
 * 附件上传
 */
class AttachmentActivity : BaseActivity() {

    private val binding by lazy { ActivityAttachmentBinding.inflate(layoutInflater) }
    private val viewModel: GoodsViewModel by viewModels()
    private val titleBinding by lazy { BaseLayoutTitleBinding.bind(binding.root) }
    private var adapter: AttachmentAdapter? = null
    /**
     * Starts with one entry whose URL is empty; uploads are inserted before the last position, so
     * this entry stays last, and filterImageList skips it.
     */
    private val list = mutableListOf(PicUpRequest("", ""))

    private var id: String = ""
    private var type: String = ""
    private var operationType: String = ""
    private var waybillId: String = ""
    override fun getRootView(): View = binding.root

    override fun initView() {
        changeStatusBarColor(this, R.color.white)

        titleBinding.ivBack.setOnClickListener { finish() }
        binding.tvSubmit.setOnClickListener { saveCommit() }
        binding.etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Counts the trimmed text, and any count of 100 or more shows as 100/100: 120
                // characters display 100/100, 37 display 37/100.
                val count = binding.etRemark.text.toString().trim().length
                val countStr = if (count >= 100) "100/100" else "$count/100"
                binding.tvRemarkCount.text = countStr
            }

            override fun afterTextChanged(s: Editable?) {

            }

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
            if (it) showMyDialog() else dismissMyDialog()
        }

        // A compressed file goes straight to upload, continuing the chain started in the picker
        // callback.
        viewModel.compressFile.observe(this) {
            viewModel.uploadFile(it)
        }

        viewModel.uploadFile.observe(this) {
            if (it.isNullOrEmpty()) {
                Toaster.show("上传失败,请重新选择")
            } else {
                // Inserting at list.size - 1 puts the image just before the last entry; with only
                // the placeholder present, size is 1 and the image lands at index 0. The name is
                // read from currentFile when the upload result arrives.
                list.add(list.size - 1, PicUpRequest(it, currentFile?.name))
                adapter?.notifyDataSetChanged()
                setOperationStatus()
            }

        }

        // Submission success arrives through this bus event, and only a true value shows the toast
        // and closes the screen.
        LiveEventBus.get("refresh_operation_data", Boolean::class.java)
            .observe(this) {
                if (it){
                    Toaster.show("操作成功")
                    finish()
                }
            }
    }

    private fun initParams() {
        val title = intent.getStringExtra("title") ?: ""
        titleBinding.tvTitle.text = title
        id = intent.getStringExtra("id") ?: ""
        type = intent.getStringExtra("type") ?: ""
        operationType = intent.getStringExtra("operationType") ?: ""
        waybillId = intent.getStringExtra("waybillId") ?: ""

        // Titles containing 回单 hide the remark group, but saveCommit still reads the remark field.
        binding.groupRemark.visibility = if (title.contains("回单")) View.GONE else View.VISIBLE
    }

    private fun initAdapter() {

        adapter = AttachmentAdapter(list, {
            chooseImage()
        }, { imageView, url ->
            ImageAnimationProvider.setImageAnimation(this, imageView, url)
        }, {
            // The index comes from the adapter, which was built on this same list; submit state is
            // recomputed so that removing the last upload disables submit.
            list.removeAt(it)
            adapter?.notifyDataSetChanged()
            setOperationStatus()
        })

        binding.rvImage.adapter = adapter
    }

    /**
     * Holds the last picked file between the picker callback and the upload observer, which reads
     * its name.
     */
    private var currentFile: File? = null

    private fun chooseImage() {
        // Counts only uploaded entries, so the placeholder does not count towards the limit of
        // five.
        if (filterImageList().size >= 5) {
            Toaster.show("最多上传5张图片")
            return
        }

        PermissionProvider.requestPermission(PermissionProvider.storage, this) { _, allGranted, _ ->
            if (allGranted) {
                matisseContractLauncher.launch(
                    Matisse(
                        maxSelectable = 1,
                        mediaFilter = DefaultMediaFilter(
                            mimeTypes = MimeType.ofImage()
                        ),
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
     * Registered in a property initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires; only the first result is used, matching maxSelectable =
     * 1.
     */
    private val matisseContractLauncher = registerForActivityResult(MatisseContract()) { resultList: List<MediaResource>? ->
        if (!resultList.isNullOrEmpty()) {
            val path: String? = resultList[0].path
            try {
                // A null path makes path!! throw, and the catch shows the same file-missing toast
                // as a nonexistent file.
                currentFile = File(path!!)
                if (currentFile!!.exists()) {
                    viewModel.compressImage(currentFile!!)
                } else {
                    Toaster.show("文件不存在请重新上传")
                }
            } catch (e: Throwable) {
                Toaster.show("文件不存在请重新上传")
            }
        }
    }

    /**
     * Enables submit and picks the blue background only when an entry has a non-empty URL.
     */
    private fun setOperationStatus() {
        binding.tvSubmit.run {
            isEnabled = filterImageList().isNotEmpty()
            setBackgroundResource(
                if (filterImageList().isNotEmpty()) R.drawable.shape_bg_487ffb_8dp else R.drawable.shape_bg_e0e0e0_8dp
            )
        }

    }

    /**
     * Sends the intent parameters, trimmed remark and uploaded images, and the bus observer
     * handles the result.
     */
    private fun saveCommit() {
        KeyboardUtil.hideSoftInput(this, binding.etRemark)
        val remark = binding.etRemark.text.toString().trim()
        viewModel.upOperation(
            id,
            type,
            operationType,
            waybillId,
            remark,
            filterImageList()
        )
    }

    /**
     * Builds a new list of entries with a non-empty attachmentUrl, so callers never modify list
     * through it.
     */
    private fun filterImageList(): MutableList<PicUpRequest> {
        return list.filter {
            it.attachmentUrl.isNotEmpty()
        }.toMutableList()
    }

}
