/*
 * Hosts GoodsFragment the way MainActivity does, for the goods tests. logIn writes the store a
 * logged-in driver leaves. showGoodsTab makes the fragment the only page of a ViewPager in a bare
 * FragmentActivity and returns both. visibleTexts collects the texts shown under a view.
 */
package com.jalriria.driver.business.goods

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jalriria.driver.resetStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stub.backend.BackendServer

/** Logs a seeded driver in the way the login screen leaves the store. */
fun BackendServer.logIn(phone: String, idCard: Int = 1, driverLicense: Int = 1, driverType: Int = 1) = resetStore(
    booleanPreferencesKey("AGREE-PRIVACY") to true,
    stringPreferencesKey("token") to tokenOf(phone),
    stringPreferencesKey("userPhone") to phone,
    intPreferencesKey("userIdCard") to idCard,
    intPreferencesKey("userDriverLicense") to driverLicense,
    intPreferencesKey("userType") to driverType
)

/**
 * The goods tab as MainActivity hosts it: page 0 of a ViewPager with a FragmentPagerAdapter over the
 * activity's supportFragmentManager, location already allowed.
 */
fun showGoodsTab(): Pair<FragmentActivity, GoodsFragment> {
    // Location is granted before the fragment is created, so it finds location already allowed.
    shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    // FragmentPagerAdapter rejects a pager with no view id and uses the id to tag its pages, so
    // the pager gets one before the adapter is set.
    val pager = ViewPager(activity).apply { id = View.generateViewId() }
    activity.setContentView(pager)
    // The behaviour flag matches ViewPagerAdapter's, and with a count of 1 only page 0 is ever
    // asked for.
    pager.adapter = object : FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = 1
        override fun getItem(position: Int): Fragment = GoodsFragment()
    }
    // The idle lets the pager commit the page fragment; single() fails if there is no
    // GoodsFragment or more than one.
    ShadowLooper.idleMainLooper()
    return activity to activity.supportFragmentManager.fragments.filterIsInstance<GoodsFragment>().single()
}

/** The texts of the visible TextViews under this view. */
fun View.visibleTexts(): List<String> = when {
    // A hidden view hides everything under it. Unlike AppHost's printing, a TextView's text is
    // listed even when it is blank.
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).visibleTexts() }
    else -> emptyList()
}
