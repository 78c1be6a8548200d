/*
 * Shows the driver a paged list of orders fetched through getMineOrder and lets the driver finish
 * a receipt through a photo dialog. onResume loads the first page once. Pull-to-refresh and
 * load-more change pageIndex before asking the view model again, and each LiveData result rebuilds
 * the adapter's single item type. A tap on an order whose appOperaStatus is 6 opens
 * PickUpGoodsFinishDialog. Its photo button runs permissions, then the Matisse picker, then
 * onActivityResult, then compression and upload, and the returned URL goes back into the dialog.
 * Committing calls upOperation, and its result reloads page 1 and posts a user-info event.
 */
package com.jalriria.driver.mine.order

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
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
import com.jalriria.driver.databinding.FragmentToBePickUpBinding
import com.jalriria.driver.mine.model.ViewModelMine
import com.jalriria.driver.task.adapter.ViewTypeTaskOrderList
import com.jalriria.driver.task.dialog.PickUpGoodsFinishDialog
import com.jalriria.driver.task.model.entity.PhotoEditBean
import com.jalriria.driver.task.model.entity.PicUpRequest
import com.jalriria.driver.task.model.entity.PickUpTaskDetailBean
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Serves as the retry listener for the status wrapper and as the order-list callback target, so
 * list rows and the retry button both call back into this fragment.
 */
