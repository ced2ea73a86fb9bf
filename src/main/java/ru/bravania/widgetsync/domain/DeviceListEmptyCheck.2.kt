package ru.bravania.widgetsync.domain

import io.reactivex.SingleSource
import ru.bravania.sdk.auth.domain.model.Authentication

/**
 * Adapter for an Rx chain; the Authentication value is ignored.
 */
internal class DeviceListEmptyCheck(private val impl: WidgetSyncEngineImpl) : Function1<Authentication, SingleSource<out Boolean>> {
    override fun invoke(it: Authentication): SingleSource<out Boolean> {
        return impl.isDeviceListEmpty()
    }
}
