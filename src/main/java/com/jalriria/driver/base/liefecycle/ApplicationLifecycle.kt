/*
 * Callback contract that modules implement to join application startup, with a priority used for
 * ordering.
 */
package com.jalriria.driver.base.liefecycle

import android.app.Application
import android.content.Context

interface ApplicationLifecycle {

    fun onAttachBaseContext(context: Context)

    fun onCreate(application: Application)

    /**
     * 优先级。数字越小优先级越高
     */
    fun priority(): Int

}
