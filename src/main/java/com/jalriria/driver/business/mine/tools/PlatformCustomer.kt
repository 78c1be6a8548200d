/*
 * Shows a centered dialog that asks the user to confirm a call to platform customer service. The
 * caller supplies the FragmentManager and a dial callback that does the actual call. The
 * constructor is private, so callers use the one shared INSTANCE.
 */
package com.jalriria.driver.business.mine.tools

import androidx.fragment.app.FragmentManager
import com.hjq.toast.Toaster
import com.jalriria.components.dialog.BaseNiceDialog
import com.jalriria.components.dialog.NiceDialog
import com.jalriria.components.dialog.ViewConvertListener
import com.jalriria.components.dialog.ViewHolder
import com.jalriria.driver.R
import android.view.Gravity
import android.view.View

class PlatformCustomer private constructor() {

    companion object {
        val INSTANCE = PlatformCustomer()
    }

    fun showCustomerTel(manager: FragmentManager, dial: (String) -> Unit) {
        NiceDialog.init().setLayoutId(R.layout.dialog_customer_tel)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    // Cancel only closes the dialog and never calls dial.
                    holder.getView<View>(R.id.tv_cancel)?.setOnClickListener {
                        dialog.dismiss()

                    }
                    holder.getView<View>(R.id.tv_sure)?.setOnClickListener {
                        dialog.dismiss()
                        // The dialog is dismissed before dialing, so it closes either way.
                        // runCatching turns any exception thrown by the callback into a failure,
                        // which shows the "cannot call" toast instead of crashing.
                        val callResult = runCatching { dial("952270") }
                        if (callResult.isFailure) {
                            Toaster.show("不支持拨打电话")
                        }
                    }
                }
            })
            .setDimAmount(0.6f).setGravity(Gravity.CENTER).setMargin(48)
            .setHeight(184).setOutCancel(true).show(manager)

    }
}
