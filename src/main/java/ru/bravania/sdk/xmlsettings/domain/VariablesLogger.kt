/*
 * Logs fetched TypedVariables at debug level under the XmlSettingsInteractor tag, labelled as a
 * fetchVariables "next" value.
 */
package ru.bravania.sdk.xmlsettings.domain

import kotlin.Unit

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.TypedVariables

private object VariablesLogger : (TypedVariables) -> Unit {
    override fun invoke(variables: TypedVariables) {
        SLog.d("XmlSettingsInteractor", "[fetchVariables] next: %s", variables)
    }
}
