/*
 * Builds and posts Android notifications for incoming push payloads, sending ad payloads and event
 * payloads through separate channels and notification ids. showNotification skips everything while
 * the app is in the foreground; on Android O and later it rebuilds the payload's channel before
 * posting. Channel ids are hashes of event type, sound and vibration, kept in private shared
 * preferences, so changed settings produce a fresh channel and the stale one is deleted. Event
 * payloads either get their own id from a shared counter or, in inbox mode, are merged into one
 * grouped summary notification whose lines live in memory. Top-level helpers resolve the sound
 * URI, converting file URIs and granting read access where needed.
 */
package ru.bravania.app.pushnotification

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import io.reactivex.schedulers.Schedulers

import java.util.LinkedList

import ru.bravania.app.R
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.app.pushnotification.model.Notification
import ru.bravania.app.pushnotification.model.Payload
import ru.bravania.app.pushnotification.model.PayloadAd
import ru.bravania.app.pushnotification.model.PayloadEvent
import ru.bravania.app.pushnotification.model.SystemChannel
import ru.bravania.app.util.defaultPendingIntentFlag
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.reactive.execute
import ru.bravania.lib.std.strings.getMd5
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.provider.Settings
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import ru.bravania.app.android.authority
import ru.bravania.app.android.getUriForFile
import ru.bravania.lib.stdlibpermissionsandroid.PermissionUtils
import ru.bravania.lib.stdlibpermissionsandroid.readAudioPermissions

