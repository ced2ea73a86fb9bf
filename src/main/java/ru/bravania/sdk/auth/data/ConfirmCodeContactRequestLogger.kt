package ru.bravania.sdk.auth.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal class ConfirmCodeContactRequestLogger constructor(
    private val contactId: Long,
    private val code: String
) : Function1<Disposable?, Unit> {
    /**
     * contactId is logged as is, while a code like 1234 becomes ****.
     */
    override operator fun invoke(disposable: Disposable?) {
        // the confirmation code is masked, only its length is logged
        SLog.d("AuthRepository", "#confirmCode; contactId: %s, code: %s", contactId, "*".repeat(code.length))
    }
}
