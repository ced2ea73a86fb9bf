/*
 * Builds a camera permission request on a Robolectric activity, launches it and answers the system
 * dialog by hand with onRequestPermissionsResult. It checks which one of the three callbacks runs.
 */
package ru.bravania.lib.stdlibpermissionsandroid

import android.Manifest
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionsRequesterTest {

    /**
     * Launches a camera request from a new activity and answers the system dialog with [result];
     * null: the permission is held already. Returns the callbacks run.
     */
    private fun launch(result: Int?, showRationale: Boolean = false): List<String> {
        // The requester is built while the activity is only created; it is launched after the
        // activity is resumed.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val activity = controller.get()
        val events = mutableListOf<String>()
        val requester = activity.constructPermissionsRequest(
            Manifest.permission.CAMERA,
            onPermissionDenied = { events += "denied" },
            onNeverAskAgain = { events += "never" },
            requiresPermission = { events += "granted" }
        )
        controller.start().resume()
        // With the permission already granted, launch runs the action with no dialog, so no result
        // is fed below.
        if (result == null) shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)

        requester.launch()

        if (result != null) {
            // The result reuses the request code the requester sent, so it goes back to this
            // requester.
            val request = shadowOf(activity).lastRequestedPermission
            // The rationale flag is set before the result arrives and decides how a denial is
            // reported.
            shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, showRationale)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        }
        return events
    }

    @Test
    fun `a denial is told apart from never ask again by the rationale, and a grant runs the action`() {
        // Trace: denied with a rationale gives "denied"; denied without one gives "never";
        // granted, or held already, gives "granted".
        assertEquals(listOf("denied"), launch(PackageManager.PERMISSION_DENIED, showRationale = true))
        assertEquals(listOf("never"), launch(PackageManager.PERMISSION_DENIED, showRationale = false))
        assertEquals(listOf("granted"), launch(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf("granted"), launch(null))
    }

    @Test
    fun `an interrupted request runs no action and counts as a denial`() {
        // The setup matches launch() but answers differently below.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val activity = controller.get()
        val events = mutableListOf<String>()
        val requester = activity.constructPermissionsRequest(
            Manifest.permission.CAMERA,
            onPermissionDenied = { events += "denied" },
            onNeverAskAgain = { events += "never" },
            requiresPermission = { events += "granted" }
        )
        controller.start().resume()
        requester.launch()

        // An interrupted request comes back with no permissions and no results.
        activity.onRequestPermissionsResult(shadowOf(activity).lastRequestedPermission.requestCode, emptyArray(), intArrayOf())
        // Empty arrays give "denied", not "never", and the action does not run.
        assertEquals(listOf("denied"), events)
    }
}
