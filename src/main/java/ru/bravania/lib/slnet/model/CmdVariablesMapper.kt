/*
 * Flattens command variables into one JSON object keyed by each variable's key, with string or
 * number values. An empty list gives {}, and a repeated key keeps the last value added.
 */
package ru.bravania.lib.slnet.model

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import ru.bravania.lib.slnet.model.cmd.IntVariable
import ru.bravania.lib.slnet.model.cmd.StringVariable
import ru.bravania.lib.slnet.model.cmd.Variable

internal object CmdVariablesMapper {

    fun mapToJson(variables: List<Variable>): JsonElement = JsonObject().apply {
        variables.forEach {
            when (it) {
                is StringVariable -> addProperty(it.key, it.value)
                is IntVariable -> addProperty(it.key, it.value)
            }
        }
    }
}
