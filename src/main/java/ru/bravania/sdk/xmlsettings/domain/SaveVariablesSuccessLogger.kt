/*
 * Logs at debug level that a variables save has completed, with the device id and the returned
 * None value.
 */
package ru.bravania.sdk.xmlsettings.domain

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.None

internal class SaveVariablesSuccessLogger(
        private val deviceId: Long
) : (None) -> Unit {

    override fun invoke(none: None) {
        SLog.d("XmlSettingsInteractor", "[saveVariables] completed[%s]: %s", deviceId, none)
    }
}
