/*
 * Runs a three-page driver verification flow (ID card, vehicle licences, transport certificate) in
 * one ViewPager whose pages are plain inflated layouts moved by the Next and Previous buttons.
 * Tapping an image slot asks for storage permission, then starts OCR capture on the first two
 * pages or a one-image Matisse picker on the third. Results come back through onActivityResult or
 * the Matisse launcher and are uploaded through ViewModelIdentify, and the returned URLs arrive in
 * LiveData observers. OCR text, picker choices, typed fields and those URLs all collect in the
 * shared idCardResult and vehicleResult objects, which are checked page by page and finally sent
 * with saveCardVehicleResult. The idCardViewType and vehicleViewType fields remember which slot
 * was tapped across the asynchronous capture and upload.
 */
package com.jalriria.driver.business.mine.card.identify.view

import ando.widget.pickerview.builder.OptionsPickerBuilder
import ando.widget.pickerview.builder.TimePickerBuilder
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.jalriria.components.ocr.RecognizeService
import com.jalriria.components.ocr.ocrStart
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleGrayBinding
import com.jalriria.driver.base.provider.PermissionProvider
import com.jalriria.driver.base.widget.CoilImageEngine
import com.jalriria.driver.business.mine.card.identify.adapter.IdentifyPagerAdapter
import com.jalriria.driver.business.mine.card.identify.model.ViewModelIdentify
import com.jalriria.driver.business.mine.card.identify.model.entity.CarLengthResult
import com.jalriria.driver.business.mine.card.identify.model.entity.IdCardResult
import com.jalriria.driver.business.mine.card.identify.model.entity.VehicleResult
import com.jalriria.driver.business.widget.RequiredTextView
import com.jalriria.driver.business.widget.provider.CoilLoaderProvider
import com.jalriria.driver.databinding.ActivityIdentifyEditBinding
import com.jalriria.driver.utils.FileUtil
import com.jalriria.driver.utils.TimeUtils
import github.leavesczy.matisse.DefaultMediaFilter
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaStoreCaptureStrategy
import github.leavesczy.matisse.MimeType
import java.io.File
import java.util.Calendar
import java.util.Date

class IdentifyEditActivity : BaseActivity() {
    /**
     * Pages are created in inflateView; reading them before initData has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var idCardView: View
    lateinit var vehicleView: View
    private lateinit var certificationView: View
    private val binding by lazy {
        ActivityIdentifyEditBinding.inflate(layoutInflater)
    }
    private val titleBinding by lazy {
        // Binds to the same root as the main binding, so the title bar views are found inside the
        // activity layout.
        BaseLayoutTitleGrayBinding.bind(binding.root)
    }
    val viewModel by viewModels<ViewModelIdentify>()
    override fun getRootView(): View {
        return binding.root
    }
    private val list = mutableListOf<View>()
    /**
     * Mirrors the ViewPager page index (0 to 2) and changes only in onPageSelected; both buttons
     * and changeOperationStatus read it.
     */
    private var currentPosition = 0
    override fun initView() {
        changeStatusBarColor(this, R.color.white)
        titleBinding.tvTitle.text = "司机身份认证"
        titleBinding.ivBack.setOnClickListener {
            finish()
        }
        binding.vpIdentify.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Example: moving from page 0 to page 1 sets this to 1, and the labels and step
                // markers are then redrawn for step two.
                currentPosition = position
                changeOperationStatus()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        binding.tvPreview.setOnClickListener {
            // On the first page Previous closes the activity without saving anything; on later
            // pages it steps back one page.
            if (currentPosition == 0) {
                finish()
            } else {
                binding.vpIdentify.setCurrentItem(currentPosition - 1, true)
            }
        }
        binding.tvNext.setOnClickListener {
            // Typed text is copied into idCardResult before checkCard reads it, so manual edits
            // replace the OCR values.
            if (currentPosition == 0) {
                setEditCardResult()
                if (!checkCard()) return@setOnClickListener
            }
            // checkVehicle also sets isCheckCertificate, which the last page relies on.
            if (currentPosition == 1 && !checkVehicle()) return@setOnClickListener
            // Volume and load mass are inputs on the vehicle page but are checked only here, so a
            // bad value shows a toast while the user stays on the certificate page.
            if (currentPosition >= 2) {
                if (idCardResult.isCheckCertificate && idCardResult.cardCertification.isEmpty()) {
                    Toaster.show("运输从业资格证不可为空")
                    return@setOnClickListener
                }
                if (findEditView(vehicleView, R.id.et_volume).text.toString().trim().toFloatOrNull() == null) {
                    Toaster.show("车辆容积格式不正确")
                    return@setOnClickListener
                }
                if (findEditView(vehicleView, R.id.et_nuclear_load_mass).text.toString().trim().toFloatOrNull() == null) {
                    Toaster.show("核定载质量格式不正确")
                    return@setOnClickListener
                }
                // setEditVehicleResult calls toFloat, so it has to run after the parse checks
                // above; gross mass was already checked on page 1.
                setEditVehicleResult()
                // Success comes back through the identify observer in initObserve.
                viewModel.saveCardVehicleResult(idCardResult, vehicleResult)
            } else {
                binding.vpIdentify.setCurrentItem(currentPosition + 1, true)
            }
        }
    }

