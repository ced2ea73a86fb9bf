/*
 * Serves per-device display, unit and speed settings by reading and writing a device's MobileView
 * through MobileViewManager. Class delegation forwards every internal settings method not
 * overridden here straight to the delegate. Getters turn a missing MobileView section into a
 * default-constructed object, and setters send only the section being changed. The transfer code
 * call skips the manager and goes to the delegate directly.
 */
package ru.bravania.lib.slnet.internal.impl

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.lib.slnet.api.SlnetSettingsService
import ru.bravania.lib.slnet.model.device.ClearDeviceInput
import ru.bravania.lib.slnet.model.device.MobileView
import ru.bravania.lib.slnet.model.device.ScreenElements
import ru.bravania.lib.slnet.model.device.SpeedSettings
import ru.bravania.lib.slnet.model.device.TransferCode
import ru.bravania.lib.slnet.model.device.Units
import ru.bravania.lib.slnet.internal.SlnetSettingsService as PrivateSlnetSettingsService

internal class SlnetSettingsServiceImpl(
    private val delegate: PrivateSlnetSettingsService
) : SlnetSettingsService, PrivateSlnetSettingsService by delegate {

    /**
     * Built on the same delegate the class forwards to, and shared by every getter and setter
     * below.
     */
    private val mobileViewManager = MobileViewManager(delegate)

    override fun getScreenSettings(deviceId: Long, forceRemote: Boolean): Single<ScreenElements> {
        return mobileViewManager
            .getMobileView(deviceId, forceRemote)
            .map { it.screenElements ?: ScreenElements() }
    }

    override fun setScreenSettings(deviceId: Long, screenElements: ScreenElements): Completable {
        return mobileViewManager.setMobileView(deviceId, screenElements)
    }

    override fun getUnits(deviceId: Long): Single<Units> {
        // Called without forceRemote, unlike the screen getter.
        return mobileViewManager
            .getMobileView(deviceId)
            .map { it.units ?: Units() }
    }

    override fun setUnits(deviceId: Long, units: Units): Completable {
        // Only units is named, so the other MobileView fields keep their constructor defaults.
        return mobileViewManager.setMobileView(deviceId, MobileView(units = units))
    }

    override fun getSpeedSettings(deviceId: Long): Single<SpeedSettings> {
        return mobileViewManager.getMobileView(deviceId).map { it.speedSettings ?: SpeedSettings() }
    }

    override fun setSpeedSettings(deviceId: Long, settings: SpeedSettings): Completable {
        return mobileViewManager.setMobileView(deviceId, MobileView(settings))
    }

    override fun getTransferCode(deviceId: Long): Single<TransferCode> {
        return delegate.getTransferCode(deviceId, ClearDeviceInput(true))
    }

    override fun getSpeedLimits(deviceId: Long): Single<SpeedSettings> {
        // Reads the same speedSettings section as getSpeedSettings.
        return mobileViewManager
            .getMobileView(deviceId)
            .map { it.speedSettings ?: SpeedSettings() }
    }

    override fun setOverSpeed(deviceId: Long, speed: Int): Completable {
        // Wraps a SpeedSettings with only overSpeed set; setSpeedAboveAvg below does the same for
        // speedAboveAvg.
        return mobileViewManager.setMobileView(
            deviceId,
            MobileView(SpeedSettings(overSpeed = speed))
        )
    }

    override fun setSpeedAboveAvg(deviceId: Long, speed: Int): Completable {
        return mobileViewManager.setMobileView(
            deviceId,
            MobileView(SpeedSettings(speedAboveAvg = speed))
        )
    }

}
