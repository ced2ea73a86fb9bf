/*
 * Keeps a foreground worker alive while a Webasto timer runs, showing its remaining time and
 * posting a success result once the timer turns off. createWork first posts a plain notification,
 * then subscribes to the device state stream through listenState. Each state goes to applyState:
 * an active timer rebuilds the notification through show and showWebastoTimerNotification, and an
 * inactive one cancels it and completes the Single. All of these paths use notification id 2003
 * and the same lazily built notificationManager, so each update replaces the previous
 * notification.
 */
package ru.bravania.app.cmd

import android.annotation.SuppressLint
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

/**
 * The work result comes from the Single returned by createWork, which only finishes when
 * applyState sees an inactive timer or the state stream errors.
 */
class WebastoTimerNotificationWorker(
    lifecycleApplication: LifecycleApplication,
    context: Context,
    params: WorkerParameters,
): LocalizedLifecycleWorker(
    tag = "WebastoTimerNotificationWorker",
    lifecycleApplication = lifecycleApplication, context = context, workerParameters = params
) {

    /**
     * Built on first use, so the manager is only created once the worker posts or cancels a
     * notification.
     */
    private val notificationManager: NotificationManagerCompat by lazy {
        NotificationManagerCompat.from(context)
    }

    /**
     * Read from the app component on every access rather than stored in the worker.
     */
    private val deviceInteractor: DeviceInteractor
        get() = applicationContext.getAppComponent().deviceInteractor

    /**
     * Wraps the result in an already completed Guava future, so every get() call in this class
     * returns at once without blocking. On Android Q and later it also declares the data sync and
     * connected device foreground service types; older versions use the constructor without a
     * type.
     */
    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        val context = applicationContext
        context.createNotificationChannel()
        val title = applicationContext.getString(R.string.app_name)
        val description = applicationContext.getString(R.string.channel_timer)
        return Futures.immediateFuture(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ForegroundInfo(
                    2003, context.buildProlongNotification(
                        title = title,
                        content = description,
                        smallIcon = R.mipmap.webasto_icon_nota
                    ), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC or ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
                )
            } else {
                ForegroundInfo(
                    2003, context.buildProlongNotification(
                        title = title,
                        content = description,
                        smallIcon = R.mipmap.webasto_icon_nota
                    )
                )
            }
        )
    }

    /**
     * Posts the placeholder notification synchronously before subscribing, so something is on
     * screen before the first state arrives.
     */
    override fun createWork(): Single<Result> = Single.create { emitter ->

        SLog.v(
            "WebastoTimerNotificationWorker",
            "[createWork]"
        )

        applicationContext.createNotificationChannel()
        getForegroundInfoAsync().get().also {
            notificationManager.notify(
                it.notificationId,
                it.notification
            )
        }

        SLog.v(
            "WebastoTimerNotificationWorker",
            "[createWork] notificationManager notified"
        )

        // Registering the subscription with the emitter means disposing the Single also stops
        // listening to device state. Only errors are forwarded here, because states are handled as
        // side effects inside listenState.
        emitter.setDisposable(
            listenState(
                emitter = emitter
            ).subscribeBy(
                onError = emitter::onError
            )
        )
    }

    /**
     * Passes states through unchanged; logging and applyState run for each emission in that order.
     */
    private fun listenState(
        emitter: SingleEmitter<Result>
    ): Flowable<State> = deviceInteractor.state
        .doOnNext { state ->
            SLog.v("WebastoTimerNotificationWorker", "[listenState] state: %s", state)
        }
        .doOnNext { state -> applyState(emitter, state) }

    /**
     * Empty, undefined and idle states, and selected devices whose state is empty or a tracker,
     * are ignored, so the worker keeps waiting for a later emission.
     */
    private fun applyState(
        emitter: SingleEmitter<Result>,
        state: State
    ) = when (state) {
        is StateEmpty, is StateUndefined,
        is StateIdle -> Unit

        is StateSelected -> when (val devState = state.device.state) {
            is DeviceStateEmpty,
            is DeviceStateTracker -> Unit
            is DeviceStateImpl ->  {
                SLog.d(
                    "WebastoTimerNotificationWorker",
                    "[applyState] webastoTimer: %s",
                    devState.webastoTimer
                )
                // For example, a run of active emissions refreshes the countdown each time, and
                // the first inactive one removes the notification and ends the work.
                if (devState.webastoTimer.isActive) {
                    show(
                        context = applicationContext,
                        device = state.device
                    )
                } else {
                    // Builds the foreground info again only to read its id, which is 2003.
                    notificationManager.cancel(getForegroundInfoAsync().get().notificationId)
                    // The emitter takes only the first terminal event, and on success it disposes
                    // the state subscription set in createWork.
                    emitter.onSuccess(Result.success())
                }
            }
        }
    }

    private fun show(
        context: Context,
        device: Device
    ) {
        // Checks the device state type again, since show receives only the device and not the
        // already matched state.
        val status = device.state as? DeviceStateImpl
        if (status == null) {
            stopWorker()
            return
        }
        SLog.d(
            "WebastoTimerNotificationWorker",
            "[show] webasto timer activated: %s",
            status.webastoTimer.isActive
        )
        val showProlong = device.supportedFeatures.prolongWebasto
        val secondsLeft = status.webastoTimer.timeOrNull
        // With no remaining time there is nothing to show, so the worker stops instead.
        if (secondsLeft == null) {
            stopWorker()
            return
        }
        showWebastoTimerNotification(
            context = context,
            secondsLeft = secondsLeft.toInt(),
            showProlong = showProlong
        )
    }

    private fun showWebastoTimerNotification(
        context: Context,
        secondsLeft: Int,
        showProlong: Boolean,
    ) {
        val title = context.getString(R.string.prolong_webasto_timer_notification_title)
        val text = context.getString(
            R.string.time_left_notification_text,
            context.formatTimer(secondsLeft)
        )
        // The prolong action is added first, only if the device supports it, and stop is always
        // added after it.
        val actions: MutableList<NotificationCompat.Action> = mutableListOf()
        if (showProlong) {
            actions.add(
                NotificationCompat.Action(
                    null,
                    context.getString(R.string.notification_action_prolong),
                    prolongWebastoTimerPendingIntent(context)
                )
            )
        }
        actions.add(
            NotificationCompat.Action(
                null,
                context.getString(R.string.notification_action_stop),
                stopWebastoTimerPendingIntent(context)
            )
        )
        val notification = context.buildProlongNotification(
            title = title,
            content = text,
            smallIcon = R.mipmap.webasto_icon_nota,
            actions = actions
        )
        // The returned foreground info is not used; the notification is posted under the literal
        // id 2003 so it replaces the foreground notification.
        getForegroundInfoAsync().get().also {
            notificationManager.notify(2003, notification)
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun prolongWebastoTimerPendingIntent(
        context: Context
    ): PendingIntent {
        // The activity is resolved by name at runtime, so a missing class throws
        // ClassNotFoundException when the intent is built.
        val intent = Intent(
            context.applicationContext,
            Class.forName("ru.bravania.app.feature.cmdconfirmation.CmdConfirmationActivity")
        ).apply{
            setAction("ru.bravania.app.feature.cmdconfirmation.SOURCE_NOTIFICATION")
            putExtra("commandKey", "webasto_on")
            putExtra(
                "commandName", context.getString(R.string.cmd_description_prolong_webasto)
            )
        }
        // Request code 1013 differs from the stop intent's 1012, so the two PendingIntents stay
        // separate even though they share a component and action and differ only in extras.
        return PendingIntent.getActivity(
            context.applicationContext,
            1013,
            intent,
            updateCurrentPendingIntentFlag()
        )
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun stopWebastoTimerPendingIntent(
        context: Context
    ): PendingIntent {
        val intent = Intent(
            context.applicationContext,
            Class.forName("ru.bravania.app.feature.cmdconfirmation.CmdConfirmationActivity")
        ).apply{
            setAction("ru.bravania.app.feature.cmdconfirmation.SOURCE_NOTIFICATION")
            // Same target and action as the prolong intent; only the command key and name differ.
            putExtra("commandKey", "webasto_off")
            putExtra(
                "commandName", context.getString(R.string.cmd_description_webasto_stop)
            )
        }
        // Request code 1012 keeps this stop intent apart from the prolong one.
        return PendingIntent.getActivity(
            context.applicationContext,
            1012,
            intent,
            updateCurrentPendingIntentFlag()
        )
    }
}
