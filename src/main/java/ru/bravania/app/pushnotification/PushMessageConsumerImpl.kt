/*
 * Turns incoming push messages into shown notifications. accept drops messages that carry a
 * notification part or have empty data, then blocks to fetch app settings and passes both to
 * showMessageIfNeeded. That method skips messages with a non-empty state value. parseNotification
 * reads fixed data keys, collects up to three title-and-link actions, and builds either an ad
 * payload or an event payload. Only event payloads take ringtone, vibration and inbox settings,
 * looked up by the event type mapped to NotificationType. A missing or unparsable time falls back
 * to the current moment.
 */
package ru.bravania.app.pushnotification

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import ru.bravania.app.pushnotification.model.Action
import ru.bravania.app.pushnotification.model.Notification
import ru.bravania.app.pushnotification.model.PayloadAd
import ru.bravania.app.pushnotification.model.PayloadEvent
import ru.bravania.lib.log.SLog
import ru.bravania.pushkit.domain.model.PushMessage
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.appsettings.domain.model.AppSettings
import ru.bravania.sdk.appsettings.domain.model.AppSettings.NotificationType
import ru.bravania.sdk.appsettings.domain.model.AppSettings.Ringtone

private const val TAG = "PushMessageConsumer"

/* Message keys. */

// NOTE Название кода
private const val TEXT = "push_message"

// NOTE Текст сообщения
private const val SUPPORT_TEXT = "text"

// NOTE Дата и время приходят в таком формате: "yyyy-MM-dd HH:mm:ss"
private const val TIME = "time"

// NOTE Ключ для баннера
private const val AD_URI = "uri"

// NOTE Название устройства
private const val DEVICE_NAME = "device_name"

// NOTE Тип события
private const val EVENT_TYPE = "event_type"

// NOTE Ключ статуса действия
private const val STATE = "state"

/**
 * Action keys are built as prefix, action number, underscore, postfix. For example, number 2 gives
 * action2_title plus action2_url or action2_link.
 */
private const val PREFIX_ACTION: String = "action"
private const val POSTFIX_TITLE: String = "title"
private const val POSTFIX_URL: String = "url"
private const val POSTFIX_LINK: String = "link"
private const val MAX_ACTIONS_COUNT = 3

