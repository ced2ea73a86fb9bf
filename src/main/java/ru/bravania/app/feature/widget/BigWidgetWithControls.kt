package ru.bravania.app.feature.widget

import ru.bravania.widgetrender.domain.WidgetType

/**
 * The device widget provider: the big widget with the controls row.
 */
class BigWidgetWithControls : BaseWidgetUpdateReceiver() {
    override val widgetType: WidgetType = WidgetType.BIG_WIDGET_WITH_CONTROLS
}
