package ru.bravania.lib.stdlibpermissionsandroid

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

/**
 * Decides between showing a rationale first and asking the system directly. Results arrive in
 * onPermissionResult through the launcher.
 */
internal fun onNoSelfPermissions(
    activity: FragmentActivity,
    permissions: Array<String>,
    onShowRationale: ((PermissionRationaleRequest) -> Unit)?,
    onPermissionDenied: (() -> Unit)?,
    permissionsLauncher: ActivityResultLauncher<Array<String>>
) {
    // check if rationale should be shown
    if (PermissionUtils.shouldShowRequestPermissionRationale(activity, *permissions)) {
        // without a rationale handler the permissions are requested directly
        onShowRationale?.invoke(object : PermissionRationaleRequest {
            // The user accepted the rationale, so the system request is made now.
            override fun proceed() { // called when user granted permissions
                permissionsLauncher.launch(permissions)
            }

            // Declining the rationale counts as a denial; no system request is made.
            override fun cancel() { // called when user cancelled
                onPermissionDenied?.invoke()
            }
        }) ?: permissionsLauncher.launch(permissions)
    } else { // ask for permissions
        permissionsLauncher.launch(permissions)
    }
}

internal fun onPermissionResult(
    activity: FragmentActivity,
    map: Map<String, Boolean>,
    requiresPermission: () -> Unit,
    onPermissionDenied: (() -> Unit)?,
    onNeverAskAgain: (() -> Unit)?
) {
    // verify and grant result of manifest.permissions
    if (map.isNotEmpty() && map.all { it.value }) {
        requiresPermission() // permission granted
    } else if (map.isEmpty() || PermissionUtils.shouldShowRequestPermissionRationale(activity, *map.keys.toTypedArray())) {
        onPermissionDenied?.invoke() // check if rationale should be shown
    } else {
        // Reached when any permission was denied and no rationale applies.
        onNeverAskAgain?.invoke() // otherwise never ask again
    }
}
