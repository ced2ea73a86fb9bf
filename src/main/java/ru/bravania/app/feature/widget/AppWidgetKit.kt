package ru.bravania.app.feature.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.lifecycle.android.ActivityLifecycleCallbacksBuilder
import ru.bravania.lib.std.lifecycle.android.ComponentLifecycleCallbacksBuilder
import ru.bravania.lib.std.lifecycle.android.LifecycleApplication
import ru.bravania.lib.std.reactive.Disposables
import ru.bravania.sdk.SdkComponent
import ru.bravania.sdk.cmd.domain.engine.CmdStateFinished
import ru.bravania.sdk.cmd.domain.engine.CmdStatesSnapshot
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.TimerImpl
import ru.bravania.sdk.device.domain.model.TimerPending
import ru.bravania.sdk.security.domain.model.SecurityState
import ru.bravania.widgetsync.domain.WidgetManager
import ru.bravania.widgetsync.getAppWidgetIds

/**
 * Keeps the home-screen widgets in step with the app: observes lock, device and command states
 * while the app has components running but no visible activity, and asks the widget sync to update
 * the widgets; the speech, emergency and alarm widgets are told to redraw after each sync.
 */
object AppWidgetKit {

    private lateinit var context: Context

    private lateinit var component: AppWidgetFeatureComponent

    private val disposables = Disposables()

    /**
     * True while at least one activity is started.
     */
    private var foreground: Boolean = false

    /**
     * The last lock state seen; null until the first emission.
     */
    var securityState: SecurityState? = null

    fun init(application: LifecycleApplication, sdkComponent: SdkComponent) {
        context = application.applicationContext
        component = DaggerAppWidgetFeatureComponent.builder()
            .scheduler(AndroidSchedulers.mainThread())
            .context(context)
            .sdkComponent(sdkComponent)
            .build()
        initAlarmWidgetKit()
        application.registerActivityLifecycleCallbacks(ActivityLifecycleCallbacksBuilder()
            .onFirstActivityStarted(FirstActivityStartedHandler(sdkComponent, application))
            .onLastActivityStopped(LastActivityStoppedHandler)
            .build())
        application.registerComponentLifecycleCallbacks(ComponentLifecycleCallbacksBuilder()
            .onLastComponentStopped(LastComponentStoppedHandler(application))
            .build())
    }

    /**
     * The alarm widget module may be absent, so its kit is initialised by name.
     */
    private fun initAlarmWidgetKit() {
        try {
            Class.forName(ALARM_WIDGET_KIT_CLASS)
                .getMethod(ALARM_WIDGET_INIT_METHOD, Context::class.java)
                .invoke(null, context)
        } catch (t: Throwable) {
            SLog.w(TAG, "[initAlarmWidgetKit] failed: %s", t)
        }
    }

    /**
     * The app counts as in background when no activity is started.
     */
    fun appInBackground(application: LifecycleApplication): Boolean = !foreground

    fun onFirstActivityStarted(sdkComponent: SdkComponent, activity: Activity, appInBackground: () -> Boolean) {
        SLog.v(TAG, "[onFirstActivityStarted] activity: %s", activity)
        foreground = true
        disposables.add(ID_LOCK_STATE, sdkComponent.securityInteractor.state
            .doOnNext(LockStateLogger::invoke)
            .subscribe(LockStateStore, { SLog.e(TAG, "[observeLockState] failed: %s", it) }))
        disposables.add(ID_DEVICE_STATE, sdkComponent.deviceInteractor.state
            .filter(DeviceStateBackgroundFilter(appInBackground))
            .flatMapCompletable(DeviceStateWidgetUpdater)
            .subscribe(DeviceStateCompleteLogger, DeviceStateErrorLogger))
        disposables.add(ID_CMD_STATE, sdkComponent.cmdInteractor.getCmdState()
            .doOnSubscribe(CmdStateSubscribeLogger::invoke)
            .doOnNext(CmdStateLogger::invoke)
            .filter(CmdStateBackgroundFilter(appInBackground))
            .flatMapCompletable(CmdStateMapper)
            .subscribe(CmdStateCompleteLogger, CmdStateErrorLogger))
        collectStatistics(sdkComponent)
    }

