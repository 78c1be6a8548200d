/*
 * Stand-in for Bigkoo's Android-PickerView (com.bigkoo.pickerview, com.contrarywind:Android-PickerView),
 * which no registry here serves; it keeps the members the older screens call and hands the work on
 * to the option and date pickers of the ando pickerview stand-in (stubs/src/ando/widget/pickerview):
 * TimePickerBuilder, TimePickerView and OptionsPickerView are that stand-in's classes under these
 * names; OptionsPickerBuilder names its cancel listener setOnCancelClickListener.
 */
package com.bigkoo.pickerview.builder

import android.content.Context
import android.view.View
import ando.widget.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

typealias TimePickerBuilder = ando.widget.pickerview.builder.TimePickerBuilder

class OptionsPickerBuilder(context: Context, listener: OnOptionsSelectListener) {

    private val builder = ando.widget.pickerview.builder.OptionsPickerBuilder(context, listener)

    fun setOnCancelClickListener(listener: View.OnClickListener): OptionsPickerBuilder =
        apply { builder.addOnCancelClickListener(listener) }

    fun setTitleText(text: String?): OptionsPickerBuilder = apply { builder.setTitleText(text) }

    fun <T> build(): OptionsPickerView<T> = builder.build<T>()
}
