/*
 * Error fallback for a device-properties Single: the throwable is dropped and the stream resumes
 * with interactor.getDeviceProperties for the same device id.
 */
package ru.bravania.sdk.xmlsettings.domain

import io.reactivex.SingleSource
import ru.bravania.sdk.xmlsettings.domain.model.DeviceProperties

internal class RemoteDevicePropertiesFallback(
        private val interactor: XmlSettingsInteractorImpl,
        private val deviceId: Long
) : (Throwable) -> SingleSource<DeviceProperties> {

    override fun invoke(throwable: Throwable) =
            interactor.getDeviceProperties(deviceId)

}
