/*
 * Stand-in for javakam's widget.pickerview (ando.widget.pickerview), which no registry here serves.
 * It keeps what the app calls: OptionsPickerBuilder / TimePickerBuilder with their setters and
 * build(), OptionsPickerView.setPicker/show, TimePickerView.show and the two select listeners.
 * A picker is an android.app.AlertDialog with the builder's title, OK and Cancel buttons:
 * - options: one NumberPicker over the items, each shown by its toString(); OK calls
 *   onOptionsSelect(index, 0, 0, okButton);
 * - time: one NumberPicker per field that setType switches on (year, month, day, hour, minute,
 *   second), kept inside setRangDate (default years 1900-2100), starting at setDate (default now);
 *   OK calls onTimeSelect(date, okButton). isCenterLabel(true) shows each unit (年, 月, ...) once
 *   beside its column, false writes it after every value.
 * Cancel dismisses and calls the addOnCancelClickListener listener with the Cancel button. A view
 * shown again starts at the last confirmed choice.
 */
package ando.widget.pickerview.builder

import android.content.Context
import android.view.View
import ando.widget.pickerview.listener.OnOptionsSelectListener
import ando.widget.pickerview.view.OptionsPickerView

class OptionsPickerBuilder(private val context: Context, private val listener: OnOptionsSelectListener) {

    private var cancelListener: View.OnClickListener? = null
    private var title: String? = null

    fun addOnCancelClickListener(listener: View.OnClickListener): OptionsPickerBuilder {
        cancelListener = listener
        return this
    }

    fun setTitleText(text: String?): OptionsPickerBuilder {
        title = text
        return this
    }

    /** Options carry no unit labels, so there is nothing to centre. */
    fun isCenterLabel(isCenterLabel: Boolean): OptionsPickerBuilder = this

    /** For `build()` with no type argument. */
    fun build(): OptionsPickerView<Any?> = build<Any?>()

    /**
     * For `build<T>()`. The unused defaulted parameter gives it another JVM signature than
     * build(), and Kotlin picks build() for a call without type arguments.
     */
    fun <T> build(unused: Unit = Unit): OptionsPickerView<T> =
        OptionsPickerView(context, listener, cancelListener, title)
}
