/*
 * Declares the widget operations that callers use: mapping app widget ids to device ids, settings
 * for each widget, cached widget items, the visibility of status items, and the update flags for
 * each device that decide which device to refresh next. Writes return Completable and reads return
 * Single, so no work happens until the result is subscribed.
 */
package ru.bravania.sdk.widget.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.sdk.widget.domain.model.StatusItemType
import ru.bravania.sdk.widget.domain.model.WidgetDeviceId
import ru.bravania.sdk.widget.domain.model.WidgetItem
import ru.bravania.sdk.widget.domain.model.WidgetSettings

interface WidgetInteractor {

    fun setAppWidgetId(appWidgetId: Int, widgetDeviceId: WidgetDeviceId): Completable

    fun getAppWidgetIds(deviceId: Long): Single<IntArray>

    fun getDeviceId(appWidgetId: Int): Single<Long>

    fun getDeviceIds(appWidgetIds: IntArray): Single<LongArray>

    fun getAllWidgetIds(): Single<IntArray>

    fun deleteWidgetIds(appWidgetIds: IntArray): Completable

    fun setDeviceIdUpdated(deviceId: Long, updated: Boolean): Completable

    /**
     * Through WidgetInteractorImpl, this fails with AllWidgetsUpdatedException when no stored
     * device is flagged false.
     */
    fun getFirstNotUpdatedDeviceId(): Single<Long>

    /**
     * Moves the id to the front of the stored list without changing its flag.
     */
    fun setPriorityDeviceIdToUpdate(deviceId: Long): Completable

    fun saveWidgetSettings(appWidgetId: Int, deviceId: Long, widgetSettings: WidgetSettings): Completable

    fun getWidgetSettings(appWidgetId: Int, deviceId: Long): Single<WidgetSettings>

    fun deleteWidgetSettings(appWidgetId: Int): Completable

    fun getCachedWidgetItem(widgetDeviceId: WidgetDeviceId): Single<WidgetItem>

    fun cacheWidgetItem(widgetDeviceId: WidgetDeviceId, widgetItem: WidgetItem): Completable

    /**
     * Marks every device behind the given widgets as not updated.
     */
    fun resetUpdateStatus(appWidgetIds: IntArray): Completable

    fun getStatusItemsVisibility(
        appWidgetId: Int,
        items: List<StatusItemType>,
        defaultValue: (StatusItemType) -> Boolean
    ):
            Single<HashMap<StatusItemType, Boolean>>

    fun setStatusItemVisibility(
        appWidgetId: Int,
        type: StatusItemType,
        value: Boolean
    ):
            Completable
}
