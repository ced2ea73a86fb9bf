/*
 * Builds a CmdInfo from one command JSON object by reading each key by hand, so an absent key
 * becomes null instead of failing. The optional attribute object becomes an AffectedProperty. The
 * optional sms and ble arrays become lists of entries. Every integer target_value is passed
 * through TargetValueMapper.mapToBool before it is stored.
 */
package ru.bravania.lib.slnet.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.bravania.lib.slnet.model.cmd.CmdInfo

class SlnetCmdInfoAdapter : JsonDeserializer<CmdInfo> {

  @Suppress("RemoveRedundantElvisOperator")
  override fun deserialize(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext
  ): CmdInfo {
    // The element must be a JSON object; asJsonObject throws for anything else.
    val jsonCommand = json.asJsonObject

    val jsonCommandAttribute =
      if (jsonCommand.has("attribute")) jsonCommand.getAsJsonObject("attribute") else null
    val jsonCommandSms = if (jsonCommand.has("sms")) jsonCommand.getAsJsonArray("sms") else null
    val jsonCommandBle = if (jsonCommand.has("ble")) jsonCommand.getAsJsonArray("ble") else null

    // get returns null only for an absent key. A key present with a JSON null yields JsonNull, and
    // its asString throws.
    val type = jsonCommand.get("key")?.asString
    val label = jsonCommand.get("localized_title")?.asString
    val delayed = jsonCommand.get("no_reply")?.asBoolean
    val url = jsonCommand.get("url")?.asString
    val action = jsonCommand.get("button")?.asString

    // The attribute's key is read as a primitive. Its target_value must be an integer for
    // mapToBool.
    val attribute: CmdInfo.AffectedProperty? = jsonCommandAttribute?.let {
      val key = jsonCommandAttribute.getAsJsonPrimitive("key")?.asString
      val value = jsonCommandAttribute.get("target_value")?.asInt?.let {
        TargetValueMapper.mapToBool(targetValue = it)
      }

      CmdInfo.AffectedProperty(
        key = key,
        targetValue = value,
      )
    }

    // Every array entry must be an object. An absent array leaves the list null, while an empty
    // array gives an empty list.
    val sms: List<CmdInfo.Sms>? = jsonCommandSms
      ?.mapNotNull { it.asJsonObject }
      ?.map { prop ->
        CmdInfo.Sms(
          targetValue = prop.get("target_value")?.asInt?.let {
            TargetValueMapper.mapToBool(targetValue = it)
          },
          code = prop.get("code")?.asString
        )
      }

    // BLE entries read code as an integer, whereas SMS entries read the same key as text.
    val ble: List<CmdInfo.Ble>? = jsonCommandBle
      ?.mapNotNull { it.asJsonObject }
      ?.map { prop ->
        CmdInfo.Ble(
          targetValue = prop.get("target_value")?.asInt?.let {
            TargetValueMapper.mapToBool(targetValue = it)
          },
          code = prop.get("code")?.asInt
        )
      }

    // Several JSON names differ from the property names: localized_title becomes name, no_reply
    // becomes noReply, attribute becomes affected, and button becomes position.
    return CmdInfo(
      key = type,
      name = label,
      noReply = delayed,
      affected = attribute,
      sms = sms,
      ble = ble,
      url = url,
      position = action
    )
  }

}
