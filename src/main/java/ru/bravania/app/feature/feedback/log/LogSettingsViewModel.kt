/*
 * Holds the log-enable switch for the screen. On construction it reads the app settings and
 * publishes logsEnabled. A click reads the settings again, saves a copy with the flag flipped, and
 * then publishes the new value and a one-shot initLogEvent on uiScheduler. Rx subscriptions are
 * handed to BaseViewModel through add under integer ids. getFileLog wraps SLog.accessLog in a
 * Single that resolves the active FileLog.
 */
package ru.bravania.app.feature.feedback.log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.InvalidClassException
import ru.bravania.lib.log.SLog
import ru.bravania.lib.log.impl.CompositeLog
import ru.bravania.lib.log.impl.FileLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor

private const val TAG = "LogSettingsViewModel"

/**
 * Ids under which each subscription is registered with add.
 */
private const val ID_GET_SETTINGS = 1
private const val ID_SET_SETTINGS = 2
private const val ID_ATTACH_LOGS = 3

class LogSettingsViewModel(
    private val appSettingsInteractor: AppSettingsInteractor,
    private val uiScheduler: Scheduler
): BaseViewModel() {

    private val inProgressInternal = MutableLiveData<Boolean>()
    private val logsEnabledInternal = MutableLiveData<Boolean>()

    val inProgress: LiveData<Boolean> = inProgressInternal
    val logsEnabled: LiveData<Boolean> = logsEnabledInternal
    val initLogEvent = SingleLiveEvent<Boolean>()

    init {
        // Both values default to false before the read starts, so observers see false until
        // settings arrive and after a failed read.
        inProgressInternal.value = false
        logsEnabledInternal.value = false
        getSettings()
    }

    private fun getSettings() {
        add(ID_GET_SETTINGS, disposable =
            appSettingsInteractor.getSettings()
                .doOnSubscribe { SLog.v(TAG, "[getSettings] no args") }
                .observeOn(uiScheduler)
                .subscribe(
                    { appSettings -> SLog.v(TAG, "[getSettings] succeed: %s", appSettings)
                        logsEnabledInternal.value  = appSettings.logsEnabled
                    },
                    { e -> SLog.e(TAG, "[getSettings] failed: %s", e) }
                )
        )
    }

    fun onLogsEnabledClick() {
        // The non-null assertion depends on init setting a value; a stored false becomes true
        // here.
        val value = !logsEnabled.value!!
        // Settings are read again so that copy keeps every field other than logsEnabled as stored.
        add(ID_SET_SETTINGS, disposable = appSettingsInteractor.getSettings()
            .doOnSubscribe { SLog.v(TAG, "[onLogsEnabledClick] logsEnabled: %s", value) }
            .map { appSettings -> appSettings.copy(logsEnabled = value) }
            .flatMapCompletable { appSettings ->
                appSettingsInteractor.setSettings(appSettings)
                    .observeOn(uiScheduler)
                    .doOnComplete {
                        logsEnabledInternal.value = appSettings.logsEnabled
                        initLogEvent.value = appSettings.logsEnabled
                    }
            }
            .doOnComplete { SLog.v(TAG, "[onLogsEnabledClick] completed") }
            .doOnError { e -> SLog.e(TAG, "[onLogsEnabledClick] failed: %s", e) }
            .onErrorComplete()
            .subscribe()
        )
    }

    // Finds the active FileLog, either directly or among the children of a CompositeLog
    private fun getFileLog(): Single<FileLog> {
        return Single.create { emitter ->
            SLog.accessLog { log ->
                (when(log) {
                    is CompositeLog -> log.children.firstOrNull { it is FileLog }
                    is FileLog -> log
                    else -> null
                } as? FileLog)?.also {
                    emitter.onSuccess(it)
                } ?: emitter.onError(
                    InvalidClassException(log::class.java.name, "Log file must be FileLog")
                )
            }
        }
    }
}
