/*
 * Private constants: a seven-day hard expiry (604,800,000 ms), a two-minute soft expiry (120,000
 * ms), a log tag, cache keys and a default.
 */
package ru.bravania.sdk.appsettings.data

private const val EXPIRED = 7 * 24 * 60 * 60 * 1000L

private const val TAG = "AppSettingsRepository"

private const val SOFT_EXPIRED = 2 * 60 * 1000L

private const val KEY_UNAUTHORIZED_CONTROL_SETTINGS = "unauthorizedControlSettings"
private const val KEY_SILENT_PUSH = "silentPush"

private const val SILENT_PUSH_DEFAULT_VALUE = false
