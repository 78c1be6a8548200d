/*
 * Shows a dimmed bottom sheet, cancelled by an outside tap, that lists waybill results. The
 * caller's list is shared with the adapter and changed in place: a click sets isChoose on the
 * clicked index only, redraws every row, then passes the index to clickListener. The dialog is
 * built once at construction, and show and dismiss only forward to it.
 */
package com.jalriria.driver.business.goods.detail.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.jalriria.components.dialog.BaseNiceDialog
import com.jalriria.components.dialog.NiceDialog
import com.jalriria.components.dialog.ViewConvertListener
import com.jalriria.components.dialog.ViewHolder
import com.jalriria.driver.R
import com.jalriria.driver.business.goods.detail.adapter.ChooseWaybillAdapter
import com.jalriria.driver.business.goods.detail.model.ChooseWaybillResult
import com.jalriria.driver.databinding.DialogChooseWaybillBinding

class ChooseWaybillDialog(
    list: MutableList<ChooseWaybillResult>,
    var clickListener: (Int) -> Unit
) {
    private val niceDialog = NiceDialog.init()
        .setLayoutId(R.layout.dialog_choose_waybill)
        .setConvertListener(object : ViewConvertListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                val binding = DialogChooseWaybillBinding.bind(holder.convertView)
                binding.rvLayout.adapter =
                    ChooseWaybillAdapter(list) {
                        // Mark only the clicked waybill as chosen
                        list.forEachIndexed { index, chooseWaybillResult ->
                            chooseWaybillResult.isChoose = it == index
                        }
                        // A full refresh is needed because the previously chosen row changed too;
                        // clicking index 2 after index 0 flips both rows.
                        binding.rvLayout.adapter?.notifyDataSetChanged()
                        // Runs after the flags are updated, so a caller holding the same list
                        // already sees the new choice.
                        clickListener(it)
                    }
            }
        })
        .setDimAmount(0.6f)
        .setGravity(Gravity.BOTTOM)
        .setOutCancel(true)

    fun show(fragmentManager: FragmentManager) {
        niceDialog.show(fragmentManager)
    }

    fun dismiss() {
        niceDialog.dismiss()
    }
}
