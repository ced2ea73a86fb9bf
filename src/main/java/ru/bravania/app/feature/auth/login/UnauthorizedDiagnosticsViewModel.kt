/*
 * Keeps the diagnostics settings in LiveData and lets the UI toggle them, share the log file or
 * clear it. On creation it subscribes to the settings stream. A toggle flips the cached value,
 * fires an enabled or disabled event, then saves the value to the diagnostics store and copies it
 * into the app settings. Share and clear both find the active FileLog through getFileLog and
 * report the outcome as one-shot events. The menu event hands the view a callback that routes back
 * into those two handlers.
 */
package ru.bravania.app.feature.auth.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler
import io.reactivex.Single

import java.io.File
import java.io.InvalidClassException

import javax.inject.Inject

import ru.bravania.lib.log.SLog
import ru.bravania.lib.log.impl.CompositeLog
import ru.bravania.lib.log.impl.FileLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.diagnostics.domain.DiagnosticsInteractor
import ru.bravania.sdk.diagnostics.domain.model.DiagnosticsSettings

class UnauthorizedDiagnosticsViewModel @Inject constructor(
        private val diagnosticsInteractor: DiagnosticsInteractor,
        private val appSettingsInteractor: AppSettingsInteractor,
        private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Written only from inside this class; the view observes the read-only inProgress, which is
     * set true when a save subscribes and false when it ends.
     */
    private val inProgressInternal = MutableLiveData<Boolean>()
    /**
     * Флаг выполнения операции.
     */
    val inProgress: LiveData<Boolean> = inProgressInternal

    /**
     * Stays null until the first settings emission arrives, and onSecretPlaceLongClick does
     * nothing until then.
     */
    private val diagnosticsSettingsInternal = MutableLiveData<DiagnosticsSettings>()
    /**
     * Текущие настройки диагностики.
     */
    val diagnosticsSettings: LiveData<DiagnosticsSettings> = diagnosticsSettingsInternal

    /**
     * Событие: диагностика включена.
     */
    val onDiagnosticEnabledEvent = SingleLiveEvent<Unit>()

    /**
     * Событие: диагностика отключена.
     */
    val onDiagnosticDisabledEvent = SingleLiveEvent<Unit>()


    /**
     * Событие: пользователь нажал на иконку открытия меню.
     */
    val onDiagnosticMenuClickEvent = SingleLiveEvent<DiagnosticMenuCallback>()

    /**
     * Событие: поделить файлом логов приложения.
     */
    val onShareLogsEvent = SingleLiveEvent<File>()

    /**
     * Событие: почистить файл логов приложения.
     */
    val onClearLogsEvent = SingleLiveEvent<Unit>()

    init {
        observeDiagnosticsSettings()
    }

    private fun observeDiagnosticsSettings() {
        // Results are observed on uiScheduler before being written with value=, which LiveData
        // only accepts on the main thread. A failure is only logged and leaves the cached settings
        // as they were.
        add(1, diagnosticsInteractor.getSettings()
                .doOnSubscribe { SLog.v(TAG, "[getDiagnosticsSettings] no args") }
                .observeOn(uiScheduler)
                .subscribe(
                        { settings ->
                            SLog.v(TAG, "[getDiagnosticsSettings] succeed: %s", settings)
                            diagnosticsSettingsInternal.value = settings
                        },
                        { e -> SLog.e(TAG, "[getDiagnosticsSettings] failed: %s", e) })
        )
    }

    /**
     * Длинное нажатие на секретное место: включает или отключает диагностику.
     *
     * @return всегда false.
     */
    fun onSecretPlaceLongClick(): Boolean {
        // Example: cached enabled=true gives newSettings with enabled=false and fires
        // onDiagnosticDisabledEvent. The LiveData is updated at once, before the asynchronous save
        // finishes, and it is not reverted if that save fails.
        diagnosticsSettingsInternal.value?.let {
            val isEnabled = !it.enabled
            val newSettings = it.copy(enabled = isEnabled)
            if (isEnabled) {
                onDiagnosticEnabledEvent.call()
            } else if (!isEnabled) {
                onDiagnosticDisabledEvent.call()
            }
            diagnosticsSettingsInternal.value = newSettings
            saveDiagnosticsSettings(newSettings)
        }
        return false
    }

    /**
     * Обработка нажатия на иконку открытия меню диагностики.
     */
    fun onExpandMenuClick() {
        // The callback captures this ViewModel, so menu item clicks in the view go straight to
        // onClearLogsClick and onShareLogsClick.
        onDiagnosticMenuClickEvent.value = object : DiagnosticMenuCallback {
            override fun onClearLogsMenuItemClick() {
                onClearLogsClick()
            }

            override fun onShareLogsMenuItemClick() {
                onShareLogsClick()
            }
        }
    }

    /**
     * Обработчик клика на "шару".
     */
    fun onShareLogsClick() {
        // prepareLogFile is called inside map after observeOn, so it runs on uiScheduler. Anything
        // it throws reaches the error consumer and is only logged.
        add(2, getFileLog()
                .observeOn(uiScheduler)
                .map { it.prepareLogFile() }
                .subscribe(
                        { file ->
                            SLog.v(TAG, "[onShareLogsClick] complete")
                            onShareLogsEvent.value = file
                        },
                        { e -> SLog.e(TAG, "[onShareLogsClick] error: %s", e) }
                ))
    }

    /**
     * Сработка удаления логов.
     */
    fun onClearLogsClick() {
        // The value returned by clear is discarded; onClearLogsEvent fires once clear returns
        // without throwing.
        add(2, getFileLog()
                .observeOn(uiScheduler)
                .map { it.clear() }
                .subscribe(
                        { _ ->
                            SLog.v(TAG, "[clearLogs] complete")
                            onClearLogsEvent.call()
                        },
                        { e -> SLog.e(TAG, "[clearLogs] error: %s", e) }
                ))
    }

    private fun getFileLog(): Single<FileLog> {
        // Example: a CompositeLog whose children are [another log, FileLog A] yields A, and only
        // the first FileLog child is ever used. A FileLog set directly as the current log yields
        // itself. Any other log type fails with InvalidClassException naming its class.
        return Single.create<FileLog> { emitter ->
            SLog.accessLog { current ->
                ((current as? CompositeLog)?.children?.firstOrNull { it is FileLog }
                        .let { it ?: current as? FileLog } as? FileLog)
                        .run {
                            if (this != null) {
                                emitter.onSuccess(this)
                            } else {
                                emitter.onError(InvalidClassException("${current::class.java.name}", "Log file must be FileLog"))
                            }
                        }
            }
        }
    }

    /**
     * inProgress is true from subscription until doFinally, on both success and failure. Errors
     * are logged and then turned into completion, so the argument-less subscribe() never receives
     * one.
     */
    private fun saveDiagnosticsSettings(diagnosticSettings: DiagnosticsSettings) {
        // Diagnostics settings are written first. App settings are read and updated only after
        // that write succeeds, copying enabled into logsEnabled.
        add(3, diagnosticsInteractor.setSettings(diagnosticSettings)
                .andThen(appSettingsInteractor.getSettings())
                .map {
                    // Only logsEnabled changes; every other app settings field keeps the value
                    // just read.
                    it.copy(
                            logsEnabled = diagnosticSettings.enabled
                    )
                }
                .flatMapCompletable { appSettingsInteractor.setSettings(it) }
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgressInternal.value = true }
                .doFinally { inProgressInternal.value = false }
                .doOnComplete { SLog.v(TAG, "[saveDiagnosticsSettings] completed") }
                .doOnError { e -> SLog.e(TAG, "[saveDiagnosticsSettings] failed: %s", e) }
                .onErrorComplete()
                .subscribe())
    }

    companion object {
        private const val TAG = "UnauthorizedDiagnosticsViewModel"
    }

}
