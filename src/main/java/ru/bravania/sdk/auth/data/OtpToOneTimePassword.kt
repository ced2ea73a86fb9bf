/*
 * Converts an Otp into a domain OneTimePassword; a missing password or ttl throws
 * IllegalStateException via check, and ttl is widened to Long.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.slid.model.user.Otp
import ru.bravania.sdk.auth.domain.model.OneTimePassword

internal object OtpToOneTimePassword : Function1<Otp, OneTimePassword> {
    override operator fun invoke(otp: Otp): OneTimePassword {
        check(otp.password != null && otp.ttl != null) { "[AuthRepository.generateOtp] password & ttl must not be null: $otp" }
        return OneTimePassword(otp.password!!, otp.ttl!!.toLong())
    }
}
