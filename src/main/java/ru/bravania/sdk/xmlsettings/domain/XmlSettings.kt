/*
 * Holds one device's settings, its context and relations manager, tagged with a source kind.
 * Instances come only from the companion factories, and the copyAs methods re-create the same data
 * under a different tag. Equality and hashing look only at deviceId, so the tag, context and
 * manager never decide equality.
 */
package ru.bravania.sdk.xmlsettings.domain

import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.data.relation.XmlSettingsRelationsManager

/**
 * The private constructor leaves the companion factories as the only way to build an instance; src
 * is private and shows only in toString.
 */
class XmlSettings private constructor(
        private val src: XmlSettings.Src,
        val deviceId: Long?,
        val context: XmlSettingsContext,
        val relationsManager: XmlSettingsRelationsManager?
) {
    enum class Src { UNDEFINED, CACHE, LOCAL, REMOTE; }

    companion object {
        @JvmStatic
        fun undefined(deviceId: Long?, context: XmlSettingsContext, relationsManager: XmlSettingsRelationsManager?): XmlSettings =
                XmlSettings(Src.UNDEFINED, deviceId, context, relationsManager)

        @JvmStatic
        fun cache(deviceId: Long?, context: XmlSettingsContext, relationsManager: XmlSettingsRelationsManager?): XmlSettings =
                XmlSettings(Src.CACHE, deviceId, context, relationsManager)

        @JvmStatic
        fun local(deviceId: Long?, context: XmlSettingsContext, relationsManager: XmlSettingsRelationsManager?): XmlSettings =
                XmlSettings(Src.LOCAL, deviceId, context, relationsManager)

        @JvmStatic
        fun remote(deviceId: Long?, context: XmlSettingsContext, relationsManager: XmlSettingsRelationsManager?): XmlSettings =
                XmlSettings(Src.REMOTE, deviceId, context, relationsManager)
    }

    /**
     * Each copy passes the same context and relationsManager references, so only the src tag
     * differs from the receiver.
     */
    fun copyAsCache(): XmlSettings = XmlSettings.cache(deviceId, context, relationsManager)

    fun copyAsLocal(): XmlSettings = XmlSettings.local(deviceId, context, relationsManager)

    fun copyAsRemote(): XmlSettings = XmlSettings.remote(deviceId, context, relationsManager)

    override fun toString(): String =
            "XmlSettings{" +
                    "src=" + src +
                    ", deviceId=" + deviceId +
                    ", context=" + context +
                    ", relationsManager=" + relationsManager +
                    '}'

    /**
     * Equal whenever deviceId matches: a CACHE and a REMOTE instance for device 5 are equal, and
     * so are two with null deviceId.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val settings = o as XmlSettings
        return deviceId == settings.deviceId
    }

    /**
     * Matches equals by hashing deviceId alone, with 0 for a null deviceId.
     */
    override fun hashCode(): Int = deviceId?.hashCode() ?: 0

}
