/*
 * Error callback for the remote info request that ends the Info stream. With no cached entry it
 * forwards the error to the emitter. Otherwise it completes normally, so subscribers keep the
 * cached value already emitted and see the failure only in the warning log.
 */
package ru.bravania.sdk.settings.data

import io.reactivex.FlowableEmitter
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.Info
import ru.bravania.sdk.common.cache.TypedEntry

class GetInfoErrorHandler(
        private val local: TypedEntry<Info>?,
        private val emitter: FlowableEmitter<Info>
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // the error is only propagated when no cached value was emitted before
        if (local == null) {
            SLog.w("SettingsRepository", "[getInfo] emit error: %s", error)
            emitter.onError(error)
        } else {
            SLog.w("SettingsRepository", "[getInfo] complete: %s", error)
            emitter.onComplete()
        }
    }
}
