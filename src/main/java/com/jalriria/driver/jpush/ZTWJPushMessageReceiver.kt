/*
 * Handles push callbacks and keeps a foreground flag fed by process lifecycle events, so that
 * opening a notification either posts a refresh event to a running app or starts SplashActivity.
 * The flag is set on ON_START and cleared on ON_STOP of the whole process, not of a single
 * activity. On registration the registration ID is saved through DataStoreProvider, and the other
 * callbacks are empty.
 */
package com.jalriria.driver.jpush

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.login.SplashActivity

/**
 * 极光推送接收器
 */
class ZTWJPushMessageReceiver : JPushMessageReceiver(),LifecycleObserver {


    private val tag = "消息推送"
    /**
     * Starts false; registering in init delivers ON_START at once if the process is already started.
     */
    private var appState = false

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
    override fun onMessage(context: Context?, message: CustomMessage?) {
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        // Any exception inside the block falls through to onFailure, which starts SplashActivity
        // the same way, so a failed event post still opens the app.
        kotlin.runCatching {
            if(appState){
                LiveEventBus.get("refresh_goods_data", Boolean::class.java).post(true)
            }else{
                val intent = Intent(context, SplashActivity::class.java)
                // NEW_TASK is needed to start an activity from a non-activity context, and
                // CLEAR_TOP closes the activities above an existing SplashActivity in that task.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP.or(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
            }
        }.onFailure {
            val intent = Intent(context, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP.or(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        }
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage?) {
    }

    override fun onRegister(context: Context?, registrationID: String?) {
        // The write runs in DataStoreProvider.jobScope, so the callback returns before it
        // completes, and the stored value comes from JPushInterface rather than from the
        // registrationID parameter.
        DataStoreProvider.jobScope.launch {
            DataStoreProvider.putStringValue("registrationID", JPushInterface.getRegistrationID(context))
        }

    }

    override fun onConnected(context: Context?, isConnected: Boolean) {
    }

    override fun onCommandResult(context: Context?, message: CmdMessage?) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground(){
        appState = true

    }
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground(){
        appState = false

    }
}
