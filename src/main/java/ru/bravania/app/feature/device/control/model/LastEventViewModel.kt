/*
 * Shows the selected device's most recent event: whether one exists, its time formatted by how
 * recent it is, and a description fetched from HistoryInteractor. The init block subscribes to
 * DeviceInteractor.state. Each StateSelected with a LastEventImpl sets eventData to true, formats
 * the timestamp, then starts a description request whose success or failure updates
 * eventDescriptionData. Errors reach the view through the single-shot command event, and a repeat
 * of the pending message is dropped. Every applied state is stored in selectedState so that
 * navigateToHistory can check whether the device supports events.
 */
package ru.bravania.app.feature.device.control.model

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import java.text.SimpleDateFormat
import java.util.Locale
import ru.bravania.app.feature.device.control.LastEventProvider
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.app.feature.device.utils.DateUtil
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.LastEventEmpty
import ru.bravania.sdk.device.domain.model.LastEventImpl
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined
import ru.bravania.sdk.device.domain.model.TimestampEmpty
import ru.bravania.sdk.device.domain.model.TimestampImpl
import ru.bravania.sdk.history.domain.HistoryInteractor

private const val TAG = "LastEventViewModel"

/**
 * These are the ids passed to add for the state subscription and for the description request.
 * Every description request reuses ID_GET_DESC.
 */
private const val ID_GET_LAST_EVENT = 1
private const val ID_GET_DESC = 2

class LastEventViewModel(
    private val deviceInteractor: DeviceInteractor,
    private val historyInteractor: HistoryInteractor,
    internal val lastEventProvider: LastEventProvider,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * The three patterns are chosen by the timestamp's age: HH:mm for today (e.g. 09:15), dd.MM
     * HH:mm within the current year, and dd.MM.yyyy otherwise.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val currentYearDateFormat = SimpleDateFormat("dd.MM HH:mm", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    private val eventTimeData = MutableLiveData<String>().apply { value = "" }
    val eventTime: LiveData<String> = eventTimeData

    internal val eventDescriptionData = MutableLiveData<String>().apply { value = "" }
    val eventDescription: LiveData<String> = eventDescriptionData

    private val eventData = MutableLiveData<Boolean>().apply { value = false }
    val event: LiveData<Boolean> = eventData

    /**
     * Holds the last state of any kind passed to applyState; only navigateToHistory reads it.
     */
    private var selectedState: State? = null

    /**
     * Carries error results to the view; only onErrorEvent writes to it.
     */
    val command = SingleLiveEvent<ErrorResult>()

    init {
        listenState()
    }

    private fun listenState() {
        add(ID_GET_LAST_EVENT, deviceInteractor.state
            .observeOn(uiScheduler)
            .doOnError { onErrorEvent(ru.bravania.app.feature.device.R.string.error_load_data_msg) }
            .subscribe { applyState(it) })
    }

    private fun applyState(state: State) {
        when(state) {
            is StateIdle, is StateUndefined, is StateEmpty -> {
            }
            is StateSelected -> {
                val lastEvent = state.device.lastEvent
                when (lastEvent) {
                    is LastEventEmpty -> {
                        // Only the flag is cleared; eventTime and eventDescription keep their
                        // previous text.
                        eventData.value = false
                    }
                    is LastEventImpl -> {
                        eventData.value = true
                        // A TimestampEmpty yields an empty string, but the description is still
                        // requested.
                        eventTimeData.value = when (val timestamp = lastEvent.timestamp) {
                            is TimestampEmpty -> ""
                            is TimestampImpl -> {
                                // DateUtils.isToday is checked before the same-year test, so an
                                // event from today shows the time only, never the date.
                                val today = DateUtils.isToday(timestamp.date.time)
                                if(today) timeFormat.format(timestamp.date)
                                else if(DateUtil.isSameYear(timestamp.date)) currentYearDateFormat.format(timestamp.date)
                                else dateFormat.format(timestamp.date)
                            }
                        }
                        // Runs for every selected state that carries an event, so the description
                        // is requested again even when the type is unchanged.
                        getDescription(lastEvent.type)
                    }
                }
            }
        }
        selectedState = state
    }

    private fun getDescription(eventType: Int) {
        add(ID_GET_DESC, historyInteractor.getDescription(eventType)
            .observeOn(uiScheduler)
            .subscribe({
                SLog.d(TAG, "[getDescription] succeed: %s", it)
                eventDescriptionData.value = it
            }, {
                SLog.e(TAG, "[getDescription] failed[%s]: %s", eventType, it)
                // On failure, the description falls back to the provider's placeholder text and
                // the last-event error message is queued.
                eventDescriptionData.value = lastEventProvider.descriptionUnavailable
                onErrorEvent(ru.bravania.app.feature.device.R.string.error_last_event_load_msg)
            }
            )
        )
    }

    // Skips the error if the same message is already pending.
    internal fun onErrorEvent(errorStringId: Int) {
        val error = ErrorResult.Error(errorStringId)
        // Compares only the msg of the current command value. A non-Error value or a different
        // string id lets the new error through.
        if ((command.value as? ErrorResult.Error)?.msg == error.msg) return
        command.value = error
    }

    fun navigateToHistory() {
        // Navigates only when the last state was a selection whose device lists events among its
        // supported features; otherwise the call does nothing.
        if(selectedState is StateSelected && (selectedState as StateSelected).device.supportedFeatures.events) {
            navigator.navigateToHistory()
        }
    }
}
