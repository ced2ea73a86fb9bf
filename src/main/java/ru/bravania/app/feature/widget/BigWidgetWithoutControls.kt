package ru.bravania.app.feature.widget

import ru.bravania.widgetrender.domain.WidgetType

/**
 * The device widget provider: the big widget without controls.
 */
class BigWidgetWithoutControls : BaseWidgetUpdateReceiver() {
    override val widgetType: WidgetType = WidgetType.BIG_WIDGET_WITHOUT_CONTROLS
}
