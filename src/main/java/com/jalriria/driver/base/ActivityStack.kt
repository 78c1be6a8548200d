/*
 * A process-wide registry of activities, held as a singleton built through a private holder class.
 * Callers must add and remove activities themselves, because nothing here reacts to an activity
 * finishing. finishAllActivity asks every entry to finish but keeps them listed, while exit also
 * clears the list. getCurrentActivity and finishCurrentActivity read the last element and throw on
 * an empty stack.
 */
package com.jalriria.driver.base

import android.app.Activity
import java.util.Stack

class ActivityStack private constructor() {

    companion object {
        val instance: ActivityStack = ActivityStackHolder().instance
    }

    private val activityStack: Stack<Activity> by lazy { Stack<Activity>() }

    /**
     * 入栈
     */
    fun addActivity(activity: Activity?) {
        // A null activity is ignored rather than stored.
        activity ?: return
        activityStack.add(activity)
    }

    /**
     * 出栈
     */
    fun removeActivity(activity: Activity?) {
        activity ?: return
        activityStack.remove(activity)
    }

    /**
     * 是否有Activity
     */
    fun hasActivity() = !activityStack.empty()

    /**
     * 获取当前最上层的Activity
     */
    fun getCurrentActivity(): Activity = activityStack.lastElement()

    /**
     * 销毁当前最上层的Activity
     */
    fun finishCurrentActivity(): Boolean {
        // lastElement throws NoSuchElementException when the stack is empty; otherwise the result
        // is always true.
        finishActivity(activityStack.lastElement())
        return true
    }

    /**
     * 销毁指定Activity
     */
    fun finishActivity(activity: Activity?) {
        activity ?: return
        // Skips activities already finishing or destroyed, so finish is not requested twice.
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.finish()
        }
    }

    /**
     * 销毁所有Activity
     */
    fun finishAllActivity() {
        if (activityStack.empty()) {
            return
        }
        for (activity in activityStack) {
            finishActivity(activity)
        }
    }

    /**
     * 关闭所有打开Activity实例，然后清空栈
     */
    fun exit() {
        try {
            // 关闭所有打开Activity实例
            finishAllActivity()
            // 移除所有的
            activityStack.clear()
        } catch (e: Exception) {
            // The list is cleared even when finishing fails.
            activityStack.clear()
        }
    }

    private class ActivityStackHolder {
        val instance: ActivityStack = ActivityStack()
    }

}
