package ru.bravania.app.feedback

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters

import io.reactivex.Completable
import io.reactivex.Single

import ru.bravania.app.R
import ru.bravania.app.getAppComponent
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.app.util.defaultPendingIntentFlag
import ru.bravania.lib.log.SLog
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractor
import ru.bravania.sdk.featureconfig.domain.model.Feature
import ru.bravania.sdk.featureconfig.domain.model.FeatureConfig
import ru.bravania.sdk.featureconfig.domain.model.FeedbackReplyTime
import ru.bravania.sdk.feedback.domain.FeedbackInteractor
import ru.bravania.sdk.feedback.domain.model.Ticket
import ru.bravania.sdk.feedback.domain.model.User

private const val TAG = "FeedbackMessageWorker"
private const val FEEDBACK_CHANNEL_ID = "id_feedback"
private const val FEEDBACK_NOTIFICATION_ID = 8002
private const val REQUEST_CODE_FEEDBACK = 1
private const val MILLIS_IN_MINUTE = 60 * 1000L
private const val DEFAULT_REPLY_TIME_MINUTES = 60 * 24

class FeedbackMessageWorker(context: Context, params: WorkerParameters) : RxWorker(context, params) {

    private val feedbackInteractor: FeedbackInteractor = applicationContext.getAppComponent().feedbackInteractor

    private val featureConfigInteractor: FeatureConfigInteractor by lazy {
        applicationContext.getAppComponent().featureConfigInteractor
    }

    private val timeProvider: TimeProvider by lazy {
        applicationContext.getAppComponent().timeProvider
    }

    private val feedbackManager: FeedbackManager by lazy {
        applicationContext.getAppComponent().feedbackManager
    }

    private lateinit var notificationManager: NotificationManagerCompat

    override fun createWork(): Single<ListenableWorker.Result> = checkNewMessages()
            .doOnSubscribe { SLog.v(TAG, "[createWork]") }
            .andThen(Single.just(ListenableWorker.Result.success()))

    private fun checkNewMessages() = Completable.defer {
        notificationManager = NotificationManagerCompat.from(applicationContext)
        SLog.v(TAG, "[checkNewMessages]")
        searchTickets()
    }

    private fun searchTickets(): Completable = feedbackInteractor.searchTickets()
            .doOnSubscribe { SLog.v(TAG, "[searchTickets] no args") }
            .doOnError { SLog.e(TAG, "[searchTickets] failed: %s", it) }
            .flatMapCompletable { tickets ->
                if (hasSelfSentMessages(tickets))
                    // Config errors are already handled by falling back to the default reply time
                    getFeatureConfig(tickets).ignoreElement().onErrorComplete()
                else
                    Completable.fromAction { cancelWork(Reason.NO_SELF_SENT_MESSAGES) }
            }

    private fun getFeatureConfig(tickets: List<Ticket>): Single<Feature> = featureConfigInteractor
            .fetchFeatureConfig(FeatureConfig.FEEDBACK_REPLY_TIME)
            .doOnSuccess { SLog.v(TAG, "[getFeatureConfig] feature: %s", it) }
            .doOnError { SLog.e(TAG, "[getFeatureConfig] failed: %s", it) }
            .doOnSuccess {
                val minutes = if (it is FeedbackReplyTime) {
                    it.minutes
                } else {
                    DEFAULT_REPLY_TIME_MINUTES
                }
                checkTimeConditions(minutes, tickets)
            }
            .doOnError { checkTimeConditions(DEFAULT_REPLY_TIME_MINUTES, tickets) }

    private fun checkTimeConditions(minutes: Int, tickets: List<Ticket>) {
        when {
            isReplyTimePassed(tickets, minutes) -> cancelWork(Reason.REPLY_TIME_PASSED)
            hasUnreadMessages(tickets) -> showNotification()
            else -> SLog.v(TAG, "[checkTimeConditions] no new messages")
        }
    }

    private fun showNotification() {
        SLog.v(TAG, "[showNotification]")
        createNewMessageNotificationChannel()
        notificationManager.notify(FEEDBACK_NOTIFICATION_ID, buildNotification(applicationContext))
    }

    private fun hasSelfSentMessages(tickets: List<Ticket>): Boolean = tickets.any { it.comments.last().author is User.Self }

    // True when every ticket was last updated at least [minutes] ago
    private fun isReplyTimePassed(tickets: List<Ticket>, minutes: Int): Boolean = tickets
            .all { ticket -> timeProvider.getNow() - ticket.updated.time >= minutes * MILLIS_IN_MINUTE }

    private fun hasUnreadMessages(tickets: List<Ticket>) = tickets.any { it.unread && !it.notified }

    private fun cancelWork(reason: Reason) {
        feedbackManager.cancelPeriodicWork()
        when (reason) {
            Reason.REPLY_TIME_PASSED -> SLog.v(TAG, "[cancelWork] replyTimeInterval passed")
            Reason.NO_SELF_SENT_MESSAGES -> SLog.v(TAG, "[cancelWork] no self-sent messages")
        }
    }

    private fun createNewMessageNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) with(notificationManager) {
            val channel = NotificationChannel(
                    FEEDBACK_CHANNEL_ID,
                    applicationContext.getString(R.string.feedback),
                    NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = applicationContext.getString(R.string.feedback_notification_desc)
            channel.setShowBadge(true)
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
            channel.enableLights(true)
            channel.enableVibration(true)
            createNotificationChannel(channel)
        }
    }

    private fun buildNotification(context: Context): Notification {
        val builder = NotificationCompat.Builder(context, FEEDBACK_CHANNEL_ID)
        builder.setAutoCancel(true)
        builder.setSmallIcon(R.mipmap.ic_notification)
        builder.setContentIntent(feedbackIntent(context))
        builder.setContentTitle(context.getString(R.string.feedback))
        val bigStyle = NotificationCompat.BigTextStyle()
        bigStyle.bigText(context.getString(R.string.feedback_new_message_received))
        builder.setStyle(bigStyle)
        return builder.build()
    }

    private fun feedbackIntent(context: Context): PendingIntent {
        val intent = FeatureLauncher.feedbackComponentIntent(context)
        return PendingIntent.getActivity(
                context,
                REQUEST_CODE_FEEDBACK,
                intent,
                defaultPendingIntentFlag()
        )
    }

    override fun onStopped() {
        SLog.v(TAG, "[onStopped] uuid: %s isStopped = %s", id, isStopped)
        super.onStopped()
    }

}
