/*
 * Collects a vehicle authentication form and submits it through ViewModelCarAuthentication. The
 * user photographs a driver's licence and a vehicle licence via OCR, the recognised fields
 * pre-fill the form, and each photo is compressed and uploaded. The returned relative URL is kept
 * and previewed. Car length, plate colour and car type come from dictionary lists the view model
 * loads, shown in option pickers. Three dates come from two time pickers. Shared fields route
 * asynchronous results: upType picks the image slot for an upload, typeTag decides whether
 * arriving list data opens its picker, and isRegisterDate picks which date field the start picker
 * fills.
 */
package com.jalriria.driver.mine.identify.vehicle

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.jalriria.components.base.utils.SPUtils
import com.jalriria.components.base.view.BaseFragment
import com.jalriria.components.ocr.REQUEST_CODE_DRIVING_LICENSE
import com.jalriria.components.ocr.REQUEST_CODE_VEHICLE_LICENSE
import com.jalriria.components.ocr.RecognizeService
import com.jalriria.components.ocr.ocrStart
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.databinding.FragmentCarAuthenticationBinding
import com.jalriria.driver.mine.model.ViewModelCarAuthentication
import com.jalriria.driver.business.mine.card.identify.model.entity.CarLengthResult
import com.jalriria.driver.net.HostUrlConfig
import com.jalriria.driver.utils.FileUtil
import com.jalriria.driver.utils.TimeUtils
import id.zelory.compressor.Compressor
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 车辆认证
 */
class CarAuthenticationFragment : BaseFragment(), View.OnClickListener {
    companion object {
        /**
         * Request code for the Matisse gallery or camera picker launched by selectPhoto;
         * onActivityResult matches it to upload the first chosen path.
         */
        private const val REQUEST_CODE_SELECT_PHOTO = 111

        @JvmStatic
        fun newInstance(): CarAuthenticationFragment {
            return CarAuthenticationFragment()
        }
    }

    /**
     * Scoped to this fragment by the viewModels delegate, so its LiveData outlives a single picker
     * or upload.
     */
    private val viewModel: ViewModelCarAuthentication by viewModels()
    private var startTimePickerView: TimePickerView? = null
    private var endTimePickerView: TimePickerView? = null

    /**
     * Bounds for the start picker: from 20 years ago up to the moment initTime ran.
     */
    private lateinit var startStartCalendar: Calendar
    private lateinit var startEndCalendar: Calendar
    /**
     * Bounds for the end picker: from the moment initTime ran up to 10 years later.
     */
    private lateinit var endStartCalendar: Calendar
    private lateinit var endEndCalendar: Calendar
    /**
     * Set just before startTimePickerView is shown. True routes the chosen date to registerDate
     * and tvValidityOpeningDate; false routes it to certificationDate and tvValidity. The cancel
     * handler reads it too.
     */
    private var isRegisterDate = false

    private lateinit var binding: FragmentCarAuthenticationBinding
    private val carLengthData = ArrayList<CarLengthResult>()
    private val carColorData = ArrayList<CarLengthResult>()
    private val carTypeData = ArrayList<CarLengthResult>()
    /**
     * Epoch milliseconds; 0 means not chosen, and cancelling the picker resets it to 0. It is
     * submitted as is.
     */
    private var certificationDate: Long = 0

    /**
     * 登记日期
     */
    private var registerDate: Long = 0L
    /**
     * Epoch milliseconds of the licence expiry. It is set by the end picker or by driver's licence
     * OCR, and cancelling resets it to 0.
     */
    private var driverEffective: Long = 0
    /**
     * Copied from the confirmed car length entry and submitted unchanged; they stay 0F if no
     * length was ever confirmed.
     */
    private var weight = 0F
    private var tonnage = 0F
    private var volume = 0F

