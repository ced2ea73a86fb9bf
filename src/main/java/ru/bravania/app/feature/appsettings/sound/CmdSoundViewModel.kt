/*
 * Lets the user choose which sound plays for the one command named by cmdKey, and saves that
 * choice in the app settings. On creation it shows Default, then loads the stored settings and
 * maps this command's entry into cmdSoundType. If the player is also a CmdSoundSelector, it
 * reports through showSoundSection whether a remote-key sound exists. Each choice rereads the
 * settings, replaces only this command's entry, saves them, then updates cmdSoundType on
 * uiScheduler. The key strings are matched in three separate when blocks
 * (checkRemoteKeySoundExist, mapToCmdType, playSound), which must list the same keys.
 */
package ru.bravania.app.feature.appsettings.sound

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.R
import ru.bravania.app.cmd.CmdSoundPlayer
import ru.bravania.app.cmd.CmdSoundSelector
import ru.bravania.app.cmd.SoundExist
import ru.bravania.app.feature.appsettings.sound.model.ItemCmdSoundType
import ru.bravania.app.feature.appsettings.sound.model.ItemRingtone
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.appsettings.domain.model.AppSettings

class CmdSoundViewModel(
    private val cmdKey: String,
    private val defaultSoundUri: String,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val cmdSoundPlayer: CmdSoundPlayer,
    private val uiScheduler: Scheduler
) : BaseViewModel(), SoundSelectViewModel {

    private val cmdSoundTypeInternal: MutableLiveData<ItemCmdSoundType> = MutableLiveData()
    val cmdSoundType: LiveData<ItemCmdSoundType> = cmdSoundTypeInternal
    val command: SingleLiveEvent<ErrorResult> = SingleLiveEvent()
    override val soundPickerEvent: SingleLiveEvent<SoundPickerEvent> = SingleLiveEvent()
    val showSoundSection: SingleLiveEvent<SoundExist> = SingleLiveEvent()

    init {
        // Default stays visible until the asynchronous load delivers, and also stays if the load
        // fails.
        cmdSoundTypeInternal.value = ItemCmdSoundType.Default
        getSettings()
        // The return value is dropped; the view gets the result only through showSoundSection.
        checkRemoteKeySoundExist()
    }

    private fun getSettings() {
        appSettingsInteractor
            .getSettings()
            .doOnSubscribe { SLog.v(TAG, "[getSettings] no args") }
            .map { mapToView(it) }
            .observeOn(uiScheduler)
            .subscribe({
                SLog.v(TAG, "[getSettings] succeed: %s", it)
                cmdSoundTypeInternal.value = it
            }, { SLog.e(TAG, "[getSettings] failed: %s", it) })
            .let { add(1, it) }
    }

    /**
     * Finds the CmdType whose key equals cmdKey, then that type's entry in cmdSounds.sounds. If
     * either lookup finds nothing, error throws, and getSettings only logs the failure.
     */
    private fun mapToView(settings: AppSettings): ItemCmdSoundType =
        AppSettings.CmdType.values()
            .find { it.key == cmdKey }
            ?.run { settings.cmdSounds.sounds[this] }
            ?.run { mapToSoundType(cmdSoundType = this) }
            ?: error("no CmdSoundType found for '${AppSettings.CmdType.values().find { it.key == cmdKey }}'")

    private fun mapToSoundType(cmdSoundType: AppSettings.CmdSounds.CmdSoundType): ItemCmdSoundType =
        when (cmdSoundType) {
            is AppSettings.CmdSounds.CmdSoundType.Default   -> ItemCmdSoundType.Default
            is AppSettings.CmdSounds.CmdSoundType.RemoteKey -> ItemCmdSoundType.RemoteKey
            is AppSettings.CmdSounds.CmdSoundType.Silent    -> ItemCmdSoundType.Silent
            is AppSettings.CmdSounds.CmdSoundType.Custom    -> ItemCmdSoundType.Custom(mapToRingtone(ringtone = cmdSoundType.ringtone))
        }

    private fun mapToRingtone(ringtone: AppSettings.Ringtone): ItemRingtone =
        when (ringtone) {
            is AppSettings.Ringtone.Empty   -> ItemRingtone.Empty
            is AppSettings.Ringtone.Defined -> ItemRingtone.Defined(cmdKey, ringtone.uri, ringtone.name)
        }

    fun onDefaultSoundsClick() =
        setSettings(cmdSoundType = AppSettings.CmdSounds.CmdSoundType.Default) {
            playSound()
        }

    fun onRemoteKeySoundsClick() =
        setSettings(cmdSoundType = AppSettings.CmdSounds.CmdSoundType.RemoteKey) {
            playSound()
        }

    /**
     * A silent choice has no sound to preview, so nothing runs after saving.
     */
    fun onSilentClick() =
        setSettings(cmdSoundType = AppSettings.CmdSounds.CmdSoundType.Silent) {}

    private fun setSettings(
        cmdSoundType: AppSettings.CmdSounds.CmdSoundType,
        onSettingsSaved: () -> Unit = {}
    ) {
        // The settings are read fresh before each save, so the entries of other commands are
        // written back as currently stored.
        appSettingsInteractor
            .getSettings()
            .doOnSubscribe { SLog.v(TAG, "[setSettings] cmdSoundType: %s", cmdSoundType) }
            .map { settings -> settings.copy(cmdSounds = merge(settings.cmdSounds, cmdSoundType)) }
            .flatMapCompletable { settings ->
                appSettingsInteractor
                    .setSettings(settings)
                    .observeOn(uiScheduler)
                    .doOnComplete { cmdSoundTypeInternal.value = mapToSoundType(cmdSoundType) }
            }
            .observeOn(uiScheduler)
            .doOnComplete { SLog.v(TAG, "[setSettings] completed") }
            .doOnError { SLog.e(TAG, "[setSettings] failed: %s", it) }
            .doOnError { command.value = ErrorResult.Error(R.string.error_save_msg) }
            .onErrorComplete()
            .subscribe(onSettingsSaved)
            .let { add(2, it) }
    }

    /**
     * Only keys already in the map are visited, so if this command has no entry the map comes back
     * unchanged. Example: {START: Silent, HORN: Default} with cmdKey "cmd_horn" and RemoteKey
     * gives {START: Silent, HORN: RemoteKey}.
     */
    private fun merge(
        cmdSounds: AppSettings.CmdSounds,
        cmdSoundType: AppSettings.CmdSounds.CmdSoundType
    ) = cmdSounds.copy(sounds = cmdSounds.sounds.mapValues { (cmdType, type) ->
        when (cmdType) {
            // mapToCmdType runs once per entry, and an unknown cmdKey throws there, which fails
            // the whole save.
            mapToCmdType(cmdKey = cmdKey) -> cmdSoundType
            else                          -> type
        }
    })

    /**
     * Returns null, and leaves showSoundSection unset, when the player does not implement
     * CmdSoundSelector. An unknown cmdKey throws from init.
     */
    private fun checkRemoteKeySoundExist(): SoundExist? =
        (cmdSoundPlayer as? CmdSoundSelector)?.run {
            when (cmdKey) {
                "cmd_start"        -> isCmdStartExist()
                "cmd_disarm"       -> isUnlockExist()
                "cmd_arm"          -> isLockExist()
                "cmd_trunk"        -> isTrunkOpenExist()
                "cmd_failed"       -> isCmdFailedExist()
                "cmd_horn"         -> isBeepExist()
                "cmd_webasto"      -> isWebastoExist()
                "cmd_engine_start" -> isEngineStartExist()
                "cmd_engine_stop"  -> isEngineStopExist()
                "cmd_panic"        -> isPanicExist()
                else               -> error("unexpected cmdKey: $cmdKey")
            }
        }
            ?.also { showSoundSection.value = it }

    /**
     * Saves a Custom sound with the chosen ringtone. Unlike the other choices, it plays nothing
     * afterwards.
     */
    override fun onSaveRingtone(uri: String, title: String) =
        setSettings(cmdSoundType = AppSettings.CmdSounds.CmdSoundType.Custom(AppSettings.Ringtone.Defined(uri, title)))

    override fun onSoundClick() {
        // The picker opens on the current custom ringtone, or on the default sound when there is
        // none.
        soundPickerEvent.value = SoundPickerEvent(uri = (cmdSoundTypeInternal.value.getRingtoneUri()))
    }

    /**
     * Falls back to defaultSoundUri when the value is null, is not Custom, or holds an Empty
     * ringtone. Example: Custom(Defined(key, "u", "n")) gives "u", while Silent gives
     * defaultSoundUri.
     */
    private fun ItemCmdSoundType?.getRingtoneUri(): String =
        (this as? ItemCmdSoundType.Custom)
            ?.run { ringtone }
            ?.let { (it as? ItemRingtone.Defined)?.uri ?: defaultSoundUri }
            ?: defaultSoundUri

    private fun mapToCmdType(cmdKey: String) =
        when (cmdKey) {
            "cmd_start"        -> AppSettings.CmdType.START
            "cmd_disarm"       -> AppSettings.CmdType.DISARM
            "cmd_arm"          -> AppSettings.CmdType.ARM_ON
            "cmd_trunk"        -> AppSettings.CmdType.TRUNK
            "cmd_failed"       -> AppSettings.CmdType.FAILED
            "cmd_horn"         -> AppSettings.CmdType.HORN
            "cmd_webasto"      -> AppSettings.CmdType.WEBASTO
            "cmd_engine_start" -> AppSettings.CmdType.ENGINE_START
            "cmd_engine_stop"  -> AppSettings.CmdType.ENGINE_STOP
            "cmd_panic"        -> AppSettings.CmdType.PANIC
            else               -> error("unexpected cmdKey: $cmdKey")
        }

    private fun playSound() {
        // Runs inside the save subscription's completion handler, so an unknown cmdKey throws
        // there.
        when (cmdKey) {
            "cmd_start"        -> cmdSoundPlayer.playCmdStart()
            "cmd_disarm"       -> cmdSoundPlayer.playUnlock()
            "cmd_arm"          -> cmdSoundPlayer.playLock()
            "cmd_trunk"        -> cmdSoundPlayer.playTrunkOpen()
            "cmd_failed"       -> cmdSoundPlayer.playCmdFailed()
            "cmd_horn"         -> cmdSoundPlayer.playBeep()
            "cmd_webasto"      -> cmdSoundPlayer.playWebasto()
            "cmd_engine_start" -> cmdSoundPlayer.playEngineStart()
            "cmd_engine_stop"  -> cmdSoundPlayer.playEngineStop()
            "cmd_panic"        -> cmdSoundPlayer.playPanic()
            else               -> error("unexpected cmdKey: $cmdKey")
        }
    }

    companion object {
        private const val TAG = "CmdSoundViewModel"
    }
}
