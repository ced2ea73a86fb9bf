/*
 * Identifies a device's settings file by kind and hash; only path can be reassigned.
 */
package ru.bravania.sdk.xmlsettings.domain.model

data class XmlSettingsFile(val deviceId: Long, val type: Type, val hash: String, var path: String) {
    enum class Type {
        STRINGS,
        WIDGETS,
        FORMS,
        JSON,
        DEPENDENCIES,
    }
}
