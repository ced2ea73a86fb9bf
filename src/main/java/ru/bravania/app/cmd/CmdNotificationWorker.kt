/*
 * Runs as a foreground WorkManager job while device commands are in progress, keeping one
 * notification up to date and giving sound and vibration feedback as command states change.
 * createWork subscribes to the command state stream from observeCmdStates, which pairs each
 * snapshot with the devices it names and with current app settings; each non-completed pair
 * updates the notification and may trigger feedback. The work succeeds once a completed pair is
 * still the latest one five seconds later, and fails if the stream errors or goes quiet for five
 * minutes. Two mutable fields carry state between stream events: lastSnapshotToDevices for the
 * delayed completion check and lastHandledSnapshot for suppressing repeated start sounds.
 */
package ru.bravania.app.cmd

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith

import java.util.concurrent.TimeUnit

import ru.bravania.app.R
import ru.bravania.app.getAppComponent
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.app.util.defaultPendingIntentFlag
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.lifecycle.android.LifecycleApplication
import ru.bravania.lib.std.lifecycle.android.LifecycleWorker
import ru.bravania.sdk.appsettings.domain.model.AppSettings
import ru.bravania.sdk.cmd.domain.engine.CmdStateCompleted
import ru.bravania.sdk.cmd.domain.engine.CmdStateFailed
import ru.bravania.sdk.cmd.domain.engine.CmdStateFinished
import ru.bravania.sdk.cmd.domain.engine.CmdStateOngoing
import ru.bravania.sdk.cmd.domain.engine.CmdStatesSnapshot
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValueOn
import ru.bravania.sdk.device.domain.model.Device

