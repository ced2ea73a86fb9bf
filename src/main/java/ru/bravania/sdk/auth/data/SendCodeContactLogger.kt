/*
 * Logs the contact id when sendCode(contactId) is subscribed; restore reaches this too through its
 * sendCode call.
 */
package ru.bravania.sdk.auth.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal class SendCodeContactLogger(
    private val contactId: Long
) : Function1<Disposable, Unit> {
    override fun invoke(disposable: Disposable) {
        SLog.d("AuthRepository", "#sendCode; contactId: %s", contactId)
    }

}
