/*
 * Logs structure fetch failures, passing the throwable separately and as the message argument.
 */
package ru.bravania.sdk.xmlsettings.domain

import kotlin.Unit

import ru.bravania.lib.log.SLog

private object StructureErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("XmlSettingsInteractor", e, "[fetchStructure] failed completely: %s", e)
    }
}
