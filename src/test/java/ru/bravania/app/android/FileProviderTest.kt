package ru.bravania.app.android

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R
import ru.bravania.app.feature.auth.login.LoginFragment
import ru.bravania.app.feature.auth.login.UnauthorizedDiagnosticsViewModel


@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FileProviderTest {

    private val app = AppUnderTest()

    @Test
    fun `the logs shared from the sign-in screen's diagnostics are served by the app's file provider`() {
        // Android creates the providers of the manifest as the app's process starts; Robolectric leaves that to the test.
        val info = app.app.packageManager.getProviderInfo(ComponentName(app.app, FileProvider::class.java), PackageManager.GET_META_DATA)
        Robolectric.buildContentProvider(FileProvider::class.java).create(info)
        val activity = app.startSignInScreen()
        fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
        val login = activity.supportFragmentManager.all().filterIsInstance<LoginFragment>().single()
        val diagnosticsModel = ViewModelProvider(login)[UnauthorizedDiagnosticsViewModel::class.java]
        // The long press that turns diagnostics on counts once the screen has its diagnostics settings.
        app.awaitMain { diagnosticsModel.diagnosticsSettings.value != null }
        activity.findViewById<View>(R.id.logoImage)!!.performLongClick()
        val diagnostics = activity.findViewById<View>(R.id.diagnosticButton)!!
        app.awaitMain { diagnostics.visibility == View.VISIBLE }
        diagnostics.performClick()
        // The diagnostics menu that the screen shows (an AppCompat PopupMenu, which Robolectric does not track): tap "share".
        val menu = LoginFragment::class.java.getDeclaredField("popupMenu").apply { isAccessible = true }.get(login) as PopupMenu
        assertTrue(menu.menu.performIdentifierAction(R.id.action_share_logs, 0))

        var chooser: Intent? = null
        app.awaitMain { shadowOf(app.app).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(app.app.getString(R.string.file_provider), uri.authority)
        // What the receiving app learns of the file through the provider (reading it would need java.io opened to Robolectric).
        app.app.contentResolver.query(uri, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(uri.lastPathSegment, it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            assertTrue(it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)) > 0)
        }
    }
}
