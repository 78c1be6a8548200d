/*
 * Shows a paged list of orders from ViewModelMine and lets the driver finish a sign-for step with
 * a photo. The first load runs on the first resume. Pull-to-refresh goes back to page 1, and
 * pull-up moves to the next page unless the last page request failed. The view model's LiveData
 * results drive the adapter, the status wrapper and the refresh layout. For an order with status 5
 * a sign-for dialog opens: its photo button runs permissions, picker, compression and upload, and
 * the submit button sends the form; on success the list reloads from page 1.
 */
package com.jalriria.driver.mine.order

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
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
import com.jalriria.components.base.http.ext.Error
import com.jalriria.components.base.view.BaseFragment
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.databinding.FragmentToBePickUpBinding
import com.jalriria.driver.mine.model.ViewModelMine
import com.jalriria.driver.task.adapter.ViewTypeTaskOrderList
import com.jalriria.driver.task.dialog.SignForGoodsFinishDialog
import com.jalriria.driver.task.model.entity.PhotoEditBean
import com.jalriria.driver.task.model.entity.PicUpRequest
import com.jalriria.driver.task.model.entity.PickUpTaskDetailBean
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ToSignForFragment : BaseFragment(), StatusWrapperAdapter.OnRetryListener,
    ViewTypeTaskOrderList.TaskOrderListener {

    companion object {
        @JvmStatic
        fun newInstance(): ToSignForFragment {
            return ToSignForFragment()
        }
    }

    private lateinit var binding: FragmentToBePickUpBinding
    /**
     * Every request and every result in this screen goes through this view model's LiveData, which
     * initObserve subscribes to.
     */
    private val viewModel by viewModels<ViewModelMine>()
    private lateinit var statusAdapter: StatusWrapperAdapter
    private lateinit var baseAdapter: BaseAdapter

    /**
     * Guards onResume so that the automatic first load happens only once for this fragment
     * instance.
     */
    private var isLoadDataTag: Boolean = false
    private var list: MutableList<ItemViewType> = mutableListOf()
    private val data = mutableListOf<PickUpTaskDetailBean>()
    private var pageIndex: Int = 1
    /**
     * Set when a page above 1 fails, so the next pull-up asks for the same page again instead of
     * skipping it.
     */
    private var loadMoreFailed: Boolean = false
    private var signForGoodsFinishDialog: SignForGoodsFinishDialog? = null
    /**
     * File name of the image being uploaded. The urlLiveData observer pairs it with the returned
     * URL.
     */
    private var upPicName = ""

    override fun getRootView(): View {
        binding = FragmentToBePickUpBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // Registers the single order view type with an empty list, so the adapter has a type
        // before any data arrives.
        list.add(
            ViewTypeTaskOrderList(
                getHostActivity()!!,
                data,
                this,
                1,
                isShowDistance = true,
                isShowNavi = true
            )
        )
        baseAdapter = BaseAdapter(getHostActivity()!!, list)
        statusAdapter = StatusWrapperAdapter(baseAdapter)
        statusAdapter.setOnRetryListener(this)
        binding.rvLayout.layoutManager = LinearLayoutManager(getHostActivity()!!)
        binding.rvLayout.adapter = statusAdapter
        //利用上拉下拉加载
        //设置是否启用上拉加载更多
        binding.refreshLayout.setEnableLoadMore(false)
        //禁止滚动到底部时自动加载更多
        binding.refreshLayout.setEnableAutoLoadMore(false)
        // Starts in the normal state; the empty or error views appear only after the first result
        // or error.
        statusAdapter.showNormal()
    }

    private fun getData(isShow: Boolean) {
        viewModel.getMineOrder("3", "", pageIndex, 10, isShow)
    }

    override fun initData() {

    }

    override fun initObserve() {
        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            getData(false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Example: page 2 fails, so loadMoreFailed is true; the next pull-up keeps pageIndex
            // at 2, clears the flag and requests page 2 again.
            if (!loadMoreFailed) pageIndex++
            loadMoreFailed = false
            getData(false)
        }
        viewModel.tipMsg.observe(this) {
            ToastUtils.show(it)
        }
        viewModel.toBeSignForLiveData.observe(this) {
            loadMoreFailed = false
            // Pull-up is allowed only while more pages remain; with totalPage 3 it is on at pages
            // 1 and 2 and off at page 3.
            binding.refreshLayout.setEnableLoadMore(pageIndex < it.totalPage)
            if (it.rows.isNullOrEmpty()) {
                // No rows on a later page means the list simply ended, so the rows already shown
                // stay and only a toast appears; no rows on page 1 shows the empty view.
                if (pageIndex > 1) {
                    ToastUtils.show("暂无更多数据")
                } else {
                    baseAdapter.setEmptyData()
                    statusAdapter.showEmpty()
                }
            } else {
                // The item list is rebuilt as one view type holding only this response's rows.
                list.clear()
                list.add(
                    ViewTypeTaskOrderList(
                        getHostActivity()!!,
                        it.rows,
                        this,
                        1,
                        isShowDistance = true,
                        isShowNavi = true
                    )
                )
                // Later pages go through setLoadMoreData and page 1 through setForceRefreshData.
                if (pageIndex > 1) {
                    baseAdapter.setLoadMoreData(list)
                } else {
                    baseAdapter.setForceRefreshData(list)
                }
                statusAdapter.showNormal()
            }
        }
        viewModel.urlLiveData.observe(this) {
            // Does nothing if no sign-for dialog has been created yet.
            signForGoodsFinishDialog?.refreshPhoto(it, upPicName)
        }
        viewModel.upLoadCompleted.observe(this) {
            dismissMyDialog()
        }
        viewModel.signFinishLiveData.observe(this) {
            // A finished sign-for reloads from page 1 with the loading indicator shown, then posts
            // 1 on the get_user_info channel.
            signForGoodsFinishDialog?.dismiss()
            ToastUtils.show("操作成功")
            pageIndex = 1
            getData(true)
            LiveEventBus.get("get_user_info", Int::class.java).post(1)
        }
        viewModel.onNetErrorLiveData.observe(this) {
            // Marks a failure only for pages above 1, so the load-more listener does not move past
            // the failed page.
            loadMoreFailed = pageIndex > 1
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // Network errors and all other error codes get different retry views, and both views
            // call onRetry.
            if (it == Error.NETWORK_ERROR.code) {
                statusAdapter.showNetworkError()
            } else {
                statusAdapter.showServerError()
            }
        }
        viewModel.completedLoadLiveData.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        viewModel.requestMsg.observe(this) {
            // The loading dialog follows the view model's request state.
            if (it) showMyDialog() else dismissMyDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isLoadDataTag) {
            isLoadDataTag = true
            getData(true)
        }
    }

    override fun onRetry() {
        getData(true)
    }

    override fun operateStatus(bean: PickUpTaskDetailBean) {
        // Only status 5 opens the sign-for dialog; every other status is ignored here.
        if (bean.appOperaStatus == 5) {
            signForGoodsFinishDialog =
                SignForGoodsFinishDialog(bean.waybillCode, getHostActivity()!!,
                    count = bean.count,
                    volume = bean.vloume,
                    weight = bean.weight,
                    object : SignForGoodsFinishDialog.OnItemClickListener {
                        override fun takePhoto() {
                            selectPhoto()
                        }

                        override fun commitData(
                            picData: List<PhotoEditBean>,
                            name: String,
                            idNum: String,
                            remark: String
                        ) {
                            // Photos with a null or empty path are left out, so only photos that
                            // have a path are sent.
                            val list = mutableListOf<PicUpRequest>()
                            showMyDialog()
                            for (item in picData) {
                                if (!item.path.isNullOrEmpty()) {
                                    list.add(
                                        PicUpRequest(
                                            item.path,
                                            item.fileName
                                        )
                                    )
                                }
                            }
                            // The status goes out as a string. The result comes back through
                            // signFinishLiveData, or through the error and requestMsg observers.
                            viewModel.upOperation(
                                bean.id,
                                bean.type,
                                bean.appOperaStatus.toString(),
                                bean.waybillId,
                                name, idNum, remark, list
                            )
                        }
                    })
            signForGoodsFinishDialog?.show(
                childFragmentManager,
                SignForGoodsFinishDialog::class.simpleName
            )
        }
    }

    private fun selectPhoto() {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
            )
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "请在设置里边开启以下权限",
                    "确定"
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // Single-image picker with camera capture. Request code 777 must match the
                    // check in onActivityResult.
                    Matisse.from(this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                        .countable(true)
                        .maxSelectable(1)
                        .thumbnailScale(0.85f)
                        .showPreview(true)
                        .captureStrategy(CaptureStrategy(true, "com.jalriria.driver.provider"))
                        .capture(true)
                        .imageEngine(GlideEngine())
                        .forResult(777)
                } else {
                    ToastUtils.show("缺少权限")
                }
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
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, a cancelled pick or a missing Intent is ignored.
        if (resultCode == RESULT_OK && data != null && requestCode == 777) {
            val select = Matisse.obtainPathResult(data)
            showMyDialog()
            // The loading dialog is shown first; upLoadPic then compresses the image and starts
            // the upload, and upLoadCompleted dismisses the dialog.
            lifecycleScope.launch(Dispatchers.Main) {
                // maxSelectable(1) means only the first path is used.
                upLoadPic(select[0])
            }
        }
    }

    private suspend fun upLoadPic(picPath: String) {
        try {
            getHostActivity()?.let {
                // The name is stored before the upload starts, so the URL observer can pair the
                // URL with this file.
                Compressor.compress(it, File(picPath))?.let { file ->
                    upPicName = file.name
                    viewModel.uploadPic(file)
                }
            }
        } catch (e: Exception) {
            dismissMyDialog()
            ToastUtils.show("图片压缩异常,请重新选择")
        }
    }

}
