/*
 * Shows a bottom dialog that hands a trip from a start point to a destination to an installed
 * navigation app. The dialog is built once per instance, and its convert listener binds the four
 * buttons when the view is created. showJumpMapDialog first stores the context, coordinates and
 * names in fields and then shows the dialog. Each click handler reads those fields when the button
 * is clicked, so it uses the values from the latest call.
 */
package com.jalriria.driver.business.amap

import android.content.Context
import android.view.Gravity
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.hjq.toast.Toaster
import com.jalriria.components.dialog.BaseNiceDialog
import com.jalriria.components.dialog.NiceDialog
import com.jalriria.components.dialog.ViewConvertListener
import com.jalriria.components.dialog.ViewHolder
import com.jalriria.driver.R
import com.jalriria.driver.utils.MapUtil

class NavigationProvider {
    /**
     * Assigned only in convertView, where the !! throws if the layout lacks one of the ids.
     */
    private lateinit var tvGD: TextView
    private lateinit var tvBD: TextView
    private lateinit var tvTX: TextView
    private lateinit var tvCancel: TextView
    private var slat = 0.0
    private var slon = 0.0
    private var sname = ""
    private var dlat = 0.0
    private var dlon = 0.0
    private var dname = ""
    private var context: Context? = null

    private val dialog: BaseNiceDialog = NiceDialog.init()
        .setLayoutId(R.layout.layout_open_map_dialog)
        .setConvertListener(object : ViewConvertListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                tvGD = holder.getView(R.id.tv_gd)!!
                tvBD = holder.getView(R.id.tv_bd)!!
                tvTX = holder.getView(R.id.tv_tx)!!
                tvCancel = holder.getView(R.id.tv_cancel)!!

                //高德
                tvGD.setOnClickListener {
                    // runCatching treats any exception from MapUtil as a missing app, so the toast
                    // appears and the dialog stays open. Only a call that returns normally closes
                    // the dialog.
                    runCatching {
                        MapUtil.openGaoDeNavi(
                            context, slat, slon, sname, dlat, dlon, dname
                        )
                    }.onFailure {
                        Toaster.show("尚未安装高德地图")
                    }.onSuccess {
                        // dialog here is the instance passed to convertView, which shadows the
                        // property of the same name.
                        dialog.dismiss()
                    }
                }
                //百度
                tvBD.setOnClickListener {
                    runCatching {
                        MapUtil.openBaiDuNavi(
                            context, slat, slon, sname, dlat, dlon, dname
                        )
                    }.onFailure {
                        Toaster.show("尚未安装百度地图")
                    }.onSuccess {
                        dialog.dismiss()
                    }
                }
                //腾讯
                tvTX.setOnClickListener {
                    runCatching {
                        MapUtil.openTencentMap(
                            context,
                            slat,
                            slon,
                            sname,
                            dlat,
                            dlon,
                            dname
                        )
                    }.onFailure {
                        Toaster.show("尚未安装腾讯地图")
                    }.onSuccess {
                        dialog.dismiss()
                    }
                }
                //取消
                tvCancel.setOnClickListener {
                    dialog.dismiss()
                }
            }
        })
        .setDimAmount(0.6f)
        .setWidth(0)
        .setGravity(Gravity.BOTTOM)
        .setOutCancel(true)

    /**
     * The map handlers use the fields set here. Before the first call, context is null and every
     * coordinate is 0.0.
     */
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
        this.context = context
        this.slat = slat
        this.slon = slon
        this.sname = sname
        this.dlat = dlat
        this.dlon = dlon
        this.dname = dname
        // The fields are written before show, so they are in place before any button can be
        // clicked.
        dialog.show(manager)
    }
}
