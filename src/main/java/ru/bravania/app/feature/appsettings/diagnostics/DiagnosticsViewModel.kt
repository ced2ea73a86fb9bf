/*
 * Backs a diagnostics settings screen: it loads diagnostics settings on creation, flips their
 * enabled flag after a run of taps, and answers share and clear requests with one-shot events.
 * Each action builds an Rx chain that moves to uiScheduler before touching LiveData and registers
 * its Disposable with the base class under an integer id. Log actions go through getFileLog, which
 * pulls the FileLog out of the SLog backend. The share-data action zips the push token with the
 * profile, adds the current device state and serializes them to JSON.
 */
package ru.bravania.app.feature.appsettings.diagnostics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.zipWith
import java.io.File
import java.io.InvalidClassException
import ru.bravania.lib.log.SLog
import ru.bravania.lib.log.impl.CompositeLog
import ru.bravania.lib.log.impl.FileLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.pushkit.domain.PushKitManager
import ru.bravania.sdk.client.ClientInfo
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.diagnostics.domain.DiagnosticsInteractor
import ru.bravania.sdk.diagnostics.domain.model.DiagnosticsSettings
import ru.bravania.sdk.profile.domain.ProfileInteractor
import ru.bravania.sdk.profile.domain.model.Profile

/**
 * Number of consecutive unlock taps that flips the enabled flag, as counted in
 * onUnlockDiagnosticsClick.
 */
private const val CLICKS_TO_ACTION_COUNTER = 5
private const val TAG = "DiagnosticsViewModel"

private const val FLAVOR_STARLINE = "starline"

private const val ID_GET_SETTINGS = 1
private const val ID_SEND_LOGS = 2
private const val ID_SEND_DATA = 3
private const val ID_SAVE_SETTINGS = 4

