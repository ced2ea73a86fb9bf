/*
 * Defines one draw call that renders a widget item into its view.
 */
package ru.bravania.widgetrender.domain

import ru.bravania.sdk.widget.domain.model.WidgetItem

interface WidgetView {
    @Throws(ClassNotFoundException::class)
    fun onDraw(widgetItem: WidgetItem)
}
