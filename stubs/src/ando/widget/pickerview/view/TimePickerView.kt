// Part of the stand-in for the ando pickerview library; its top comment is in OptionsPickerBuilder.kt.
package ando.widget.pickerview.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import ando.widget.pickerview.listener.OnTimeSelectListener
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Part of the pickerview stand-in (see ../builder/OptionsPickerBuilder.kt): a date/time picker
 * with one column for each field that the builder's type switched on.
 */
class TimePickerView internal constructor(
    private val context: Context,
    private val listener: OnTimeSelectListener,
    private val cancelListener: View.OnClickListener?,
    private val title: String?,
    date: Calendar?,
    private val start: Calendar?,
    private val end: Calendar?,
    private val type: BooleanArray,
    private val centerLabel: Boolean,
) {

    /** The confirmed choice: year, month (0-based), day, hour, minute, second. */
    private val chosen = IntArray(6).also { fill(it, date ?: Calendar.getInstance()) }

    fun show() {
        val values = chosen.copyOf()
        val mins = IntArray(6)
        val pickers = arrayOfNulls<NumberPicker>(6)
        val row = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }

        fun refresh() {
            var atStart = start != null
            var atEnd = end != null
            for (i in 0 until 6) {
                val min = if (atStart) start!!.get(FIELDS[i]) else LOWEST[i]
                val max = maxOf(min, if (atEnd) end!!.get(FIELDS[i]) else highest(i, values))
                values[i] = values[i].coerceIn(min, max)
                atStart = atStart && values[i] == start!!.get(FIELDS[i])
                atEnd = atEnd && values[i] == end!!.get(FIELDS[i])
                mins[i] = min
                pickers[i]?.apply {
                    displayedValues = null
                    minValue = 0
                    maxValue = max - min
                    displayedValues = Array(max - min + 1) { label(i, min + it) }
                    value = values[i] - min
                }
            }
        }

        for (i in 0 until 6) {
            if (!type[i]) continue
            // Each column here is a platform NumberPicker in a plain dialog, unlike the library,
            // which draws its columns with its own WheelView widgets.
            val picker = NumberPicker(context).apply {
                wrapSelectorWheel = false
                descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                setOnValueChangedListener { _, _, index ->
                    values[i] = mins[i] + index
                    refresh()
                }
            }
            pickers[i] = picker
            row.addView(picker)
            if (centerLabel) row.addView(TextView(context).apply { text = UNITS[i] })
        }
        refresh()

        showPickerDialog(context, title, row, { v ->
            values.copyInto(chosen)
            val date = GregorianCalendar(values[0], values[1], values[2], values[3], values[4], values[5]).time
            listener.onTimeSelect(date, v)
        }, cancelListener)
    }

    private fun label(field: Int, value: Int): String {
        val number = when (field) {
            0 -> value.toString()
            1 -> "%02d".format(value + 1)
            else -> "%02d".format(value)
        }
        return if (centerLabel) number else number + UNITS[field]
    }

    private companion object {
        val FIELDS = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
        val UNITS = arrayOf("年", "月", "日", "时", "分", "秒")
        val LOWEST = intArrayOf(1900, 0, 1, 0, 0, 0)

        /** The highest value of field [i] given the fields above it in [values]. */
        fun highest(i: Int, values: IntArray): Int = when (i) {
            0 -> 2100
            1 -> 11
            2 -> GregorianCalendar(values[0], values[1], 1).getActualMaximum(Calendar.DAY_OF_MONTH)
            3 -> 23
            else -> 59
        }

        fun fill(values: IntArray, calendar: Calendar) {
            for (i in 0 until 6) values[i] = calendar.get(FIELDS[i])
        }
    }
}
