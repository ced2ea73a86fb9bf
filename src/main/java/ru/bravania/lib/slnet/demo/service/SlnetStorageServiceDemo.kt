/*
 * Serves device storage for the demo, and only get is backed by the SlnetDataHolder.
 */
package ru.bravania.lib.slnet.demo.service

import com.google.gson.JsonObject

import io.reactivex.Single

import javax.inject.Inject

import ru.bravania.lib.slnet.demo.data.SlnetDataHolder
import ru.bravania.lib.slnet.exception.SlnetDemoException
import ru.bravania.lib.slnet.internal.SlnetStorageService
import ru.bravania.lib.slnet.model.any.AnyResponse

/**
 * Демо реализация хранилища
 */
class SlnetStorageServiceDemo @Inject constructor(
    private val dataHolder: SlnetDataHolder
) : SlnetStorageService {

    /**
     * all, put and clear throw SlnetDemoException as soon as they are called, before any Single
     * exists, so callers see the failure directly rather than through onError.
     */
    override fun all(deviceId: Long): Single<AnyResponse> =
        throw SlnetDemoException("SlnetStorageService.all not supported")

    /**
     * The key is passed to the holder's getCmdOrder when the Single is subscribed.
     */
    override fun get(deviceId: Long, key: String): Single<JsonObject> =
        Single.fromCallable { dataHolder.getCmdOrder(deviceId, key) }

    override fun put(deviceId: Long, key: String, value: JsonObject): Single<AnyResponse> =
        throw SlnetDemoException("SlnetStorageService.put not supported")

    override fun clear(deviceId: Long, value: JsonObject): Single<AnyResponse> =
        throw SlnetDemoException("SlnetStorageService.clear not supported")
}
