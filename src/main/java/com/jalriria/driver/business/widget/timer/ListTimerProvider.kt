/*
 * Drives every registered ListTimerCallback from one shared ticking flow and passes the current
 * time to each one on every tick. Callbacks are cached by view hash code, so a repeat request for
 * the same view reuses its timer. start launches the loop only when finish shows that none is
 * running. onPause and cancel stop the loop, and cancel also drops every callback.
 */
package com.jalriria.driver.business.widget.timer

import android.view.View
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class ListTimerProvider {
    private val map = HashMap<Int, ListTimerCallback>()

    private var clean = true

    private var finish = true

    private var interval = 1000L

    private var job: Job? = null

    fun getListTimerCallback(view:View): ListTimerCallback {
        return (map[view.hashCode()] ?: ListTimerCallback().apply {
            map[view.hashCode()] = this
        }).also {
            // Each returned callback gets the current interval as its end threshold.
            it.intervalTime = interval
        }
    }

    /**
     * 取消所有计数器
     * */
    fun cancel(){
        clean = true
        job?.cancel()
        finish = true
        map.clear()
    }

    private val intFlow: Flow<Long> = flow {
        while (true) {
            // The loop checks clean at the start of each iteration and then exits.
            if(clean){
                finish = true
                break
            }
            emit(Date().time)
            delay(interval)
        }
    }.flowOn(Dispatchers.IO)
        .onEach {
            val iterator = map.iterator()
            while (iterator.hasNext()){
                val next = iterator.next()
                next.value.next(it)
            }
        }
        .onCompletion {
            if(it == null){
                clean = true
                finish = true
            }
        }

    fun onResume(){
        start()
    }

    /**
     * 开始计数器
     * */
    fun start(){
        if(finish){
            finish = false
            clean = false
            job = intFlow.launchIn(CoroutineScope(Dispatchers.Main))
        }
    }

    fun onPause() {
        clean = true
        job?.cancel()
        finish = true
    }

}
