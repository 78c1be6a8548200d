/*
 * A bottom sheet that collects photos and an optional remark before a pickup is marked finished.
 * picData starts with one blank entry, which the ViewTypeAddPic grid item shows as the take-photo
 * slot. Tapping that slot asks the listener to take a photo. The host then calls refreshPhoto with
 * the uploaded path, which fills the blank entry and adds a new blank while fewer than three
 * entries exist. Deleting goes through onDeleteItem, which may restore a blank slot, and both
 * paths force the adapter to redraw from list. Committing hands picData and the trimmed remark to
 * the listener; the fragment does not dismiss itself on commit.
 */
package com.jalriria.driver.task.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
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
import com.jalriria.driver.task.adapter.ViewTypeAddPic
import com.jalriria.driver.task.model.entity.PhotoEditBean
import com.jalriria.driver.widget.magicindicator.buildins.UIUtil

/**
 * mContext defaults to the application instance and is used for the grid item, the adapter and the
 * grid layout manager.
 */
class PickUpGoodsFinishDialog(
    val mContext: Context = BaseApplication.instance,
    val isShowRemark: Boolean = true,
    val listener: OnItemClickListener? = null
) :
    BottomSheetDialogFragment() {

    /**
     * list holds the adapter's item types, here a single ViewTypeAddPic. picData holds the photo
     * entries, blank placeholders included.
     */
    private val list: MutableList<ItemViewType> = mutableListOf()
    private val picData: MutableList<PhotoEditBean> = mutableListOf()

    interface OnItemClickListener {
        fun commitData(picData: List<PhotoEditBean>, remark: String)
        fun takePhoto()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 参数与监听无法保存，重建后的弹窗无法绑定，直接关闭
        if (savedInstanceState != null && listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.layout_pick_up_goods_finish_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        val iv_close = view.findViewById<ImageView>(R.id.iv_close)
        val rv_layout = view.findViewById<RecyclerView>(R.id.rv_layout)
        var et_remark = view.findViewById<EditText>(R.id.et_remark)
        if (isShowRemark) {
            et_remark.visibility = View.VISIBLE
        } else {
            et_remark.visibility = View.GONE
        }
        val tv_commit = view.findViewById<TextView>(R.id.tv_commit)
        iv_close.setOnClickListener {
            dismiss()
        }
        tv_commit.setOnClickListener {
            // The size check counts every entry in picData, blank placeholders included. One photo
            // plus its trailing blank already gives a size of two and passes.
            if (picData.size < 2) {
                ToastUtils.show("请先上传图片")
                return@setOnClickListener
            }
            listener?.commitData(picData, et_remark.text.toString().trim())
        }

        // 空白项作为拍照按钮
        picData.add(PhotoEditBean(""))
        // The grid item receives picData and this callback. The callback turns taps into listener
        // calls or edits to picData.
        list.add(ViewTypeAddPic(mContext, picData, object : ViewTypeAddPic.OnItemClickListener {
            override fun onTakePic(position: Int, mData: List<PhotoEditBean>) {
                listener?.takePhoto()
            }

            // Builds a download URL for each entry with a non-empty path by joining the host
            // download URL, the path and the stored token as a query parameter.
            override fun onShowBigPic(position: Int, mData: List<PhotoEditBean>) {
                val urlList = mutableListOf<String>()
                //去除头部默认添加的空白头部，作为拍照按钮
                for (bean in picData) {
                    if (bean.path.isNotEmpty()) urlList.add(
                        HostUrlConfig.getDownUrl() + bean.path + "?token=" + SPUtils.getString(
                            "token_casual",
                            ""
                        )
                    )
                }
            }

            override fun onDeleteItem(position: Int, mData: List<PhotoEditBean>) {
                // position is used directly as an index into picData, so it must match the entry's
                // place in that list.
                picData.removeAt(position)
                // A blank entry is added back only when no entry has an empty fileName with
                // isEnableDel false and fewer than three entries remain. For example, deleting one
                // of three photos leaves two entries, so a blank slot returns.
                if (picData.filter { it.fileName == "" && !it.isEnableDel }
                    .toList().isEmpty()) {
                    if (picData.isEmpty() || picData.size < 3) {
                        picData.add(PhotoEditBean("", false))
                    }
                }
                adapter.setForceRefreshData(list)
            }
        }))
        adapter = BaseAdapter(mContext, list)
        rv_layout.layoutManager = GridLayoutManager(mContext, 4)
        rv_layout.adapter = adapter
    }

    /**
     * Assigned in initView, so refreshPhoto throws if it is called before onViewCreated has run.
     */
    private lateinit var adapter: BaseAdapter

    /**
     * Every entry whose path is null or empty receives the new path and fileName, which turns the
     * blank slot into the photo. Traced from [blank]: the first call gives [p1], then appends a
     * blank because the size of 1 is below 3. The second call gives [p1, p2, blank]. The third
     * gives [p1, p2, p3] and adds no blank, so at most three photos fit.
     */
    fun refreshPhoto(path: String, upPicName: String) {
        for (bean in picData) {
            if (bean.path.isNullOrEmpty()) {
                bean.path = path
                bean.fileName = upPicName
            }
        }
        if (picData.size < 3) {
            val bean = PhotoEditBean("")
            picData.add(bean)
        }
        adapter.setForceRefreshData(list)
    }

    override fun onStart() {
        super.onStart()
        // Clearing the sheet container's background lets the layout's own background show. The !!
        // throws if there is no dialog window.
        dialog?.window!!.findViewById<View>(R.id.design_bottom_sheet)
            .setBackgroundResource(android.R.color.transparent)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        val lp = dialog?.window?.attributes
        lp?.width = MATCH_PARENT
        // Window height and peekHeight are both 400dp, so the collapsed state already shows the
        // whole sheet.
        lp?.height = UIUtil.dip2px(context, 400.0)
        lp?.dimAmount = 0.5f
        dialog?.window?.attributes = lp
        dialog?.window?.setWindowAnimations(R.style.Animation_Bottom)
        val parent = view?.parent
        // The fragment's root view sits inside the bottom sheet container, so its parent is the
        // view that BottomSheetBehavior manages. The cast throws if the view is missing.
        val behavior = BottomSheetBehavior.from(parent as View)
        behavior.isHideable = true
        behavior.peekHeight = UIUtil.dip2px(context, 400.0)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            // Dragging the sheet fully away hides it. Calling dismiss here removes the fragment
            // too, rather than leaving a hidden dialog behind.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }
        })
    }
}