    private fun collectStatistics(sdkComponent: SdkComponent) {
        val atLeastOneWidgetInUse = context.getAppWidgetIds().isNotEmpty()
                || context.getWidgetIds(SPEECH_WIDGET_CLASS).isNotEmpty()
                || context.getWidgetIds(EMERGENCY_WIDGET_CLASS).isNotEmpty()
        disposables.add(ID_GET_UNAUTHORIZED_CONTROL, sdkComponent.appSettingsInteractor
            .getUnauthorizedControl()
            .map(WidgetControlSelector)
            .doOnSuccess(CollectStatisticsLogger(atLeastOneWidgetInUse)::invoke)
            .subscribe(CollectStatisticsWidgetEventCollector(atLeastOneWidgetInUse), CollectStatisticsErrorLogger::invoke))
    }

    /**
     * Leaving the app redraws every widget with what the app last knew.
     */
    fun onLastActivityStopped(activity: Activity) {
        SLog.v(TAG, "[onLastActivityStopped] activity: %s", activity)
        foreground = false
        update(WidgetManager.ACTION_SYNC_FROM_APP, appWidgetIds = context.getAppWidgetIds())
    }

    /**
     * With nothing of the app running, the observations stop.
     */
    fun onLastComponentStopped(component: Any, context: Context) {
        SLog.v(TAG, "[onLastComponentStopped] component: %s, context: %s", component, context)
        disposables.release()
    }

    /**
     * A finished command changes the device, so its widgets are synced once the server has the
     * new state.
     */
    fun onCmdState(snapshot: CmdStatesSnapshot): CompletableSource =
        Completable.merge(snapshot
            .filter { it.value is CmdStateFinished }
            .map { updateCompletable(it.key, WidgetManager.ACTION_SYNC_FROM_APP, WIDGET_UPDATE_DELAY) })
            .onErrorComplete()

    /**
     * A running engine or heater timer counts down, so the widgets of the selected device
     * are synced after a short wait for the timer value.
     */
    fun updateWidgetIfTimerExists(state: State): CompletableSource {
        val device = (state as? StateSelected)?.device ?: return Completable.complete()
        val deviceState = device.state as? DeviceStateImpl ?: return Completable.complete()
        val timerRunning = listOf(deviceState.autostartTimer, deviceState.webastoTimer).any {
            it is TimerPending || (it is TimerImpl && it.seconds > 0)
        }
        return if (timerRunning) {
            updateCompletable(device.id, WidgetManager.ACTION_SYNC_FROM_APP, DELAY_WAIT_FOR_TIMER_VALUE)
                .onErrorComplete()
        } else {
            Completable.complete()
        }
    }

    fun update(syncAction: String, appWidgetIds: IntArray) {
        val delay = delayFor(syncAction)
        component.widgetManager.update(appWidgetIds, syncAction)
            .delaySubscription(delay, TimeUnit.SECONDS)
            .doOnSubscribe(UpdateAppWidgetIdsLogger(appWidgetIds, delay)::invoke)
            .subscribe({ redrawOtherWidgets() }, UpdateErrorLogger::invoke)
    }

    fun update(deviceId: Long, syncAction: String) {
        updateCompletable(deviceId, syncAction, delayFor(syncAction))
            .subscribe({ }, UpdateFailureLogger::invoke)
    }

    private fun updateCompletable(deviceId: Long, syncAction: String, delay: Long): Completable =
        component.widgetManager.update(deviceId, syncAction)
            .delaySubscription(delay, TimeUnit.SECONDS)
            .doOnSubscribe(UpdateDelayLogger(deviceId, delay)::invoke)
            .doOnComplete { redrawOtherWidgets() }

    /**
     * The system and the user expect an answer at once; other sources wait for the server.
     */
    private fun delayFor(syncAction: String): Long = when (syncAction) {
        WidgetManager.ACTION_SYNC_FROM_OS, WidgetManager.ACTION_SYNC_FROM_USER -> NO_DELAY
        else -> WIDGET_UPDATE_DELAY
    }

    private fun redrawOtherWidgets() {
        enqueue(SpeechWidgetUpdateWorker::class.java, context.getWidgetIds(SPEECH_WIDGET_CLASS))
        enqueue(EmergencyWidgetUpdateWorker::class.java, context.getWidgetIds(EMERGENCY_WIDGET_CLASS))
        enqueue(AlarmWidgetUpdateWorker::class.java, context.getWidgetIds(ALARM_WIDGET_CLASS))
    }

    private fun enqueue(worker: Class<out ListenableWorker>, appWidgetIds: IntArray) {
        if (appWidgetIds.isEmpty()) return
        val request = OneTimeWorkRequest.Builder(worker)
            .setInputData(Data.Builder().putIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds).build())
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }
}
