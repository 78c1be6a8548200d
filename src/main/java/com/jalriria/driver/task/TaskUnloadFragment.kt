/*
 * Shows a paged list of unload tasks and runs the actions a user starts from an item.
 * Pull-to-refresh, load-more, the "refresh_task_data" event and the first onResume all go through
 * getData, and the list observer then replaces or appends the adapter item and switches the status
 * view. An item with appOperaStatus 3 goes through a location and storage permission request
 * before getOrderLocation is called. An item with appOperaStatus 4 opens a finish dialog whose
 * photos go through PermissionX, Matisse, onActivityResult, compression and upload, and each
 * returned URL is sent back to the dialog together with upPicName.
 */
package com.jalriria.driver.task

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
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
import com.jalriria.components.base.http.ext.Error
import com.jalriria.components.base.view.BaseFragment
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.databinding.FragmentTaskPickUpBinding
import com.jalriria.driver.task.adapter.ViewTypeTaskOrderList
import com.jalriria.driver.task.dialog.JumpMapDialogUtils
import com.jalriria.driver.task.dialog.PickUpGoodsFinishDialog
import com.jalriria.driver.task.dialog.SignForGoodsFinishDialog
import com.jalriria.driver.task.model.ViewModelTask
import com.jalriria.driver.task.model.entity.PhotoEditBean
import com.jalriria.driver.task.model.entity.PicUpRequest
import com.jalriria.driver.task.model.entity.PickUpTaskDetailBean
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 卸货列表
 */
