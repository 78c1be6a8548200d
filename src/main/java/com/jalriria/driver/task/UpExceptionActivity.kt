/*
 * Screen for reporting an exception against a waybill: the user picks a type from a list the view
 * model fetches, enters the waybill code and a description, attaches photos, and submits. Each
 * photo goes through permission request, Matisse selection, compression in a coroutine, and
 * viewModel.uploadPic. The returned path arrives on urlLiveData and fills the grid's empty
 * placeholder. picData backs the photo grid and is the shared state: its trailing entry with an
 * empty path is the add tile, and only entries with a path are sent on submit.
 */
package com.jalriria.driver.task

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.permissionx.guolindev.PermissionX
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.jalriria.components.adapter.BaseAdapter
import com.jalriria.components.adapter.ItemViewType
import com.jalriria.components.base.utils.SPUtils
import com.jalriria.components.base.view.BaseActivity
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.databinding.ActivityUpExceptionBinding
import com.jalriria.driver.ext.setOnClickListener
import com.jalriria.driver.net.HostUrlConfig
import com.jalriria.driver.task.adapter.ViewTypeAddPic
import com.jalriria.driver.task.model.ViewModelTask
import com.jalriria.driver.task.model.entity.ExceptionTypeResult
import com.jalriria.driver.task.model.entity.PhotoEditBean
import com.jalriria.driver.task.model.entity.PicUpRequest
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UpExceptionActivity : BaseActivity(), View.OnClickListener {
    private val viewModel: ViewModelTask by viewModels()
    private lateinit var binding: ActivityUpExceptionBinding
    /**
     * Cache of exception types. It is filled only once, from the first non-empty response, and
     * showTypePickerView reads from it.
     */
    private val exceptionTypeData = mutableListOf<ExceptionTypeResult>()
    private lateinit var adapter: BaseAdapter
    /**
     * Holds the single photo-grid item type; it is handed to the adapter and passed again to
     * setForceRefreshData after each picData change.
     */
    private var list: MutableList<ItemViewType> = mutableListOf()
    /**
     * Photo slots shown in the grid. The entry with an empty path is the add placeholder; the
     * other entries hold uploaded paths and file names.
     */
    private val picData = mutableListOf<PhotoEditBean>()
    /**
     * Name of the compressed file currently being uploaded, set before uploadPic so the
     * urlLiveData observer can store it with the returned path.
     */
    private var upPicName = ""
    /**
     * Code of the chosen exception type; empty means none chosen, which blocks submission and is
     * restored on picker cancel.
     */
    private var type = ""
    /**
     * Single-slot mutable flag: 1 means the user opened the picker, so a failed fetch shows a
     * toast and a successful one reopens the picker. Nothing shown here resets it to 0.
     */
    private val typeTag = arrayOf(0)
    /**
     * Kept so the compression and upload coroutine can be cancelled in onDestroy.
     */
    private var compressJob: Job? = null

    override fun getRootView(): View {
        binding = ActivityUpExceptionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.clTitle.tvTitleBar.text = "异常上报"
        binding.clTitle.tvBackBar.setOnClickListener { finish() }
        binding.clType.setOnClickListener {
            typeTag[0] = 1
            showTypePickerView()
        }
        binding.tvSave.setOnClickListener {
            saveException()
        }
        // Seeds the add placeholder so the grid starts with one tile to tap.
        picData.add(PhotoEditBean(""))
        list.add(ViewTypeAddPic(this@UpExceptionActivity, picData,
            object : ViewTypeAddPic.OnItemClickListener {
                override fun onTakePic(position: Int, mData: List<PhotoEditBean>) {
                    selectPhoto()
                }

                override fun onShowBigPic(position: Int, mData: List<PhotoEditBean>) {
                    var urlList = mutableListOf<String>()
                    picData.forEach {
                        if (it.path.isNotEmpty()) {
                            urlList.add(
                                HostUrlConfig.getDownUrl() + it.path + "?token=${
                                    SPUtils.getString(
                                        "token_casual", ""
                                    )
                                }"
                            )
                        }
                    }

                }

                override fun onDeleteItem(
                    position: Int,
                    mData: List<PhotoEditBean>
                ) {
                    // Drops the slot, then re-adds a placeholder only if no remaining entry has an
                    // empty fileName with isEnableDel false and fewer than five remain; e.g.
                    // deleting one of five filled photos leaves four, so an add tile returns.
                    picData.removeAt(position)
                    if (picData.filter { it.fileName == "" && !it.isEnableDel }
                            .isEmpty() && (picData.isNullOrEmpty() || picData.size < 5)) {
                        picData.add(PhotoEditBean("", false))
                    }
                    adapter.setForceRefreshData(list)
                }
            }))
        // Built after the grid item is added to list; the callbacks above use the lateinit adapter
        // only when the user later taps items, by which time it is set.
        adapter = BaseAdapter(this, list)
        binding.rvLayout.layoutManager = GridLayoutManager(this, 4)
        binding.rvLayout.adapter = adapter
    }

    override fun initData() {
        // Prefills the code field when the caller passes a waybillCode extra; otherwise the user
        // types it.
        val code = intent.getStringExtra("waybillCode") ?: ""
        if (code.isNotEmpty()) {
            binding.etCode.setText(code)
        }
        // Prefetches the types in the background so the picker can open at once; typeTag is still
        // 0, so an empty result is silent.
        viewModel.getExceptionType(false)
    }

    override fun initObserve() {
        viewModel.exceptionTypeLiveData.observe(this) {
            // Once a list is cached, any later emissions are ignored.
            if (exceptionTypeData.isNotEmpty()) {
                return@observe
            }
            if (it.isNullOrEmpty()) {
                if (typeTag[0] == 1) {
                    ToastUtils.show("获取异常类型信息失败")
                }
                return@observe
            }
            // Only the first non-empty result is kept, and later responses are ignored.
            // showTypePickerView only fetches again while this list is empty.
            exceptionTypeData.addAll(it)
            // Reopens the picker only when the fetch was triggered from the type row.
            if (typeTag[0] == 1) {
                showTypePickerView()
            }
        }

        viewModel.tipMsg.observe(this) {
            ToastUtils.show(it)
        }

        viewModel.requestMsg.observe(this) {
            if (it) {
                showMyDialog()
            } else {
                dismissMyDialog()
            }
        }
        // Upload finished, whatever the outcome, so the progress dialog opened in onActivityResult
        // is closed.
        viewModel.upLoadCompleted.observe(this) {
            dismissMyDialog()
        }
        // Every entry with an empty path gets the URL, normally just the trailing placeholder. A
        // new placeholder is appended while fewer than five entries exist; after four uploads the
        // list is four photos plus a placeholder, and the fifth upload fills it without adding
        // another, so at most five photos are kept.
        viewModel.urlLiveData.observe(this) { url ->
            for (datum in picData) {
                if (datum.path.isNullOrEmpty()) {
                    datum.path = url
                    datum.fileName = upPicName
                }
            }
            if (picData.size < 5) {
                picData.add(PhotoEditBean(""))
            }
            adapter.setForceRefreshData(list)
        }

        // A successful report closes the screen.
        viewModel.upExceptionLiveData.observe(this) {
            ToastUtils.show("上报成功")
            finish()
        }
        viewModel.requestMsg.observe(this){
            if (it){
                showMyDialog()
            }else{
                dismissMyDialog()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.clTitle.tvBackBar -> {
                finish()
            }
            binding.clType -> {
                typeTag[0] = 1
                showTypePickerView()
            }
            binding.tvSave -> {
                if (type.isEmpty()) {
                    ToastUtils.show("请选择异常类型")
                    return
                }
                val code = binding.etCode.text.toString().trim()
                if (code.isEmpty()) {
                    ToastUtils.show("请输入单号")
                    return
                }
                val desc = binding.etQuestionMore.text.toString().trim()
                if (desc.isEmpty()) {
                    ToastUtils.show("请输入问题描述")
                    return
                }
                val imgList = mutableListOf<PicUpRequest>()
                picData.forEach {
                    if (!it.path.isNullOrEmpty()) {
                        imgList.add(PicUpRequest(it.path, it.fileName))
                    }
                }
                viewModel.upException(type, code, desc, imgList)
            }
        }
    }

    /**
     * Checks the type, then the code, then the description, stopping with a toast at the first one
     * missing. It then collects only slots with a path, which leaves out the placeholder, and
     * submits.
     */
    private fun saveException() {
        if (type.isEmpty()) {
            ToastUtils.show("请选择异常类型")
            return
        }
        val code = binding.etCode.text.toString().trim()
        if (code.isEmpty()) {
            ToastUtils.show("请输入单号")
            return
        }
        val desc = binding.etQuestionMore.text.toString().trim()
        if (desc.isEmpty()) {
            ToastUtils.show("请输入问题描述")
            return
        }
        val imgList = mutableListOf<PicUpRequest>()
        picData.forEach {
            if (!it.path.isNullOrEmpty()) {
                imgList.add(PicUpRequest(it.path, it.fileName))
            }
        }
        viewModel.upException(type, code, desc, imgList)
    }

    /**
     * With no cached types it requests them and returns; the observer reopens the picker once data
     * arrives. Otherwise it shows the cached list.
     */
    private fun showTypePickerView() {
        if (exceptionTypeData.isNullOrEmpty()) {
            viewModel.getExceptionType(true)
        } else {
            val typePickerView = OptionsPickerBuilder(this) { option1, _, _, _ ->
                if (exceptionTypeData.size < option1) {
                    return@OptionsPickerBuilder
                }
                // option1 is the selected index into exceptionTypeData: the name is shown, and the
                // code is kept for submission.
                binding.tvType.text = exceptionTypeData[option1].name
                type = exceptionTypeData[option1].code

            }
                .setOnCancelClickListener {
                    type = ""
                    binding.tvType.text = ""
                    binding.tvType.hint = "请选择"
                }
                .setTitleText("请选择异常类型")
                .build<ExceptionTypeResult>()
            typePickerView.setPicker(exceptionTypeData)
            typePickerView.show()
        }
    }

    private fun selectPhoto() {
        // Storage and camera permissions are requested together, and Matisse opens only if all are
        // granted.
        PermissionX.init(this).permissions(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, _ ->
                scope.showRequestReasonDialog(deniedList, "异常上报需要以下权限", "确定")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "请在设置里边开启以下权限",
                    "确定"
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // Allows one JPEG, PNG or GIF, with a camera capture option that stores files
                    // through the given provider authority. The result comes back to
                    // onActivityResult under REQUEST_CODE_SELECT_PHOTO.
                    Matisse.from(this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))// 选择 mime 的类型
                        .countable(true)//true:选中后显示数字;false:选中后显示对号
                        .maxSelectable(1)//可选的最大数
                        .thumbnailScale(0.85f)// 缩放比例
                        .showPreview(true)
                        .captureStrategy(CaptureStrategy(true, "com.jalriria.driver.provider"))
                        .capture(true)
                        .imageEngine(GlideEngine())// 使用的图片加载引擎
                        .forResult(REQUEST_CODE_SELECT_PHOTO) // 设置作为标记的请求码
                } else {
                    ToastUtils.show("缺少权限")
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks or a missing intent are ignored.
        if (Activity.RESULT_OK == resultCode && data != null) {
            if (requestCode == REQUEST_CODE_SELECT_PHOTO) {
                // Only the first path is used, matching maxSelectable(1).
                val mSelected = Matisse.obtainPathResult(data)
                // The dialog stays open across compression and upload. It closes on failure in
                // upLoadPic or when the view model reports completion.
                showMyDialog()
                compressJob = lifecycleScope.launch(Dispatchers.Main) {
                    upLoadPic(mSelected.get(0))
                }
            }
        }
    }

    /**
     * Compresses the picked file, records its name for the urlLiveData observer, then hands the
     * compressed file to the view model. A failure closes the dialog and asks the user to pick
     * again.
     */
    private suspend fun upLoadPic(picPath: String) {
        try {
            val compressImage = Compressor.compress(this, File(picPath))
            upPicName = compressImage.name
            viewModel.uploadPic(compressImage)
        }catch (e:Exception){
            dismissMyDialog()
            ToastUtils.show("图片压缩异常,请重新选择")
        }
    }

    companion object {
        private const val REQUEST_CODE_SELECT_PHOTO = 111
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending compression or upload so it cannot touch views or the dialog after the
        // activity is gone.
        compressJob?.cancel()
    }

}
