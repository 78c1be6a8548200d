/*
 * Keeps open activities in one shared stack so the app can reach the newest one or close them all
 * on exit. Activities enter through addActivity and leave the stack only through removeActivity or
 * the clear in exit. Finishing an activity does not pop it.
 */
package com.jalriria.driver.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import java.util.Stack

/**
 * 功能： 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
class AppManagerUtils {
    /**
     * One shared instance, but the constructor stays public, so any other instance would hold its
     * own separate stack.
     */
    companion object {
        /**
         * 单一实例
         */
        val instance = AppManagerUtils()
    }

    /**
     * 维护Activity 的list
     */
    private val activityStack: Stack<Activity> by lazy {
        Stack()
    }

    //控制fragment、dialog、等的回退，维护一个栈。
    private val fragmentStack: Stack<Fragment> by lazy {
        Stack()
    }

    /**
     * 添加指定的Activity到堆栈中
     */
    fun addActivity(activity: Activity?) {
        if (activity == null) {
            return
        }
        activityStack.add(activity)
    }

    /**
     * 从堆栈中移除指定的Activity
     */
    fun removeActivity(activity: Activity?) {
        if (activity == null) {
            return
        }
        activityStack.remove(activity)
    }

    /**
     * 堆栈是否为空
     */
    fun hasActivity(): Boolean {
        return activityStack.empty()
    }

    /**
     * 堆栈顶部的Activity
     */
    val currentActivity: Activity
        get() = activityStack.lastElement()

    /**
     * 结束当前的Activity(堆栈中最后一个压入的)
     */
    fun finishCurrentActivity(): Boolean {
        // lastElement throws NoSuchElementException on an empty stack, so at least one activity
        // must have been added first.
        finishActivity(activityStack.lastElement())
        return true
    }

    /**
     * 结束指定的Activity
     */
    fun finishActivity(activity: Activity?) {
        if (activity == null) {
            return
        }
        // Skipping activities that are already finishing or destroyed keeps finish from being
        // called on them a second time.
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            activity.finish()
        }
    }

    /**
     * 结束所有Activity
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
     * 完全退出，结束所有Activity
     */
    fun exit() {
        try {
            finishAllActivity()
            activityStack.clear()
        } catch (e: Exception) {
            // The stack is cleared even if finishing throws, so exit always leaves it empty.
            activityStack.clear()
        }
    }
}
