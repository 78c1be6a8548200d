package com.jalriria.driver.business.goods

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.business.goods.detail.model.OrderDetailListResult
import com.jalriria.driver.business.goods.model.GoodsViewModel
import com.jalriria.driver.business.goods.repository.GoodsRepository
import com.jalriria.driver.business.mine.primary.MineFragment
import com.jalriria.driver.databinding.FragmentMineBinding
import com.jalriria.driver.login.repository.LoginRepository
import com.jalriria.driver.waitUntil
import com.therouter.TheRouter
import github.leavesczy.matisse.MediaResource
import github.leavesczy.matisse.internal.MatisseActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import stub.backend.BackendServer
import java.awt.image.BufferedImage
import java.io.File
import java.text.DecimalFormat
import java.time.Duration
import javax.imageio.ImageIO

/** The seeded driver with two accepted tasks: O2001 (pickups to finish) and O2002 (an unload, a signing, a receipt). */
const val TASK_DRIVER = "13800000004"

/** Logs the driver in as [logIn] does, plus the SSO token that the file server asks for. */
fun BackendServer.logInWithSso(phone: String, idCard: Int = 1, driverLicense: Int = 1, driverType: Int = 1) = runBlocking {
    logIn(phone, idCard, driverLicense, driverType)
    val sso = LoginRepository().getSsoToken(tokenOf(phone)).result!!
    DataStoreProvider.instance.edit { it[stringPreferencesKey("sso_token")] = sso }
}

/** The stop rows TaskDetailsActivity lists for a task of the backend (getTaskDetail, then composeTaskDetailData). */
fun taskRows(id: String, type: String): List<OrderDetailListResult> = runBlocking {
    GoodsViewModel().composeTaskDetailData(GoodsRepository().getTaskDetail(id, type, 1, 1, -1).result!!.values.first())
}

/** The intent TaskDetailsActivity starts for the step button of a row (pickup: orderType 0, unload: 1). */
fun stepIntent(id: String, type: String, waybillId: String, orderType: Int): Intent {
    val row = taskRows(id, type).single { it.waybillId == waybillId && it.orderType == orderType }
    val status = row.appOperaStatus
    val title = mapOf(2 to "提货完成", 4 to "卸货完成", 5 to "签收完成", 6 to "回单完成")[status] ?: ""
    val format = DecimalFormat("#.##")
    TheRouter.build(if (status == 5) "/order_sign" else "/order_attachment")
        .withString("title", title)
        .withString("id", row.id)
        .withString("type", row.type)
        .withString("operationType", status.toString())
        .withString("waybillId", row.waybillId)
        .withString("goodsInfo", "${row.count}件 ${format.format(row.weight)}kg ${format.format(row.volume)}m³")
        .withString("receiver", row.receiver ?: "")
        .navigation()
    return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}

/** The root view an activity of the app set as its content. */
fun Activity.contentRoot(): View = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

/**
 * Taps the add slot of a photo list and answers the picker (the Matisse stand-in) with a new JPEG,
 * as a user picks one; waits until the photo is uploaded and listed.
 */
fun pickPhoto(activity: Activity, images: RecyclerView) {
    val slot = images.adapter!!.itemCount - 1
    // a frame passes, so the list is laid out
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    // the storage check (all-files access) looks at the device's external storage
    ShadowEnvironment.addExternalDir("sdcard")
    shadowOf(activity.packageManager).setPackagesForUid(Process.myUid(), activity.packageName)
    images.findViewHolderForAdapterPosition(slot)!!.itemView.performClick()
    waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
    val asked = shadowOf(activity).nextStartedActivityForResult
    assertEquals(MatisseActivity::class.java.name, asked.intent.component?.className)
    val photo = File(activity.cacheDir, "IMG_${System.nanoTime()}.jpg")
    ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo)
    val picked = MediaResource(Uri.fromFile(photo), photo.path, photo.name, "image/jpeg")
    shadowOf(activity).receiveResult(
        asked.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("keyResult", arrayListOf(picked))
    )
    waitUntil { images.adapter!!.itemCount == slot + 2 }
}

/** The Mine tab hosted as MainActivity hosts it; destroy the controller after the test. */
fun openMineTab(): Pair<ActivityController<FragmentActivity>, FragmentMineBinding> {
    val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    val mine = MineFragment()
    host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
    return host to FragmentMineBinding.bind(mine.requireView())
}

/** Opens the activity that the app started last, with the intent it was started with. */
fun <T : Activity> openStarted(type: Class<T>): ActivityController<T> {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(type.name, intent.component?.className)
    return Robolectric.buildActivity(type, intent).setup()
}

/** A test of screens against the backend stand-in: the screens it opens are destroyed after it, then the backend stops. */
abstract class ScreensTest {
    protected val server: BackendServer = BackendServer.start(18080)
    protected val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stopScreensAndBackend() {
        // their LiveEventBus observers would outlive the test
        opened.forEach { it.pause().stop().destroy() }
        server.stop()
    }
}
