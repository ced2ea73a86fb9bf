package ru.bravania.sdk.auth.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

/**
 * Logs the start of a restore: only code is masked, while captchaSid and captchaCode appear as
 * given.
 */
internal class RestoreStartLogger(
    private val code: String,
    private val captchaSid: String?,
    private val captchaCode: String?
) : Function1<Disposable, Unit> {
    override fun invoke(disposable: Disposable) {
        // The restore code is masked so it never reaches the log
        SLog.d("AuthRepository", "#restore; code: %s, captchaSid: %s, captchaCode: %s", "*".repeat(code.length), captchaSid, captchaCode)
    }

}
