package ru.bravania.app

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.wizard.domain.model.InputStateCompleted
import ru.bravania.sdk.wizard.domain.model.InputStateFailed
import ru.bravania.sdk.wizard.domain.model.NodeActivationCodeInput
import ru.bravania.sdk.wizard.domain.model.NodeIntro
import standin.StandIns

/**
 * The stand-in servers, one pair for the test JVM: the SdkManager that the first BravaNia of the JVM
 * initializes keeps their URLs for the JVM's life (each app test class runs in a JVM of its own).
 */
private val standInServers: StandIns by lazy { StandIns.start() }

private const val AUTH_ACTIVITY = "ru.bravania.app.feature.auth.AuthFeatureActivity"
private const val DEVICES_ACTIVITY = "ru.bravania.app.feature.devices.DevicesFeatureActivity"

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

    /** Builds the activity that [intent] names, with that intent, and takes it through its start to resumed. */
    fun launch(intent: Intent): ActivityController<Activity> {
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
    }

    /**
     * Opens [link] as another app (mail, a browser, a watch's companion) opens it: the activity that
     * the package manager resolves it to, as startActivity resolves it, is built with it as [launch] does.
     */
    fun openLink(link: String): ActivityController<Activity> {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo
        assertNotNull("no activity opens $link", target)
        return launch(intent.setClassName(target!!.packageName, target.name))
    }

    /** Starts the activity that [intent] names as [launch] does and returns it. */
    fun start(intent: Intent): Activity = launch(intent).get()

    /**
     * The sign-in screen, built with the intent that FeatureLauncher.launchAuthentication gives (the
     * only activity of a new task).
     */
    fun launchSignInScreen(): ActivityController<FragmentActivity> {
        @Suppress("UNCHECKED_CAST")
        return launch(Intent().setClassName(app, AUTH_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)) as ActivityController<FragmentActivity>
    }

    /** Starts the sign-in screen as [launchSignInScreen] does and returns it. */
    fun startSignInScreen(): FragmentActivity = launchSignInScreen().get()

    /** The device list, built with the intent that FeatureLauncher.launchDevices gives. */
    fun launchDeviceList(): ActivityController<Activity> = launch(Intent().setClassName(app, DEVICES_ACTIVITY))

    /** Starts the device list as [launchDeviceList] does and returns it. */
    fun startDeviceList(): Activity = launchDeviceList().get()

    /** Registers an account ([registerAndSignIn]) and signs out of it; nothing is left for the next started-activity check. */
    fun registerSignedOut(email: String, password: String) {
        registerAndSignIn(email, password)
        app.appComponent.authInteractor.logout().blockingAwait()
        awaitMain { true }
        shadowOf(app).clearNextStartedActivities()
    }

    /**
     * Registers an account ([registerSignedOut]), then signs in on the sign-in screen, as a user does
     * the first time; returns once the screen has started the next one.
     */
    fun firstSignIn(email: String, password: String) {
        registerSignedOut(email, password)
        startSignInScreen().signIn(email, password)
        awaitMain(20) { nextStartedActivity() != null }
    }

    /** Waits until the SLNET session (its user id), which follows the sign-in, stands: the device list answers once it does. */
    fun awaitSlnetSession() {
        app.appComponent.userInteractor.getDevices().timeout(20, TimeUnit.SECONDS).blockingFirst()
    }

    /**
     * Adds the unit of [activationCode] to the signed-in account through the wizard's own steps, as
     * the wizard screen adds it, and leaves the wizard at its start. The wizard restores its last node
     * and runs its reset on its own thread, while jumpTo sets the node on the caller's: like the wizard
     * screen, which acts on the node it was shown, this jumps once the wizard stands at its intro.
     */
    fun addDevice(activationCode: String) {
        awaitSlnetSession()
        val wizard = app.appComponent.wizardInteractor
        var intro = false
        var node: NodeActivationCodeInput? = null
        val watch = wizard.observeNode().subscribe { if (it is NodeIntro) intro = true else if (intro && it is NodeActivationCodeInput) node = it }
        awaitMain(20) { intro }
        wizard.jumpTo(NodeActivationCodeInput(code = activationCode))
        wizard.getForward()
        awaitMain(60) { node?.state.let { it is InputStateCompleted || it is InputStateFailed } }
        watch.dispose()
        assertTrue(node!!.state is InputStateCompleted)
        wizard.reset()
    }

    /**
     * Adds the unit of [activationCode] ([addDevice]), waits until the account's device list holds it,
     * accepts its agreement and chooses it, as the device list does; returns it.
     */
    fun addAndSelectDevice(activationCode: String): Device {
        val users = app.appComponent.userInteractor
        // The first answer comes once the SLNET session stands (see awaitSlnetSession).
        val known = users.getDevices().timeout(20, TimeUnit.SECONDS).blockingFirst().all.map { it.id }
        addDevice(activationCode)
        var device: Device? = null
        val devices = users.getDevices().subscribe { list -> list.all.firstOrNull { it.id !in known }?.let { device = it } }
        awaitMain(60) { device != null }
        devices.dispose()
        app.appComponent.agreementInteractor.updateAgreement(device!!.id, true).blockingAwait()
        users.select(device!!.id).blockingGet()
        awaitMain { true }
        return device!!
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

    /**
     * Like [awaitMain], but lets the main looper's clock move on each turn, so that views are laid out
     * and drawn and data binding (which rebinds on the next frame) shows what the view models published.
     */
    fun awaitShown(seconds: Long = 10, done: () -> Boolean) =
        awaitMain(seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    /** The intent of the next activity that the app started, or null. */
    fun nextStartedIntent(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The class name of the next activity that the app started, or null. */
    fun nextStartedActivity(): String? = nextStartedIntent()?.component?.className
}

/** Types the user name and password into the sign-in screen and taps its sign-in button. */
fun Activity.signIn(username: String, password: String) {
    findViewById<TextView>(R.id.username)!!.text = username
    findViewById<TextView>(R.id.password)!!.text = password
    findViewById<TextView>(R.id.login)!!.performClick()
}

/** The system ends an activity that finished itself: it is paused, stopped and destroyed. */
fun ActivityController<*>.end() {
    check(get().isFinishing) { "${get()} has not finished" }
    pause().stop().destroy()
}

/** Whether the activity's view with this id is shown. */
fun Activity.shown(id: Int): Boolean = findViewById<View>(id)?.isShown == true

/** Every text that a visible TextView of the view shows (with the blank ones). */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Every text that a visible TextView of the activity shows. */
fun Activity.textsShown(): List<String> = window.decorView.texts().filter { it.isNotBlank() }

/** The row of this list (laid out so that its rows exist) that shows [text], or null. */
fun RecyclerView.rowShowing(text: String): View? {
    measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1000, 5000)
    return (0 until childCount).map { getChildAt(it) }.firstOrNull { text in it.texts() }
}

/** Lays the list out so that its rows exist, and returns the row at [position]. */
fun RecyclerView.row(position: Int): View {
    measure(0, 0); layout(0, 0, 1000, 3000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}
