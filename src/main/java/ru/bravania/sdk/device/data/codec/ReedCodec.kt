/*
 * Converts a ReedList to and from a Gson JSON tree, where an empty list becomes an empty JSON
 * array and a filled one becomes an array of reed objects. Writing starts at the public serialize
 * and passes through private overloads chosen by argument type, each returning a JsonObject that
 * is nested under a fixed key. Reading goes the other way: the public deserialize calls the array
 * overload, which calls JsonObject extension readers that look up those same keys. Temperature,
 * Battery and BatteryValue are written as objects with a "kind" tag and, where needed, a "value",
 * and are read back by switching on that tag. The object keeps no state between calls.
 */
package ru.bravania.sdk.device.data.codec

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.bravania.sdk.device.domain.model.Battery
import ru.bravania.sdk.device.domain.model.BatteryEmpty
import ru.bravania.sdk.device.domain.model.BatteryImpl
import ru.bravania.sdk.device.domain.model.BatteryValue
import ru.bravania.sdk.device.domain.model.BatteryValuePercent
import ru.bravania.sdk.device.domain.model.BatteryValueVolt
import ru.bravania.sdk.device.domain.model.Reed
import ru.bravania.sdk.device.domain.model.ReedList
import ru.bravania.sdk.device.domain.model.ReedListEmpty
import ru.bravania.sdk.device.domain.model.ReedListImpl
import ru.bravania.sdk.device.domain.model.ReedState
import ru.bravania.sdk.device.domain.model.Temperature
import ru.bravania.sdk.device.domain.model.TemperatureEmpty
import ru.bravania.sdk.device.domain.model.TemperatureImpl

/**
 * Serves as both serializer and deserializer for ReedList. Every key written below (num, name,
 * tempJson, voltageJson, state, alarm, kind, value, connect, open, move) must match the key its
 * reader looks up, or a round trip fails.
 */
object ReedCodec : JsonSerializer<ReedList>, JsonDeserializer<ReedList> {

