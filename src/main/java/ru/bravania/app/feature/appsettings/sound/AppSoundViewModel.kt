/*
 * Keeps a sound-settings screen in step with the stored AppSettings and writes the user's changes
 * back. The constructor starts a stream that loads the settings once, then follows later changes,
 * and copies three flags into LiveData. Each toggle handler inverts the flag the screen currently
 * shows, saves a copy of fresh settings with that one field changed, and updates its LiveData only
 * after the save succeeds. The reset handler sets every command sound to Default and reports the
 * outcome through a one-shot event. Subscriptions are registered with BaseViewModel under integer
 * keys.
 */
package ru.bravania.app.feature.appsettings.sound

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Completable
import io.reactivex.Scheduler

import ru.bravania.app.R
import ru.bravania.app.feature.appsettings.AppSettingsFeatureNavigator
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.appsettings.domain.model.AppSettings

/**
 * Result handlers are moved onto uiScheduler, because MutableLiveData.value must be set on the
 * main thread.
 */
class AppSoundViewModel(
        private val navigator: AppSettingsFeatureNavigator,
        private val appSettingsInteractor: AppSettingsInteractor,
        private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * These starting values are shown until the first settings emission arrives.
     */
    private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }
    private val cmdVibroAllowedInternal = MutableLiveData<Boolean>().apply { value = true }
    private val soundsAllowedInternal = MutableLiveData<Boolean>().apply { value = false }
    private val backgroundSoundsAllowedInternal = MutableLiveData<Boolean>().apply { value = false }

    val inProgress: LiveData<Boolean> = inProgressInternal
    val cmdVibroAllowed: LiveData<Boolean> = cmdVibroAllowedInternal
    val soundsAllowed: LiveData<Boolean> = soundsAllowedInternal
    val backgroundSoundsAllowed: LiveData<Boolean> = backgroundSoundsAllowedInternal
    val command = SingleLiveEvent<ErrorResult>()

    val resetSoundResult = SingleLiveEvent<ResetSoundResult>()

    init {
        observeSettings()
    }

    private fun observeSettings() {
        // The single read is emitted first, and concatWith subscribes to observeChanges only after
        // that read completes. Any error ends the whole stream, so the flags stop updating after
        // the load-error message is posted.
        appSettingsInteractor.getSettings().toFlowable()
                .concatWith(appSettingsInteractor.observeChanges())
                .doOnSubscribe { SLog.v(TAG, "[observeSettings] no args") }
                .doOnNext { settings -> SLog.v(TAG, "[observeSettings] succeed: %s", settings) }
                .doOnError { e -> SLog.e(TAG, "[observeSettings] failed: %s", e) }
                .observeOn(uiScheduler)
                .subscribe({ settings: AppSettings? ->

                    soundsAllowedInternal.value = settings?.soundsAllowed
                    cmdVibroAllowedInternal.value = settings?.cmdVibroAllowed
                    backgroundSoundsAllowedInternal.value = settings?.backgroundSoundsAllowed

                }, { error: Throwable? ->

                    command.value = ErrorResult.Error(R.string.error_load_msg)

                })
                .let { add(OBSERVE_SETTINGS_KEY, it) }
    }

    fun onCmdVibroAllowedClick() {
        // The value is taken from what the screen shows, not from storage. For example, a
        // displayed true is saved as false.
        val isAllowed: Boolean = !cmdVibroAllowedInternal.value!!

        // Fresh settings are read and copied with only one field changed, so the other stored
        // fields are kept. onErrorComplete swallows the error after it is logged and reported, so
        // subscribe() without an error handler does not receive it.
        appSettingsInteractor.getSettings()
                .doOnSubscribe {
                    SLog.v(TAG, "[onCmdVibroAllowedClick] cmdVibroAllowed", isAllowed)
                }
                .map { settings -> settings.copy(cmdVibroAllowed = isAllowed) }
                .flatMapCompletable { settings ->
                    appSettingsInteractor.setSettings(settings)
                            .observeOn(uiScheduler)
                            .doOnComplete { cmdVibroAllowedInternal.value = settings.cmdVibroAllowed }
                }
                .observeOn(uiScheduler)
                .doOnComplete { SLog.v(TAG, "[onCmdVibroAllowedClick] completed") }
                .doOnError { e -> SLog.e(TAG, "[onCmdVibroAllowedClick] failed: %s", e) }
                .doOnError { command.value = ErrorResult.Error(R.string.error_save_msg) }
                .onErrorComplete()
                .subscribe()
                .let { add(SAVE_SETTINGS_KEY, it) }
    }

    fun onSoundsAllowedClick() {
        // This reads the public soundsAllowed, which is the same object as soundsAllowedInternal.
        val isAllowed: Boolean = !soundsAllowed.value!!

        appSettingsInteractor.getSettings()
                .doOnSubscribe {
                    SLog.v(TAG, "[onSoundsAllowedClick] soundsAllowed", isAllowed)
                }
                .map { settings -> settings.copy(soundsAllowed = isAllowed) }
                .flatMapCompletable { settings ->
                    appSettingsInteractor.setSettings(settings)
                            .observeOn(uiScheduler)
                            .doOnComplete { soundsAllowedInternal.value = settings.soundsAllowed }
                }
                .observeOn(uiScheduler)
                .doOnComplete { SLog.v(TAG, "[onSoundsAllowedClick] completed") }
                .doOnError { e -> SLog.e(TAG, "[onSoundsAllowedClick] failed: %s", e) }
                .doOnError { command.value = ErrorResult.Error(R.string.error_save_msg) }
                .onErrorComplete()
                .subscribe()
                .let { add(SAVE_SETTINGS_KEY, it) }
    }

    fun onBackgroundSoundsAllowedClick() {
        // This follows the same read, invert and save order as the other two toggles.
        val isAllowed: Boolean = !backgroundSoundsAllowed.value!!

        appSettingsInteractor.getSettings()
                .doOnSubscribe {
                    SLog.v(TAG, "[onBackgroundSoundsAllowedClick] backgroundSoundsAllowed", isAllowed)
                }
                .map { settings -> settings.copy(backgroundSoundsAllowed = isAllowed) }
                .flatMapCompletable { settings ->
                    appSettingsInteractor.setSettings(settings)
                            .observeOn(uiScheduler)
                            .doOnComplete { backgroundSoundsAllowedInternal.value = settings.backgroundSoundsAllowed }
                }
                .observeOn(uiScheduler)
                .doOnComplete { SLog.v(TAG, "[onBackgroundSoundsAllowedClick] completed") }
                .doOnError { e -> SLog.e(TAG, "[onBackgroundSoundsAllowedClick] failed: %s", e) }
                .doOnError { command.value = ErrorResult.Error(R.string.error_save_msg) }
                .onErrorComplete()
                .subscribe()
                .let { add(SAVE_SETTINGS_KEY, it) }
    }

    fun onCmdSoundClick(title: String, key: String) {
        // title and key are passed to the navigator unchanged.
        navigator.navigateToAppSoundsSettings(title, key)
    }

    fun resetSounds() {
        // inProgress is set to true when the chain is subscribed. doFinally sits after observeOn,
        // so inProgress is cleared on uiScheduler whether the reset succeeds or fails. The log
        // calls come before observeOn, so they run on the interactor's thread.
        appSettingsInteractor.getSettings()
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .flatMapCompletable { appSettings -> setDefaultSoundSettings(appSettings) }
                .doOnError { e -> SLog.e(TAG, "[resetSounds] failed: %s", e) }
                .doOnComplete { SLog.v(TAG, "[resetSounds] completed") }
                .observeOn(uiScheduler)
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe(
                        {
                            resetSoundResult.value = ResetSoundResult.Success
                        },
                        {
                            resetSoundResult.value = ResetSoundResult.Failure
                        }
                )
                .let { add(RESET_SOUNDS_KEY, it) }
    }


    /**
     * Keeps every key in cmdSounds.sounds and replaces each value with Default. For example, {a→X,
     * b→Y} becomes {a→Default, b→Default}, and an empty map stays empty. All other settings fields
     * are copied unchanged.
     */
    private fun setDefaultSoundSettings(appSettings: AppSettings): Completable {
        val cmdSounds = appSettings.cmdSounds

        return appSettingsInteractor.setSettings(
                appSettings.copy(
                        cmdSounds = cmdSounds.copy(
                                sounds = cmdSounds
                                        .sounds
                                        .mapValues { AppSettings.CmdSounds.CmdSoundType.Default }
                        )
                )
        )
    }

    companion object {
        /**
         * Tag passed to every SLog call in this class.
         */
        private const val TAG: String = "SoundViewModel"

        // Keys under which subscriptions are registered in BaseViewModel
        private const val OBSERVE_SETTINGS_KEY: Int = 1
        /**
         * All three toggle handlers register their subscriptions under this same key.
         */
        private const val SAVE_SETTINGS_KEY: Int = 2
        private const val RESET_SOUNDS_KEY: Int = 3
    }

}
