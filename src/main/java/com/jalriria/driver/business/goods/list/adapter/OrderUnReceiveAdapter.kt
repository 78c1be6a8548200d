/*
 * Binds each order in dataList to an order-hall card in a RecyclerView. It totals freight, piece
 * count, weight and volume, and builds pickup and discharge address lists that feed nested
 * OrderAddressAdapter instances. Expand state is stored on the bean itself, so a rebind restores
 * it. Each row gets a countdown from timerProvider, looked up by itemView; it is started in
 * onBindViewHolder and paused in onViewRecycled.
 */
package com.jalriria.driver.business.goods.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.driver.R
import com.jalriria.driver.business.goods.list.model.OrderDetailBean
import com.jalriria.driver.business.widget.CommonViewHolder
import com.jalriria.driver.business.widget.timer.ListTimerProvider
import com.jalriria.driver.databinding.ItemGoodsOrderHallBinding
import com.jalriria.driver.utils.TimeUtils
import java.text.DecimalFormat

/**
 * Clicks on the card root and on nested address rows go to itemClick, while the grab-order button
 * goes to saveOrderClick; both receive the bound order.
 */
class OrderUnReceiveAdapter(
    private val timerProvider: ListTimerProvider,
    private val dataList: List<OrderDetailBean>,
    private val itemClick: (bean: OrderDetailBean) -> Unit,
    private val saveOrderClick: (bean: OrderDetailBean) -> Unit
): RecyclerView.Adapter<CommonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val itemBinding = ItemGoodsOrderHallBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CommonViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val binding = holder.binding as ItemGoodsOrderHallBinding
        val bean = dataList[position]
        //多提或多卸标志
        val pickList = mutableListOf<OrderDetailBean>()
        val dischargeList = mutableListOf<OrderDetailBean>()
        //类型 "1" 或 "3" 时为多提，否则为多卸
        val orderType = bean.type == "1" || bean.type == "3"
        // A plain order keeps just the bean in both lists, so both sizes are 1 and the card reads
        // "一提一卸" with the count groups hidden.
        pickList.add(bean)
        dischargeList.add(bean)
        var allPrice = 0.0   //总运费
        var allCount = 0     //总件数
        var allWeight = 0.0  //总重量
        var allVol = 0.0     //总体积
        var pickUpTime = 0L  //提货时间
        if (bean.details.isNullOrEmpty()) {
            //非多提多卸
            allPrice = bean.money ?: 0.0
            allCount = bean.count ?: 0
            allWeight = bean.weight ?: 0.0
            allVol = bean.vloume ?: 0.0
            pickUpTime = bean.pickUpDate ?: 0L
        } else {
            //多提多卸,填充数据
            if (bean.details?.firstOrNull() !== bean) bean.details?.add(0,bean)
            pickList.clear()
            dischargeList.clear()
            bean.details?.forEach {
                allPrice += it.money ?: 0.0
                allCount += it.count ?: 0
                allWeight += it.weight ?: 0.0
                allVol += it.vloume ?: 0.0
                // The takeIf-empty guard adds the bean to the other list only once. For a type "1"
                // order with three entries, pickList has 3 and dischargeList has 1, which gives
                // "多提一卸".
                if (orderType) {
                    pickList.add(it)
                    dischargeList.takeIf { list ->
                        list.isEmpty()
                    }?.add(bean)
                } else {
                    pickList.takeIf { list ->
                        list.isEmpty()
                    }?.add(bean)
                    dischargeList.add(it)
                }
            }
            pickUpTime = bean.pickUpDate ?: 0L
        }
        //UI填充
        binding.tvPrice.text = DecimalFormat("#.##").format(allPrice)
        binding.tvCount.text = "${allCount}件"
        binding.tvWeight.text = "${DecimalFormat("#.##").format(allWeight)}kg"
        binding.tvVolume.text = "${DecimalFormat("#.##").format(allVol)}m³"
        // The count and its group appear only for more than one stop; a size of 1 or less hides
        // them.
        binding.tvPickCount.text = if (pickList.size <= 1) { "" } else { "${pickList.size}" }
        binding.groupPick.visibility = if (pickList.size <= 1) { View.GONE } else { View.VISIBLE }
        binding.tvDischargeCount.text = if (dischargeList.size <= 1) { "" } else { "${dischargeList.size}" }
        binding.groupDischarge.visibility = if (dischargeList.size <= 1) { View.GONE } else { View.VISIBLE }
        val sPick = if (pickList.size <= 1) {
            "一提"
        } else {
            "多提"
        }
        val sDischarge = if (dischargeList.size <= 1) {
            "一卸"
        } else {
            "多卸"
        }
        binding.tvType.text = "${sPick}${sDischarge}"
        // A pickup date of 0, which includes a missing date, is shown as immediate pickup.
        binding.tvPickTime.text = if (pickUpTime == 0L) {
            "提货时间：立即提货"
        } else {
            "提货时间：${TimeUtils.formatMonthDayHourMinute(pickUpTime)}"
        }
        // A recycled holder already has an adapter. In that case a new one is swapped in with
        // expand restored from the bean, and false tells swapAdapter not to remove and recycle the
        // existing views.
        if (binding.rcyPick.adapter == null) {
            binding.rcyPick.adapter = OrderAddressAdapter(
                showCheck = false,
                isPick = true,
                pickList
            ) {
                itemClick(bean)
            }
        } else {
            binding.rcyPick.swapAdapter(OrderAddressAdapter(showCheck = false, isPick = true, pickList) { itemClick(bean) }.apply { expand = bean.pickExpand ?: false }, false)
        }
        if (binding.rcyDischarge.adapter == null) {
            binding.rcyDischarge.adapter = OrderAddressAdapter(
                showCheck = false,
                isPick = false,
                dischargeList
            ) {
                itemClick(bean)
            }
        } else {
            binding.rcyDischarge.swapAdapter(OrderAddressAdapter(showCheck = false, isPick = false, dischargeList) { itemClick(bean) }.apply { expand = bean.dischargeExpand ?: false }, false)
        }
        // Null expand state counts as collapsed. Each click flips the flag on the bean, updates
        // the label and arrow, and refreshes the nested adapter.
        binding.tvPickExpand.setOnClickListener {
            bean.pickExpand = !(bean.pickExpand ?: false)
            binding.tvPickExpand.text = if (bean.pickExpand == true) {
                "收起"
            } else {
                "展开"
            }
            binding.tvPickExpand.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, if (bean.pickExpand == true) {
                    R.mipmap.ic_blue_arrow_up
                } else {
                    R.mipmap.ic_blue_arrow_down
                }, 0
            )
            (binding.rcyPick.adapter as? OrderAddressAdapter)?.expand = bean.pickExpand!!
            (binding.rcyPick.adapter as? OrderAddressAdapter)?.notifyDataSetChanged()
        }
        // Same toggle as the pickup side, using bean.dischargeExpand.
        binding.tvDischargeExpand.setOnClickListener {
            bean.dischargeExpand = !(bean.dischargeExpand ?: false)
            binding.tvDischargeExpand.text = if (bean.dischargeExpand == true) {
                "收起"
            } else {
                "展开"
            }
            binding.tvDischargeExpand.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, if (bean.dischargeExpand == true) {
                    R.mipmap.ic_blue_arrow_up
                } else {
                    R.mipmap.ic_blue_arrow_down
                }, 0
            )
            (binding.rcyDischarge.adapter as? OrderAddressAdapter)?.expand = bean.dischargeExpand!!
            (binding.rcyDischarge.adapter as? OrderAddressAdapter)?.notifyDataSetChanged()
        }
        binding.root.setOnClickListener {
            itemClick(bean)
        }
        //立即抢单
        binding.clReceiveOrder.setOnClickListener {
            saveOrderClick(bean)
        }
        // The countdown uses pickUpDate, or 0 when it is absent. Each tick writes the HH:mm:ss
        // text and makes the view visible only if it is not already; the second callback hides it.
        val timer = bean.pickUpDate ?: 0L
        timerProvider.getListTimerCallback(holder.itemView)
            .startTime(true, timer, "HH:mm:ss", { time, formattedTime ->
                binding.tvTimer.text = formattedTime
                if (binding.tvTimer.visibility != View.VISIBLE) {
                    binding.tvTimer.visibility = View.VISIBLE
                }
            }, {
                binding.tvTimer.visibility = View.GONE
            })
    }

    override fun onViewRecycled(holder: CommonViewHolder) {
        super.onViewRecycled(holder)
        // The timer callback is looked up by itemView, so it is paused here before the view is
        // rebound to a different order.
        timerProvider.getListTimerCallback(holder.itemView).onPause()
    }

}
