/*
 * Backs the notification sound settings screen. A tap on a notification is passed to the
 * navigator. A sound reset reads the current settings, sets every notification vibration flag to
 * false and every ringtone to Ringtone.Empty, then saves the result. The screen watches inProgress
 * while the reset runs and gets the outcome once through resetSoundResult.
 */
package ru.bravania.app.feature.appsettings.sound

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Scheduler
import ru.bravania.app.feature.appsettings.AppSettingsFeatureNavigator
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.appsettings.domain.model.AppSettings
import ru.bravania.sdk.appsettings.domain.model.AppSettings.Notifications
import ru.bravania.sdk.appsettings.domain.model.AppSettings.Ringtone

@Suppress("SpellCheckingInspection")
private const val TAG = "NotificationSoundsViewModel"

private const val DEFAULT_VIBRO_ENABLED = false
private const val ID_RESET_SOUNDS = 1

class NotificationSoundsViewModel(
    private val appSettingsInteractor: AppSettingsInteractor,
    private val navigator: AppSettingsFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Starts as false, so the screen shows an idle state before any reset. The screen only sees
     * the read-only inProgress view of this value.
     */
    private val inProgressInternal = MutableLiveData(false)
    val inProgress: LiveData<Boolean> = inProgressInternal

    val resetSoundResult = SingleLiveEvent<ResetSoundResult>()

    fun onNotificationClick(title: String, key: String) {
        navigator.navigateToNotificationSettings(title, key)
    }

    /**
     * Progress is set to true when the chain is subscribed and back to false in doFinally.
     * doFinally sits after observeOn, so it and both subscribe callbacks run on uiScheduler. A
     * failure in either reading or saving is logged and then sent as Failure.
     */
    fun resetSounds() {
        add(
            ID_RESET_SOUNDS,
            appSettingsInteractor.getSettings()
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .flatMapCompletable { appSettings ->
                    setDefaultSoundSettings(appSettings)
                }
                .doOnError { t -> SLog.e(TAG, "[resetSounds] failed: %s", t) }
                .doOnComplete { SLog.v(TAG, "[resetSounds] completed") }
                .observeOn(uiScheduler)
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe({
                    resetSoundResult.value = ResetSoundResult.Success
                }, {
                    resetSoundResult.value = ResetSoundResult.Failure
                })
        )
    }

    /**
     * Keeps every key of the notification maps and replaces only their values. For example, vibro
     * {a=true, b=false} becomes {a=false, b=false}, and each ringtone entry becomes
     * Ringtone.Empty. All other AppSettings fields are copied unchanged.
     */
    fun setDefaultSoundSettings(appSettings: AppSettings): Completable {
        val newAppSettings: AppSettings = run {
            val notifications: Notifications = appSettings.notifications
            val defaultRingtones = notifications.ringtones.mapValues { Ringtone.Empty }
            notifications.copy(
                vibro = notifications.vibro.mapValues { DEFAULT_VIBRO_ENABLED },
                ringtones = defaultRingtones
            ).let {
                appSettings.copy(notifications = it)
            }
        }
        return appSettingsInteractor.setSettings(newAppSettings)
    }

}
