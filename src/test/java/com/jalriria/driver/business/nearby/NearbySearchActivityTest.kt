/*
 * Robolectric tests of NearbySearchActivity. The search helper places the device at West Lake
 * before building the activity, then types a keyword and taps search. The tests read either the
 * result list or the toast.
 */
package com.jalriria.driver.business.nearby

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.driver.R
import com.jalriria.driver.WEST_LAKE_LATITUDE
import com.jalriria.driver.WEST_LAKE_LONGITUDE
import com.jalriria.driver.locateDeviceAt
import com.jalriria.driver.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Keyword search of POIs within 100 km of the driver (the nearby tab's search icon opens it once located). */
@RunWith(RobolectricTestRunner::class)
class NearbySearchActivityTest {

    private fun search(keyword: String): NearbySearchActivity {
        // The location is set before the activity is built, so the search has a position to
        // measure distance from.
        locateDeviceAt(WEST_LAKE_LATITUDE, WEST_LAKE_LONGITUDE)
        val activity = Robolectric.buildActivity(NearbySearchActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_key).setText(keyword)
        activity.findViewById<TextView>(R.id.tv_search).performClick()
        return activity
    }

    @Test
    fun aKeywordFindsThePoisWithin100kmNearestFirst() {
        val list = search("西溪").findViewById<RecyclerView>(R.id.rv_drawer_list)

        // 东台's 西溪 scenic area in Jiangsu is farther than 100 km
        waitUntil { list.adapter!!.itemCount == 3 }
        // Idling lays out the rows, so each view holder read below exists.
        shadowOf(Looper.getMainLooper()).idle()
        // Reads the names in list order, which the assertion expects nearest first.
        val names = (0..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_name).text.toString() }
        assertEquals(listOf("西溪路公共卫生间", "西溪湿地东门停车场", "中国石化西溪加油站"), names)
    }

    @Test
    fun aBlankKeywordIsRefused() {
        // A keyword made only of spaces counts as blank.
        val list = search("  ").findViewById<RecyclerView>(R.id.rv_drawer_list)

        // Idling lets the refusal toast be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        // A refused search loads nothing, so the list stays empty.
        assertEquals(0, list.adapter!!.itemCount)
    }
}
