/*
 * Read-only access to the app code, app token, logged-in user and OTP response used by the demo.
 */
package ru.bravania.lib.slid.demo.data

import ru.bravania.lib.slid.model.app.AppCode
import ru.bravania.lib.slid.model.app.AppToken
import ru.bravania.lib.slid.model.user.OtpResponse
import ru.bravania.lib.slid.model.user.User

interface SlidDataHolder {
    val appCode: AppCode
    val appToken: AppToken
    val appLogin: User
    val otpResponse: OtpResponse
}
