package ru.bravania.app.feature.widgetconfig.main

/**
 * The widget follows the device selected in the app, and the app has none selected.
 */
object DeviceNotSelectedException : IllegalStateException("no device selected in the app")
