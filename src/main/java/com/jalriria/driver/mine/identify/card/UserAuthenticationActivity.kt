/*
 * Collects a driver's real-name verification and submits it through ViewModelUserAuthentication:
 * photos of both ID card sides, a qualification certificate, name, ID number and a
 * province/city/district address. Tapping a photo slot sets upLoadType and opens either camera OCR
 * or a gallery picker. The chosen image is compressed and uploaded, and the returned path comes
 * back through picUrlLiveData, where upLoadType decides which field and preview it fills. Region
 * lists for all three levels arrive through one shared regionLiveData, so addressType must name
 * the level being fetched before each request. On submit every field is checked in order, and a
 * success result posts an event and closes the screen.
 */
package com.jalriria.driver.mine.identify.card

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bumptech.glide.Glide
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.jalriria.components.base.utils.SPUtils
import com.jalriria.components.base.view.BaseActivity
import com.jalriria.components.ocr.REQUEST_CODE_CAMERA
import com.jalriria.components.ocr.RecognizeService
import com.jalriria.components.ocr.ocrStart
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.databinding.ActivityUserAuthenticationBinding
import com.jalriria.driver.mine.model.ViewModelUserAuthentication
import com.jalriria.driver.business.mine.card.identify.model.entity.RegionResult
import com.jalriria.driver.net.HostUrlConfig
import com.jalriria.driver.utils.FileUtil
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registers itself as the one click listener for every control in initView; onClick tells the
 * views apart by comparing the clicked reference with the binding's views.
 */
class UserAuthenticationActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned in getRootView; every other method reads it, so they all rely on getRootView having
     * run first.
     */
    private lateinit var binding: ActivityUserAuthenticationBinding

    //  1  身份证反面照 2  身份证正面照 3 从业资格证
    private var upLoadType: Int = 0

    private val viewModel by viewModels<ViewModelUserAuthentication>()

    //身份证人像面
    private var cardBack = ""

    //身份证国徽面
    private var cardFront = ""

    //从业资格证
    private var cardCertification = ""

    //省
    private val provinceData: ArrayList<RegionResult> = ArrayList()

    //市
    private val cityData: ArrayList<RegionResult> = ArrayList()

    //县
    private val townData: ArrayList<RegionResult> = ArrayList()

    //当前选中的类型
    private var addressType = 1
    /**
     * Filled only by the ID card OCR callback; if that path never ran, these stay empty and are
     * submitted as empty strings.
     */
    private var sex = ""
    private var birthday = ""
    //列表展示的弹窗标签
    private val typeTag: Array<Int> = arrayOf(0, 0, 0)


    //选择的省的id
    private var provinceRegionId: Int = -1

    //选择的市的id
    private var cityRegionId: Int = -1


    override fun getRootView(): View {
        binding = ActivityUserAuthenticationBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * reset() is applied inside the same builder as the status bar hiding, and init() then commits
     * the combined settings.
     */
    override fun initView() {
        ImmersionBar.with(this).apply {
            this.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            reset()
        }.init()
        binding.tvTitleBar.text = "实名认证"

        binding.tvBackBar.setOnClickListener(this)
        binding.ivTakePhoto1.setOnClickListener(this)
        binding.ivTakePhoto2.setOnClickListener(this)
        binding.ivTakePhotoCertification.setOnClickListener(this)
        binding.clAddress.setOnClickListener(this)
        binding.clAddress2.setOnClickListener(this)
        binding.clAddress3.setOnClickListener(this)

        binding.tvCommit.setOnClickListener(this)
    }

    /**
     * Prefetches provinces while addressType is still 1 and typeTag[0] is still 0, so the list is
     * stored without opening a picker.
     */
    override fun initData() {

        viewModel.getRegion(0, "province", false)

    }

    override fun initObserve() {

        viewModel.tipMsg.observe(this) { msg ->
            ToastUtils.show(msg)

        }
        // Runs after each upload with the server path. The local OCR save file is deleted here
        // whichever slot was uploaded. The preview URL is the download host, then the path, then
        // the stored ssoToken as a query parameter; only the bare path is kept for submission.
        viewModel.picUrlLiveData.observe(this) {

            //删除本地保存的照片
            FileUtil.getSaveFile(this).delete()
            val url =
                HostUrlConfig.getDownUrl() + it + "?token=" + SPUtils.getString("ssoToken", "")
            // upLoadType is read when the result arrives, not when the upload starts, so it must
            // still hold the slot that began the upload.
            when (upLoadType) {

                1 -> {
                    cardBack = it
                    Glide.with(this).load(url).into(binding.ivIdCard1)
                }
                2 -> {
                    cardFront = it
                    Glide.with(this).load(url).into(binding.ivIdCard2)

                }
                3 -> {
                    cardCertification = it
                    Glide.with(this).load(url).into(binding.ivCertification)

                }

            }


        }
        // One LiveData serves all three levels, and addressType, set before each request, says
        // which list to replace. typeTag marks a level whose row the user has tapped, so data for
        // that level opens its picker on arrival. The tags are never reset, so once a level has
        // been tapped, its picker reopens whenever its data reloads. For example, the initial
        // province fetch only stores the list, but tapping the province row while the list is
        // empty triggers a fetch that then shows the picker.
        viewModel.regionLiveData.observe(this) {

            when (addressType) {
                1 -> {
                    provinceData.clear()
                    provinceData.addAll(it)
                    if (typeTag[0] == 1)
                        showProvincePickerView()
                }
                2 -> {
                    cityData.clear()
                    cityData.addAll(it)
                    if (typeTag[1] == 1)
                        showCityPickerView()
                }
                3 -> {
                    townData.clear()
                    townData.addAll(it)
                    if (typeTag[2] == 1)
                        showTownPickerView()

                }
            }

        }

        viewModel.authenticationLiveData.observe(this) {

            ToastUtils.show("提交成功")
            // Posts 1 under the get_user_info key before the screen finishes.
            LiveEventBus.get("get_user_info", Int::class.java).post(1)
            finish()
        }

        // true shows the activity's loading dialog and false dismisses it.
        viewModel.requestMsg.observe(this) {
            if (it)
                showMyDialog()
            else dismissMyDialog()
        }


    }

    override fun onClick(v: View?) {

        when (v) {
            binding.tvBackBar -> finish()

            // Each photo slot records its number before selectPhoto, because the permission
            // callback and the later upload result both branch on upLoadType.
            binding.ivTakePhoto1 -> {
                upLoadType = 1
                selectPhoto()
            }
            binding.ivTakePhoto2 -> {
                upLoadType = 2
                selectPhoto()
            }
            binding.ivTakePhotoCertification -> {
                upLoadType = 3

                selectPhoto()
            }
            // Setting the tag before showing lets a picker whose list is still empty open
            // automatically once the fetch completes.
            binding.clAddress -> {//省
                typeTag[0] = 1
                showProvincePickerView()
            }
            binding.clAddress2 -> {//市

                typeTag[1] = 1

                showCityPickerView()
            }
            binding.clAddress3 -> {//县
                typeTag[2] = 1

                showTownPickerView()
            }
            // The checks run in form order and stop at the first gap with a toast, so only one
            // missing item is reported per tap.
            binding.tvCommit -> {

                if (cardBack.isEmpty()) {
                    ToastUtils.show("请上传身份证头像面")
                    return
                }
                if (cardFront.isEmpty()) {
                    ToastUtils.show("请上传身份证国徽面")
                    return
                }
                if (cardCertification.isEmpty()) {
                    ToastUtils.show("请上传从业资格证")
                    return
                }

                val name = binding.etName.text.toString().trim()
                if (name.isEmpty()) {
                    ToastUtils.show("请输入姓名")
                    return
                }
                val personId = binding.etPersonId.text.toString().trim()
                if (personId.isEmpty()) {
                    ToastUtils.show("请输入身份证号")
                    return
                }
                val sheng = binding.tvAddress.text.toString().trim()
                if (sheng.isEmpty()) {
                    ToastUtils.show("请选择省")
                    return
                }
                val city = binding.tvAddress2.text.toString().trim()
                if (city.isEmpty()) {
                    ToastUtils.show("请选择市")
                    return
                }
                val region = binding.tvAddress3.text.toString().trim()
                if (region.isEmpty()) {
                    ToastUtils.show("请选择区")
                    return
                }
                val address = binding.etAddressMore.text.toString().trim()
                if (address.isEmpty()) {
                    ToastUtils.show("请输入详细地址")
                    return
                }

                // cardFront is passed before cardBack, and an empty string fills the argument
                // between address and the photo paths.
                viewModel.authenticationUser(
                    name,
                    sheng,
                    city,
                    region,
                    address,
                    "",
                    cardFront,
                    cardBack,
                    cardCertification,
                    personId,
                    sex,
                    birthday
                )

            }

        }
    }

    /**
     * With no provinces loaded, it only requests them; the observer reopens this picker because
     * typeTag[0] is set.
     */
    private fun showProvincePickerView() {

        if (provinceData.isEmpty()) {
            viewModel.getRegion(0, "province", true)
            return
        }
        val provinceBuilder = OptionsPickerBuilder(
            this
        ) { options1, options2, options3, v ->
            if (provinceData.size >= options1) {
                // A new province invalidates the lower levels, so the city and district text,
                // lists and cityRegionId are cleared before cities are requested with addressType
                // 2.
                binding.tvAddress.text = provinceData[options1].regionName
                binding.tvAddress2.text = ""
                binding.tvAddress3.text = ""
                cityData.clear()
                townData.clear()
                cityRegionId = -1
                addressType = 2
                provinceRegionId = provinceData[options1].regionId
                viewModel.getRegion(provinceRegionId, "city", false)

            }
        }.setOnCancelClickListener {

            // Cancelling wipes the whole address chain and returns addressType to 1, so the next
            // region response is treated as provinces.
            binding.tvAddress.text = ""
            binding.tvAddress2.text = ""
            binding.tvAddress3.text = ""
            addressType = 1
            provinceRegionId = -1
            cityRegionId = -1
            cityData.clear()
            townData.clear()

            binding.tvAddress.hint = "请选择"
            binding.tvAddress2.hint = "请选择"
            binding.tvAddress3.hint = "请选择"
        }.setTitleText(
            "请选择省"
        ).build<Any>()

        provinceBuilder.setPicker(provinceData)
        provinceBuilder.show()

    }

    private fun showCityPickerView() {

        // -1 means no province is chosen, both at start and after the province picker is
        // cancelled.
        if(provinceRegionId==-1){
            ToastUtils.show("请先选择省")
            return
        }
        if (cityData.isEmpty()) {
            viewModel.getRegion(provinceRegionId, "city", true)
            return
        }
        val cityBuilder = OptionsPickerBuilder(
            this
        ) { options1, options2, options3, v ->

            if (cityData.size >= options1) {
                // Picking a city sets addressType to 3 and fetches that city's districts under its
                // regionId.
                binding.tvAddress2.text = cityData[options1].regionName
                addressType = 3
                cityRegionId = cityData[options1].regionId
                viewModel.getRegion(cityRegionId, "district", false)
            }

        }.setOnCancelClickListener {

            // Cancelling clears the city and district text and the district list, but leaves
            // cityRegionId and addressType as they were.
            binding.tvAddress2.text = ""
            binding.tvAddress2.hint = "请选择"

            binding.tvAddress3.text = ""
            binding.tvAddress3.hint = "请选择"
            townData.clear()

        }.setTitleText(
            "请选择市"
        ).build<Any>()

        cityBuilder.setPicker(cityData)
        cityBuilder.show()

    }


    /**
     * Works one level below the city picker: it needs cityRegionId, fetches districts when the
     * list is empty, and on a pick only sets the district text.
     */
    private fun showTownPickerView() {

        if(cityRegionId==-1){
            ToastUtils.show("请先选择市")
            return
        }
        if (townData.isEmpty()) {
            viewModel.getRegion(cityRegionId, "district", true)
            return
        }
        val townBuilder = OptionsPickerBuilder(
            this
        ) { options1, options2, options3, v ->

            if (townData.size >= options1) {
                binding.tvAddress3.text = townData[options1].regionName

            }

        }.setOnCancelClickListener {
            binding.tvAddress3.text = ""
            binding.tvAddress3.hint = "请选择"
        }.setTitleText(
            "请选择区"
        ).build<Any>()

        townBuilder.setPicker(townData)
        townBuilder.show()

    }


    /**
     * Results arrive here under two request codes: REQUEST_CODE_SELECT_PHOTO from the gallery
     * picker and REQUEST_CODE_CAMERA from the OCR capture.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && data != null && requestCode == REQUEST_CODE_SELECT_PHOTO) {
            // maxSelectable(1) in selectPhoto makes the first path the only one.
            val mSelected = Matisse.obtainPathResult(data)

            // The dialog is shown before the coroutine starts; inside upLoadPic, only the failure
            // path dismisses it.
            showMyDialog()
            lifecycleScope.launch(Dispatchers.Main) {
                upLoadPic(mSelected[0])
            }
        }

        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && data != null) {

            // A missing or empty contentType extra ends handling here, with no recognition or
            // upload.
            val resultData = data.getStringExtra("contentType")

            val saveFile = FileUtil.getSaveFile(this)

            if (resultData.isNullOrEmpty()) {
                return
            } else {

                // The same captured file is both recognised and uploaded. The recognised name, ID
                // number and address fill editable fields, while gender goes straight into sex.
                RecognizeService.recIdCard(this, saveFile) { result ->


                    showMyDialog()
                    lifecycleScope.launch(Dispatchers.Main) {
                        upLoadPic(saveFile.absolutePath)
                    }

                    binding.etName.setText(result.name.toString())
                    binding.etPersonId.setText(result.idNumber.toString())
                    sex = result.gender.toString()
                    binding.etAddressMore.setText(result.address.toString())

                    // An eight-character birthday gets dashes, so 19900105 becomes 1990-01-05; any
                    // other length is stored unchanged.
                    var birthdayStr = result.birthday.toString()
                    if (birthdayStr.length == 8) {

                        val  year = birthdayStr.substring(0,4)
                        val  month = birthdayStr.substring(4,6)
                        val  day = birthdayStr.substring(6,birthdayStr.length)
                        birthdayStr = "$year-$month-$day"

                    }
                    birthday  =birthdayStr

                }
            }
        }
    }

    /*
     *  选择并上传
     */
    private fun selectPhoto() {
        // Storage and camera permissions are requested together, and nothing opens unless all of
        // them are granted.
        PermissionX.init(this)
            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(deniedList, "实名认证需要以下权限", "确定")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "请在设置里边开启以下权限", "确定")
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {

                    // Slot 1 goes through the OCR camera, which writes to the FileUtil save file.
                    // Slots 2 and 3 use Matisse, which allows one JPEG, PNG or WEBP image, or a
                    // new photo saved through the app's file provider.
                    if (upLoadType == 1) {

                        val filePath = FileUtil.getSaveFile(this).path
                        ocrStart(this, filePath, "IDCardFront", REQUEST_CODE_CAMERA)

                    } else {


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


                    }

                } else {

                    ToastUtils.show("缺少权限")
                }
            }


    }

    /**
     * Compresses the image with Compressor and hands the compressed file to the view model for
     * upload. Any exception from either step hides the dialog and asks the user to pick the image
     * again.
     */
    suspend fun upLoadPic(picPath: String) {
        try {
            val compressedImageFile = Compressor.compress(this, File(picPath))
            viewModel.uploadPic(compressedImageFile)
        } catch (e: Exception) {
            dismissMyDialog()
            ToastUtils.show("图片压缩异常,请重新选择")
        }
    }

    companion object {

        /**
         * Lets onActivityResult tell gallery results apart from REQUEST_CODE_CAMERA results.
         */
        private const val REQUEST_CODE_SELECT_PHOTO: Int = 111
    }

}
