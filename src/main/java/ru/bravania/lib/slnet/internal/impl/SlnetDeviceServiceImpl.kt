/*
 * Exposes device reads by passing the device id unchanged to the internal Retrofit interface,
 * which is named in full because the two interfaces share a simple name.
 */
package ru.bravania.lib.slnet.internal.impl

import io.reactivex.Single
import ru.bravania.lib.slnet.api.SlnetDeviceService
import ru.bravania.lib.slnet.model.device.GetDeviceResponse

internal class SlnetDeviceServiceImpl(
    private val delegate: ru.bravania.lib.slnet.internal.SlnetDeviceService
) : SlnetDeviceService {

    override fun getDevice(deviceId: Long): Single<GetDeviceResponse> = delegate.getDevice(deviceId)
}
