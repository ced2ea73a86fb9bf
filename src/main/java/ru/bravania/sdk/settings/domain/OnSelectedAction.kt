/*
 * When invoked, logs the captured deviceId and then subscribes to the interactor repository's
 * invalidate, logging its completion or failure. The deviceId is only logged and is not passed to
 * invalidate.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal class OnSelectedAction(private val deviceId: Long,
                                private val interactor: SettingsInteractorImpl) : () -> Unit {
    override fun invoke() {
        // Because subscribe() is called with no error handler, onErrorComplete is needed so that a
        // failure ends as completion instead of reaching RxJava's global error handler.
        SLog.i("SettingsInteractor", "[onSelected] deviceId: %s", deviceId)
        // Invalidation errors are only logged and swallowed
        interactor.repository.invalidate()
            .doOnComplete { SLog.d("SettingsInteractor", "[onSelected.invalidate] completed") }
            .doOnError { OnSelectedInvalidateErrorLogger(it) }
            .onErrorComplete()
            .subscribe()
    }
}
