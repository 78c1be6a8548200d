/*
 * Binds each pick-up or unload stop of an order into a RecyclerView row, showing count, weight,
 * volume, distance from the device location, contact, remark and scheduled time. An orderType of 0
 * means a pick stop and any other value an unload stop; together with appOperaStatus it sets the
 * badge, the action button text and the completed marker. Taps are not handled here but passed out
 * through naviClick, itemClick and clickListener. A countdown from ListTimerProvider is started
 * for the row's itemView on bind and paused for the same itemView in onViewRecycled.
 */
package com.jalriria.driver.business.goods.detail.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.jalriria.driver.R
import com.jalriria.driver.business.goods.detail.model.OrderDetailListResult
import com.jalriria.driver.business.widget.provider.LocationProvider
import com.jalriria.driver.business.widget.timer.ListTimerProvider
import com.jalriria.driver.databinding.ItemGoodsDetailsNewBinding
import com.jalriria.driver.utils.TimeUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * The list is read by index and, in setUnloadOrderStatus, as a whole, so every row's button
 * depends on all items. clickListener is a var and can be swapped after construction.
 */
class GoodsDetailsAdapter(
    private val ctx: Context,
    private val list: List<OrderDetailListResult>,
    private val timerProvider: ListTimerProvider,
    private val naviClick: (lantitude: Double, longtitude: Double, address: String) -> Unit,
    private val itemClick: (position: Int) -> Unit,
    var clickListener: (
        id: String,
        form: String,
        appOperaStatus: Int,
        waybillId: String,
        cargoInfo: String,
        orderType: Int,
        receiver: String
    ) -> Unit,
) :
    RecyclerView.Adapter<GoodsDetailsAdapter.GoodsDetailsAdapterViewHodle>() {

    class GoodsDetailsAdapterViewHodle(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bound once per holder, so views are looked up only when the holder is created, not on
         * every rebind.
         */
        val binding = ItemGoodsDetailsNewBinding.bind(itemView)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GoodsDetailsAdapterViewHodle {
        return GoodsDetailsAdapterViewHodle(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_goods_details_new, parent, false)
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: GoodsDetailsAdapterViewHodle, position: Int) {
        with(holder.binding) {
            val item = list[position]
            // Pick stops show pickIndex and unload stops show unloadIndex, so the two are numbered
            // separately.
            tvStatus.text = if (item.orderType == 0) "提 ${item.pickIndex}" else "卸 ${item.unloadIndex}"
            val colors = if (item.orderType == 0) "#0DC27A" else "#FD5555"
            // Reads the badge's background delegate, passes it the same colour twice and assigns
            // it back; when the delegate is null, no colour is applied.
            val rcViewDelegate = tvStatus.build
            rcViewDelegate?.setBackgroundColors(
                intArrayOf(
                    Color.parseColor(colors),
                    Color.parseColor(colors)
                )
            )
            tvStatus.build = rcViewDelegate
            tvTitle.text = item.address ?: ""
            tvCount.text = "${item.count}件"
            // The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 12.5
            // shows as "12.5kg" and 3.0 as "3kg".
            tvWeight.text = "${DecimalFormat("#.##").format(item.weight)}kg"
            tvVolume.text = "${DecimalFormat("#.##").format(item.volume)}m³"
            tvDistance.text = calculateDistance(
                item.latitude, item.longitude
            )
            val address = item.area ?: ""
            tvAddress.text = if (address.isEmpty()) "" else "｜${address}"
            // Visibility depends on the contact name only, so a row with a phone number but no
            // contact name hides the number.
            tvPhone.visibility = if (item.contact.isEmpty()) View.GONE else View.VISIBLE
            tvPhone.text = "${item.contact} ${item.phone}"
            tvPhone.setOnClickListener {
                ctx.startActivity(
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:${item.phone}")
                    )
                )
            }
            tvRemark.visibility = if (item.remark.isEmpty()) View.GONE else View.VISIBLE
            tvRemark.text = "备注：${item.remark}"

            val btnTxt = if (item.orderType == 0) {
                setPickOrderStatus(item.appOperaStatus)
            } else {
                setUnloadOrderStatus(item.appOperaStatus, item.ifReceipt)
            }

            // Pick stops count as completed from status 3. Unload stops count as completed from
            // status 7 with a receipt and from 6 without one. These limits are one step past the
            // last status that still shows a button.
            val completed = if (item.orderType == 0) {
                (item.appOperaStatus >= 3)
            } else {
                if (item.ifReceipt) {
                    (item.appOperaStatus >= 7)
                } else {
                    (item.appOperaStatus >= 6)
                }
            }
            ivCompleted.visibility = if (completed) View.VISIBLE else View.GONE
            clButton.visibility = if (btnTxt.isNotEmpty()) View.VISIBLE else View.GONE
            tvButton.text = btnTxt
            clButton.setOnClickListener {
                // The cargo text uses the same count, weight and volume format as the row, for
                // example "4件 12.5kg 0.8m³".
                clickListener.invoke(
                    item.id, item.type, item.appOperaStatus,
                    item.waybillId,
                    "${item.count}件 " +
                            "${DecimalFormat("#.##").format(item.weight)}kg " +
                            "${DecimalFormat("#.##").format(item.volume)}m³",
                    item.orderType, item.receiver ?: ""
                )
            }
            // Navigation fires only when both coordinate strings parse as doubles; otherwise the
            // tap does nothing.
            imagePath.setOnClickListener { item.latitude.toDoubleOrNull()?.let { lat -> item.longitude.toDoubleOrNull()?.let { lng -> naviClick(lat, lng, item.address ?: "") } } }


            // A null or 0 pickUpDate shows the instant-time text; any other value is formatted as
            // month, day, hour and minute.
            tvTime.text = "${if (item.orderType == 0) "提货时间：" else "卸货时间："}"+ if (item.pickUpDate == null) {
                if (item.orderType == 0) "即时提货" else "即时卸货"
            } else {
                if (item.pickUpDate != 0L) TimeUtils.formatMonthDayHourMinute(item.pickUpDate ?: 0L) else "${if (item.orderType == 0) "即时提货" else "即时卸货"}"
            }
            timerProvider.getListTimerCallback(holder.itemView)
                .startTime(true, item.pickUpDate ?: 0L, "HH:mm:ss", { millis: Long, form: String ->
                    if (millis in 0.. 900000) {
                        tvTimer.visibility = View.VISIBLE
                        tvTimer.text = form
                    } else {
                        // Clears the view only when it is visible, so ticks outside the window
                        // leave a hidden view untouched.
                        if (tvTimer.visibility == View.VISIBLE) {
                            tvTimer.visibility = View.GONE
                            tvTimer.text = ""
                        }
                    }
                }, {
                    tvTimer.text = ""
                    tvTimer.visibility = View.GONE
                })
            root.isSelected = item.isSelected
            // The lambda uses the position passed to this bind call.
            root.setOnClickListener { itemClick(position) }
        }
    }

    private fun calculateDistance(latitude: String, longitude: String): String {
        val location = LocationProvider.location
        // A device coordinate of zero or below counts as no fix, and an empty, "0" or "0.0" target
        // counts as missing; both give "0km".
        return if (location != null && !(location.latitude <= 0f || location.longitude <= 0f) && (latitude.isNotEmpty() && latitude != "0" && latitude != "0.0") && (longitude.isNotEmpty() && longitude != "0" && longitude != "0.0")) {
            // The result is a straight-line distance in metres between the device location and the
            // stop.
            val distance = AMapUtils.calculateLineDistance(
                LatLng(location.latitude, location.longitude),
                LatLng(latitude.toDouble(), longitude.toDouble())
            )
            // The value is truncated under 999.99 m, for example 850.7 gives "850m". Above that it
            // is rounded half-up to one decimal km, so 1549 gives "1.5km".
            val txt = if (distance <= 0) {
                "0km"
            } else if (distance <= 999.99) {
                "${distance.toInt()}m"
            } else {
                "${
                    BigDecimal((distance / 1000).toDouble()).setScale(1, RoundingMode.HALF_UP).toFloat()
                }km"
            }
            txt
        } else {
            "0km"
        }
    }


    /**
     * 设置提货页面的订单按钮状态
     */
    private fun setPickOrderStatus(orderStatus: Int): String {
        return when (orderStatus) {
            1 -> {
                "到达提货点"
            }
            2 -> {
                "提货完成"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * 设置卸货页面的订单按钮状态
     */
    private fun setUnloadOrderStatus(orderStatus: Int, ifReceipt: Boolean): String {
        // The unload button appears only once every item in the list, pick stops included, has
        // reached status 3.
        val ifAllOver = list.all {
            it.appOperaStatus >= 3
        }
        var btnText = ""
        if (ifAllOver) {
            when (orderStatus) {
                3 -> {
                    btnText = "到达卸货点"
                }
                5 -> {
                    btnText = "签收完成"
                }
                4 -> {
                    btnText = "卸货完成"
                }
                // Status 6 shows "回单完成" only when a receipt is required; without one the button
                // stays hidden, which matches the completed marker at status 6.
                6 -> {
                    if (ifReceipt) {
                        btnText = "回单完成"
                    }
                }
                else -> {
                    btnText = ""
                }
            }
        }
        return btnText
    }

    override fun onViewRecycled(holder: GoodsDetailsAdapterViewHodle) {
        super.onViewRecycled(holder)
        // Pauses the countdown tied to this itemView so it stops updating the view once the row is
        // recycled.
        timerProvider.getListTimerCallback(holder.itemView).onPause()
    }
}
