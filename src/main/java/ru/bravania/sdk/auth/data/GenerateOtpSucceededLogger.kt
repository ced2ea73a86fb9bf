package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slid.model.user.OtpResponse

internal object GenerateOtpSucceededLogger : Function1<OtpResponse?, Unit> {

    /**
     * Accepts the response to match Function1; none of its fields are read.
     */
    override operator fun invoke(response: OtpResponse?) {
        // the response carries the generated password and is not logged
        SLog.d("AuthRepository", "#generateOtp; succeed")
    }
}
