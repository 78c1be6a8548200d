// Part of the stand-in for the ando pickerview library; its top comment is in OptionsPickerBuilder.kt.
package ando.widget.pickerview.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import ando.widget.pickerview.listener.OnOptionsSelectListener

/** Part of the pickerview stand-in (see ../builder/OptionsPickerBuilder.kt): a one-column list picker. */
class OptionsPickerView<T> internal constructor(
    private val context: Context,
    private val listener: OnOptionsSelectListener,
    private val cancelListener: View.OnClickListener?,
    private val title: String?,
) {

    private var items: List<T> = emptyList()
    private var selected = 0

    fun setPicker(optionsItems: List<T>) {
        items = ArrayList(optionsItems)
        selected = 0
    }

    /** Shows the items; with none there is nothing to choose and nothing is shown. */
    fun show() {
        if (items.isEmpty()) return
        val picker = NumberPicker(context).apply {
            minValue = 0
            maxValue = items.size - 1
            displayedValues = Array(items.size) { items[it].toString() }
            wrapSelectorWheel = false
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            value = selected.coerceIn(0, items.size - 1)
        }
        showPickerDialog(context, title, picker, { v ->
            selected = picker.value
            listener.onOptionsSelect(picker.value, 0, 0, v)
        }, cancelListener)
    }
}