class NotificationManagerImpl(
    private val context: Context
) : NotificationManager {

    /**
     * Lines of the inbox summary, newest first. It lives per instance, so it only accumulates
     * across calls made on the same manager object.
     */
    private val MSG_ARRAY = LinkedList<String>()

    /**
     * Looked up on each access rather than cached. Unlike NotificationManagerCompat, this gives
     * access to channel APIs and activeNotifications.
     */
    private val notificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager

    companion object {
        /**
         * Cancels every individually numbered event notification and the inbox summary, then
         * restarts numbering. Advertisement ids come from ADVERTISE_NOTIFICATION_ID, lie outside
         * this range and are left untouched.
         */
        fun cancelNotification(context: Context) {
            execute(Schedulers.computation()) {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
                val currentNotification = NOTIFICATION_ID.get()
                // The counter holds the next id to hand out. After three event notifications it is
                // 1003, so ids 1000 through 1003 are cancelled and it is reset to 1000.
                if (currentNotification >= START_NOTIFICATION_ID) {
                    for (i in START_NOTIFICATION_ID..currentNotification) {
                        notificationManager.cancel(i)
                    }
                    notificationManager.cancel(SUMMARY_NOTIFICATION_ID)
                    NOTIFICATION_ID.set(START_NOTIFICATION_ID)
                }
            }
        }
    }

    /**
     * Reports the sound title, sound URI string and vibration flag of the channel stored for this
     * event type. It returns null below Android O or when no channel with the stored id exists.
     */
    override fun getChannelSoundInfo(eventType: String): SystemChannel? {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) return null
        val eventsChannelId = getEventsChannelId(eventType)
        val notificationChannel =
            notificationManager.getNotificationChannel(eventsChannelId) ?: return null
        val uri = notificationChannel.sound
        // A ringtone whose title cannot be resolved, or whose title is empty, yields a null name
        // rather than an empty string.
        val name = uri?.let { u ->
            RingtoneManager.getRingtone(context, u)?.getTitle(context)?.takeIf { it.isNotEmpty() }
        }
        return SystemChannel(
            name,
            notificationChannel.sound?.toString()?.takeIf { it.isNotEmpty() },
            notificationChannel.shouldVibrate()
        )
    }

    /**
     * Deletes the platform channel whose id is stored for the event type. The stored id itself
     * stays in preferences.
     */
    override fun removeChannelByEventType(eventType: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val oldEventsChannelId = getEventsChannelId(eventType)
            notificationManager.deleteNotificationChannel(oldEventsChannelId)
        }
    }

    override fun showNotification(notification: Notification) {
        // Nothing is posted while a process of this package is in the foreground.
        if (appInForeground()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Deletes the channel stored under the legacy key that had no event type, on each
            // call. This keeps that single shared events channel from lingering next to the
            // per-type ones.
            val oldEventsChannelId = getEventsChannelId()
            notificationManager.deleteNotificationChannel(oldEventsChannelId)
        }
        when (notification.payload) {
            is PayloadAd -> {
                sendAdvertise(notification)
            }
            is PayloadEvent -> {
                sendNotification(notification)
            }
        }
    }

    /**
     * Returns true only if a running process has exactly this package's name and foreground
     * importance. A missing service or a null process list counts as background, so the
     * notification is still shown.
     */
    private fun appInForeground(): Boolean {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val appProcesses = activityManager.runningAppProcesses ?: return false
        val packageName = context.packageName
        return appProcesses.find { processInfo ->
            processInfo.processName == packageName && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } != null
    }

    /**
     * Turns null, empty or unparseable strings into null, logging any parse failure instead of
     * throwing.
     */
    private fun parse(uri: String?): Uri? {
        return if (!uri.isNullOrEmpty()) {
            try {
                Uri.parse(uri)
            } catch (error: Throwable) {
                SLog.e("NotificationManager", "[parse] failed[%s]: %s", uri, error)
                null
            }
        } else null
    }

    /**
     * Ads open their URI through ACTION_VIEW. Their ids come from a counter separate from event
     * notifications, starting at 1.
     */
    private fun sendAdvertise(notification: Notification) {
        val payload = notification.payload as PayloadAd
        val intent = Intent(Intent.ACTION_VIEW, parse(payload.adUri))

        val contentIntent = PendingIntent.getActivity(
            context, 0, intent, defaultPendingIntentFlag()
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must run before showNotification, which reads the ads channel id that
            // createAdsChannel has just stored.
            createAdsChannel(notification)
        }
        val notificationID = ADVERTISE_NOTIFICATION_ID.getAndIncrement()
        showNotification(notification, contentIntent, notificationID)
    }

    private fun sendNotification(notification: Notification) {
        val payload = notification.payload as PayloadEvent
        // Event notifications open the device screen. FLAG_ACTIVITY_CLEAR_TOP reuses an existing
        // instance instead of stacking a new one.
        val intent = FeatureLauncher.deviceComponentIntent(context)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        SLog.d(
            "NotificationManager",
            "[sendNotification] payloadEvent eventType=%s, inboxMode=%s, soundUri=%s, vibroAllowed=%s",
            payload.eventType,
            payload.inboxMode,
            payload.soundUri,
            payload.vibroAllowed
        )
        val contentIntent = PendingIntent.getActivity(
            context, 0, intent, defaultPendingIntentFlag()
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel first stores its id under the event type, and both posting
            // paths below read that id back.
            createEventsChannel(notification)
        }
        if (payload.inboxMode) {
            showInboxNotifications(notification, contentIntent)
        } else {
            val notificationID = NOTIFICATION_ID.getAndIncrement()
            showNotification(notification, contentIntent, notificationID)
        }
    }

    /**
     * Posts one notification under the given id. The title falls back to the app name and the text
     * falls back to the notification's support text.
     */
    private fun showNotification(
        notification: Notification,
        contentIntent: PendingIntent,
        notificationID: Int
    ) {
        val payload = notification.payload
        val title = payload.deviceName ?: context.getString(R.string.app_name)
        val message = payload.text ?: notification.supportText
        val isAdvertise = payload is PayloadAd
        val channelId = when (payload) {
            is PayloadAd -> getAdsChannelId()
            is PayloadEvent -> getEventsChannelId(payload.eventType)
        }
        val notificationManager = NotificationManagerCompat.from(context)

        val builder = NotificationCompat.Builder(context, channelId)
        builder.setAutoCancel(true)
        builder.setSmallIcon(R.mipmap.ic_notification)
        builder.setWhen(notification.date.time)
        builder.setContentIntent(contentIntent)
        builder.setContentTitle(title)
        builder.setContentText(message)

        // Only ads without a device name and with text shorter than MAX_AD_TEXT_LEN use the custom
        // layout. A 60-character ad gets the advertise layout, while a 120-character one, or any
        // event, gets expanded big text.
        if (payload.deviceName == null && isAdvertise && message.length < MAX_AD_TEXT_LEN) {
            // show advertise
            val notificationLayout = RemoteViews(context.packageName, R.layout.advertise_notification)
            notificationLayout.setTextViewText(R.id.mainTextView, message)
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            builder.setCustomContentView(notificationLayout)
        } else {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }
        addActions(builder, payload)
        // On devices below Android O these builder settings decide vibration and sound. On newer
        // devices the channel settings made in createChannel apply.
        val vibroAllowed = when (payload) {
            is PayloadAd -> true
            is PayloadEvent -> payload.vibroAllowed
        }
        val silentMode = when (payload) {
            is PayloadAd -> false
            is PayloadEvent -> "silent" == payload.soundUri
        }
        if (vibroAllowed) {
            builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        }
        // The literal soundUri value "silent" in an event payload suppresses the sound. When
        // sounds are disallowed altogether, prepareSoundUri instead yields a URI parsed from that
        // same word.
        if (silentMode.not()) {
            builder.setSound(context.prepareSoundUri(notification))
        }
        val build = builder.build()
        notificationManager.notify(notificationID, build)
    }

    private fun addActions(
        builder: NotificationCompat.Builder,
        payload: Payload
    ) {
        // Each action gets request code 2000 plus its index. This keeps the PendingIntents
        // distinct, because equal intents with equal request codes would resolve to the same
        // PendingIntent.
        payload.actions.forEachIndexed { index, action ->
            val pendingIntent = getPendingIntent(
                action.url, payload.eventType, index + ACTION_REQUEST_CODE
            )
            builder.addAction(NOTIFICATION_ICON_ACTION_EMPTY, action.title, pendingIntent)
        }
    }

    private fun getPendingIntent(
        actionUrl: String?,
        eventType: String?,
        requestCode: Int
    ): PendingIntent {
        val intent: Intent
        // "balance" actions go through NotificationActionInterceptorActivity, with the URL as data
        // and as an extra next to the event type. All other actions view the URL directly in a new
        // task.
        if (eventType == "balance") {
            intent = Intent(context, NotificationActionInterceptorActivity::class.java).apply {
                actionUrl?.let { data = Uri.parse(it) }
                putExtra("url", actionUrl)
                putExtra("eventType", eventType)
            }
        } else {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl)).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        return PendingIntent.getActivity(
            context, requestCode, intent, defaultPendingIntentFlag()
        )
    }

    /**
     * Folds every inbox-mode event into a single group summary posted under
     * SUMMARY_NOTIFICATION_ID, so each new message replaces the previous summary instead of adding
     * a notification.
     */
    private fun showInboxNotifications(
        notification: Notification,
        contentIntent: PendingIntent
    ) {
        val payloadEvent = notification.payload as PayloadEvent
        val notificationManager = NotificationManagerCompat.from(context)

        // If the summary with id 0 is no longer showing, for example because the user dismissed
        // it, the stored lines are dropped, so the new summary starts from this message alone. The
        // activeNotifications check requires Android M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            this.notificationManager.activeNotifications.none { it.id == 0 }
        ) {
            MSG_ARRAY.clear()
        }
        // The newest text goes first, so it becomes the top line; setNumber below shows how many
        // lines are kept.
        MSG_ARRAY.addFirst(payloadEvent.text ?: notification.supportText)

        val inboxStyle = NotificationCompat.InboxStyle()
        val title = payloadEvent.deviceName ?: context.getString(R.string.app_name)
        inboxStyle.setBigContentTitle(title)
        inboxStyle.setSummaryText("")
        MSG_ARRAY.forEach { msg ->
            inboxStyle.addLine(msg)
        }
        val channelId = getEventsChannelId(payloadEvent.eventType)
        val builder =
            NotificationCompat.Builder(context, channelId).setContentTitle(title)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentText(payloadEvent.text ?: notification.supportText)
                .setWhen(notification.date.time).setNumber(MSG_ARRAY.size)
                .setContentIntent(contentIntent).setStyle(inboxStyle)
                .setGroup("group_key_notifications").setGroupSummary(true)

        // add actions
        addActions(builder, payloadEvent)

        val vibroAllowed = payloadEvent.vibroAllowed
        val silentMode = "silent" == payloadEvent.soundUri
        if (vibroAllowed) {
            builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        }
        if (silentMode.not()) {
            val soundUri = context.prepareSoundUri(notification)
            SLog.d("NotificationManager", "[showInboxNotifications] soundUri: %s", soundUri)
            builder.setSound(soundUri)
        }
        val build = builder.build()
        notificationManager.notify(SUMMARY_NOTIFICATION_ID, build)
    }

    /**
     * Registers the ads channel with the current sound and vibration settings and persists the
     * resulting id, which sendAdvertise and showNotification read back.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createAdsChannel(notification: Notification): String {
        val channelId =
            newChannel(getAdsChannelId(), context.getString(R.string.channel_adv_events), notification)
        return createChannel(channelId).also {
            setAdsChannelId(it)
        }
    }

    /**
     * Same as for ads, but the id is stored per event type, so each type keeps its own channel and
     * settings.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createEventsChannel(notification: Notification): String {
        val payloadEvent = notification.payload as PayloadEvent
        val channelId =
            newChannel(getEventsChannelId(payloadEvent.eventType), getEventChanelName(payloadEvent.eventType), notification)
        return createChannel(channelId).also {
            setEventsChannelId(payloadEvent.eventType, it)
        }
    }

    /**
     * Collects everything createChannel needs: the stored id as the old id and a content hash as
     * the new one. Ads always vibrate and are never silent.
     */
    private fun newChannel(
        channelId: String,
        channelName: String,
        notification: Notification
    ): Channel {
        val soundUri = context.prepareSoundUri(notification)
        val payload = notification.payload
        val eventType = if (payload is PayloadAd) "ad" else payload.eventType
        val vibroAllowed = when (payload) {
            is PayloadAd -> true
            is PayloadEvent -> payload.vibroAllowed
        }
        val silentMode = when (payload) {
            is PayloadAd -> false
            is PayloadEvent -> "silent" == payload.soundUri
        }
        // The id changes whenever event type, sound or vibration change. For example, "alarm" with
        // a silent sound URI and no vibration hashes the string "alarmsilent.false".
        val newId = getMd5("${eventType}${soundUri}.${vibroAllowed}")
        return Channel(
            channelId,
            newId,
            channelName,
            soundUri,
            vibroAllowed,
            silentMode,
            android.app.NotificationManager.IMPORTANCE_HIGH
        )
    }

    /**
     * A channel's sound and vibration cannot be changed after creation. A changed hash therefore
     * deletes the old channel and creates a new one under the new id, while an unchanged hash
     * recreates the same channel. Returns the id that callers persist.
     */
    private fun createChannel(channel: Channel): String {
        SLog.v(
            "NotificationManager",
            "[createChannel] vibroAllowed: %s, sound: '%s'\n, cur: '%s'\n, new: '%s'",
            channel.vibroAllowed,
            channel.sound,
            channel.oldId,
            channel.newId
        )
        if (channel.newId != channel.oldId) {
            notificationManager.deleteNotificationChannel(channel.oldId)
        }
        val mChannel = NotificationChannel(channel.newId, channel.name, channel.importance)
        mChannel.setShowBadge(false)
        mChannel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC)
        if (channel.vibroAllowed) {
            mChannel.enableVibration(true)
            // The pattern waits 0 ms and then vibrates 100 ms once.
            mChannel.vibrationPattern = longArrayOf(0, 100)
        } else {
            mChannel.enableVibration(false)
        }
        if (channel.silentMode) {
            // A null sound makes the channel itself silent. On Android O and later this overrides
            // any sound set on the builder.
            mChannel.setSound(null, null)
        } else {
            mChannel.setSound(
                channel.sound, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            )
        }
        notificationManager.createNotificationChannel(mChannel)
        return channel.newId
    }

    /**
     * Maps known event types to localized channel names shown in system settings; unknown types
     * share the generic events name.
     */
    private fun getEventChanelName(eventType: String): String {
        return context.getString(
            when (eventType) {
                "control_channel" -> R.string.controlChannel
                "balance" -> R.string.balance
                "smart_push" -> R.string.smartPush
                "parking_pay" -> R.string.parkingPay
                "alarm" -> R.string.alarm
                "reed" -> R.string.reed
                "common" -> R.string.common
                "ign_on" -> R.string.ignOn
                "arm_on" -> R.string.armOn
                "arb_on" -> R.string.arbOn
                "out_on" -> R.string.outOn
                "ign_off" -> R.string.ignOff
                "arm_off" -> R.string.armOff
                "arb_off" -> R.string.arbOff
                "out_off" -> R.string.outOff
                else -> {
                    R.string.channel_events
                }
            }
        )
    }

    /**
     * Returns an empty string when no channel has been stored for the type yet, so callers never
     * receive null.
     */
    private fun getEventsChannelId(eventType: String): String {
        return context.getSharedPreferences("notification_channel_pref", Context.MODE_PRIVATE).getString("id_events_$eventType", "") ?: ""
    }

    private fun setEventsChannelId(eventType: String, newId: String): Boolean {
        return context.getSharedPreferences("notification_channel_pref", Context.MODE_PRIVATE).edit()
            .putString("id_events_$eventType", newId).commit()
    }

    /**
     * Reads the single events channel id stored before ids were kept per event type;
     * showNotification uses it only to delete that channel.
     */
    @Deprecated("use getEventsChannelId with eventType")
    private fun getEventsChannelId(): String {
        return context.getSharedPreferences("notification_channel_pref", Context.MODE_PRIVATE)
            .getString("id_events", "") ?: ""
    }

    @Deprecated("use setEventsChannelId with eventType")
    private fun setEventsChannelId(newId: String): Boolean {
        return context.getSharedPreferences("notification_channel_pref", Context.MODE_PRIVATE)
            .edit().putString("id_events", newId).commit()
    }

    private fun getAdsChannelId(): String {
        return context.getSharedPreferences("notification_channel_pref", Context.MODE_PRIVATE)
            .getString("id_ads", "") ?: ""
    }

    private fun setAdsChannelId(newId: String): Boolean {
        return context.getSharedPreferences("notification_channel_pref", Context.MODE_PRIVATE)
            .edit().putString("id_ads", newId).commit()
    }
}

