/*
 * Computes, for one list item, the time left until a target timestamp when counting down, or the
 * time elapsed since it when counting up, and reports it to a callback as millis plus formatted
 * text. startTime stores the target, format and callbacks and runs one tick at once; later ticks
 * arrive through next, with the current clock value supplied by the caller. A countdown that
 * reaches the interval threshold fires onFinish once per start, while a count-up keeps calling
 * back with zero millis. onPause mutes all ticks until startTime is called again.
 */
package com.jalriria.driver.business.widget.timer

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class ListTimerCallback {
    /**
     * Threshold in ms: a difference at or below it counts as ended; ListTimerProvider sets it to
     * its tick interval.
     */
    internal var intervalTime = 0L
    /**
     * 倒计时结束触发标记,是否已触发结束
     * */
    private var isFinish = false
    /**
     * 不需要再触发回调标记
     * */
    private var pause = false
    /**
     * 目标时间，用于计算时间差
     * */
    private var time = 0L
    /**
     * 计时方式，正计时，或倒计时
     * */
    private var isCountdown = true
    private var format = "HH:mm:ss"
    private var callback: (millis: Long,time: String) -> Unit  = { _, _ -> }
    private var onFinish: (total:Long) -> Unit = {}

    /**
     * 开始计时
     * */
    fun startTime(isCountdown:Boolean = true,time:Long,format: String = "HH:mm:ss",callback: (millis: Long,time:String) -> Unit,onFinish:(total:Long) -> Unit = {}){
        this.format = format
        this.isCountdown = isCountdown
        this.time = time
        this.callback = callback
        this.onFinish = onFinish
        pause = false
        isFinish = false
        // Runs the first tick immediately, so the display updates without waiting for the next
        // external tick.
        this.next(Date().time)
    }

    /**
     * 下次计时
     * */
    internal fun next(lTime:Long){
        if(pause){
            return
        }
        // Example: a countdown to 10,000 at lTime 7,000 gives 3,000, and a count-up from 7,000 at
        // 10,000 gives 3,000 too.
        val difference = if(isCountdown){
            time - lTime
        }else{
            lTime - time
        }
        // With intervalTime 1,000, a difference of exactly 1,000 is not reported and falls through
        // to the end branch.
        if(difference > intervalTime){
            val formattedTime = format(difference,format)
            callback(difference,formattedTime)
        }else{
            //倒计时
            if(isCountdown){
                // Ticks keep arriving after the end, so this flag keeps onFinish to a single call.
                if(!isFinish){
                    isFinish = true
                    onFinish(difference)
                }
            }else{
                val formattedTime = format(difference,format)
                callback(0L,formattedTime)
            }
        }
    }

    /**
     * 格式化时间
     * */
    fun format(time: Long, format: String): String {
        val date: Date = Date(time)
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.time = date
        // Subtracting the epoch's fields, both read in UTC, so 3,723,000 ms
        // formats as "01:02:03". HH only reaches 23; longer spans carry into dd.
        val orign = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        orign.timeInMillis = 0L
        val yyyy = (calendar[Calendar.YEAR] - orign[Calendar.YEAR]).toString()
        val MM = (calendar[Calendar.MONTH] - orign[Calendar.MONTH]).toString()
        val dd = (calendar[Calendar.DAY_OF_MONTH] - orign[Calendar.DAY_OF_MONTH]).toString()
        val HH = (calendar[Calendar.HOUR_OF_DAY] - orign[Calendar.HOUR_OF_DAY]).toString()
        val mm = (calendar[Calendar.MINUTE] - orign[Calendar.MINUTE]).toString()
        val ss = (calendar[Calendar.SECOND] - orign[Calendar.SECOND]).toString()
        // formTT pads each field to two digits only, so "yyyy" yields something like "00".
        return format.replace("yyyy", formTT(yyyy)).replace("MM", formTT(MM))
            .replace("dd", formTT(dd))
            .replace("HH", formTT(HH))
            .replace("mm", formTT(mm))
            .replace("ss", formTT(ss))
    }

    /**
     * 前置零
     * */
    private fun formTT(text: String,size:Int = 2): String {
        var t = text
        // Zeros are prepended until size is reached; text already that long is returned unchanged,
        // so "5" becomes "05".
        var index = size - t.length
        while (index-- > 0) {
            t = "0$t"
        }
        return t
    }

    fun onPause() {
        // next checks this first, so later ticks do nothing until startTime clears it.
        pause = true
    }


}
