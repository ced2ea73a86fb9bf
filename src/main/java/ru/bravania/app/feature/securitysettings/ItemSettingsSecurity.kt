package ru.bravania.app.feature.securitysettings

/**
 * The security settings: whether the session is kept between launches, and the app lock.
 */
data class ItemSettingsSecurity(
    val keepAlive: Boolean,
    val lock: ItemLock
)
