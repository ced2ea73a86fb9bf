package ru.bravania.lib.stdlibpermissionsandroid

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Checks the permissions and asks the user for the missing ones; built by
 * [constructPermissionsRequest] before the host is started.
 */
interface PermissionsRequester {
    fun launch()
}

/**
 * Handed to the rationale callback: the user's answer to the explanation.
 */
interface PermissionRationaleRequest {
    fun proceed()
    fun cancel()
}

object PermissionUtils {

    /** True when every one of [permissions] is granted. */
    @JvmStatic
    fun hasSelfPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** True when the system asks to explain any one of [permissions] before requesting it. */
    @JvmStatic
    fun shouldShowRequestPermissionRationale(activity: Activity, vararg permissions: String): Boolean =
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
}

fun Fragment.constructPermissionsRequest(
    vararg permissions: String,
    onShowRationale: ((PermissionRationaleRequest) -> Unit)? = null,
    onPermissionDenied: (() -> Unit)? = null,
    onNeverAskAgain: (() -> Unit)? = null,
    requiresPermission: () -> Unit
): PermissionsRequester = PermissionsRequesterFragment(
    arrayOf(*permissions), this, onShowRationale, onPermissionDenied, requiresPermission, onNeverAskAgain
)

fun FragmentActivity.constructPermissionsRequest(
    vararg permissions: String,
    onShowRationale: ((PermissionRationaleRequest) -> Unit)? = null,
    onPermissionDenied: (() -> Unit)? = null,
    onNeverAskAgain: (() -> Unit)? = null,
    requiresPermission: () -> Unit
): PermissionsRequester = PermissionsRequesterActivity(
    arrayOf(*permissions), this, onShowRationale, onPermissionDenied, requiresPermission, onNeverAskAgain
)

@JvmName("constructPermissionsRequestFor")
fun constructPermissionsRequest(
    fragment: Fragment,
    permissions: Array<String>,
    onShowRationale: ((PermissionRationaleRequest) -> Unit)? = null,
    onPermissionDenied: (() -> Unit)? = null,
    onNeverAskAgain: (() -> Unit)? = null,
    requiresPermission: () -> Unit
): PermissionsRequester = fragment.constructPermissionsRequest(
    *permissions,
    onShowRationale = onShowRationale,
    onPermissionDenied = onPermissionDenied,
    onNeverAskAgain = onNeverAskAgain,
    requiresPermission = requiresPermission
)

/** Reading images from shared storage: READ_MEDIA_IMAGES from Android 13, else READ_EXTERNAL_STORAGE. */
val readImagesPermissions: Array<String>
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

/** Reading audio from shared storage: READ_MEDIA_AUDIO from Android 13, else READ_EXTERNAL_STORAGE. */
val readAudioPermissions: Array<String>
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

/** POST_NOTIFICATIONS from Android 13; none before, when notifications need no permission. */
fun getNotificationPermissions(): Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    arrayOf(Manifest.permission.POST_NOTIFICATIONS)
} else {
    emptyArray()
}

@JvmName("readImagesPermissionsOf")
fun getReadImagesPermissions() = readImagesPermissions

@JvmName("readAudioPermissionsOf")
fun getReadAudioPermissions() = readAudioPermissions
