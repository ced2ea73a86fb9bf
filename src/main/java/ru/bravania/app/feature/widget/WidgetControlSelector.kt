/*
 * Reads only the widgetControl flag from the unauthorized-control settings and returns it as its
 * Boolean result.
 */
package ru.bravania.app.feature.widget

import ru.bravania.sdk.appsettings.domain.model.UnauthorizedControlSettings

internal object WidgetControlSelector : (UnauthorizedControlSettings) -> Boolean {
    override fun invoke(settings: UnauthorizedControlSettings): Boolean = settings.widgetControl
}
