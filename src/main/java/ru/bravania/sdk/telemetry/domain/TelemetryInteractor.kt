/*
 * Telemetry operations per device. The get and set calls match those of TelemetryRepository. The
 * interactor adds observe streams, as Flowable, for both the telemetry lists and the settings.
 */
package ru.bravania.sdk.telemetry.domain

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.bravania.sdk.telemetry.domain.model.TelemetrySettings
import ru.bravania.sdk.telemetry.domain.model.TelemetryTypes

interface TelemetryInteractor {

    fun setTelemetry(deviceId: Long, telemetry: TelemetryTypes): Completable

    fun getTelemetry(deviceId: Long): Single<TelemetryTypes>

    fun observeTelemetry(deviceId: Long): Flowable<TelemetryTypes>

    fun getSettings(deviceId: Long): Single<TelemetrySettings>

    fun setSettings(deviceId: Long, settings: TelemetrySettings): Completable

    fun observeSettings(deviceId: Long): Flowable<TelemetrySettings>
}