class TaskUnloadFragment : BaseFragment(), ViewTypeTaskOrderList.TaskOrderListener,
    StatusWrapperAdapter.OnRetryListener {

    /**
     * viewModels() ties the ViewModel to this fragment, so every observer registered in
     * initObserve reads the same instance.
     */
    private val viewModel: ViewModelTask by viewModels()
    private lateinit var binding: FragmentTaskPickUpBinding
    /**
     * Holds the single ViewTypeTaskOrderList item that BaseAdapter renders; the list observer
     * clears it and refills it for each page.
     */
    private var list: MutableList<ItemViewType> = arrayListOf()
    private lateinit var baseAdapter: BaseAdapter
    private lateinit var statusAdapter: StatusWrapperAdapter

    /**
     * The page is 1-based. It is raised before a load-more request and lowered again when that
     * page is empty or fails, so the next pull asks for the same page. For example, at page 2 a
     * load-more asks for 3, an empty reply sets it back to 2.
     */
    private var pageIndex = 1
    /**
     * Makes onResume start the first load only once, not on every return to the fragment.
     */
    private var isLoadDataTag: Boolean = false

    /**
     * Keeps the tapped item from operateStatus until unloadLocationSuccess fires, which passes it
     * to changeOrderStatus.
     */
    private var taskDetailBean: PickUpTaskDetailBean? = null
    private var pickUpGoodsFinishDialog: PickUpGoodsFinishDialog? = null

    private val data = mutableListOf<PickUpTaskDetailBean>()
    /**
     * Set to the compressed file's name before uploading, so the urlLiveData observer can hand the
     * dialogs both the URL and the name.
     */
    private var upPicName = ""

    private var signForGoodsFinishDialog: SignForGoodsFinishDialog? = null

    companion object {
        @JvmStatic
        fun newInstance() = TaskUnloadFragment()
    }

    override fun getRootView(): View {
        binding = FragmentTaskPickUpBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initObserve() {
        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            getData(false,true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            pageIndex++
            getData(false,true)
        }
        // 更新条目数据
        LiveEventBus.get("refresh_task_data", Int::class.java).observe(this){
            pageIndex = 1
            getData(false,false)
        }

        viewModel.unloadTaskOrderListLiveData.observe(this, Observer {
            // Load-more stays usable only while the server reports more than one page in total.
            binding.refreshLayout.setEnableLoadMore(it.totalPage > 1)
            if (!it.rows.isNullOrEmpty()){
                // Clearing first means the adapter receives only the new page's item, which
                // setLoadMoreData appends for later pages and setForceRefreshData swaps in for
                // page 1.
                list.clear()
                list.add(
                    ViewTypeTaskOrderList(
                        getHostActivity()!!,
                        it.rows,
                        this,
                        1,
                        isShowDistance = true,
                        isShowNavi = true)
                )

                if (pageIndex > 1){
                    baseAdapter.setLoadMoreData(list)
                }else{
                    baseAdapter.setForceRefreshData(list)
                }
                statusAdapter.showNormal()
            }else{
                // An empty later page just rolls the page back and tells the user there is nothing
                // more; an empty first page clears the adapter and shows the empty state.
                if (pageIndex > 1){
                    pageIndex--
                    ToastUtils.show("暂无更多数据")
                }else{
                    baseAdapter.setEmptyData()
                    statusAdapter.showEmpty()
                }
            }
        })

        viewModel.tipMsg.observe(this, Observer {
            com.jalriria.components.toast.ToastUtils.show(it)
        })

        viewModel.requestMsg.observe(this, Observer {
            // The ViewModel signals true while a request is running and false when it ends, which
            // maps to the loading dialog.
            if (it){
                showMyDialog()
            }else{
                dismissMyDialog()
            }
        })

        viewModel.unloadLocationLiveData.observe(this, Observer {
            ToastUtils.show("操作成功")
            pageIndex = 1
            getData(true, true)
        })

        viewModel.pickupFinishLiveData.observe(this, Observer {
            // The dialog is closed before page 1 is reloaded with the loading dialog shown.
            if (pickUpGoodsFinishDialog != null){
                pickUpGoodsFinishDialog?.dismiss()
            }
            ToastUtils.show("操作成功")
            pageIndex = 1
            // 卸货完成
            getData(true, true)
        })

        viewModel.urlLiveData.observe(this, Observer {
            // Both dialogs are called null-safely, so the URL reaches whichever finish dialog has
            // been created.
            pickUpGoodsFinishDialog?.refreshPhoto(it, upPicName)
            signForGoodsFinishDialog?.refreshPhoto(it, upPicName)
        })

        viewModel.upLoadCompleted.observe(this, Observer {
            dismissMyDialog()
        })

        viewModel.onNetErrorLiveData.observe(this, Observer {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // A failed later page keeps the items already shown so the same page can be pulled again.
            if (pageIndex > 1) {
                pageIndex--
                return@Observer
            }
            // A null code or any code other than Error.NETWORK_ERROR.code shows the server error
            // view.
            if (it != null && it == Error.NETWORK_ERROR.code) {
                statusAdapter.showNetworkError()
            } else {
                statusAdapter.showServerError()
            }
        })
        //停止刷新
        viewModel.completedLoadLiveData.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        // 执行开始卸货
        viewModel.unloadLocationSuccess.observe(this) {
            // Uses the bean stored by operateStatus; it is null if no item with appOperaStatus 3
            // has been tapped.
            viewModel.changeOrderStatus(taskDetailBean)
        }
    }

    override fun initView() {
        initRecyclerView()
    }

    override fun initData() {

    }

    /**
     * 初始化recyClerView
     */
    private fun initRecyclerView() {
        // Wraps the still-empty data list so the adapter has an item to render before the first
        // response arrives.
        list.add(
            ViewTypeTaskOrderList(
                getHostActivity()!!,
                data,
                this,
                1,
                isShowDistance = true,
                isShowNavi = true)
        )
        baseAdapter = BaseAdapter(getHostActivity()!!, list)
        statusAdapter = StatusWrapperAdapter(baseAdapter)
        statusAdapter.setOnRetryListener(this)
        binding.rvLayout.layoutManager = LinearLayoutManager(getHostActivity()!!)
        binding.rvLayout.adapter = statusAdapter
        // Load-more stays off until the first response reports more than one page.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableAutoLoadMore(false)
        statusAdapter.showNormal()
    }

    override fun onResume() {
        super.onResume()
        if (!isLoadDataTag){
            isLoadDataTag = true
            getData(false,false)
        }
    }

    private fun getData(isShow:Boolean, isToast: Boolean){
        // Passes fixed filter arguments and a page size of 10 along with the current page; isShow
        // and isToast go to the ViewModel unchanged.
        viewModel.getTaskOrderList("8", "", pageIndex, 10, isShow, isToast, false)
    }

    override fun operateStatus(bean: PickUpTaskDetailBean) {
        // Only appOperaStatus values 3 and 4 start an action; any other value is ignored.
        if (bean.appOperaStatus == 3) {
            taskDetailBean = bean
            requestPermission()
        } else if (bean.appOperaStatus == 4) {
            val pickUpGoodsFinishListener =
                object : PickUpGoodsFinishDialog.OnItemClickListener {
                    override fun takePhoto() {
                        selectPhoto()
                    }

                    override fun commitData(picData: List<PhotoEditBean>, remark: String) {
                        showMyDialog()
                        // Pictures with a null or empty path are dropped, so only uploaded photos
                        // are sent with the remark.
                        val picUpData = arrayListOf<PicUpRequest>()
                        for (item in picData) {
                            if (!item.path.isNullOrEmpty()){
                                picUpData.add(
                                    PicUpRequest(
                                        item.path,
                                        item.fileName
                                    )
                                )
                            }
                        }
                        // Reads the bean captured when the dialog was opened, not the current list
                        // item.
                        if (bean.appOperaStatus == 4) {
                            viewModel.upOperation(
                                bean.id,
                                bean.type,
                                bean.appOperaStatus.toString(),
                                bean.waybillId,
                                remark,
                                picUpData
                            )
                        }
                    }
                }
            // Kept in a field so the pickupFinishLiveData observer can dismiss it and urlLiveData
            // can add photos to it.
            pickUpGoodsFinishDialog =
                    PickUpGoodsFinishDialog(getHostActivity()!!, true, pickUpGoodsFinishListener)
                pickUpGoodsFinishDialog?.show(
                    childFragmentManager,
                    PickUpGoodsFinishDialog::class.simpleName
                )
        }
    }

    override fun jumpMap(
        slat: Double,
        slon: Double,
        sname: String,
        dlat: Double,
        dlon: Double,
        dname: String
    ) {
        // 跳转地图dialog
        val jumpMapDialogUtils = JumpMapDialogUtils()
        // Passes the start and destination coordinates and names straight to the map-choice
        // dialog.
        jumpMapDialogUtils.showJumpMapDialog(
            childFragmentManager, getHostActivity()!!, slat, slon,sname, dlat, dlon, dname)
    }

    override fun onRetry() {
        // Reloads whatever pageIndex currently holds, with the loading dialog and toasts enabled.
        getData(true, true)
    }

    /**
     * 获取相册 、 相机权限
     */
    private fun selectPhoto() {
        // After storage and camera access are granted, Matisse opens for a single JPEG, PNG or GIF
        // with camera capture through the app's FileProvider authority. The result comes back in
        // onActivityResult under request code 777.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(deniedList, "卸货完成需要以下权限", "确定")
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
                        .imageEngine(GlideEngine())  //设置framework的setImageEngine()
                        .forResult(777)
                } else {
                    ToastUtils.show("缺少权限")
                }
            }
    }

    /**
     * 选择图片返回后压缩并上传
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result that carries data and matches request code 777 is handled, and
        // only the first chosen path is uploaded.
        if (resultCode == RESULT_OK && data != null) {
            if (777 == requestCode) {
                val selectedPhotoList = Matisse.obtainPathResult(data)
                showMyDialog()
                // A coroutine is needed because upLoadPic suspends while Compressor works.
                lifecycleScope.launch(Dispatchers.Main) {
                    upLoadPic(selectedPhotoList[0])
                }
            }
        }
    }

    /**
     * 压缩并上传图片
     * @param picPath 本地的图片path
     */
    private suspend fun upLoadPic(picPath: String) {
        try {
            // The host activity is required as the Context for Compressor.
            val activity = getHostActivity() ?: return
            // Any exception thrown while compressing or starting the upload closes the loading
            // dialog and asks the user to pick the photo again.
            val upLoadFile = Compressor.compress(activity, File(picPath))
            upPicName = upLoadFile.name
            viewModel.uploadPic(upLoadFile)
        } catch (e: Exception) {
            dismissMyDialog()
            ToastUtils.show("图片压缩异常,请重新选择")
        }
    }

    /**
     * 检测是否开启权限
     */
    private fun requestPermission() {
        // The location permissions come first, then the storage permissions; getOrderLocation(1)
        // is called only if all four are granted.
        val requestList = arrayListOf(
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE)
        PermissionX.init(this@TaskUnloadFragment)
            .permissions(requestList)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, _ ->
                scope.showRequestReasonDialog(deniedList, "到达卸货点需要以下权限", "确定")
            }.onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "请开启以下权限", "确定")
            }.request { allGranted, _, _ ->
                if (!allGranted) {
                    ToastUtils.show("请开启应用必要权限")
                } else {
                    viewModel.getOrderLocation(1)
                }
            }
    }

}
