/*
 * Backs SlnetRestricted with the internal storage interface, passing the device id unchanged both
 * for reading all keys and for clearing them.
 */
package ru.bravania.lib.slnet.internal.impl

import io.reactivex.Single
import ru.bravania.lib.slnet.api.SlnetRestricted
import ru.bravania.lib.slnet.internal.SlnetStorageService
import ru.bravania.lib.slnet.model.any.AnyResponse

internal class SlnetStorageServiceImpl(
    private val delegate: SlnetStorageService
) : SlnetRestricted {

    override fun all(deviceId: Long): Single<AnyResponse> = delegate.all(deviceId)

    override fun clear(deviceId: Long): Single<AnyResponse> = delegate.clear(deviceId)
}
