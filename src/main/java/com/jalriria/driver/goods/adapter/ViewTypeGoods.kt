/*
 * Fills RecyclerView cards from a list of OrderResult orders, showing the order code, money, start
 * and end distances and addresses, a live countdown to pickup time for types "1" and "3", and
 * three count/weight/volume tags. ViewTypeGoods supplies item count, layout and view holder
 * through ItemViewType, and bindViewHolder writes one order into an ItemHolder. Each countdown
 * Chronometer it starts is recorded in countdownMap under the order id, so that cancelAllTimes can
 * stop them all and empty the map. Distances run from User.latitude/longitude to the order's
 * coordinates, measured by AMapUtils.calculateLineDistance and formatted in calculateDistance.
 */
package com.jalriria.driver.goods.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.jalriria.components.adapter.ItemViewType
import com.jalriria.components.base.utils.AppUtils
import com.jalriria.driver.R
import com.jalriria.driver.ext.formatTimeCount
import com.jalriria.driver.ext.setOnClickListener
import com.jalriria.driver.goods.GoodsDetailActivity
import com.jalriria.driver.goods.model.ViewModelGoods
import com.jalriria.driver.goods.model.entity.OrderResult
import com.jalriria.driver.login.model.entity.User
import com.jalriria.lib.utils.dp2px
import com.jalriria.driver.widget.magicindicator.buildins.UIUtil

import java.math.BigDecimal

import kotlinx.coroutines.CoroutineScope

/**
 * The constructor's type only affects margins: with type 0 the first row is pulled up by 23dp, and
 * every other row gets a 10dp top margin.
 */
