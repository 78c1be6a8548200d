/*
 * Receives JPush callbacks and logs custom messages, notification arrival and opening, the
 * registration ID and connection changes; command results and dismissals do nothing. On
 * construction the service adds itself as an observer of the process lifecycle, and it removes
 * itself in onDestroy.
 */
package com.jalriria.driver.jpush

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageService
import com.orhanobut.logger.Logger

class JPushReceiver : JPushMessageService(), LifecycleObserver {

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so the process-wide lifecycle stops holding this
        // destroyed service.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onDestroy()
    }

    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        Logger.d("极光自定义消息：$customMessage")
    }

    override fun onNotifyMessageOpened(context: Context?, notificationMessage: NotificationMessage?) {
        Logger.d("极光推送通知打开：$notificationMessage")
    }

    override fun onNotifyMessageArrived(context: Context?, notificationMessage: NotificationMessage?) {
        Logger.d("极光推送通知消息：$notificationMessage")
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage?) {

    }

    override fun onNotifyMessageDismiss(context: Context?, notificationMessage: NotificationMessage?) {

    }

    override fun onRegister(context: Context?, registrationId: String?) {
        // Logs the ID read back from JPushInterface rather than the registrationId argument.
        Logger.d("极光Receiver - RegistrationID：${JPushInterface.getRegistrationID(context)}")
    }

    override fun onConnected(context: Context?, connected: Boolean) {
        Logger.d("极光服务器是否连接：$connected")
    }
}
