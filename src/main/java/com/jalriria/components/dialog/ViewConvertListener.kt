/*
 * Abstract, so callers subclass it, usually as an object expression.
 */
package com.jalriria.components.dialog

/**
 * 弹窗布局创建后回调，用于绑定弹窗中的View
 */
abstract class ViewConvertListener {

    abstract fun convertView(holder: ViewHolder, dialog: BaseNiceDialog)
}
