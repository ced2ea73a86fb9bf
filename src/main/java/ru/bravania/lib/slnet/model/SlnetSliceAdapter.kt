/*
 * Turns one track slice object into the Slice subclass named by its "type" field. The shared id,
 * version and type are read first. Then the TRACK, STOP or NO_SIGNAL branch reads that kind's own
 * fields. Any other type, or a missing one, yields an UnsupportedSlice that still keeps a node if
 * one is given. Every node is built through parseNode.
 */
package ru.bravania.lib.slnet.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.bravania.lib.slnet.model.track.NoSignalSlice
import ru.bravania.lib.slnet.model.track.Node
import ru.bravania.lib.slnet.model.track.Slice
import ru.bravania.lib.slnet.model.track.StopSlice
import ru.bravania.lib.slnet.model.track.TrackSlice
import ru.bravania.lib.slnet.model.track.UnsupportedSlice

@Suppress("RemoveExplicitTypeArguments")
class SlnetSliceAdapter : JsonDeserializer<Slice> {

  override fun deserialize(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext
  ): Slice {
    val trackSlice = json.asJsonObject

    // Each field is read only when its key exists, so a slice without id or version still builds
    // with null there.
    val id = if (trackSlice.has("id")) trackSlice.get("id").asLong else null
    val version = if (trackSlice.has("version")) trackSlice.get("version").asInt else null
    val type = if (trackSlice.has("type")) {
      val type = trackSlice.get("type").asString

      // valueOf needs the exact enum constant name. An unknown string throws
      // IllegalArgumentException and is read as a missing type.
      try { Slice.Type.valueOf(type) } catch (e: IllegalArgumentException) { null }
    } else {
      null
    }

    // A type that is absent and a type that is unrecognised both arrive here as null and take the
    // else branch. For example, "type":"stop" in lowercase does not match the constant STOP, so it
    // becomes an UnsupportedSlice.
    return when (type) {
      Slice.Type.TRACK -> {
        val way: List<Node>? = if (trackSlice.has("way")) {
          val nodes = trackSlice.getAsJsonArray("way")

          // A missing way key gives null, while an empty array gives an empty list. Every entry
          // must be an object.
          nodes?.mapNotNull { it.asJsonObject }
            ?.map { parseNode(node = it) }
        } else {
          null
        }

        TrackSlice(
          id = id,
          version = version,
          type = type,
          way = way
        )
      }
      Slice.Type.STOP -> {
        // A stop holds one optional node and an optional integer waiting_time. The integer is
        // stored exactly as sent.
        StopSlice(
          id = id,
          version = version,
          type = type,
          node = if (trackSlice.has("node")) {
            parseNode(node = trackSlice.get("node"))
          } else {
            null
          },
          waitingTime = if (trackSlice.has("waiting_time")) trackSlice.get("waiting_time").asInt else null
        )
      }
      Slice.Type.NO_SIGNAL -> {
        // A no-signal slice is bounded by a start node and a finish node. Either may be absent and
        // is then null.
        NoSignalSlice(
          id = id,
          version = version,
          type = type,
          start = if (trackSlice.has("start")) {
            parseNode(node = trackSlice.get("start"))
          } else {
            null
          },
          finish = if (trackSlice.has("finish")) {
            parseNode(node = trackSlice.get("finish"))
          } else {
            null
          },
        )
      }
      else -> {
        // The type passed here is null, or a Slice.Type constant that has no branch above. Only
        // the node key is read for such slices.
        UnsupportedSlice(
          id = id,
          version = version,
          type = type,
          node = if (trackSlice.has("node")) {
            parseNode(node = trackSlice.get("node"))
          } else {
            null
          },
        )
      }
    }
  }

}