class DiagnosticsViewModel(
    private val pushKitManager: PushKitManager,
    private val deviceInteractor: DeviceInteractor,
    private val diagnosticsInteractor: DiagnosticsInteractor,
    private val profileInteractor: ProfileInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Starts at 0 so the ?.plus(1) increment yields a number, and goes back to 0 each time it
     * reaches CLICKS_TO_ACTION_COUNTER.
     */
    private val clicksCounter = MutableLiveData<Int>().apply { value = 0 }

    // Diagnostics settings
    private val diagnosticsSettingsInternal = MutableLiveData<DiagnosticsSettings>()
    val diagnosticsSettings: LiveData<DiagnosticsSettings> = diagnosticsSettingsInternal

    /**
     * True only while settings are being loaded or saved; the share and clear actions leave it
     * untouched.
     */
    private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }
    val inProgress: LiveData<Boolean> = inProgressInternal
    val onDiagnosticEnabledEvent = SingleLiveEvent<Unit>()
    val onDiagnosticDisabledEvent = SingleLiveEvent<Unit>()
    val onShareDataEvent = SingleLiveEvent<String>()
    val onShareLogsEvent = SingleLiveEvent<File>()
    val onClearLogsEvent = SingleLiveEvent<Unit>()

    init {
        loadDiagnosticsSettings()
    }

    private fun loadDiagnosticsSettings() {
        // On failure the error is only logged and diagnosticsSettings stays unset, so unlock taps
        // then change nothing.
        val disposable = diagnosticsInteractor.getSettings()
                .doOnSubscribe { SLog.v(NAME, "[getDiagnosticsSettings] no args") }
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgressInternal.value = true }
                .doFinally { inProgressInternal.value = false }
                .subscribe(
                        { settings ->
                            SLog.v(NAME, "[getDiagnosticsSettings] succeed: %s", settings)
                            diagnosticsSettingsInternal.value = settings
                        },
                        { e -> SLog.e(NAME, "[getDiagnosticsSettings] failed: %s", e) }
                )
        add(ID_GET_SETTINGS, disposable)
    }

    fun onUnlockDiagnosticsClick() {
        clicksCounter.value = clicksCounter.value?.plus(1)
        // Trace: taps one to four leave the counter at 1 to 4 and return here; the fifth reaches
        // 5, passes, and the counter restarts at 0.
        if (clicksCounter.value != CLICKS_TO_ACTION_COUNTER) return
        clicksCounter.value = 0
        // If settings never loaded, the run of taps is used up with no change; otherwise the flag
        // flips, the matching event fires, the shown value updates at once and the new settings
        // are saved.
        diagnosticsSettingsInternal.value?.let {
            val newSettings = it.copy(enabled = !it.enabled)
            if (newSettings.enabled) onDiagnosticEnabledEvent.call() else onDiagnosticDisabledEvent.call()
            diagnosticsSettingsInternal.value = newSettings
            saveDiagnosticsSettings(newSettings)
        }
    }

    fun onShareLogsClick() {
        val disposable = getFileLog()
                .observeOn(uiScheduler)
                .map { requireNotNull(it.prepareLogFile()) { "no log file" } }
                .subscribe(
                        { file ->
                            SLog.v(NAME, "[onShareLogsClick] complete")
                            onShareLogsEvent.value = file
                        },
                        { e -> SLog.e(NAME, "[onShareLogsClick] error: %s", e) }
                )
        add(ID_SEND_LOGS, disposable)
    }

    fun onShareDataClick(clientInfo: ClientInfo) {
        // zipWith waits for both the push token and the profile and pairs them; the device state
        // is then taken from the first value of deviceInteractor.state, blocking until one
        // arrives.
        val disposable = pushKitManager.getToken()
                .zipWith(profileInteractor.getProfile())
                .observeOn(uiScheduler)
                .subscribe(
                        { tokenWithProfile ->
                            SLog.v(NAME, "[onShareDataClick] complete")
                            val device = deviceInteractor.state.blockingFirst()
                            // Publishes null when no device is selected, since mapToAppAndUserInfo
                            // returns null then.
                            onShareDataEvent.value = mapToAppAndUserInfo(clientInfo, tokenWithProfile to device)
                        },
                        { e ->
                            e.printStackTrace()
                            SLog.e(NAME, "[onShareDataClick] error: %s", e)
                        }
                )
        add(ID_SEND_DATA, disposable)
    }

    private fun saveDiagnosticsSettings(diagnosticSettings: DiagnosticsSettings) {
        // The settings read first are discarded and the given ones are written by setSettings;
        // errors are logged and dropped by onErrorComplete, so a failed save leaves the value
        // already shown in diagnosticsSettings as it is.
        val disposable: Disposable = diagnosticsInteractor.getSettings()
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgressInternal.value = true }
                .doFinally { inProgressInternal.value = false }
                .flatMapCompletable { diagnosticsInteractor.setSettings(diagnosticSettings) }
                .doOnComplete { SLog.v(NAME, "[saveDiagnosticsSettings] completed") }
                .doOnError { e -> SLog.e(NAME, "[saveDiagnosticsSettings] failed: %s", e) }
                .onErrorComplete()
                .subscribe()
        add(ID_SAVE_SETTINGS, disposable)
    }

    /**
     * Unpacks ((token, profile), deviceState) and serializes app, device and user fields to JSON
     * with Gson; returns null unless the state is StateSelected, the only case that carries a
     * device id and name.
     */
    private fun mapToAppAndUserInfo(clientInfo: ClientInfo, tokenDeviceAndProfileState: Pair<Pair<String, Profile>, State>) = run {
        val token = tokenDeviceAndProfileState.first.first
        val profile = tokenDeviceAndProfileState.first.second
        val deviceState = tokenDeviceAndProfileState.second
        if (deviceState is StateSelected) {
            Gson().toJson(
                    AppAndUserInfo(
                            osType = clientInfo.osType,
                            osVersion = clientInfo.osVersion,
                            appVersion = clientInfo.appVersion,
                            deviceModel = clientInfo.phoneModel,
                            networkType = clientInfo.networkType,
                            currentTheme = clientInfo.theme,
                            currentLanguage = clientInfo.language,
                            currentLocale = clientInfo.locale,
                            pushToken = token,
                            selectedDeviceId = deviceState.device.id,
                            selectedDeviceName = deviceState.device.name,
                            userName = profile.username
                    )
            )
        } else null
    }

    fun onClearLogsClick() {
        val disposable = getFileLog()
                .observeOn(uiScheduler)
                .map { it.clear() }
                .subscribe(
                        {
                            SLog.v(NAME, "[clearLogs] complete")
                            onClearLogsEvent.call()
                        },
                        { e -> SLog.e(NAME, "[clearLogs] error: %s", e) }
                )
        add(2, disposable)
    }

    /**
     * Takes the backend itself if it is a FileLog, or the first FileLog child of a CompositeLog;
     * anything else, including a null log, fails the Single with InvalidClassException naming the
     * backend class, which the callers log.
     */
    private fun getFileLog(): Single<FileLog> {
        return Single.create { emitter: SingleEmitter<FileLog> ->
            SLog.accessLog { log ->
                val fileLog: FileLog? = when (log) {
                    is FileLog -> log
                    is CompositeLog -> log.children.firstOrNull { it is FileLog } as? FileLog
                    else -> null
                }

                fileLog
                        ?.let(emitter::onSuccess)
                        ?: emitter.onError(InvalidClassException(log?.javaClass?.name, "Log file must be FileLog"))
            }
        }
    }

    companion object {
        /**
         * Tag passed to every SLog call in this class.
         */
        private const val NAME = "DiagnosticsViewModel"
    }
}
