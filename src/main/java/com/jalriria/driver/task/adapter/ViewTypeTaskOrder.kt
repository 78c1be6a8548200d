/*
 * Turns a list of task orders into RecyclerView rows and routes row taps to navigation, the
 * dialer, the order detail screen or a caller-supplied listener. The list hands out the count,
 * holder creation and the row layout, and bindViewHolder fills each recycled ItemHolder. For each
 * order, binding reads the code, whether it is a pickup or an unloading, the address and the cargo
 * figures. It also gets a distance from calculateDistance, which compares the target coordinates
 * with the driver position held in User. The operation button's label comes from appOperaStatus,
 * and taps on it are handed back through OnItemClickListener.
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
import com.jalriria.components.base.utils.AppUtils
import com.jalriria.driver.R
import com.jalriria.driver.login.model.entity.User
import com.jalriria.driver.mine.model.entity.MineOrderResult
import com.jalriria.driver.task.OrderDetailActivity
import com.jalriria.lib.utils.dp2px
import com.jalriria.driver.widget.magicindicator.buildins.UIUtil
import java.math.BigDecimal

/**
 * Renders each entry of data as one row. When listener is null, route and status-button taps do
 * nothing.
 */
class ViewTypeTaskOrder(
    val mContext: Context,
    val data: List<MineOrderResult.RowsBean>,
    val listener: OnItemClickListener? = null,
    val type: String = "0"
) : ItemViewType {

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * itemView must be non-null, since the force unwrap throws otherwise.
     */
    override fun getViewHolder(itemView: View?): RecyclerView.ViewHolder {
        return ItemHolder(itemView!!)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        val itemHolder = viewHolder as ItemHolder
        // An empty list, or an index past the last entry, returns without touching the holder.
        if (data.isNullOrEmpty()) return
        if (index < -1 || index > data.size - 1) return
        // Holders are recycled, so the top margin is set on every bind. The first row gets 10dp
        // and every other row is reset to 0. Params that are not margin params are wrapped in a
        // copy first.
        val layoutParams = itemHolder.itemView.layoutParams
        val marginLayoutParams =
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams
            } else {
                ViewGroup.MarginLayoutParams(layoutParams)
            }
        marginLayoutParams.topMargin = if (index == 0) 10f.dp2px().toInt() else 0
        itemHolder.itemView.layoutParams = marginLayoutParams
        val bean = data[index]
        itemHolder.tv_odd.text = "单号 ${bean.code}"
        val details = bean.details
        // An empty distance hides the distance view. The "0.0" coordinates are what the route
        // button passes when no location could be parsed.
        var distance = ""
        var latitude = "0.0"
        var longitude = "0.0"
        // Types "1" and "3" are pickup orders, the rest are unloading orders
        if (bean.type == "1" || bean.type == "3") {
            itemHolder.tv_type.text = "提货"
            if (!details.isNullOrEmpty()) {
                // Pickup rows show the address and location of the first detail entry only.
                itemHolder.tv_address.text = details[0].address
                val location: String? = details[0].location
                // Distance is worked out only when the driver's position is known. Example:
                // location "120.1,30.2" gives latitude "30.2" and longitude "120.1".
                if (!location.isNullOrEmpty() && User.latitude.isNotEmpty() && User.longitude.isNotEmpty()) {
                    // Location is stored as "longitude,latitude"
                    val s = location.split(",")
                    latitude = s[1]
                    longitude = s[0]
                    distance = calculateDistance(s[1], s[0])
                }
            }
        } else {
            itemHolder.tv_type.text = "卸货"
            // Unloading rows use the order's own company address and location instead of the
            // details list.
            itemHolder.tv_address.text = bean.companyAddress
            if (!bean.location.isNullOrEmpty() && User.latitude.isNotEmpty() && User.longitude.isNotEmpty()) {
                val s = bean.location.split(",")
                latitude = s[1]
                longitude = s[0]
                distance = calculateDistance(s[1], s[0])
            }
        }
        // calculateDistance returns "0" when coordinates are missing or zero. That is non-empty,
        // so the view still shows "0".
        if (distance.isNotEmpty()) {
            itemHolder.tv_distance_unit.text = distance
            itemHolder.tv_distance_unit.visibility = View.VISIBLE
        } else {
            itemHolder.tv_distance_unit.visibility = View.GONE
        }
        val remark = bean.remark
        if (remark.isNullOrEmpty()) {
            itemHolder.tv_remark.visibility = View.GONE
        } else {
            itemHolder.tv_remark.visibility = View.VISIBLE
            itemHolder.tv_remark.text = bean.remark
        }
        // Clearing first keeps chips from a previous bind from piling up in a recycled holder.
        itemHolder.ll_container.removeAllViews()
        // Builds three chips: count, weight and volume. The else text is never reached for i in
        // 0..2.
        for (i in 0 until 3) {
            val itemsTextView = TextView(mContext).apply {
                setHeight(
                    UIUtil.dip2px(
                        mContext, 22.0
                    )
                )
                setPadding(
                    UIUtil.dip2px(
                        mContext, 6.0
                    ), 0, UIUtil.dip2px(
                        mContext, 6.0
                    ), 0
                )
                this.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginEnd = UIUtil.dip2px(
                        mContext, 6.0
                    )
                }
                setBackgroundResource(R.drawable.shape_bg_rectangle_line_e4e4e4)
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#35373B"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                text = when (i) {
                    0 -> {
                        "数量 ${bean.count}件"
                    }
                    1 -> {
                        "重量 ${bean.weight}kg"
                    }
                    2 -> {
                        "体积 ${bean.volume}m³"
                    }
                    else -> {
                        ""
                    }
                }
            }
            itemHolder.ll_container.addView(itemsTextView)
            // True only when i is 2, so the buttons and click handlers are set once, after all
            // three chips are added. The break then ends the loop.
            if (i > 1) {
                itemHolder.tv_commit.visibility = View.VISIBLE
                itemHolder.tv_call.visibility = View.VISIBLE
                // Each known status shows the label of the next step. Any other value hides both
                // the status and call buttons.
                when (bean.appOperaStatus) {
                    1 -> {
                        itemHolder.tv_commit.text = "到达提货点"
                    }
                    2 -> {
                        itemHolder.tv_commit.text = "提货完成"
                    }
                    3 -> {
                        itemHolder.tv_commit.text = "到达卸货点"
                    }
                    4 -> {
                        itemHolder.tv_commit.text = "卸货完成"
                    }
                    5 -> {
                        itemHolder.tv_commit.text = "签收完成"
                    }
                    else -> {
                        itemHolder.tv_commit.visibility = View.GONE
                        itemHolder.tv_call.visibility = View.GONE
                    }
                }
                // Orders with more than one detail hide the buttons in some states. Pickups hide
                // them at 1, 2 and 5, and unloadings at 3, 4 and 5. Example: type "1", status 2
                // and two details leave both buttons hidden.
                if (details != null && details.size > 1) {
                    if (bean.type == "1" || bean.type == "3") {
                        when (bean.appOperaStatus) {
                            1, 2, 5 -> {
                                itemHolder.tv_commit.visibility = View.GONE
                                itemHolder.tv_call.visibility = View.GONE
                            }
                        }
                    } else {
                        when (bean.appOperaStatus) {
                            3, 4, 5 -> {
                                itemHolder.tv_commit.visibility = View.GONE
                                itemHolder.tv_call.visibility = View.GONE
                            }
                        }
                    }
                }
                // ACTION_DIAL opens the dialer with the first detail's phone filled in, without
                // placing the call. Nothing happens when details is empty.
                itemHolder.tv_call.setOnClickListener {
                    if(!details.isNullOrEmpty()){
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${details[0].phone}"))
                        mContext.startActivity(intent)
                    }
                }
                // The whole row opens the detail screen, passing the order id and type plus fixed
                // pageType and title extras.
                itemHolder.itemView.setOnClickListener {
                    val intent = Intent(mContext, OrderDetailActivity::class.java)
                    intent.putExtra("id", bean.id)
                    intent.putExtra("type", bean.type)
                    intent.putExtra("pageType", "1")
                    intent.putExtra("title", "作业详情")
                    mContext.startActivity(intent)
                }
                // The start point is passed as 0.0/0.0 with an empty name. The destination is the
                // parsed coordinates, which stay 0.0 when no location was parsed.
                itemHolder.iv_route.setOnClickListener {
                    listener?.gotoMap(
                        0.0,
                        0.0,
                        "",
                        latitude.toDouble(),
                        longitude.toDouble(),
                        "${itemHolder.tv_address.text}"
                    )
                }
                // The status button passes the whole bean to the listener, which handles advancing
                // the state.
                itemHolder.tv_commit.setOnClickListener {
                    listener?.onOperationStatus(bean)
                }
                break
            }
        }
    }

    /**
     * Returns a display string for the straight-line distance between User's stored position and
     * the given point. It returns "0" if any coordinate is empty or exactly "0". The unit sits
     * after a line break so it shows on a second line.
     */
    private fun calculateDistance(latitude: String, longitude: String): String {
        if (User.latitude.isNotEmpty() && User.longitude.isNotEmpty() &&
            User.latitude != "0" && User.longitude != "0" &&
            latitude.isNotEmpty() && longitude.isNotEmpty() &&
            latitude != "0" && longitude != "0"
        ) {
            // AMapUtils returns the distance in metres as a float.
            val distance = AMapUtils.calculateLineDistance(
                LatLng(
                    User.latitude.toDouble(), User.longitude.toDouble()
                ), LatLng(
                    latitude.toDouble(), longitude.toDouble()
                )
            )
            if (distance <= 0) return "0m"
            // Below 1 km the metres are truncated. Example: 532.7 gives "532\nm".
            if (distance <= 999.99) {
                return "${distance.toInt()}\nm"
            }
            // Larger values become kilometres rounded half-up to one decimal. Example: 1234.5 m
            // gives 1.2345, which gives "1.2\nkm". And 999.995 m gives "1.0\nkm".
            val distancebd = BigDecimal((distance / 1000).toDouble())
            val setScale = distancebd.setScale(1, BigDecimal.ROUND_HALF_UP)
            return "${setScale.toFloat()}\nkm"
        }
        return "0"
    }

    /**
     * The row layout that ItemHolder looks its views up in.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_task_layout
    }

    /**
     * gotoMap takes the start latitude, longitude and name, then the destination latitude,
     * longitude and name. onOperationStatus receives the tapped order.
     */
    interface OnItemClickListener {
        fun gotoMap(
            slat: Double, slon: Double, sname: String, dlat: Double, dlon: Double, dname: String
        )
        fun onOperationStatus(item: MineOrderResult.RowsBean)
    }

    /**
     * Looks each row view up once when the holder is created, so binds reuse the references
     * instead of searching the layout again.
     */
    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_odd: TextView = itemView.findViewById(R.id.tv_odd)
        val tv_type: TextView = itemView.findViewById(R.id.tv_type)
        val tv_address: TextView = itemView.findViewById(R.id.tv_address)
        val tv_remark: TextView = itemView.findViewById(R.id.tv_remark)
        val tv_distance_unit: TextView = itemView.findViewById(R.id.tv_distance_unit)
        val tv_commit: TextView = itemView.findViewById(R.id.tv_commit)
        val tv_call: TextView = itemView.findViewById(R.id.tv_call)
        val iv_route: ImageView = itemView.findViewById(R.id.iv_route)
        val ll_container: LinearLayout = itemView.findViewById(R.id.ll_container)
    }
}
