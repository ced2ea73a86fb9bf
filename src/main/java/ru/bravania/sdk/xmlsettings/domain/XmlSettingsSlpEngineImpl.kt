/*
 * Routes device SLP operations (read, write, apply, reset, version, device properties and
 * output-variable mapping) to a worker that slpProvider supplies as a Single. Every operation
 * except mapOutputVariables subscribes the worker lookup on the injected scheduler and then
 * flat-maps into the worker's matching call. Only when the provider is an
 * XmlSettingsAlternateProvider do two extras apply: a write is followed by a read-back through the
 * alternate worker, and a failed device-properties request is retried on the alternate worker.
 */
package ru.bravania.sdk.xmlsettings.domain

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.None
import ru.bravania.lib.slnet.model.device.InputVariables
import ru.bravania.lib.slnet.model.device.OutputVariables
import ru.bravania.lib.slnet.model.device.TypedVariables
import ru.bravania.lib.slnet.model.device.Variable
import ru.bravania.lib.slnet.model.device.Variables
import ru.bravania.sdk.xmlsettings.data.NoAlternateWorkerFound
import ru.bravania.sdk.xmlsettings.data.XmlSettingsAlternateProvider
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpEngine
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpProvider
import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.domain.model.DeviceProperties
private const val TAG: String = "XmlSettingsSlpEngine"

class XmlSettingsSlpEngineImpl(private val slpProvider: XmlSettingsSlpProvider,
                               private val scheduler: Scheduler) : XmlSettingsSlpEngine {

    override fun slpRead(deviceId: Long,
                         input: InputVariables): Single<Variables> =
        slpProvider.worker
            .subscribeOn(scheduler)
            .flatMap { it.slpRead(deviceId, input) }

    /**
     * After the write, filter turns the chain into a Maybe that is empty for a provider without an
     * alternate. flatMapSingle on that empty Maybe signals NoSuchElementException, which the final
     * handler turns into None, so such providers still complete with None. Errors of type
     * NoAlternateWorkerFound or NoSuchElementException also become None, even when the write
     * itself raised them; every other error propagates.
     */
    override fun slpWrite(deviceId: Long,
                          variables: OutputVariables): Single<None> {
        SLog.v(TAG, "[slpWrite] deviceId = %s variables = %s", deviceId, variables)
        return slpProvider.worker
            .subscribeOn(scheduler)
            .flatMap { it.slpWrite(deviceId, variables) }
            .doOnSuccess { SLog.v(TAG, "[slpWrite] write complete. slpProvider = %s", slpProvider) }
            // With an alternate provider, the written variables are read back through the alternate worker
            .filter { slpProvider is XmlSettingsAlternateProvider }
            .map { slpProvider as XmlSettingsAlternateProvider }
            .flatMapSingle { (slpProvider as XmlSettingsAlternateProvider).alternateWorker }
            .flatMap {
                // Reads back only the ids of the written variables. A failed read becomes an empty
                // Variables, so the read-back never fails a write that has already completed.
                it.slpRead(deviceId, mapToInputVariables(variables))
                        .onErrorReturnItem(Variables())
            }
            .doOnSuccess { SLog.v(TAG, "[slpWrite] read after write = %s", it) }
            .map { None }
            .onErrorResumeNext { error ->
                if (error is NoAlternateWorkerFound || error is NoSuchElementException) Single.just(None) else Single.error(error)
            }
    }

    override fun slpApply(deviceId: Long): Completable =
        slpProvider.worker
            .subscribeOn(scheduler)
            .flatMapCompletable { it.slpApply(deviceId) }

    /**
     * Keeps only the ids of the written keys and drops their values: keys with ids a and b give
     * Variable(a) and Variable(b).
     */
    private fun mapToInputVariables(variables: OutputVariables): InputVariables =
        InputVariables(variables.variables.keys.map { Variable(it.id) })

    /**
     * doOnError sits before flatMapCompletable, so it logs only failures in obtaining the worker,
     * not errors from the reset itself.
     */
    override fun slpReset(deviceId: Long): Completable {
        SLog.v(TAG, "[slpReset] deviceId = %s", deviceId)
        return slpProvider.worker
            .subscribeOn(scheduler)
            .doOnSubscribe { SLog.v(TAG, "[slpReset] onSubscribe", it) }
            .doOnError { SLog.e(TAG, "[slpReset] error = %s", it) }
            .flatMapCompletable { it.slpReset(deviceId) }
    }

    override fun slpGetVersion(deviceId: Long): Single<String> {
        SLog.v(TAG, "[slpGetVersion] deviceId = %s", deviceId)
        return slpProvider.worker
            .subscribeOn(scheduler)
            .flatMap { it.slpGetVersion(deviceId) }
    }

    /**
     * A failure of the worker lookup or of the primary request is retried once on the alternate
     * worker when the provider has one; otherwise the original error is re-emitted. If the
     * alternate also fails, its own error is emitted, not the original.
     */
    override fun slpGetDeviceProperties(deviceId: Long): Single<DeviceProperties> {
        SLog.v(TAG, "[slpGetDeviceProperties] deviceId = %s", deviceId)
        return slpProvider.worker
            .subscribeOn(scheduler)
            .flatMap { it.slpGetDeviceProperties(deviceId) }
            .doOnError { SLog.w(TAG, "[slpGetDeviceProperties] failed: %s", it) }
            .onErrorResumeNext { error ->
                (slpProvider as? XmlSettingsAlternateProvider)?.alternateWorker
                    ?.flatMap { it.slpGetDeviceProperties(deviceId) }
                    ?.doOnSuccess { SLog.w(TAG, "[slpGetDeviceProperties] alternate worker success: %s", it) }
                    ?.doOnError { SLog.w(TAG, "[slpGetDeviceProperties] alternate worker failed: %s", it) }
                    ?: Single.error(error)
            }
            .doOnSuccess { SLog.d(TAG, "[slpGetDeviceProperties] success: %s", it) }

    }

    /**
     * No subscribeOn is applied here, so the lookup and the mapping run on whichever thread
     * subscribes.
     */
    override fun mapOutputVariables(context: XmlSettingsContext, variables: TypedVariables): Single<OutputVariables> =
        slpProvider.worker
            .map { it.mapOutputVariables(context, variables) }

    private companion object {
        const val TAG = "XmlSettingsSlpEngine"
    }
}
