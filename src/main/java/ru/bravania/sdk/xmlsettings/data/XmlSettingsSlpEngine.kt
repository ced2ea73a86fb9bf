/*
 * Declares SLP operations on a device addressed by id, each returning a Single or Completable so
 * that callers can compose them as RxJava streams. It matches XmlSettingsSlpWorker, except that
 * mapOutputVariables here returns its result through a Single.
 */
package ru.bravania.sdk.xmlsettings.data

import io.reactivex.Completable
import io.reactivex.Single

import ru.bravania.lib.slnet.model.None
import ru.bravania.lib.slnet.model.device.InputVariables
import ru.bravania.lib.slnet.model.device.OutputVariables
import ru.bravania.lib.slnet.model.device.TypedVariables
import ru.bravania.lib.slnet.model.device.Variables
import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.domain.model.DeviceProperties

interface XmlSettingsSlpEngine {
    fun slpRead(
        deviceId: Long,
        input: InputVariables,
    ): Single<Variables>

    fun slpWrite(
        deviceId: Long,
        variables: OutputVariables,
    ): Single<None>

    fun slpApply(deviceId: Long): Completable
    fun slpReset(deviceId: Long): Completable
    fun slpGetVersion(deviceId: Long): Single<String>
    fun slpGetDeviceProperties(deviceId: Long): Single<DeviceProperties>
    /**
     * Because the result comes through a Single, an implementation may do the mapping
     * asynchronously.
     */
    fun mapOutputVariables(
        context: XmlSettingsContext,
        variables: TypedVariables,
    ): Single<OutputVariables>
}
