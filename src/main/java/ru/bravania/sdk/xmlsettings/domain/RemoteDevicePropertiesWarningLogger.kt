/*
 * Side-effect callback that logs the device properties it receives at warning level, under the
 * loadStructureRemote label, and returns nothing.
 */
package ru.bravania.sdk.xmlsettings.domain

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.xmlsettings.domain.model.DeviceProperties

internal object RemoteDevicePropertiesWarningLogger : (DeviceProperties) -> Unit {

    override fun invoke(deviceProperties: DeviceProperties) =
            SLog.w("XmlSettingsInteractor", "[loadStructureRemote] deviceProperties: %s", deviceProperties)
}
