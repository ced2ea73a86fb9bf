/*
 * Defines the settings operations for one device, each keyed by deviceId. Reads emit one model
 * through a Single. Writes either emit the resulting model or return a Completable that carries
 * only success or failure. Sensor and remote start writes come in plain and V3 forms, and both
 * forms emit the full Settings. The deprecated speed calls map onto the SpeedSettings pair.
 */
package ru.bravania.lib.slnet.api

import io.reactivex.Completable
import io.reactivex.Single

import ru.bravania.lib.slnet.model.device.Info
import ru.bravania.lib.slnet.model.device.PushConfig
import ru.bravania.lib.slnet.model.device.RemoteStart
import ru.bravania.lib.slnet.model.device.ScreenElements
import ru.bravania.lib.slnet.model.device.Sensors
import ru.bravania.lib.slnet.model.device.Settings
import ru.bravania.lib.slnet.model.device.SpeedSettings
import ru.bravania.lib.slnet.model.device.TransferCode
import ru.bravania.lib.slnet.model.device.Units

interface SlnetSettingsService {

    fun getInfo(deviceId: Long): Single<Info>
    fun setInfo(deviceId: Long, info: Info): Single<Info>

    /**
     * A sensors update emits the whole Settings object rather than just Sensors, so callers get
     * the full updated state back.
     */
    fun setSensors(deviceId: Long, sensors: Sensors): Single<Settings>
    fun setSensorsV3(deviceId: Long, sensors: Sensors): Single<Settings>

    fun getPushConfig(deviceId: Long): Single<PushConfig>
    fun setPushConfig(deviceId: Long, pushConfig: PushConfig): Single<PushConfig>

    fun getSpeedSettings(deviceId: Long): Single<SpeedSettings>
    /**
     * Completable emits no value, so a caller that needs the stored SpeedSettings must call
     * getSpeedSettings afterwards.
     */
    fun setSpeedSettings(deviceId: Long, settings: SpeedSettings): Completable

    /**
     * Callers that omit forceRemote pass false. An implementation inherits this default and cannot
     * declare a different one in Kotlin.
     */
    fun getScreenSettings(deviceId: Long, forceRemote: Boolean = false): Single<ScreenElements>
    fun setScreenSettings(deviceId: Long, screenElements: ScreenElements): Completable

    fun getSettingsV4(deviceId: Long): Single<Settings>
    fun getTransferCode(deviceId: Long): Single<TransferCode>

    fun setRemoteStart(deviceId: Long, remoteStart: RemoteStart): Single<Settings>
    fun setRemoteStartV3(deviceId: Long, remoteStart: RemoteStart): Single<Settings>

    /**
     * Returns the same SpeedSettings type as getSpeedSettings, so callers can move over without
     * changing how they read the result.
     */
    @Deprecated("use getSpeedSettings")
    fun getSpeedLimits(deviceId: Long): Single<SpeedSettings>

    /**
     * Each deprecated setter carries a single integer speed, whereas setSpeedSettings sends a
     * whole SpeedSettings object.
     */
    @Deprecated("use setSpeedSettings")
    fun setSpeedAboveAvg(deviceId: Long, speed: Int): Completable

    @Deprecated("use setSpeedSettings")
    fun setOverSpeed(deviceId: Long, speed: Int): Completable

    fun getUnits(deviceId: Long): Single<Units>

    fun setUnits(deviceId: Long, units: Units): Completable

}