internal class PushMessageConsumerImpl(
    private val notificationManager: NotificationManager,
    private val appSettingsInteractor: AppSettingsInteractor
) : PushMessageConsumer {

    /**
     * Date time zone
     */
    private val greenwichFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("GMT-0") }

    /**
     * Only a log line is written when a message is dropped: when a notification part is present,
     * when data is empty, or when settings cannot be loaded.
     */
    override fun accept(message: PushMessage) {
        SLog.v(TAG, "[accept] message: %s", message)

        message.notification
            ?.let { notification ->
                SLog.d(TAG, "[accept] notification.body: '%s'", notification.body)
                // This return leaves accept itself, so a message with a notification part is never
                // shown, even if it also carries data.
                return
            }

        if (message.data.isEmpty()) {
            SLog.w(TAG, "[accept] rejected (message.data is empty)")
            return
        }

        // Settings are read synchronously, so accept holds its calling thread until the settings
        // call completes or fails.
        runCatching { getAppSettings() }
            .onFailure { t -> SLog.e(TAG, "[getAppSettings] failed: %s", t) }
            .onSuccess { appSettings -> showMessageIfNeeded(message, appSettings) }
    }

    private fun showMessageIfNeeded(message: PushMessage, appSettings: AppSettings) {
        // A missing, non-string or empty state value means the notification is shown; any
        // non-empty state such as "x" suppresses it.
        if (((message.data[STATE] as? String) ?: "").length <= 0) {
            notificationManager.showNotification(
                notification = parseNotification(message, appSettings)
            )
        }
    }

    private fun parseNotification(
        message: PushMessage,
        settings: AppSettings
    ): Notification {
        // Only the support text and event type default to empty. Body, device name and ad url stay
        // null when they are absent or not strings.
        val text = (message.data[SUPPORT_TEXT] as? String).orEmpty()
        val date = parseDate(message.data[TIME] as? String)
        val adUrl = message.data[AD_URI] as? String
        val eventType = (message.data[EVENT_TYPE] as? String).orEmpty()
        val deviceName = message.data[DEVICE_NAME] as? String
        val body = message.data[TEXT] as? String

        // The nullable array only supplies three passes with indices 0 to 2, mapped to action
        // numbers 1 to 3. A title with neither a url nor a link key is skipped, and a url key wins
        // over a link key. Gaps are allowed: if only action1 and action3 are present, the list
        // holds two actions.
        val actions = arrayOfNulls<Action>(MAX_ACTIONS_COUNT)
            .foldIndexed(mutableListOf<Action>()) { index, acc, _ ->
                val actionIndex = index + 1
                val actionTitle = message.data["$PREFIX_ACTION${actionIndex}_$POSTFIX_TITLE"] as? String
                val action = actionTitle?.let { title ->
                    (message.data["$PREFIX_ACTION${actionIndex}_$POSTFIX_URL"] as? String)
                        ?.let { url -> Action(title = title, url = url) }
                        ?: (message.data["$PREFIX_ACTION${actionIndex}_$POSTFIX_LINK"] as? String)
                            ?.let { link -> Action(title = title, url = link) }
                }
                if (action != null) acc.add(action)
                acc
            }

        val notificationType = eventType.mapToNotificationType()
        // A present uri key makes an ad payload, which carries no sound, vibration or inbox
        // settings. Otherwise the event payload takes these for the mapped type.
        val payload = when (adUrl) {
            null -> PayloadEvent(
                actions = actions,
                text = body,
                deviceName = deviceName,
                eventType = eventType,
                soundUri = settings.notifications.ringtones.findSoundUri(findType = notificationType),
                vibroAllowed = settings.notifications.vibro.isVibroAllowed(findType = notificationType),
                inboxMode = settings.notifications.inboxMode
            )
            else -> PayloadAd(
                adUri = adUrl,
                actions = actions,
                text = body,
                deviceName = deviceName,
                eventType = eventType
            )
        }

        // soundsAllowed is the global setting and travels alongside the per-type sound uri held in
        // an event payload.
        return Notification(
            soundsAllowed = settings.soundsAllowed,
            supportText = text,
            date = date,
            payload = payload
        )
    }

    /**
     * blockingGet rethrows an error from the settings call, and the runCatching in accept catches
     * it.
     */
    private fun getAppSettings(): AppSettings =
        appSettingsInteractor.getSettings().blockingGet()

    /**
     * Returns an empty string when the type is null, has no entry in the map, or is not a Defined
     * ringtone.
     */
    private fun Map<NotificationType, Ringtone>.findSoundUri(findType: NotificationType?): String =
        findType?.let { type ->
            when (val ringtone = get(type)) {
                is Ringtone.Defined -> ringtone.uri
                else -> ""
            }
        } ?: ""

    /**
     * An unknown type and a type with no map entry both mean vibration is off.
     */
    private fun Map<NotificationType, Boolean>.isVibroAllowed(findType: NotificationType?): Boolean =
        findType?.let { type ->
            get(type) ?: false
        } ?: false

    /**
     * Matching is exact and case-sensitive. Any other value, including an empty event type, gives
     * null, which makes the sound lookup empty and vibration false.
     */
    private fun String.mapToNotificationType(): NotificationType? =
        when (this) {
            "control_channel" -> NotificationType.CONTROL_CHANNEL
            "smart_push" -> NotificationType.SMART_PUSH
            "arm_off" -> NotificationType.ARM_OFF
            "arm_on" -> NotificationType.ARM_ON
            "ign_off" -> NotificationType.IGN_OFF
            "ign_on" -> NotificationType.IGN_ON
            "out_off" -> NotificationType.OUT_OFF
            "out_on" -> NotificationType.OUT_ON
            "reed" -> NotificationType.REED
            "alarm" -> NotificationType.ALARM
            "arb_off" -> NotificationType.ARB_OFF
            "arb_on" -> NotificationType.ARB_ON
            "parking_pay" -> NotificationType.PARKING_PAY
            "balance" -> NotificationType.BALANCE
            "common" -> NotificationType.COMMON
            else -> null
        }

    /**
     * Parse date
     */
    private fun parseDate(time: String?): Date =
        try {
            // The text is read as GMT through greenwichFormat. A null time, or a parse exception
            // caught below, falls through to Date(), the moment of parsing.
            time?.let { greenwichFormat.parse(it) }
        } catch (t: Throwable) {
            null
        } ?: Date()
}
