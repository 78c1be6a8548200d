// Part of the stand-in for the ando pickerview library; its top comment is in OptionsPickerBuilder.kt.
package ando.widget.pickerview.listener

import android.view.View
import java.util.Date

// Part of the pickerview stand-in (see ../builder/OptionsPickerBuilder.kt).

/** [options1] is the index of the chosen item; a one-column picker passes 0 for the others. */
fun interface OnOptionsSelectListener {
    fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?)
}

fun interface OnTimeSelectListener {
    fun onTimeSelect(date: Date, v: View?)
}
