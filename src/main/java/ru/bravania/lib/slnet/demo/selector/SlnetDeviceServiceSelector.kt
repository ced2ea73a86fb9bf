/*
 * Picks the demo or origin SlnetDeviceService for each getDevice call from provider.isDemoEnabled,
 * and logs that choice with the device id.
 */
package ru.bravania.lib.slnet.demo.selector

import io.reactivex.Single
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.demo.DemoProvider
import ru.bravania.lib.slnet.internal.SlnetDeviceService
import ru.bravania.lib.slnet.model.device.GetDeviceResponse

class SlnetDeviceServiceSelector(
        private val provider: DemoProvider,
        private val origin: SlnetDeviceService,
        private val demo: SlnetDeviceService
) : SlnetDeviceService {

    override fun getDevice(deviceId: Long): Single<GetDeviceResponse> {
        // The flag is read once into a local, so the logged value and the branch taken always
        // agree even if the flag flips mid-call.
        val demoEnabled = provider.isDemoEnabled
        SLog.v(TAG, "[getDevice] #demo; isDemoEnabled: %s, deviceId: %s", demoEnabled, deviceId)
        return if (demoEnabled) demo.getDevice(deviceId) else origin.getDevice(deviceId)
    }

    companion object {
        private const val TAG = "SlnetDeviceServiceSel"
    }
}
