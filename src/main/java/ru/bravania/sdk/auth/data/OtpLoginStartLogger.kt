package ru.bravania.sdk.auth.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

/**
 * Only the length is visible, so a six-character password logs as six asterisks.
 */
internal class OtpLoginStartLogger(private val otp: String) : (Disposable) -> Unit {
    // The one-time password itself is masked, only its length is logged
    override fun invoke(disposable: Disposable) = SLog.d("AuthRepository", "#loginWithOtp; otp: %s", "*".repeat(otp.length))
}
