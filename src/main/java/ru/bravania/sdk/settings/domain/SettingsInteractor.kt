/*
 * Declares the domain contract for reading and writing settings of one device, with every call
 * keyed by a device id. Reads return RxJava Flowable streams or one-shot Singles. Every write
 * returns a Completable that reports only completion or an error. The interface sets no call
 * order.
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
import ru.bravania.sdk.settings.domain.model.TransferCodeData
import ru.bravania.sdk.settings.domain.model.UnitsData

interface SettingsInteractor {
    /* Push */
    fun getPushConfig(deviceId: Long): Flowable<PushConfig>
    fun setPushConfig(deviceId: Long, config: PushConfig): Completable


    /* Device about */
    fun getAbout(deviceId: Long): Flowable<About>
    fun setAbout(deviceId: Long, about: About): Completable


    /* Speed limits */
    fun getSpeedLimits(deviceId: Long): Single<SpeedLimit>
    /**
     * Both speed setters take a whole SpeedLimit object rather than a single number.
     */
    fun setOverSpeed(deviceId: Long, limits: SpeedLimit): Completable
    fun setSpeedAboveAvg(deviceId: Long, limits: SpeedLimit): Completable
    fun observeSpeedLimits(deviceId: Long): Flowable<SpeedLimit>


    /* Sensors */
    fun getSensors(deviceId: Long): Flowable<List<Sensor>>
    /**
     * Because the parameter is vararg, callers may pass none, one or several sensors; the contract
     * does not say how an empty call is handled.
     */
    fun setSensors(deviceId: Long, vararg sensors: Sensor): Completable


    /* Autostarts */
    fun getAutostarts(deviceId: Long): Flowable<List<Autostart>>
    fun setAutostarts(deviceId: Long, vararg autostarts: Autostart): Completable


    /* Alarms */
    fun getAlarms(deviceId: Long): Flowable<List<Alarm>>
    /**
     * Alarms are passed as a List, unlike the vararg setters for sensors and autostarts.
     */
    fun setAlarms(deviceId: Long, alarms: List<Alarm>): Completable


    /* Transfer code */
    fun getTransferCode(deviceId: Long): Single<TransferCodeData>

    /* Units */
    fun getUnits(deviceId: Long): Single<UnitsData>
    /**
     * Units can be read once with getUnits or followed as a Flowable through this method.
     */
    fun observeUnits(deviceId: Long): Flowable<UnitsData>
    fun setUnits(deviceId: Long, units: UnitsData): Completable
}
