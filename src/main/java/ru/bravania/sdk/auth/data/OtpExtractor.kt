/*
 * Pulls the Otp out of an OtpResponse, throwing IllegalStateException through error() when the
 * response carries none.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.slid.model.user.Otp
import ru.bravania.lib.slid.model.user.OtpResponse

internal object OtpExtractor : Function1<OtpResponse, Otp> {
    override operator fun invoke(response: OtpResponse): Otp =
        response.otp ?: error("[AuthRepository.generateOtp] otp must not be null")
}
