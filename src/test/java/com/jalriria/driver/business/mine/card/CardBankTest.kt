/*
 * Drives the card bag's bank-card tab against the backend under Robolectric, with a verified
 * driver logged in before each test. bankList finds the tab's fragment, stores its view model's
 * card LiveData in `cards` and waits for the first load; refresh later compares against that
 * stored value, so bankList must run first in every test that refreshes. Each test walks from a
 * list row through the edit, bind, info or unbind screens with screens.next, and submits the SMS
 * code the server recorded for the phone. It then pulls the list and checks how many rows are
 * left.
 */
package com.jalriria.driver.business.mine.card

import android.view.View
import com.jalriria.driver.business.mine.card.bank.BankCardBindActivity
import com.jalriria.driver.business.mine.card.bank.BankCardEditActivity
import com.jalriria.driver.business.mine.card.bank.BankCardInfoActivity
import com.jalriria.driver.business.mine.card.bank.BankCardUnbindActivity
import com.jalriria.driver.business.mine.card.bank.CardBankFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.jalriria.driver.business.mine.card.bank.model.BankCardInfoResult
import com.jalriria.driver.business.mine.card.bank.model.ViewModelBankCard
import com.jalriria.driver.databinding.ActivityBankCardBindBinding
import com.jalriria.driver.databinding.ActivityBankCardInfoBinding
import com.jalriria.driver.databinding.ActivityBankCardEditBinding
import com.jalriria.driver.databinding.ActivityBankCardUnbindBinding
import com.jalriria.driver.databinding.FragmentCardBankBinding
import com.jalriria.driver.databinding.ItemBankCardBinding
import com.jalriria.driver.login.PrivacyActivity
import com.jalriria.driver.nextStartedClass
import com.jalriria.driver.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The card bag's bank card tab: the list, binding a card and unbinding one, with their SMS codes. */
@RunWith(RobolectricTestRunner::class)
class CardBankTest : BackendTest() {

    @Before
    fun logIn() {
        // Runs before every test, so each screen opens with an SSO session for this verified
        // driver.
        server.logInWithSso("13800000001", "张建国", "330106198503150018", verified = 1)
    }

    /**
     * Set only by bankList and read by refresh; it is lateinit, so calling refresh before bankList
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var cards: MutableLiveData<BankCardInfoResult>

    /** The bank tab's list, once its first load is in. */
    private fun bankList(bag: CardActivity): FragmentCardBankBinding {
        // single() fails the test if the bag holds no bank fragment or more than one.
        val fragment = bag.supportFragmentManager.fragments.filterIsInstance<CardBankFragment>().single()
        // The provider is keyed on the fragment, so it hands back the view model from the
        // fragment's own store, and the LiveData watched here is the one the tab's loads post to.
        cards = ViewModelProvider(fragment)[ViewModelBankCard::class.java].getBankCardInfo
        // The first load is asynchronous, so the wait runs until a result has been posted at all.
        waitUntil { cards.value != null }
        // Idling lets the observer that fills the adapter run before the binding is read.
        ShadowLooper.idleMainLooper()
        return FragmentCardBankBinding.bind(fragment.requireView())
    }

    /** Pulls the list to refresh it and waits for the new load; then it has this many rows (cards plus the add row). */
    private fun FragmentCardBankBinding.refresh(rows: Int) {
        // The old value is kept so that the wait below can spot a new posting by reference: `!==`
        // passes even when the reloaded result has the same contents.
        val before = cards.value
        refreshLayout.autoRefresh()
        // Each poll advances the main looper by 100 ms, so the refresh layout's delayed callbacks
        // run and start the load; without this the new value might never arrive.
        waitUntil { shadowOf(root.context.mainLooper).idleFor(Duration.ofMillis(100)); cards.value !== before }
        ShadowLooper.idleMainLooper()
        // The count is the cards plus one add row: for example, one seeded card gives 2, and after
        // a bind it gives 3.
        assertEquals(rows, rvLayout.adapter!!.itemCount)
    }

    /** Asks for the SMS code from a bind or unbind screen's button and returns what the server sent. */
    private fun sendCode(button: View): String {
        button.performClick()
        var code: String? = null
        // The server has no code recorded until the button's request reaches it, so the wait polls
        // until it returns non-null.
        waitUntil { code = server.smsCode("13800000001"); code != null }
        return code!!
    }

