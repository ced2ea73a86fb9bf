/*
 * Tests the migration provider that moves a sign-in kept by the old app version into the current
 * storage. oldSignIn writes the old preference keys, and start creates VenusMigrationProvider the
 * way Android would at process start. storedSessions opens the auth Room database and reads the
 * stored sessions. The tests check three things: the tokens and ids land in slid_authentication,
 * user_id_storage and the database; the old keys are removed so a second start changes nothing;
 * and without the starline_user id no session is stored.
 */
package ru.bravania.app.migration

import android.content.Context
import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.sdk.auth.data.db.AuthDatabase
import ru.bravania.sdk.auth.data.db.AuthEntity

/**
 * Sample token values; the tests only compare them.
 */
private const val OLD_USER_TOKEN = "0ld-user-t0ken"
private const val OLD_APP_TOKEN = "0ld-app-t0ken"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VenusMigrationTest {

    private val app = AppUnderTest()

    private fun prefs(name: String) = app.app.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** The sign-in that the old app version kept in its preference files, as a device holds it before the update. */
    private fun oldSignIn(slnetUserId: Long?) {
        // The app has read its (empty) auth storage once it tells its state.
        app.app.appComponent.authInteractor.state.blockingFirst()
        // commit writes synchronously, so the old keys are in place before the provider reads
        // them.
        prefs("slid").edit().putString("slid_app_token", OLD_APP_TOKEN).putString("slid_user_token", OLD_USER_TOKEN)
            .putLong("slid_profile_id", 1777).commit()
        // A null id leaves starline_user without its key, the case covered by the third test.
        slnetUserId?.let { prefs("starline_user").edit().putLong("starline_user_id", it).commit() }
    }

    /** Android creates the providers of the manifest as the app's process starts; Robolectric leaves that to the test. */
    private fun start() {
        // Each call sets up and creates the provider again, which is how the second test stands
        // for a later start.
        Robolectric.setupContentProvider(VenusMigrationProvider::class.java, "ru.bravania.app.migration")
    }

    private fun storedSessions(): List<AuthEntity> {
        // A separate Room instance over the same "authsdk" file; main-thread queries are allowed
        // because the read blocks here, and finally closes it even if the read throws.
        val db = Room.databaseBuilder(app.app, AuthDatabase::class.java, "authsdk").allowMainThreadQueries().build()
        return try { db.authDao.getAll().blockingGet() } finally { db.close() }
    }

    @Test
    fun `the old sign-in is copied into the auth storage at start`() {
        oldSignIn(slnetUserId = 588)
        start()

        // One session: the old user token, profile id 1777 as the user id and 588 as the SLNET id.
        assertEquals(listOf(Triple(OLD_USER_TOKEN, 1777L, 588L)), storedSessions().map { Triple(it.slidUserToken, it.slidUserId, it.slnetUserId) })
        assertEquals(OLD_USER_TOKEN, prefs("slid_authentication").getString("user_token", null))
        assertEquals(OLD_APP_TOKEN, prefs("slid_authentication").getString("app_token", null))
        assertEquals(1777L, prefs("slid_authentication").getLong("user_id", -1))
        assertEquals(588L, prefs("user_id_storage").getLong("user_id", -1))
    }

    @Test
    fun `the old keys are removed, so the next start copies nothing again`() {
        oldSignIn(slnetUserId = 588)
        start()
        assertFalse(prefs("slid").contains("slid_user_token"))
        assertFalse(prefs("slid").contains("slid_profile_id"))
        assertFalse(prefs("starline_user").contains("starline_user_id"))
        // A later sign-in changes the storage; the next start leaves it as it is.
        prefs("user_id_storage").edit().putLong("user_id", 601).commit()

        // With the old keys gone, this second start leaves the 601 written in between and adds no
        // session.
        start()

        assertEquals(601L, prefs("user_id_storage").getLong("user_id", -1))
        assertEquals(1, storedSessions().size)
    }

    @Test
    fun `without the SLNET user id the tokens are copied but no session is stored`() {
        oldSignIn(slnetUserId = null)
        start()

        assertEquals(emptyList<AuthEntity>(), storedSessions())
        assertEquals(OLD_USER_TOKEN, prefs("slid_authentication").getString("user_token", null))
        // -1 is the default passed to getLong, so this shows that no id was written.
        assertEquals(-1L, prefs("user_id_storage").getLong("user_id", -1))
    }
}