    //1驾驶证                                                     2行驶证
    private var upType = 0
    /**
     * Relative URLs returned by the uploads: driverLicense for upType 1, drivingLicense otherwise.
     * Commit refuses while either is empty.
     */
    private var driverLicense: String = ""
    private var drivingLicense: String = ""

    /**
     * One flag per list: index 0 is car length, 1 is colour, 2 is car type. 0 means the initial
     * prefetch only stores data. An index becomes 1 when the user taps that row and stays 1, so
     * every later arrival of that list opens its picker.
     */
    private val typeTag = arrayOf(0, 0, 0)

    /**
     * Inflates the view binding; every other member reads binding, so this must run first.
     */
    override fun getRootView(): View {
        binding = FragmentCarAuthenticationBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * initTime builds both date pickers here, after the click listeners are set.
     */
    override fun initView() {
        binding.ivTakeDrivingLicence.setOnClickListener(this)
        binding.ivTakeDrivingLicence2.setOnClickListener(this)
        binding.clLength.setOnClickListener(this)
        binding.clColor.setOnClickListener(this)
        binding.clCarType.setOnClickListener(this)
        binding.clValidity.setOnClickListener(this)
        binding.clValidityOpeningDate.setOnClickListener(this)
        binding.clValidity2.setOnClickListener(this)
        binding.tvCommit.setOnClickListener(this)
        initTime()
    }

    /**
     * Prefetches all three lists with flag 0, so their arrival only fills the backing lists and
     * opens no picker.
     */
    override fun initData() {
        viewModel.getCarLength(typeTag[0])
        viewModel.getCarColor(typeTag[1])
        viewModel.getCarType(typeTag[2])
    }

    override fun initObserve() {
        viewModel.tipMsg.observe(this) { msg ->
            ToastUtils.show(msg)
        }
        viewModel.upLoadCompleted.observe(this) {
            dismissMyDialog()
        }
        // Builds a preview URL from the download host, the relative path and the stored ssoToken
        // as a query parameter. The relative path is what gets submitted.
        viewModel.picUrlLiveData.observe(this) { url ->
            val downUrl = HostUrlConfig.getDownUrl() + url + "?token=${
                SPUtils.getString(
                    "ssoToken", ""
                )
            }"
            // upType is read when the upload finishes, so it reflects the last licence button
            // tapped, not necessarily the one the upload started from.
            if (upType == 1) {
                Glide.with(this).load(downUrl).into(binding.ivDrivingLicence)
                driverLicense = url
            } else {
                Glide.with(this).load(downUrl).into(binding.ivDrivingLicence2)
                drivingLicense = url
            }
            //删除保存的临时图片文件
            FileUtil.getSaveFile(requireActivity()).delete()
        }

        viewModel.carLengthLiveData.observe(this) {
            // Replaces the list contents in place, which keeps the lists handed to existing
            // pickers by setPicker pointing at the newest data.
            carLengthData.clear()
            carLengthData.addAll(it)
            if (typeTag[0] == 1){
                showCarLengthPickerView()
            }
        }


        viewModel.carColorLiveData.observe(this) {
            carColorData.clear()
            carColorData.addAll(it)
            if (typeTag[1] == 1){
                showCarColorPickerView()
            }
        }
        viewModel.carTypeLiveData.observe(this) {
            carTypeData.clear()
            carTypeData.addAll(it)
            if (typeTag[2] == 1){
                showCarTypePickerView()
            }
        }

        // The trailer plate row is only shown while the switch is on; commit reads the switch, not
        // the row's visibility.
        binding.switchTrailer.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.clTrailerId.visibility = View.VISIBLE
            } else {
                binding.clTrailerId.visibility = View.GONE
            }
        }
        // After a successful submission, posts 1 on the "get_user_info" bus channel and closes the
        // host activity.
        viewModel.carAuthenticationLiveData.observe(this) {
            ToastUtils.show("提交成功")
            LiveEventBus.get("get_user_info", Int::class.java).post(1)
            (getHostActivity() as Activity).finish()
        }
        // Drives the loading dialog from the view model's request state; true shows it and false
        // hides it.
        viewModel.requestMsg.observe(this) {
            if (it) {
                showMyDialog()
            } else {
                dismissMyDialog()
            }
        }

    }

    override fun onClick(v: View) {
        when (v) {
            binding.ivTakeDrivingLicence -> {
                // upType tells the later upload which slot to fill. OCR writes the photo to the
                // shared save file, and onActivityResult handles the request code.
                upType = 1
                activity?.let {
                    ocrStart(
                        it, FileUtil.getSaveFile(requireActivity()).path,
                        "general", REQUEST_CODE_DRIVING_LICENSE
                    )
                }

            }
            binding.ivTakeDrivingLicence2 -> {
                upType = 2
                activity?.let {
                    ocrStart(
                        it, FileUtil.getSaveFile(requireActivity()).path,
                        "general", REQUEST_CODE_VEHICLE_LICENSE
                    )
                }
            }
            binding.clLength -> {
                // If the list is still empty, showCarLengthPickerView requests it again. With the
                // flag now 1, the observer opens the picker when the data arrives.
                typeTag[0] = 1
                showCarLengthPickerView()
            }
            binding.clColor -> {
                typeTag[1] = 1
                showCarColorPickerView()
            }
            binding.clCarType -> {
                typeTag[2] = 1
                showCarTypePickerView()
            }
            binding.clValidity -> {
                // Reuses the start picker for the certification date; the flag must be set before
                // show() because the confirm and cancel callbacks read it.
                isRegisterDate = false
                hideKeyboard(binding.etCarId)
                startTimePickerView?.show()
            }
            binding.clValidity2 -> {
                hideKeyboard(binding.etCarId)
                endTimePickerView?.show()
            }
            binding.clValidityOpeningDate -> {
                isRegisterDate = true
                hideKeyboard(binding.etCarId)
                startTimePickerView?.show()
            }
            binding.tvCommit -> {
                // Checks run in order: driver's licence photo, vehicle licence photo, plate, car
                // type, colour, trailer plate, car length. The first failure shows a toast and
                // stops without submitting.
                if (driverLicense.isEmpty()) {
                    ToastUtils.show("请上传驾驶证")
                    return
                }
                if (drivingLicense.isEmpty()) {
                    ToastUtils.show("请上传行驶证")
                    return
                }

                // Spaces are removed and the plate is upper-cased with Locale.CHINA, for example
                // "ab 123" becomes "AB123".
                val carId = binding.etCarId.text.toString().replace(" ", "")
                if (carId.trim().isEmpty()) {
                    ToastUtils.show("请输入车牌")
                    return
                }
                val replace = carId.trim().replace(" ", "")
                val realCarId = replace.uppercase(Locale.CHINA)

                val carType = binding.tvCarType.text.toString().trim()
                if (carType.isEmpty()) {
                    ToastUtils.show("请选择车型")
                    return
                }

                val carColor = binding.tvColor.text.toString().trim()
                if (carColor.isEmpty()) {
                    ToastUtils.show("请选择车牌颜色")
                    return
                }

                // The trailer flag is sent as the text 是 or 否. coupleId stays empty when there is
                // no trailer.
                var hasCouple = ""
                var coupleId = ""
                if (binding.switchTrailer.isChecked) {
                    hasCouple = "是"
                    val trailerId =
                        binding.etTrailerId.text.toString().replace(" ", "").trim()
                    if (trailerId.isEmpty()) {
                        ToastUtils.show("请输入挂车车牌")
                        return
                    }
                    coupleId = trailerId.replace(" ", "").uppercase(Locale.CHINA)
                } else {
                    hasCouple = "否"
                }

                var carLength = binding.tvLength.text.toString().trim()
                if (carLength.isEmpty()) {
                    ToastUtils.show("请选择车长")
                    return
                }
                // Drops the last character when the text contains "m", so a picker value of "9.6m"
                // is sent as "9.6".
                if (carLength.contains("m")) {
                    carLength = carLength.substring(0, carLength.length - 1)
                }

                // Dates go out as epoch milliseconds, and any date never chosen is sent as 0.
                viewModel.authenticationCar(
                    truckNumber = realCarId,
                    model = carType,
                    color = carColor,
                    isTrailer = hasCouple,
                    trailerNumber = coupleId,
                    truckLength = carLength,
                    loadWeight = weight,
                    tonnage = tonnage,
                    capacity = volume,
                    certificationDate = certificationDate,
                    registerDate = registerDate,
                    driverEffective = driverEffective,
                    driverLicense = driverLicense,
                    drivingLicense = drivingLicense,
                )
            }
        }
    }

    /**
     * Must run before setStartTimePickerView and setEndTimePickerView, which read these lateinit
     * calendars. The ranges are fixed at the time initView runs.
     */
    private fun initTime() {
        startStartCalendar = Calendar.getInstance()
        startStartCalendar.add(Calendar.YEAR, -20) //-20年得到的就是20年前的日期

        startEndCalendar = Calendar.getInstance()//结束日期为当前日期

        endStartCalendar = Calendar.getInstance() //起始日期为当前日期

        endEndCalendar = Calendar.getInstance()
        endEndCalendar.add(Calendar.YEAR, 10)
        setStartTimePickerView()
        setEndTimePickerView()
    }


    /**
     * Builds a new picker on every call. With no data yet, it only requests the list with flag 1,
     * and the carLengthData observer reopens this method when the data arrives.
     */
    private fun showCarLengthPickerView() {
        if (carLengthData.isEmpty()) {
            viewModel.getCarLength(1)
            return
        }
        val pickerView: OptionsPickerView<CarLengthResult> =
            OptionsPickerBuilder(getHostActivity()!!) { options1, options2, options3, v ->
                if (carLengthData.size <= options1) { //数据为空->数据清空异步
                    return@OptionsPickerBuilder
                }
                binding.tvLength.text = carLengthData[options1].dicValue
                weight = carLengthData[options1].loadWeight
                // Besides the label, the chosen entry supplies the load weight, tonnage (converted
                // to Float) and capacity that commit submits. A weight of 1.5 shows as "1.5吨".
                tonnage = carLengthData[options1].tonnage.toFloat()
                volume = carLengthData[options1].capacity

                binding.tvWeight.text = "${weight}吨"
                binding.tvWeight2.text = "${tonnage}吨"
                binding.tvVolume.text = "${volume}m³"
            }
                .setOnCancelClickListener {
                    // Cancel resets only the visible text. weight, tonnage and volume keep their
                    // last confirmed values.
                    binding.tvLength.text = ""
                    binding.tvLength.hint = "请选择"
                    binding.tvWeight.text = ""
                    binding.tvWeight2.text = ""
                    binding.tvVolume.text = ""
                }
                .setTitleText("请选择车长").build<CarLengthResult>()
        pickerView.setPicker(carLengthData)
        pickerView.show()
    }

    /**
     * Same lazy-load-then-show flow as the length picker, using carColorData and typeTag[1]; only
     * tvColor is written.
     */
    private fun showCarColorPickerView() {
        if (carColorData.isEmpty()) {
            viewModel.getCarColor(1)
            return
        }
        val pickerView: OptionsPickerView<CarLengthResult> =
            OptionsPickerBuilder(getHostActivity()!!) { options1, options2, options3, v ->
                if (carColorData.size <= options1) { //数据为空->数据清空异步
                    return@OptionsPickerBuilder
                }
                binding.tvColor.text = carColorData[options1].dicValue
            }
                .setOnCancelClickListener {
                    binding.tvColor.text = ""
                    binding.tvColor.hint = "请选择"
                }
                .setTitleText("请选择车牌颜色").build<CarLengthResult>()
        pickerView.setPicker(carColorData)
        pickerView.show()
    }

    /**
     * Same flow with carTypeData and typeTag[2]. Vehicle licence OCR can also write tvCarType
     * directly with text that is not from this list.
     */
    private fun showCarTypePickerView() {
        if (carTypeData.isEmpty()) {
            viewModel.getCarType(1)
            return
        }
        val pickerView: OptionsPickerView<CarLengthResult> =
            OptionsPickerBuilder(getHostActivity()!!) { options1, options2, options3, v ->
                if (carTypeData.size <= options1) { //数据为空->数据清空异步
                    return@OptionsPickerBuilder
                }
                binding.tvCarType.text = carTypeData[options1].dicValue
            }
                .setOnCancelClickListener {
                    binding.tvCarType.text = ""
                    binding.tvCarType.hint = "请选择"
                }
                .setTitleText("请选择车型").build<CarLengthResult>()
        pickerView.setPicker(carTypeData)
        pickerView.show()
    }

    /**
     * One picker serves both the certification date and the register date. isRegisterDate, read at
     * confirm or cancel time, picks the target. Only year, month and day columns are shown.
     */
    private fun setStartTimePickerView() {
        startTimePickerView =
            TimePickerBuilder(getHostActivity()!!) { date, view ->
                setValidityTime(date, isRegisterDate)
            }
                .addOnCancelClickListener {
                    // Cancel clears both the label and the stored value, so commit sends 0 for
                    // that date.
                    if (isRegisterDate) {
                        binding.tvValidityOpeningDate.text = ""
                        binding.tvValidityOpeningDate.hint = "请选择"
                        registerDate = 0L
                    } else {
                        binding.tvValidity.text = ""
                        binding.tvValidity.hint = "请选择"
                        certificationDate = 0
                    }
                }
                .setDate(Calendar.getInstance())
                .setRangDate(startStartCalendar, startEndCalendar)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isCenterLabel(false)
                .setTitleText("请选择日期")
                .build()
    }

    /**
     * The parameter shadows the field, hence this.registerDate. For example, a date of 1 May 2020
     * stores its epoch millis and shows "2020-05-01".
     */
    private fun setValidityTime(date: Date, registerDate: Boolean) {
        val dateStr = TimeUtils.dateToString(date, "yyyy-MM-dd")
        if (registerDate) {
            this.registerDate = date.time
            binding.tvValidityOpeningDate.text = dateStr
        } else {
            certificationDate = date.time
            binding.tvValidity.text = dateStr
        }
    }

    private fun setEndTimePickerView() {
        // The expiry picker only allows dates from today up to 10 years ahead.
        endTimePickerView =
            TimePickerBuilder(getHostActivity()!!) { date, v ->
                driverEffective = date.time
                setRegisterDate(date)
            }.addOnCancelClickListener {
                binding.tvValidity2.text = ""
                binding.tvValidity2.hint = "请选择"
                driverEffective = 0L
            }
                .setDate(Calendar.getInstance())
                .setRangDate(endStartCalendar, endEndCalendar)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isCenterLabel(false)
                .setTitleText("请选择有效期")
                .build()
    }

    /**
     * Despite its name, writes driverEffective and shows the date with a 到期 suffix in tvValidity2.
     * The end picker and driver's licence OCR both use it.
     */
    private fun setRegisterDate(date: Date) {
        driverEffective = date.time
        val dateStr = TimeUtils.dateToString(date, "yyyy-MM-dd")
        binding.tvValidity2.text = "${dateStr}到期"
    }


    /**
     * Three independent checks. The gallery result uploads the first selected path, and the two
     * OCR results both read the shared save file written by ocrStart.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_SELECT_PHOTO) {
                //获取图片，返回图片的选择地址集合
                val pathList = Matisse.obtainPathResult(data)
                //path为图片地址
                val path = pathList[0]
                upPic(path)
            }
        }
        // The recognition callback uploads the photo, then parses the deadline as yyyyMMdd; for
        // example, "20300115" becomes 15 January 2030 and is stored as driverEffective.
        if (requestCode == REQUEST_CODE_DRIVING_LICENSE && resultCode == Activity.RESULT_OK) {
            val file: File = FileUtil.getSaveFile(activity!!)
            RecognizeService.recDrivingLicense(
                activity!!,
                file.absolutePath
            ) { res ->
                val savePath: String = file.absolutePath
                upPic(savePath)
                val deadline = res.wordsResult.deadline.words
                val deadlineDate = TimeUtils.stringToDate(deadline, "yyyyMMdd")
                setRegisterDate(deadlineDate)
            }
        }
        // A vehicle licence fills the plate, car type text and both dates. The opening date goes
        // to certificationDate (false) and the record date to registerDate (true), overriding any
        // picker choice.
        if (requestCode == REQUEST_CODE_VEHICLE_LICENSE && resultCode == Activity.RESULT_OK) {
            val file: File = FileUtil.getSaveFile(activity!!)
            RecognizeService.recVehicleLicense(
                activity!!,
                file.absolutePath
            ) { res ->
                val savePath: String = file.absolutePath
                upPic(savePath)
                //识别成功回调，车辆行驶证识别
                binding.etCarId.setText(res.wordsResult.plateNumber.words)
                val openingDate = res.wordsResult.openingDate.words
                val openingDateDate = TimeUtils.stringToDate(openingDate, "yyyyMMdd")
                setValidityTime(openingDateDate, false)

                val recordDate = res.wordsResult.recordDate.words
                val recordDateDate = TimeUtils.stringToDate(recordDate, "yyyyMMdd")
                setValidityTime(recordDateDate, true)

                val vehicleType = res.wordsResult.vehicleType.words
                binding.tvCarType.text = vehicleType
            }
        }
    }

    /**
     * 上传图片
     */
    private fun upPic(resultPath: String) {
        // The dialog opened here is closed by the upLoadCompleted observer, or by upLoadPic when
        // compression or the upload call throws.
        showMyDialog()
        lifecycleScope.launch(Dispatchers.Main) {
            upLoadPic(resultPath)
        }
    }

    /**
     * Compression runs first. If it throws, file stays null, a toast is shown and no upload is
     * made. The second try only covers starting viewModel.uploadPic; the upload result arrives
     * through picUrlLiveData.
     */
    private suspend fun upLoadPic(picPath: String?) {
        var file: File? = null
        try {
            file = getHostActivity()?.let { Compressor.compress(it, File(picPath)) }
        } catch (e: Exception) {
            dismissMyDialog()
            ToastUtils.show("图片压缩异常,请重新选择")
        }
        try {
            file?.let {
                viewModel.uploadPic(it)
            }
        } catch (e: Exception) {
            dismissMyDialog()
            ToastUtils.show("图片压缩异常,请重新选择")
        }
    }

    /**
     * Asks for storage and camera permissions, explaining before asking and sending permanently
     * denied ones to settings. Only when all are granted does it open Matisse for a single JPEG,
     * PNG or WEBP, with camera capture through the com.jalriria.driver.provider file provider.
     */
    private fun selectPhoto() {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            //询问之前先向用户解释申请权限的原因
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(deniedList, "车辆认证需要以下权限", "确定")
            }
            //被拒绝且不再询问的权限引导去设置里开启
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "请在设置里边开启以下权限", "确定")
            }
            //执行权限申请，申请完成后才会调用这个回调
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    //打开图片选择器选择或拍摄图片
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

    /**
     * 隐藏键盘
     *
     * @param etSearch
     */
    fun hideKeyboard(etSearch: EditText) {
        // Closes the soft keyboard using the given field's window token; the date rows call it
        // with etCarId before showing a picker.
        val imm = getHostActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(etSearch.windowToken, 0)
    }
}