/**
 * Shared by the top-level sound helpers below, which have no class to hold them.
 */
private const val TAG = "NotificationManager"

private const val MAX_AD_TEXT_LEN = 90

private const val PREFS = "notification_channel_pref"
private const val KEY_ID_ADS = "id_ads"
private const val KEY_ID_EVENTS = "id_events"

private const val GROUP_KEY_NOTIFICATIONS = "group_key_notifications"

/**
 * The inbox summary's id. showInboxNotifications also checks for it by the literal 0 among active
 * notifications.
 */
private const val SUMMARY_NOTIFICATION_ID = 0
private const val START_NOTIFICATION_ID = 1000

private const val NOTIFICATION_ICON_ACTION_EMPTY = 0

private const val SYSTEM_UI_PACKAGE = "com.android.systemui"
private const val SCHEME_CONTENT = "content"
private const val SCHEME_FILE = "file"

private const val SILENT_MODE = "silent"

private const val ACTION_REQUEST_CODE = 2000

/**
 * Process-wide counters, so ids stay unique across manager instances. Event ids grow from 1000
 * until cancelNotification resets them.
 */
private val ADVERTISE_NOTIFICATION_ID = AtomicInteger(1)
private val NOTIFICATION_ID = AtomicInteger(START_NOTIFICATION_ID)

