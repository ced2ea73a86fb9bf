/*
 * Opens vendor-specific battery-saver and autostart screens, picking an explicit component by
 * comparing Build.MANUFACTURER case-insensitively. Each public extension builds its intent and
 * queries PackageManager with MATCH_DEFAULT_ONLY. The open functions start the activity only if
 * something resolves, and the has functions report whether anything resolves. Any throwable is
 * logged and swallowed, and the has functions then return false.
 */
package ru.bravania.app.feature.device.settings.ble.workaround

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import ru.bravania.lib.log.SLog

private const val TAG = "Manufacturer"

private const val MANUFACTURER_ASUS = "asus"
private const val MANUFACTURER_HUAWEI = "huawei"
private const val MANUFACTURER_OPPO = "oppo"
private const val MANUFACTURER_VIVO = "vivo"
private const val MANUFACTURER_XIAOMI = "xiaomi"

fun Context.openBatterySaverSettings() {
    try {
        val intent = createBatterySaverIntent()
        // Checking resolution first means that on a device without the vendor app nothing is
        // started and nothing is thrown.
        if (resolveActivities(this, intent).isNotEmpty()) {
            startActivity(intent)
        }
    } catch (t: Throwable) {
        SLog.e(TAG, "[openBatterySaverSettings] failed: %s", t)
    }
}

fun Context.openAutostartSettings() {
    try {
        val intent = createAutostartIntent()
        if (resolveActivities(this, intent).isNotEmpty()) {
            startActivity(intent)
        }
    } catch (t: Throwable) {
        SLog.e(TAG, "[openAutostartSettings] failed: %s", t)
    }
}

fun Context.hasAutostartSettings(): Boolean {
    return try {
        resolveActivities(this, createAutostartIntent()).isNotEmpty()
    } catch (t: Throwable) {
        SLog.e(TAG, "[hasAutostartSettings] failed: %s", t)
        false
    }
}

fun Context.hasBatterySaverSettings(): Boolean {
    return try {
        resolveActivities(this, createBatterySaverIntent()).isNotEmpty()
    } catch (t: Throwable) {
        SLog.e(TAG, "[hasBatterySaverSettings] failed: %s", t)
        false
    }
}

/**
 * Xiaomi gets both an action and a component, while Huawei gets only a component. Any other maker
 * gets an Intent with neither set.
 */
private fun createBatterySaverIntent(): Intent {
    val intent = Intent()
    val manufacturer = Build.MANUFACTURER
    if (MANUFACTURER_XIAOMI equalsIgnoreCase manufacturer) {
        intent.action = "miui.intent.action.POWER_HIDE_MODE_APP_LIST"
        intent.component = ComponentName(
            "com.miui.powerkeeper",
            "com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity",
        )
    } else if (MANUFACTURER_HUAWEI equalsIgnoreCase manufacturer) {
        intent.component = ComponentName(
            "com.huawei.systemmanager",
            "com.huawei.systemmanager.optimize.process.ProtectActivity",
        )
    }
    return intent
}

/**
 * Covers Xiaomi, Oppo, Vivo and Asus. Huawei and all other makers get an Intent with no component.
 */
private fun createAutostartIntent(): Intent {
    val intent = Intent()
    val manufacturer = Build.MANUFACTURER
    if (MANUFACTURER_XIAOMI equalsIgnoreCase manufacturer) {
        intent.component = ComponentName(
            "com.miui.securitycenter",
            "com.miui.permcenter.autostart.AutoStartManagementActivity",
        )
    } else if (MANUFACTURER_OPPO equalsIgnoreCase manufacturer) {
        intent.component = ComponentName(
            "com.coloros.safecenter",
            "com.coloros.safecenter.permission.startup.StartupAppListActivity",
        )
    } else if (MANUFACTURER_VIVO equalsIgnoreCase manufacturer) {
        intent.component = ComponentName(
            "com.vivo.permissionmanager",
            "com.vivo.permissionmanager.activity.BgStartUpManagerActivity",
        )
    } else if (MANUFACTURER_ASUS equalsIgnoreCase manufacturer) {
        intent.component = ComponentName(
            "com.asus.mobilemanager",
            "com.asus.mobilemanager.MainActivity",
        )
    }
    return intent
}

/**
 * The receiver is the lowercase constant and the argument is Build.MANUFACTURER, so "Xiaomi" or
 * "XIAOMI" both match "xiaomi".
 */
private infix fun String.equalsIgnoreCase(other: String) = equals(other, ignoreCase = true)

/**
 * The open and has functions share this one query and flag, so they agree on whether a screen is
 * available.
 */
private fun resolveActivities(context: Context, intent: Intent): List<ResolveInfo> {
    return context.packageManager.queryIntentActivities(
        intent,
        PackageManager.MATCH_DEFAULT_ONLY,
    )
}
