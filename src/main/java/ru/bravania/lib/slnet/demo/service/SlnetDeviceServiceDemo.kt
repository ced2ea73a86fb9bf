/*
 * Builds a GetDeviceResponse around the device that SlnetDataHolder returns for an id, logging
 * each demo lookup.
 */
package ru.bravania.lib.slnet.demo.service

import io.reactivex.Single
import javax.inject.Inject
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.demo.data.SlnetDataHolder
import ru.bravania.lib.slnet.internal.SlnetDeviceService
import ru.bravania.lib.slnet.model.device.GetDeviceResponse

class SlnetDeviceServiceDemo @Inject constructor(
        private val dataHolder: SlnetDataHolder
) : SlnetDeviceService {

    override fun getDevice(deviceId: Long): Single<GetDeviceResponse> {
        // The log line and the lookup both run on each subscription, not when getDevice is called.
        return Single.fromCallable {
            SLog.v(TAG, "[getDevice] #demo; deviceId: %s", deviceId)
            // The holder's result is placed in the device field unchecked, so a missing id yields
            // whatever the holder does for it.
            GetDeviceResponse(device = dataHolder.getDeviceById(deviceId))
        }
    }

    companion object {
        private const val TAG = "SlnetDeviceServiceDemo"
    }
}