class ToBeReceiptFragment : BaseFragment(), StatusWrapperAdapter.OnRetryListener,
    ViewTypeTaskOrderList.TaskOrderListener {

    private lateinit var binding: FragmentToBePickUpBinding
    /**
     * Holds the adapter's item types; each result clears it and adds one ViewTypeTaskOrderList
     * that wraps that page's rows.
     */
    private val list: MutableList<ItemViewType> = ArrayList()
    /**
     * Only the first, empty ViewTypeTaskOrderList receives this list; later results pass it.rows
     * instead, so nothing here fills it.
     */
    private val data = mutableListOf<PickUpTaskDetailBean>()
    private lateinit var baseAdapter: BaseAdapter
    private lateinit var statusAdapter: StatusWrapperAdapter
    /**
     * One-based page number: refresh resets it to 1, load-more raises it before the request, and a
     * network error lowers it again.
     */
    private var pageIndex: Int = 1
    private val viewModel: ViewModelMine by viewModels()
    private var receiptFinishDialog: PickUpGoodsFinishDialog? = null
    /**
     * Set on the first onResume so a fragment instance loads automatically only once; later loads
     * come from refresh, retry or a finished receipt.
     */
    private var isLoadDataTag: Boolean = false
    /**
     * Name of the last compressed file, handed to the dialog together with the URL returned for
     * it.
     */
    private var upPicName: String = ""

    companion object {
        @JvmStatic
        fun newInstance(): ToBeReceiptFragment {
            return ToBeReceiptFragment()
        }
    }

    override fun getRootView(): View {
        binding = FragmentToBePickUpBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
    }

    override fun initView() {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        list.add(
            ViewTypeTaskOrderList(
                getHostActivity()!!,
                data,
                this,
                1,
                isShowDistance = false,
                isShowNavi = false
            )
        )
        baseAdapter = BaseAdapter(getHostActivity()!!, list)
        statusAdapter = StatusWrapperAdapter(baseAdapter)
        statusAdapter.setOnRetryListener(this)
        binding.rvLayout.layoutManager = LinearLayoutManager(getHostActivity()!!)
        binding.rvLayout.adapter = statusAdapter
        // Load-more stays off until a result reports more pages than the current one.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableAutoLoadMore(false)
        statusAdapter.showNormal()
    }

    override fun initObserve() {
        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            getData(false)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            pageIndex++
            getData(false)
        }

        viewModel.tipMsg.observe(this) {
            ToastUtils.show(it)
        }

        viewModel.toBeReceiptLiveData.observe(this) {
            // For example, totalPage 3 and pageIndex 3 turns load-more off, while pageIndex 2
            // leaves it on.
            binding.refreshLayout.setEnableLoadMore(it.totalPage > pageIndex)
            if (!it.rows.isNullOrEmpty()) {
                this.list.clear()
                this.list.add(
                    ViewTypeTaskOrderList(
                        getHostActivity()!!,
                        it.rows,
                        this,
                        1,
                        isShowDistance = false,
                        isShowNavi = false
                    )
                )
                // Later pages are appended to the adapter; page 1 replaces whatever it showed.
                if (pageIndex > 1) {
                    baseAdapter.setLoadMoreData(this.list)
                } else {
                    baseAdapter.setForceRefreshData(this.list)
                }
                statusAdapter.showNormal()
            } else {
                // An empty later page only shows a toast and keeps the rows already loaded; an
                // empty first page clears the adapter and shows the empty state.
                if (pageIndex > 1) {
                    ToastUtils.show("暂无更多数据")
                } else {
                    baseAdapter.setEmptyData()
                    statusAdapter.showEmpty()
                }
            }
        }

        viewModel.receiptFinishLiveData.observe(this) {
            receiptFinishDialog?.dismiss()
            ToastUtils.show("操作成功")
            // After a receipt is finished the list restarts from page 1 with the loading dialog,
            // and any listener on "get_user_info" is notified.
            pageIndex = 1
            getData(true)
            LiveEventBus.get("get_user_info", Int::class.java).post(1)
        }

        viewModel.urlLiveData.observe(this) {
            // Before the dialog is created this does nothing, because of the safe call.
            receiptFinishDialog?.refreshPhoto(it, upPicName)
        }

        viewModel.upLoadCompleted.observe(this) {
            dismissMyDialog()
        }

        viewModel.onNetErrorLiveData.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // A failed later page is stepped back so the next load-more requests it again.
            if (pageIndex > 1) {
                pageIndex--
            }
            // Any error code other than NETWORK_ERROR's is shown as a server error.
            if (it != Error.NETWORK_ERROR.code) {
                statusAdapter.showServerError()
            } else {
                statusAdapter.showNetworkError()
            }
        }

        viewModel.completedLoadLiveData.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }

        viewModel.requestMsg.observe(this) {
            if (it) {
                showMyDialog()
            } else {
                dismissMyDialog()
            }
        }


    }

    /**
     * Always asks for status "4", an empty second argument and 10 rows per page at the current
     * pageIndex.
     */
    private fun getData(showLoadDialog: Boolean) {
        viewModel.getMineOrder("4", "", pageIndex, 10, showLoadDialog)
    }

    override fun onResume() {
        super.onResume()
        if (!isLoadDataTag) {
            isLoadDataTag = true
            getData(true)
        }
    }

    /**
     * The error handler has already stepped a failed later page back, so raising it here asks for
     * that page again. For example, page 3 fails, pageIndex becomes 2, and retry requests 3. Page
     * 1 is simply reloaded.
     */
    override fun onRetry() {
        if (pageIndex > 1) {
            pageIndex++
        }
        getData(true)
    }

    override fun jumpMap(
        slat: Double,
        slon: Double,
        sname: String,
        dlat: Double,
        dlon: Double,
        dname: String
    ) {

    }

    override fun operateStatus(bean: PickUpTaskDetailBean) {
        // Only orders with appOperaStatus 6 open the dialog; taps on other orders do nothing.
        if (bean.appOperaStatus == 6) {
            receiptFinishDialog = PickUpGoodsFinishDialog(
                getHostActivity()!!,
                false,
                object : PickUpGoodsFinishDialog.OnItemClickListener {
                    override fun takePhoto() {
                        selectPhoto()
                    }

                    override fun commitData(picData: List<PhotoEditBean>, remark: String) {
                        // The loading dialog stays up until the view model's requestMsg or
                        // completion events hide it.
                        showMyDialog()
                        val taskList: MutableList<PicUpRequest> = arrayListOf()
                        // Photo entries with a null or empty path are skipped, so the request
                        // holds only photos that were actually chosen.
                        for (item in picData) {
                            if (!item.path.isNullOrEmpty()) {
                                taskList.add(PicUpRequest(item.path, item.fileName))
                            }
                        }
                        // Sends operation "7" with the order's id, type and waybillId; success
                        // arrives through receiptFinishLiveData.
                        viewModel.upOperation(bean.id, bean.type, "7", bean.waybillId, taskList)

                    }
                })
            receiptFinishDialog?.show(childFragmentManager, PickUpGoodsFinishDialog::class.simpleName)
        }
    }


    private fun selectPhoto() {
        // Asks for storage and camera permissions, explains them before the first request, and
        // points to settings for permissions that can no longer be requested. The picker opens
        // only when every permission is granted.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope: ExplainScope, deniedList: List<String>, _: Boolean ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "回单完成需要以下权限",
                    "确定"
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "请在设置里边开启以下权限",
                    "确定"
                )
            }
            .request { allGranted: Boolean, _: List<String>, _: List<String> ->
                if (allGranted) {
                    // Limited to one JPEG, PNG or GIF, with the camera offered as well, so
                    // onActivityResult reads only the first path.
                    Matisse.from(this)
                        .choose(
                            MimeType.of(
                                MimeType.JPEG,
                                MimeType.PNG,
                                MimeType.GIF
                            )
                        )
                        .countable(true)
                        .maxSelectable(1)
                        .thumbnailScale(0.85f)
                        .showPreview(true)
                        .captureStrategy(
                            CaptureStrategy(
                                true,
                                "com.jalriria.driver.provider"
                            )
                        )
                        .capture(true)
                        .imageEngine(GlideEngine())
                        .forResult(777)
                } else {
                    ToastUtils.show("缺少权限")
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, missing data and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 777) {
            //选择图片成功后返回的list
            val sList: List<String> = Matisse.obtainPathResult(data)
            // The loading dialog is shown before compression starts; upLoadCompleted or the catch
            // block hides it.
            showMyDialog()
            // The coroutine is tied to the fragment's lifecycle, so it is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                upLoadPic(sList[0])
            }

        }
    }


    private suspend fun upLoadPic(picPath: String) {
        try {
            val mContext = getHostActivity() ?: return
            // The image is compressed first, and the compressed file's name is kept for the
            // dialog.
            val file: File = Compressor.compress(mContext, File(picPath))
            upPicName = file.name
            viewModel.uploadPic(file)
        } catch (ex: Exception) {
            dismissMyDialog()
            ToastUtils.show("图片压缩异常,请重新选择")
        }
    }

}
