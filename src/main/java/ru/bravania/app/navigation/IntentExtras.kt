package ru.bravania.app.navigation

import android.content.Intent

internal const val EXTRA_DEVICE_ID = "deviceId"
internal const val EXTRA_FORM_FILTER_IDS = "formFilterIds"
internal const val EXTRA_REQUEST_PERMISSION = "requestPermission"
internal const val EXTRA_ALLOW_SETTINGS = "allowSettings"
internal const val EXTRA_ALLOW_MULTISIM = "allowMultisim"
internal const val EXTRA_ALLOW_REGISTERED_PROPERTY = "allowRegisteredProperty"

/**
 * The device a feature was started for; -1 when none was passed.
 */
fun Intent.getDeviceId(): Long = getLongExtra(EXTRA_DEVICE_ID, -1L)

val Intent.deviceId: Long
    @JvmName("deviceIdOf")
    get() = getDeviceId()

/**
 * The ids of the settings forms to show; empty means all of them.
 */
val Intent.formFilterIds: List<String>
    get() = getStringArrayListExtra(EXTRA_FORM_FILTER_IDS) ?: emptyList()

/**
 * Whether the started screen asks for the notification permission.
 */
fun Intent.getRequestPermission(): Boolean = getBooleanExtra(EXTRA_REQUEST_PERMISSION, false)
