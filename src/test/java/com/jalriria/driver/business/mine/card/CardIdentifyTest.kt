/*
 * Checks the card bag's documents tab for a verified driver: four rows load, a pull refresh
 * finishes, and rows 0, 1 and 3 open the ID card, driving licence and certification screens. From
 * the ID card screen, the test taps a photo to open the preview. It then checks by reference that
 * the previewed bitmap is the one in Coil's memory cache under the file server's download URL for
 * that front photo.
 */
package com.jalriria.driver.business.mine.card

import android.graphics.drawable.BitmapDrawable
import android.widget.TextView
import coil.Coil
import coil.drawable.CrossfadeDrawable
import com.jalriria.driver.R
import com.jalriria.driver.business.mine.card.identify.view.CardIdentifyFragment
import com.jalriria.driver.business.mine.card.identify.view.info.CertificationInfoActivity
import com.jalriria.driver.business.mine.card.identify.view.info.DrivingLicenseInfoActivity
import com.jalriria.driver.business.mine.card.identify.view.info.IDCardInfoActivity
import com.jalriria.driver.business.mine.card.identify.view.info.PhotoPreviewActivity
import com.jalriria.driver.databinding.ActivityDrivingLicenseInfoBinding
import com.jalriria.driver.databinding.ActivityIdcardInfoBinding
import com.jalriria.driver.databinding.ActivityPhotoPreviewBinding
import com.jalriria.driver.databinding.FragmentCardIndetifyBinding
import com.jalriria.driver.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The card bag's documents tab and the screens its rows open. */
@RunWith(RobolectricTestRunner::class)
class CardIdentifyTest : BackendTest() {

    @Test
    fun theVerifiedDocumentsOpenTheirDetailsAndPhotos() {
        server.logInWithSso("13800000001", "张建国", "330106198503150018", verified = 1)
        val bag = screens.cardBag()
        val fragment = bag.supportFragmentManager.fragments.filterIsInstance<CardIdentifyFragment>().single()
        val page = FragmentCardIndetifyBinding.bind(fragment.requireView())
        val rows = page.rvLayout
        // The rows arrive asynchronously; four is the count this verified driver's documents give.
        waitUntil { rows.adapter!!.itemCount == 4 }
        assertEquals("已审核", rows.row(0).findViewById<TextView>(R.id.tv_status).text)
        // a pull asks again and ends once the user info is in
        page.refreshLayout.autoRefresh()
        ShadowLooper.idleMainLooper()
        // The wait ends only once the refresh layout stops, which shows that the pull's handler
        // finished the refresh.
        waitUntil { !page.refreshLayout.isRefreshing }

        rows.row(0).performClick()
        val idCard = screens.next(IDCardInfoActivity::class.java)
        val id = ActivityIdcardInfoBinding.bind(idCard.content)
        waitUntil { id.tvName.text == "张建国" }
        assertEquals("330106198503150018", id.tvIdCard.text)
        // The label and the value sit in two views, so they are joined with one space before being
        // compared.
        assertEquals("出生日期 1985-03-15", "${id.textTime.text} ${id.tvTime.text}")
        id.ivCard1.performClick()
        val preview = ActivityPhotoPreviewBinding.bind(screens.next(PhotoPreviewActivity::class.java).content)
        // the preview shows the bitmap Coil loaded from the file server's download of that photo
        waitUntil { preview.ivPreview.drawable is CrossfadeDrawable }
        // The crossfade's end drawable is the image that was loaded, and its bitmap is what is on
        // screen.
        val shown = ((preview.ivPreview.drawable as CrossfadeDrawable).end as BitmapDrawable).bitmap
        val cache = Coil.imageLoader(idCard).memoryCache!!
        // The match uses `===`, so it only passes if the preview shows the very bitmap cached
        // under a key holding that download path and a token.
        assertTrue(cache.keys.any { "download/img-idcard-front?token=" in it.key && cache[it]?.bitmap === shown })

        rows.row(1).performClick()
        val licence = ActivityDrivingLicenseInfoBinding.bind(screens.next(DrivingLicenseInfoActivity::class.java).content)
        waitUntil { licence.tvVehicleNumber.text == "浙A12345" }
        assertEquals("4.2m", licence.tvVehicleLength.text)

        // Row 2 is not tapped; row 3 only needs to open the certification screen.
        rows.row(3).performClick()
        screens.next(CertificationInfoActivity::class.java)
    }
}
