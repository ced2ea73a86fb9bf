/*
 * Implements SlnetSettingsService by sending each call to demo when provider.isDemoEnabled is true
 * and to origin otherwise. The flag is read on every call, so a setter and a following getter go
 * to the same delegate only while the flag stays unchanged. Arguments and the returned Single or
 * Completable pass through untouched. This class holds no state besides its three constructor
 * references.
 */
package ru.bravania.lib.slnet.demo.selector

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.lib.slnet.demo.DemoProvider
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

class SlnetSettingsServiceSelector(
        private val provider: DemoProvider,
        private val origin: SlnetSettingsService,
        private val demo: SlnetSettingsService
) : SlnetSettingsService {

    override fun getSettingsV4(deviceId: Long): Single<Settings> =
            if (provider.isDemoEnabled) demo.getSettingsV4(deviceId) else origin.getSettingsV4(deviceId)

    /**
     * setRemoteStartV3 and setRemoteStart take the same RemoteStart and both return Settings,
     * differing only in which delegate method is invoked.
     */
    override fun setRemoteStartV3(deviceId: Long, remoteStart: RemoteStart): Single<Settings> =
            if (provider.isDemoEnabled)
                demo.setRemoteStartV3(deviceId, remoteStart)
            else
                origin.setRemoteStartV3(deviceId, remoteStart)

    override fun setRemoteStart(deviceId: Long, remoteStart: RemoteStart): Single<Settings> =
            if (provider.isDemoEnabled) demo.setRemoteStart(deviceId, remoteStart)
            else origin.setRemoteStart(deviceId, remoteStart)

    /**
     * Sensors follow the same pairing: the V3 and plain forms are routed separately by name, so
     * swapping them changes which delegate method runs.
     */
    override fun setSensorsV3(deviceId: Long, sensors: Sensors): Single<Settings> =
            if (provider.isDemoEnabled) demo.setSensorsV3(deviceId, sensors) else origin.setSensorsV3(deviceId, sensors)

    override fun setSensors(deviceId: Long, sensors: Sensors): Single<Settings> =
            if (provider.isDemoEnabled) demo.setSensors(deviceId, sensors) else origin.setSensors(deviceId, sensors)

    override fun getPushConfig(deviceId: Long): Single<PushConfig> =
            if (provider.isDemoEnabled) demo.getPushConfig(deviceId) else origin.getPushConfig(deviceId)

    /**
     * setPushConfig returns the PushConfig the delegate emits, not the argument itself.
     */
    override fun setPushConfig(deviceId: Long, pushConfig: PushConfig): Single<PushConfig> =
            if (provider.isDemoEnabled) demo.setPushConfig(deviceId, pushConfig) else origin.setPushConfig(deviceId, pushConfig)

    override fun getInfo(deviceId: Long): Single<Info> =
            if (provider.isDemoEnabled) demo.getInfo(deviceId) else origin.getInfo(deviceId)

    override fun setInfo(deviceId: Long, info: Info): Single<Info> =
            if (provider.isDemoEnabled) demo.setInfo(deviceId, info) else origin.setInfo(deviceId, info)

    override fun getMobileView(deviceId: Long): Single<MobileViewResponse> =
            if (provider.isDemoEnabled) demo.getMobileView(deviceId) else origin.getMobileView(deviceId)

    /**
     * Returns Completable, so the chosen delegate reports only completion or error, with no body.
     */
    override fun setMobileView(deviceId: Long, mobileView: MobileView): Completable =
            if (provider.isDemoEnabled) demo.setMobileView(deviceId, mobileView) else origin.setMobileView(deviceId, mobileView)

    /**
     * This overload of setMobileView takes ScreenElements. Kotlin picks it or the MobileView form
     * by the argument's static type, and the same overload is then called on the delegate.
     */
    override fun setMobileView(deviceId: Long, mobileView: ScreenElements): Completable =
            if (provider.isDemoEnabled) demo.setMobileView(deviceId, mobileView) else origin.setMobileView(deviceId, mobileView)

    /**
     * ClearDeviceInput is forwarded untouched along with deviceId.
     */
    override fun getTransferCode(deviceId: Long, clearDevice: ClearDeviceInput): Single<TransferCode> =
        if (provider.isDemoEnabled)
            demo.getTransferCode(deviceId, clearDevice) else
            origin.getTransferCode(deviceId, clearDevice)
}
