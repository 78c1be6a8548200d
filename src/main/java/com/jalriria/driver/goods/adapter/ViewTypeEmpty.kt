/*
 * Shows one placeholder row in a RecyclerView for the empty, failed or no-network state picked by
 * errorType. bindViewHolder sizes the row, makes a tap on it call the retry listener, and fills
 * the message, highlighted hint and icon from three parallel arrays indexed by errorType.
 */
package com.jalriria.driver.goods.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalriria.components.adapter.ItemViewType
import com.jalriria.components.base.utils.AppUtils
import com.jalriria.driver.R
import com.jalriria.lib.utils.dp2px
import com.jalriria.driver.utils.DeviceUtils

//网络异常adapter
class ViewTypeEmpty(private var errorType: Int, private var listener: GoodsRetryListener) : ItemViewType {

    //errorType 0,1,2 分别对于空数据 失败 网络异常
    private val showMsg = arrayOf("当前暂无数据", "系统开小差了", "网络连接好像断了")
    /**
     * resId and spanMsg line up with showMsg by index, so an errorType outside 0..2 makes
     * bindViewHolder throw ArrayIndexOutOfBoundsException.
     */
    private var resId = arrayOf(R.mipmap.adapter_ic_empty, R.mipmap.adapter_ic_failed, R.mipmap.adapter_ic_network_abnormal)
    private val spanMsg = arrayOf("点击刷新试试", "点击刷新试试", "请检查网络连接情况，重新加载")

    override fun getViewHolder(view: View?): RecyclerView.ViewHolder {
        return ItemHolder(view!!)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        viewHolder as ItemHolder
        // Row height is screen height minus 230dp minus status bar height. For example, a 2000px
        // screen at density 3 with a 75px status bar gives 2000 − 690 − 75 = 1235px.
        viewHolder.itemView.layoutParams.let { layoutParams ->
            layoutParams.height = DeviceUtils.getDeviceHeight(AppUtils.getContext()!!) -
                    230f.dp2px().toInt() - DeviceUtils.getStatusBarHeight(AppUtils.getContext()!!)
            viewHolder.itemView.layoutParams = layoutParams
        }
        // The whole row is the tap target, so tapping anywhere retries.
        viewHolder.itemView.setOnClickListener {
            listener.goodsRetry()
        }
        viewHolder.tvShowMsg.text = showMsg[errorType]
        viewHolder.tvRefreshMsg.text = getSpanStr(errorType)
        viewHolder.ivErrorTip.setImageResource(resId[errorType])
    }

    // Highlights the clickable part of the hint text
    private fun getSpanStr(type: Int): SpannableString {
        // Each branch colours the half-open range [start, end) of its hint. Types 0 and 1 colour
        // characters 2–3 (刷新). The no-network hint colours characters 10–13 (重新加载).
        return when (type) {
            0 -> {
                val ret = SpannableString(spanMsg[type])
                ret.setSpan(ForegroundColorSpan(ContextCompat.getColor(AppUtils.getContext()!!, R.color.color_4070ff)), 2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                ret
            }
            1 -> {
                val ret = SpannableString(spanMsg[type])
                ret.setSpan(ForegroundColorSpan(ContextCompat.getColor(AppUtils.getContext()!!, R.color.color_4070ff)), 2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                ret
            }
            else -> {
                val ret = SpannableString(spanMsg[type])
                // Indices 10..14 depend on the exact text of spanMsg[2]; editing that string needs
                // a matching change here.
                ret.setSpan(ForegroundColorSpan(ContextCompat.getColor(AppUtils.getContext()!!, R.color.color_4070ff)), 10, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                ret
            }
        }
    }

    /**
     * Exactly one placeholder row is shown.
     */
    override fun getItemCount(): Int = 1

    override fun getLayoutId(): Int = R.layout.item_goods_empty

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Child views are looked up once per holder and reused on every bind.
         */
        val ivErrorTip: ImageView = itemView.findViewById(R.id.iv_error_tip)
        val tvShowMsg: TextView = itemView.findViewById(R.id.tv_show_msg)
        val tvRefreshMsg: TextView = itemView.findViewById(R.id.tv_refresh_msg)
    }

    interface GoodsRetryListener {
        fun goodsRetry()
    }
}
