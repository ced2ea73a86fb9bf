package ru.bravania.app.feature.appsettings.widget

/**
 * The widget settings as the screen shows them: transparency in percent.
 */
data class ItemWidgetSettings(
    val widgetControl: Boolean,
    val transparency: Int,
    val keepAlive: Boolean,
    val updateReason: UpdateReason = UpdateReason.PERIODICALLY
) {
    /** The screen's name for widgetControl: commands from the widget run without authorization. */
    val controlWithoutAuth: Boolean
        get() = widgetControl
}
