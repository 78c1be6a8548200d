/*
 * Binds one pickup or unloading task card for each PickUpTaskDetailBean in a RecyclerView through
 * the ItemViewType contract: getLayoutId names the row layout, getViewHolder wraps an inflated row
 * in ItemHolder, and bindViewHolder fills that holder for one list position. The constructor's
 * type picks sender or receiver address, coordinates and phone. Together with the bean's
 * appOperaStatus it also sets the status label, the action button text and whether the call and
 * action buttons appear. The action button and the navigation icon report to the optional
 * TaskOrderListener, while the call button and the card start activities from mContext. Distance
 * text compares the destination with the location held on User.
 */
package com.jalriria.driver.task.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.jalriria.components.adapter.ItemViewType
import com.jalriria.driver.R
import com.jalriria.driver.ext.setOnClickListener
import com.jalriria.driver.login.model.entity.User
import com.jalriria.driver.task.OrderDetailActivity
import com.jalriria.driver.task.model.entity.PickUpTaskDetailBean
import com.jalriria.driver.widget.magicindicator.buildins.UIUtil

import java.math.BigDecimal

/**
 * type 0 shows the sender side as a pickup and any other value shows the receiver side; types 2
 * and 3 also hide the call and action buttons on every row.
 */
class ViewTypeTaskOrderList(val mContext: Context,
                            val data: MutableList<PickUpTaskDetailBean>,
                            val listener: TaskOrderListener?,
                            val type: Int = 0,
                            val isShowDistance: Boolean,
                            val isShowNavi: Boolean
) : ItemViewType {

    /**
     * Callbacks for taps that this adapter does not handle itself; jumpMap is always called with
     * 0.0, 0.0 and an empty name for the start point.
     */
    interface TaskOrderListener {
        fun jumpMap(slat: Double, slon: Double, sname: String, dlat: Double, dlon: Double, dname: String)
        fun operateStatus(bean: PickUpTaskDetailBean)
    }

    override fun getItemCount(): Int = data.size

    /**
     * The view is force-unwrapped, so a null view throws a NullPointerException here.
     */
    override fun getViewHolder(itemView: View?): RecyclerView.ViewHolder = ItemHolder(itemView!!)

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        val holder = viewHolder as ItemHolder
        // An out-of-range index returns early and leaves the recycled holder showing whatever it
        // last held.
        if (data.isEmpty() || index < -1 || index > data.size - 1){
            return
        }
        val bean = data[index]
        // 单号
        holder.tv_odd.text = "单号  ${bean.waybillCode}"
        // When isShowDistance is false this stays empty, which also clears distance text left over
        // from a recycled row.
        var distance = ""
        when(type){
            0 -> {
                holder.tv_type.text = "提货"
                holder.tv_address.text = bean.senderAddress
                distance = if(isShowDistance) calculateDistance(bean.senderLatitude, bean.senderLongitude) else ""
            }
            else -> {
                holder.tv_type.text = "卸货"
                holder.tv_address.text = bean.receiverAddress
                distance = if(isShowDistance) calculateDistance(bean.receiverLatitude, bean.receiverLongitude) else ""
            }
        }
        // The distance string can hold a newline, so the number and its unit show on two lines.
        holder.tv_distance_unit.text = distance
        // The navigation icon's visibility is set on every bind, so recycled rows keep no stale
        // state.
        holder.iv_route.visibility = if(isShowNavi) View.VISIBLE else View.GONE

        // 备注
        if(bean.remark.isEmpty()){
            // Both branches set visibility because a recycled holder may have been hidden or shown
            // for an earlier bean.
            holder.tv_remark.visibility = View.GONE
        } else {
            holder.tv_remark.visibility = View.VISIBLE
            holder.tv_remark.text = bean.remark
        }
        // 中间展示
        setContainerView(bean, holder.ll_container)
        // For statuses 0 to 7 the statusStr index equals appOperaStatus, and any other value shows
        // the last label with both buttons hidden. The button text is set only in states where the
        // buttons can appear.
        when(bean.appOperaStatus){
            // 待接单
            0 -> {
                setComponentsVisible(false, holder.tv_call, holder.tv_commit)

                holder.tvStatus.text = statusStr[0]
            }
            // 待提货
            1 -> {
                holder.tv_commit.text = "到达提货点"

                holder.tvStatus.text = statusStr[1]
                setComponentsVisible(type != 2, holder.tv_call, holder.tv_commit)
            }
            // 提货中
            2 -> {
                holder.tv_commit.text = "提货完成"

                holder.tvStatus.text = statusStr[2]
                setComponentsVisible(type != 2, holder.tv_call, holder.tv_commit)
            }
            // 待卸货
            3 -> {
                holder.tv_commit.text = "到达卸货点"

                holder.tvStatus.text = statusStr[3]
                setComponentsVisible(type != 2, holder.tv_call, holder.tv_commit)
            }
            // 卸货中
            4 -> {
                holder.tv_commit.text = "卸货完成"

                holder.tvStatus.text = statusStr[4]
                setComponentsVisible(type != 2, holder.tv_call, holder.tv_commit)
            }
            // 待签收
            5 -> {
                holder.tv_commit.text = "签收完成"

                holder.tvStatus.text = statusStr[5]
                setComponentsVisible(type != 2, holder.tv_call, holder.tv_commit)
            }
            // 已签收
            6 -> {
                holder.tvStatus.text = statusStr[6]
                // In status 6 the action button appears, labelled 回单完成, only when ifReceipt is
                // true.
                if (bean.ifReceipt) {
                    holder.tv_commit.text = "回单完成"
                    setComponentsVisible(type != 2, holder.tv_call, holder.tv_commit)
                } else {
                    setComponentsVisible(false, holder.tv_call, holder.tv_commit)
                }
            }
            // 已回单
            7 -> {
                setComponentsVisible(false, holder.tv_call, holder.tv_commit)

                holder.tvStatus.text = statusStr[7]
            }
            else -> {
                holder.tvStatus.text = statusStr[7]
                setComponentsVisible(false, holder.tv_call, holder.tv_commit)
            }
        }
        // 联系电话
        holder.tv_call.setOnClickListener {
            // Type 0 dials the sender and every other type dials the receiver. ACTION_DIAL opens
            // the dialer with the number filled in but places no call.
            val phone = if(type == 0) bean.senderPhone else bean.receiverPhone
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            mContext.startActivity(intent)
        }
        // item.去详情页
        holder.itemView.setOnClickListener {
            // Passes waybillId under "subId", orderCode under "id" and the bean's own type under
            // "type".
            val intent = Intent(mContext, OrderDetailActivity::class.java)
            intent.putExtra("subId", bean.waybillId)
            intent.putExtra("id", bean.orderCode)
            intent.putExtra("type", bean.type)
            mContext.startActivity(intent)
        }
        // 跳转导航
        holder.iv_route.setOnClickListener {
            // Coordinates follow the same type rule as the phone, and the destination name is the
            // address text currently shown on the card.
            val lat = if(type == 0) bean.senderLatitude else bean.receiverLatitude
            val lng = if(type == 0) bean.senderLongitude else bean.receiverLongitude
            val name = holder.tv_address.text.toString()
            listener?.jumpMap(0.0,0.0,"",lat,lng,name)
        }
        // 底部状态按钮 事件
        holder.tv_commit.setOnClickListener {
            // The adapter changes no status itself; the listener receives the whole bean.
            listener?.operateStatus(bean)
        }
    }

    // 计算设备经纬与目的地经纬距离
    private fun calculateDistance(latitude: Double, longitude: Double): String{
        // Returns "0.0km" when the device location is empty or "0", or when either destination
        // coordinate is zero or negative. Southern or western coordinates therefore count as
        // missing.
        if(User.latitude.isEmpty() || User.longitude.isEmpty() || User.latitude == "0" || User.longitude == "0"
            || latitude<=0 || longitude<=0){
            return "0.0km"
        }
        val car = LatLng(User.latitude.toDouble(), User.longitude.toDouble())
        val end = LatLng(latitude, longitude)
        // This is the straight-line distance in metres, not a route length.
        val distance = AMapUtils.calculateLineDistance(car, end)
        if(distance<=0f){
            return "0km"
        }
        // For example, 850.6 m gives "850\nm" because toInt truncates, and 1234.5 m gives 1.2345,
        // rounded half-up to "1.2\nkm".
        return if(distance<=999.99){
            "${distance.toInt()}\nm"
        } else {
            val res = BigDecimal((distance / 1000).toDouble()).setScale(1, BigDecimal.ROUND_HALF_UP)
            "${res.toFloat()}\nkm"
        }
    }
    // 设置内部展示文字
    private fun setContainerView(bean: PickUpTaskDetailBean, containerView: LinearLayout){
        // Rows are recycled, so without clearing, each bind would add three more chips to the
        // container.
        containerView.removeAllViews()

        // Builds three chips in order: quantity, weight and volume, each with the same size,
        // padding, border and text style.
        for (i in 0..2){
            val itemView = TextView(mContext)
            itemView.height = UIUtil.dip2px(mContext, 22.0)
            itemView.setPadding(UIUtil.dip2px(mContext, 6.0),0,UIUtil.dip2px(mContext, 6.0),0)
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The end margin spaces the chips apart horizontally.
            lp.marginEnd = UIUtil.dip2px(mContext, 6.0)
            itemView.layoutParams = lp
            itemView.setBackgroundResource(R.drawable.shape_bg_rectangle_line_e4e4e4)
            itemView.gravity = Gravity.CENTER
            itemView.setTextColor(Color.parseColor("#35373B"))
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            val str = when(i){
                0 -> "数量 ${bean.count}件"
                1 -> "重量 ${bean.weight}kg"
                2 -> "体积 ${bean.vloume}m³"
                else -> ""
            }
            itemView.text = str
            containerView.addView(itemView)
        }
    }

    private fun setComponentsVisible(isVisible: Boolean, tvCall: TextView, tvCommit: TextView){
        // Types 2 and 3 always hide both buttons. For other types the isVisible flag decides, and
        // the call and action buttons always share one visibility.
        val visible = if(type != 2 && type != 3){
            if(isVisible) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }
        tvCall.visibility = visible
        tvCommit.visibility = visible
    }
    /**
     * Each label's position matches the appOperaStatus value it describes.
     */
    private val statusStr = arrayOf("待接单", "待提货", "提货中", "待卸货", "卸货中", "待签收", "已签收", "已回单")

    override fun getLayoutId(): Int = R.layout.item_task_layout

    /**
     * Looks up every child view once per inflated row, so rebinding a recycled row reuses these
     * references.
     */
    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tv_odd: TextView = itemView.findViewById(R.id.tv_odd)
        val tv_type: TextView = itemView.findViewById(R.id.tv_type)
        val tv_address: TextView = itemView.findViewById(R.id.tv_address)
        val tv_remark: TextView = itemView.findViewById(R.id.tv_remark)
        val tv_distance_unit: TextView = itemView.findViewById(R.id.tv_distance_unit)
        val tv_commit: TextView = itemView.findViewById(R.id.tv_commit)
        val tv_call: TextView = itemView.findViewById(R.id.tv_call)
        val iv_route: ImageView = itemView.findViewById(R.id.iv_route)
        val ll_container: LinearLayout = itemView.findViewById(R.id.ll_container)
        val tvStatus: TextView = itemView.findViewById(R.id.tv_status)
    }
}
