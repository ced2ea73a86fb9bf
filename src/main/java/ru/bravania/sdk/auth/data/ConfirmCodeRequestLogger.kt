package ru.bravania.sdk.auth.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal class ConfirmCodeRequestLogger constructor(
    private val code: String
) : Function1<Disposable?, Unit> {

    /**
     * The Disposable argument is ignored; only the captured code's length reaches the log.
     */
    override operator fun invoke(disposable: Disposable?) {
        // the confirmation code is masked, only its length is logged
        SLog.d("AuthRepository", "#confirmCode; code: %s", "*".repeat(code.length))
    }
}
