/*
 * Lets a rider pick or photograph one image, compress it, upload it through the view model and
 * preview it, then checks the form fields on commit. Tapping the photo view calls selectPhoto,
 * which asks for permissions and opens the picker. The picker's result arrives in
 * onActivityResult, which shows a dialog and calls upLoadPic to compress and upload the image. The
 * observers then store the returned path in upUrl, load the preview and close the dialog. upUrl
 * stays empty until an upload path arrives, and commit refuses to go on while it is empty.
 */
package com.jalriria.driver.mine.identify.vehicle

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.permissionx.guolindev.PermissionX
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.jalriria.components.base.utils.SPUtils
import com.jalriria.components.base.view.BaseFragment
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.databinding.FragmentRiderAuthenticationBinding
import com.jalriria.driver.mine.model.ViewModelCarAuthentication
import com.jalriria.driver.net.HostUrlConfig
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RiderAuthenticationFragment : BaseFragment(), View.OnClickListener {

    /**
     * Scoped to this fragment, so the observers and upload calls share one instance.
     */
    private val viewModel by viewModels<ViewModelCarAuthentication>()
    private lateinit var binding: FragmentRiderAuthenticationBinding
    /**
     * Holds the path from the last upload, which is replaced on each new upload.
     */
    private var upUrl = ""

    override fun getRootView(): View {
        binding = FragmentRiderAuthenticationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.ivTakePhotoTraffic.setOnClickListener(this)
        binding.tvCommit.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun initObserve() {
        viewModel.tipMsg.observe(this){
            ToastUtils.show(it)
        }
        // Closes the dialog opened in onActivityResult once the view model reports the upload is
        // done.
        viewModel.upLoadCompleted.observe(this){
            dismissMyDialog()
        }
        viewModel.picUrlLiveData.observe(this){
            upUrl = it
            // The URL is the download host, then the path, then the stored ssoToken, or an empty
            // string if none is stored. For example, host "h/", path "a.jpg" and token "t" give
            // "h/a.jpg?token=t".
            val url = HostUrlConfig.getDownUrl()+upUrl+"?token="+SPUtils.getString("ssoToken","")
            Glide.with(this)
                .load(url)
                .into(binding.ivTraffic)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or a missing intent is ignored, and no dialog is shown.
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_CODE_SELECT_PHOTO -> {
                    // The picker allows one selection, so only the first path is used.
                    val photos = Matisse.obtainPathResult(data)
                    showMyDialog()
                    lifecycleScope.launch(Dispatchers.Main) {
                        upLoadPic(photos[0])
                    }
                }
            }
        }
    }
    /**
     * Compresses the chosen file, which suspends, and passes the resulting File to
     * viewModel.uploadPic.
     */
    private suspend fun upLoadPic(picPath: String) {

        try {
            val context = getHostActivity() ?: return
            Compressor.compress(context, File(picPath))
                .let {
                    viewModel.uploadPic(it)
                }
        }catch (er:Exception){
            dismissMyDialog()
            ToastUtils.show("图片压缩异常,请重新选择")
        }

    }

    private fun selectPhoto() {
        // Asks for all three permissions together. It explains them before the system prompt and
        // points to settings for those that were permanently denied.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(deniedList, "骑手认证需要以下权限", "确定")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "请在设置里边开启以下权限", "确定")
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // Opens the picker for one JPEG, PNG or WEBP image, with camera capture
                    // through the given file provider. The result goes back to onActivityResult.
                    Matisse.from(this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP))
                        .countable(true)
                        .maxSelectable(1)
                        .thumbnailScale(0.85f)
                        .showPreview(true)
                        .captureStrategy(CaptureStrategy(true, "com.jalriria.driver.provider"))
                        .capture(true)
                        .imageEngine(GlideEngine())
                        .forResult(REQUEST_CODE_SELECT_PHOTO)
                } else {
                    ToastUtils.show("缺少权限")
                }
            }
    }

    override fun onClick(v: View) {
        when(v){
            // Matches the tapped view against the binding's views.
            binding.ivTakePhotoTraffic->{selectPhoto()}
            binding.tvCommit->{
                // The checks run in order: uploaded image, plate, brand, then colour. The first
                // one that fails shows a toast and stops. Input that is only whitespace counts as
                // empty.
                if (upUrl.isEmpty()){
                    ToastUtils.show("请上传驾驶证")
                    return
                }
                val carId = binding.etCarId.text.toString()
                if (carId.trim().isEmpty()){
                    ToastUtils.show("请输入车牌")
                    return
                }
                val carBrand = binding.etBrand.text.toString()
                if (carBrand.trim().isEmpty()){
                    ToastUtils.show("请输入品牌")
                    return
                }
                val carColor = binding.etColor.text.toString()
                if (carColor.trim().isEmpty()){
                    ToastUtils.show("请输入车牌颜色")
                    return
                }
            }
        }
    }

    companion object {
        /**
         * forResult and onActivityResult must use this same code.
         */
        private const val REQUEST_CODE_SELECT_PHOTO = 0x006F
        @JvmStatic
        fun newInstance() = RiderAuthenticationFragment()
    }
}