class ViewTypeGoods(val mContext: Context,
    val data: MutableList<OrderResult>,
    val viewModel: ViewModelGoods,
    val lifecycleScope: CoroutineScope,
    val type: Int
) : ItemViewType {

    /**
     * Keyed by item.id, so binding the same order again replaces its entry. Entries are not
     * removed when a row is rebound; only cancelAllTimes empties the map.
     */
    val countdownMap: MutableMap<String, Chronometer> by lazy {
        mutableMapOf()
    }

    override fun getItemCount(): Int = data.size

    override fun getViewHolder(itemView: View): RecyclerView.ViewHolder {
        return ItemHolder(itemView)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemHolder
        // Positions outside data return early and leave the holder showing its previous contents.
        // For an empty list, 0..-1 is an empty range, so every position returns here.
        if (position !in 0..data.size - 1) {
            return
        }

        setItemViewMargin(holder, position)

        val item = data[position]

        holder.tvOdd.text = "单号 ${item.code}"

        holder.tvMoney.text = item.money.toString()

        // These fallbacks stay in place when details are missing or coordinates are absent or "0".
        var startDis: String = "0km"
        var endDis: String = "0km"
        var startAddress: String = "未知地址"
        var endAddress: String = "未知地址"

        val details = item.details

        // Types "1" and "3" run from the first detail's sender to the order's own location and
        // companyAddress. All other types run from location/companyAddress to the first detail's
        // receiver.
        if (item.type == "1" || item.type == "3") {
            holder.clCountDown.visibility = View.VISIBLE
            startDis = "0.0km"
            endDis = "0.0km"
            // A recycled holder may still be running another row's countdown, so the timer is
            // stopped before it is reused or zeroed.
            holder.tvTimer.stop()
            if (details.isNullOrEmpty()) {
                holder.tvCdHour.text = "00"
                holder.tvCdMinuter.text = "00"
                holder.tvCdSeconds.text = "00"
            } else {
                val bean = details[0]
                startDis = calculateDistance(bean.senderLatitude, bean.senderLongitude)
                startAddress = bean.senderAddress

                // pickUpDate is compared in seconds against the current time. A null value becomes
                // 0, which is always in the past, so the card shows 00 00 00.
                val pickUpDate = bean.pickUpDate ?: 0L
                val time = System.currentTimeMillis() / 1000
                if (pickUpDate - time <= 0) {
                    holder.tvCdHour.text = "00"
                    holder.tvCdMinuter.text = "00"
                    holder.tvCdSeconds.text = "00"
                } else {
                    // The base is set to the pickup time in wall-clock milliseconds, and the tick
                    // listener reads it back as a target to count down to rather than as a start
                    // point.
                    val date = pickUpDate * 1000
                    holder.tvTimer.base = date

                    holder.tvTimer.setOnChronometerTickListener { chronometer ->
                        val timer = chronometer.base - System.currentTimeMillis()
                        if (timer <= 0) {
                            chronometer.stop()
                            holder.tvCdHour.text = "00"
                            holder.tvCdMinuter.text = "00"
                            holder.tvCdSeconds.text = "00"
                        } else {
                            val formatTimeCount = formatTimeCount(timer)
                            // formatTimeCount's result is expected to hold three colon-separated
                            // fields, which fill the hour, minute and second views in that order.
                            val split = formatTimeCount.split(":")
                            holder.tvCdHour.text = split[0]
                            holder.tvCdMinuter.text = split[1]
                            holder.tvCdSeconds.text = split[2]
                        }
                    }

                    holder.tvTimer.start()
                    // Recording the timer here is what lets cancelAllTimes stop it later.
                    countdownMap[item.id] = holder.tvTimer
                }
            }

            // location is read as "longitude,latitude": index 0 is longitude and index 1 is
            // latitude. The comma check guarantees at least two parts after splitting.
            if (item.location.isNotEmpty() && item.location.contains(",")) {
                val split: List<String> = item.location.split(",")
                val latitude = split[1]
                val longitude = split[0]
                endDis = calculateDistance(latitude, longitude)
            }

            setDistance(startDis, endDis, holder)

            holder.tvStartAddress.text = startAddress

            holder.tvEndAddress.text = item.companyAddress

            holder.tvSendGoodsCount.setBackgroundResource(R.drawable.shape_goods_pick_tag_2ec697)
            holder.tvSendGoodsCount.text = "${item.detailsSize}个提货点"
        } else {
            holder.clCountDown.visibility = View.GONE
            if (details.isNullOrEmpty()) {
                startDis = "0km"
                endDis = "0km"
                endAddress = "未知地址"
            } else {
                val bean = details[0]
                endDis = calculateDistance(bean.receiverLatitude, bean.receiverLongitude)
                endAddress = bean.receiverAddress
            }

            if (item.location.isNotEmpty() && item.location.contains(",")) {
                val split: List<String> = item.location.split(",")
                val latitude = split[1]
                val longitude = split[0]
                startDis = calculateDistance(latitude, longitude)
            }

            setDistance(startDis, endDis, holder)

            holder.tvStartAddress.text = item.companyAddress
            holder.tvEndAddress.text = endAddress

            holder.tvSendGoodsCount.setBackgroundResource(R.drawable.shape_goods_unload_tag_f09454)
            holder.tvSendGoodsCount.text = "${item.detailsSize}个卸货点"
        }

        // Holders are reused, so the old tags are removed first; otherwise every bind would add
        // three more.
        holder.llContainer.removeAllViews()

        // Builds three tags: i = 0 shows count in 件, 1 shows weight in kg, and 2 shows volume in
        // m³. Each is 22dp high with 6dp side padding and a 6dp end margin.
        for (i in 0..2) {
            val textView = TextView(mContext)
            textView.height = UIUtil.dip2px(mContext, 22.0)
            textView.setPadding(
                UIUtil.dip2px(mContext, 6.0),
                0,
                UIUtil.dip2px(mContext, 6.0),
                0
            )
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.marginEnd = UIUtil.dip2px(mContext, 6.0)
            textView.layoutParams = layoutParams
            textView.background =
                ResourcesCompat.getDrawable(mContext.resources, R.drawable.shape_bg_rectangle_line_e4e4e4, null)
            textView.gravity = Gravity.CENTER
            textView.setTextColor(Color.parseColor("#35373B"))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            when (i) {
                0 -> textView.text = buildString {
                    append("数量")
                    append(" ")
                    append(item.count)
                    append("件")
                }

                1 -> textView.text = buildString {
                    append("重量")
                    append(" ")
                    append(item.weight)
                    append("kg")
                }

                2 -> textView.text = buildString {
                    append("体积")
                    append(" ")
                    append(item.volume)
                    append("m³")
                }
            }

            holder.llContainer.addView(textView)
        }

        // The detail screen receives the order's id and type as the "id" and "type" extras.
        holder.itemView.setOnClickListener {
            val intent = Intent(mContext, GoodsDetailActivity::class.java)
            intent.putExtra("id", item.id)
            intent.putExtra("type", item.type)
            mContext.startActivity(intent)
        }

        holder.tvSend.setOnClickListener {
            // The third argument is always "0" from this button.
            viewModel.upOperation(item.id, item.type, "0")
        }
    }

    /**
     * Stops every recorded chronometer, then clears the map so stale views are not held.
     */
    fun cancelAllTimes() {
        if (countdownMap.isEmpty()) return
        countdownMap.forEach {
            it.value.stop()
        }
        countdownMap.clear()
    }

    /**
     * calculateDistance already puts the unit in its text after a newline, so the separate unit
     * views are hidden in both branches. The callers here always pass non-empty strings.
     */
    private fun setDistance(startDis: String, endDis: String, holder: ItemHolder) {
        if (startDis.isNotEmpty() && endDis.isNotEmpty()) {
            holder.tvStartHint.text = startDis
            holder.tvEndHint.text = endDis
            holder.tvStartUnit.visibility = View.GONE
            holder.tvEndUnit.visibility = View.GONE
        } else {
            holder.tvStartUnit.visibility = View.GONE
            holder.tvEndUnit.visibility = View.GONE
        }
    }

    /**
     * Layout params that are not margin-capable are wrapped in MarginLayoutParams so a top margin
     * can be set, then assigned back to the item view.
     */
    private fun setItemViewMargin(holder: ItemHolder, position: Int) {
        var marginLayoutParams = holder.itemView.layoutParams
        if (marginLayoutParams !is ViewGroup.MarginLayoutParams){
            marginLayoutParams = ViewGroup.MarginLayoutParams(marginLayoutParams)
        }
        if (type == 0) {
            marginLayoutParams.topMargin = if (position == 0) {
                (-23f).dp2px().toInt()
            } else {
                10f.dp2px().toInt()
            }
        } else {
            marginLayoutParams.topMargin = 10f.dp2px().toInt()
        }
        holder.itemView.layoutParams = marginLayoutParams
    }

    private fun calculateDistance(toLatiud: String, toLongit: String): String {
        if (User.latitude.isEmpty() || User.longitude.isEmpty()) return "0km"
        if (User.latitude == "0" || User.longitude == "0") return "0km"
        if (toLatiud.isEmpty() || toLongit.isEmpty()) return "0km"
        if (toLatiud == "0" || toLongit == "0") return "0km"
        val fromMapLatLon = LatLng(User.latitude.toDouble(), User.longitude.toDouble())
        val toMapLatLon = LatLng(toLatiud.toDouble(), toLongit.toDouble())

        val distanceM = AMapUtils.calculateLineDistance(fromMapLatLon, toMapLatLon)

        // A straight-line distance of zero or less, such as identical points, is shown as "0km"
        // rather than "0\nm".
        if (distanceM <= 0) {
            return "0km"
        } else if (distanceM <= 999.99) {
            val distance = distanceM.toInt()
            return "$distance\nm"
        } else {
            val distanceKmDecimal = (distanceM / 1000).toDouble()
            // BigDecimal with HALF_UP keeps a single decimal place, so 1.25 km shows as 1.3
            // instead of a longer float.
            val setScale = BigDecimal(distanceKmDecimal).setScale(1, BigDecimal.ROUND_HALF_UP)
            return "${setScale.toFloat()}\nkm"
        }
    }

    override fun getLayoutId(): Int = R.layout.item_goods_layout

    /**
     * Looks up every child view once when the holder is created, so binding does no further
     * findViewById calls.
     */
    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvOdd = itemView.findViewById<TextView>(R.id.tv_odd)
        val tvMoney = itemView.findViewById<TextView>(R.id.tv_money)
        val clCountDown = itemView.findViewById<ConstraintLayout>(R.id.cl_count_down)
        val tvCdHour = itemView.findViewById<TextView>(R.id.tv_cd_hour)
        val tvCdMinuter = itemView.findViewById<TextView>(R.id.tv_cd_minuter)
        val tvCdSeconds = itemView.findViewById<TextView>(R.id.tv_cd_seconds)
        val tvSendGoodsCount = itemView.findViewById<TextView>(R.id.tv_send_goods_count)
        val tvStartAddress = itemView.findViewById<TextView>(R.id.tv_start_address)
        val tvEndAddress = itemView.findViewById<TextView>(R.id.tv_end_address)

        // 距离
        val tvStartHint = itemView.findViewById<TextView>(R.id.tv_start_hint)
        val tvEndHint = itemView.findViewById<TextView>(R.id.tv_end_hint)
        val tvStartUnit = itemView.findViewById<TextView>(R.id.tv_start_unit)
        val tvEndUnit = itemView.findViewById<TextView>(R.id.tv_end_unit)

        val tvSend = itemView.findViewById<TextView>(R.id.tv_send)
        val llContainer = itemView.findViewById<LinearLayout>(R.id.ll_container)
        /**
         * Only drives the countdown ticks; this class never sets its own text.
         */
        val tvTimer: Chronometer = itemView.findViewById(R.id.tv_timer)
    }
}
