/*
 * Implements WidgetInteractor by delegating to four repositories: id mapping, settings, update
 * flags, and a repository for cached items and status visibility. Most methods forward their
 * arguments unchanged. The methods with logic first turn widget ids into device ids, or device ids
 * into widget ids, and then fan out writes. resetUpdateStatus clears the updated flags so that
 * getFirstNotUpdatedDeviceId can pick those devices again. The cache methods key items by widget
 * id, even though callers pass a device.
 */
package ru.bravania.sdk.widget.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.sdk.widget.domain.model.StatusItemType
import ru.bravania.sdk.widget.domain.model.WidgetDeviceId
import ru.bravania.sdk.widget.domain.model.WidgetItem
import ru.bravania.sdk.widget.domain.model.WidgetSettings

class WidgetInteractorImpl(
    private val repository: WidgetRepository,
    private val widgetIdRepository: WidgetIdRepository,
    private val widgetSettingsRepository: WidgetSettingsRepository,
    private val widgetUpdateRepository: WidgetUpdateRepository
) : WidgetInteractor {

    override fun setAppWidgetId(appWidgetId: Int, widgetDeviceId: WidgetDeviceId): Completable {
        return widgetIdRepository.setAppWidgetId(appWidgetId, widgetDeviceId)
    }

    override fun getAppWidgetIds(deviceId: Long): Single<IntArray> {
        return widgetIdRepository.getAppWidgetIds(deviceId)
    }

    override fun getDeviceId(appWidgetId: Int): Single<Long> {
        return widgetIdRepository.getDeviceId(appWidgetId)
    }

    override fun getDeviceIds(appWidgetIds: IntArray): Single<LongArray> {
        return widgetIdRepository.getDeviceIds(appWidgetIds)
    }

    override fun getAllWidgetIds(): Single<IntArray> {
        return widgetIdRepository.getAllWidgetIds()
    }

    override fun deleteWidgetIds(appWidgetIds: IntArray): Completable {
        return widgetIdRepository.deleteWidgets(appWidgetIds)
    }

    override fun setDeviceIdUpdated(deviceId: Long, updated: Boolean): Completable {
        return widgetUpdateRepository.setDeviceIdUpdated(deviceId, updated)
    }

    override fun getFirstNotUpdatedDeviceId(): Single<Long> {
        return widgetUpdateRepository.getFirstNotUpdatedDeviceId()
    }

    override fun setPriorityDeviceIdToUpdate(deviceId: Long): Completable {
        return widgetUpdateRepository.setPriorityDeviceIdToUpdate(deviceId)
    }

    override fun saveWidgetSettings(
        appWidgetId: Int,
        deviceId: Long,
        widgetSettings: WidgetSettings
    ): Completable {
        return widgetSettingsRepository.saveWidgetSettings(appWidgetId, deviceId, widgetSettings)
    }

    override fun getWidgetSettings(appWidgetId: Int, deviceId: Long): Single<WidgetSettings> {
        return widgetSettingsRepository.getWidgetSettings(appWidgetId, deviceId)
    }

    override fun deleteWidgetSettings(appWidgetId: Int): Completable {
        return widgetSettingsRepository.deleteWidgetSettings(appWidgetId)
    }

    override fun resetUpdateStatus(appWidgetIds: IntArray): Completable {
        // Calls this class's own getDeviceIds. `toSet` stops a device that backs several widgets
        // from being written more than once. Example: widgets [10, 11, 12] map to devices [3, 3,
        // 5], which become {3, 5}, so there are two writes.
        return getDeviceIds(appWidgetIds)
            .map { it.toSet() }
            .flatMapCompletable { ids ->
                val list = ArrayList<Completable>().apply {
                    ids.forEach {
                        add(setDeviceIdUpdated(it, false))
                    }
                }
                // `merge` subscribes to all the writes at once and completes when all of them
                // complete. It fails if any one write fails. An empty set completes at once.
                return@flatMapCompletable Completable.merge(list)
            }
    }

    override fun getCachedWidgetItem(widgetDeviceId: WidgetDeviceId): Single<WidgetItem> {
        // Only the first widget id of the device is read. An empty array makes `first()` throw
        // inside `map`, and that exception reaches the subscriber as an error.
        return widgetIdRepository.getAppWidgetIds(widgetDeviceId.deviceId)
            .map { it.first() }
            .flatMap { repository.getCachedItem(it) }
    }

    override fun cacheWidgetItem(
        widgetDeviceId: WidgetDeviceId,
        widgetItem: WidgetItem
    ): Completable {
        // The same item is stored under each widget id of the device, so the first widget id that
        // getCachedWidgetItem reads holds the item. An empty array completes without any writes.
        return widgetIdRepository.getAppWidgetIds(widgetDeviceId.deviceId)
            .flatMapCompletable { ids ->
                val list = ArrayList<Completable>().apply {
                    ids.forEach {
                        add(repository.cacheItem(it, widgetItem))
                    }
                }
                return@flatMapCompletable Completable.merge(list)
            }
    }

    /**
     * Visibility is keyed by app widget id, not by device, so widgets that share a device can
     * differ.
     */
    override fun getStatusItemsVisibility(
        appWidgetId: Int,
        items: List<StatusItemType>,
        defaultValue: (StatusItemType) -> Boolean
    ): Single<HashMap<StatusItemType, Boolean>> {
        return repository.getStatusItemsVisibility(appWidgetId, items, defaultValue)
    }

    override fun setStatusItemVisibility(
        appWidgetId: Int,
        type: StatusItemType,
        value: Boolean
    ): Completable {
        return repository.setStatusItemVisibility(appWidgetId, type, value)
    }
}
