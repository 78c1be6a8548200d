/*
 * Opens the dialer prefilled with the given number through an ACTION_DIAL intent, leaving the user
 * to place the call.
 */
package com.jalriria.driver.business.mine.primary

import android.content.Intent
import android.net.Uri

/**
 * Dial phone
 *
 * @property fragment fragment
 */
internal class DialPhoneAction(private val fragment: MineFragment) : (String) -> Unit {
    override fun invoke(phone: String) {
        fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }
}
