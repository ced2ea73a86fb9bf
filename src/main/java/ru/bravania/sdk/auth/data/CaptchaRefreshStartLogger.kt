/*
 * Debug-logs the captcha sid held from construction; the Disposable it receives is only a trigger
 * and is never read.
 */
package ru.bravania.sdk.auth.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal class CaptchaRefreshStartLogger(private val captchaSid: String?) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) =
        SLog.d("AuthRepository", "#refreshCaptcha; captchaSid: %s", captchaSid)
}
