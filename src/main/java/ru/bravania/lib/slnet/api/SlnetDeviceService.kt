/*
 * Declares the call that fetches one device by its id.
 */
package ru.bravania.lib.slnet.api

import io.reactivex.Single
import ru.bravania.lib.slnet.model.device.GetDeviceResponse

interface SlnetDeviceService {

    fun getDevice(deviceId: Long): Single<GetDeviceResponse>
}
