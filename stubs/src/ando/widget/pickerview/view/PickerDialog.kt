// Part of the stand-in for the ando pickerview library; its top comment is in OptionsPickerBuilder.kt.
package ando.widget.pickerview.view

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

// Part of the pickerview stand-in (see ../builder/OptionsPickerBuilder.kt).

/** Shows [content] in a dialog; OK and Cancel dismiss it and then call [onConfirm] / [onCancel]. */
internal fun showPickerDialog(
    context: Context,
    title: String?,
    content: View,
    onConfirm: (View) -> Unit,
    onCancel: View.OnClickListener?,
) {
    val frame = FrameLayout(context)
    frame.addView(content, FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    val dialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setView(frame)
        .setPositiveButton(android.R.string.ok, null)
        .setNegativeButton(android.R.string.cancel, null)
        .create()
    dialog.show()
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { v ->
        dialog.dismiss()
        onConfirm(v)
    }
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { v ->
        dialog.dismiss()
        onCancel?.onClick(v)
    }
}
