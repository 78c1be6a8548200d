/*
 * Shows two centered modal dialogs through NiceDialog on a caller's FragmentManager: an upgrade
 * prompt that lists release notes, and a progress dialog. In both, a tap outside does not close
 * the dialog, and the background is dimmed by 0.6. The prompt runs the caller's download callback
 * from its update button. The progress dialog gives its root view to the caller, who fills it in.
 */
package com.jalriria.driver.business.widget.provider

import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.jalriria.components.dialog.BaseNiceDialog
import com.jalriria.components.dialog.NiceDialog
import com.jalriria.components.dialog.ViewConvertListener
import com.jalriria.components.dialog.ViewHolder
import com.jalriria.driver.R
import com.jalriria.driver.business.mine.tools.setting.adapter.UpgradeVersionAdapter

class UpgradeVersionProvider private constructor() {

    companion object {
        /**
         * Shared single instance, since the private constructor blocks other instances.
         */
        val INSTANCE = UpgradeVersionProvider()
    }

     fun showUpdateVersion(
        description: List<String>?,
        forceUpdate: Int,
        fragmentManager: FragmentManager,
        download: () -> Unit
    ) {
        NiceDialog.init()
            .setLayoutId(R.layout.dialog_update)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    val recyclerView = holder.getView<RecyclerView>(R.id.rv_layout)
                    // A forceUpdate of exactly 1 hides the close icon, so the dialog can only be
                    // left through the update button. Any other value shows the icon.
                    holder.getView<ImageView>(R.id.iv_close)?.isVisible = !(forceUpdate == 1)
                    holder.getView<View>(R.id.iv_close)?.setOnClickListener {
                        dialog.dismiss()
                    }
                    holder.getView<View>(R.id.tv_update)?.setOnClickListener {
                        // The prompt is dismissed before download runs, so it is gone when the
                        // download starts.
                        dialog.dismiss()
                        download()
                    }
                    val data = arrayListOf<String>()
                    // A null or empty description still gets an adapter, with an empty list.
                    if (!description.isNullOrEmpty()) {
                        data.addAll(description)
                    }
                    val adapter = UpgradeVersionAdapter(data)
                    recyclerView?.adapter = adapter

                }
            })
            .setDimAmount(0.6f) //调节灰色背景透明度[0-1]
            .setGravity(Gravity.CENTER)  //居中弹出
            .setOutCancel(false)
            .show(fragmentManager)
    }
    /**
     * 进度对话框
     */
     fun showProgressDialog(fragmentManager: FragmentManager,progressView:(View)->Unit) {
        // The root view is passed to progressView when the view is converted, so the caller can
        // find and update the progress widgets. The dialog is given a fixed size of 290 by 140.
        NiceDialog.init()
            .setLayoutId(R.layout.dialog_upgrade_progress)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    progressView(holder.convertView)
                }
            })
            .setDimAmount(0.6f) //调节灰色背景透明度[0-1]
            .setGravity(Gravity.CENTER)  //居中弹出
            .setOutCancel(false)
            .setHeight(140)
            .setWidth(290)
            .show(fragmentManager)
    }

}
