/*
 * Contract for the widget cache. It maps app widget ids to device ids and stores each widget's
 * item, its settings and the visibility of its status items. It also tracks which device ids still
 * await an update.
 */
package ru.bravania.widgetsync.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.sdk.widget.domain.model.StatusItemType
import ru.bravania.sdk.widget.domain.model.WidgetDeviceId
import ru.bravania.sdk.widget.domain.model.WidgetItem
import ru.bravania.sdk.widget.domain.model.WidgetSettings

interface WidgetCacheManager {

    fun getAllWidgetIds(): Single<IntArray>

    fun getAppWidgetIds(deviceId: Long): Single<IntArray>

    fun getWidgetItem(widgetDeviceId: WidgetDeviceId): Single<WidgetItem>

    fun setWidgetItem(widgetDeviceId: WidgetDeviceId, widgetItem: WidgetItem): Completable

    fun getWidgetSettings(appWidgetId: Int, deviceId: Long): Single<WidgetSettings>

    fun setDeviceIdUpdated(deviceId: Long, updated: Boolean): Completable

    fun resetUpdateStatus(appWidgetIds: IntArray): Completable

    fun deleteWidgets(appWidgetIds: IntArray): Completable

    /**
     * This reads the per-device update flag that setDeviceIdUpdated writes, whereas
     * resetUpdateStatus works on app widget ids instead of device ids.
     */
    fun getFirstNotUpdatedDeviceId(): Single<Long>

    fun setStatusItemVisibility(appWidgetId: Int, type: StatusItemType, value: Boolean): Completable

    fun getStatusItemsVisibility(appWidgetId: Int, items: List<StatusItemType>): Single<HashMap<StatusItemType, Boolean>>

}
