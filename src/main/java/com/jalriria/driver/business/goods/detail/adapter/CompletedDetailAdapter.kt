/*
 * Binds completed order stops into rows, where each stop is either a pick-up (orderType 0) or an
 * unload (any other value). A row shows a coloured type tag, load figures, the scheduled time,
 * contact, remark and the straight-line distance from the last known device location. Phone taps
 * open the dialer with the stop's number, and the route icon passes the parsed coordinates and
 * address to naviClick. Distance is computed at bind time from LocationProvider.location, so it
 * changes only when rows are rebound.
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
import com.jalriria.driver.databinding.ItemCompletedDetailBinding
import com.jalriria.driver.utils.TimeUtils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class CompletedDetailAdapter(
    private val ctx: Context,
    private val list: List<OrderDetailListResult>,
    private val naviClick: (lat: Double, lng: Double, address: String) -> Unit
) : RecyclerView.Adapter<CompletedDetailAdapter.CompletedDetailViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompletedDetailViewHolder {
        val rc = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_completed_detail, parent, false)
        return CompletedDetailViewHolder(rc)
    }

    override fun onBindViewHolder(holder: CompletedDetailViewHolder, position: Int) {
        val binding = holder.binding
        val result = list[position]

        // Only orderType 0 counts as pick-up; every other value takes the unload label, colour and
        // time texts below.
        binding.tvStatus.text = if (result.orderType == 0) "提" else "卸"
        val color = if (result.orderType == 0) "#0DC27A" else "#FD5555"
        // The tag's builder is read, given the same colour for both array entries, and assigned
        // back to the view; when the builder is null the colour step is skipped.
        val build = binding.tvStatus.build
        build?.setBackgroundColors(intArrayOf(Color.parseColor(color), Color.parseColor(color)))
        binding.tvStatus.build = build
        binding.tvTitle.text = result.address ?: ""
        binding.tvCount.text = result.count.toString() + "件"
        binding.tvWeight.text = DecimalFormat("#.##").format(result.weight) + "kg"
        binding.tvVolume.text = DecimalFormat("#.##").format(result.volume) + "m³"
        val trim = result.area ?: ""
        // The area is appended after a full-width bar only when it is non-empty, so a null or
        // empty area leaves the field blank.
        binding.tvAddress.text = if (trim.isEmpty()) "" else "｜$trim"
        val timeText = if (result.orderType == 0) "提货时间：" else "卸货时间："
        val immeText = if (result.orderType == 0) "即时提货" else "即时卸货"
        // A null or zero pickUpDate means there is no scheduled time, so the type's immediate text
        // is shown instead of a formatted date.
        binding.tvTime.text = if (result.pickUpDate != 0L && result.pickUpDate != null) {
            timeText + TimeUtils.formatMonthDayHourMinute(result.pickUpDate ?: 0L)
        } else {
            timeText + immeText
        }
        binding.tvDistance.text = calculateDistance(result.latitude, result.longitude)
        // The phone row is hidden whenever contact is empty, even if a phone number exists; its
        // text and dial handler are still set.
        binding.tvPhone.visibility = if (result.contact.isEmpty()) View.GONE else View.VISIBLE
        binding.tvPhone.text = result.contact + " " + result.phone
        binding.tvPhone.setOnClickListener {
            ctx.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + result.phone)))
        }
        binding.tvRemark.visibility = if (result.remark.isEmpty()) View.GONE else View.VISIBLE
        binding.tvRemark.text = "备注：" + result.remark
        binding.imagePath.setOnClickListener {
            // Coordinates that do not parse as doubles end the click without calling naviClick.
            val lat = result.latitude.toDoubleOrNull() ?: return@setOnClickListener
            val lng = result.longitude.toDoubleOrNull() ?: return@setOnClickListener
            naviClick.invoke(lat, lng, result.address ?: "")
        }
    }

    class CompletedDetailViewHolder(rc: View) : RecyclerView.ViewHolder(rc) {
        val binding: ItemCompletedDetailBinding = ItemCompletedDetailBinding.bind(rc)
    }

    /**
     * Returns "0km" when there is no current location, either current coordinate is not positive,
     * or a target coordinate is empty, "0" or "0.0".
     */
    private fun calculateDistance(latitude: String, Longitude: String): String {
        val location = LocationProvider.location
        if (location == null || location.latitude <= 0 || location.longitude <= 0 || latitude.isEmpty() || latitude == "0" || latitude == "0.0" || Longitude.isEmpty() || Longitude == "0" || Longitude == "0.0") {
            return "0km"
        }
        val distance = AMapUtils.calculateLineDistance(
            LatLng(location.latitude, location.longitude),
            LatLng(latitude.toDouble(), Longitude.toDouble())
        )
        // A non-positive distance falls back to "0km". For example, 850.7 m below gives "850m"
        // because toInt truncates, while 1234.56 m becomes 1.23456 km, rounded HALF_UP to one
        // decimal as "1.2km".
        if (distance <= 0.00f) {
            return "0km"
        }
        // Under a kilometre show whole metres, otherwise kilometres rounded to one decimal
        if (distance <= 999.99) {
            return "" + distance.toInt() + "m"
        }
        // Values above 999.99 but just under a kilometre, such as 999.995 m, round up here to
        // "1.0km".
        val bigDecimal = BigDecimal((distance / 1000).toDouble()).setScale(1, RoundingMode.HALF_UP)
        return bigDecimal.toFloat().toString() + "km"
    }
}
