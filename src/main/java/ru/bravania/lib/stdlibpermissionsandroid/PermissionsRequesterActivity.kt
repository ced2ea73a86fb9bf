package ru.bravania.lib.stdlibpermissionsandroid

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

/**
 * Requester be attached to a host [Fragment] or [FragmentActivity],
 * do permission check and asking users to grant permission.
 */
class PermissionsRequesterActivity internal constructor(
    private val permissions: Array<String>,
    private val activity: FragmentActivity,
    private val onShowRationale: ((PermissionRationaleRequest) -> Unit)?,
    private val onPermissionDenied: (() -> Unit)?,
    private val requiresPermission: () -> Unit,
    private val onNeverAskAgain: (() -> Unit)?
) : PermissionsRequester {

    /**
     * Acquire permissions launcher from host [Fragment] or [FragmentActivity].
     */
    private val permissionsLauncher = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { onPermissionResult(activity, it, requiresPermission, onPermissionDenied, onNeverAskAgain) }

    /**
     * Launch permissions requester and run everything in callback lambda functions
     */
    override fun launch() {
        // verify permissions
        if (PermissionUtils.hasSelfPermissions(activity, *permissions)) {
            // Runs synchronously; no system dialog and no launcher result is involved.
            requiresPermission() // already have permissions
        } else {
            // The launcher was registered at construction. Because androidx requires registration
            // before the host is started, this requester must be created early, e.g. as a property
            // or in onCreate.
            onNoSelfPermissions(activity, permissions, onShowRationale, onPermissionDenied, permissionsLauncher)
        }
    }

}
