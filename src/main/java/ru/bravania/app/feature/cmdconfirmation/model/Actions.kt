/*
 * Shared keys for command-confirmation launches. The SOURCE_* strings tell where a launch came
 * from; the EXTRA_* strings are Bundle keys for the device id, command name, command key and
 * alias.
 */
package ru.bravania.app.feature.cmdconfirmation.model

internal const val SOURCE_NOTIFICATION = "ru.bravania.app.feature.cmdconfirmation.SOURCE_NOTIFICATION"
internal const val SOURCE_WIDGET = "ru.bravania.app.feature.cmdconfirmation.SOURCE_WIDGET"
internal const val SOURCE_SHORTCUT = "ru.bravania.app.feature.cmdconfirmation.SOURCE_SHORTCUT"
internal const val SOURCE_SEMANTIC = "ru.bravania.app.feature.cmdconfirmation.SOURCE_SEMANTIC"

/**
 * DeeplinkHandlerActivity stores the value under this key as a Long, so readers must read it with
 * getLong.
 */
internal const val EXTRA_DEVICE_ID = "deviceId"
internal const val EXTRA_COMMAND_NAME = "commandName"
internal const val EXTRA_COMMAND_KEY = "commandKey"
internal const val EXTRA_COMMAND_ALIAS = "commandAlias"
