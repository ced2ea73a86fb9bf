/*
 * Writes a fixed debug line for logout; the Disposable it receives is not used.
 */
package ru.bravania.sdk.auth.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal object LogoutStartLogger : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) = SLog.d("AuthRepository", "#logout; no args")
}
