/*
 * Shows a top-anchored, undimmed notice that the driver is near a pick-up or unloading point.
 * Callers chain the setters, each of which returns the same instance, and then call show. When the
 * dialog builds its layout, the convert listener fills in the views, and isPick picks the title
 * and button wording. The dialog closes through the close icon, the arrive button or a five-second
 * timer, but not by tapping outside.
 */
package com.jalriria.driver.business.goods.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.flyco.roundview.RoundTextView
import com.jalriria.components.dialog.BaseNiceDialog
import com.jalriria.components.dialog.NiceDialog
import com.jalriria.components.dialog.ViewConvertListener
import com.jalriria.components.dialog.ViewHolder
import com.jalriria.driver.R

class NearByDialog {

    private var longitude = 0.0
    private var latitude = 0.0
    /**
     * Defaults to true, so without a setPick call the dialog uses the pick-up wording.
     */
    private var isPick = true
    private var orderId = ""

    fun setLocation(longitude: Double, latitude: Double): NearByDialog {
        this.longitude = longitude
        this.latitude = latitude
        return this
    }

    fun setPick(isPick: Boolean): NearByDialog {
        this.isPick = isPick
        return this
    }

    fun setOrder(orderId: String): NearByDialog {
        this.orderId = orderId
        return this
    }

    fun show(fm: FragmentManager) {
        NiceDialog()
            .setLayoutId(R.layout.dialog_nearby_tip_new)
            .setConvertListener(object : ViewConvertListener() {
                // Every view lookup uses a safe call, so an id missing from the layout skips that
                // step instead of throwing.
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    holder.getView<ImageView>(R.id.iv_close)?.setOnClickListener {
                        dialog.dismiss()
                    }
                    holder.getView<TextView>(R.id.tv_title)?.text =
                        if (isPick) "检测到您已到达提货点附近" else "检测到您已到达卸货点附近"
                    holder.getView<TextView>(R.id.tv_addr)?.text = "示例路88号"
                    holder.getView<TextView>(R.id.tv_distance_area)?.text = "13km | 示例路88号"
                    holder.getView<RoundTextView>(R.id.btn_arrived)?.text =
                        if (isPick) "到达提货点" else "到达卸货点"
                    // The arrive button only dismisses and reports nothing back to the caller.
                    holder.getView<RoundTextView>(R.id.btn_arrived)?.setOnClickListener {
                        dialog.dismiss()
                    }
                    // Auto-dismiss after 5 seconds
                    holder.getView<View>(R.id.root_container)?.postDelayed({
                        dialog.dismiss()
                    }, 5000L)
                }
            })
            .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
            .setDimAmount(0.0f)
            .setOutCancel(false)
            .setGravity(Gravity.TOP)
            .show(fm, "NearByDialog")
    }
}
