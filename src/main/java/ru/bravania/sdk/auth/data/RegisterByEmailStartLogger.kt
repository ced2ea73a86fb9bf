/*
 * Debug-logs the email, captcha sid and captcha code held from construction; the Disposable passed
 * to invoke is not read.
 */
package ru.bravania.sdk.auth.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal class RegisterByEmailStartLogger(
    private val email: String,
    private val captchaSid: String?,
    private val captchaCode: String?
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) =
        SLog.d("AuthRepository", "#registerByEmail; email: %s, captchaSid: %s, captchaCode: %s", email, captchaSid, captchaCode)
}
