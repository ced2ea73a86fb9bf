/*
 * Builds CmdNames from the "controls" object. It keeps that object's "url" string and maps every
 * other control key to that control's title. It returns null when controls is absent.
 */
package ru.bravania.lib.slnet.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.bravania.lib.slnet.model.cmd.CmdNames

class SlnetCmdNamesAdapter : JsonDeserializer<CmdNames> {

  companion object {

    private const val CONTROLS = "controls"

    private const val TITLE = "title"

    private const val URL = "url"

  }

  @Suppress("RemoveRedundantElvisOperator")
  override fun deserialize(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext
  ): CmdNames? {
    val jsonCommandNames = json.asJsonObject
    val controls = if (jsonCommandNames.has(CONTROLS)) {
      jsonCommandNames.getAsJsonObject(CONTROLS)
    } else null

    return controls?.let {
      val url = if (controls.has(URL)) controls.get(URL).asString else null
      val commands = buildMap<String, String> {
        controls.entrySet().forEach {
          val key: String? = it.key
          val value: JsonElement = it.value

          if (key == URL) {
            // url was already read above. This branch only keeps url out of the map, and the
            // string it evaluates is discarded.
            value.asString
          } else {
            // A control with no title maps to an empty string, so its key stays in the map. Every
            // non-url value must be an object. Example: {"url":"u","lock":{"title":"Lock"},"x":{}}
            // gives url "u" and commands {lock=Lock, x=""}.
            val title = value.asJsonObject.get(TITLE)?.asString ?: ""

            if (key != null) {
              put(key, title)
            }
          }
        }
      }

      CmdNames(
        url = url,
        commands = commands,
      )
    }
  }

}