    @Test
    fun addACardWithItsSmsCodeAndItShowsInTheList() {
        val bag = screens.cardBag()
        val list = bankList(bag)
        // One seeded card plus the add row; index 1 is the add row, which opens the edit screen.
        assertEquals(2, list.rvLayout.adapter!!.itemCount)
        list.rvLayout.row(1).performClick()

        val edit = ActivityBankCardEditBinding.bind(screens.next(BankCardEditActivity::class.java).content)
        edit.tvUserPrivacy.performClick()
        // The privacy link starts PrivacyActivity before any field is filled.
        assertEquals(PrivacyActivity::class.java.name, nextStartedClass())
        edit.etCardNumber.setText("6217000010001239876")
        edit.etCardType.setText("中国建设银行")
        edit.etPhoneNumber.setText("13800000001")
        edit.cbCheck.isChecked = true
        edit.tvNext.performClick()

        val bind = ActivityBankCardBindBinding.bind(screens.next(BankCardBindActivity::class.java).content)
        val code = sendCode(bind.tvSmsCode)
        // This picks a code that can never equal the real one, so the first submit must be
        // rejected: if the server sent 000000 the test types 111111, otherwise it types 000000.
        bind.etSmsCode.setText(if (code == "000000") "111111" else "000000")
        bind.tvSubmit.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        bind.etSmsCode.setText(code)
        bind.tvSubmit.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "绑定成功" }

        // The three rows are the seeded card, the new card and the add row; the new card is
        // expected at index 1.
        list.refresh(3)
        val added = ItemBankCardBinding.bind(list.rvLayout.row(1))
        assertEquals("中国建设银行", added.tvCardTypeName.text)
        // Only the last four digits of the number typed above are shown, behind three masked
        // groups.
        assertEquals("****   ****   ****   9876", added.tvCardNumberLast.text)
    }

    @Test
    fun unbindACardWithItsSmsCodeAndItLeavesTheList() {
        val list = bankList(screens.cardBag())
        list.rvLayout.row(0).performClick()
        val info = screens.next(BankCardInfoActivity::class.java)
        assertEquals("****   ****   ****   4567", ItemBankCardBinding.bind(info.content).tvCardNumberLast.text)
        ActivityBankCardInfoBinding.bind(info.content).tvCardUnbind.performClick()

        val unbind = ActivityBankCardUnbindBinding.bind(screens.next(BankCardUnbindActivity::class.java).content)
        assertEquals("138****0001", unbind.tvPhoneSecurity.text)
        unbind.etSmsCode.setText(sendCode(unbind.tvSmsCode))
        unbind.tvSubmit.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "解绑成功" }
        // A successful unbind also finishes the info screen that led to it.
        assertTrue(info.isFinishing)

        // After the unbind only the add row is left.
        list.refresh(1)
    }

    @Test
    fun aWrongSmsCodeKeepsTheCard() {
        val list = bankList(screens.cardBag())
        list.rvLayout.row(0).performClick()
        ActivityBankCardInfoBinding.bind(screens.next(BankCardInfoActivity::class.java).content)
            .tvCardUnbind.performClick()
        val unbind = ActivityBankCardUnbindBinding.bind(screens.next(BankCardUnbindActivity::class.java).content)
        val code = sendCode(unbind.tvSmsCode)
        unbind.etSmsCode.setText(if (code == "000000") "111111" else "000000")
        unbind.tvSubmit.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }

        // A rejected code unbinds nothing, so the card and the add row are both still listed.
        list.refresh(2)
    }

    @Test
    fun anEmptyCardNumberKeepsNextDisabled() {
        bankList(screens.cardBag()).rvLayout.row(1).performClick()
        val edit = ActivityBankCardEditBinding.bind(screens.next(BankCardEditActivity::class.java).content)
        edit.etCardType.setText("中国建设银行")
        edit.etPhoneNumber.setText("13800000001")
        edit.cbCheck.isChecked = true
        // A card number made only of spaces counts as empty, so Next stays disabled even though
        // the other fields and the checkbox are set.
        edit.etCardNumber.setText("   ")
        assertFalse(edit.tvNext.isEnabled)
        edit.etCardNumber.setText("6217000010001239876")
        assertTrue(edit.tvNext.isEnabled)
    }
}
