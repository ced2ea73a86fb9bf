package ru.bravania.lib.slnet.api

import io.reactivex.Single
import ru.bravania.lib.slnet.model.any.AnyResponse

/**
 * The whole key-value storage of a device, beyond the keys the client services use.
 */
interface SlnetRestricted {

    fun all(deviceId: Long): Single<AnyResponse>

    fun clear(deviceId: Long): Single<AnyResponse>
}