/**
 * Chooses the sound for a notification. When sounds are allowed, ads use the system default and
 * events use their own URI; otherwise a URI parsed from "silent" is returned. On Android N and
 * later, file URIs are turned into content URIs, and content URIs with this app's authority are
 * granted to the system UI, which plays the sound.
 */
internal fun Context.prepareSoundUri(notification: Notification): Uri {
    var soundUri = when (notification.soundsAllowed) {
        true -> when (notification.payload) {
            is PayloadAd -> Settings.System.DEFAULT_NOTIFICATION_URI
            is PayloadEvent -> notification.payload.parseSoundUri()
        }
        // The result must stay non-null because the return type is Uri and channel hashing embeds
        // it.
        false -> Uri.parse(SILENT_MODE) // must be non-null
    }
    SLog.v(TAG, "[getSoundUri] soundUri: %s", soundUri)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // обязательное условие проверки
        if (SCHEME_FILE == soundUri.scheme) soundUri = fileToContent(soundUri)

        if (SCHEME_CONTENT == soundUri.scheme) {
            // Content URIs from other authorities are returned unchanged. Only this app's own
            // content needs a grant, and only if the app can read audio itself; otherwise the
            // default notification sound is used.
            if (hasSelfAuthority(soundUri)) {
                if (PermissionUtils.hasSelfPermissions(this, *readAudioPermissions)) {
                    grantUriPermission(SYSTEM_UI_PACKAGE, soundUri, FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    SLog.e(TAG, "[getSoundUri] permission is not granted")
                    soundUri = Settings.System.DEFAULT_NOTIFICATION_URI
                }
            }
        }
    }

    SLog.v(TAG, "[getSoundUri] final: %s", soundUri)

    return soundUri
}

