package com.jalriria.driver.business.mine.card

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.business.goods.logInWithSso
import com.jalriria.driver.business.mine.primary.MineFragment
import com.jalriria.driver.databinding.FragmentMineBinding
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stub.backend.BackendServer

/** Starts activities as the app does and destroys them all at the end (their LiveEventBus observers). */
class Screens {
    private val opened = mutableListOf<ActivityController<out Activity>>()

    fun <A : Activity> open(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    /** The activity the app started last (by route or intent), opened with that intent. */
    fun <A : Activity> next(type: Class<A>): A {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        check(intent?.component?.className == type.name) { "started ${intent?.component} instead of $type" }
        return open(type, intent)
    }

    /** The card bag, opened by the Mine tab's 卡包. */
    fun cardBag(): CardActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { opened += it }.get()
        val mine = MineFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        FragmentMineBinding.bind(mine.requireView()).tvUserCard.performClick()
        ShadowLooper.idleMainLooper()
        return next(CardActivity::class.java)
    }

    fun closeAll() = opened.asReversed().forEach { it.pause().stop().destroy() }
}

/** Logs a seeded driver in as the login leaves the store, with the SSO token, name and ID number too. */
fun BackendServer.logInWithSso(phone: String, name: String, idNumber: String, verified: Int) {
    logInWithSso(phone, idCard = verified, driverLicense = verified)
    runBlocking {
        DataStoreProvider.instance.edit {
            it[stringPreferencesKey("userName")] = name
            it[stringPreferencesKey("userIdNumber")] = idNumber
        }
    }
}

/** A test against the backend stand-in, closing the screens it opened. */
abstract class BackendTest {
    lateinit var server: BackendServer
    val screens = Screens()

    @Before
    fun startBackend() {
        server = BackendServer.start(18080)
    }

    @After
    fun stopBackend() {
        screens.closeAll()
        server.stop()
    }
}

/** The root view of an activity's content (what its binding was inflated into). */
val Activity.content: View get() = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

/** The view of the list's row at position, after a phone-sized layout pass. */
fun RecyclerView.row(position: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return findViewHolderForAdapterPosition(position)!!.itemView
}
