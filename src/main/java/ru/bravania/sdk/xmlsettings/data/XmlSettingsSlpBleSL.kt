/*
 * Serves the SLP worker operations over a BLE SSLPManager by translating between the slnet device
 * variable model and the gardavex sle model in both directions. A read maps the input variables to
 * sle variables and calls the manager, then maps the region-keyed result back to ids through
 * getIdByRegion. A write maps the output variables the same way and turns the manager's completion
 * into None. Version and abilities take the manager's cached value first and query the device only
 * when that value is undefined or empty. deviceId is never passed to the manager.
 */
package ru.bravania.sdk.xmlsettings.data

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.Arrays
import ru.gardavex.ble.sle.SSLPManager
import ru.gardavex.ble.sle.model.Abilities
import ru.gardavex.ble.sle.model.AbilitiesEmpty
import ru.gardavex.ble.sle.model.AbilitiesImpl
import ru.gardavex.ble.sle.model.FirmwareVersionImpl
import ru.gardavex.ble.sle.model.FirmwareVersionUndefined
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.None
import ru.bravania.lib.slnet.model.device.InputVariables
import ru.bravania.lib.slnet.model.device.OutputVariables
import ru.bravania.lib.slnet.model.device.TypedVariables
import ru.bravania.lib.slnet.model.device.Variable
import ru.bravania.lib.slnet.model.device.Variables
import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.domain.model.DeviceProperties
import ru.bravania.sdk.xmlsettings.domain.model.Modes
import ru.bravania.sdk.xmlsettings.domain.model.Unavailables

