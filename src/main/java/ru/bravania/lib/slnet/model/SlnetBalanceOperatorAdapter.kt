/*
 * Converts Balance.Operator to and from JSON strings for Gson. Reading accepts a Latin or a
 * Cyrillic operator name. Writing always emits the Latin lowercase name.
 */
package ru.bravania.lib.slnet.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import ru.bravania.lib.slnet.model.device.Balance

class SlnetBalanceOperatorAdapter : JsonSerializer<Balance.Operator>,
  JsonDeserializer<Balance.Operator> {

  private companion object {

    const val MEGAFON = "megafon"

    const val MEGAFON_RU = "мегафон"

    const val MTS = "mts"

    const val MTS_RU = "мтс"

    const val BEELINE = "beeline"

    const val BEELINE_RU = "билайн"

    const val TELE2 = "tele2"

    const val TELE2_RU = "теле2"

    const val UNDEFINED = "undefined"

  }

  /**
   * Only the text before the first comma counts, and it is lowercased before matching. So
   * "MTS,Beeline" gives MTS and "Билайн" gives BEELINE. Any unmatched text gives UNDEFINED rather
   * than an error.
   */
  @Suppress("RemoveRedundantElvisOperator")
  override fun deserialize(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext
  ): Balance.Operator = json.asString.split(",").first().lowercase().let { priority ->
    when (priority) {
      MEGAFON, MEGAFON_RU -> Balance.Operator.MEGAFON
      MTS, MTS_RU -> Balance.Operator.MTS
      BEELINE, BEELINE_RU -> Balance.Operator.BEELINE
      TELE2, TELE2_RU -> Balance.Operator.TELE2
      else -> Balance.Operator.UNDEFINED
    }
  }

  /**
   * Cyrillic input does not survive a round trip: "мегафон" is read as MEGAFON and written back as
   * "megafon". This when is exhaustive, so a new Operator constant will not compile until it gets
   * a branch here.
   */
  override fun serialize(
    src: Balance.Operator,
    typeOfSrc: Type,
    context: JsonSerializationContext
  ): JsonElement = JsonPrimitive(
    when (src) {
      Balance.Operator.MEGAFON -> MEGAFON
      Balance.Operator.MTS -> MTS
      Balance.Operator.TELE2 -> TELE2
      Balance.Operator.BEELINE -> BEELINE
      Balance.Operator.UNDEFINED -> UNDEFINED
    }
  )

}
