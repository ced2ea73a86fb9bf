/*
 * Ends the push-config stream after a successful remote fetch, emitting the fresh value after any
 * cached one.
 */
package ru.bravania.sdk.settings.data

import io.reactivex.FlowableEmitter

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.PushConfig

internal class PushCfgRemoteHandler(
    private val repository: SettingsRepositoryImpl,
    private val emitter: FlowableEmitter<PushConfig>
) : (PushConfig) -> Unit {

    override fun invoke(pushConfig: PushConfig) {
        SLog.v("SettingsRepository", "[getPushCfg] emit remote and complete: %s", pushConfig)
        // Cleared before emitting so later subscriptions skip the forced refetch; this handler
        // does not write the cache.
        repository.invalidatePushCfg.set(false)
        emitter.onNext(pushConfig)
        emitter.onComplete()
    }
}