    override fun initData() {
        // Order matters: pages must exist before the adapter gets the list and before the edit
        // methods attach listeners to their child views.
        inflateView()
        initAdapter()
        // Preloads the three option lists with argument 0; the results land in the observers that
        // fill the picker lists.
        viewModel.getCarType(0)
        viewModel.getCarLength(0)
        viewModel.getCarColor(0)
        editIDCardView()
        editVehicleView()
        editCertificateView()
    }

    override fun initObserve() {
        viewModel.tipMsg.observe(this) {
            Toaster.show(it)
        }
        viewModel.sendRequest.observe(this) {
            if (it) {
                showMyDialog()
            } else {
                dismissMyDialog()
            }
        }
        // The slot is chosen by idCardViewType as it stands when the URL arrives: 1 means the
        // front image and cardFront, any other value the back. If another slot is tapped before an
        // upload returns, the URL goes to the newer slot.
        viewModel.upLoadIDCardFile.observe(this) { url ->

            val imageView = if (idCardViewType == 1) {
                findImageView(idCardView, R.id.iv_front)
            } else {
                findImageView(idCardView, R.id.iv_back)
            }
            if( idCardViewType == 1){
                idCardResult.cardFront = url
            }else{
                idCardResult.cardBack = url
            }

            CoilLoaderProvider.INSTANCE.loadNetworkImage(imageView, url)
        }
        // Same routing for the vehicle page: 1 fills iv_card1 and driverLicense, any other value
        // iv_card2 and drivingLicense.
        viewModel.upLoadVehicleFile.observe(this) { url ->

            val imageView = if (vehicleViewType == 1) {
                findImageView(vehicleView, R.id.iv_card1)
            } else {
                findImageView(vehicleView, R.id.iv_card2)
            }
            if( vehicleViewType == 1){
                vehicleResult.driverLicense = url
            }else{
                vehicleResult.drivingLicense = url
            }

            CoilLoaderProvider.INSTANCE.loadNetworkImage(imageView, url)
        }
        viewModel.upLoadCertificateFile.observe(this) { url ->
            val imageView = findImageView(certificationView, R.id.iv_certificate)
            CoilLoaderProvider.INSTANCE.loadNetworkImage(imageView, url)
            idCardResult.cardCertification = url
        }
        viewModel.getCarType.observe(this) {
            // A null or empty result is ignored, so an earlier list is kept; otherwise the list is
            // replaced as a whole.
            if (it.isNullOrEmpty()) return@observe
            vehicleTypeList.clear()
            vehicleTypeList.addAll(it)
        }
        viewModel.getCarLength.observe(this) {
            if (it.isNullOrEmpty()) return@observe
            vehicleLengthList.clear()
            vehicleLengthList.addAll(it)
        }
        viewModel.getCarColor.observe(this) {
            if (it.isNullOrEmpty()) return@observe
            vehicleColorList.clear()
            vehicleColorList.addAll(it)
        }
        // On true, opens the processing screen, posts a refresh event on LiveEventBus and closes;
        // false does nothing.
        viewModel.identify.observe(this) {
            if(it){
                TheRouter.build("/identify_processing").navigation()
                LiveEventBus.get<Boolean>("refresh_identify_status",Boolean::class.java).post(true)
                finish()
            }
        }
    }

