/*
 * Shows a paged list of pick-up tasks and runs the follow-up steps a driver takes on each task.
 * Pull-to-refresh, load-more, the first onResume, retry and the "refresh_task_data" event each set
 * or advance pageIndex and call getData. The observers on ViewModelTask then replace the single
 * list item, switch between normal, empty and error views, and step pageIndex back when a later
 * page fails or comes back empty. A task with appOperaStatus 1 asks for location permission,
 * fetches the location and then changes the order status. A task with appOperaStatus 2 opens a
 * choice dialog that leads either to a photo finish dialog, fed by compressed Matisse uploads, or
 * to barcode scanning.
 */
package com.jalriria.driver.task

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.jalriria.components.adapter.BaseAdapter
import com.jalriria.components.adapter.ItemViewType
import com.jalriria.components.adapter.StatusWrapperAdapter
import com.jalriria.components.base.http.ApiFactory
import com.jalriria.components.base.http.ext.Error
import com.jalriria.components.base.view.BaseFragment
import com.jalriria.components.dialog.BaseNiceDialog
import com.jalriria.components.dialog.NiceDialog
import com.jalriria.components.dialog.ViewConvertListener
import com.jalriria.components.dialog.ViewHolder
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.R
import com.jalriria.driver.databinding.FragmentTaskPickUpBinding
import com.jalriria.driver.task.adapter.ViewTypeTaskOrderList
import com.jalriria.driver.task.dialog.JumpMapDialogUtils
import com.jalriria.driver.task.dialog.PickUpGoodsFinishDialog
import com.jalriria.driver.task.model.ViewModelTask
import com.jalriria.driver.task.model.entity.GoodsCodeBean
import com.jalriria.driver.task.model.entity.PhotoEditBean
import com.jalriria.driver.task.model.entity.PicUpRequest
import com.jalriria.driver.task.model.entity.PickUpTaskDetailBean
import id.zelory.compressor.Compressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.Serializable

/**
 * Description：提车任务fragment
 */
