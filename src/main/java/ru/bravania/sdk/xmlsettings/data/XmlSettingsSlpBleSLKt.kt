package ru.bravania.sdk.xmlsettings.data

import ru.gardavex.ble.sle.model.Variable
import ru.bravania.lib.slnet.model.device.InputVariables

internal const val TAG = "XmlSettingsSlpBleSL"

/**
 * Matches on region, address and block only; no match throws NoSuchElementException.
 */
internal fun InputVariables.getIdByRegion(it: Variable) = variables.first { variable ->
    variable.region == it.region && variable.address == it.address && variable.block == it.block
}.id