    private fun inflateView() {
        // Inflated with no parent so the adapter can attach them. The order added below fixes the
        // page indexes (0 ID card, 1 vehicle, 2 certificate) that every position check depends on.
        idCardView =
            LayoutInflater.from(this).inflate(R.layout.fragment_identity_information, null, false)
        vehicleView = LayoutInflater.from(this).inflate(R.layout.fragment_driving_license, null, false)
        certificationView = LayoutInflater.from(this).inflate(R.layout.fragment_transport_certificate, null, false)
        list.add(idCardView)
        list.add(vehicleView)
        list.add(certificationView)
    }


    private fun initAdapter() {
        // A limit of 3 covers all three pages, so no page is destroyed and typed input stays in
        // its views.
        binding.vpIdentify.offscreenPageLimit = 3
        binding.vpIdentify.setCanScroll(false)
        binding.vpIdentify.adapter = IdentifyPagerAdapter(list)
    }

    private fun changeOperationStatus() {
        // Example: at position 2 with three pages, 2 >= 2 gives the submit label; at position 1
        // the label reads next step.
        binding.tvNext.text =
            if (currentPosition >= list.size - 1) "提交审核" else "下一步"
        binding.tvPreview.text =
            if (currentPosition <= 0) "暂不认证" else "上一步"

        // Step two lights up from position 1 and step three from position 2. At position 1, the
        // first line and rcState2 use the active values while the second line and rcState3 keep
        // the inactive ones.
        val resLine1 = if (currentPosition >= 1) R.drawable.dotted_line_blue_horizontal
        else R.drawable.dotted_line_gray_horizontal

        val resLine2 = if (currentPosition >= 2) R.drawable.dotted_line_blue_horizontal
        else R.drawable.dotted_line_gray_horizontal

        binding.viewState1ToState2.setBackgroundResource(resLine1)
        binding.viewState2ToState3.setBackgroundResource(resLine2)

        val color2 = if (currentPosition >= 1) "#487FFB" else "#E0E0E0"

        val color4 = if (currentPosition >= 1) "#D1DFFE" else "#f6f6f6"

        val color5 = if (currentPosition >= 2) "#487FFB" else "#E0E0E0"
        val color6 = if (currentPosition >= 2) "#D1DFFE" else "#f6f6f6"

        val rc2 = binding.rcState2
        // The builder is read, recoloured and assigned back; when it is null the ?. calls are
        // skipped and null is assigned back.
        val build2 = rc2.build
        build2?.setBackgroundColors(
            intArrayOf(
                Color.parseColor(color2),
                Color.parseColor(color2)
            )
        )
        build2?.setStrokeColor(Color.parseColor(color4))
        rc2.build = build2

        val rc3 = binding.rcState3
        val build3 = rc3.build
        build3?.setBackgroundColors(
            intArrayOf(
                Color.parseColor(color5),
                Color.parseColor(color5)
            )
        )
        build3?.setStrokeColor(Color.parseColor(color6))
        rc3.build = build3
    }


