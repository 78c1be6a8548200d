package com.jalriria.components.scan.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * One corner mark of the scan frame (activity_task_scan); its look comes from the layout.
 */
class CornerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
