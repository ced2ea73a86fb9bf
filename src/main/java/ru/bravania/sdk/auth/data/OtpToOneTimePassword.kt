package ru.bravania.sdk.auth.data

import ru.bravania.lib.slid.model.user.Otp
import ru.bravania.sdk.auth.domain.model.OneTimePassword

internal object OtpToOneTimePassword : Function1<Otp, OneTimePassword> {
    override operator fun invoke(it: Otp): OneTimePassword {
        // Both password and ttl must be non-null; otherwise IllegalStateException names the whole
        // Otp.
        check(it.password != null && it.ttl != null) { "[AuthRepository.generateOtp] password & ttl must not be null: $it" }
        return OneTimePassword(it.password!!, it.ttl!!.toLong())
    }
}
