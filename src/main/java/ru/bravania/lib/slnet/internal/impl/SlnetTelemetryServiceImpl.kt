/*
 * Reads and writes a device's telemetry order as Gson JSON under the storage key
 * android_telemetry_order. Reads fall back to an empty order when the stored text is missing or
 * cannot be parsed. Writes parse the value that storage sends back and complete only if it equals
 * the order that was sent.
 */
package ru.bravania.lib.slnet.internal.impl

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.api.SlnetTelemetryService
import ru.bravania.lib.slnet.exception.SlnetStorageException
import ru.bravania.lib.slnet.internal.SlnetStorageService
import ru.bravania.lib.slnet.model.telemetry.TelemetryOrder

internal class SlnetTelemetryServiceImpl(
    private val storageService: SlnetStorageService,
    private val gson: Gson
) : SlnetTelemetryService {

    override fun getTelemetryOrder(deviceId: Long): Single<TelemetryOrder> {
        return storageService.get(deviceId, "android_telemetry_order")
            .map {
                try {
                    // A missing key or null value becomes an empty string, for which Gson returns
                    // null, so the elvis falls back to an order with two empty lists.
                    gson.fromJson(it.get("android_telemetry_order")?.asString.orEmpty(), TelemetryOrder::class.java)
                        ?: TelemetryOrder(emptyList(), emptyList())
                } catch (e: Throwable) {
                    SLog.e(TAG, "[getTelemetryOrder] failed silently: %s", it)
                    TelemetryOrder(emptyList(), emptyList())
                }
            }
            .doOnError { SLog.e(TAG, "[getTelemetryOrder] failed: %s", it) }
    }

    /**
     * A mismatch under TelemetryOrder's equals fails with SlnetStorageException listing both
     * values; a response without the key throws inside map and also fails the Completable.
     */
    override fun setTelemetryOrder(deviceId: Long, order: TelemetryOrder): Completable {
        val json: JsonObject = gson.toJsonTree(order).asJsonObject
        return storageService.put(deviceId, "android_telemetry_order", json)
            .map { it.any.get("android_telemetry_order").asString }
            .map { gson.fromJson(it, TelemetryOrder::class.java) }
            .flatMapCompletable { actual ->
                if (actual == order) Completable.complete()
                else Completable.error(
                    SlnetStorageException(
                        "Actual telemetry order is not equal to Expected.\n  " +
                                "Expected: $order\n  Actual:   $actual\n"
                    )
                )
            }
            .doOnError { SLog.e(TAG, "[setTelemetryOrder] failed: %s", it) }
    }

    private companion object {
        const val TAG = "SlnetTelemetryService"
    }
}
