/*
 * Runs the XML settings screen for one device. On creation it subscribes to the device's settings
 * and to its connection state, unless the id is the empty marker; in that case it only reports a
 * load error. Each settings emission replaces the stored context and recomputes the modified flag,
 * which later decides whether closing goes ahead or a warning is raised. Saving reads new values
 * from the stored context, converts unsigned types and passes them to the interactor, with the
 * progress flag set around the call. LiveData state is written on uiScheduler, and one-shot
 * outcomes go out through SingleLiveEvent fields.
 */
package ru.bravania.app.feature.xmlsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.BleConnectionEstablished
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StatusEstablished
import ru.bravania.sdk.device.domain.model.StatusOnline
import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.domain.XmlSettings
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

class XmlSettingsFeatureViewModel(
    private val deviceId: Long,
    private val deviceInteractor: DeviceInteractor,
    private val settingsInteractor: XmlSettingsInteractor,
    val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Latest context from observeSettings. It stays null until the first emission, and
     * applySettings reads it.
     */
    private val contextInternal = MutableLiveData<XmlSettingsContext>()
    private val settingsModifiedInternal = MutableLiveData<Boolean>()
    private val deviceInternal = MutableLiveData<Boolean>()
    private val inProgressInternal = MutableLiveData<Boolean>()

    val inProgress: LiveData<Boolean> = inProgressInternal
    val settingsModified: LiveData<Boolean> = settingsModifiedInternal
    val deviceAvailable: LiveData<Boolean> = deviceInternal

    val onSettingsSavedComplete = SingleLiveEvent<Unit>()
    val onSettingsSavedFailed = SingleLiveEvent<Throwable>()
    val settingsModifiedWarning = SingleLiveEvent<Unit>()
    val onLoadSettingsError = SingleLiveEvent<LoadSettingsError>()
    val error = SingleLiveEvent<Throwable>()

    init {
        observeSettingsOrError()
    }

    private fun observeSettingsOrError() {
        // An id of -1 means no device, so nothing is subscribed. contextInternal then stays null
        // and applySettings does nothing.
        if (deviceId != EMPTY_DEVICE_ID) {
            observeSettings()
            observeAvailability()
        } else {
            onLoadSettingsError.setValue(DeviceIdEmpty)
        }

    }

    private fun observeAvailability() {
        SLog.v(
            TAG,
            "[observeAvailability] deviceId = %s",
            deviceId
        )
        add(
            ID_OBSERVE_AVAILABILITY,
            deviceInteractor.state
                .observeOn(uiScheduler)
                .filter { it is StateSelected }
                .map { it as StateSelected }
                .map {
                    // Available only for an established status that is also online or has an
                    // established BLE link. For example, a StatusEstablished that is neither gives
                    // false.
                    val status = it.device.status
                    deviceInternal.value =
                        status is StatusEstablished && (status is StatusOnline || status.bleConnection is BleConnectionEstablished)
                }
                .doOnComplete {
                    deviceInternal.value = true
                }
                .doOnError {
                    deviceInternal.value = false
                }
                .subscribe(
                    { SLog.d(TAG, "[observeAvailability] complete") },
                    {
                        SLog.e(
                            TAG, it,
                            "[observeAvailability] failed: %s", it
                        )
                        error.postValue(it)
                    }
                )

        )
    }

    fun applySettings() {
        // Does nothing when no settings have arrived yet.
        contextInternal.value?.let { context ->
            val newValues = context.getNewValues()
            SLog.d(
                TAG,
                "[applySettings] newValues = %s", newValues
            )

            add(
                ID_SAVE_SETTINGS,
                settingsInteractor.saveVariables(deviceId, mapToTyped(newValues))
                    .observeOn(uiScheduler)
                    .doOnSubscribe { inProgressInternal.value = true }
                    .doFinally { inProgressInternal.value = false }
                    .doOnComplete { SLog.v(TAG, "[applySettings] complete") }
                    .doOnError { SLog.e(TAG, "[applySettings] error: %s", it) }
                    .subscribe(
                        { onSettingsSavedComplete.call() },
                        { onSettingsSavedFailed.value = it }
                    )
            )
        }
    }

    fun invalidateChanges() {
        SLog.v(TAG, "[invalidateChanges] noargs")
        settingsInteractor.dropUserValues()
    }

    fun checkUnsavedSettings(onClose: () -> Unit) {
        // A null flag, as before any settings load, counts as unmodified, so onClose runs. When
        // the flag is true, only the warning event fires and onClose is not called.
        if (settingsModifiedInternal.value == true) {
            settingsModifiedWarning.call()
        } else {
            onClose()
        }
    }

    fun setOnLoadSettingsError(message: String, finishOnDismiss: Boolean = false) {
        onLoadSettingsError.value = ErrorWithMessage(message, finishOnDismiss)
    }

    // Unsigned values are passed on as Int, UInt as Long
    private fun mapToTyped(map: Map<String, Any?>): Map<String, Any?> {
        // Copies the input map, so the caller's map is left unchanged. For example, a UByte of
        // 200u goes through "200" and becomes Int 200. A UInt becomes a Long, so one above
        // Int.MAX_VALUE, such as 3000000000u, keeps its value. ULong values are passed on
        // unchanged.
        return map.toMutableMap().apply {
            map.entries.forEach { this[it.key] = if (it.value is UInt) (it.value as UInt).toLong() else if (it.value is UByte || it.value is UShort) it.value.toString().toInt() else it.value }
        }
    }

    private fun observeSettings() {
        SLog.d(TAG, "[observeSettings] noargs")
        add(
            ID_OBSERVE_SETTINGS,
            settingsInteractor.observeSettings(deviceId)
            .observeOn(uiScheduler)
            .doOnSubscribe {
                SLog.d(TAG, "[observeSettings] subs")
            }
            .doFinally {
                SLog.d(TAG, "[observeSettings] finally")
            }
            .subscribe(
                { settings ->
                    contextInternal.value = settings.context
                    settingsModifiedInternal.value = isModified(settings)
                },
                {
                    SLog.e(TAG, "[observeSettings] failed: %s", it)
                    error.postValue(it)
                }
            )
        )
    }

    @Suppress("UselessCallOnCollection")
    private fun isModified(settings: XmlSettings): Boolean {
        // True when any form has at least one group that the context reports as dirty. Null forms,
        // or an empty list, give false.
        return settings.context.forms?.forms?.firstOrNull {
            it.groups.any { group ->
                settings.context.isDirty(group)
            }
        }?.let { true } ?: false
    }

    companion object {
        private const val TAG = "XmlSettingsFeatureViewModel"
    }
}