class CmdNotificationWorker(context: Context, workerParameters: WorkerParameters) :
    LifecycleWorker(TAG, context, workerParameters) {

    companion object {

        private const val TAG = "CmdNotificationWorker"
    }

    /**
     * Created on first use and then reused for every notify and cancel made by this worker.
     */
    private val notificationManager: NotificationManagerCompat by lazy {
        NotificationManagerCompat.from(context)
    }

    /**
     * These getters look up the app component again on every access rather than caching the
     * interactor.
     */
    private val appSettingsInteractor get() = applicationContext.getAppComponent().appSettingsInteractor
    private val deviceInteractor get() = applicationContext.getAppComponent().deviceInteractor
    private val cmdInteractor get() = applicationContext.getAppComponent().cmdInteractor
    private val cmdVibroManager: CmdVibroManagerImpl by lazy { CmdVibroManagerImpl(applicationContext) }
    private val cmdSoundPlayer: CmdSoundPlayer get() = applicationContext.getAppComponent().cmdSoundPlayer

    /**
     * Holds the snapshot from the previous onNext, completed ones included, so play can tell
     * whether a device has only just entered the ongoing state.
     */
    private var lastHandledSnapshot: CmdStatesSnapshot? = null

    /**
     * The cast throws if the application object is not a LifecycleApplication.
     */
    override fun getApplication(): LifecycleApplication = applicationContext as LifecycleApplication

    /**
     * Every notify and cancel in this worker goes through this id, 2001, so later updates replace
     * the same notification instead of adding new ones.
     */
    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        createNotificationChannel()
        val notification = buildNotificationInProgress()
        val cmdStatesNotificationId = 2001

        return Futures.immediateFuture(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ForegroundInfo(
                    cmdStatesNotificationId,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC or ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
                )
            } else {
                ForegroundInfo(cmdStatesNotificationId, notification)
            }
        )
    }

    override fun createWork(): Single<Result> = Single
        .create<Result> { emitter ->
            SLog.v(TAG, "[createWork]")

            // On API 26 and later a notification posted to a channel that does not exist is not
            // shown, so the channel is registered before the first notify.
            createNotificationChannel()

            // The future is already complete, so get returns at once without blocking the emitter.
            val initialForegroundInfo = getForegroundInfoAsync().get()
            notificationManager.notify(
                initialForegroundInfo.notificationId,
                initialForegroundInfo.notification
            )
            SLog.v(TAG, "[createWork] notificationManager notified")

            // onFinish ends the Single with success; after that terminal event the emitter
            // disposes the resource set below, which also cancels this subscription.
            val disposable = observeCmdStates(onFinish = { emitter.onSuccess(Result.success()) })
                .subscribeBy(
                    onError = { emitter.onError(it) },
                    onNext = { (state, settings) ->
                        if (!isCompleted(state)) {
                            show(snapshot = state.snapshot, devices = state.devices)

                            // While the app is in the foreground, sounds play even when the sounds
                            // setting is off.
                            if (applicationContext.appInForeground() || settings.soundsAllowed) {
                                play(
                                    soundPlayer = cmdSoundPlayer,
                                    snapshot = state.snapshot
                                )
                            }

                            // Vibration, by contrast, depends on the setting alone.
                            if (settings.cmdVibroAllowed) {
                                vibrate(
                                    vibroManager = cmdVibroManager,
                                    snapshot = state.snapshot
                                )
                            }
                        }

                        lastHandledSnapshot = state.snapshot
                    }
                )

            // If the work is cancelled and the Single disposed, this disposes the state
            // subscription too.
            emitter.setDisposable(disposable)
        }
        .doFinally { SLog.v(TAG, "[createWork] doFinally") }
        .doFinally {
            // All three doFinally actions run on success, error and disposal alike, so the
            // notification is removed however the work ends.
            val foregroundInfo = getForegroundInfoAsync().get()
            notificationManager.cancel(foregroundInfo.notificationId)
        }
        .doFinally { stopWorker() }

    /**
     * timeout raises an error when the first snapshot, or any later one, takes more than five
     * minutes to arrive, and that error fails the work. concatMapSingle keeps snapshots in arrival
     * order, and the settings zipped in there are dropped because the map destructures only the
     * devices. The later flatMapSingle steps may reorder items, since a completed pair is held
     * back for five seconds while newer pairs pass straight through; fresh settings are then
     * fetched for every pair.
     */
    private fun observeCmdStates(onFinish: () -> Unit): Flowable<Pair<SnapshotToDevices, AppSettings>> =
        cmdInteractor
            .getCmdState()
            .timeout(5, TimeUnit.MINUTES)
            .concatMapSingle { snapshot ->
                getDevices(snapshot).zipWith(getAppSettings()).map { (devices) ->
                    SnapshotToDevices(
                        snapshot = snapshot,
                        devices = devices
                    )
                }
            }
            .doOnNext { SLog.d(TAG, "[observeCmdStates] snapshot[%s], devices[%s]", it.snapshot.size, it.devices.size) }
            .doOnNext { lastSnapshotToDevices = it }
            .doOnError { SLog.e(TAG, "[observeCmdStates] failed: %s", it) }
            .flatMapSingle { delayAfterComplete(state = it, onFinish = onFinish) }
            .flatMapSingle { state ->
                getAppSettings().map { settings ->
                    state to settings
                }
            }

    /**
     * Passes non-completed pairs through unchanged. For a completed pair it waits five seconds and
     * calls onFinish only if lastSnapshotToDevices is still completed. For example, an empty
     * snapshot at 0 s followed by a non-empty one at 2 s means the 5 s check finds an ongoing
     * pair, so the work keeps running.
     */
    private fun delayAfterComplete(
        state: SnapshotToDevices,
        onFinish: () -> Unit
    ): Single<SnapshotToDevices> {
        return if (isCompleted(state)) {
            // Finish only if the latest received state is still completed after the delay
            Single.fromCallable { SLog.v(TAG, "[delayAfterComplete] delaying") }
                .delay(5, TimeUnit.SECONDS)
                .map {
                    // A null lastSnapshotToDevices counts as completed because the comparison is
                    // with false, not true.
                    if (lastSnapshotToDevices?.let { isCompleted(it) } != false) {
                        SLog.v(TAG, "[delayAfterComplete] done")
                        onFinish()
                    } else {
                        SLog.v(TAG, "[delayAfterComplete] is not completed yet")
                    }
                    // The pair is emitted whether or not onFinish ran; downstream only records it,
                    // because it is completed.
                    state
                }
        } else {
            Single.just(state)
        }
    }

    /**
     * defer reads the device ids from the snapshot only at subscription time, inside
     * concatMapSingle.
     */
    private fun getDevices(snapshot: CmdStatesSnapshot): Single<Map<Long, Device>> {
        return Single.defer {
            val deviceIds = snapshot.states().map { it.deviceId }.toList()
            deviceInteractor
                .getDevices(deviceIds = deviceIds)
                .doOnError { SLog.e(TAG, "[getDevices] failed: %s", it) }
                .map { devices ->
                    devices.associateBy { it.id }
                }
                .onErrorReturn { emptyMap() }
        }
    }

    /**
     * Written in observeCmdStates on every enriched pair and read after the delay in
     * delayAfterComplete.
     */
    private var lastSnapshotToDevices: SnapshotToDevices? = null

    /**
     * Example: a snapshot with two states whose device lookup returned nothing counts as
     * completed.
     */
    private fun isCompleted(state: SnapshotToDevices): Boolean =
        state.snapshot.isEmpty() || state.devices.isEmpty()

    /**
     * Returns the application context through apply; on API levels below 26 it does nothing else.
     * Builders elsewhere rely on the literal channel id matching the one registered here.
     */
    private fun createNotificationChannel(): Context = applicationContext.apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "id_cmd_notification"
            val name = applicationContext.getString(R.string.channel_commands)
            val descriptionText = applicationContext.getString(R.string.channel_commands_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, name, importance).apply {
                description = descriptionText
                setShowBadge(false)
                // The secret visibility keeps these notifications off the lock screen. Setting the
                // sound to null makes the channel silent, so audible feedback comes only from
                // CmdSoundPlayer.
                lockscreenVisibility = Notification.VISIBILITY_SECRET
                setSound(null, null)
            }
            // Register the channel with the system
            val notificationManager: NotificationManager? =
                applicationContext.getSystemService(NotificationManager::class.java)
            notificationManager?.let {
                it.createNotificationChannel(channel)
            }
        }
    }

    /**
     * This placeholder is shown from createWork until the first snapshot has been processed by
     * show.
     */
    private fun buildNotificationInProgress(): Notification {
        val notificationIntent = FeatureLauncher.deviceComponentIntent(applicationContext)
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            applicationContext,
            0, notificationIntent, defaultPendingIntentFlag()
        )

        val text = applicationContext.getString(R.string.cmd_running_list)
        return NotificationCompat.Builder(applicationContext, "id_cmd_notification")
            .setOngoing(true)
            .setAutoCancel(false)
            .setSmallIcon(R.mipmap.ic_notification)
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(text)
            )
            .build()
    }

    /**
     * The expanded inbox view lists one line per ongoing state, as device name or "..." followed
     * by the command name, plus a generic completed line for each CmdStateFinished state. The
     * collapsed title and text come from the first state only. A snapshot with no states posts
     * nothing.
     */
    private fun show(snapshot: CmdStatesSnapshot, devices: Map<Long, Device>) {
        val notificationIntent = FeatureLauncher.deviceComponentIntent(applicationContext)
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0, notificationIntent, defaultPendingIntentFlag()
        )
        val style = NotificationCompat.InboxStyle()
            .apply<NotificationCompat.InboxStyle> {
                setBigContentTitle(applicationContext.getString(R.string.channel_commands))
                snapshot.states()
                    .forEach {
                        if (it is CmdStateOngoing) {
                            addLine("${devices[it.deviceId]?.name ?: "..."}: ${it.task.cmd.name}")
                        }
                        if (it is CmdStateFinished) {
                            addLine(applicationContext.getString(R.string.cmd_completed))
                        }
                    }
            }
        snapshot.states()
            .firstOrNull()
            ?.let {
                val device = devices[it.deviceId]?.name ?: "..."
                val cmd = it.task.cmd.name
                SLog.d(TAG, "[show] device: %s, cmd: %s", device, cmd)
                val notification: Notification =
                    NotificationCompat.Builder(applicationContext, "id_cmd_notification")
                        .setOngoing(true)
                        .setAutoCancel(false)
                        .setSmallIcon(R.mipmap.ic_notification)
                        .setContentTitle(device)
                        .setContentText(cmd)
                        .setContentIntent(pendingIntent)
                        .setStyle(style)
                        .build()

                val foregroundInfo = getForegroundInfoAsync().get()
                notificationManager.notify(
                    foregroundInfo.notificationId,
                    notification
                )
            }
    }

    /**
     * For ongoing states, the start sound plays only when that device's previous state was not
     * ongoing, so repeated ongoing snapshots do not replay it. Completed states are mapped by
     * command key to a specific sound, and unknown keys produce none. Failed states play the
     * failure sound.
     */
    private fun play(soundPlayer: CmdSoundPlayer, snapshot: CmdStatesSnapshot) {
        snapshot
            .states()
            .forEach { state ->
                val cmdKey = state.task.cmd.key
                if (state is CmdStateOngoing) {
                    val previous = lastHandledSnapshot?.get(state.deviceId)
                    if (previous !is CmdStateOngoing) {
                        SLog.d(TAG, "[play] ONGOING cmdKey: %s", cmdKey)
                        cmdSoundPlayer.playCmdStart()
                    } else {
                        SLog.d(TAG, "[play] ONGOING skipped")
                    }
                } else if (state is CmdStateCompleted) {
                    SLog.d(TAG, "[play] cmdKey: %s", cmdKey)
                    // Example: a completed "arm" whose target value is CmdTargetValueOn plays
                    // playLock with isLocked true; any other target value plays it with false.
                    val isOn = state.targetValue is CmdTargetValueOn
                    when (cmdKey) {
                        "arm" -> {
                            soundPlayer.playLock(isLocked = isOn)
                        }
                        "ign" -> {
                            soundPlayer.playEngine(isStarted = isOn)
                        }
                        "ign_start" -> {
                            soundPlayer.playEngineStart()
                        }
                        "ign_stop" -> {
                            soundPlayer.playEngineStop()
                        }
                        "arm_start" -> {
                            soundPlayer.playLock()
                        }
                        "arm_stop" -> {
                            soundPlayer.playUnlock()
                        }
                        "hijack",
                        "panic" -> {
                            soundPlayer.playPanic()
                        }
                        "webasto" -> {
                            soundPlayer.playWebasto()
                        }
                        "disarm_trunk" -> {
                            soundPlayer.playTrunkOpen()
                        }
                        "poke" -> {
                            soundPlayer.playBeep()
                        }
                    }
                } else if (state is CmdStateFailed) {
                    SLog.d(TAG, "[play] FAILED cmdKey: %s", cmdKey)
                    cmdSoundPlayer.playCmdFailed()
                }
            }
    }

    /**
     * The return statements leave vibrate itself, not just the lambda, so at most one vibration
     * happens per snapshot, chosen by the first completed or failed state. Example: for states
     * [ongoing, failed, completed], only vibrateFailure runs.
     */
    private fun vibrate(vibroManager: CmdVibroManager, snapshot: CmdStatesSnapshot) {
        snapshot.states()
            .forEach { state ->
                val cmdKey = state.task.cmd.key
                when (state) {
                    is CmdStateCompleted -> {
                        SLog.d(TAG, "[vibrateSuccess] cmdKey: %s", cmdKey)
                        vibroManager.vibrateSuccess()
                        return
                    }
                    is CmdStateFailed -> {
                        SLog.d(TAG, "[vibrateFailure] cmdKey: %s", cmdKey)
                        vibroManager.vibrateFailure()
                        return
                    }
                    else -> {}
                }
            }
    }

    /**
     * Each call fetches settings anew, so every pair in observeCmdStates reflects the settings
     * current at that moment.
     */
    private fun getAppSettings(): Single<AppSettings> {
        return appSettingsInteractor.getSettings()
    }
}
