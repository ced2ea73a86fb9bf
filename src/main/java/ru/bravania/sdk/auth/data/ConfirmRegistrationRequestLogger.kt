/*
 * Logs a registration confirmation request at debug level, with the code masked and both captcha
 * values printed as given, null included.
 */
package ru.bravania.sdk.auth.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal class ConfirmRegistrationRequestLogger constructor(
    private val code: String,
    private val captchaSid: String?,
    private val captchaCode: String?
) : Function1<Disposable?, Unit> {

    /**
     * The Disposable is not read; a six-character code such as 123456 is logged as six asterisks.
     */
    override operator fun invoke(disposable: Disposable?) {
        // the confirmation code is masked, only its length is logged
        SLog.d(
            "AuthRepository",
            "#confirmRegistration; code: %s, captchaSid: %s, captchaCode: %s",
            "*".repeat(code.length), captchaSid, captchaCode
        )
    }
}
