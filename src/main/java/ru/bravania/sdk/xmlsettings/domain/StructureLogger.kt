/*
 * Logs an XmlSettingsStructure at debug level, labelled as a fetchStructure "next" value.
 */
package ru.bravania.sdk.xmlsettings.domain

import kotlin.Unit

import ru.bravania.lib.log.SLog

private object StructureLogger : (XmlSettingsStructure) -> Unit {
    override fun invoke(structure: XmlSettingsStructure) {
        SLog.d("XmlSettingsInteractor", "[fetchStructure] next: %s", structure)
    }
}
