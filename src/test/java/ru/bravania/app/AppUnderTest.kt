package ru.bravania.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandIns

/**
 * The stand-in servers, one pair for the test JVM: the SdkManager that the first BravaNia of the JVM
 * initializes keeps their URLs for the JVM's life (each app test class runs in a JVM of its own).
 */
private val standInServers: StandIns by lazy { StandIns.start() }

/**
 * Uses the stand-in SLID and SLNET servers, points the app at them through the stored URLs that
 * BravaNia reads before its defaults (the "urls" preference), then creates the Application that
 * the manifest names. The test class runs with @LazyApplication(ON), so the preference is in place
 * before BravaNia.onCreate.
 */
class AppUnderTest {

    val standIns: StandIns = standInServers

    val app: BravaNia

    init {
        val prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists("ru.bravania.app-dataDir").resolve("shared_prefs")
        prefs.toFile().mkdirs()
        val urls = """{"slid":"${standIns.slidUrl}","slnet":"${standIns.slnetUrl}"}""".replace("\"", "&quot;")
        prefs.resolve("urls.xml").toFile().writeText(
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n    <string name=\"urls\">$urls</string>\n</map>\n")
        app = RuntimeEnvironment.getApplication() as BravaNia
    }

    /**
     * Registers an account through the app's own client, as the registration screen does, with the
     * code that the stand-in "sent", and signs in with it. Nothing is left for the next
     * started-activity check.
     */
    fun registerAndSignIn(email: String, password: String) {
        val auth = app.appComponent.authInteractor
        auth.registerByEmail(email, password, null, null).blockingAwait()
        auth.confirmRegistration(standIns.outbox.lastCode(email)!!, null, null).blockingAwait()
        auth.logout().blockingAwait()
        auth.login(email, password).blockingAwait()
        awaitMain { true }
        shadowOf(app).clearNextStartedActivities()
    }

    /** Runs the main looper until [done] holds, letting the I/O threads answer; fails after [seconds]. */
    fun awaitMain(seconds: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The class name of the next activity that the app started, or null. */
    fun nextStartedActivity(): String? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className
}

/** Every text that a visible TextView of the activity shows. */
fun Activity.textsShown(): List<String> {
    val texts = mutableListOf<String>()
    fun walk(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(window.decorView)
    return texts
}
