/*
 * Stand-in for XXPermissions (com.hjq.permissions, getActivity/XXPermissions 13-18.x), which no
 * registry here serves. It keeps only what the app calls: with(Context).permission(List).request(
 * OnPermissionCallback), isGranted(Context, List), the Permission names and the callback.
 * Checks use ContextCompat.checkSelfPermission; requests run through a headless androidx Fragment
 * added to the caller's FragmentActivity, with the Activity Result APIs, in up to three rounds:
 * 1. the ordinary runtime permissions;
 * 2. ACCESS_BACKGROUND_LOCATION (Android 10+), on its own, once foreground location is granted;
 * 3. MANAGE_EXTERNAL_STORAGE (Android 11+), on the system "all files access" settings page.
 * Below Android 11 MANAGE_EXTERNAL_STORAGE means READ/WRITE_EXTERNAL_STORAGE, and below Android 10
 * ACCESS_BACKGROUND_LOCATION means foreground location. Then onGranted(granted, allGranted) is
 * called if anything is granted and onDenied(denied, never) if anything is denied; never is true
 * when a denied runtime permission may no longer be asked for (no rationale after the request).
 */
package com.hjq.permissions

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class XXPermissions private constructor(private val context: Context) {

    private val permissions = ArrayList<String>()

    fun permission(permissions: List<String>): XXPermissions {
        for (permission in permissions) if (permission !in this.permissions) this.permissions += permission
        return this
    }

    fun request(callback: OnPermissionCallback) {
        require(permissions.isNotEmpty()) { "no permission to request" }
        val activity = findActivity(context)
            ?: throw IllegalArgumentException("XXPermissions.with() needs the context of a FragmentActivity")
        if (isGranted(activity, permissions)) {
            callback.onGranted(ArrayList(permissions), true)
            return
        }
        val fragment = PermissionFragment()
        fragment.permissions = ArrayList(permissions)
        fragment.callback = callback
        activity.supportFragmentManager.beginTransaction().add(fragment, PermissionFragment.TAG).commitAllowingStateLoss()
    }

    companion object {

        @JvmStatic
        fun with(context: Context): XXPermissions = XXPermissions(context)

        @JvmStatic
        fun isGranted(context: Context, permissions: List<String>): Boolean = permissions.all { isGranted(context, it) }

        internal fun isGranted(context: Context, permission: String): Boolean = when {
            permission == Permission.MANAGE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                Environment.isExternalStorageManager()
            else -> runtimeNames(permission).all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        }

        /** The runtime permissions that stand for [permission] on this Android version. */
        internal fun runtimeNames(permission: String): List<String> = when {
            permission == Permission.MANAGE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT < Build.VERSION_CODES.R ->
                listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permission == Permission.ACCESS_BACKGROUND_LOCATION && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ->
                listOf(Permission.ACCESS_FINE_LOCATION)
            else -> listOf(permission)
        }

        private fun findActivity(context: Context): FragmentActivity? {
            var c: Context? = context
            while (c is ContextWrapper) {
                if (c is FragmentActivity) return c
                c = c.baseContext
            }
            return null
        }
    }
}

/** Asks for the permissions round by round, calls back once and removes itself. */
internal class PermissionFragment : Fragment() {

    var permissions: List<String> = emptyList()
    var callback: OnPermissionCallback? = null

    /** Runtime permissions this fragment has put to the user. */
    private val asked = HashSet<String>()
    private val rounds = ArrayDeque<() -> Boolean>()

    private val runtimeLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { nextRound() }
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { nextRound() }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept across configuration changes so the callback survives a rotation mid-request.
        retainInstance = true
        if (callback == null) {
            // Recreated after the process died: there is no one to answer to any more.
            remove()
            return
        }
        rounds += { askRuntime(permissions.filter { it != Permission.ACCESS_BACKGROUND_LOCATION && !isSpecial(it) }) }
        rounds += {
            val foreground = XXPermissions.isGranted(requireContext(), Permission.ACCESS_FINE_LOCATION) ||
                XXPermissions.isGranted(requireContext(), Permission.ACCESS_COARSE_LOCATION)
            askRuntime(permissions.filter { it == Permission.ACCESS_BACKGROUND_LOCATION && foreground })
        }
        rounds += { askAllFilesAccess() }
        nextRound()
    }

    private fun nextRound() {
        while (rounds.isNotEmpty()) {
            if (rounds.removeFirst().invoke()) return
        }
        finishRequest()
    }

    /** Launches a request for those of [wanted] not yet granted; false if there is none. */
    private fun askRuntime(wanted: List<String>): Boolean {
        val names = wanted.filter { !XXPermissions.isGranted(requireContext(), it) }
            .flatMap { XXPermissions.runtimeNames(it) }.distinct()
        if (names.isEmpty()) return false
        asked += names
        runtimeLauncher.launch(names.toTypedArray())
        return true
    }

    private fun askAllFilesAccess(): Boolean {
        if (!permissions.any(::isSpecial) || XXPermissions.isGranted(requireContext(), Permission.MANAGE_EXTERNAL_STORAGE)) return false
        val ownPage = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + requireContext().packageName))
        val intent = if (ownPage.resolveActivity(requireContext().packageManager) != null) ownPage
        else Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
        settingsLauncher.launch(intent)
        return true
    }

    private fun isSpecial(permission: String): Boolean =
        permission == Permission.MANAGE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    private fun finishRequest() {
        val context = requireContext()
        val cb = callback ?: return
        callback = null
        val granted = permissions.filter { XXPermissions.isGranted(context, it) }
        val denied = permissions.filter { it !in granted }
        val never = denied.flatMap { XXPermissions.runtimeNames(it) }
            .any { it in asked && !shouldShowRequestPermissionRationale(it) }
        remove()
        if (granted.isNotEmpty()) cb.onGranted(granted, denied.isEmpty())
        if (denied.isNotEmpty()) cb.onDenied(denied, never)
    }

    private fun remove() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        const val TAG = "com.hjq.permissions.PermissionFragment"
    }
}
