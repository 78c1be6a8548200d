// Part of the stand-in for Bigkoo's PickerView; its top comment is in ../builder/OptionsPickerBuilder.kt.
package com.bigkoo.pickerview.view

typealias OptionsPickerView<T> = ando.widget.pickerview.view.OptionsPickerView<T>

typealias TimePickerView = ando.widget.pickerview.view.TimePickerView