    /**
     * A null src throws JsonParseException instead of writing JSON null. The when has no else, so
     * ReedListEmpty and ReedListImpl must cover every ReedList; a new subtype will not compile
     * until it gets a branch here.
     */
    override fun serialize(
        src: ReedList?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement =
        src?.let {
            when (it) {
                is ReedListEmpty -> JsonArray()
                is ReedListImpl -> {
                    // The call resolves by argument type to the List<Reed> overload, so it does
                    // not recurse into this method.
                    serialize(it.reedList)
                }
            }
        } ?: throw JsonParseException("[ReedCodec.serialize] src must not be null")

    /**
     * A null json throws JsonParseException. A non-array element, such as JSON null or an object,
     * makes Gson's asJsonArray throw IllegalStateException before that null check is reached.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ReedList =
        json?.asJsonArray?.let {
            // An empty array yields ReedListEmpty. So a ReedListImpl holding zero reeds is written
            // as [] and read back as ReedListEmpty, not as ReedListImpl.
            if (it.size() == 0) ReedListEmpty
            else {
                // Resolves to the private JsonArray overload because the receiver is a JsonArray.
                deserialize(it)
            }
        } ?: throw JsonParseException("[ReedCodec.deserialize] json must not be null")

    /**
     * Keeps list order: element i of src becomes element i of the array, so two reeds give a
     * two-element array of objects.
     */
    private fun serialize(src: List<Reed>): JsonArray =
        JsonArray().apply {
            src.forEach { reed ->
                this.add(serialize(reed))
            }
        }

    /**
     * Writes one object whose nested parts come from the overloads below. A reed with num 3, name
     * "Door", TemperatureImpl(21) and BatteryImpl(BatteryValueVolt(2.9f)) gives num 3, name
     * "Door", tempJson {kind "impl", value 21} and voltageJson {kind "impl", value {kind "volt",
     * value 2.9}}, plus the state and alarm objects.
     */
    private fun serialize(src: Reed): JsonObject =
        JsonObject().apply {
            addProperty("num", src.num)
            addProperty("name", src.name)
            // Temperature goes under tempJson and the battery under voltageJson. getTemperature
            // and getBattery read back exactly these keys.
            add("tempJson", serialize(src.temp))
            add("voltageJson", serialize(src.voltage))
            // state and alarm share the ReedState shape. Both are written by the same overload and
            // read by getReedStateValue and getReedAlarmValue.
            add("state", serialize(src.state))
            add("alarm", serialize(src.alarm))
        }

    /**
     * Holds only three booleans and no kind tag, because ReedState has a single shape.
     */
    private fun serialize(src: ReedState): JsonObject =
        JsonObject().apply {
            addProperty("connect", src.connect)
            addProperty("open", src.open)
            addProperty("move", src.move)
        }

    /**
     * Every array element must be an object, otherwise Gson's asJsonObject throws
     * IllegalStateException. The when yields a common supertype of its branches, so the trailing
     * cast is what types each item as Reed. The reeds keep array order and are wrapped in
     * ReedListImpl.
     */
    private fun deserialize(json: JsonArray): ReedListImpl =
        json.map { it.asJsonObject }.let { rawReedList ->
            rawReedList.map { d ->
                // The class is fixed, so only the Reed branch is taken
                when (Reed::class) {
                    Temperature::class -> {
                        when (d.getString("kind")) {
                            "empty" -> TemperatureEmpty
                            "impl" -> TemperatureImpl(d.getInt("value"))
                            else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected Temperature kind: ${d.getString("kind")}")
                        }
                    }
                    Battery::class -> {
                        when (d.getString("kind")) {
                            "empty" -> BatteryEmpty
                            "impl" -> BatteryImpl(d.getBatteryValue())
                            else -> error("[deserialize] unexpected Battery kind: ${d.getString("kind")}")
                        }
                    }
                    BatteryValue::class -> {
                        when (d.getString("kind")) {
                            "percent" -> BatteryValuePercent(d.getInt("value"))
                            "volt" -> BatteryValueVolt(d.getFloat("value"))
                            else -> error("[deserialize] unexpected BatteryValue kind: ${d.getString("kind")}")
                        }
                    }
                    // Reed is built positionally in the order temperature, num, state, name,
                    // alarm, battery, which is not the order the fields are written in. Because
                    // state and alarm are both ReedState, swapping those two parameters in Reed
                    // would still compile while mixing the values up.
                    Reed::class -> {
                        Reed(
                            d.getTemperature(),
                            d.getInt("num"),
                            d.getReedStateValue(),
                            d.getString("name"),
                            d.getReedAlarmValue(),
                            d.getBattery()
                        )
                    }
                    ReedState::class -> {
                        ReedState(
                            d.getBoolean("connect"),
                            d.getBoolean("open"),
                            d.getBoolean("move")
                        )
                    }
                    else -> error("[ReedCodec.deserialize] unexpected JsonObject class: ${Reed::class}")
                } as Reed
            }
        }.let(::ReedListImpl)

    /**
     * Kind "empty" carries no value, while kind "impl" adds the integer value, so
     * TemperatureImpl(21) becomes {kind "impl", value 21}.
     */
    private fun serialize(src: Temperature): JsonObject =
        when (src) {
            is TemperatureEmpty -> JsonObject().apply {
                addProperty("kind", "empty")
            }
            is TemperatureImpl -> JsonObject().apply {
                addProperty("kind", "impl")
                addProperty("value", src.value)
            }
        }

    /**
     * The battery's value is a nested object from the BatteryValue overload, not a plain number,
     * which is why getBatteryValue reads it with getAsJsonObject.
     */
    private fun serialize(src: Battery): JsonObject =
        when (src) {
            is BatteryEmpty -> JsonObject().apply {
                addProperty("kind", "empty")
            }
            is BatteryImpl -> JsonObject().apply {
                addProperty("kind", "impl")
                add("value", serialize(src.value))
            }
        }

    /**
     * The kind tag tells the reader which numeric type to read: percent comes back through getInt
     * and volt through getFloat.
     */
    private fun serialize(src: BatteryValue): JsonObject =
        when (src) {
            is BatteryValuePercent -> JsonObject().apply {
                addProperty("kind", "percent")
                addProperty("value", src.value)
            }
            is BatteryValueVolt -> JsonObject().apply {
                addProperty("kind", "volt")
                addProperty("value", src.value)
            }
        }

    /**
     * Builds the model that matches the reified type [T] from its JSON object.
     */
    private inline fun <reified T : Any> deserialize(d: JsonObject): T =
        when (T::class) {
            // Each branch matches the reified class, so a call such as
            // deserialize<Temperature>(obj) runs only this branch and the cast to T matches what
            // was built.
            Temperature::class -> {
                when (d.getString("kind")) {
                    "empty" -> TemperatureEmpty
                    "impl" -> TemperatureImpl(d.getInt("value"))
                    else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected Temperature kind: ${d.getString("kind")}")
                }
            }
            // Battery hands its nested value to getBatteryValue on the same object, which reads
            // that object's value key.
            Battery::class -> {
                when (d.getString("kind")) {
                    "empty" -> BatteryEmpty
                    "impl" -> BatteryImpl(d.getBatteryValue())
                    else -> error("[deserialize] unexpected Battery kind: ${d.getString("kind")}")
                }
            }
            BatteryValue::class -> {
                when (d.getString("kind")) {
                    "percent" -> BatteryValuePercent(d.getInt("value"))
                    "volt" -> BatteryValueVolt(d.getFloat("value"))
                    else -> error("[deserialize] unexpected BatteryValue kind: ${d.getString("kind")}")
                }
            }
            // The nested parts come from the extension readers, and each one pulls its own key out
            // of d.
            Reed::class -> {
                Reed(
                    d.getTemperature(),
                    d.getInt("num"),
                    d.getReedStateValue(),
                    d.getString("name"),
                    d.getReedAlarmValue(),
                    d.getBattery()
                )
            }
            ReedState::class -> {
                ReedState(
                    d.getBoolean("connect"),
                    d.getBoolean("open"),
                    d.getBoolean("move")
                )
            }
            else -> error("[ReedCodec.deserialize] unexpected JsonObject class: ${T::class}")
        } as T

    /**
     * Reads the voltageJson object written by serialize(Reed). The when subject is fixed to
     * Battery::class, so only the Battery branch runs: kind "empty" gives BatteryEmpty, "impl"
     * gives BatteryImpl with its nested value, and any other kind throws IllegalStateException
     * through error.
     */
    private fun JsonObject.getBattery(): Battery =
        getAsJsonObject("voltageJson").let { d ->
            when (Battery::class) {
                Temperature::class -> {
                    when (d.getString("kind")) {
                        "empty" -> TemperatureEmpty
                        "impl" -> TemperatureImpl(d.getInt("value"))
                        else -> error("[TelemetryCodec.deserialize] unexpected Temperature kind: ${d.getString("kind")}")
                    }
                }
                Battery::class -> {
                    when (d.getString("kind")) {
                        "empty" -> BatteryEmpty
                        "impl" -> BatteryImpl(d.getBatteryValue())
                        else -> error("[deserialize] unexpected Battery kind: ${d.getString("kind")}")
                    }
                }
                BatteryValue::class -> {
                    when (d.getString("kind")) {
                        "percent" -> BatteryValuePercent(d.getInt("value"))
                        "volt" -> BatteryValueVolt(d.getFloat("value"))
                        else -> error("[deserialize] unexpected BatteryValue kind: ${d.getString("kind")}")
                    }
                }
                Reed::class -> {
                    Reed(
                        d.getTemperature(),
                        d.getInt("num"),
                        d.getReedStateValue(),
                        d.getString("name"),
                        d.getReedAlarmValue(),
                        d.getBattery()
                    )
                }
                ReedState::class -> {
                    ReedState(
                        d.getBoolean("connect"),
                        d.getBoolean("open"),
                        d.getBoolean("move")
                    )
                }
                else -> error("[ReedCodec.deserialize] unexpected JsonObject class: ${Battery::class}")
            } as Battery
        }

    /**
     * Reads tempJson, and only the Temperature branch runs because the subject is
     * Temperature::class. So {kind "impl", value 21} gives TemperatureImpl(21) and {kind "empty"}
     * gives TemperatureEmpty.
     */
    private fun JsonObject.getTemperature(): Temperature =
        getAsJsonObject("tempJson").let { d ->
            when (Temperature::class) {
                Temperature::class -> {
                    when (d.getString("kind")) {
                        "empty" -> TemperatureEmpty
                        "impl" -> TemperatureImpl(d.getInt("value"))
                        else -> error("[TelemetryCodec.deserialize] unexpected Temperature kind: ${d.getString("kind")}")
                    }
                }
                Battery::class -> {
                    when (d.getString("kind")) {
                        "empty" -> BatteryEmpty
                        "impl" -> BatteryImpl(d.getBatteryValue())
                        else -> error("[deserialize] unexpected Battery kind: ${d.getString("kind")}")
                    }
                }
                BatteryValue::class -> {
                    when (d.getString("kind")) {
                        "percent" -> BatteryValuePercent(d.getInt("value"))
                        "volt" -> BatteryValueVolt(d.getFloat("value"))
                        else -> error("[deserialize] unexpected BatteryValue kind: ${d.getString("kind")}")
                    }
                }
                Reed::class -> {
                    Reed(
                        d.getTemperature(),
                        d.getInt("num"),
                        d.getReedStateValue(),
                        d.getString("name"),
                        d.getReedAlarmValue(),
                        d.getBattery()
                    )
                }
                ReedState::class -> {
                    ReedState(
                        d.getBoolean("connect"),
                        d.getBoolean("open"),
                        d.getBoolean("move")
                    )
                }
                else -> error("[ReedCodec.deserialize] unexpected JsonObject class: ${Temperature::class}")
            } as Temperature
        }

    /**
     * Called on the battery object, it reads that object's value key, and only the BatteryValue
     * branch runs. So {kind "percent", value 80} gives BatteryValuePercent(80) and {kind "volt",
     * value 2.9} gives BatteryValueVolt(2.9f).
     */
    private fun JsonObject.getBatteryValue(): BatteryValue =
        getAsJsonObject("value").let { d ->
            when (BatteryValue::class) {
                Temperature::class -> {
                    when (d.getString("kind")) {
                        "empty" -> TemperatureEmpty
                        "impl" -> TemperatureImpl(d.getInt("value"))
                        else -> error("[TelemetryCodec.deserialize] unexpected Temperature kind: ${d.getString("kind")}")
                    }
                }
                Battery::class -> {
                    when (d.getString("kind")) {
                        "empty" -> BatteryEmpty
                        "impl" -> BatteryImpl(d.getBatteryValue())
                        else -> error("[deserialize] unexpected Battery kind: ${d.getString("kind")}")
                    }
                }
                BatteryValue::class -> {
                    when (d.getString("kind")) {
                        "percent" -> BatteryValuePercent(d.getInt("value"))
                        "volt" -> BatteryValueVolt(d.getFloat("value"))
                        else -> error("[deserialize] unexpected BatteryValue kind: ${d.getString("kind")}")
                    }
                }
                Reed::class -> {
                    Reed(
                        d.getTemperature(),
                        d.getInt("num"),
                        d.getReedStateValue(),
                        d.getString("name"),
                        d.getReedAlarmValue(),
                        d.getBattery()
                    )
                }
                ReedState::class -> {
                    ReedState(
                        d.getBoolean("connect"),
                        d.getBoolean("open"),
                        d.getBoolean("move")
                    )
                }
                else -> error("[ReedCodec.deserialize] unexpected JsonObject class: ${BatteryValue::class}")
            } as BatteryValue
        }

    /**
     * Reads the state object, and only the ReedState branch runs, building a ReedState from
     * connect, open and move in that order.
     */
    private fun JsonObject.getReedStateValue(): ReedState =
        getAsJsonObject("state").let { d ->
            when (ReedState::class) {
                Temperature::class -> {
                    when (d.getString("kind")) {
                        "empty" -> TemperatureEmpty
                        "impl" -> TemperatureImpl(d.getInt("value"))
                        else -> error("[TelemetryCodec.deserialize] unexpected Temperature kind: ${d.getString("kind")}")
                    }
                }
                Battery::class -> {
                    when (d.getString("kind")) {
                        "empty" -> BatteryEmpty
                        "impl" -> BatteryImpl(d.getBatteryValue())
                        else -> error("[deserialize] unexpected Battery kind: ${d.getString("kind")}")
                    }
                }
                BatteryValue::class -> {
                    when (d.getString("kind")) {
                        "percent" -> BatteryValuePercent(d.getInt("value"))
                        "volt" -> BatteryValueVolt(d.getFloat("value"))
                        else -> error("[deserialize] unexpected BatteryValue kind: ${d.getString("kind")}")
                    }
                }
                Reed::class -> {
                    Reed(
                        d.getTemperature(),
                        d.getInt("num"),
                        d.getReedStateValue(),
                        d.getString("name"),
                        d.getReedAlarmValue(),
                        d.getBattery()
                    )
                }
                ReedState::class -> {
                    ReedState(
                        d.getBoolean("connect"),
                        d.getBoolean("open"),
                        d.getBoolean("move")
                    )
                }
                else -> error("[ReedCodec.deserialize] unexpected JsonObject class: ${ReedState::class}")
            } as ReedState
        }

    /**
     * Reads the alarm key into a ReedState the same way getReedStateValue reads state, so alarm
     * must carry the same three booleans.
     */
    private fun JsonObject.getReedAlarmValue(): ReedState =
        getAsJsonObject("alarm").let { d ->
            when (ReedState::class) {
                Temperature::class -> {
                    when (d.getString("kind")) {
                        "empty" -> TemperatureEmpty
                        "impl" -> TemperatureImpl(d.getInt("value"))
                        else -> error("[TelemetryCodec.deserialize] unexpected Temperature kind: ${d.getString("kind")}")
                    }
                }
                Battery::class -> {
                    when (d.getString("kind")) {
                        "empty" -> BatteryEmpty
                        "impl" -> BatteryImpl(d.getBatteryValue())
                        else -> error("[deserialize] unexpected Battery kind: ${d.getString("kind")}")
                    }
                }
                BatteryValue::class -> {
                    when (d.getString("kind")) {
                        "percent" -> BatteryValuePercent(d.getInt("value"))
                        "volt" -> BatteryValueVolt(d.getFloat("value"))
                        else -> error("[deserialize] unexpected BatteryValue kind: ${d.getString("kind")}")
                    }
                }
                Reed::class -> {
                    Reed(
                        d.getTemperature(),
                        d.getInt("num"),
                        d.getReedStateValue(),
                        d.getString("name"),
                        d.getReedAlarmValue(),
                        d.getBattery()
                    )
                }
                ReedState::class -> {
                    ReedState(
                        d.getBoolean("connect"),
                        d.getBoolean("open"),
                        d.getBoolean("move")
                    )
                }
                else -> error("[ReedCodec.deserialize] unexpected JsonObject class: ${ReedState::class}")
            } as ReedState
        }
}
