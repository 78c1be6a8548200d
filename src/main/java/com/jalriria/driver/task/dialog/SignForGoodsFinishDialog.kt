/*
 * A bottom-sheet dialog that closes out a goods sign-off. It shows the piece count, weight and
 * volume, and collects the signer's name, ID number, remark and photos in a four-column grid, then
 * passes them to the caller's listener. The photo list picData is shared by reference with
 * ViewTypeAddPic. Entries created with an empty string act as the add-photo slot. Taps on that
 * slot call listener.takePhoto, and the caller then feeds the uploaded result back through
 * refreshPhoto. onStart sizes the sheet to 550dp, and the sheet dismisses itself when swiped
 * hidden.
 */
package com.jalriria.driver.task.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalriria.components.adapter.BaseAdapter
import com.jalriria.components.adapter.ItemViewType
import com.jalriria.components.base.utils.SPUtils
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseApplication
import com.jalriria.driver.ext.setOnClickListener
import com.jalriria.driver.net.HostUrlConfig
import com.jalriria.driver.task.UpExceptionActivity
import com.jalriria.driver.task.adapter.ViewTypeAddPic
import com.jalriria.driver.task.model.entity.PhotoEditBean
import com.jalriria.driver.widget.magicindicator.buildins.UIUtil

/**
 * Constructor values, including the listener, are not saved across fragment recreation, so a
 * recreated instance gets the defaults; onCreate closes it in that case.
 */
