/*
 * Opens from a notification tap and reads the push payload as JSON, taken from the intent's data
 * string or, when that is empty, from the JMessageExtra extra. It pulls out the message id,
 * channel code, title, content and extras, logs them with the channel name from getPushSDKName,
 * and reports the open to JPushInterface with the id and channel. It finishes at once when the
 * intent or payload is missing, and invalid JSON is only logged.
 */
package com.jalriria.driver.jpush

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import cn.jpush.android.api.JPushInterface
import com.jalriria.components.base.logger.L
import org.json.JSONException
import org.json.JSONObject

class ZTWPushActivity :AppCompatActivity(){
    private val KEY_MSGID = "msg_id"
    private val KEY_WHICH_PUSH_SDK = "rom_type"
    private val KEY_TITLE = "n_title"
    private val KEY_CONTENT = "n_content"
    private val KEY_EXTRAS = "n_extras"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var dataString: String? = null
        if (intent == null) {
            L.d("----push","intent=null")
            L.d("----push","需要判断跳转逻辑")
            finish()
            return
        }
        dataString = intent.dataString
        val extras: Bundle? = intent.extras
        if (TextUtils.isEmpty(dataString) && extras != null) {
            dataString = extras.getString("JMessageExtra")
        }
        if (TextUtils.isEmpty(dataString)) {
            L.d("----push","dataString=null")
            L.d("----push","需要判断跳转逻辑")
            finish()
            return
        }
        try {
            val jsonObject = JSONObject(dataString!!)
            val msgId = jsonObject.optString(KEY_MSGID)
            // optInt gives 0 when rom_type is missing or not a number, and 0 maps to jpush; for
            // example, rom_type 2 becomes byte 2 and logs platform:huawei.
            val whichPushSDK = jsonObject.optInt(KEY_WHICH_PUSH_SDK).toByte()
            val title = jsonObject.optString(KEY_TITLE)
            val content = jsonObject.optString(KEY_CONTENT)
            val pushExtras = jsonObject.optString(KEY_EXTRAS)
            val sb = StringBuilder()
            sb.append("msgId:").append(msgId).append("\n")
                .append("title:").append(title).append("\n")
                .append("content:").append(content).append("\n")
                .append("extras:").append(pushExtras).append("\n")
                .append("platform:").append(getPushSDKName(whichPushSDK))

            L.d("----push","push-sb===$sb")
            L.d("----push","需要判断跳转逻辑")
            JPushInterface.reportNotificationOpened(this, msgId,whichPushSDK)
        } catch (e: JSONException) {
            // The JSONObject constructor throws this for text that is not a JSON object, and in
            // that case no open is reported.
            L.d("---push",e.message)
        }
    }


    /**
     * Maps the push channel code to the name of its SDK.
     */
    private fun getPushSDKName(whichPushSDK: Byte): String {
        var pushSDKName = "jpush"
        // Codes without a branch, such as 0 or 7, keep the default jpush.
        when (whichPushSDK.toInt()) {
            1 -> pushSDKName = "xiaomi"
            2 -> pushSDKName = "huawei"
            3 -> pushSDKName = "meizu"
            4 -> pushSDKName = "oppo"
            5 -> pushSDKName = "vivo"
            6 -> pushSDKName = "asus"
            8 -> pushSDKName = "fcm"
        }
        return pushSDKName
    }
}
