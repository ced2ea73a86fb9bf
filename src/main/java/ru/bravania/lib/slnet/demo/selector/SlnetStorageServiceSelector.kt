/*
 * Routes each storage call to the demo or the origin SlnetStorageService, checking
 * provider.isDemoEnabled anew on every call, so toggling demo mode redirects later calls without
 * recreating the selector.
 */
package ru.bravania.lib.slnet.demo.selector

import com.google.gson.JsonObject

import ru.bravania.lib.slnet.demo.DemoProvider
import ru.bravania.lib.slnet.exception.SlnetDemoException
import ru.bravania.lib.slnet.internal.SlnetStorageService

internal class SlnetStorageServiceSelector(
    private val provider: DemoProvider,
    private val origin: SlnetStorageService,
    private val demo: SlnetStorageService
) : SlnetStorageService {
    /**
     * The annotation only declares SlnetDemoException to Java callers; the selector has no catch,
     * so any exception from the chosen delegate propagates as it is.
     */
    @Throws(SlnetDemoException::class)
    override fun all(deviceId: Long) =
        if (provider.isDemoEnabled) demo.all(deviceId) else origin.all(deviceId)

    override fun get(deviceId: Long, key: String) =
        if (provider.isDemoEnabled) demo.get(deviceId, key) else origin.get(deviceId, key)

    override fun put(deviceId: Long, key: String, value: JsonObject) =
        if (provider.isDemoEnabled) demo.put(deviceId, key, value) else origin.put(deviceId, key, value)

    @Throws(SlnetDemoException::class)
    override fun clear(deviceId: Long, value: JsonObject) =
        if (provider.isDemoEnabled) demo.clear(deviceId, value) else origin.clear(deviceId, value)
}