class SignForGoodsFinishDialog(
    val waybillCode: String = "",
    val mContext: Context = BaseApplication.instance,
    private var count: Int = 0,
    private var volume: Double = 0.0,
    private var weight: Double = 0.0,
    val listener: OnItemClickListener? = null
) :
    BottomSheetDialogFragment() {


    /**
     * Holds the single ViewTypeAddPic row that BaseAdapter renders. Refreshes re-submit this same
     * list.
     */
    private val list: MutableList<ItemViewType> = ArrayList()
    private lateinit var adapter: BaseAdapter

    /**
     * 图片集合
     */
    private val picData: MutableList<PhotoEditBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 参数与监听无法保存，重建后的弹窗无法绑定，直接关闭
        if (savedInstanceState != null && listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_sign_for_goods_finish_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val rvLayout = view.findViewById<RecyclerView>(R.id.rv_layout)
        val etRemark = view.findViewById<EditText>(R.id.et_remark)
        val etName = view.findViewById<EditText>(R.id.et_name)
        val etIdNum = view.findViewById<EditText>(R.id.et_id_num)
        val tvCommit = view.findViewById<TextView>(R.id.tv_commit)
        val tvHint2 = view.findViewById<TextView>(R.id.tv_hint2)
        val tvGoodsCountNum = view.findViewById<TextView>(R.id.tv_goods_count_num)
        // Doubles print with their decimal part, so count 3, weight 12.5, volume 0.0 shows as "3件
        // 12.5kg 0.0m³".
        tvGoodsCountNum.text = "${count}件 ${weight}kg ${volume}m³"
        ivClose.setOnClickListener { dismiss() }
        tvHint2.setOnClickListener {
            // mContext defaults to the application instance, but startActivity is called on the
            // fragment itself.
            val intent = Intent(mContext, UpExceptionActivity::class.java)
            intent.putExtra("waybillCode", waybillCode)
            startActivity(intent)
        }
        tvCommit.setOnClickListener {
            var name = etName.text.toString()
            var idNum = etIdNum.text.toString()
            // The name is checked before the photos, so only the first missing item is reported.
            // The ID number is never checked and may be empty. Only the remark is trimmed.
            if (name.isEmpty()) {
                ToastUtils.show("请输入签收人姓名")
                return@setOnClickListener
            }
            // picData counts the add slot, so the initial single slot fails this check. One
            // uploaded photo plus its new slot makes two entries and passes.
            if (picData.size < 2) {
                ToastUtils.show("请先上传图片")
                return@setOnClickListener
            }
            // The list is passed as it stands, and it may still contain the blank add-slot entry.
            listener?.commitData(picData, name, idNum, etRemark.text.toString().trim())
        }

        // 显示上传图片
        picData.add(PhotoEditBean(""))
        val viewType = ViewTypeAddPic(mContext, picData, object : ViewTypeAddPic.OnItemClickListener {
            override fun onTakePic(position: Int, mData: List<PhotoEditBean>) {
                listener?.takePhoto()
            }

            override fun onShowBigPic(position: Int, mData: List<PhotoEditBean>) {
                val dataList: MutableList<String> = java.util.ArrayList()
                for (item in picData) {
                    if (item.path.isNotEmpty()) {
                        dataList.add(HostUrlConfig.getDownUrl() + item.path + "?token=" + SPUtils.getString("token_casual", ""))
                    }
                }
            }

            // Removes by the adapter position, which is assumed to index picData directly.
            override fun onDeleteItem(position: Int, mData: List<PhotoEditBean>) {
                picData.removeAt(position)

                // This finds an existing add slot: an entry with an empty fileName that cannot be
                // deleted.
                val result = picData.filter {
                    it.fileName == ""&& !it.isEnableDel
                }

                // The slot is re-added only when none exists and fewer than three entries remain.
                // For example, deleting one of three photos leaves two entries and no slot, so one
                // is appended, giving three.
                if (!(result.isNotEmpty()) && (picData.isEmpty() || picData.size < 3)) {
                    // 如果还是小于三张，则需要加上添加按钮
                    picData.add(PhotoEditBean("",false))
                }
                adapter.setForceRefreshData(list)
            }
        })
        list.add(viewType)
        adapter = BaseAdapter(mContext, list)

        rvLayout.layoutManager = androidx.recyclerview.widget.GridLayoutManager(mContext, 4)
        rvLayout.adapter = adapter
    }


    /**
     * This fills every entry with a null or empty path with the same path and file name, then
     * appends a blank slot while the size is under three. Tracing the calls: [blank] becomes [p1,
     * blank], then [p1, p2, blank], then [p1, p2, p3] with no slot, so at most three photos fit.
     */
    fun refreshPhoto(path: String, upPicName: String) {
        picData.forEach {
            if (it.path.isNullOrEmpty()) {
                it.path = path
                it.fileName = upPicName
            }
        }
        if (picData.size < 3) {
            // 如果还是小于三张，则需要加上添加按钮
            val item = PhotoEditBean("")
            picData.add(item)
        }
        // A forced refresh redraws the grid from the mutated picData.
        adapter.setForceRefreshData(list)
    }

    override fun onStart() {
        super.onStart()
        // The non-null assertion on window throws if it is called without a dialog. Clearing the
        // container's background lets the layout's own shape show.
        dialog?.window!!.findViewById<View>(R.id.design_bottom_sheet)
            .setBackgroundResource(android.R.color.transparent)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = UIUtil.dip2px(context, 550.0)
        params?.dimAmount = 0.5f
        dialog?.window?.attributes = params
        dialog?.window?.setWindowAnimations(R.style.Animation_Bottom)
        // view.parent is the bottom-sheet container that BottomSheetBehavior.from needs. The peek
        // height equals the window height, so the sheet opens at full size.
        val behavior = BottomSheetBehavior.from(view?.parent as View)
        behavior.isHideable = true
        behavior.peekHeight = UIUtil.dip2px(context, 550.0)
        // 设置对手势的监听
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) { // 手动将Dialog下滑至隐藏时，将Dialog进行取消
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /**
     * Implemented by the host screen. commitData fires only after the name and photo checks pass,
     * and takePhoto fires on a tap of the add slot.
     */
    interface OnItemClickListener {
        fun commitData(
            picData: List<PhotoEditBean>,
            name: String,
            idNum: String,
            remark: String
        ) // 提交签收得数据

        fun takePhoto()
    }


}
