package ru.bravania.sdk.device.data.mapper

import ru.bravania.lib.slnet.model.user.GetDevicesResponse
import ru.bravania.sdk.device.domain.model.BleConnectionNone
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.LastEventEmpty
import ru.bravania.sdk.device.domain.model.LastEventImpl
import ru.bravania.sdk.device.domain.model.OfflineReason
import ru.bravania.sdk.device.domain.model.Shared
import ru.bravania.sdk.device.domain.model.StatusOffline
import ru.bravania.sdk.device.domain.model.StatusOnline
import ru.bravania.lib.slnet.model.device.Device as SlnetDevice

/**
 * Maps SLNET devices to domain devices
 */

internal object SlnetDeviceMapper {

    fun mapToDomain(response: GetDevicesResponse): List<Device> {
        // A missing devices block or list gives an empty list rather than null. Own devices always
        // come before shared ones in the result.
        val own = response.devices?.own?.map { mapToDomain(it, Shared.FALSE) } ?: emptyList()
        val shared = response.devices?.shared?.map { mapToDomain(it, Shared.TRUE) } ?: emptyList()
        return own + shared
    }

    /**
     * Throws NullPointerException when id is null. Every other null string becomes an empty
     * string.
     */
    fun mapToDomain(slnetDevice: SlnetDevice, shared: Shared): Device {
        // Only status 1 counts as online. Any other value, including null, maps to DEVICE_OFFLINE.
        // A last event without a type becomes LastEventEmpty.
        return Device(
            id = slnetDevice.id!!,
            name = slnetDevice.alias.orEmpty(),
            type = slnetDevice.typeValue,
            typename = slnetDevice.typename.orEmpty(),
            status = when (slnetDevice.status) {
                (1) -> StatusOnline(BleConnectionNone)
                else -> StatusOffline(OfflineReason.DEVICE_OFFLINE, BleConnectionNone)
            },
            phone = slnetDevice.phone.orEmpty(),
            serial = slnetDevice.sn.orEmpty(),
            firmware = slnetDevice.fwVersion.orEmpty(),
            uaUrl = slnetDevice.uaUrl.orEmpty(),
            shared = shared,
            state = slnetDevice.stateValue,
            geo = slnetDevice.geoValue,
            telemetry = slnetDevice.telemetryValue,
            reedList = slnetDevice.reedListValue,
            supportedFeatures = slnetDevice.supportedFeaturesValue,
            lastEvent = slnetDevice.lastEvent
                ?.takeIf { it.type != null }
                ?.let { LastEventImpl(it.type!!, mapSecondsToTimestamp(it.eventTs)) }
                ?: LastEventEmpty,
            autostarts = slnetDevice.autostartsValue,
            timestamp = mapSecondsToTimestamp(slnetDevice.tsActivity),
        )
    }
}
