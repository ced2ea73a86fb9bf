package ru.bravania.lib.stdlibpermissionsandroid

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Requester be attached to a host [Fragment] or [FragmentActivity],
 * do permission check and asking users to grant permission.
 */
class PermissionsRequesterFragment internal constructor(
    private val permissions: Array<String>,
    private val fragment: Fragment,
    private val onShowRationale: ((PermissionRationaleRequest) -> Unit)?,
    private val onPermissionDenied: (() -> Unit)?,
    private val requiresPermission: () -> Unit,
    private val onNeverAskAgain: (() -> Unit)?
) : PermissionsRequester {

    /**
     * Acquire permissions launcher from host [Fragment] or [FragmentActivity].
     */
    private val permissionsLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { onPermissionResult(fragment.requireActivity(), it, requiresPermission, onPermissionDenied, onNeverAskAgain) }

    /**
     * Launch permissions requester and run everything in callback lambda functions
     */
    override fun launch() {
        // verify permissions
        if (PermissionUtils.hasSelfPermissions(fragment.requireContext(), *permissions)) {
            // requireContext throws if the fragment is not attached, so launch only while it is
            // attached.
            requiresPermission() // already have permissions
        } else {
            // The launcher was registered when this object was created, which androidx requires
            // before the fragment is started. Rationale checks use the host activity.
            onNoSelfPermissions(
                fragment.requireActivity(),
                permissions,
                onShowRationale,
                onPermissionDenied,
                permissionsLauncher
            )
        }
    }

}
