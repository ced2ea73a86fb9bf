/*
 * Reads and writes the service message in CacheStorage under one fixed key. get asks for
 * ServiceMessageDataInternal by class, which must match the type that put stored.
 */
package ru.bravania.sdk.servicemessage.data

import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.common.cache.TypedEntry
import ru.bravania.sdk.servicemessage.domain.model.ServiceMessageDataInternal

private const val KEY_SERVICE_MESSAGE = "serviceMessage"

internal fun CacheStorage.getServiceMessage(): TypedEntry<ServiceMessageDataInternal>? =
    get(KEY_SERVICE_MESSAGE, ServiceMessageDataInternal::class.java)

internal fun CacheStorage.putServiceMessage(entry: TypedEntry<ServiceMessageDataInternal>) =
    put(KEY_SERVICE_MESSAGE, entry)
