package ru.bravania.app.feature.appsettings.authcontrol

/**
 * Which commands run without unlocking the app: from the widget, shortcuts and notifications. They
 * can only while the session stays alive (stayInApp).
 */
data class ItemControlWithoutAuth(
    val stayInApp: Boolean,
    val widgetControl: Boolean,
    val shortcutControl: Boolean,
    val notificationControl: Boolean
)