    private fun editIDCardView() {

        findImageView(idCardView, R.id.iv_front).setOnClickListener {
            // Both ID sides share request code jumpIdCardCode; they are told apart later by the
            // content type string in the result intent, and the photo goes to the path from
            // FileUtil.getSaveFile.
            checkPermission {
                idCardViewType = 1

                val file = FileUtil.getSaveFile(this)
                ocrStart(
                    this,
                    file.path,
                    "IDCardFront",
                    jumpIdCardCode
                )
            }
        }
        findImageView(idCardView, R.id.iv_back).setOnClickListener {
            checkPermission {
                idCardViewType = 2
                val file = FileUtil.getSaveFile(this)
                ocrStart(this, file.path, "IDCardBack", jumpIdCardCode)
            }
        }
        findTextView(idCardView, R.id.tv_time).setOnClickListener {
            // Expiry can be picked from today up to 40 years ahead; the same formatted string is
            // shown and stored.
            val start = Calendar.getInstance()
            val end = Calendar.getInstance()
            end.add(Calendar.YEAR, 40)
            showDatePicker(
                start,
                end,
                {
                    findTextView(
                        idCardView,
                        R.id.tv_time
                    ).text = viewModel.formatDate(it)
                    idCardResult.expired = viewModel.formatDate(it)
                },
                "请选择失效日期"
            )
        }
    }

    /**
     * Slot selectors set on tap and read when the upload URL arrives; both start at 1.
     */
    var idCardViewType = 1
    /**
     * Collects ID data from OCR, typed fields and uploads; it also carries the certificate URL and
     * the isCheckCertificate flag.
     */
    val idCardResult = IdCardResult()
    var vehicleViewType = 1
    val vehicleResult = VehicleResult()
    private fun editVehicleView() {
        findImageView(vehicleView, R.id.iv_card1).setOnClickListener {
            checkPermission {
                vehicleViewType = 1
                val file = FileUtil.getSaveFile(this)
                // iv_card1 uses request code 121, whose result runs driving-licence recognition;
                // iv_card2 uses 120 and vehicle-licence recognition.
                ocrStart(this, file.path, "general", jumpVehicleLicenseBackCode)

            }
        }
        findImageView(vehicleView, R.id.iv_card2).setOnClickListener {
            checkPermission {
                vehicleViewType = 2
                val file = FileUtil.getSaveFile(this)
                ocrStart(this, file.path, "general", jumpVehicleLicenseCode)
            }
        }
        findTextView(vehicleView, R.id.tv_certificate_date).setOnClickListener {
            // Issue date can be picked from 40 years back up to today; it is stored as epoch
            // milliseconds, and checkVehicle treats 0 or less as not set.
            val start = Calendar.getInstance()
            start.add(Calendar.YEAR, -40)
            val end = Calendar.getInstance()
            showDatePicker(
                start,
                end,
                {
                    findTextView(
                        vehicleView,
                        R.id.tv_certificate_date
                    ).text = viewModel.formatDate(it)
                    vehicleResult.certificationDate = it.time
                },
                "请选择发证日期"
            )
        }
        findTextView(vehicleView, R.id.tv_vehicle_type).setOnClickListener {
            // While the list is empty a tap only re-requests it with argument 1 and returns; the
            // picker opens on a later tap, once the observer has filled the list.
            if (vehicleTypeList.isEmpty()) {
                viewModel.getCarType(1)
                return@setOnClickListener
            }
            showDataPicker(
                vehicleTypeList,
                {
                    findTextView(vehicleView, R.id.tv_vehicle_type).text = it
                    vehicleResult.model = it
                },
                "请选择车型"
            )
        }

        findTextView(vehicleView, R.id.tv_vehicle_length).setOnClickListener {
            if (vehicleLengthList.isEmpty()) {
                viewModel.getCarLength(1)
                return@setOnClickListener
            }
            showDataPicker(
                vehicleLengthList,
                {
                    // The shown text drops the last character of dicValue while truckLength keeps
                    // the whole value; a four-character value shows three characters.
                    findTextView(vehicleView, R.id.tv_vehicle_length).text = it.dropLast(1)
                    vehicleResult.truckLength = it
                },
                "请选择车长"
            )
        }
        findTextView(vehicleView, R.id.tv_vehicle_color).setOnClickListener {
            if (vehicleColorList.isEmpty()) {
                viewModel.getCarColor(1)
                return@setOnClickListener
            }
            showDataPicker(
                vehicleColorList,
                {
                    findTextView(vehicleView, R.id.tv_vehicle_color).text = it
                    vehicleResult.color = it
                },
                "请选择车牌颜色"
            )
        }
    }

