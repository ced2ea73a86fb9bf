/*
 * Checks when CriticalAppUpdateHandler shows its blocking dialog. statusWithUpdate lets Play's
 * FakeAppUpdateManager offer a version code, or nothing, and reads the app's
 * UpdateAvailabilityStatus through ApplicationUpdateManagerGoogle. That status is handed to the
 * handler together with a CriticalAppUpdateImpl whose bounds are built from the installed version
 * code. The sign-in screen is started first, and the dialog is looked up on it by fragment tag.
 */
package ru.bravania.app.appupdate

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.CriticalAppUpdateHandler
import ru.bravania.app.R
import ru.bravania.appupdate.google.updatemanager.ApplicationUpdateManagerGoogle
import ru.bravania.appupdate.updatemanager.UpdateAvailabilityStatus
import ru.bravania.lib.std.android.getVersionCode
import ru.bravania.sdk.featureconfig.domain.model.CriticalAppUpdateImpl


@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CriticalAppUpdateTest {

    private val app = AppUnderTest()

    /** What Play's app-update library answers, through the app's own update manager, when the store has [versionCode]. */
    private fun statusWithUpdate(versionCode: Int?): UpdateAvailabilityStatus {
        val store = FakeAppUpdateManager(app.app)
        // With null no update is set, so the fake store reports none.
        versionCode?.let { store.setUpdateAvailable(it, AppUpdateType.FLEXIBLE) }
        var status: UpdateAvailabilityStatus? = null
        // The status arrives through a subscription callback, so awaitMain below waits until it
        // has been stored.
        ApplicationUpdateManagerGoogle(store).checkAppUpdates().subscribe { s -> status = s }
        app.awaitMain { status != null }
        return status!!
    }

    /**
     * The version code of the app under test, narrowed to Int for the fake store and the bounds.
     */
    private val installed get() = app.app.getVersionCode().toInt()

    /**
     * Null when no fragment with that tag has been added.
     */
    private fun FragmentActivity.updateDialog() = supportFragmentManager.findFragmentByTag("CriticalAppUpdateDialog") as CriticalAppUpdateDialog?

    @Test
    fun `a critical update for the installed version blocks the running screen with its dialog`() {
        val activity = app.startSignInScreen()
        val status = statusWithUpdate(installed + 1)
        // A newer version in the store that is not downloaded yet maps to NOT_DOWNLOADED.
        assertEquals(UpdateAvailabilityStatus.NOT_DOWNLOADED, status)

        // With installed 10 the bounds are 10 and 15, so the installed version falls inside and
        // the dialog is expected.
        CriticalAppUpdateHandler(app.app, CriticalAppUpdateImpl(installed, installed + 5))(status)
        app.awaitMain { activity.updateDialog()?.dialog?.isShowing == true }

        val dialog = activity.updateDialog()!!.requireView()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.updateButton)!!.visibility)
        assertEquals(app.app.getString(R.string.app_update_critical_desc),
            dialog.findViewById<android.widget.TextView>(R.id.updateDesc)!!.text.toString())
    }

    @Test
    fun `no dialog when the store has no update or the installed version is outside the critical range`() {
        val activity = app.startSignInScreen()
        // The installed version is within its bounds, but the store offers nothing, so no dialog.
        CriticalAppUpdateHandler(app.app, CriticalAppUpdateImpl(installed, installed))(statusWithUpdate(null))
        // An update exists, but installed 10 lies below bounds 11 and 15, so no dialog.
        CriticalAppUpdateHandler(app.app, CriticalAppUpdateImpl(installed + 1, installed + 5))(statusWithUpdate(installed + 1))
        // Lets queued main work run before asserting that neither call added the dialog.
        app.awaitMain { true }
        assertNull(activity.updateDialog())
    }
}
