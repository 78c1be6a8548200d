/*
 * Shows the signed-in user's profile and lets them replace their avatar. Profile fields come from
 * the shared User object when the view is built. Tapping the avatar asks for storage and camera
 * permissions, then opens Matisse, and the picked path comes back through onActivityResult. That
 * image is compressed and handed to the view model for upload. The returned path updates
 * User.headPortrait and reloads the avatar, then changeHeadUrl is called, and when it reports back
 * a "get_user_info" event goes out on LiveEventBus.
 */
package com.jalriria.driver.mine.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.jalriria.components.base.utils.SPUtils
import com.jalriria.components.base.view.BaseActivity
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.R
import com.jalriria.driver.databinding.ActivityUserInfoBinding
import com.jalriria.driver.login.model.entity.User
import com.jalriria.driver.mine.model.ViewModelMine
import com.jalriria.driver.net.HostUrlConfig
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserInfoActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in getRootView, and every other method here reads it, so getRootView has to run
     * before initView, initObserve or onResume.
     */
    private lateinit var binding: ActivityUserInfoBinding
    private val viewModel: ViewModelMine by viewModels()

    companion object {
        // Passed to Matisse.forResult and matched in onActivityResult to recognise the picker's
        // result.
        private const val REQUEST_CODE_SELECT_PHOTO = 111 // 选择图片
    }

    override fun getRootView(): View {
        binding = ActivityUserInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.clTitle.tvTitleBar.text = "个人资料"

        // Avatar address is the download host, then the stored relative path, then the saved
        // ssoToken as a query parameter.
        val headPortraitUrl = HostUrlConfig.getDownUrl() + User.headPortrait + "?token=" + SPUtils.getString("ssoToken", "")
        // Placeholder and error use the same default header image, so a failed load looks like no
        // avatar at all.
        Glide.with(this)
            .load(headPortraitUrl)
            .placeholder(R.mipmap.ic_default_header)
            .error(R.mipmap.ic_default_header)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(binding.ivAvatar)

        // A null or empty field is shown as "-".
        binding.tvName.text = if (User.name.isNullOrEmpty()) "-" else User.name
        binding.tvBirthday.text = if (User.birthday.isNullOrEmpty()) "-" else User.birthday
        binding.tvSex.text = if (User.sex.isNullOrEmpty()) "-" else User.sex
        binding.tvPhone.text = if (User.phone.isNullOrEmpty()) "-" else User.phone

        binding.clTitle.tvBackBar.setOnClickListener(this)
        binding.ivAvatar.setOnClickListener(this)
        binding.tvName.setOnClickListener(this);
        binding.textName.setOnClickListener(this);
    }


    override fun initObserve() {
        viewModel.tipMsg.observe(this) { ToastUtils.show(it) }

        // 是否上传图片成功观察者
        viewModel.getUpLoadCompleted().observe(this) { dismissMyDialog() }
        //拿到 head url  观察者
        viewModel.getUrlLiveData().observe(this) {
            // Built the same way as in initView, but from the path just returned by the upload.
            val headPortraitUrl = HostUrlConfig.getDownUrl() + it + "?token=" + SPUtils.getString("ssoToken", "")
            // Storing the new path in User lets later reads of User.headPortrait see the new
            // avatar.
            User.headPortrait = it
            Glide.with(this)
                .load(headPortraitUrl)
                .placeholder(R.mipmap.ic_default_header)
                .error(R.mipmap.ic_default_header)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.ivAvatar)
            // The avatar is shown first, then the view model is asked to record the new path for
            // the user.
            viewModel.changeHeadUrl(it)
        }

        //修改成功 head url  观察者
        viewModel.getChangeHeadUrlLiveData().observe(this, {
            // Posts 1 on the "get_user_info" channel so any observer of that key can reload user
            // info.
            LiveEventBus["get_user_info", Int::class.java].post(1)
        })
    }


    override fun initData() {}


    override fun onResume() {
        super.onResume()
        // Re-reads User.name each time the screen comes back to the front, so a name changed while
        // away is shown.
        binding.tvName.text = if (User.name.isNullOrEmpty()) "-" else User.name
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by reference against the binding's views.
        when (v) {
            binding.clTitle.tvBackBar -> {
                finish()
            }
            binding.ivAvatar -> {
                // 先选图片
                selectPhoto()
            }
            binding.textName -> {}
        }
    }

    // ---------------------------选择照相、本地图片 ---------------------------------
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a null intent is ignored, and no dialog is shown.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_CODE_SELECT_PHOTO -> {
                    // maxSelectable(1) means the list holds the single chosen path at index 0.
                    val obtainResult = Matisse.obtainPathResult(data)
                    // The dialog is closed either by the upload-completed observer or by the catch
                    // block in upLoadPic.
                    showMyDialog()
                    // 压缩图片后上传
                    lifecycleScope.launch(Dispatchers.Main) { upLoadPic(obtainResult[0]) }
                }
            }
        }
    }

    /**
     * 图片压缩后上传
     */
    private suspend fun upLoadPic(picPath: String) {
        // Any exception from compressing or from starting the upload closes the dialog and asks
        // the user to pick again.
        try {
            val imgFile = File(picPath)
            // The compressed copy, not the original picked file, is what gets uploaded.
            val compressedFile = Compressor.compress(this, imgFile)
            viewModel.uploadPic(compressedFile)
        } catch (e: Exception) {
            // 图片压缩或上传异常，提示重新选择
            dismissMyDialog()
            ToastUtils.show("图片压缩异常,请重新选择")
        }
    }


    private fun selectPhoto() {
        // Explains the request before asking, and sends the user to Settings for permissions that
        // can no longer be requested in-app.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, _ ->
                scope.showRequestReasonDialog(deniedList, "上传头像需要以下权限", "确定")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "请在设置里边开启以下权限", "确定")
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // Allows one JPEG, PNG or WEBP image, with camera capture saved through the
                    // "com.jalriria.driver.provider" FileProvider authority.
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
                    // If any of the three permissions is denied, the picker is not opened.
                    ToastUtils.show("缺少权限")
                }
            }
    }
}
