/*
 * Binds each order to one row of the order hall list. It shows the formatted amounts, a type label
 * and counts chosen from the order's type and driverUnloadMethod, and two nested
 * OrderAddressAdapter lists for pickup and discharge addresses. Depending on the branch, one side
 * of the address list is replaced by a single entry built from companyAddress and location. A
 * countdown from ListTimerProvider runs only in the isRetreat or driverUnloadMethod 1 branch and
 * is paused otherwise and on recycle. Expand flags live on the bean, so they survive rebinding.
 */
package com.jalriria.driver.business.goods.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.driver.R
import com.jalriria.driver.business.goods.list.model.OrderDetailBean
import com.jalriria.driver.business.goods.list.model.OrderResult
import com.jalriria.driver.business.widget.CommonViewHolder
import com.jalriria.driver.business.widget.timer.ListTimerProvider
import com.jalriria.driver.databinding.ItemGoodsOrderHallBinding
import com.jalriria.driver.utils.TimeUtils
import java.text.DecimalFormat

/**
 * 货源大厅订单详情的adapter
 */
class OrderHallAdapter(
    private val timerProvider: ListTimerProvider,
    private val dataList: List<OrderResult>,
    private val itemClick: (OrderResult) -> Unit,
    private val saveOrderClick: (OrderResult) -> Unit
) : RecyclerView.Adapter<CommonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        return CommonViewHolder(
            ItemGoodsOrderHallBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val binding = holder.binding as ItemGoodsOrderHallBinding
        val bean = dataList[position]
        // "#.##" keeps at most two decimals and drops trailing zeros, so 12.0 shows "12", 12.50
        // shows "12.5", 3.456 shows "3.46", and a null money shows "0".
        binding.tvPrice.text = DecimalFormat("#.##").format(bean.money ?: 0.0)
        binding.tvCount.text = "${(bean.count ?: 0)}件"
        binding.tvWeight.text = DecimalFormat("#.##").format(bean.weight ?: 0.0) + "kg"
        binding.tvVolume.text = DecimalFormat("#.##").format(bean.volume ?: 0.0) + "m³"

        val isRetreat = bean.type == "1" || bean.type == "3"
        // This is true both when details is null and when it is empty.
        val isEmptyList = bean.details?.isEmpty() ?: true

        val detailCount = bean.details?.size ?: 0
        // Rows in this branch never show a countdown, so any timer still attached to this reused
        // itemView from an earlier bind is paused and the timer text is hidden.
        if (!isRetreat && bean.driverUnloadMethod != 1) {
            timerProvider.getListTimerCallback(holder.itemView).onPause()
            binding.tvTimer.visibility = View.GONE
            // Any value other than 2, including null, lands here; only the discharge group can
            // appear, and only with more than one detail.
            if (bean.driverUnloadMethod != 2) {
                binding.tvType.text = if (!isEmptyList && detailCount > 1) "一提多卸" else "一提一卸"
                binding.tvPickCount.text = ""
                binding.groupPick.visibility = View.GONE
                binding.tvDischargeCount.text =
                    if (detailCount > 1) detailCount.toString() else ""
                binding.groupDischarge.visibility =
                    if (!isEmptyList && detailCount > 1) View.VISIBLE else View.GONE
                binding.tvPickTime.text = "提货时间：立即提货"
            } else {
                binding.tvType.text = if (!isEmptyList && detailCount > 1) "多提多卸" else "一提一卸"
                binding.tvPickCount.text = if (detailCount > 1) detailCount.toString() else ""
                binding.groupPick.visibility =
                    if (!isEmptyList && detailCount > 1) View.VISIBLE else View.GONE
                binding.tvDischargeCount.text =
                    if (detailCount > 1) detailCount.toString() else ""
                binding.groupDischarge.visibility =
                    if (!isEmptyList && detailCount > 1) View.VISIBLE else View.GONE
                binding.tvPickTime.text = "提货时间：立即提货"
            }
        } else {
            // Returns and multi-pickup orders share the pickup-time countdown
            binding.tvType.text = if (!isEmptyList && detailCount > 1) "多提一卸" else "一提一卸"
            binding.tvPickCount.text = if (detailCount > 1) detailCount.toString() else ""
            binding.groupPick.visibility =
                if (!isEmptyList && detailCount > 1) View.VISIBLE else View.GONE
            binding.tvDischargeCount.text = ""
            binding.groupDischarge.visibility = View.GONE

            // The countdown target is the first detail's pickUpDate, or 0L when there are no
            // details or the date is null.
            val pickUpDate = if (!isEmptyList) bean.details?.get(0)?.pickUpDate ?: 0L else 0L
            binding.tvPickTime.text =
                if (isEmptyList) "提货时间：立即提货" else "提货时间：" + TimeUtils.formatMonthDayHourMinute(
                    pickUpDate
                )
            // On each tick the formatted time is written and the view is made visible on first
            // use; the last lambda hides the timer text again.
            timerProvider.getListTimerCallback(holder.itemView).startTime(
                true,
                pickUpDate,
                "HH:mm:ss",
                { _, formate ->
                    binding.tvTimer.text = formate
                    if (binding.tvTimer.visibility != View.VISIBLE) {
                        binding.tvTimer.visibility = View.VISIBLE
                    }
                },
                { binding.tvTimer.visibility = View.GONE })
        }
        // Index 0 is used as the longitude and index 1 as the latitude; a null location becomes
        // "0.0,0.0", giving two zero strings.
        var startAddList = (bean.location ?: "0.0,0.0").split(",")
        // Both sides start from the same details list; the branches below replace one side, or
        // both, with new lists.
        var pickAddressList: MutableList<OrderDetailBean>? = bean.details
        var dischargeAddressList: MutableList<OrderDetailBean>? = bean.details

        if (!isRetreat && bean.driverUnloadMethod != 1) {
            // For driverUnloadMethod 2, each side gets its own copy of details, so neither nested
            // adapter shares a list instance with the bean.
            if (bean.driverUnloadMethod == 2) {
                pickAddressList = arrayListOf<OrderDetailBean>().apply {
                    bean.details?.let {
                        addAll(it)
                    }
                }
                dischargeAddressList = arrayListOf<OrderDetailBean>().apply {
                    bean.details?.let {
                        addAll(it)
                    }
                }
            } else {
                // For other values, pickup becomes one sender entry from companyAddress and
                // location, while discharge keeps details.
                pickAddressList = arrayListOf(
                    OrderDetailBean(
                        senderAddress = bean.companyAddress,
                        senderLongitude = startAddList[0],
                        senderLatitude = startAddList[1]
                    )
                )
            }
        } else {
            // For isRetreat or driverUnloadMethod 1, discharge becomes one receiver entry from
            // companyAddress and location, while pickup keeps details.
            dischargeAddressList = arrayListOf(
                OrderDetailBean(
                    receiverAddress = bean.companyAddress,
                    receiverLongitude = startAddList[0],
                    receiverLatitude = startAddList[1]
                )
            )
        }
        // A null list becomes empty, and tapping an address forwards the whole order to itemClick.
        // The adapter's expand value starts from the stored flag.
        binding.rcyPick.adapter =
            OrderAddressAdapter(false, true, pickAddressList ?: arrayListOf()) {
                itemClick.invoke(bean)
            }.apply { expand = bean.pickExpand ?: false }
        binding.rcyDischarge.adapter =
            OrderAddressAdapter(false, false, dischargeAddressList ?: arrayListOf()) {
                itemClick.invoke(bean)
            }.apply { expand = bean.dischargeExpand ?: false }
        binding.tvPickExpand.showExpandState(bean.pickExpand == true)
        binding.tvDischargeExpand.showExpandState(bean.dischargeExpand == true)

        // A null flag counts as false, so the first tap sets it to true. The new value then drives
        // the label and the adapter, and the whole nested list is redrawn.
        binding.tvPickExpand.setOnClickListener {
            bean.pickExpand = !(bean.pickExpand ?: false)
            binding.tvPickExpand.showExpandState(bean.pickExpand == true)
            (binding.rcyPick.adapter as? OrderAddressAdapter)?.expand = bean.pickExpand!!
            (binding.rcyPick.adapter as? OrderAddressAdapter)?.notifyDataSetChanged()
        }
        // This mirrors the pickup toggle, using dischargeExpand and the discharge list.
        binding.tvDischargeExpand.setOnClickListener {
            bean.dischargeExpand = !(bean.dischargeExpand ?: false)
            binding.tvDischargeExpand.showExpandState(bean.dischargeExpand == true)
            (binding.rcyDischarge.adapter as? OrderAddressAdapter)?.expand = bean.dischargeExpand!!
            (binding.rcyDischarge.adapter as? OrderAddressAdapter)?.notifyDataSetChanged()
        }

        // Tapping the receive area passes the bound order to saveOrderClick.
        binding.clReceiveOrder.setOnClickListener {
            saveOrderClick.invoke(bean)
        }
    }

    override fun onViewRecycled(holder: CommonViewHolder) {
        super.onViewRecycled(holder)
        // Pausing here stops a countdown started in onBindViewHolder once its row is recycled,
        // before the view is bound to another order.
        timerProvider.getListTimerCallback(holder.itemView).onPause()
    }
}
