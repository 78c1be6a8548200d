/*
 * Shows a fixed list of waybill beans as RecyclerView rows. Each row gets a status label built
 * from the bean's operation code, plus count, weight, volume and the two addresses. Tapping the
 * row or its address block writes the shown label into the bean's status field, then passes the
 * bean to the supplied callback.
 */
package com.jalriria.driver.business.goods.abnormal.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.driver.R
import com.jalriria.driver.business.goods.abnormal.model.AbnormalDetailBean
import com.jalriria.driver.business.widget.CommonViewHolder
import com.jalriria.driver.databinding.ItemAbnormalBinding
import java.text.DecimalFormat

class AbnormalAdapter(private val dataList: List<AbnormalDetailBean>,private val itemClick: (AbnormalDetailBean) -> Unit) : RecyclerView.Adapter<CommonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        return CommonViewHolder(ItemAbnormalBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val binding = holder.binding as ItemAbnormalBinding
        val bean = dataList[position]
        // A null operation code is treated as 0, which falls to the else branch and shows "待操作".
        val colorType = setOrderStatus(bean.appOperaStatus?:0)
        // Only codes 6 and 7 give labels containing 签收 or 回单, so only those rows get the e0e0e0
        // background. Every other code gets the 487ffb background.
        if (colorType.contains("签收") || colorType.contains("回单")){
            binding.tvStatus.setBackgroundResource(R.drawable.shape_bg_e0e0e0_4dp)
        }else{
            binding.tvStatus.setBackgroundResource(R.drawable.shape_bg_487ffb_4dp)
        }
        binding.tvStatus.text = colorType


        binding.tvOrderNumber.text = "运单单号：${bean.waybillCode?:""}"
        binding.tvCount.text = "${bean.count ?: 0}件"
        // The "#.##" pattern keeps at most two decimals and drops trailing zeros. For example, 3.0
        // shows as "3kg" and 1.236 shows as "1.24kg".
        binding.tvWeight.text = "${DecimalFormat("#.##").format(bean.weight ?: 0.0)}kg"
        binding.tvVolume.text = "${DecimalFormat("#.##").format(bean.vloume ?: 0.0)}m³"
        binding.tvPickAddress.text = bean.senderAddress?:""
        binding.tvUnloadAddress.text = bean.receiverAddress?:""
        binding.root.setOnClickListener {
            // The status is copied from the label at click time. The callback therefore receives
            // the same text the row displays.
            bean.status = binding.tvStatus.text.toString()
            itemClick.invoke(bean)
        }
        binding.layoutAddress.setOnClickListener {
            bean.status = binding.tvStatus.text.toString()
            itemClick.invoke(bean)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    /**
     * 根据司机端操作状态返回状态文字
     * 1已接单 2已到达提货点 3提货完成 4已到达卸货点 5卸货完成 6已签收 7已回单，其他为待操作
     */
    private fun setOrderStatus(orderStatus: Int): String {
        // Only codes 1 through 7 have labels of their own. Any other value, including 0 and
        // negative numbers, maps to the default label.
        return when (orderStatus) {
            1 -> "已接单"
            2 -> "已到达提货点"
            3 -> "提货完成"
            4 -> "已到达卸货点"
            5 -> "卸货完成"
            6 -> "已签收"
            7 -> "已回单"
            else -> {
                "待操作"
            }
        }
    }

}
