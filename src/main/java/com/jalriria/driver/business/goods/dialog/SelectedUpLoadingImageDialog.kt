/*
 * Presents a bottom sheet that offers a photo upload or a QR code upload and reports the choice
 * through a callback. show builds the dialog, binds the inflated view inside the convert listener,
 * shows it and returns it so the caller keeps a handle. The callback receives 0 for the photo
 * option and 1 for the QR code option, and each choice also dismisses the dialog. When
 * isSelectedQRCode is false, the QR code row turns grey, shows a different message and gets no
 * click listener.
 */
package com.jalriria.driver.business.goods.dialog

import android.content.Context
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.jalriria.components.dialog.BaseNiceDialog
import com.jalriria.components.dialog.NiceDialog
import com.jalriria.components.dialog.ViewConvertListener
import com.jalriria.components.dialog.ViewHolder
import com.jalriria.driver.R
import com.jalriria.driver.databinding.DialogSelectedUpLoadingImageBinding

object SelectedUpLoadingImageDialog {

    fun show(
        context: Context,
        fragmentManager: FragmentManager,
        isSelectedQRCode: Boolean,
        clickListener: (Int) -> Unit
    ): BaseNiceDialog {
        // The sheet is dimmed at 0.6 and closes on an outside tap; the bindings below run only
        // once the dialog builds its view.
        val baseNiceDialog: BaseNiceDialog = NiceDialog.init()
            .setLayoutId(R.layout.dialog_selected_up_loading_image)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(
                    holder: ViewHolder,
                    dialog: BaseNiceDialog
                ) {
                    val viewBinding: DialogSelectedUpLoadingImageBinding =
                        DialogSelectedUpLoadingImageBinding.bind(holder.convertView)

                    // Cancel only dismisses and never calls clickListener.
                    viewBinding.tvClean.setOnClickListener {
                        dialog.dismiss()
                    }

                    // The callback runs before dismiss, so the caller sees the choice first.
                    viewBinding.tvUpLoadingPhoto.setOnClickListener {
                        clickListener.invoke(0)
                        dialog.dismiss()
                    }

                    // In this branch no listener is attached, so tapping the greyed row does
                    // nothing.
                    if (!isSelectedQRCode) {
                        viewBinding.tvUpLoadingQrCode.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_999999
                            )
                        )
                        viewBinding.tvUpLoadingQrCode.setText(R.string.goods_details_text_view_up_loading_qr_code_err)
                    } else {
                        viewBinding.tvUpLoadingQrCode.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_333333
                            )
                        )
                        viewBinding.tvUpLoadingQrCode.setText(R.string.goods_details_text_view_up_loading_qr_code)
                        viewBinding.tvUpLoadingQrCode.setOnClickListener {
                            clickListener.invoke(1)
                            dialog.dismiss()
                        }
                    }

                }
            })
            .setDimAmount(0.6f)
            .setGravity(Gravity.BOTTOM)
            .setOutCancel(true)

        baseNiceDialog.show(fragmentManager)

        return baseNiceDialog
    }
}
