package ru.bravania.app.feature.widget

import ru.bravania.widgetrender.domain.WidgetType

/**
 * The device widget provider: the small widget without controls.
 */
class SmallWidgetWithoutControls : BaseWidgetUpdateReceiver() {
    override val widgetType: WidgetType = WidgetType.SMALL_WIDGET_WITHOUT_CONTROLS
}
