/*
 * Turns a loaded Device into the service call that sends a RemoteStart DTO for a fixed device ID.
 * It yields a SingleSource of Settings, so its shape suits Single.flatMap.
 */
package ru.bravania.sdk.settings.data

import io.reactivex.SingleSource
import ru.bravania.lib.slnet.api.SlnetSettingsService
import ru.bravania.lib.slnet.model.device.RemoteStart
import ru.bravania.lib.slnet.model.device.Settings
import ru.bravania.sdk.device.domain.model.Device

/**
 * Выбирает метод API автозапуска в зависимости от поддержки устройством XML-конфигурации
 */
internal class UpdateAutostartSource(
    private val service: SlnetSettingsService,
    private val deviceId: Long,
    private val dto: RemoteStart
) : (Device) -> SingleSource<out Settings> {
    /**
     * The Device is read only for its XML flag; deviceId comes from the constructor, so both must
     * refer to the same device.
     */
    override fun invoke(device: Device): SingleSource<out Settings> =
        if (device.supportedFeatures.config.xml) {
            service.setRemoteStart(deviceId, dto)
        } else {
            service.setRemoteStartV3(deviceId, dto)
        }
}