class TaskPickUpFragment : BaseFragment(), ViewTypeTaskOrderList.TaskOrderListener,
    StatusWrapperAdapter.OnRetryListener {
    private lateinit var binding: FragmentTaskPickUpBinding
    private val viewModel: ViewModelTask by viewModels()
    private lateinit var baseAdapter: BaseAdapter
    /**
     * Holds one ItemViewType that wraps data; the list observer clears it and builds a new item
     * for each response.
     */
    private val list = mutableListOf<ItemViewType>()
    /**
     * Replaced by the rows of the latest page that came back with items.
     */
    private var data: MutableList<PickUpTaskDetailBean> = mutableListOf()
    /**
     * One-based page number. It is raised before a load-more request and lowered again when that
     * page fails or is empty, so it returns to the last page that actually loaded.
     */
    private var pageIndex = 1

    private lateinit var statusAdapter: StatusWrapperAdapter
    /**
     * Rebuilt on every status-2 operation. The url and finish observers reach the dialog through
     * this field, so they act on the most recently built one.
     */
    private var pickUpGoodsFinishDialog: PickUpGoodsFinishDialog? = null
    /**
     * Name of the compressed file, set just before uploadPic and paired with the returned url in
     * the urlLiveData observer.
     */
    private var upPicName = ""
    /**
     * Saved for a status-1 operation before the permission request, then read when
     * pickLocationSuccess fires.
     */
    private var taskDetailBean: PickUpTaskDetailBean? = null

    companion object {
        @JvmStatic
        fun newInstance() = TaskPickUpFragment()
    }

    override fun getRootView(): View {
        binding = FragmentTaskPickUpBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // A refresh closes its spinner right after sending the request, not when the response
        // arrives; a load-more is closed later by completedLoadLiveData or onNetErrorLiveData.
        binding.refreshLayout.setOnRefreshListener {
            //调用刷新
            pageIndex = 1
            getData(false, true)
            binding.refreshLayout.finishRefresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // For example, the page goes from 1 to 2; if page 2 has no rows, the list observer
            // sets it back to 1.
            pageIndex++
            getData(false, true)
        }
    }

    override fun initObserve() {
        /**
         * 刷新单独的任务数据
         */
        LiveEventBus.get("refresh_task_data", Int::class.java).observe(this) {
            pageIndex = 1
            getData(false, false)
        }
        viewModel.pickTaskOrderListLiveData.observe(this) {
            // Load-more is enabled only when the server reports more than one page, so totalPage 1
            // turns it off.
            binding.refreshLayout.setEnableLoadMore(it.totalPage > 1)
            if (!it.rows.isNullOrEmpty()) {
                list.clear()
                data = it.rows
                list.add(
                    ViewTypeTaskOrderList(
                        getHostActivity()!!, data, this, 0, isShowDistance = true, isShowNavi = true
                    )
                )
                // A later page is appended through setLoadMoreData, while page 1 replaces the
                // whole content through setForceRefreshData.
                if (pageIndex > 1) {
                    baseAdapter.setLoadMoreData(list)
                } else {
                    baseAdapter.setForceRefreshData(list)
                }
                statusAdapter.showNormal()
            } else {
                // An empty later page only shows a toast and steps back, keeping the items already
                // shown; an empty first page switches to the empty view.
                if (pageIndex > 1) {
                    pageIndex--
                    ToastUtils.show("暂无更多数据")
                    return@observe
                }
                baseAdapter.setEmptyData()
                statusAdapter.showEmpty()
            }
        }

        viewModel.tipMsg.observe(this) {
            ToastUtils.show(it)
        }
        viewModel.requestMsg.observe(this) {
            // Shows the progress dialog while the view model reports a running request and hides
            // it when the request ends.
            if (it) showMyDialog()
            else dismissMyDialog()
        }
        // After a location upload succeeds, page 1 is reloaded with the loading dialog and toasts
        // shown.
        viewModel.pickupLocationLiveData.observe(this) {
            ToastUtils.show("操作成功")
            pageIndex = 1
            getData(isShow = true, isToast = true)
        }
        viewModel.pickupFinishLiveData.observe(this) {
            // Closes the finish dialog and posts the refresh event so every observer of
            // "refresh_task_data" reloads.
            pickUpGoodsFinishDialog?.dismiss()
            ToastUtils.show("操作成功")
            LiveEventBus.get("refresh_task_data", Int::class.java).post(1)
            pageIndex = 1
            getData(isShow = true, isToast = true)
        }
        //上传文件是否成功
        viewModel.urlLiveData.observe(this) {
            // Hands the uploaded url to the finish dialog together with the name saved in
            // upLoadPic.
            pickUpGoodsFinishDialog?.refreshPhoto(it, upPicName)
        }
        viewModel.upLoadCompleted.observe(this) {
            // Hides the progress dialog opened in onActivityResult once the upload finishes.
            dismissMyDialog()
        }
        viewModel.onNetErrorLiveData.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // A failed later page keeps the items already shown so the same page can be pulled again.
            if (pageIndex > 1) {
                pageIndex--
                return@observe
            }
            // Only the network error code selects the network-error view; every other code shows
            // the server-error view.
            if (it != Error.NETWORK_ERROR.code) statusAdapter.showServerError()
            else statusAdapter.showNetworkError()
        }
        viewModel.completedLoadLiveData.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        viewModel.pickLocationSuccess.observe(this) {
            // Second step of the status-1 flow: once the location request succeeds, the bean saved
            // in operateStatus is sent to changeOrderStatus.
            viewModel.changeOrderStatus(taskDetailBean)
        }
    }

    override fun initView() {
        initRecyclerView()
    }

    /**
     * The RecyclerView gets the StatusWrapperAdapter, which wraps the BaseAdapter over list, so
     * empty and error views can replace the items. Load-more stays off until the first response
     * reports more than one page.
     */
    private fun initRecyclerView() {
        list.add(
            ViewTypeTaskOrderList(
                getHostActivity()!!,
                data,
                this,
                0,
                isShowDistance = true,
                isShowNavi = true
            )
        )
        baseAdapter = BaseAdapter(getHostActivity()!!, list)
        statusAdapter = StatusWrapperAdapter(baseAdapter)
        statusAdapter.setOnRetryListener(this)
        binding.rvLayout.layoutManager = LinearLayoutManager(getHostActivity()!!)
        binding.rvLayout.adapter = statusAdapter
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableAutoLoadMore(false)
        statusAdapter.showNormal()
    }

    private var isLoadDataTag = false// 首次加载列表

    override fun onResume() {
        super.onResume()
        // The list is loaded only on the first onResume; later resumes rely on refresh and events
        // instead.
        if (!isLoadDataTag) {
            isLoadDataTag = true
            getData(isShow = false, isToast = false)
        }
    }

    /**
     * 获取网络数据
     */
    private fun getData(isShow: Boolean, isToast: Boolean) {
        // Requests page pageIndex, 10 rows per page, with fixed filter arguments; isShow and
        // isToast pass straight through to the view model.
        viewModel.getTaskOrderList(
            "7",
            "",
            pageIndex,
            10,
            isShow,
            isToast,
            true
        )
    }

    /**
     * 提取货物二次操作
     */
    override fun operateStatus(bean: PickUpTaskDetailBean) {
        // Only statuses 1 and 2 are handled; any other value leaves the tap with no effect.
        if (bean.appOperaStatus == 1) {
            taskDetailBean = bean
            requestPermission()
        } else if (bean.appOperaStatus == 2) {
            // The commit callback drops photos with an empty path, then sends the remaining paths
            // and file names with the remark to upOperation. The local list in the callback hides
            // the field of the same name.
            pickUpGoodsFinishDialog = PickUpGoodsFinishDialog(
                getHostActivity()!!,
                isShowRemark = true,
                object : PickUpGoodsFinishDialog.OnItemClickListener {
                    override fun takePhoto() {
                        selectPhoto()
                    }

                    override fun commitData(picData: List<PhotoEditBean>, remark: String) {
                        showMyDialog()
                        val list = arrayListOf<PicUpRequest>()
                        picData.forEach {
                            if (it.path.isNullOrEmpty()) return@forEach
                            list.add(PicUpRequest(it.path, it.fileName))
                        }
                        if (bean.appOperaStatus == 2) viewModel.upOperation(
                            bean.id,
                            bean.type,
                            bean.appOperaStatus.toString(),
                            wayBillId = bean.waybillId,
                            remark, list
                        )
                    }
                })
            // The choice dialog is shown first; the finish dialog appears only when its image
            // option is tapped.
            showPickUpCompleteDialog(bean, bean.goodsCodePOList)
        }
    }


    //导航跳转
    override fun jumpMap(
        slat: Double,
        slon: Double,
        sname: String,
        dlat: Double,
        dlon: Double,
        dname: String
    ) {
        JumpMapDialogUtils().showJumpMapDialog(
            childFragmentManager, getHostActivity()!!,
            slat, slon, sname,
            dlat, dlon, dname
        )
    }

    //加载失败，点击重试
    override fun onRetry() {
        getData(isShow = true, isToast = true)
    }

    /**
     * 相册拍照上传图片
     */
    @SuppressLint("CheckResult")
    private fun selectPhoto() {
        // Asks for storage and camera permissions. When all are granted, Matisse opens for one
        // JPEG, PNG or GIF with camera capture allowed, and the result comes back to
        // onActivityResult under code 888.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
            )
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(deniedList, "需要以下权限", "确定")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "请在设置里边开启以下权限", "确定")
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    Matisse.from(this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                        .countable(true)
                        .maxSelectable(1)
                        .thumbnailScale(0.85f)
                        .showPreview(true)
                        .captureStrategy(CaptureStrategy(true, "com.jalriria.driver.provider"))
                        .capture(true)
                        .imageEngine(GlideEngine())
                        .forResult(888)
                } else ToastUtils.show("缺少权限")
            }
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 888 is handled. Taking path[0] relies on maxSelectable
        // being 1.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 888) {
            val path = Matisse.obtainPathResult(data)
            showMyDialog()
            // Runs inside lifecycleScope, so the compression and upload call are cancelled if the
            // fragment is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                upLoadPic(path[0])
            }
        }
    }

    /**
     * 图片压缩并上传图片
     */
    private suspend fun upLoadPic(picPath: String) {
        try {
            // Returns early if the fragment has no host activity.
            val context = getHostActivity() ?: return
            val imageFileAfter = Compressor.compress(context, File(picPath))
            upPicName = imageFileAfter.name
            viewModel.uploadPic(imageFileAfter)
        } catch (e: Exception) {
            dismissMyDialog()
            ToastUtils.show("图片压缩异常,请重新选择")
        }
    }

    /**
     * 上传地址前需要提前请求权限
     */
    private fun requestPermission() {
        // Location and storage permissions come first. On grant, getOrderLocation(0) starts the
        // chain that ends in pickLocationSuccess and changeOrderStatus.
        val requestPermission = arrayListOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        //提车完成上传地址前需要提前请求权限
        PermissionX.init(this).permissions(requestPermission)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(deniedList, "提卸货完成需要以下权限", "确定")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "请开启以下权限", "确定")
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    viewModel.getOrderLocation(0)
                } else ToastUtils.show("请开启应用必要权限")
            }
    }

    /**
     * Bottom dialog that lets the driver finish the task either with photos or with barcodes.
     */
    private fun showPickUpCompleteDialog(bean: PickUpTaskDetailBean, goodsList: List<GoodsCodeBean>?) {
        NiceDialog.init()
            .setLayoutId(R.layout.dialog_pick_up_complete)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    val tvImage = holder.getView<TextView>(R.id.tv_image)
                    val tvBarCode = holder.getView<TextView>(R.id.tv_barcode)
                    // Greys out any option the task does not allow before the click listeners are
                    // attached.
                    setPickMethodStatus(bean, tvImage, tvBarCode)
                    holder.getView<View>(R.id.iv_close)?.setOnClickListener {
                        dialog.dismiss()
                    }
                    tvImage?.setOnClickListener {
                        dialog.dismiss()
                        // Shows the finish dialog built in operateStatus; if that field is null,
                        // the tap only closes this dialog.
                        pickUpGoodsFinishDialog?.show(
                            childFragmentManager,
                            PickUpGoodsFinishDialog::class.java.simpleName
                        )
                    }
                    tvBarCode?.setOnClickListener {
                        dialog.dismiss()
                        // The barcode route needs goods codes; without them it stops with a toast.
                        if (goodsList.isNullOrEmpty()) {
                            ToastUtils.show("当前提货单暂无条码信息")
                            return@setOnClickListener
                        }
                        // The task fields and goods codes are collected into a map that
                        // jumpBarcodeScan serializes to JSON for the scan screen.
                        jumpBarcodeScan(
                            mutableMapOf(
                                "barcode" to goodsList,
                                "id" to bean.id,
                                "waybillId" to bean.waybillId,
                                "type" to bean.type,
                                "operationType" to bean.appOperaStatus.toString()
                            )
                        )
                    }
                }
            })
            .setDimAmount(0.6f)
            .setWidth(0)
            .setHeight(188)
            .setGravity(Gravity.BOTTOM)
            .setOutCancel(true)
            .show(childFragmentManager)
    }

    private fun setPickMethodStatus(
        bean: PickUpTaskDetailBean,
        tvImage: TextView?,
        tvBarcode: TextView?
    ) {
        // A flag of 0 disables the option and drops its alpha to 0.2; any other value leaves the
        // view as laid out.
        if (bean.isTu == 0) {
            tvImage?.isEnabled = false
            tvImage?.isClickable = false
            tvImage?.alpha = 0.2f
        }
        if (bean.isTm == 0) {
            tvBarcode?.isEnabled = false
            tvBarcode?.isClickable = false
            tvBarcode?.alpha = 0.2f
        }
    }

    private fun jumpBarcodeScan(data: Map<String, Any>) {
        // The scan screen opens only after the camera permission is granted.
        PermissionX.init(this)
            .permissions(listOf(Manifest.permission.CAMERA))
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(deniedList, "上传条码需要以下权限", "确定")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "请开启以下权限", "确定")
            }
            .request { allGranted, grantedList, deniedList ->
                if (!allGranted) {
                    ToastUtils.show("请开启应用必要权限")
                    return@request
                }
                // The map is passed as a Gson JSON string under the "data" key to the
                // "/task_code_scan" route; String is already Serializable, so the cast always
                // succeeds.
                startUri(
                    getHostActivity()!!,
                    "/task_code_scan",
                    "data",
                    ApiFactory.gson.toJson(data) as Serializable
                )
            }
    }

}
