// Part of the stand-in for WMRouter; its top comment is in com/sankuai/waimai/router/Router.kt.
package com.sankuai.waimai.router.common

import android.content.Context
import android.os.Bundle
import java.io.Serializable

/** A request to open the page of [uri] from [context], with extras and animations for the start. */
class DefaultUriRequest(val context: Context, val uri: String) {
    val extras = Bundle()
    var enterAnim = 0
        private set
    var exitAnim = 0
        private set

    fun putExtra(name: String?, value: Serializable?): DefaultUriRequest = apply { extras.putSerializable(name, value) }

    fun overridePendingTransition(enterAnim: Int, exitAnim: Int): DefaultUriRequest = apply {
        this.enterAnim = enterAnim
        this.exitAnim = exitAnim
    }
}

/** A part of the route table: registers its pages on the handler. */
interface IUriAnnotationInit {
    fun init(handler: UriAnnotationHandler)
}

/** The route table: scheme, host and path to the name of the activity that shows them. */
class UriAnnotationHandler {
    private val activities = HashMap<String, String>()

    /** [exported] (whether other apps may open the page) has no use here: only this app starts pages. */
    fun register(scheme: String, host: String, path: String, activity: String, exported: Boolean) {
        activities["$scheme://$host$path"] = activity
    }

    fun activityFor(scheme: String, host: String, path: String): String? = activities["$scheme://$host$path"]
}
