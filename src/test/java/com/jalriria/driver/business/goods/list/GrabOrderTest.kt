/*
 * Tests grabbing a hall order and the location track that follows the grab. Before any screen
 * opens, start logs a driver in, grants background location and gives the active network the
 * internet capability. Hall pairs the goods tab binding with the hall fragment, so a test can tap
 * rows and switch tabs. For the track tests, grabTheFirstOrder returns the fragment view model's
 * location buffer, and sendFixesUntilABatchGoes feeds it simulated fixes until a batch is due. The
 * test then checks that the server's trace for the order holds the sent latitudes.
 */
package com.jalriria.driver.business.goods.list

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.CheckBox
import android.widget.TextView
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import com.jalriria.driver.R
import com.jalriria.driver.WestLakeGeocoder
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.business.goods.logIn
import com.jalriria.driver.business.goods.repository.GoodsRepository
import com.jalriria.driver.business.goods.showGoodsTab
import com.jalriria.driver.business.widget.CommonViewHolder
import com.jalriria.driver.databinding.FragmentGoodsListNewBinding
import com.jalriria.driver.databinding.FragmentGoodsNewBinding
import com.jalriria.driver.databinding.ItemGoodsOrderHallBinding
import com.jalriria.driver.simulateDeviceLocation
import com.jalriria.driver.stored
import com.jalriria.driver.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import stub.backend.BackendServer
import java.util.concurrent.TimeUnit

