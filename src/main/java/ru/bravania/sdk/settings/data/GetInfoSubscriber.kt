/*
 * Flowable source body for device info. It emits the cached Info first, if there is one, and then
 * decides whether to query the remote. The stream completes at once when the cached entry is fresh
 * and the repository's invalidate flag is unset. Otherwise it subscribes to getInfoRemote and
 * hands the result to GetInfoSuccessHandler or GetInfoErrorHandler, and those handlers end the
 * stream.
 */
package ru.bravania.sdk.settings.data

import io.reactivex.FlowableEmitter
import io.reactivex.rxkotlin.subscribeBy
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.Info

class GetInfoSubscriber(
        private val deviceId: Long,
        private val repository: SettingsRepositoryImpl
) : (FlowableEmitter<Info>) -> Unit {

    override fun invoke(emitter: FlowableEmitter<Info>) {
        SLog.v("SettingsRepository", "[getInfo] deviceId: %s", deviceId)

        // cached info is emitted first; remote is queried only when stale or invalidated
        val local = repository.getInfoLocal(deviceId)?.apply {
            SLog.v("SettingsRepository", "[getInfo] emit local: %s", data)
            emitter.onNext(data)
        }
        // A missing cached entry counts as needing refresh, so an empty cache always leads to a
        // remote call.
        val refreshNeeded = local?.let { with(repository) { it.refreshNeeded() } } ?: true
        val invalidate = repository.invalidateInfo.get()

        if (!refreshNeeded && !invalidate) {
            SLog.v("SettingsRepository", "[getInfo] complete (refreshNeeded=%s, invalidate=%s)", refreshNeeded, invalidate)
            emitter.onComplete()
            return
        }

        repository.getInfoRemote(deviceId).subscribeBy(
                onError = GetInfoErrorHandler(local, emitter),
                onSuccess = GetInfoSuccessHandler(repository, emitter)
        ).also {
            // Binding the remote subscription to the emitter disposes the request when the
            // downstream cancels.
            emitter.setDisposable(it)
        }
    }
}
