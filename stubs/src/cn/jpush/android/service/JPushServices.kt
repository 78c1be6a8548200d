// Part of the stand-in for the JPush SDK; its top comment is in cn/jpush/android/api/JPushInterface.kt.
package cn.jpush.android.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.IBinder
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage

// Part of the JPush stand-in (see cn/jpush/android/api/JPushInterface.kt): the open hooks the app's
// subclasses override. Pushes reach the receiver form as broadcasts from PushDelivery.

/** The push callbacks, which the app's subclasses of the receiver and service forms override. */
interface JPushMessageCallbacks {
    fun onMessage(context: Context?, message: CustomMessage?) {}
    fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {}
    fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {}
    fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage?) {}
    fun onCommandResult(context: Context?, message: CmdMessage?) {}
    fun onRegister(context: Context?, registrationId: String?) {}
    fun onConnected(context: Context?, connected: Boolean) {}
}

/** Service form of the push callbacks; binds to nothing. */
open class JPushMessageService : Service(), JPushMessageCallbacks {

    override fun onBind(intent: Intent?): IBinder? = null
}

/** Receiver form of the push callbacks: calls the one that PushDelivery's broadcast names. */
open class JPushMessageReceiver : BroadcastReceiver(), JPushMessageCallbacks {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != PushDelivery.ACTION) return
        when (intent.getStringExtra(PushDelivery.EXTRA_EVENT)) {
            "register" -> onRegister(context, intent.getStringExtra(PushDelivery.EXTRA_REGISTRATION_ID))
            "arrived" -> onNotifyMessageArrived(context, PushDelivery.message(intent))
            "opened" -> onNotifyMessageOpened(context, PushDelivery.message(intent))
        }
    }
}

/** The SDK's long-lived service; the app declares a subclass of it. Binds to nothing. */
open class JCommonService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null
}
