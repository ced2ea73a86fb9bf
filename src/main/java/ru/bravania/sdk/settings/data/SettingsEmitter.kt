/*
 * Builds a Flowable body that serves a device's settings cache-first: a cached entry is emitted at
 * once, then the stream either completes or fetches from the remote source. Remote success and
 * failure go to SettingsRemoteHandler and SettingsErrorHandler, which share this emitter and the
 * repository's invalidation flag.
 */
package ru.bravania.sdk.settings.data

import io.reactivex.FlowableEmitter
import io.reactivex.rxkotlin.subscribeBy

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.Settings

internal class SettingsEmitter(
    private val deviceId: Long,
    private val repository: SettingsRepositoryImpl
) : (FlowableEmitter<Settings>) -> Unit {

    override fun invoke(emitter: FlowableEmitter<Settings>) {
        SLog.v("SettingsRepository", "[getSettings] deviceId: %s", deviceId)
        // emit local
        val local = repository.getSettingsLocal(deviceId)
        local?.also {
            SLog.v("SettingsRepository", "[getSettings] emit local: %s", it.data)
            emitter.onNext(it.data)
        }
        // With no cached entry, null != false is true, so the remote fetch always runs.
        val refreshNeeded = local?.let { with(repository) { it.refreshNeeded() } } != false
        val invalidate = repository.invalidateSettings.get()
        // complete or emit remote
        if (!refreshNeeded && !invalidate) {
            SLog.v("SettingsRepository", "[getSettings] complete (refreshNeeded=%s, invalidate=%s)", refreshNeeded, invalidate)
            // Example: fresh cache and clear flag give one item and completion, with no network
            // call.
            emitter.onComplete()
        } else {
            // setDisposable ties the remote request to the emitter, so cancelling downstream
            // disposes it.
            emitter.setDisposable(repository.getSettingsRemote(deviceId).subscribeBy(
                onError = SettingsErrorHandler(local, emitter),
                onSuccess = SettingsRemoteHandler(repository, emitter)
            ))
        }
    }
}
