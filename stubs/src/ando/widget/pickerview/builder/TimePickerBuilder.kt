// Part of the stand-in for the ando pickerview library; its top comment is in OptionsPickerBuilder.kt.
package ando.widget.pickerview.builder

import android.content.Context
import android.view.View
import ando.widget.pickerview.listener.OnTimeSelectListener
import ando.widget.pickerview.view.TimePickerView
import java.util.Calendar

/** Part of the pickerview stand-in (see OptionsPickerBuilder.kt). */
class TimePickerBuilder(private val context: Context, private val listener: OnTimeSelectListener) {

    private var cancelListener: View.OnClickListener? = null
    private var title: String? = null
    private var date: Calendar? = null
    private var start: Calendar? = null
    private var end: Calendar? = null
    private var type = booleanArrayOf(true, true, true, false, false, false)
    private var centerLabel = false

    fun addOnCancelClickListener(listener: View.OnClickListener): TimePickerBuilder {
        cancelListener = listener
        return this
    }

    fun setDate(date: Calendar?): TimePickerBuilder {
        this.date = date
        return this
    }

    fun setRangDate(startDate: Calendar?, endDate: Calendar?): TimePickerBuilder {
        start = startDate
        end = endDate
        return this
    }

    /** Which of year, month, day, hour, minute, second to show. */
    fun setType(type: BooleanArray): TimePickerBuilder {
        // Unlike the public builder, which takes the array as given without checking its length,
        // this stub rejects any array that does not hold exactly six switches.
        require(type.size == 6) { "setType needs 6 booleans: year, month, day, hour, minute, second" }
        this.type = type.copyOf()
        return this
    }

    fun isCenterLabel(isCenterLabel: Boolean): TimePickerBuilder {
        centerLabel = isCenterLabel
        return this
    }

    fun setTitleText(text: String?): TimePickerBuilder {
        title = text
        return this
    }

    fun build(): TimePickerView =
        TimePickerView(context, listener, cancelListener, title, date, start, end, type, centerLabel)
}
