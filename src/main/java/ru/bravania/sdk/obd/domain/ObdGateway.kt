/*
 * Source of a device's OBD data and error list, plus a request to refresh those errors.
 */
package ru.bravania.sdk.obd.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.sdk.obd.domain.model.Obd
import ru.bravania.sdk.obd.domain.model.ObdErrors

interface ObdGateway {

    fun getObd(deviceId: Long): Single<Obd>

    fun getObdErrors(deviceId: Long): Single<ObdErrors>

    fun requestObdErrorsUpdate(deviceId: Long): Completable
}
