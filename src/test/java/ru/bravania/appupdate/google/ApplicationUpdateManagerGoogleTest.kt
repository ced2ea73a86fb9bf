/*
 * Robolectric tests of ApplicationUpdateManagerGoogle and AppUpdateStartManagerGoogle over Play's
 * FakeAppUpdateManager. check() maps the store's answer to an UpdateAvailabilityStatus, and it
 * idles the main looper so the store task's result is delivered. downloadUpdate walks the fake
 * through an accepted flexible update up to a started download. Install states are observed from
 * before the download, so the last value seen is the state after each step the fake goes through.
 * The last test gives the app a Play services version in its metadata and checks that the start
 * manager opens the market instead of the store's flow.
 */
package ru.bravania.appupdate.google

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.common.R
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallErrorCode
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.bravania.appupdate.google.startmanager.AppUpdateStartManagerGoogle
import ru.bravania.appupdate.google.updatemanager.ApplicationUpdateManagerGoogle
import ru.bravania.appupdate.model.AppUpdateActivityParam
import ru.bravania.appupdate.model.AppUpdateStatus
import ru.bravania.appupdate.updatemanager.UpdateAvailabilityStatus
import ru.bravania.appupdate.updatemanager.UpdateAvailabilityStatus.NOT_DOWNLOADED
import ru.bravania.appupdate.updatemanager.UpdateAvailabilityStatus.NO_UPDATE

/**
 * The store is Play's own FakeAppUpdateManager: no update until a test says otherwise.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationUpdateManagerGoogleTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = FakeAppUpdateManager(app)
    private val manager = ApplicationUpdateManagerGoogle(store)

    /**
     * The store task's listeners run on the main looper, so the observer holds its value only
     * after the idle.
     */
    private fun check(): TestObserver<UpdateAvailabilityStatus> =
        manager.checkAppUpdates().test().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun downloadUpdate(activity: Activity) {
        store.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        store.startUpdateFlow(store.appUpdateInfo.result, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
        store.userAcceptsUpdate()
        store.downloadStarts()
    }

    @Test
    fun `check decides between no update, flexible update and immediate-only update`() {
        check().assertValue(NO_UPDATE)

        store.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        // An update offered only as IMMEDIATE still counts as NO_UPDATE here; only a FLEXIBLE one
        // becomes NOT_DOWNLOADED.
        check().assertValue(NO_UPDATE)

        store.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        check().assertValue(NOT_DOWNLOADED)
        // The manager also keeps the last result, which getUpdateDownloadStatus returns.
        assertEquals(NOT_DOWNLOADED, manager.getUpdateDownloadStatus())
    }

    @Test
    fun `a failed store query and a failed download are reported`() {
        val failing = object : FakeAppUpdateManager(app) {
            override fun getAppUpdateInfo(): Task<AppUpdateInfo> =
                Tasks.forException(InstallException(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND))
        }
        val failingManager = ApplicationUpdateManagerGoogle(failing)
        failingManager.checkAppUpdates().test().also { shadowOf(Looper.getMainLooper()).idle() }
            .assertError(InstallException::class.java)
        // A failed query leaves the kept status at NO_UPDATE.
        assertEquals(NO_UPDATE, failingManager.getUpdateDownloadStatus())

        // The observer subscribes before the download starts, so every state change reaches it.
        val states = manager.observeInstallState().test()
        downloadUpdate(Robolectric.buildActivity(Activity::class.java).setup().get())
        store.downloadFails()
        assertEquals(AppUpdateStatus.Failed, states.values().last())
    }

    @Test
    fun `download progress is observed and a downloaded update is ready to install`() {
        val states = manager.observeInstallState().test()
        downloadUpdate(Robolectric.buildActivity(Activity::class.java).setup().get())
        store.setTotalBytesToDownload(2048)
        store.setBytesDownloaded(512)
        // 512 of 2048 bytes gives 512 * 100 / 2048 = 25 percent.
        assertEquals(AppUpdateStatus.Downloading(25), states.values().last())

        store.downloadCompletes()
        assertEquals(AppUpdateStatus.Downloaded, states.values().last())
        check().assertValue(UpdateAvailabilityStatus.DOWNLOADED)

        manager.hideUpdateNotification()
        assertEquals(AppUpdateStatus.None, states.values().last())
    }

    @Test
    fun `without Play services the update opens the market instead of the store flow`() {
        // What the manifest merger would add from play-services-basement.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData = Bundle().apply {
            // This declares the Play services version that the library's own resource names, as
            // merged metadata would.
            putInt("com.google.android.gms.version", app.resources.getInteger(R.integer.google_play_services_version))
        }
        store.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        var marketOpened = false
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // The lambda is the market opener, and it sets the flag when the start manager falls back
        // to it.
        AppUpdateStartManagerGoogle(store).startAppUpdate(AppUpdateActivityParam(activity) { marketOpened = true })

        assertTrue(marketOpened)
        // The store's update flow was never started, so its confirmation dialog is not showing.
        assertFalse(store.isConfirmationDialogVisible)
    }
}
