/*
 * RecyclerView adapter for place search results, showing each item's name, its distance from the
 * current location and its snippet. The list is owned by the caller and changed in place here:
 * updateData replaces or appends a page, and bringToFirst reorders it. isSelectedToTop picks the
 * tap behaviour, either moving the item to the top and reporting index 0, or highlighting it in
 * place and reporting its position. selectedPos marks the highlighted row, and selectedPosition
 * remembers where the current top item came from.
 */
package com.jalriria.driver.business.nearby.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.jalriria.driver.R
import com.jalriria.driver.business.amap.SearchProvider
import com.jalriria.driver.business.widget.provider.LocationProvider
import com.jalriria.driver.databinding.ItemNearbyBinding
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class NearbyAdapter(
    private val list: MutableList<SearchProvider.PoiItemV2>,
    var clickListener: ((Int) -> Unit)?,
    private val naviClick: (latitude: Double, longitude: Double, name: String) -> Unit
) : RecyclerView.Adapter<NearbyAdapter.NearbyAdapterViewHodle>() {
    /**
     * Original index of the item now moved to index 0; 0 means no item has been moved.
     */
    var selectedPosition = 0
    var isSelectedToTop: Boolean = true
    /**
     * Index of the highlighted row; -1 highlights none.
     */
    private var selectedPos = -1

    /**
     * The parameter shadows the field, so this.list is the list that gets changed; a replace also
     * resets both selection indexes.
     */
    fun updateData(isLoadMore: Boolean, list: List<SearchProvider.PoiItemV2>) {
        val oldList = this.list
        if (!isLoadMore) {
            selectedPosition = 0
            selectedPos = -1
            oldList.clear()
        }
        oldList.addAll(list)
        notifyDataSetChanged()
    }

    fun setSelectedPos(pos: Int) {
        this.selectedPos = pos
        notifyDataSetChanged()
    }

    /**
     * Example with [A,B,C,D]: tapping C (2) gives [C,A,B,D] with selectedPosition 2; then tapping
     * D (3) first restores [A,B,C,D] and then gives [D,A,B,C] with selectedPosition 3.
     */
    fun bringToFirst(targetPos: Int) {
        if (targetPos == 0)  {
            setSelectedPos(0)
        }

        // Index 0 only re-highlights the top row, and an out-of-range index changes nothing.
        if (targetPos == 0 || list.isEmpty() || targetPos < 0 || targetPos >= list.size) return

        val targetItem = list[targetPos]
        // Put the current top item back at the position it came from
        if (selectedPosition != 0) {
            val firstItem = list[0]
            list.removeAt(0)
            list.add(selectedPosition, firstItem)
        }

        // The index is searched again because restoring the old top item may have shifted the
        // target.
        selectedPosition = list.indexOf(targetItem)
        list.remove(targetItem)
        list.add(0, targetItem)

        setSelectedPos(0)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearbyAdapterViewHodle {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_nearby, parent, false)
        val viewHodler = NearbyAdapterViewHodle(itemView)
        return viewHodler
    }

    override fun onBindViewHolder(holder: NearbyAdapterViewHodle, position: Int) {
        val binding = holder.binding
        val item = list[position]

        binding.tvAddress.text = "距你${calculateDistance(item.latitude.toString(), item.longitude.toString())} | ${item.snippet}"
        binding.tvName.text = item.title
        binding.root.isSelected = position == selectedPos

        // position is captured at bind time; every list change calls notifyDataSetChanged, so rows
        // are bound again with their new indexes.
        binding.root.setOnClickListener {
            if (isSelectedToTop) {
                bringToFirst(position)
                clickListener?.invoke(0)
            } else {
                setSelectedPos(position)
                clickListener?.invoke(position)
            }
        }
        binding.ivNav.setOnClickListener {
            // The snippet, not the title, is passed as the destination name.
            naviClick.invoke(item.latitude, item.longitude, item.snippet ?: "")
        }
    }

    private fun formatDistance(distanceStr: String): String {
        if (distanceStr.isEmpty()) return distanceStr
        val distance = kotlin.runCatching { distanceStr.toDouble() }.getOrDefault(0.0)
        val format = DecimalFormat("#.##")
        val formatDistance = if (distance > 1000) {
            distance / 1000
        } else {
            distance
        }
        return format.format(formatDistance) + if (distance > 1000) "km" else "m"
    }

    /**
     * Returns "0km" when there is no location, when either current coordinate is <= 0, or when
     * either target coordinate is empty or 0.0.
     */
    private fun calculateDistance(latitude: String, longitude: String): String {
        val locationData = LocationProvider.location ?: return "0km"
        if (locationData.latitude <= 0 || locationData.longitude <= 0) {
            return "0km"
        }
        if (latitude.isNotEmpty() && latitude.toDouble() != 0.0 && longitude.isNotEmpty() && longitude.toDouble() != 0.0) {
            val startLatLng = LatLng(locationData.latitude, locationData.longitude)
            val endLatLng = LatLng(latitude.toDouble(), longitude.toDouble())
            // Straight-line distance in metres between the two points.
            val calculateLineDistance = AMapUtils.calculateLineDistance(startLatLng, endLatLng)
            // At most 999.99 m is shown as whole metres, truncated, so 456.8 gives "456m".
            return if (calculateLineDistance <= 0.0f) {
                "0km"
            } else if (calculateLineDistance <= 999.99) {
                "${(calculateLineDistance.toInt())}m"
            } else {
                // Larger distances become km rounded half up to one decimal: 1250 m gives 1.25,
                // then "1.3km", and 2000 m gives "2.0km".
                val bigDecimal =
                    BigDecimal((calculateLineDistance / 1000).toDouble()).setScale(1, RoundingMode.HALF_UP)
                "${bigDecimal.toFloat()}km"
            }
        } else {
            return "0km"
        }
    }

    class NearbyAdapterViewHodle(itemView: View): RecyclerView.ViewHolder(itemView) {
        val binding = ItemNearbyBinding.bind(itemView)
    }
}
