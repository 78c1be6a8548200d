/*
 * Lists selectable waybills as rows showing the code, piece count, weight, volume and the pick and
 * unload addresses, with a tick shown only for entries whose isChoose is set. Selection state
 * lives in the ChooseWaybillResult items. A row tap only forwards its position to the optional
 * clickListener, so the owner flips isChoose and refreshes the adapter.
 */
package com.jalriria.driver.business.goods.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalriria.driver.R
import com.jalriria.driver.business.goods.detail.model.ChooseWaybillResult
import com.jalriria.driver.databinding.ItemDialogChooseWaybillBinding

import java.text.DecimalFormat

class ChooseWaybillAdapter(
    private val list: List<ChooseWaybillResult>,
    var clickListener: ((Int) -> Unit)?
) : RecyclerView.Adapter<ChooseWaybillAdapter.ChooseWaybillViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseWaybillViewHolder {
        val rc = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_dialog_choose_waybill, parent, false)
        return ChooseWaybillViewHolder(rc)
    }

    override fun onBindViewHolder(holder: ChooseWaybillViewHolder, position: Int) {
        val binding = holder.binding
        val chooseWaybillResult = list[position]
        binding.tvWaybillNumber.text = "运单单号：" + chooseWaybillResult.waybillCode
        binding.tvCount.text = chooseWaybillResult.count.toString() + "件"
        // The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 12.5 becomes
        // "12.5kg" and 3.0 becomes "3kg"; the volume below uses the same pattern.
        binding.tvWeight.text = DecimalFormat("#.##").format(chooseWaybillResult.weight) + "kg"
        binding.tvVolume.text = DecimalFormat("#.##").format(chooseWaybillResult.volume) + "m³"
        binding.tvPickAddress.text = chooseWaybillResult.pickAddress
        binding.tvUnloadAddress.text = chooseWaybillResult.unloadAddress
        binding.ivSelected.visibility = if (chooseWaybillResult.isChoose) View.VISIBLE else View.GONE
        // With a null clickListener the tap does nothing.
        binding.root.setOnClickListener {
            clickListener?.invoke(position)
        }
    }

    class ChooseWaybillViewHolder(rc: View) : RecyclerView.ViewHolder(rc) {
        val binding: ItemDialogChooseWaybillBinding = ItemDialogChooseWaybillBinding.bind(rc)
    }
}
