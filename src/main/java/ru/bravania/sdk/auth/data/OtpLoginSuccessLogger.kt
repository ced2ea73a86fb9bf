/*
 * Debug-logs the resulting auth entity, formatted through %s, with an OTP-login-succeeded message.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.auth.data.db.AuthEntity

internal object OtpLoginSuccessLogger : (AuthEntity) -> Unit {
    override fun invoke(entity: AuthEntity) = SLog.d("AuthRepository", "#loginWithOtp; succeed: %s", entity)
}
