/*
 * Answers any authentication value with the engine's device-list-empty check, returned as a single
 * boolean source.
 */
package ru.bravania.widgetsync.domain

import io.reactivex.SingleSource
import ru.bravania.sdk.auth.domain.model.Authentication
import ru.bravania.sdk.device.domain.model.Devices

internal class DeviceListEmptyCheck(private val impl: WidgetSyncEngineImpl) : Function1<Authentication, SingleSource<out Boolean>> {
    override fun invoke(authentication: Authentication): SingleSource<out Boolean> {
        // The authentication argument is not read; only its arrival starts the check.
        return impl.isDeviceListEmpty()
    }

    /**
     * The companion is itself a predicate, true when a Devices value holds no devices at all.
     */
    private companion object : (Devices) -> Boolean {
        override fun invoke(devices: Devices): Boolean = devices.all.isEmpty()
    }
}
