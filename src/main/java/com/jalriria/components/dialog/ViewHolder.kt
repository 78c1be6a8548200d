/*
 * Finds views in a dialog's layout by id and keeps each one found.
 */
package com.jalriria.components.dialog

import android.util.SparseArray
import android.view.View
import androidx.annotation.IdRes

/**
 * 弹窗布局的View持有者，按id缓存查找结果
 */
class ViewHolder(val convertView: View) {

    private val views = SparseArray<View>()

    /**
     * 查找布局中的View，不存在时返回null
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(@IdRes viewId: Int): T? {
        var view = views.get(viewId)
        if (view == null) {
            // A null result is stored but still reads as a miss, so that id is searched again on
            // the next call.
            view = convertView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view as T?
    }
}
