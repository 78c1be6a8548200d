/*
 * Binds a list of pickup or delivery stops into RecyclerView rows, showing each stop's address,
 * area, a status check and its straight-line distance from the current location. The isPick flag
 * chooses sender or receiver fields for every row, and showCheck gates the status icon.
 * getItemCount shows only the first stop while collapsed, so callers toggle expand and must notify
 * the adapter themselves. A top-level TextView extension renders the matching toggle label and
 * arrow.
 */
package com.jalriria.driver.business.goods.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.jalriria.driver.R
import com.jalriria.driver.business.goods.list.model.OrderDetailBean
import com.jalriria.driver.business.widget.CommonViewHolder
import com.jalriria.driver.business.widget.provider.LocationProvider
import com.jalriria.driver.databinding.ItemOrderAddrNewBinding
import java.math.BigDecimal
import java.math.RoundingMode

class OrderAddressAdapter(
    private val showCheck: Boolean = false,
    private val isPick: Boolean = true,
    val dataList: MutableList<OrderDetailBean>,
    private val itemClick: () -> Unit = {}
) :
    RecyclerView.Adapter<CommonViewHolder>() {

    // When dataList holds more than one stop, false limits the list to its first row; a change
    // takes effect only after the adapter is notified.
    var expand = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val binding = ItemOrderAddrNewBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return CommonViewHolder(binding)
    }

    // Example: three stops give 1 row collapsed and 3 expanded, while zero or one stop always
    // gives dataList.size.
    override fun getItemCount() = if (dataList.size > 1) {
        if (expand) dataList.size else 1
    } else {
        dataList.size
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val binding = holder.binding as ItemOrderAddrNewBinding
        val bean = dataList[position]
        // Pickup rows show the check from appOperaStatus 3 and delivery rows from 5; a null status
        // counts as 0, so the check stays hidden.
        binding.ivStatus.visibility = if (isPick && showCheck) {
            if ((bean.appOperaStatus ?: 0) >= 3) View.VISIBLE else View.GONE
        } else {
            if ((bean.appOperaStatus ?: 0) >= 5 && showCheck) View.VISIBLE else View.GONE
        }
        binding.ivStatus.setImageResource(
            if (isPick)
                R.mipmap.ic_selected_green
            else
                R.mipmap.ic_selected_red
        )
        binding.tvAddr.text = if (isPick) {
            bean.senderAddress.orEmpty()
        } else {
            bean.receiverAddress.orEmpty()
        }
        // Missing coordinates fall back to "0.0", which calculateDistance treats as unknown and
        // reports as "0km".
        val latitude = if (isPick) {
            bean.senderLatitude ?: "0.0"
        } else {
            bean.receiverLatitude ?: "0.0"
        }
        val longitude = if (isPick) {
            bean.senderLongitude ?: "0.0"
        } else {
            bean.receiverLongitude ?: "0.0"
        }
        binding.tvDistance.text = calculateDistance(latitude, longitude)
        val city = if (isPick) {
            "${bean.senderProvince.orEmpty()}${bean.senderCity.orEmpty()}${bean.senderDistrict.orEmpty()}"
        } else {
            "${bean.receiverProvince.orEmpty()}${bean.receiverCity.orEmpty()}${bean.receiverDistrict.orEmpty()}"
        }
        // The area gets a full-width bar separator only when some province, city or district text
        // exists.
        binding.tvArea.text = if (city.isEmpty()) "" else "｜$city"

        // Every row click runs the same callback, which receives neither the position nor the
        // bean.
        binding.root.setOnClickListener {
            itemClick()
        }
    }

    private fun calculateDistance(latStr: String, lonStr: String): String {
        val latitude = latStr
        val longitude = lonStr

        // With no known current location, the distance shows "0km".
        val current = LocationProvider.location ?: return "0km"

        // An empty, "0" or "0.0" target, or a non-positive current coordinate, returns "0km" without
        // measuring.
        if (current.latitude <= 0 || current.longitude <= 0 || latitude.isEmpty() || latitude == "0" || latitude == "0.0" || longitude.isEmpty() || longitude == "0" || longitude == "0.0") {
            return "0km"
        }

        val distance = AMapUtils.calculateLineDistance(
            LatLng(
                current.latitude,
                current.longitude
            ),
            LatLng(
                latitude.toDouble(),
                longitude.toDouble()
            )
        )

        return when {
            distance <= 0f -> "0km"
            // Example: 850.4 m shows "850m", while 1234 m becomes 1.234, rounded half-up to one
            // decimal, giving "1.2km".
            distance <= 999.99 -> "${distance.toInt()}m"
            else -> "${
                BigDecimal((distance / 1000).toDouble()).setScale(1, RoundingMode.HALF_UP)
                    .toFloat()
            }km"
        }
    }
}

/** The expand toggle's label and arrow for a stop list that is [expanded] or collapsed. */
fun TextView.showExpandState(expanded: Boolean) {
    text = if (expanded) "收起" else "展开"
    setCompoundDrawablesWithIntrinsicBounds(0, 0, if (expanded) R.mipmap.ic_blue_arrow_up else R.mipmap.ic_blue_arrow_down, 0)
}
