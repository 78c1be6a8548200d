/*
 * Opens the profile screen from the Mine tab through shared helpers, with a backend on port 18080
 * started when each test instance is built and stopped after closeScreens. pickAvatar answers the
 * picker's result with a one-item MediaResource list under "keyResult". photo writes a JPEG of the
 * given size, or an empty file when the width is 0. The tests cover a successful and a failed
 * avatar upload, logging out, and an unverified driver's real-name tap.
 */
package com.jalriria.driver.business.mine.primary.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.datastore.preferences.core.stringPreferencesKey
import coil.drawable.CrossfadeDrawable
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.business.mine.card.identify.view.IdentifyEditActivity
import com.jalriria.driver.business.mine.closeScreens
import com.jalriria.driver.business.mine.layoutRoot
import com.jalriria.driver.business.mine.mineTab
import com.jalriria.driver.business.mine.primary.repository.MineRepository
import com.jalriria.driver.business.mine.signIn
import com.jalriria.driver.business.mine.tapOpens
import com.jalriria.driver.databinding.ActivityUserInfoBinding
import com.jalriria.driver.login.LoginActivity
import com.jalriria.driver.nextStartedClass
import com.jalriria.driver.stored
import com.jalriria.driver.waitUntil
import github.leavesczy.matisse.MediaResource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stub.backend.BackendServer
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** 个人资料, opened from the Mine tab's profile header. */
@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test starts its own server on the same
     * port, and stop must run to free that port.
     */
    private val server = BackendServer.start(18080)

    @After
    fun stop() {
        closeScreens()
        server.stop()
    }

    private fun openUserInfo(phone: String): Pair<UserInfoActivity, ActivityUserInfoBinding> {
        server.signIn(phone)
        val screen = tapOpens<UserInfoActivity>(mineTab().ivUserInfoBg)
        return screen to ActivityUserInfoBinding.bind(screen.layoutRoot())
    }

    /** Picks [photo] in the image picker the avatar tap opens (the storage permission already given). */
    private fun pickAvatar(screen: UserInfoActivity, binding: ActivityUserInfoBinding, photo: File) {
        // Storage is set up before the tap, so the avatar click goes straight to the picker and
        // doesn't ask for permission.
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        binding.ivAvatar.performClick()
        ShadowLooper.idleMainLooper()
        // The picker is the activity the avatar tap started for a result, and its intent is used
        // to deliver the pick back to the screen.
        val picker = shadowOf(screen).nextStartedActivityForResult
        val picked = MediaResource(Uri.fromFile(photo), photo.path, photo.name, "image/jpeg")
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("keyResult", arrayListOf(picked)))
    }

    private fun photo(name: String, width: Int, height: Int): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        // A width of 0 writes a zero-byte file, which the failed-upload test relies on.
        if (width > 0) ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file) else file.writeBytes(ByteArray(0))
        return file
    }

    @Test
    fun theProfileShowsTheStoredDriverAndANewAvatarIsUploadedSavedAndShown() {
        val (screen, binding) = openUserInfo("13800000001")
        // the fields are filled in one go after the store is read; the name comes last
        waitUntil { binding.tvRealName.text == "张建国" }
        assertEquals("13800000001", binding.tvPhone.text)
        assertEquals("已认证", binding.tvStatus.text)

        // The 64×48 JPEG is later checked by its shorter side.
        pickAvatar(screen, binding, photo("avatar.jpg", 64, 48))
        // The seed stores "img-avatar-1", so any other value means the upload's new id has been
        // saved.
        waitUntil { stored(stringPreferencesKey("userHeadPortrait")) != "img-avatar-1" }
        val id = stored(stringPreferencesKey("userHeadPortrait"))
        // The server's profile must hold the same id as the store.
        assertEquals(id, runBlocking { MineRepository().getUserInfo().result!!.auth!!.headPortrait })
        assertEquals("头像更新成功", ShadowToast.getTextOfLatestToast())
        // Coil loads download/{id} and crops it to a circle
        waitUntil { ((binding.ivAvatar.drawable as? CrossfadeDrawable)?.end as? BitmapDrawable)?.bitmap?.width == 48 }
    }

    @Test
    fun aFailedUploadSaysSoAndKeepsTheAvatar() {
        val (screen, binding) = openUserInfo("13800000001")
        pickAvatar(screen, binding, photo("empty.jpg", 0, 0))
        waitUntil { ShadowToast.getTextOfLatestToast() == "没有上传文件" }
        // The stored avatar id stays as in the seed.
        assertEquals("img-avatar-1", stored(stringPreferencesKey("userHeadPortrait")))
    }

    @Test
    fun logOutClearsTheStoreButTheConsentDropsThePushAliasAndOpensLogin() {
        val (screen, binding) = openUserInfo("13800000001")
        val push = RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", 0)
        // Signing in set the push alias, which is what logging out must remove.
        assertNotNull(push.getString("alias", null))
        binding.tvLogout.performClick()
        waitUntil { screen.isFinishing }
        assertEquals(LoginActivity::class.java.name, nextStartedClass())
        val left = runBlocking { DataStoreProvider.instance.data.first().asMap() }
        // After logout only the privacy consent key is left in the store.
        assertEquals(mapOf("AGREE-PRIVACY" to true), left.mapKeys { it.key.name })
        assertNull(push.getString("alias", null))
    }

    @Test
    fun anUnverifiedDriversRealNameRowGetsTheOcrTokenAndOpensTheVerificationWizard() {
        val (_, binding) = openUserInfo("13800000002")
        waitUntil { binding.tvStatus.text == "未认证" }
        binding.tvRealName.performClick()
        // The let gives Unit only once a class has been started, so the wait ends at the first
        // start and the assert checks that it was the wizard.
        waitUntil { nextStartedClass()?.let { assertEquals(IdentifyEditActivity::class.java.name, it) } != null }
    }
}