/** "立即接单" on a hall row, and the track upload of the order it puts in transit. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WestLakeGeocoder::class])
class GrabOrderTest {

    private lateinit var server: BackendServer
    /**
     * The preference key stored() reads back to check that the tip's checkbox was saved;
     * tipAlreadyChecked sets it so the dialog is skipped.
     */
    private val tipChecked = booleanPreferencesKey("location_tip_checked")

    @Before
    fun start() {
        server = BackendServer.start(18080)
        server.logIn("13800000001")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // the device is online: its network reaches the internet
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    @After
    fun stop() = server.stop()

    /**
     * Writes true to the shared DataStore, so the next grab does not show the location tip.
     */
    private fun tipAlreadyChecked() = runBlocking { DataStoreProvider.instance.edit { it[tipChecked] = true } }

    private class Hall(val goods: FragmentGoodsNewBinding, val fragment: UnReceiveOrderFragment) {
        val list = FragmentGoodsListNewBinding.bind(fragment.requireView())
        fun grabRow(position: Int) {
            ((list.rvLayout.findViewHolderForAdapterPosition(position) as CommonViewHolder).binding as ItemGoodsOrderHallBinding)
                .clReceiveOrder.performClick()
            // Idling lets the click's dialog or request get posted before the test inspects the
            // result.
            ShadowLooper.idleMainLooper()
        }
    }

    private fun orderHall(rows: Int): Hall {
        val (activity, goods) = showGoodsTab()
        val hall = Hall(
            FragmentGoodsNewBinding.bind(goods.requireView()),
            activity.supportFragmentManager.findFragmentByTag("f0") as UnReceiveOrderFragment
        )
        // rows is the count expected once the hall has loaded; it drops to 3 when an order was
        // taken before.
        waitUntil { hall.list.rvLayout.adapter?.itemCount == rows }
        ShadowLooper.idleMainLooper()
        return hall
    }

    @Test
    fun theFirstGrabAsksOnceAboutLocationUploadThenTheOrderMovesToTheReceivedTab() {
        val hall = orderHall(4)
        hall.grabRow(0)
        // The tip is shown in the fragment's child manager, and single() fails unless exactly one
        // dialog is open.
        val tip = hall.fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        tip.requireView().findViewById<CheckBox>(R.id.cb_tip).isChecked = true
        tip.requireView().findViewById<TextView>(R.id.tv_sure).performClick()

        // A successful grab shows the toast and shrinks the hall from 4 rows to 3.
        waitUntil { ShadowToast.getTextOfLatestToast() == "接单成功" && hall.list.rvLayout.adapter?.itemCount == 3 }
        assertEquals(true, stored(tipChecked))
        hall.goods.tabs.getTitleView(1)!!.performClick()
        ShadowLooper.idleMainLooper()
        val received = hall.fragment.parentFragmentManager.findFragmentByTag("f1") as ReceivedOrderFragment
        // The received tab then lists the grabbed order as its only row.
        waitUntil { FragmentGoodsListNewBinding.bind(received.requireView()).rvLayout.adapter?.itemCount == 1 }
    }

    @Test
    fun aDriverWithAnOrderInTransitIsRefused() {
        // Takes O1001 as this driver before the hall loads, so the hall lists 3 rows and the grab
        // is refused.
        runBlocking { GoodsRepository().saveOrder("O1001", "1", "0", "") }
        tipAlreadyChecked()
        val hall = orderHall(3)
        hall.grabRow(0)

        waitUntil { ShadowToast.getTextOfLatestToast() == "您已接单,请先完成后再接单" }
        // A pull-to-refresh after the refusal still lists 3 rows, so the refused grab removed
        // nothing.
        hall.list.refreshLayout.autoRefresh()
        ShadowLooper.idleMainLooper()
        waitUntil { !hall.list.refreshLayout.isRefreshing }
        assertEquals(3, hall.list.rvLayout.adapter?.itemCount)
    }

    @Test
    fun whileTheGrabbedOrderIsInTransitItsFixesReachTheBackendInBatchesOfTwenty() {
        val buffer = grabTheFirstOrder()
        val sent = mutableListOf<Double>()
        sendFixesUntilABatchGoes(buffer, sent)

        waitUntil { buffer.size == 1 }
        // After the batch is sent, only the fix that triggered it stays buffered; location reads
        // longitude,latitude, and 120.10 prints as 120.1.
        assertEquals("120.1,${sent.last()}", buffer.single()["location"])
        // Every fix except the last must appear in the server's trace for O1004.
        waitUntil { server.trace("O1004").map { it["latitude"] }.containsAll(sent.dropLast(1)) }
    }

    @Test
    fun aBatchWhoseUploadFailedGoesWithTheNextOne() {
        val buffer = grabTheFirstOrder()
        val sent = mutableListOf<Double>()

        // the backend can't be reached while the batch goes
        server.stop()
        sendFixesUntilABatchGoes(buffer, sent)
        // Fifty rounds of idling and sleeping give the failed upload time to end before the server
        // comes back.
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        // it can again (a fresh one, the order taken anew); the next fix sends the batch with it
        server = BackendServer.start(18080)
        server.logIn("13800000001")
        runBlocking { GoodsRepository().saveOrder("O1004", "3", "0", "") }
        sendFixesUntilABatchGoes(buffer, sent)
        // sent also holds the latitudes of the batch that failed, so this checks they went up with
        // the second batch.
        waitUntil { server.trace("O1004").map { it["latitude"] }.containsAll(sent.dropLast(1)) }
    }

    /** The hall's first order (O1004) grabbed and in transit; returns the fixes the app keeps for its track. */
    private fun grabTheFirstOrder(): List<Map<String, Any>> {
        tipAlreadyChecked()
        val hall = orderHall(4)
        hall.grabRow(0)
        // Waits until the fragment holds O1004 as its in-transit order; the buffer comes back
        // live, so its size changes as new fixes arrive.
        waitUntil { hall.fragment.onlineOrderResult?.id == "O1004" }
        return hall.fragment.viewModel.locationList
    }

    /** The app buffers every fix (its start-up ones too); one that comes with 20 or more before it sends those. */
    private fun sendFixesUntilABatchGoes(buffer: List<Map<String, Any>>, sent: MutableList<Double>) {
        do {
            // the app asks for a fix every 3 s
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
            Thread.sleep(2)
            // Each latitude is distinct: 30.20 plus one thousandth for each fix already sent, so
            // the third fix is 30.202.
            sent.add(30.20 + sent.size / 1000.0)
            // The buffer size before this fix; the loop ends once a fix arrives with 20 or more
            // already buffered, which is when a batch goes.
            val before = buffer.size
            simulateDeviceLocation(sent.last(), 120.10)
            // Waits until this fix is in the buffer, keyed as longitude,latitude, before the next
            // round.
            waitUntil { buffer.any { it["location"] == "120.1,${sent.last()}" } }
        } while (before < 20)
    }
}
