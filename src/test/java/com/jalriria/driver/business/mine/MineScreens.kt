package com.jalriria.driver.business.mine

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.jalriria.driver.business.goods.logInWithSso
import com.jalriria.driver.business.mine.primary.MineFragment
import com.jalriria.driver.business.mine.primary.repository.MineRepository
import com.jalriria.driver.databinding.FragmentMineBinding
import com.jalriria.driver.login.repository.LoginRepository
import com.jalriria.driver.waitUntil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stub.backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.File

/** Activities the screens' tests opened; their LiveEventBus observers live as long as they do. */
val openedScreens = mutableListOf<ActivityController<*>>()

fun closeScreens() {
    openedScreens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    openedScreens.clear()
}

/** A seeded driver logged in as the login screen leaves the store: token, SSO token, profile, push alias. */
fun BackendServer.signIn(phone: String) {
    logInWithSso(phone)
    runBlocking {
        val saved = CompletableDeferred<Unit>()
        LoginRepository().saveLoginResult(MineRepository().getUserInfo().result!!) { saved.complete(Unit) }
        saved.await()
    }
}

/** The "我的" tab, hosted as MainActivity hosts it. */
fun mineTab(): FragmentMineBinding {
    val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { openedScreens += it }.get()
    val fragment = MineFragment()
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return FragmentMineBinding.bind(fragment.requireView())
}

/** Taps the view, checks the app started screen [A] for it, and opens that screen with the app's intent. */
inline fun <reified A : Activity> tapOpens(view: View): A {
    view.performClick()
    ShadowLooper.idleMainLooper()
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(A::class.java.name, intent?.component?.className)
    return Robolectric.buildActivity(A::class.java, intent).setup().also { openedScreens += it }.get()
}

/** The root of the screen's own layout, for its binding class. */
fun Activity.layoutRoot(): View = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

/** The view of the dialog on screen that holds a view with this id. */
fun FragmentManager.dialogWith(id: Int): View {
    var view: View? = null
    waitUntil {
        view = fragments.filterIsInstance<DialogFragment>().mapNotNull { it.view }.firstOrNull { it.findViewById<View>(id) != null }
        view != null
    }
    return view!!
}

/** The backend from the seed with [extra] entries added to the first driver's [list] (unset "backend.seed" after). */
fun backendWith(list: String, extra: List<Map<String, Any>>): BackendServer {
    val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
    val entries = seed.getAsJsonArray("drivers")[0].asJsonObject.getAsJsonArray(list)
    extra.forEach { entries.add(Gson().toJsonTree(it)) }
    System.setProperty("backend.seed", File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }.path)
    return BackendServer.start(18080)
}

/** Pulls the list up for its next page and waits until [loaded]. */
fun com.scwang.smartrefresh.layout.SmartRefreshLayout.loadMore(loaded: () -> Boolean) {
    autoLoadMore()
    waitUntil { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); loaded() }
}
