/*
 * Builds a fresh Variables from the ids named in the request, copying each loaded value found for
 * them.
 */
package ru.bravania.sdk.xmlsettings.domain

import ru.bravania.lib.slnet.model.device.InputVariables
import ru.bravania.lib.slnet.model.device.Variables

/** [loadVariablesRemote] step: keeps only the non-null values of the requested variables. */
internal class InputVariablesFilter(
        private val input: InputVariables
) : (Variables) -> Variables {

    override fun invoke(variables: Variables): Variables {
        return Variables().apply {
            // For example, if the input lists ids a and b but only a has a value, the result holds
            // just a.
            input.variables
                    .map { variable -> variable.id }
                    .forEach { key ->
                        if (variables.get(key) != null) put(key, variables.get(key)!!)
                    }
        }
    }
}
