/*
 * A GSM variant of the SLP settings worker. Reads and writes go straight to the slnet client's
 * settings-XML endpoint: input variables are reduced to their ids, and output variables are
 * converted to typed form. Apply and reset have no effect on the device and only log. The version
 * comes from the firmware field of the device record returned by the device interactor. Device
 * properties come from the client's abilities call, mapped to the domain model.
 */
package ru.bravania.sdk.xmlsettings.data.engine.worker

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.lib.slnet.model.None
import ru.bravania.lib.slnet.model.device.InputVariableIds
import ru.bravania.lib.slnet.model.device.InputVariables
import ru.bravania.lib.slnet.model.device.OutputVariables
import ru.bravania.lib.slnet.model.device.TypedVariables
import ru.bravania.lib.slnet.model.device.Variable
import ru.bravania.lib.slnet.model.device.Variables
import ru.bravania.lib.slnet.model.device.asTypedVariables
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpWorker
import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.domain.model.DeviceProperties
import ru.bravania.sdk.xmlsettings.domain.model.mapToDomain

internal class XmlSettingsSlpGsm constructor(
    private val slnetClient: SlnetClient,
    private val deviceInteractor: DeviceInteractor,
    private val scheduler: Scheduler
) : XmlSettingsSlpWorker {

    override fun slpRead(deviceId: Long, input: InputVariables): Single<Variables> {
        SLog.d(TAG, "[slpRead] deviceId = $deviceId input = $input")
        // The request carries only the variable ids, built by mapToVariableIds below.
        return slnetClient.settingsXml
            .slpRead(deviceId, input.mapToVariableIds())
    }

    override fun slpWrite(deviceId: Long, variables: OutputVariables): Single<None> {
        SLog.d(TAG, "[slpWrite] deviceId = $deviceId variables = $variables")
        return slnetClient.settingsXml
            .slpWrite(deviceId, variables.asTypedVariables())
    }

    override fun slpApply(deviceId: Long): Completable {
        SLog.d(TAG, "[slpApply] no args")
        // Nothing is sent to the device, and the Completable completes as soon as it is
        // subscribed, on the subscriber's thread.
        return Completable.complete()
    }

    override fun slpReset(deviceId: Long): Completable {
        // Like apply, reset has no device effect; only the log line runs, and it runs on the
        // injected scheduler.
        return Completable
            .fromAction { SLog.d(TAG, "[slpReset] no args") }
            .subscribeOn(scheduler)
    }

    override fun slpGetVersion(deviceId: Long): Single<String> {
        // subscribeOn moves the device lookup onto the scheduler. The first doOnSuccess logs the
        // whole device record, and the later one logs only the extracted version.
        return deviceInteractor
            .getDevice(deviceId)
            .subscribeOn(scheduler)
            .doOnSubscribe { SLog.d(TAG, "[slpGetVersion] no args") }
            .doFinally { SLog.d(TAG, "[slpGetVersion] finished") }
            .doOnSuccess { SLog.d(TAG, "[slpGetVersion] next = %s", it) }
            .map { it.firmware }
            .flatMap {
                // A blank firmware string means the device reported no version
                if (it.isBlank()) {
                    // A firmware string made only of whitespace also counts as blank and ends the
                    // Single with this error instead of a version.
                    Single.error(NoFirmwareVersionSlpException("no version located"))
                } else {
                    Single.just(it)
                }
            }
            .doOnSuccess { SLog.d(TAG, "[slpGetVersion] version = %s", it) }
    }

    override fun slpGetDeviceProperties(deviceId: Long): Single<DeviceProperties> {
        return slnetClient.settingsXml
            .getAbilities(deviceId)
            .subscribeOn(scheduler)
            .map { it.mapToDomain() }
    }

    override fun mapOutputVariables(
        context: XmlSettingsContext,
        variables: TypedVariables
    ): OutputVariables {
        // Each typed entry becomes a Variable keyed by its id. Collecting into a LinkedHashMap
        // keeps the order in which getMap iterates.
        return variables.getMap().map { (variableId, value) ->
            SLog.v(TAG, "[mapOutputVariables] variable = %s value = %s", Variable(variableId), value)
            Variable(variableId) to value
        }.toMap(LinkedHashMap())
            .let(::OutputVariables)
    }

    /**
     * Keeps only the id of each input Variable, in list order, and drops everything else it holds.
     */
    private fun InputVariables.mapToVariableIds() =
        InputVariableIds(variables.map(Variable::id))

    private companion object {
        private const val TAG = "XmlSettingsSlpGsm"
    }
}
