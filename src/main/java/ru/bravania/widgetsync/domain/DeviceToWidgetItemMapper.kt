/*
 * Builds a widget item from a device triple, adding engine-wide values: the vehicle manager URI
 * string, alpha, controlWithoutAuth and the current time.
 */
package ru.bravania.widgetsync.domain

import kotlin.Triple
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.widget.domain.model.DeviceWidgetItem
import ru.bravania.widgetsync.domain.mapper.DeviceWidgetItemMapper

/**
 * [Triple] → [DeviceWidgetItem]
 */
internal class DeviceToWidgetItemMapper(
    private val impl: WidgetSyncEngineImpl
) : (Triple<Device, Boolean, Boolean>) -> DeviceWidgetItem {
    override fun invoke(
        triple: Triple<Device, Boolean, Boolean>
    ) = triple.run {
        // The triple order is device, biometricsEnabled, canSelectOtherDevice. Swapping second and
        // third would mix up the two Booleans without any type error. The time is read on each
        // call, when the mapping runs.
        DeviceWidgetItemMapper.mapToDeviceWidgetItem(
            device = first,
            defaultUriString = impl.vehicleManager.getDefaultUriString,
            iconUriString = impl.vehicleManager.getDefaultUriString,
            alpha = impl.alpha,
            controlWithoutAuth = impl.controlWithoutAuth,
            biometricsEnabled = second,
            canSelectOtherDevice = third,
            currentTime = impl.timeProvider.now
        )
    }
}
