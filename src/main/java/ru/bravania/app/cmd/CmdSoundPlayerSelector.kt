/*
 * Routes each command sound request to one of two delegates, to a system ringtone, or to silence,
 * based on the per-command sound settings. Each play method loads the settings, moves to the
 * injected scheduler, and drops the request unless playback is allowed. It then looks up that
 * command's CmdType in the sounds map and branches on the configured sound type. An AtomicBoolean
 * foreground/background flag, kept current by lifecycle callbacks registered in init, is shared
 * with the permission check. The existence queries ask the delegates directly and never read
 * settings.
 */
package ru.bravania.app.cmd

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.atomic.AtomicBoolean
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.lifecycle.android.ActivityLifecycleCallbacksBuilder
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.appsettings.domain.model.AppSettings

/**
 * Implements both the playing and the selecting interfaces over the same two delegates, default
 * and remoteKey. Construction registers lifecycle callbacks on the application, so each new
 * instance adds another registration.
 */
class CmdSoundPlayerSelector(
    private val application: Application,
    private val delegates: CmdSoundPlayerDelegates,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val scheduler: Scheduler
) : CmdSoundPlayer, CmdSoundSelector {

    /**
     * Starts false, so the app counts as foreground until a lifecycle callback says otherwise. It
     * is atomic because lifecycle callbacks write it, while isAllowedToPlay reads it inside the
     * filter, which runs after observeOn(scheduler).
     */
    private val isAppBackgrounded = AtomicBoolean(false)

    init {
        // Runs during construction, so the flag tracks the app from the moment the instance
        // exists.
        listenAppLifecycle()
    }

    private fun listenAppLifecycle() {
        application.registerActivityLifecycleCallbacks(
            ActivityLifecycleCallbacksBuilder()
                .onFirstActivityStarted { isAppBackgrounded.set(false) }
                .onLastActivityStopped { isAppBackgrounded.set(true) }
                .build()
        )
    }

    /**
     * A true argument plays the engine-start sound and false plays engine-stop; each then follows
     * its own settings lookup.
     */
    override fun playEngine(playStart: Boolean) {
        if (playStart) playEngineStart() else playEngineStop()
    }

    /**
     * Subscribes and discards the returned Disposable, so a pending settings load is not cancelled
     * by this class. If the map has no ENGINE_START entry, the lookup yields null and falls to the
     * else branch, so the default delegate plays. Example: no entry for ENGINE_START means default
     * sound; Custom plays its ringtone; Silent only logs.
     */
    override fun playEngineStart() {
        // When the filter rejects the settings, nothing plays and nothing is logged.
        getAppSettings().filter { it.isAllowedToPlay() }
            .subscribeBy { appSettings ->
                when (val soundType = appSettings.cmdSounds.sounds[AppSettings.CmdType.ENGINE_START]) {
                    is AppSettings.CmdSounds.CmdSoundType.RemoteKey -> {
                        delegates.remoteKey.playEngineStart()
                    }
                    is AppSettings.CmdSounds.CmdSoundType.Custom -> {
                        playRingtone(application, soundType.ringtone)
                    }
                    is AppSettings.CmdSounds.CmdSoundType.Silent -> {
                        SLog.d(TAG, "[playEngineStart] soundType: SILENT")
                    }
                    else -> {
                        delegates.default.playEngineStart()
                    }
                }
            }
    }

    /**
     * Same routing as playEngineStart, keyed by ENGINE_STOP; a missing entry also falls through to
     * the default delegate.
     */
    override fun playEngineStop() {
        getAppSettings().filter { it.isAllowedToPlay() }
            .subscribeBy { appSettings ->
                when (val soundType = appSettings.cmdSounds.sounds[AppSettings.CmdType.ENGINE_STOP]) {
                    is AppSettings.CmdSounds.CmdSoundType.RemoteKey -> {
                        delegates.remoteKey.playEngineStop()
                    }
                    is AppSettings.CmdSounds.CmdSoundType.Custom -> {
                        playRingtone(application, soundType.ringtone)
                    }
                    is AppSettings.CmdSounds.CmdSoundType.Silent -> {
                        SLog.d(TAG, "[playEngineStop] soundType: SILENT")
                    }
                    else -> {
                        delegates.default.playEngineStop()
                    }
                }
            }
    }

    /**
     * Same routing, keyed by PANIC.
     */
    override fun playPanic() {
        getAppSettings().filter { it.isAllowedToPlay() }
            .subscribeBy { appSettings ->
                when (val soundType = appSettings.cmdSounds.sounds[AppSettings.CmdType.PANIC]) {
                    is AppSettings.CmdSounds.CmdSoundType.RemoteKey -> {
                        delegates.remoteKey.playPanic()
                    }
                    is AppSettings.CmdSounds.CmdSoundType.Custom -> {
                        playRingtone(application, soundType.ringtone)
                    }
                    is AppSettings.CmdSounds.CmdSoundType.Silent -> {
                        SLog.d(TAG, "[playPanic] soundType: SILENT")
                    }
                    else -> {
                        delegates.default.playPanic()
                    }
                }
            }
    }

    /**
     * Here arm=true plays the lock sound and arm=false plays the unlock sound.
     */
    override fun playLock(arm: Boolean) {
        if (arm) playLock() else playUnlock()
    }

    /**
     * The lock sound is looked up under CmdType.ARM_ON, not under a key named after lock.
     */
    override fun playLock() {
        getAppSettings().filter { it.isAllowedToPlay() }
            .subscribeBy { appSettings ->
                when (val soundType = appSettings.cmdSounds.sounds[AppSettings.CmdType.ARM_ON]) {
                    is AppSettings.CmdSounds.CmdSoundType.RemoteKey -> {
                        delegates.remoteKey.playLock()
                    }
                    is AppSettings.CmdSounds.CmdSoundType.Custom -> {
                        playRingtone(application, soundType.ringtone)
                    }
                    is AppSettings.CmdSounds.CmdSoundType.Silent -> {
                        SLog.d(TAG, "[playLock] soundType: SILENT")
                    }
                    else -> {
                        delegates.default.playLock()
                    }
                }
            }
    }

    /**
     * The unlock sound is looked up under CmdType.DISARM.
     */
    override fun playUnlock() {
        getAppSettings().filter { it.isAllowedToPlay() }
            .subscribeBy { appSettings ->
                when (val soundType = appSettings.cmdSounds.sounds[AppSettings.CmdType.DISARM]) {
                    is AppSettings.CmdSounds.CmdSoundType.RemoteKey -> {
                        delegates.remoteKey.playUnlock()
                    }
                    is AppSettings.CmdSounds.CmdSoundType.Custom -> {
                        playRingtone(application, soundType.ringtone)
                    }
                    is AppSettings.CmdSounds.CmdSoundType.Silent -> {
                        SLog.d(TAG, "[playUnLock] soundType: SILENT")
                    }
                    else -> {
                        delegates.default.playUnlock()
                    }
                }
            }
    }

    /**
     * The beep sound is looked up under CmdType.HORN.
     */
    override fun playBeep() {
        getAppSettings().filter { it.isAllowedToPlay() }
            .subscribeBy { appSettings ->
                when (val soundType = appSettings.cmdSounds.sounds[AppSettings.CmdType.HORN]) {
                    is AppSettings.CmdSounds.CmdSoundType.RemoteKey -> {
                        delegates.remoteKey.playBeep()
                    }
                    is AppSettings.CmdSounds.CmdSoundType.Custom -> {
                        playRingtone(application, soundType.ringtone)
                    }
                    is AppSettings.CmdSounds.CmdSoundType.Silent -> {
                        SLog.d(TAG, "[playBeep] soundType: SILENT")
                    }
                    else -> {
                        delegates.default.playBeep()
                    }
                }
            }
    }

    /**
     * Keyed by CmdType.START, which is separate from ENGINE_START.
     */
    override fun playCmdStart() {
        getAppSettings().filter { it.isAllowedToPlay() }
            .subscribeBy { appSettings ->
                when (val soundType = appSettings.cmdSounds.sounds[AppSettings.CmdType.START]) {
                    is AppSettings.CmdSounds.CmdSoundType.RemoteKey -> {
                        delegates.remoteKey.playCmdStart()
                    }
                    is AppSettings.CmdSounds.CmdSoundType.Custom -> {
                        playRingtone(application, soundType.ringtone)
                    }
                    is AppSettings.CmdSounds.CmdSoundType.Silent -> {
                        SLog.d(TAG, "[playCmdStart] soundType: SILENT")
                    }
                    else -> {
                        delegates.default.playCmdStart()
                    }
                }
            }
    }

    /**
     * Keyed by CmdType.FAILED.
     */
    override fun playCmdFailed() {
        getAppSettings().filter { it.isAllowedToPlay() }
            .subscribeBy { appSettings ->
                when (val soundType = appSettings.cmdSounds.sounds[AppSettings.CmdType.FAILED]) {
                    is AppSettings.CmdSounds.CmdSoundType.RemoteKey -> {
                        delegates.remoteKey.playCmdFailed()
                    }
                    is AppSettings.CmdSounds.CmdSoundType.Custom -> {
                        playRingtone(application, soundType.ringtone)
                    }
                    is AppSettings.CmdSounds.CmdSoundType.Silent -> {
                        SLog.d(TAG, "[playCmdFailed] soundType: SILENT")
                    }
                    else -> {
                        delegates.default.playCmdFailed()
                    }
                }
            }
    }

    /**
     * Keyed by CmdType.TRUNK.
     */
    override fun playTrunkOpen() {
        getAppSettings().filter { it.isAllowedToPlay() }
            .subscribeBy { appSettings ->
                when (val soundType = appSettings.cmdSounds.sounds[AppSettings.CmdType.TRUNK]) {
                    is AppSettings.CmdSounds.CmdSoundType.RemoteKey -> {
                        delegates.remoteKey.playTrunkOpen()
                    }
                    is AppSettings.CmdSounds.CmdSoundType.Custom -> {
                        playRingtone(application, soundType.ringtone)
                    }
                    is AppSettings.CmdSounds.CmdSoundType.Silent -> {
                        SLog.d(TAG, "[playTrunkOpen] soundType: SILENT")
                    }
                    else -> {
                        delegates.default.playTrunkOpen()
                    }
                }
            }
    }

    /**
     * Keyed by CmdType.WEBASTO.
     */
    override fun playWebasto() {
        getAppSettings().filter { it.isAllowedToPlay() }
            .subscribeBy { appSettings ->
                when (val soundType = appSettings.cmdSounds.sounds[AppSettings.CmdType.WEBASTO]) {
                    is AppSettings.CmdSounds.CmdSoundType.RemoteKey -> {
                        delegates.remoteKey.playWebasto()
                    }
                    is AppSettings.CmdSounds.CmdSoundType.Custom -> {
                        playRingtone(application, soundType.ringtone)
                    }
                    is AppSettings.CmdSounds.CmdSoundType.Silent -> {
                        SLog.d(TAG, "[playWebasto] soundType: SILENT")
                    }
                    else -> {
                        delegates.default.playWebasto()
                    }
                }
            }
    }

    /**
     * These single-result checks consult only the default delegate; user settings and the
     * remoteKey delegate play no part in the answer.
     */
    override fun isEngineStartSoundExist() = delegates.default.isEngineStartSoundExist()

    override fun isEngineStopSoundExist() = delegates.default.isEngineStopSoundExist()

    override fun isPanicSoundExist() = delegates.default.isPanicSoundExist()

    override fun isLockSoundExist() = delegates.default.isLockSoundExist()

    override fun isUnlockSoundExist() = delegates.default.isUnlockSoundExist()

    override fun isBeepSoundExist() = delegates.default.isBeepSoundExist()

    override fun isCmdStartSoundExist() = delegates.default.isCmdStartSoundExist()

    override fun isCmdFailedSoundExist() = delegates.default.isCmdFailedSoundExist()

    override fun isTrunkOpenSoundExist() = delegates.default.isTrunkOpenSoundExist()

    override fun isWebastoSoundExist() = delegates.default.isWebastoSoundExist()

    /**
     * Builds SoundExist positionally from the default delegate's answer first and the remoteKey
     * delegate's answer second; swapping the arguments would swap their meaning.
     */
    override fun isEngineStartExist() = SoundExist(
        delegates.default.isEngineStartSoundExist(),
        delegates.remoteKey.isEngineStartSoundExist()
    )

    override fun isEngineStopExist() = SoundExist(
        delegates.default.isEngineStopSoundExist(),
        delegates.remoteKey.isEngineStopSoundExist()
    )

    override fun isPanicExist() = SoundExist(
        delegates.default.isPanicSoundExist(),
        delegates.remoteKey.isPanicSoundExist()
    )

    override fun isLockExist() = SoundExist(
        delegates.default.isLockSoundExist(),
        delegates.remoteKey.isLockSoundExist()
    )

    override fun isUnlockExist() = SoundExist(
        delegates.default.isUnlockSoundExist(),
        delegates.remoteKey.isUnlockSoundExist()
    )

    override fun isBeepExist() = SoundExist(
        delegates.default.isBeepSoundExist(),
        delegates.remoteKey.isBeepSoundExist()
    )

    override fun isCmdStartExist() = SoundExist(
        delegates.default.isCmdStartSoundExist(),
        delegates.remoteKey.isCmdStartSoundExist()
    )

    override fun isCmdFailedExist() = SoundExist(
        delegates.default.isCmdFailedSoundExist(),
        delegates.remoteKey.isCmdFailedSoundExist()
    )

    override fun isTrunkOpenExist() = SoundExist(
        delegates.default.isTrunkOpenSoundExist(),
        delegates.remoteKey.isTrunkOpenSoundExist()
    )

    override fun isWebastoExist() = SoundExist(
        delegates.default.isWebastoSoundExist(),
        delegates.remoteKey.isWebastoSoundExist()
    )

    /**
     * Звук разрешён при нормальном звуковом профиле и включённых звуках,
     * а в фоне - ещё и при разрешённых фоновых звуках.
     */
    private fun AppSettings.isAllowedToPlay(): Boolean {
        // Worked cases: ringer mode vibrate gives false whatever the settings say. In the
        // foreground, with normal mode, soundsAllowed=true and backgroundSoundsAllowed=false, the
        // result is true. The same settings while backgrounded give false.
        val normalRingerMode = application.isNormalRingerMode
        val isAllowedToPlay = normalRingerMode && this.soundsAllowed
        // The flag is read at check time, so a request made in the foreground but checked after
        // the app goes to the background uses the background rule.
        return if (isAppBackgrounded.get()) {
            isAllowedToPlay && this.backgroundSoundsAllowed
        } else {
            isAllowedToPlay
        }
    }

    /** Нормальный звуковой профиль */
    private val Context.isNormalRingerMode: Boolean
        get() {
            // If the service lookup does not give an AudioManager, the safe cast yields null and
            // the Elvis operator treats the mode as normal. Sounds then stay allowed rather than
            // blocked.
            val audioManager = this.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            return audioManager?.let {
                when (it.ringerMode) {
                    // Only silent and vibrate block playback; any other ringerMode value,
                    // including RINGER_MODE_NORMAL, counts as normal.
                    AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE -> false
                    else -> true
                }
            } ?: true
        }

    /**
     * Because of observeOn, the filter, the settings check and every subscriber body run on the
     * injected scheduler. That includes the delegate calls and ringtone playback.
     */
    private fun getAppSettings() =
        appSettingsInteractor.getSettings()
            .observeOn(scheduler)
            .doOnError {
                // Only logs; the error still reaches the subscriber, and no sound plays for that
                // request.
                SLog.e(TAG, "[getAppSettings] failed: %s", it)
            }

    /**
     * The context passed is always the application. No failure propagates out of here: both
     * unusable ringtone settings and playback errors end as log entries.
     */
    private fun playRingtone(context: Context, ringtone: AppSettings.Ringtone) {
        try {
            when (ringtone) {
                // A ringtone that is not Defined carries no URI to play, so it is logged as a
                // warning and skipped.
                !is AppSettings.Ringtone.Defined -> {
                    SLog.w(TAG, "[playRingtone] not Defined")
                }
                else -> {
                    // Uri.parse does not validate the string, so a malformed URI shows up only
                    // when getRingtone or play fails.
                    val ringtoneUri = Uri.parse(ringtone.uri)
                    // RingtoneManager.getRingtone can return null. Calling play() on it then
                    // throws, and the catch below logs that exception.
                    RingtoneManager.getRingtone(context, ringtoneUri).play()
                }
            }
        } catch (t: Throwable) {
            // Catching Throwable keeps a playback failure inside this method, so the subscriber
            // body returns normally.
            SLog.e(TAG, "[playRingtone] failed: %s", t)
        }
    }

    companion object {

        /**
         * Shared tag for every log line from this class; each message also carries its method name
         * in brackets.
         */
        private const val TAG = "CmdSoundPlayerSelector"
    }
}
