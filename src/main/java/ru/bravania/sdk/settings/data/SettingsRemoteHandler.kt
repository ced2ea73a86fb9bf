/*
 * Ends the settings stream after a successful remote fetch, emitting the fresh value after any
 * cached one.
 */
package ru.bravania.sdk.settings.data

import io.reactivex.FlowableEmitter

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.Settings

internal class SettingsRemoteHandler(
    private val repository: SettingsRepositoryImpl,
    private val emitter: FlowableEmitter<Settings>
) : (Settings) -> Unit {

    override fun invoke(settings: Settings) {
        SLog.v("SettingsRepository", "[getSettings] emit remote and complete: %s", settings)
        // Cleared before emitting so later subscriptions skip the forced refetch; this handler
        // does not write the cache.
        repository.invalidateSettings.set(false)
        emitter.onNext(settings)
        emitter.onComplete()
    }
}
