package ru.bravania.lib.slnet.api

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.lib.slnet.model.telemetry.TelemetryOrder

/**
 * The order of the telemetry items, kept in the device storage.
 */
interface SlnetTelemetryService {

    fun getTelemetryOrder(deviceId: Long): Single<TelemetryOrder>

    fun setTelemetryOrder(deviceId: Long, order: TelemetryOrder): Completable
}
