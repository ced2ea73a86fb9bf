/*
 * Runs as a foreground WorkManager job that mirrors the selected device's engine autostart timer
 * in a notification. createWork posts the initial notification from getForegroundInfoAsync, then
 * subscribes to the device state stream and passes each state to applyState. While the timer is
 * active, show rebuilds the notification under the same id, with the time left and its actions,
 * replacing the previous one. Once the timer reports inactive, the notification is cancelled and
 * the work succeeds. Other states are ignored, and an error from the stream fails the work.
 */
package ru.bravania.app.cmd

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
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
import io.reactivex.SingleEmitter
import io.reactivex.rxkotlin.subscribeBy

import ru.bravania.app.R
import ru.bravania.app.getAppComponent
import ru.bravania.app.util.updateCurrentPendingIntentFlag
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.lifecycle.android.LifecycleApplication
import ru.bravania.lib.std.lifecycle.android.LocalizedLifecycleWorker
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.DeviceStateEmpty
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.DeviceStateTracker
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined

class EngineTimerNotificationWorker(
    lifecycleApplication: LifecycleApplication,
    context: Context,
    params: WorkerParameters,
) : LocalizedLifecycleWorker(TAG, lifecycleApplication, context, params) {

    private val notificationManager: NotificationManagerCompat by lazy {
        NotificationManagerCompat.from(context)
    }

    /**
     * Read from the app component on every access rather than cached.
     */
    private val deviceInteractor: DeviceInteractor get() = applicationContext.getAppComponent().deviceInteractor

    /**
     * Builds a notification with no actions. From Android Q on, it also declares the data-sync and
     * connected-device service types. The returned future is already complete, so every
     * foregroundInfoAsync.get() in this class returns at once, but each call rebuilds the
     * notification.
     */
    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        applicationContext.createNotificationChannel()
        val channelName = applicationContext.getString(R.string.app_name)
        val channelDescription = applicationContext.getString(R.string.channel_timer)
        val notification = applicationContext.buildProlongNotification(
            channelName,
            channelDescription,
            R.mipmap.engine_icon_nota,
        )
        val foregroundInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                TIMER_NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC or ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE,
            )
        } else {
            ForegroundInfo(TIMER_NOTIFICATION_ID, notification)
        }
        return Futures.immediateFuture(foregroundInfo)
    }

    override fun createWork(): Single<Result> = Single.create { emitter ->
        SLog.v(TAG, "[createWork]")

        applicationContext.createNotificationChannel()
        // Reuses the id and notification from getForegroundInfoAsync, so the first visible
        // notification matches the foreground one.
        val foregroundInfo = foregroundInfoAsync.get()
        notificationManager.notify(
            foregroundInfo.notificationId,
            foregroundInfo.notification,
        )
        SLog.v(TAG, "[createWork] notificationManager notified")
        val stateFlowable = listenState(emitter)
        // Only errors are handled here. States are handled in listenState's doOnNext, and the
        // Single completes from applyState.
        val disposable = stateFlowable.subscribeBy(
            onError = emitter::onError,
        )
        // Disposing the Single, for example when the work is stopped, disposes the state
        // subscription. RxJava also disposes it after onSuccess, so later states are not
        // processed.
        emitter.setDisposable(disposable)
    }

    /**
     * The side effects sit in doOnNext, so nothing happens until createWork subscribes.
     */
    private fun listenState(emitter: SingleEmitter<Result>): Flowable<State> = deviceInteractor.state
        .doOnNext { state -> SLog.v(TAG, "[listenState] state: %s", state) }
        .doOnNext { state -> applyState(emitter, state) }

    private fun applyState(emitter: SingleEmitter<Result>, state: State) {
        // Only a selected device with DeviceStateImpl matters. An active autostartTimer refreshes
        // the notification; an inactive one cancels it and finishes the work with success. Every
        // other state leaves the notification as it is and keeps waiting.
        when (state) {
            is StateSelected -> when (val deviceState = state.device.state) {
                is DeviceStateEmpty, is DeviceStateTracker -> { /*do nothing*/ }
                is DeviceStateImpl -> {
                    SLog.d(TAG, "[applyState] autostartTimer: %s", deviceState.autostartTimer)
                    if (deviceState.autostartTimer.isActive) {
                        show(applicationContext, state.device)
                    } else {
                        val foregroundInfo = foregroundInfoAsync.get()
                        notificationManager.cancel(foregroundInfo.notificationId)
                        emitter.onSuccess(Result.success())
                    }
                }
            }
            is StateIdle, is StateUndefined, is StateEmpty -> { /*do nothing*/
            }
        }
    }

    /**
     * Posts the timer only while the device still has DeviceStateImpl and timeOrNull is non-null;
     * otherwise it calls stopWorker instead.
     */
    private fun show(context: Context, device: Device) {
        val deviceImpl = device.state as? DeviceStateImpl
        if (deviceImpl != null) {
            SLog.d(
                TAG,
                "[show] engine timer activated: %s",
                deviceImpl.autostartTimer.isActive,
            )
            val isProlongSupported = device.supportedFeatures.prolongRStart
            val timeLeft = deviceImpl.autostartTimer.timeOrNull
            if (timeLeft != null) {
                showEngineTimerNotification(
                    context = context,
                    time = timeLeft.toInt(),
                    prolong = isProlongSupported,
                )
            } else {
                stopWorker()
            }
        } else {
            stopWorker()
        }
    }

    private fun showEngineTimerNotification(context: Context, time: Int, prolong: Boolean) {
        val channelName = context.getString(R.string.prolong_engine_timer_notification_title)
        val channelDescription = context.getString(
            R.string.time_left_notification_text,
            context.formatTimer(time),
        )

        // The prolong action is added first and only when the device supports it, so the
        // notification shows either stop alone or prolong then stop.
        val actions = buildList {
            if (prolong) {
                add(
                    NotificationCompat.Action(
                        null,
                        context.getString(R.string.notification_action_prolong),
                        prolongEngineTimerPendingIntent(context),
                    ),
                )
            }
            add(
                NotificationCompat.Action(
                    null,
                    context.getString(R.string.notification_action_stop),
                    stopEngineTimerPendingIntent(context),
                ),
            )
        }
        val notification = context.buildProlongNotification(
            channelName,
            channelDescription,
            R.mipmap.engine_icon_nota,
            actions,
        )
        val foregroundInfo = foregroundInfoAsync.get()
        // Reuses TIMER_NOTIFICATION_ID so each update replaces the foreground notification instead
        // of adding a new one.
        notificationManager.notify(TIMER_NOTIFICATION_ID, notification)
    }

    /**
     * Opens the command confirmation activity with the ign_start key. Both PendingIntents target
     * the same component and action, so the separate request codes 1011 and 1010 keep them apart
     * instead of one replacing the other's extras.
     */
    private fun prolongEngineTimerPendingIntent(context: Context): PendingIntent = PendingIntent.getActivity(
        context.applicationContext,
        PROLONG_ENGINE_START_REQUEST_CODE,
        Intent(
            context.applicationContext,
            Class.forName("ru.bravania.app.feature.cmdconfirmation.CmdConfirmationActivity"),
        ).apply {
            action = "ru.bravania.app.feature.cmdconfirmation.SOURCE_NOTIFICATION"
            putExtra("commandKey", "ign_start")
            putExtra("commandName", context.getString(R.string.cmd_description_prolong))
        },
        updateCurrentPendingIntentFlag(),
    )

    /**
     * Same as the prolong intent, but it carries the ign_stop key.
     */
    private fun stopEngineTimerPendingIntent(context: Context): PendingIntent = PendingIntent.getActivity(
        context.applicationContext,
        STOP_ENGINE_START_REQUEST_CODE,
        Intent(
            context.applicationContext,
            Class.forName("ru.bravania.app.feature.cmdconfirmation.CmdConfirmationActivity"),
        ).apply {
            action = "ru.bravania.app.feature.cmdconfirmation.SOURCE_NOTIFICATION"
            putExtra("commandKey", "ign_stop")
            putExtra("commandName", context.getString(R.string.cmd_description_ign_stop))
        },
        updateCurrentPendingIntentFlag(),
    )
}

private const val TAG = "EngineTimerNotificationWorker"
/**
 * Shared by the foreground info, every timer update and the cancel in applyState.
 */
private const val TIMER_NOTIFICATION_ID = 2004
private const val PROLONG_ENGINE_START_REQUEST_CODE = 1011
private const val STOP_ENGINE_START_REQUEST_CODE = 1010
