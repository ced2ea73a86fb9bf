package ru.bravania.app.feature.device.utils

import android.Manifest
import android.content.Context
import android.os.Build
import ru.bravania.lib.stdlibpermissionsandroid.PermissionUtils

/**
 * True when the app may scan for and connect to BLE tags: from API 31 the runtime Bluetooth
 * permissions (BLUETOOTH_SCAN, BLUETOOTH_CONNECT) must be granted; below that no runtime Bluetooth
 * permission exists.
 */
fun Context.hasBlePermissions(): Boolean =
    Build.VERSION.SDK_INT <= Build.VERSION_CODES.R ||
        PermissionUtils.hasSelfPermissions(
            this,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        )
