/*
 * Contracts the widget interactor relies on for storage, split four ways. They cover cached widget
 * content and status-item visibility per app widget, the link between app widgets and devices,
 * per-widget settings, and a per-device updated flag that decides which device to refresh next.
 * Results come back as RxJava Single or Completable.
 */
package ru.bravania.sdk.widget.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.sdk.widget.domain.model.StatusItemType
import ru.bravania.sdk.widget.domain.model.WidgetDeviceId
import ru.bravania.sdk.widget.domain.model.WidgetItem
import ru.bravania.sdk.widget.domain.model.WidgetSettings

/**
 * What each app widget last showed and which status items it shows.
 */
interface WidgetRepository {

    fun getCachedItem(appWidgetId: Int): Single<WidgetItem>

    fun cacheItem(appWidgetId: Int, item: WidgetItem): Completable

    /**
     * defaultValue is a function of the item type, so each status item can get its own fallback
     * visibility.
     */
    fun getStatusItemsVisibility(
        appWidgetId: Int,
        items: List<StatusItemType>,
        defaultValue: (StatusItemType) -> Boolean
    ): Single<HashMap<StatusItemType, Boolean>>

    fun setStatusItemVisibility(appWidgetId: Int, type: StatusItemType, value: Boolean): Completable
}

/**
 * The app widgets and the device each of them shows.
 */
interface WidgetIdRepository {

    fun getAllWidgetIds(): Single<IntArray>

    fun getAppWidgetIds(deviceId: Long): Single<IntArray>

    fun getDeviceId(appWidgetId: Int): Single<Long>

    fun getDeviceIds(appWidgetIds: IntArray): Single<LongArray>

    /**
     * WidgetDeviceIdSameAsInApp reports deviceId -1 rather than a real device id, while
     * WidgetDeviceIdFixed carries the chosen device.
     */
    fun setAppWidgetId(appWidgetId: Int, widgetDeviceId: WidgetDeviceId): Completable

    fun deleteWidgets(appWidgetIds: IntArray): Completable
}

interface WidgetSettingsRepository {

    fun saveWidgetSettings(appWidgetId: Int, deviceId: Long, settings: WidgetSettings): Completable

    fun getWidgetSettings(appWidgetId: Int, deviceId: Long): Single<WidgetSettings>

    fun deleteWidgetSettings(appWidgetId: Int): Completable
}

/**
 * Which devices' widgets are up to date, in update order.
 */
interface WidgetUpdateRepository {

    fun setDeviceIdUpdated(deviceId: Long, updated: Boolean): Completable

    fun getFirstNotUpdatedDeviceId(): Single<Long>

    fun setPriorityDeviceIdToUpdate(deviceId: Long): Completable
}
