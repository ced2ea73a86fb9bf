/*
 * Declares the contract for reading and writing settings per device: every call but invalidate
 * takes a device id and returns an RxJava type. Supported settings, units, speed limits and
 * transfer code come back as Single, which gives one value or an error. About info, sensors,
 * alarms, autostarts and push config come back as Flowable, which may emit more than one value
 * over time. Every setter, both fetch calls and invalidate return Completable, which carries no
 * data, only success or failure.
 */
package ru.bravania.sdk.settings.domain

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.bravania.sdk.settings.domain.model.About
import ru.bravania.sdk.settings.domain.model.Alarm
import ru.bravania.sdk.settings.domain.model.Autostart
import ru.bravania.sdk.settings.domain.model.PushConfig
import ru.bravania.sdk.settings.domain.model.Sensor
import ru.bravania.sdk.settings.domain.model.SpeedLimit
import ru.bravania.sdk.settings.domain.model.SupportedSettings
import ru.bravania.sdk.settings.domain.model.TransferCodeData
import ru.bravania.sdk.settings.domain.model.UnitsData

interface SettingsRepository {

    fun fetchSettings(deviceId: Long): Completable

    fun getSupported(deviceId: Long): Single<SupportedSettings>

    fun getUnits(deviceId: Long): Single<UnitsData>

    fun getAbout(deviceId: Long): Flowable<About>

    fun setAbout(deviceId: Long, about: About): Completable

    fun getSpeedLimits(deviceId: Long): Single<SpeedLimit>

    fun setOverSpeed(deviceId: Long, speed: Int): Completable

    fun setSpeedAboveAvg(deviceId: Long, speed: Int): Completable

    fun setUnits(deviceId: Long, units: UnitsData): Completable

    fun getSensors(deviceId: Long): Flowable<List<Sensor>>

    fun setSensors(deviceId: Long, sensors: List<Sensor>): Completable

    fun getAlarms(deviceId: Long): Flowable<List<Alarm>>

    fun setAlarms(deviceId: Long, alarms: List<Alarm>): Completable

    fun getAutostarts(deviceId: Long): Flowable<List<Autostart>>

    fun setAutostarts(deviceId: Long, autostarts: List<Autostart>): Completable

    fun getPushConfig(deviceId: Long): Flowable<PushConfig>

    fun setPushConfig(deviceId: Long, config: PushConfig): Completable

    fun fetchPushConfig(deviceId: Long): Completable

    fun getTransferCode(deviceId: Long): Single<TransferCodeData>

    /**
     * Takes no device id, so unlike every other call it is not tied to one device.
     */
    fun invalidate(): Completable
}
