/*
 * Holds the constants shared by the widget provider and its list factory, and builds the
 * dependency component they both use. buildFeatureComponent is called anew for each update,
 * reload, receive and delete. Each time it wraps the context with the app locale, so the component
 * and its localized override names follow the current language. pendingIntentMutableFlag picks the
 * flags for both widget PendingIntents.
 */
@file:JvmName("EmergencyAppWidgetKt")

package ru.bravania.app.feature.emergencywidget

import android.app.PendingIntent
import android.content.Context
import android.os.Build

import io.reactivex.android.schedulers.AndroidSchedulers

import ru.bravania.lib.std.locale.android.LocaleManager
import ru.bravania.sdk.SdkManager

/**
 * A broadcast with this action must carry EXTRA_APPWIDGET_IDS; onReceive passes that array to
 * onUpdate.
 */
internal const val ACTION_UPDATE = "ru.bravania.app.feature.emergencywidget.ACTION_WIDGET_UPDATE"
const val ACTION_CLICK = "ru.bravania.app.feature.emergencywidget.ACTION_WIDGET_ITEM_CLICK"

/**
 * These are keys for adding a subscription to its own Disposables holder; each holder is created
 * per call.
 */
const val ID_OBSERVE_SETTINGS = 1
const val ID_OBSERVE_COMMAND_NAMES = 2

const val MAIN_ACTIVITY_CLASS = "ru.bravania.app.feature.device.DeviceFeatureActivity"
const val PENDING_REQUEST_OPEN_APP = 1
const val PENDING_REQUEST_SEND_INTENT = 213123

/**
 * The row fill-in intents and onReceive must use these same keys, or the tapped command's data is
 * read as empty.
 */
const val EXTRA_PHONE = "phone"
const val EXTRA_VALUE_POSTFIX = "value"
const val EXTRA_TYPE_POSTFIX = "type"
const val EXTRA_NAME_POSTFIX = "name"

/**
 * This is the top of the 0 to 255 range passed to setAlpha.
 */
internal const val DRAWABLE_MAX_ALPHA = 255
const val EMPTY = ""

internal const val TAG = "EmergencyAppWidget"

/**
 * Maps three fixed keys to labels read through the locale-applied context; the map is handed to
 * the component as overrideNames.
 */
private fun getOverrideNames(context: Context): HashMap<String, String> {
    val localizeContext = LocaleManager.applyLocale(context)
    return hashMapOf(
        "VALET_ON" to localizeContext.getString(R.string.override_key_valet_on),
        "VALET_OFF" to localizeContext.getString(R.string.override_key_valet_off),
        "HIJACK_OFF" to localizeContext.getString(R.string.override_key_hijack_off)
    )
}

fun buildFeatureComponent(context: Context): EmergencyWidgetComponent {
    val localizeContext = LocaleManager.applyLocale(context)
    return DaggerEmergencyWidgetComponent.builder()
        .module(EmergencyWidgetModule())
        .sdkComponent(SdkManager.sdkComponent)
        .context(localizeContext)
        .overrideNames(getOverrideNames(localizeContext))
        .scheduler(AndroidSchedulers.mainThread())
        .build()
}

// On API 31+ the PendingIntent has to be mutable so list items can fill in their extras
internal fun pendingIntentMutableFlag(): Int {
    // Below Android 12 only FLAG_UPDATE_CURRENT is set, because PendingIntents are mutable by
    // default there.
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        }
        else -> PendingIntent.FLAG_UPDATE_CURRENT
    }
}
