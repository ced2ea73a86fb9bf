/*
 * Routes every user and device operation to the demo or the origin SlnetUserService, deciding from
 * provider.isDemoEnabled each time a method is called. Arguments and results pass through as they
 * are, so the selector adds no validation or mapping of its own. Only getDevices also logs the
 * decision it makes.
 */
package ru.bravania.lib.slnet.demo.selector

import io.reactivex.Single

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.demo.DemoProvider
import ru.bravania.lib.slnet.internal.SlnetUserService
import ru.bravania.lib.slnet.model.user.ActivationCodeData
import ru.bravania.lib.slnet.model.user.BeaconData
import ru.bravania.lib.slnet.model.user.DeviceData
import ru.bravania.lib.slnet.model.user.DeviceId
import ru.bravania.lib.slnet.model.user.GetDevicesResponse
import ru.bravania.lib.slnet.model.user.HereData
import ru.bravania.lib.slnet.model.user.SigmodData
import ru.bravania.lib.slnet.model.user.TokenData
import ru.bravania.lib.slnet.model.user.TrackerData
import ru.bravania.lib.slnet.model.user.TransferDeviceData

internal class SlnetUserServiceSelector(
    private val provider: DemoProvider,
    private val origin: SlnetUserService,
    private val demo: SlnetUserService
) : SlnetUserService {
    /**
     * The flag is read once into enabled so the logged value and the branch taken agree even if
     * demo mode flips concurrently. The choice is made when getDevices is called, not when the
     * returned Single is subscribed, so a later flag change does not re-route a Single already
     * obtained.
     */
    override fun getDevices(userId: Long): Single<GetDevicesResponse> {
        val enabled = provider.isDemoEnabled
        SLog.v("SlnetUserServiceSel", "[getDevices] #demo; isDemoEnabled: %s, userId: %s", enabled, userId)
        return if      (enabled) demo.getDevices(userId)
        else                        origin.getDevices(userId)
    }

    override fun addBeacon(userId: Long, data: BeaconData) =
        if (provider.isDemoEnabled) demo.addBeacon(userId, data) else origin.addBeacon(userId, data)

    override fun addSigmod(userId: Long, data: SigmodData) =
        if (provider.isDemoEnabled) demo.addSigmod(userId, data) else origin.addSigmod(userId, data)

    override fun addTracker(userId: Long, data: TrackerData) =
        if (provider.isDemoEnabled) demo.addTracker(userId, data) else origin.addTracker(userId, data)

    /**
     * userId may be null here and in addToken; the selector forwards null to whichever delegate is
     * chosen without checking it.
     */
    override fun deleteDevice(userId: Long?, id: DeviceId) =
        if (provider.isDemoEnabled) demo.deleteDevice(userId, id) else origin.deleteDevice(userId, id)

    override fun addToken(userId: Long?, data: TokenData) =
        if (provider.isDemoEnabled) demo.addToken(userId, data) else origin.addToken(userId, data)

    override fun transferDevice(userId: Long, data: TransferDeviceData) =
        if (provider.isDemoEnabled) demo.transferDevice(userId, data) else origin.transferDevice(userId, data)

    override fun addDeviceByActivationCode(userId: Long, data: ActivationCodeData) =
        if (provider.isDemoEnabled) demo.addDeviceByActivationCode(userId, data) else origin.addDeviceByActivationCode(userId, data)

    override fun addDevice(userId: Long, data: DeviceData) =
        if (provider.isDemoEnabled) demo.addDevice(userId, data) else origin.addDevice(userId, data)

    override fun addHere(userId: Long, data: HereData) =
        if (provider.isDemoEnabled) demo.addHere(userId, data) else origin.addHere(userId, data)
}
