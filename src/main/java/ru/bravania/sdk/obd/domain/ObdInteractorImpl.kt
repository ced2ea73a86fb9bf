/*
 * Domain-layer OBD access that forwards each call to the gateway unchanged. It uses observeOn to
 * deliver results on the injected scheduler, while upstream work stays wherever the gateway runs
 * it.
 */
package ru.bravania.sdk.obd.domain

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

import ru.bravania.sdk.obd.domain.model.Obd
import ru.bravania.sdk.obd.domain.model.ObdErrors

internal class ObdInteractorImpl(
    private val obdGateway: ObdGateway,
    private val scheduler: Scheduler
) : ObdInteractor {

    override fun getObd(deviceId: Long): Single<Obd> = obdGateway.getObd(deviceId).observeOn(scheduler)

    override fun getObdErrors(deviceId: Long): Single<ObdErrors> = obdGateway.getObdErrors(deviceId).observeOn(scheduler)

    override fun requestObdErrorsUpdate(deviceId: Long): Completable = obdGateway.requestObdErrorsUpdate(deviceId).observeOn(scheduler)

}
