/*
 * Success callback for the remote info request: it clears the repository's invalidate flag, emits
 * the fresh Info and completes the stream.
 */
package ru.bravania.sdk.settings.data

import io.reactivex.FlowableEmitter
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.Info

class GetInfoSuccessHandler(
        private val repository: SettingsRepositoryImpl,
        private val emitter: FlowableEmitter<Info>
) : (Info) -> Unit {

    override fun invoke(info: Info) {
        SLog.v("SettingsRepository", "[getInfo] emit remote and complete: %s", info)
        // With the flag cleared, a later getInfo can complete from a fresh cache without a remote
        // call.
        repository.invalidateInfo.set(false)
        emitter.onNext(info)
        emitter.onComplete()
    }
}
