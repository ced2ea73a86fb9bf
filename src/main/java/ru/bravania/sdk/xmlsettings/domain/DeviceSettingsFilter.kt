package ru.bravania.sdk.xmlsettings.domain

/** [observeSettings] step: passes only the settings of the given device. */
internal class DeviceSettingsFilter(
        private val deviceId: Long
) : (XmlSettings) -> Boolean {

    /**
     * Exact id match, so settings of every other device are dropped.
     */
    override fun invoke(settings: XmlSettings): Boolean = settings.deviceId == deviceId
}
