package ru.bravania.widgetsync

import android.app.ActivityManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.impl.utils.futures.SettableFuture
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.robolectric.Shadows.shadowOf
import ru.bravania.lib.std.lifecycle.android.LifecycleApplication
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.ClearAwareSdkDatabase
import ru.bravania.sdk.DefaultSlidConfig
import ru.bravania.sdk.DefaultSlnetConfig
import ru.bravania.sdk.RemoteConfigFake
import ru.bravania.sdk.SdkComponent
import ru.bravania.sdk.SdkConfig
import ru.bravania.sdk.SdkContext
import ru.bravania.sdk.SdkManager
import ru.bravania.sdk.auth.domain.model.Authenticated

class WidgetTestApp : LifecycleApplication()

/** The demo car of the demo account. */
const val DEMO_CAR_ID = 2002L

/**
 * SdkManager as the app starts it, in demo mode (answers from the bundled demo files, no network),
 * signed in with the demo car selected. SdkManager is a process-wide object, so the flag that keeps
 * it from initializing twice is cleared first (and by [releaseDemoSdk]).
 */
fun demoSdk(app: LifecycleApplication, signIn: Boolean = true, now: Long = 1_700_000_000_000): SdkComponent {
    releaseDemoSdk()
    val database = ClearAwareSdkDatabase(app)
    SdkManager.initialize(
        app, TimeProvider { now },
        sdkContext = SdkContext(
            sdkConfig = SdkConfig(
                slidConfig = DefaultSlidConfig(endpoint = "http://127.0.0.1:9/", demoEnabled = true),
                slnetConfig = DefaultSlnetConfig(endpoint = "http://127.0.0.1:9/", demoEnabled = true)
            ),
            remoteConfig = RemoteConfigFake()
        ),
        sdkDatabase = database
    )
    val sdk = SdkManager.sdkComponent
    if (!signIn) return sdk
    // The stored state is published once at start: a sign-in published before it would be overwritten by it. A signed-out
    // one also clears the database on its own thread, which may still run when state replays it: a sync must come after.
    if (sdk.authInteractor.state.timeout(10, TimeUnit.SECONDS).blockingFirst() !is Authenticated) check(database.awaitClear())
    sdk.authInteractor.login("demo", "demo").blockingAwait()
    // The signed-in state reaches its listeners on another thread: a sync must not start before it.
    sdk.authInteractor.state.filter { it is Authenticated }.timeout(10, TimeUnit.SECONDS).blockingFirst()
    sdk.userInteractor.getDevices().timeout(10, TimeUnit.SECONDS).blockingLast()
    sdk.userInteractor.select(DEMO_CAR_ID).blockingGet()
    return sdk
}

fun releaseDemoSdk() {
    (SdkManager::class.java.getDeclaredField("initialized").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
    RxAndroidPlugins.reset()
}

/**
 * The main thread of the workers and renderers is one background thread; WorkManager records enqueued work but
 * runs none of it.
 */
fun testWorkManager(context: Context): WorkManager {
    RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.single() }
    WorkManagerImpl.setDelegate(null)
    WorkManager.initialize(context, Configuration.Builder().setExecutor { }.setTaskExecutor(Executors.newSingleThreadExecutor()).build())
    return WorkManager.getInstance(context)
}

/** Work enqueued under this unique name, waiting briefly for enqueues made when a chain finishes. */
fun WorkManager.uniqueWork(name: String): List<WorkInfo> {
    repeat(50) { getWorkInfosForUniqueWork(name).get().takeIf { it.isNotEmpty() }?.let { return it }; Thread.sleep(100) }
    return emptyList()
}

/** Waits up to five seconds for [condition]; asynchronous sdk writes are done by then. */
fun eventually(condition: () -> Boolean): Boolean {
    repeat(50) { if (runCatching(condition).getOrDefault(false)) return true; Thread.sleep(100) }
    return false
}

/** Runs a worker the way WorkManager starts it and waits for its result. */
inline fun <reified W : ListenableWorker> Context.runWorker(input: Data = Data.EMPTY): ListenableWorker.Result {
    val executor: Executor = Executors.newSingleThreadExecutor()
    val params = WorkerParameters(
        UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, executor,
        WorkManagerTaskExecutor(executor), WorkManager.getInstance(this).let { (it as WorkManagerImpl).configuration.workerFactory },
        { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() }
    )
    val worker = W::class.java.getConstructor(Context::class.java, WorkerParameters::class.java).newInstance(this, params)
    return worker.startWork().get(30, TimeUnit.SECONDS)
}

/** The app is not in the foreground, as when the system runs the widget work. */
fun Context.inBackground() {
    shadowOf(getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
        processName = packageName
        importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
    }))
}

/** A home-screen widget of the given provider class, placed with this id. */
fun Context.placeWidget(appWidgetId: Int, providerClass: String): AppWidgetProviderInfo {
    val info = AppWidgetProviderInfo().apply { provider = ComponentName(packageName, providerClass) }
    shadowOf(AppWidgetManager.getInstance(this)).addBoundWidget(appWidgetId, info)
    return info
}

fun Context.removeWidgets(info: AppWidgetProviderInfo) {
    shadowOf(AppWidgetManager.getInstance(this)).removeInstalledProvider(info)
}

/**
 * A TV launcher entry for this package, so "open the app" resolves without the app layer's activity
 * (looked up by name otherwise).
 */
fun Context.leanbackLauncher() {
    val launcher = ComponentName(packageName, "$packageName.Launcher")
    shadowOf(packageManager).apply {
        addActivityIfNotPresent(launcher)
        addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER) })
    }
}
