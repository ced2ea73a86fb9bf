/*
 * Data-binding adapter that shows a phone number with a leading plus sign, so "12345" becomes
 * "+12345".
 */
package ru.bravania.app.feature.profile.twofactor

import android.widget.TextView
import androidx.databinding.BindingAdapter

private const val PHONE_PATTERN = "+%s"

@BindingAdapter("twoFactorPhoneNumber")
fun setPhoneNumber(view: TextView, phone: String) {
    view.text = PHONE_PATTERN.format(phone)
}
