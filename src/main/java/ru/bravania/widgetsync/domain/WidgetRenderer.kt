package ru.bravania.widgetsync.domain

import io.reactivex.Completable
import ru.bravania.sdk.widget.domain.model.WidgetDeviceId
import ru.bravania.sdk.widget.domain.model.WidgetItem

/**
 * Draws a widget item into the given app widgets.
 */
interface WidgetRenderer {

    fun render(
        widgetDeviceId: WidgetDeviceId,
        widgetItem: WidgetItem,
        updating: Boolean,
        appWidgetIds: IntArray
    ): Completable
}
