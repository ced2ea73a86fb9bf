/*
 * Decides how a failed remote push-config fetch ends the stream, based on whether a cached value
 * was already emitted.
 */
package ru.bravania.sdk.settings.data

import io.reactivex.FlowableEmitter

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.PushConfig
import ru.bravania.sdk.common.cache.TypedEntry

internal class PushCfgErrorHandler(
    private val local: TypedEntry<PushConfig>?,
    private val emitter: FlowableEmitter<PushConfig>
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // With no cache the subscriber has seen nothing, so the error is passed on; otherwise the
        // cached value stands and the stream completes normally.
        if (local == null) {
            SLog.w("SettingsRepository", "[getPushCfg] emit error: %s", error)
            emitter.onError(error)
        } else {
            SLog.w("SettingsRepository", "[getPushCfg] complete: %s", error)
            emitter.onComplete()
        }
    }
}
