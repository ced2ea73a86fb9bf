/*
 * Serves device settings, push config, info and mobile view for a demo by reading and writing an
 * injected SlnetDataHolder instead of calling a network. Each Single wraps its work in
 * fromCallable, so nothing touches the holder until subscription, and every subscription repeats
 * the work. An exception thrown by the holder reaches the subscriber as an error. Setters that
 * return Settings read the stored settings, replace one field with copy and write the result back,
 * so later getters see the change.
 */
package ru.bravania.lib.slnet.demo.service

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import ru.bravania.lib.slnet.demo.data.SlnetDataHolder
import ru.bravania.lib.slnet.internal.SlnetSettingsService
import ru.bravania.lib.slnet.model.device.ClearDeviceInput
import ru.bravania.lib.slnet.model.device.Info
import ru.bravania.lib.slnet.model.device.MobileView
import ru.bravania.lib.slnet.model.device.MobileViewResponse
import ru.bravania.lib.slnet.model.device.PushConfig
import ru.bravania.lib.slnet.model.device.RemoteStart
import ru.bravania.lib.slnet.model.device.ScreenElements
import ru.bravania.lib.slnet.model.device.Sensors
import ru.bravania.lib.slnet.model.device.Settings
import ru.bravania.lib.slnet.model.device.TransferCode

/**
 * Демо реализация сервиса настроек
 */
class SlnetSettingsServiceDemo @Inject constructor(
    private val dataHolder: SlnetDataHolder
) : SlnetSettingsService {

    override fun getSettingsV4(deviceId: Long): Single<Settings> =
        Single.fromCallable { dataHolder.getSettingsById(deviceId) }

    override fun setRemoteStartV3(
        deviceId: Long,
        remoteStart: RemoteStart
    ): Single<Settings> =
        Single.fromCallable {
            // Read, copy and write run in this order on each subscription. copy leaves every field
            // except remoteStart as it was stored.
            val settings = dataHolder.getSettingsById(deviceId)
            val newSettings = settings.copy(remoteStart = remoteStart)
            dataHolder.setSettingsById(deviceId, newSettings)
            newSettings
        }

    override fun setRemoteStart(
        deviceId: Long,
        remoteStart: RemoteStart
    ): Single<Settings> =
        Single.fromCallable {
            // Takes the same steps as setRemoteStartV3, so both versions store and return
            // identical results.
            val settings = dataHolder.getSettingsById(deviceId)
            val newSettings = settings.copy(remoteStart = remoteStart)
            dataHolder.setSettingsById(deviceId, newSettings)
            newSettings
        }

    override fun setSensorsV3(deviceId: Long, sensors: Sensors): Single<Settings> =
        Single.fromCallable {
            // Only sensors changes; the rest of the stored settings is kept.
            val settings = dataHolder.getSettingsById(deviceId)
            val newSettings = settings.copy(sensors = sensors)
            dataHolder.setSettingsById(deviceId, newSettings)
            newSettings
        }

    override fun setSensors(deviceId: Long, sensors: Sensors): Single<Settings> =
        Single.fromCallable {
            val settings = dataHolder.getSettingsById(deviceId)
            val newSettings = settings.copy(sensors = sensors)
            dataHolder.setSettingsById(deviceId, newSettings)
            newSettings
        }

    override fun getPushConfig(deviceId: Long): Single<PushConfig> =
        Single.fromCallable { dataHolder.getPushConfigById(deviceId) }

    override fun setPushConfig(deviceId: Long, pushConfig: PushConfig): Single<PushConfig> =
        Single.fromCallable {
            // The holder stores the caller's object itself, and that same object is emitted.
            dataHolder.setPushConfigById(deviceId, pushConfig)
            pushConfig
        }

    override fun getInfo(deviceId: Long): Single<Info> =
        Single.fromCallable { dataHolder.getDeviceInfoById(deviceId) }

    override fun setInfo(deviceId: Long, info: Info): Single<Info> =
        Single.fromCallable {
            dataHolder.setDeviceInfoById(deviceId, info)
            info
        }

    override fun getMobileView(deviceId: Long): Single<MobileViewResponse> =
        Single.fromCallable { dataHolder.getMobileViewById(deviceId) }

    /**
     * Neither mobile view setter passes its input to the holder, so getMobileView is unaffected.
     * Both complete as soon as they are subscribed.
     */
    override fun setMobileView(deviceId: Long, mobileView: MobileView): Completable =
        Completable.complete()

    override fun setMobileView(deviceId: Long, mobileView: ScreenElements): Completable =
        Completable.complete()

    /**
     * Both arguments are ignored; every subscription emits a TransferCode with the same fixed
     * code.
     */
    override fun getTransferCode(deviceId: Long, clearDevice: ClearDeviceInput): Single<TransferCode> =
        Single.fromCallable { TransferCode(code = 1111) }
}
