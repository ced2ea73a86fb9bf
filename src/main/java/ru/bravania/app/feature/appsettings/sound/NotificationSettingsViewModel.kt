/*
 * Backs the screen for one notification type's sound and vibration options. It loads the stored
 * app settings on construction, prefers the notification channel's own sound info when it exists,
 * and publishes the name, URI and vibration flag through LiveData. Saving a ringtone or toggling
 * vibration first calls removeChannelByEventType for the key, then reads the settings, copies them
 * with one map entry replaced, writes them back and refreshes the LiveData on uiScheduler. Load
 * and save failures become one-shot ErrorResult values on command, and onSoundClick hands the
 * current URI to the picker.
 */
package ru.bravania.app.feature.appsettings.sound

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.R
import ru.bravania.app.pushnotification.NotificationManager
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.appsettings.domain.model.AppSettings

/**
 * notificationKey drives every lookup. Keys unknown to mapToRingtoneType make both save paths
 * throw, while loading just falls back to defaults.
 */
class NotificationSettingsViewModel(
        private val notificationKey: String,
        private val ringtoneNameProvider: RingtoneNameProvider,
        private val appSettingsInteractor: AppSettingsInteractor,
        private val notificationManager: NotificationManager,
        private val defaultSoundUri: String,
        private val uiScheduler: Scheduler
) : BaseViewModel(), SoundSelectViewModel {

    /**
     * Each LiveData starts with a non-null value, so observers get "" or false before the first
     * load finishes.
     */
    private val ringtoneNameInternal = MutableLiveData<String>().apply { value = "" }
    val ringtoneName: LiveData<String> = ringtoneNameInternal

    private val titleInternal = MutableLiveData<String>().apply { value = "" }
    val title: LiveData<String> = titleInternal

    private val vibroAllowedInternal = MutableLiveData<Boolean>().apply { value = false }
    val vibroAllowed: LiveData<Boolean> = vibroAllowedInternal

    override val soundPickerEvent = SingleLiveEvent<SoundPickerEvent>()

    /**
     * Holds the URI that onSoundClick sends to the picker. It stays "" until a load or save sets
     * it.
     */
    private val uriInternal = MutableLiveData<String>().apply { value = "" }

    /**
     * Carries one-shot error messages. The load path posts error_load_msg and both save paths post
     * error_save_msg.
     */
    val command = SingleLiveEvent<ErrorResult>()

    init {
        // Loading starts as soon as the ViewModel is built, so the first values come
        // asynchronously after construction.
        getSettings()
    }

    private fun getSettings() {
        // The load is added under id 1 and both save paths under id 2.
        add(1, appSettingsInteractor.getSettings()
                .doOnSubscribe { SLog.v(TAG, "[getSettings] no args") }
                .observeOn(uiScheduler)
                .subscribe({ appSettings ->
                    SLog.v(TAG, "[getSettings] succeed: %s", appSettings)
                    // find returns null for an unmatched key, and the map lookups below then give
                    // null. For example, key "x" gives vibro false, the default ringtone name and
                    // defaultSoundUri.
                    val type = AppSettings.NotificationType.values()
                            .find { it.key == notificationKey }

                    val ringtone = appSettings.notifications.ringtones[type]
                    val vibro = appSettings.notifications.vibro[type] ?: false

                    // When the channel has sound info, its vibro, name and uri replace the stored
                    // settings field by field.
                    val channelSoundInfo = notificationManager.getChannelSoundInfo(notificationKey)
                    vibroAllowedInternal.value = channelSoundInfo?.vibro ?: vibro

                    ringtoneNameInternal.value = channelSoundInfo?.name ?: getRingtoneName(ringtone)
                    uriInternal.value = channelSoundInfo?.uri ?: getRingtoneUri(ringtone)

                }, { e ->
                    SLog.e(TAG, "[getSettings] failed: %s", e)
                    command.value = ErrorResult.Error(R.string.error_load_msg)
                }))
    }

    /**
     * mapToRingtoneType runs before the chain is subscribed, so an unknown key throws right here
     * and not inside the chain's error handling.
     */
    override fun onSaveRingtone(uri: String, title: String) {
        notificationManager.removeChannelByEventType(notificationKey)
        val type = mapToRingtoneType(notificationKey)
        val ringtone = AppSettings.Ringtone.Defined(uri, title)
        add(2, appSettingsInteractor.getSettings()
                .doOnSubscribe { SLog.v(TAG, "[onSaveRingtone] ringtone: %s", ringtone) }
                .map { settings -> settings.replaceRingtone(type, ringtone) }
                .flatMapCompletable { settings ->
                    appSettingsInteractor.setSettings(settings)
                            .observeOn(uiScheduler)
                            .doOnComplete {
                                // The name comes from the settings just written, but the URI still
                                // prefers the channel info over the new ringtone's URI.
                                val channelSoundInfo = notificationManager.getChannelSoundInfo(notificationKey)
                                val notificationType = AppSettings.NotificationType.values().find { it.key == notificationKey }
                                val ringtoneCurrent = settings.notifications.ringtones[notificationType]
                                ringtoneNameInternal.value = getRingtoneName(ringtoneCurrent)
                                uriInternal.value = channelSoundInfo?.uri ?: getRingtoneUri(ringtone)
                            }
                }
                .observeOn(uiScheduler)
                .doOnComplete { SLog.v(TAG, "[onSaveRingtone] completed") }
                .doOnError { e ->
                    SLog.e(TAG, "[onSaveRingtone] failed: %s", e)
                    // The error is posted, and onErrorComplete then ends the chain normally so the
                    // subscription finishes without an error.
                    command.value = ErrorResult.Error(R.string.error_save_msg)
                }
                .onErrorComplete()
                .subscribe())

    }

    /**
     * Only a Defined ringtone has its own name. A null ringtone or any other Ringtone subtype
     * falls back to the provider's default name.
     */
    private fun getRingtoneName(ringtoneCurrent: AppSettings.Ringtone?) = if (ringtoneCurrent is AppSettings.Ringtone.Defined) {
        ringtoneCurrent.name
    } else {
        ringtoneNameProvider.defaultRingtoneName
    }

    /**
     * This follows the same rule as getRingtoneName: a Defined ringtone gives its uri, and
     * anything else gives defaultSoundUri.
     */
    private fun getRingtoneUri(ringtoneCurrent: AppSettings.Ringtone?) = if (ringtoneCurrent is AppSettings.Ringtone.Defined) {
        ringtoneCurrent.uri
    } else {
        defaultSoundUri
    }

    fun onVibroAllowedClick() {
        notificationManager.removeChannelByEventType(notificationKey)
        val type = mapToRingtoneType(notificationKey)
        // The toggle inverts the displayed value, which may have come from channel info and not
        // from the stored settings. The !! relies on the LiveData being initialised to false.
        val vibroAllowed = !vibroAllowedInternal.value!!
        add(2, appSettingsInteractor.getSettings()
                .doOnSubscribe { SLog.v(TAG, "[onVibroAllowedClick] vibroAllowed: %s", vibroAllowed) }
                .map { settings -> settings.replaceVibro(type, vibroAllowed) }
                .flatMapCompletable { settings ->
                    appSettingsInteractor.setSettings(settings)
                            .observeOn(uiScheduler)
                            .doOnComplete {
                                val notificationType = AppSettings.NotificationType.values().find { it.key == notificationKey }
                                // The shown value is read back from the written settings, with a
                                // missing entry read as false.
                                val vibroAllowedCurrent = settings.notifications.vibro[notificationType] ?: false
                                vibroAllowedInternal.value = vibroAllowedCurrent
                            }
                }
                .observeOn(uiScheduler)
                .doOnComplete { SLog.v(TAG, "[onVibroAllowedClick] completed") }
                .doOnError { e ->
                    SLog.e(TAG, "[onVibroAllowedClick] failed: %s", e)
                    command.value = ErrorResult.Error(R.string.error_save_msg)
                }
                .onErrorComplete()
                .subscribe())
    }

    /**
     * The ringtones map is copied into a new HashMap before the put, so the AppSettings that came
     * in keeps its original map.
     */
    private fun AppSettings.replaceRingtone(type: AppSettings.NotificationType, ringtone: AppSettings.Ringtone) =
            copy(notifications = notifications.copy(
                    ringtones = HashMap(notifications.ringtones).apply {
                        put(type, ringtone)
                    }))

    /**
     * The same copy-then-put approach as replaceRingtone, applied to the vibro map.
     */
    private fun AppSettings.replaceVibro(type: AppSettings.NotificationType, vibroAllowed: Boolean) =
            copy(notifications = notifications.copy(
                    vibro = HashMap(notifications.vibro).apply {
                        put(type, vibroAllowed)
                    }))

    /**
     * This maps the fixed key strings to their NotificationType. Any other key, including null,
     * throws IllegalStateException through error().
     */
    private fun mapToRingtoneType(ringtoneKey: String?) = when (ringtoneKey) {
        "common" -> AppSettings.NotificationType.COMMON
        "out_on" -> AppSettings.NotificationType.OUT_ON
        "out_off" -> AppSettings.NotificationType.OUT_OFF
        "arm_on" -> AppSettings.NotificationType.ARM_ON
        "arm_off" -> AppSettings.NotificationType.ARM_OFF
        "alarm" -> AppSettings.NotificationType.ALARM
        "reed" -> AppSettings.NotificationType.REED
        "balance" -> AppSettings.NotificationType.BALANCE
        "smart_push" -> AppSettings.NotificationType.SMART_PUSH
        "ign_on" -> AppSettings.NotificationType.IGN_ON
        "ign_off" -> AppSettings.NotificationType.IGN_OFF
        "arb_on" -> AppSettings.NotificationType.ARB_ON
        "arb_off" -> AppSettings.NotificationType.ARB_OFF
        "control_channel" -> AppSettings.NotificationType.CONTROL_CHANNEL
        "parking_pay" -> AppSettings.NotificationType.PARKING_PAY
        else -> error("unexpected ringtoneKey: $ringtoneKey")
    }

    override fun onSoundClick() {
        // The !! relies on uriInternal never being set to null, so a click before loading
        // completes sends "".
        soundPickerEvent.value = SoundPickerEvent(uriInternal.value!!)
    }

    companion object {
        private const val TAG = "NotificationSettingsViewModel"
    }
}
