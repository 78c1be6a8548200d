package cn.jpush.android.api

// Part of the JPush stand-in (see JPushInterface.kt). The app receives these as callback
// parameters and prints them; a notification push delivered by the stand-in
// (cn/jpush/android/service/PushDelivery.kt) carries its message id, title, content and extras here.

class CustomMessage

class NotificationMessage(
    @JvmField val msgId: String?,
    @JvmField val notificationTitle: String?,
    @JvmField val notificationContent: String?,
    @JvmField val notificationExtras: String?,
) {
    override fun toString(): String =
        "NotificationMessage{msgId=$msgId, title=$notificationTitle, content=$notificationContent, extras=$notificationExtras}"
}

class CmdMessage