class XmlSettingsSlpBleSL(
    private val sslpManager: SSLPManager,
    private val scheduler: Scheduler,
) : XmlSettingsSlpWorker {

    /**
     * The input is passed on to the response mapping, because the manager's result is keyed by sle
     * variables and only the input list can turn those keys back into ids.
     */
    override fun slpRead(
        deviceId: Long,
        input: InputVariables,
    ): Single<Variables> = sslpManager
        .read(mapSlnetToXmlInputVariables(input))
        .map { mapXmlToSlnetVariables(it, input) }

    override fun slpWrite(
        deviceId: Long,
        variables: OutputVariables,
    ): Single<None> {
        // toSingle emits None once the manager's write completes. An error from the write passes
        // through unchanged.
        return sslpManager.write(mapSlnetToXmlVariables(variables)).toSingle { None }
    }

    override fun slpApply(deviceId: Long): Completable =
        sslpManager.apply().subscribeOn(scheduler)

    override fun slpReset(deviceId: Long): Completable {
        SLog.w(TAG, "[slpReset] deviceId = %s", deviceId)
        return sslpManager.reset().subscribeOn(scheduler)
    }

    override fun slpGetVersion(deviceId: Long): Single<String> {
        return sslpManager.getVersion()
            .flatMap {
                // Only a FirmwareVersionUndefined from the cached value triggers a query to the
                // device. Any other value is used as it is.
                if (it is FirmwareVersionUndefined) {
                    sslpManager.obtainVersion()
                } else {
                    Single.just(it)
                }
            }
            .map {
                // Anything other than FirmwareVersionImpl, including an undefined result from
                // obtainVersion, makes check throw IllegalStateException. The Single emits that as
                // an error.
                check(it is FirmwareVersionImpl) { "invalid version" }
                it.toString()
            }
            .subscribeOn(scheduler)
    }

    override fun slpGetDeviceProperties(deviceId: Long): Single<DeviceProperties> {
        return sslpManager.getAbilities()
            .flatMap {
                if (it is AbilitiesEmpty) {
                    sslpManager.obtainAbilities()
                } else {
                    Single.just(it)
                }
            }
            .map { toDomain(it) }
            .subscribeOn(scheduler)
    }

    /**
     * Only AbilitiesImpl carries data. Any other Abilities, including an AbilitiesEmpty still
     * returned by obtainAbilities, yields a default DeviceProperties rather than an error.
     */
    private fun toDomain(abilities: Abilities) =
        if (abilities is AbilitiesImpl) DeviceProperties(
            abilities = ru.bravania.sdk.xmlsettings.domain.model.Abilities(abilities.abilities),
            unavailables = Unavailables(abilities.unavailable),
            modes = Modes(abilities.modes),
        ) else {
            DeviceProperties()
        }

    override fun mapOutputVariables(
        context: XmlSettingsContext,
        variables: TypedVariables,
    ): OutputVariables {
        // An id is skipped if the context cannot resolve it to a variable or a type, or if its
        // type cannot encode the value, so the result can hold fewer entries than the input. A
        // later entry with an equal Variable key overwrites an earlier one.
        val outputVariables = mutableMapOf<Variable, ByteArray>()
        variables.getMap().forEach { (id, value) ->
            context.getVariable(id)?.let { variable ->
                val offset = context.getBitfieldOffset(id)
                SLog.v(TAG, "[mapOutputVariables] variable = %s value = %s offset = %s", variable, value, offset)
                context.getType(id)?.let { type ->
                    type.toByteArray(value)?.let { bytes ->
                        SLog.v(TAG, "[mapOutputVariables] variable = %s bytes = %s}", variable, Arrays.toString(bytes))
                        // bitfield values are shifted into their position within the first byte
                        offset?.let {
                            SLog.v(TAG, "[mapOutputVariables] \u0441onvert = %s to %s", bytes[0], bytes[0].toInt() shr it)
                            // Only the first byte is shifted, and toByte drops any bits pushed
                            // past bit 7. Value 3 with offset 3 becomes 24 (0b00011000), while
                            // 0x30 with offset 3 gives 0x180, which truncates to 0x80.
                            bytes[0] = (bytes[0].toInt() shl it).toByte()
                        }
                        SLog.v(TAG, "[mapOutputVariables] variable = %s bytes with offset = %s}", variable, Arrays.toString(bytes))
                        outputVariables[variable] = bytes
                    }
                }
            }
        }
        return OutputVariables(outputVariables)
    }

    private fun mapSlnetToXmlInputVariables(input: InputVariables) =
        ru.gardavex.ble.sle.model.InputVariables(
            variables = input.variables.getVariables()
        )

    /**
     * A returned key with no matching input variable makes getIdByRegion throw
     * NoSuchElementException. A value that is not a ByteArray throws ClassCastException.
     */
    private fun mapXmlToSlnetVariables(variables: ru.gardavex.ble.sle.model.Variables, input: InputVariables): ru.bravania.lib.slnet.model.device.Variables {
        val deviceVariables = ru.bravania.lib.slnet.model.device.Variables()
        variables.map.forEach { (key, value) ->
            deviceVariables.put(input.getIdByRegion(key), value as ByteArray)
        }
        return deviceVariables
    }

    /**
     * If several pairs map to equal sle variables, associateBy keeps the last one.
     */
    private fun mapSlnetToXmlVariables(output: OutputVariables) =
        ru.gardavex.ble.sle.model.OutputVariables(
            variables = ru.gardavex.ble.sle.model.Variables(
                output.variables.toList().associateBy({ pair ->
                    pair.first.mapVariable()
                }, { pair ->
                    pair.second
                }).toMutableMap()
            )
        )

    private fun List<Variable>.getVariables() = map { it.mapVariable() }

    /**
     * A null block, blockSize, address, region or size throws NullPointerException.
     */
    private fun Variable.mapVariable() = ru.gardavex.ble.sle.model.Variable(
        block = block!!,
        blockSize = blockSize!!,
        address = address!!,
        region = region!!,
        size = size!!,
    )
}

private const val TAG = "XmlSettingsSlpBleSL"

/**
 * Matches on region, address and block only, ignoring size and blockSize, and returns the id of
 * the first input variable that agrees. first throws NoSuchElementException when none does.
 */
internal fun InputVariables.getIdByRegion(it: ru.gardavex.ble.sle.model.Variable) = variables.first { variable ->
    variable.region == it.region && variable.address == it.address && variable.block == it.block
}.id
