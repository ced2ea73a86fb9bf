/*
 * Wraps WidgetSyncEngineImpl.getDevice as a function of canSelectOtherDevice. The emitter and
 * widget device id are fixed at construction, so the object can be handed to operators such as
 * flatMap.
 */
package ru.bravania.widgetsync.domain

import io.reactivex.SingleEmitter
import org.reactivestreams.Publisher
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.widget.domain.model.WidgetDeviceId
import ru.bravania.sdk.widget.domain.model.WidgetItem

internal class DeviceLookup(private val impl: WidgetSyncEngineImpl, private val emitter: SingleEmitter<WidgetItem>, private val widgetDeviceId: WidgetDeviceId) : Function1<Boolean, Publisher<out Pair<Device, Boolean>>> {
    override fun invoke(canSelectOtherDevice: Boolean): Publisher<out Pair<Device, Boolean>> {
        return impl.getDevice(emitter, widgetDeviceId, canSelectOtherDevice)
    }
}
