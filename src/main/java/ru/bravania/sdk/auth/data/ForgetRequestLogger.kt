/*
 * Logs a forget request at debug level with the contact and both captcha values as given; the
 * Disposable argument it receives is never read.
 */
package ru.bravania.sdk.auth.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal class ForgetRequestLogger constructor(
    private val contact: String,
    private val captchaSid: String?,
    private val captchaCode: String?
) : Function1<Disposable?, Unit> {
    override operator fun invoke(disposable: Disposable?) {
        SLog.d("AuthRepository", "#forget; contact: %s, captchaSid: %s, captchaCode: %s", contact, captchaSid, captchaCode)
    }
}
