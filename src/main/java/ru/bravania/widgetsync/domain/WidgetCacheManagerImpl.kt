/*
 * Wraps a widget interactor so that widget ids, per-device update flags, cached widget items,
 * widget settings and status item visibility can be read and written as RxJava Single and
 * Completable streams. Nearly every method forwards its arguments to the interactor and attaches
 * logging side effects, leaving the emitted result unchanged. Two calls go further. deleteWidgets
 * removes each widget's settings before removing the ids, and getWidgetItem replaces a failed
 * cache read with an unauthenticated item stamped with the current time. Status item visibility
 * lookups take their defaults from a local rule.
 */
package ru.bravania.widgetsync.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.lib.log.SLog
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.widget.domain.WidgetInteractor
import ru.bravania.sdk.widget.domain.model.StatusItemType
import ru.bravania.sdk.widget.domain.model.UnauthenticatedWidgetItem
import ru.bravania.sdk.widget.domain.model.WidgetDeviceId
import ru.bravania.sdk.widget.domain.model.WidgetItem
import ru.bravania.sdk.widget.domain.model.WidgetSettings
import java.util.ArrayList
import java.util.HashMap

/**
 * Keeps no state of its own beyond the interactor and the time source; each method call assembles
 * a new stream chain.
 */
internal class WidgetCacheManagerImpl(
    private val widgetInteractor: WidgetInteractor,
    private val timeProvider: TimeProvider
) : WidgetCacheManager {

    companion object {
        /**
         * Tag passed as the first argument of every log call in this class, so all of its messages
         * share one label.
         */
        private const val SERVICE_NAME = "WidgetCacheManagerImpl"
    }

    /**
     * Settings deletions run first, and andThen subscribes to the id deletion only after all of
     * them complete. If any settings deletion fails, the error ends the stream and the id deletion
     * is never subscribed. For example, ids [3, 7] delete the settings of 3 and of 7, then delete
     * ids 3 and 7 in one call.
     */
    override fun deleteWidgets(appWidgetIds: IntArray): Completable {
        return deleteWidgetSettingsFromArray(appWidgetIds)
            .andThen(widgetInteractor.deleteWidgetIds(appWidgetIds))
            .doOnSubscribe { SLog.v(SERVICE_NAME, "[deleteWidgets] appWidgetIds: %s", appWidgetIds.contentToString()) }
            .doOnComplete { SLog.v(SERVICE_NAME, "[deleteWidgets] completed") }
            .doOnError { SLog.e(SERVICE_NAME, "[deleteWidgets] failed: %s", it) }
    }

    private fun deleteWidgetSettingsFromArray(array: IntArray): Completable {
        // Sized to the array because exactly one deletion Completable is added per widget id.
        val list = ArrayList<Completable>(array.size)
        array.forEach {
            list.add(widgetInteractor.deleteWidgetSettings(it))
        }
        // merge subscribes to every deletion at once and completes when all have completed,
        // failing with the first error. An empty array gives an empty list, which completes
        // immediately, so deleteWidgets goes straight to removing ids.
        return Completable.merge(list)
    }

    override fun resetUpdateStatus(appWidgetIds: IntArray): Completable {
        return widgetInteractor.resetUpdateStatus(appWidgetIds)
            .doOnSubscribe { SLog.v(SERVICE_NAME, "[resetUpdateStatus] appWidgetIds: %s", appWidgetIds.contentToString()) }
            .doOnComplete { SLog.v(SERVICE_NAME, "[resetUpdateStatus] completed") }
            .doOnError { SLog.e(SERVICE_NAME, "[resetUpdateStatus] failed: %s", it) }
    }

    override fun setDeviceIdUpdated(deviceId: Long, updated: Boolean): Completable {
        return widgetInteractor.setDeviceIdUpdated(deviceId, updated)
            .doOnSubscribe { SLog.v(SERVICE_NAME, "[setDeviceIdUpdated] deviceId: %s, updated: %s", deviceId, updated) }
            .doOnComplete { SLog.v(SERVICE_NAME, "[setDeviceIdUpdated] completed") }
            .doOnError { SLog.e(SERVICE_NAME, "[setDeviceIdUpdated] failed: %s", it) }
    }

    override fun getFirstNotUpdatedDeviceId(): Single<Long> {
        return widgetInteractor.getFirstNotUpdatedDeviceId()
            .doOnSubscribe { SLog.v(SERVICE_NAME, "[getFirstNotUpdatedDeviceId] no args") }
            .doOnSuccess { SLog.v(SERVICE_NAME, "[getFirstNotUpdatedDeviceId] succeed: %s", it) }
            .doOnError { SLog.e(SERVICE_NAME, "[getFirstNotUpdatedDeviceId] failed: %s", it) }
    }

    override fun getAppWidgetIds(deviceId: Long): Single<IntArray> {
        return widgetInteractor.getAppWidgetIds(deviceId)
            .doOnSubscribe { SLog.v(SERVICE_NAME, "[getAppWidgetIds] deviceId: %s", deviceId) }
            .doOnSuccess { SLog.v(SERVICE_NAME, "[getAppWidgetIds] succeed: %s", it.contentToString()) }
            .doOnError { SLog.e(SERVICE_NAME, "[getAppWidgetIds] failed: %s", it) }
    }

    override fun getAllWidgetIds(): Single<IntArray> {
        return widgetInteractor.getAllWidgetIds()
            .doOnSubscribe { SLog.v(SERVICE_NAME, "[getAllWidgetIds] no args") }
            .doOnSuccess { SLog.v(SERVICE_NAME, "[getAllWidgetIds] succeed: %s", it.contentToString()) }
            .doOnError { SLog.e(SERVICE_NAME, "[getAllWidgetIds] failed: %s", it) }
    }

    /**
     * On a failed read, the fallback item takes timeProvider.now at the moment of failure. The
     * stream then succeeds, so the success log prints the fallback item rather than an error.
     */
    override fun getWidgetItem(widgetDeviceId: WidgetDeviceId): Single<WidgetItem> {
        return widgetInteractor.getCachedWidgetItem(widgetDeviceId)
            .doOnSubscribe { SLog.v(SERVICE_NAME, "[getWidgetItem] #doOnSubscribe widgetDeviceId: %s", widgetDeviceId) }
            // Any cache failure falls back to an unauthenticated item
            .onErrorReturn { UnauthenticatedWidgetItem(timeProvider.now, 1f) }
            .doOnSuccess { SLog.v(SERVICE_NAME, "[getWidgetItem] succeed: %s", it) }
            .doOnError { SLog.e(SERVICE_NAME, "[getWidgetItem] failed: %s", it) }
    }

    override fun setWidgetItem(widgetDeviceId: WidgetDeviceId, widgetItem: WidgetItem): Completable {
        return widgetInteractor.cacheWidgetItem(widgetDeviceId, widgetItem)
            .doOnSubscribe { SLog.v(SERVICE_NAME, "[setWidgetItem] #doOnSubscribe widgetDeviceId: %s, widgetItem: %s", widgetDeviceId, widgetItem) }
            .doOnComplete { SLog.v(SERVICE_NAME, "[setWidgetItem] completed") }
            .doOnError { SLog.e(SERVICE_NAME, "[setWidgetItem] failed: %s", it) }
    }

    /**
     * Only success and error are logged here, and the settings pass through unchanged.
     */
    override fun getWidgetSettings(appWidgetId: Int, deviceId: Long): Single<WidgetSettings> {
        return widgetInteractor
            .getWidgetSettings(appWidgetId, deviceId)
            .doOnSuccess {
                SLog.v(SERVICE_NAME, "[getWidgetSettings] complete. appWidgetId = %s, deviceId = %s, widgetSettings = %s", appWidgetId, deviceId, it)
            }
            .doOnError {
                SLog.e(SERVICE_NAME, "[getWidgetSettings] error: %s", it)
            }
    }

    /**
     * The returned Completable completes or fails exactly as the interactor's does, and completion
     * logs the widget id, item type and new value.
     */
    override fun setStatusItemVisibility(appWidgetId: Int, type: StatusItemType, value: Boolean): Completable {
        return widgetInteractor.setStatusItemVisibility(appWidgetId, type, value)
            .doOnComplete {
                SLog.v(SERVICE_NAME, "[setStatusItemVisibility] complete. appWidgetId = %s, type = %s value = %s", appWidgetId, type, value)
            }
    }

    override fun getStatusItemsVisibility(appWidgetId: Int, items: List<StatusItemType>): Single<HashMap<StatusItemType, Boolean>> {
        // defaultVisibility is handed to the interactor as the rule for default visibility; the
        // resulting map is logged and returned as is.
        return widgetInteractor.getStatusItemsVisibility(appWidgetId, items, { defaultVisibility(it) })
            .doOnSuccess {
                SLog.v(SERVICE_NAME, "[getStatusItemVisibility] complete. appWidgetId = %s, items = %s value = %s", appWidgetId, items, it)
            }
    }

    // Items shown by default when no visibility was stored yet
    private fun defaultVisibility(type: StatusItemType): Boolean {
        // Example: BATTERY gives true, while any type other than the three listed falls to else
        // and gives false.
        return when (type) {
            StatusItemType.BATTERY,
            StatusItemType.SIM_1_BALANCE,
            StatusItemType.ENGINE_TEMP -> true
            else -> false
        }
    }
}
