/*
 * Shows a choice of three map apps for navigating from a start point to a destination.
 * showJumpMapDialog stores the start and destination coordinates and names in fields, then shows a
 * single dialog that was built when this object was created. The click handlers wired in
 * convertView read those fields only when a button is tapped, so each button uses the values from
 * the latest call. A map button dismisses the dialog only when its app is installed; otherwise it
 * shows a toast and the dialog stays open.
 */
package com.jalriria.driver.task.dialog

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.jalriria.components.dialog.BaseNiceDialog
import com.jalriria.components.dialog.NiceDialog
import com.jalriria.components.dialog.ViewConvertListener
import com.jalriria.components.dialog.ViewHolder
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.R
import com.jalriria.driver.utils.MapUtil

class JumpMapDialogUtils {

    /**
     * Start latitude, longitude and name. The d fields below hold the destination the same way.
     * All stay zero or empty until showJumpMapDialog runs.
     */
    private var slat = 0.0
    private var slon = 0.0
    private var sname = ""
    private var dlat = 0.0
    private var dlon = 0.0
    private var dname = ""
    /**
     * Nullable because the dialog exists before any context is supplied. It is assigned before the
     * dialog is shown, so the click handlers see it set.
     */
    private var context: Context? = null

    fun showJumpMapDialog(
        manager: FragmentManager,
        context: Context,
        slat: Double,
        slon: Double,
        sname: String,
        dlat: Double,
        dlon: Double,
        dname: String
    ) {
        // The fields are written before show because the handlers read them from this object, so
        // the next tap uses the new trip.
        this.context = context
        this.slat = slat
        this.slon = slon
        this.sname = sname
        this.dlat = dlat
        this.dlon = dlon
        this.dname = dname
        dialog.show(manager)
    }


    /**
     * Built once per JumpMapDialogUtils instance in the property initializer, so repeated calls to
     * showJumpMapDialog show this same dialog again.
     */
    private val dialog: BaseNiceDialog = NiceDialog.init()
        .setLayoutId(R.layout.layout_open_map_dialog)
        .setConvertListener(object : ViewConvertListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                // The view fields are lateinit and filled here each time the view is converted.
                // The non-null assertions throw if the layout lacks any of these ids.
                tvGD = holder.getView<TextView>(R.id.tv_gd)!!
                tvBD = holder.getView<TextView>(R.id.tv_bd)!!
                tvTX = holder.getView<TextView>(R.id.tv_tx)!!
                tvCancel = holder.getView<TextView>(R.id.tv_cancel)!!

                tvGD.setOnClickListener {
                    // Installation is checked when the button is tapped, not when the dialog
                    // opens, so an app installed in the meantime is picked up.
                    if (MapUtil.isGdMapInstalled()) {
                        MapUtil.openGaoDeNavi(
                            context,
                            slat,
                            slon,
                            sname,
                            dlat,
                            dlon,
                            dname
                        )
                        dialog.dismiss()
                    } else {
                        ToastUtils.show("尚未安装高德地图")
                    }
                }

                tvBD.setOnClickListener {
                    if (MapUtil.isBaiduMapInstalled()) {
                        MapUtil.openBaiDuNavi(
                            context,
                            slat,
                            slon,
                            sname,
                            dlat,
                            dlon,
                            dname
                        )
                        dialog.dismiss()
                    } else {
                        ToastUtils.show("尚未安装百度地图")
                    }
                }

                tvTX.setOnClickListener {
                    if (MapUtil.isTencentMapInstalled()) {
                        MapUtil.openTencentMap(
                            context,
                            slat,
                            slon,
                            sname,
                            dlat,
                            dlon,
                            dname
                        )
                        dialog.dismiss()
                    } else {
                        ToastUtils.show("尚未安装腾讯地图")
                    }
                }

                tvCancel.setOnClickListener { dialog.dismiss() }
            }
        }).setDimAmount(0.6F)
        .setWidth(0)//dialog宽度
        .setGravity(Gravity.BOTTOM)
        .setOutCancel(true)


    private lateinit var tvGD: TextView
    private lateinit var tvBD: TextView
    private lateinit var tvTX: TextView
    private lateinit var tvCancel: TextView


}