/**
 * Serves a file URI through getUriForFile. Any failure, including a null path, falls back to the
 * default notification sound.
 */
private fun Context.fileToContent(uri: Uri): Uri = try {
    var soundUri = uri
    if (SCHEME_FILE == uri.scheme) {
        val file = File(uri.path!!)
        soundUri = getUriForFile(file)
    }
    soundUri
} catch (e: Throwable) {
    SLog.e(TAG, "[getSoundUri] failed: %s", e)
    Settings.System.DEFAULT_NOTIFICATION_URI
}

/**
 * A null or blank soundUri, or one that fails to parse, becomes the default notification sound. A
 * value such as "silent" parses into a scheme-less URI and is returned as is.
 */
private fun PayloadEvent.parseSoundUri(): Uri = try {
    SLog.i(TAG, "[parseSoundUri] soundUri: %s", soundUri)
    (if (soundUri.isNullOrBlank()) null else Uri.parse(soundUri))
        .also { uri -> SLog.i(TAG, "[parseSoundUri] parsedUri: %s", uri) }
        ?: Settings.System.DEFAULT_NOTIFICATION_URI
} catch (e: Throwable) {
    SLog.e(TAG, "[parseSoundUri] failed: %s", e)
    Settings.System.DEFAULT_NOTIFICATION_URI
}

/**
 * True when the URI's authority equals the value returned by authority(). prepareSoundUri uses
 * this to grant read access only for this app's own content.
 */
private fun Context.hasSelfAuthority(uri: Uri): Boolean =
    uri.authority == authority()
