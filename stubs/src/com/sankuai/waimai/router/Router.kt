/*
 * Stand-in for WMRouter (com.sankuai.waimai.router), whose build plugin collects a route table
 * (path -> page) and whose Router starts the page of a URI; no registry here serves it. It keeps
 * only what the older version's code calls: the generated table's registrations
 * (ServiceLoader.put of an IUriAnnotationInit, whose init registers path -> activity class on a
 * UriAnnotationHandler) and Router.startUri(DefaultUriRequest), which loads the table on first use,
 * starts the activity registered for the request's scheme, host and path with the request's extras,
 * and plays the request's enter and exit animations. A URI with no page starts nothing.
 */
package com.sankuai.waimai.router

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.sankuai.waimai.router.common.DefaultUriRequest
import com.sankuai.waimai.router.common.IUriAnnotationInit
import com.sankuai.waimai.router.common.UriAnnotationHandler
import com.sankuai.waimai.router.service.ServiceLoader

object Router {

    private val handler by lazy {
        UriAnnotationHandler().also { handler -> ServiceLoader.load(IUriAnnotationInit::class.java).forEach { it.init(handler) } }
    }

    @JvmStatic
    fun startUri(request: DefaultUriRequest) {
        val uri = Uri.parse(request.uri)
        val activity = handler.activityFor(uri.scheme.orEmpty(), uri.host.orEmpty(), uri.path.orEmpty())
        if (activity == null) {
            Log.w("Router", "no page for ${request.uri}")
            return
        }
        val context = request.context
        val intent = Intent().setClassName(context, activity).putExtras(request.extras)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        if (context is Activity && request.enterAnim != 0) context.overridePendingTransition(request.enterAnim, request.exitAnim)
    }
}