    private fun editCertificateView() {
        // Picks exactly one image, limited to image MIME types, with camera capture through
        // MediaStore.
        findImageView(certificationView, R.id.iv_certificate).setOnClickListener {
            checkPermission {
                matisseContractLauncher.launch(
                    Matisse(
                        maxSelectable = 1,
                        mediaFilter = DefaultMediaFilter(mimeTypeSet = MimeType.ofImage()),
                        imageEngine = CoilImageEngine(),
                        captureStrategy = MediaStoreCaptureStrategy()
                    )
                )
            }
        }
    }


    /**
     * 检测存储权限
     */
    private fun checkPermission(granted: () -> Unit) {
        // Only when every requested permission is granted (all) does the callback run; any other
        // outcome shows a toast.
        PermissionProvider.requestPermission(
            PermissionProvider.storage,
            this
        ) { first, all, never ->
            when {
                all -> {
                    granted()
                }
                else -> {
                    Toaster.show("上传图像需要开启应用存储权限")
                }
            }
        }
    }

    /**
     * Registered as a property initializer, so it is in place before the activity starts, as
     * registerForActivityResult requires. Only the first selected item is used; a missing file or
     * an exception from File shows a toast, otherwise it uploads with type 2, the type used only
     * for the certificate.
     */
    internal val matisseContractLauncher =
        registerForActivityResult(MatisseContract()) {
            if (!it.isNullOrEmpty()) {
                val mediaResource = it[0]
                val filePath = mediaResource.path
                try {
                    val file = File(filePath)
                    if (!file.exists()) {
                        Toaster.show("文件不存在请重新上传")
                        return@registerForActivityResult
                    }
                    viewModel.upLoadFile(file, 2)
                } catch (error: Throwable) {
                    Toaster.show("文件不存在请重新上传")
                }
            }
        }
    /**
     * These codes only need to be distinct and to match the ones passed to ocrStart.
     */
    private val jumpIdCardCode = 102
    private val jumpVehicleLicenseCode = 120
    private val jumpVehicleLicenseBackCode = 121
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The photo is read back from the same FileUtil.getSaveFile path given to ocrStart. A
        // missing contentType extra becomes an empty string, which setIDCardData treats as the
        // back side.
        if (requestCode == jumpIdCardCode && resultCode == Activity.RESULT_OK && data != null) {
            val contentType = data.getStringExtra("contentType") ?: ""
            val file = FileUtil.getSaveFile(this)
            setIDCardData(contentType, file)
        }
        if (requestCode == jumpVehicleLicenseBackCode && resultCode == Activity.RESULT_OK && data != null) {
            val file = FileUtil.getSaveFile(this)
            // Here the upload starts inside the recognition callback, unlike the ID card path,
            // which uploads first; the deadline text is parsed as yyyyMMdd into driverEffective
            // milliseconds.
            RecognizeService.recDrivingLicense(this, file.path) {
                viewModel.upLoadFile(file, 1)
                val deadline = TimeUtils.stringToDate(it.wordsResult.deadline.words, "yyyyMMdd")
                vehicleResult.driverEffective = deadline.time
            }
        }
        if (requestCode == jumpVehicleLicenseCode && resultCode == Activity.RESULT_OK && data != null) {
            val file = FileUtil.getSaveFile(this)
            // Fills owner, plate, vehicle type and both dates; the owner is later compared with
            // the ID name in checkVehicle, and the register date is stored but not shown.
            RecognizeService.recVehicleLicense(this, file.path) {
                viewModel.upLoadFile(file, 1)
                findEditView(vehicleView, R.id.et_possessor).setText(it.wordsResult.name.words)
                findTextView(vehicleView, R.id.tv_plate).text = it.wordsResult.plateNumber.words
                vehicleResult.truckNumber = it.wordsResult.plateNumber.words
                findTextView(vehicleView, R.id.tv_vehicle_type).text = it.wordsResult.vehicleType.words
                vehicleResult.model = it.wordsResult.vehicleType.words
                val registerDate = TimeUtils.stringToDate(it.wordsResult.recordDate.words, "yyyyMMdd")
                val certificationDate = TimeUtils.stringToDate(it.wordsResult.openingDate.words, "yyyyMMdd")
                vehicleResult.registerDate = registerDate.time
                findTextView(vehicleView, R.id.tv_certificate_date).text = viewModel.formatDate(certificationDate)
                vehicleResult.certificationDate = certificationDate.time
            }
        }
    }

    private fun setIDCardData(contentType: String, file: File) {
        // Uploads with type 0 before recognition starts. Null OCR fields become empty strings,
        // which checkCard then rejects.
        viewModel.upLoadFile(file, 0)
        if (contentType == "IDCardFront") {
            RecognizeService.recIdCard(this, file) {
                findEditView(idCardView, R.id.et_name).setText(it.name?.toString() ?: "")
                idCardResult.userName = it.name?.toString() ?: ""
                findEditView(idCardView, R.id.et_card).setText(
                    it.idNumber?.toString() ?: "")
                idCardResult.personId = it.idNumber?.toString() ?: ""
                findEditView(idCardView, R.id.et_address).setText(it.address?.toString() ?: "")
                idCardResult.userAddress = it.address?.toString() ?: ""

            }
        } else {
            RecognizeService.recIdCardBack(this, file) {
                findTextView(idCardView,R.id.tv_time).text =  viewModel.splitDateString(it.expiryDate?.toString() ?: "")
                idCardResult.expired = viewModel.splitDateString(it.expiryDate?.toString() ?: "")
            }
        }
    }

    private fun findEditView(view: View, resId: Int): EditText {
        // Caches the found view in a tag on the page root, keyed by the resource ID, so later
        // calls skip findViewById; the cast assumes each ID is always looked up as the same view
        // type.
        val temp = view.getTag(resId)
        if (temp != null) {
            return temp as EditText
        }
        val editText = view.findViewById<EditText>(resId)
        view.setTag(resId, editText)
        return editText
    }

    private fun findTextView(view: View, resId: Int): TextView {
        val temp = view.getTag(resId)
        if (temp != null) {
            return temp as TextView
        }
        val textView = view.findViewById<TextView>(resId)
        view.setTag(resId, textView)
        return textView
    }

    private fun findImageView(view: View, resId: Int): ImageView {
        val temp = view.getTag(resId)
        if (temp != null) {
            return temp as ImageView
        }
        val imageView = view.findViewById<ImageView>(resId)
        view.setTag(resId, imageView)
        return imageView
    }

    private fun showDatePicker(
        start: Calendar,
        end: Calendar,
        selectedDate: (Date) -> Unit,
        title: String
    ) {
        // Shows year, month and day only, starts at the current date and is limited to start..end;
        // cancel does nothing.
        val build = TimePickerBuilder(
            this
        ) { date, _ ->
            selectedDate(date)
        }.addOnCancelClickListener {
        }
            .setDate(Calendar.getInstance())
            .setRangDate(
                start,
                end
            ).setType(booleanArrayOf(true, true, true, false, false, false)).isCenterLabel(false)
            .setTitleText(title)
            .build()
        build.show()
    }

    private fun showDataPicker(
        data: MutableList<CarLengthResult>,
        result: (String) -> Unit,
        title: String
    ) {
        // Only the first column is used: options1 indexes data and that item's dicValue is passed
        // to the callback.
        val pickerView = OptionsPickerBuilder(
            this
        ) { options1, option2, options3, v ->
            val result1 = data[options1].dicValue
            result(result1)
        }.addOnCancelClickListener {

        }.setTitleText(title)
            .isCenterLabel(true)
            .build<CarLengthResult>()
        pickerView.setPicker(data)
        pickerView.show()
    }

    /**
     * Fields are checked in display order; the first empty one shows its toast and stops. It
     * depends on setEditCardResult having run just before.
     */
    private fun checkCard(): Boolean {
        if (idCardResult.cardFront.isEmpty()) {
            Toaster.show("身份证头像面不可为空")
            return false
        }
        if (idCardResult.cardBack.isEmpty()) {
            Toaster.show("身份证国徽面不可为空")
            return false
        }
        if (idCardResult.userName.isEmpty()) {
            Toaster.show("真实姓名不可为空")
            return false
        }
        if (idCardResult.personId.isEmpty()) {
            Toaster.show("身份证号不可为空")
            return false
        }
        if (idCardResult.expired.isEmpty()) {
            Toaster.show("失效日期不可为空")
            return false
        }
        if (idCardResult.userAddress.isEmpty()) {
            Toaster.show("地址不可为空")
            return false
        }
        return true
    }

    private fun checkVehicle(): Boolean {
        if (vehicleResult.driverLicense.isEmpty()) {
            Toaster.show("驾驶证不可为空")
            return false
        }
        if (vehicleResult.drivingLicense.isEmpty()) {
            Toaster.show("行驶证不可为空")
            return false
        }
        if (vehicleResult.truckNumber.isEmpty()) {
            Toaster.show("车牌号码不可为空")
            return false
        }
        if (vehicleResult.model.isEmpty()) {
            Toaster.show("车辆类型不可为空")
            return false
        }
        // Zero or a negative value means no issue date was picked or recognised.
        if (vehicleResult.certificationDate <= 0) {
            Toaster.show("发证日期不可为空")
            return false
        }
        val possessor = findEditView(vehicleView, R.id.et_possessor).text.toString().trim()
        // Exact string match: possessor is trimmed here and userName was trimmed in
        // setEditCardResult, so differences in case or inner spaces fail.
        if (idCardResult.userName != possessor) {
            Toaster.show("身份证姓名与行驶证所有人不匹配")
            return false
        }
        val grossMass = findEditView(vehicleView, R.id.et_gross_mass).text.toString().trim()
        if (grossMass.isEmpty()) {
            Toaster.show("车辆总质量不可为空")
            return false
        }
        // vehicles above 4500 kg gross mass must upload the transport qualification certificate
        val grossMassFloat = grossMass.toDoubleOrNull()
        if (grossMassFloat == null) {
            Toaster.show("车辆总质量格式不正确")
            return false
        }
        // Strictly greater than: 4500 is not overweight, while 4500.5 is. The label is reset on
        // every pass, but addRequired is called only when overweight.
        val overweight = grossMassFloat > 4500L
        val textReverseSide =
            certificationView.findViewById<RequiredTextView>(R.id.text_reverse_side)
        if (overweight) {
            textReverseSide.text = "运输从业资格证（4.5吨车辆必传）"
        } else {
            textReverseSide.text = "运输从业资格证"
        }
        if (overweight) {
            textReverseSide.addRequired()
        }
        // Read on the last page to make the certificate upload required.
        idCardResult.isCheckCertificate = overweight
        return true
    }

    private fun setEditCardResult() {
        // Trimmed typed values replace whatever OCR wrote into these fields.
        idCardResult.userName = findEditView(idCardView, R.id.et_name).text.toString().trim()
        idCardResult.personId = findEditView(idCardView, R.id.et_card).text.toString().trim()
        idCardResult.userAddress = findEditView(idCardView, R.id.et_address).text.toString().trim()
    }

    private fun setEditVehicleResult() {
        // Capacity comes from et_volume, tonnage from et_gross_mass and loadWeight from
        // et_nuclear_load_mass; the trailer number is taken untrimmed and may be empty.
        vehicleResult.capacity =
            findEditView(vehicleView, R.id.et_volume).text.toString().trim().toFloat()
        vehicleResult.tonnage =
            findEditView(vehicleView, R.id.et_gross_mass).text.toString().trim().toFloat()
        vehicleResult.loadWeight =
            findEditView(vehicleView, R.id.et_nuclear_load_mass).text.toString().trim().toFloat()
        vehicleResult.trailerNumber =
            findEditView(vehicleView, R.id.et_trailer_number).text.toString()
    }

    /**
     * Filled by the observers and read by showDataPicker; they are initialized at construction,
     * before any callback can use them.
     */
    private val vehicleTypeList = mutableListOf<CarLengthResult>()
    private val vehicleLengthList = mutableListOf<CarLengthResult>()
    private val vehicleColorList = mutableListOf<CarLengthResult>()
}