private const val TAG = "XmlSettingsFeatureViewModel"

/**
 * Sentinel id checked in observeSettingsOrError.
 */
private const val EMPTY_DEVICE_ID: Long = -1

private const val ID_RESET = 1
private const val ID_OBSERVE_SETTINGS = 2
private const val ID_SAVE_SETTINGS = 3
private const val ID_OBSERVE_AVAILABILITY = 4

/**
 * Unsigned values go through their decimal string, so a UInt above Int.MAX_VALUE, such as
 * 3000000000u, throws NumberFormatException. Other Numbers are truncated by toInt, so 2.9 gives 2,
 * and a value that is not a Number throws ClassCastException.
 */
fun getNumber(value: Any): Int {
    return when (value) {
        is UByte, is UShort, is UInt -> value.toString().toInt()
        else -> (value as Number).toInt()
    }
}

/**
 * ULong is not checked here, so a ULong value gives false.
 */
fun isNumber(value: Any): Boolean {
    return value is Number
            || value is UByte
            || value is UShort
            || value is UInt
}

/**
 * Upper bound, as a Long, for the value's type: 255 for UByte, 65535 for UShort, 4294967295 for
 * UInt and Long.MAX_VALUE for any Number. Other types, ULong included, give null.
 */
fun maxValue(value: Any): Long? {
    return when (value) {
        is Number -> Long.MAX_VALUE
        is UByte -> UByte.MAX_VALUE.toLong()
        is UShort -> UShort.MAX_VALUE.toLong()
        is UInt -> UInt.MAX_VALUE.toLong()
        else -> null
    }
}
