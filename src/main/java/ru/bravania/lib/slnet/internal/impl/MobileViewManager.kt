package ru.bravania.lib.slnet.internal.impl

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.lib.slnet.internal.SlnetSettingsService
import ru.bravania.lib.slnet.model.device.MobileView
import ru.bravania.lib.slnet.model.device.ScreenElements

internal class MobileViewManager(private val delegate: SlnetSettingsService) {

    private val ongoing = MobileViewOngoing()

    // One cached request per device is shared until it is reset
    fun getMobileView(
        deviceId: Long,
        forceRemote: Boolean = false
    ): Single<MobileView> {
        if (forceRemote) {
            reset(deviceId)
        }
        // cache() replays one result to all subscribers; a failed fetch is dropped from the
        // cache so the next call fetches again.
        return ongoing.get(deviceId) ?: delegate
            .getMobileView(deviceId)
            .map { it.mobileView ?: MobileView() }
            .doOnError { reset(deviceId) }
            .cache()
            .also { ongoing.put(deviceId, it) }
    }

    fun setMobileView(
        deviceId: Long,
        mobileView: MobileView
    ): Completable {
        // Dropping the cached read before and after the write makes the next getMobileView fetch
        // again instead of returning the old value.
        reset(deviceId)
        return delegate.setMobileView(deviceId, mobileView).doFinally { reset(deviceId) }
    }

    fun setMobileView(
        deviceId: Long,
        screenElements: ScreenElements
    ): Completable {
        reset(deviceId)
        return delegate.setMobileView(deviceId, screenElements).doFinally { reset(deviceId) }
    }

    private fun reset(deviceId: Long) {
        ongoing.remove(deviceId)
    }
}
