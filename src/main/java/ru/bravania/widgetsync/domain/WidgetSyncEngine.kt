package ru.bravania.widgetsync.domain

import io.reactivex.Single
import ru.bravania.sdk.widget.domain.model.WidgetDeviceId
import ru.bravania.sdk.widget.domain.model.WidgetItem

/**
 * Builds the item a widget shows for its device from the sdk's current state.
 */
interface WidgetSyncEngine {

    fun sync(widgetDeviceId: WidgetDeviceId): Single<WidgetItem>

    fun isBleDeviceActivated(): Single<Boolean>
}
