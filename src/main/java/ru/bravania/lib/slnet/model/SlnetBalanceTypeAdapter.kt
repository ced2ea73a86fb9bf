/*
 * Converts Balance.Type to and from the exact strings "active" and "standby". An unknown string is
 * logged and reported, then read as null; it is not mapped to a fallback constant.
 */
package ru.bravania.lib.slnet.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.Balance

class SlnetBalanceTypeAdapter : JsonSerializer<Balance.Type>, JsonDeserializer<Balance.Type> {

  private companion object {

    const val ACTIVE = "active"

    const val STAND_BY = "standby"

  }

  override fun deserialize(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext
  ): Balance.Type? = json.asString.let {
    // Matching is exact and case-sensitive, so "Active" or "STANDBY" takes the else branch.
    when (it) {
      ACTIVE -> Balance.Type.ACTIVE
      STAND_BY -> Balance.Type.STAND_BY
      else -> {
        SLog.e("SlnetBalanceTypeAdapter", "[deserialize] unexpected balance type: %s", it)
        SLog.report(IllegalStateException("[SlnetBalanceTypeAdapter.mapToEnum] unexpected balance type: $it"))
        // Gson places this null in the target field, so the rest of the object still parses.
        null
      }
    }
  }

  override fun serialize(src: Balance.Type, typeOfSrc: Type, context: JsonSerializationContext): JsonPrimitive = JsonPrimitive(
    when (src) {
      Balance.Type.ACTIVE -> ACTIVE
      Balance.Type.STAND_BY -> STAND_BY
    }
  )

}
