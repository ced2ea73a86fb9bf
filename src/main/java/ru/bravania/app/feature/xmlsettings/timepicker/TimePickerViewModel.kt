/*
 * Backs a duration picker for one device setting, split into days, hours, minutes, seconds and
 * milliseconds. On creation it subscribes to the device's settings, and each emission fills one
 * TimePickerState with the field's title, its tooltip, which units are shown, a maximum per unit,
 * and the stored number split across the shown units. The UI edits single units through the public
 * setters and onNewMsValue. It then calls putUserValues, which folds the units back into one
 * number in the smallest shown unit and passes it to the interactor. All state lives in
 * stateInternal, and the visibility flags must be set before the maximums and the split, because
 * both read them.
 */
package ru.bravania.app.feature.xmlsettings.timepicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import ru.bravania.app.feature.xmlsettings.getNumber
import ru.bravania.app.feature.xmlsettings.isNumber
import ru.bravania.app.feature.xmlsettings.groups.FieldInfo
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.Type
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Field
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

/**
 * fieldInfo selects the field by id and supplies its group when saving. Settings emissions are
 * observed on uiScheduler, and every state change below assigns value directly, which LiveData
 * allows only on the main thread.
 */
class TimePickerViewModel(
    private val deviceId: Long,
    private val fieldInfo: FieldInfo,
    private val settingsInteractor: XmlSettingsInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Stays null until the first settings emission reaches setTitle. Until then the public setters
     * and onNewMsValue do nothing.
     */
    private val stateInternal = MutableLiveData<TimePickerState>()
    val state: LiveData<TimePickerState> = stateInternal

    /**
     * onError receives failures of the settings stream. onIncorrectValue fires when the field or
     * its value is missing, or when typed milliseconds are not a number.
     */
    val onError = SingleLiveEvent<Throwable>()
    val onIncorrectValue = SingleLiveEvent<Unit>()

    /**
     * Value type of the field, taken from the settings context. putUserValues saves nothing while
     * it is null.
     */
    private val type = MutableLiveData<Type<*>>()

    init {
        loadSettings()
    }

    /**
     * Handles typed milliseconds. Blank text stores INVALID_VALUE, and a number is capped at
     * maxMs, so with maxMs 999 the text 1500 stores 999. The state is rewritten when the number
     * changes or when the text differs from the stored number, so 007 still causes an update even
     * if 7 is already stored. Returns null when no state exists yet.
     */
    fun onNewMsValue(ms: CharSequence): Unit? = stateInternal.value?.let { state ->
        SLog.v(TAG, "[onNewMsValue] newMsValue: %s", ms)
        if (ms.isBlank()) {
            setMsValue(INVALID_VALUE)
        } else {
            ms.toString().toIntOrNull()?.let {
                val value = if (it > state.maxMs) state.maxMs else it
                if (value != state.msValue || ms.toString() != value.toString()) {
                    setMsValue(value)
                }
            } ?: run {
                SLog.w(TAG, "[onNewMsValue] invalid value: %s", ms)
                onIncorrectValue.call()
            }
        }
    }

    /**
     * Saves the picker's current value. Negative units, such as INVALID_VALUE from a blanked
     * millisecond field, count as 0. Returns null and saves nothing if there is no state or type
     * yet. Nothing is stored either if type.valueOf yields null.
     */
    fun putUserValues(): Unit? {
        return stateInternal.value?.let { state ->
            val type = type.value ?: return null
            val usedValue = parseValue(
                state.daysValue.coerceAtLeast(0),
                state.hoursValue.coerceAtLeast(0),
                state.minutesValue.coerceAtLeast(0),
                state.secondsValue.coerceAtLeast(0),
                state.msValue.coerceAtLeast(0)
            )
            type.valueOf(usedValue)?.let { typedValue ->
                SLog.d(TAG, "[putUserValues] type: %s typedValue = %s fieldInfo = %s", type, typedValue, fieldInfo)
                settingsInteractor.putUserValue(deviceId, fieldInfo.groupName, fieldInfo.fieldId, typedValue)
            }
        }
    }

    private fun loadSettings() {
        SLog.d(TAG, "[loadSettings] noargs")
        // Every emission of observeSettings re-runs the whole setup, so a settings change replaces
        // the entered units with the stored value.
        val observable = settingsInteractor.observeSettings(deviceId)
            .observeOn(uiScheduler)
            .doOnSubscribe { SLog.d(TAG, "[loadSettings] subscribed") }
            .doFinally { SLog.d(TAG, "[loadSettings] finally") }
        val disposable = observable
            .subscribe({ settings ->
                    SLog.d(TAG, "[loadSettings] settings: %s", settings)
                    val context = settings.context
                    context.getField(fieldInfo.fieldId)?.let { field ->
                        stateInternal.setTitle(field.name)
                        stateInternal.setTooltip(field.tooltip)
                        type.value = context.getType(fieldInfo.fieldId)
                        initFieldParams(context, field)
                    } ?: run {
                        onIncorrectValue.call()
                    }
                }, { e ->
                    SLog.e(TAG, "[loadSettings] failed: %s", e)
                    // In RxJava an error ends the subscription, so no further settings reach this
                    // view model after it.
                    onError.postValue(e)
                })
        // The subscription is registered with the base class under ID_SETTINGS.
        add(ID_SETTINGS, disposable)
    }

    /**
     * Picks the starting number: the stored value if it is numeric, otherwise the field default if
     * numeric, otherwise 0. A null stored value fires onIncorrectValue instead. A field without a
     * timePicker widget leaves visibility, maximums and values unchanged.
     */
    private fun initFieldParams(context: XmlSettingsContext, field: Field) {
        context.getValue(fieldInfo.fieldId)?.let { value ->
            val parsedValue = when {
                isNumber(value) -> getNumber(value)
                field.defaultValue?.let { isNumber(it) } == true -> getNumber(field.defaultValue!!)
                else -> 0
            }
            field.widget?.timePicker?.apply {
                // Order matters: setMaxValues and initValues both branch on the show flags written
                // here.
                setFieldsVisibility(stateInternal, showDays, showHours, showMinutes, showSeconds, showMilliseconds)
                setMaxValues(maxCount, maxValue)
                initValues(parsedValue)
            }
        } ?: run {
            onIncorrectValue.call()
        }
    }

    /**
     * value is in the smallest shown unit. For example, with seconds shown, 90061 splits into 1 d,
     * 1 h, 1 min, 1 s. With milliseconds shown and minutes hidden, the seconds take every whole
     * second, so 61000 is 61 s.
     */
    private fun initValues(value: Int) {
        stateInternal.value?.let { state ->
            val (days, hours, minutes, seconds, milliseconds) = when {
                state.showMs -> listOf(
                    value / MAX_MS_IN_DAY,
                    value % MAX_MS_IN_DAY / MAX_MS_IN_HOUR,
                    value % MAX_MS_IN_DAY % MAX_MS_IN_HOUR / MAX_MS_IN_MINUTE,
                    if (state.showMinutes) value % MAX_MS_IN_DAY % MAX_MS_IN_HOUR % MAX_MS_IN_MINUTE / MAX_MS_IN_SECOND else value / MAX_MS_IN_SECOND,
                    value % MAX_MS_IN_DAY % MAX_MS_IN_HOUR % MAX_MS_IN_MINUTE % MAX_MS_IN_SECOND
                )
                state.showSeconds -> listOf(
                    value / MAX_SECONDS_IN_DAY,
                    value % MAX_SECONDS_IN_DAY / MAX_SECONDS_IN_HOUR,
                    value % MAX_SECONDS_IN_DAY % MAX_SECONDS_IN_HOUR / MAX_SECONDS_IN_MINUTE,
                    value % MAX_SECONDS_IN_DAY % MAX_SECONDS_IN_HOUR % MAX_SECONDS_IN_MINUTE,
                    0
                )
                state.showMinutes -> listOf(
                    value / MAX_MINUTES_IN_DAY,
                    value % MAX_MINUTES_IN_DAY / MAX_MINUTES_IN_HOUR,
                    value % MAX_MINUTES_IN_DAY % MAX_MINUTES_IN_HOUR,
                    0,
                    0
                )
                state.showHours -> listOf(
                    value / MAX_HOURS_IN_DAY,
                    value % MAX_HOURS_IN_DAY,
                    0,
                    0,
                    0
                )
                // With only days shown, value is already a day count.
                state.showDays -> listOf(value, 0, 0, 0, 0)
                else -> listOf(0, 0, 0, 0, 0)
            }
            // Hidden units are written as 0 whatever the split produced for them.
            setValue(
                stateInternal,
                if (state.showDays) days else 0,
                valueIfShown(hours, state.showHours),
                valueIfShown(minutes, state.showMinutes),
                valueIfShown(seconds, state.showSeconds),
                valueIfShown(milliseconds, state.showMs)
            )
        }
    }

    private fun valueIfShown(value: Int, shown: Boolean): Int {
        return if (shown) value else 0
    }

    /**
     * The largest shown unit gets the configured count as its limit, capped at the number of that
     * unit that fit in maxValue, minus one. Each smaller shown unit gets its natural top, such as
     * 23 hours, 59 minutes or 999 ms, and hidden units get 0. Example with hours and minutes
     * shown, maxValue 600 and maxCount 5: 600 / 60 = 10, minus 1 is 9, so hours top out at 5 and
     * minutes at 59. A null count or value becomes 0.
     */
    private fun setMaxValues(settingsMaxCount: Int?, settingsMaxValue: Int?) {
        val maxCount = settingsMaxCount ?: 0
        val maxValue = settingsMaxValue ?: 0
        val maxValueInSelectedInterval = getMaxIntervalFromValue(maxValue)
        val safeMaxCount = maxCount.coerceAtMost(maxValueInSelectedInterval)
        // No branch matches when every unit is hidden, and the maximums then stay as they were.
        stateInternal.value?.let { state ->
            when {
                state.showDays -> setMaxValues(
                    stateInternal,
                    safeMaxCount,
                    maxValueIfShown(MAX_HOURS_IN_DAY, state.showHours),
                    maxValueIfShown(MAX_MINUTES_IN_HOUR, state.showMinutes),
                    maxValueIfShown(MAX_SECONDS_IN_MINUTE, state.showSeconds),
                    maxValueIfShown(MAX_MS_IN_SECOND, state.showMs)
                )
                state.showHours -> setMaxValues(
                    stateInternal,
                    0,
                    safeMaxCount,
                    maxValueIfShown(MAX_MINUTES_IN_HOUR, state.showMinutes),
                    maxValueIfShown(MAX_SECONDS_IN_MINUTE, state.showSeconds),
                    maxValueIfShown(MAX_MS_IN_SECOND, state.showMs)
                )
                state.showMinutes -> setMaxValues(
                    stateInternal,
                    0,
                    0,
                    safeMaxCount,
                    maxValueIfShown(MAX_SECONDS_IN_MINUTE, state.showSeconds),
                    maxValueIfShown(MAX_MS_IN_SECOND, state.showMs)
                )
                state.showSeconds -> setMaxValues(
                    stateInternal,
                    0,
                    0,
                    0,
                    safeMaxCount,
                    maxValueIfShown(MAX_MS_IN_SECOND, state.showMs)
                )
                state.showMs -> setMaxValues(
                    stateInternal,
                    0,
                    0,
                    0,
                    0,
                    safeMaxCount
                )
            }
        }
    }

    /**
     * Turns a unit size into the highest value of that unit, so 60 minutes in an hour gives 59. A
     * hidden unit gives 0.
     */
    private fun maxValueIfShown(value: Int, shown: Boolean): Int {
        return valueIfShown((value - MAX_VALUE_CORRECTION).coerceAtLeast(0), shown)
    }

    /**
     * Converts maxValue, given in the smallest shown unit, into whole units of the largest shown
     * unit, then subtracts MAX_VALUE_CORRECTION and floors the result at 0. Example with
     * milliseconds and seconds shown: maxValue 5000 gives 5 s and a result of 4. When only one
     * unit is shown, maxValue itself is used. The return inside let exits the whole function.
     */
    private fun getMaxIntervalFromValue(maxValue: Int): Int {
        return stateInternal.value?.let { state ->
            val intervalInMs = when {
                state.showMs -> when {
                    state.showDays -> maxValue / MAX_MS_IN_DAY
                    state.showHours -> maxValue / MAX_MS_IN_HOUR
                    state.showMinutes -> maxValue / MAX_MS_IN_MINUTE
                    state.showSeconds -> maxValue / MAX_MS_IN_SECOND
                    else -> maxValue
                }
                state.showSeconds -> when {
                    state.showDays -> maxValue / MAX_SECONDS_IN_DAY
                    state.showHours -> maxValue / MAX_SECONDS_IN_HOUR
                    state.showMinutes -> maxValue / MAX_SECONDS_IN_MINUTE
                    else -> maxValue
                }
                state.showMinutes -> when {
                    state.showDays -> maxValue / MAX_MINUTES_IN_DAY
                    state.showHours -> maxValue / MAX_MINUTES_IN_HOUR
                    else -> maxValue
                }
                state.showHours -> when {
                    state.showDays -> maxValue / MAX_HOURS_IN_DAY
                    else -> maxValue
                }
                else -> maxValue
            }
            return (intervalInMs - MAX_VALUE_CORRECTION).coerceAtLeast(0)
        } ?: (maxValue - MAX_VALUE_CORRECTION).coerceAtLeast(0)
    }

    /**
     * Inverse of initValues: joins the units into one number in the smallest shown unit. Example
     * with seconds as the smallest unit: 1 d, 1 h, 1 min and 1 s give 86400 + 3600 + 60 + 1 =
     * 90061. Returns 0 when there is no state or no unit is shown.
     */
    private fun parseValue(
        daysValue: Int,
        hoursValue: Int,
        minutesValue: Int,
        secondsValue: Int,
        msValue: Int
    ): Int {
        return stateInternal.value?.let { state ->
            when {
                state.showMs -> daysValue * MAX_MS_IN_DAY + hoursValue * MAX_MS_IN_HOUR + minutesValue * MAX_MS_IN_MINUTE + secondsValue * MAX_MS_IN_SECOND + msValue
                state.showSeconds -> daysValue * MAX_SECONDS_IN_DAY + hoursValue * MAX_SECONDS_IN_HOUR + minutesValue * MAX_SECONDS_IN_MINUTE + secondsValue
                state.showMinutes -> daysValue * MAX_MINUTES_IN_DAY + hoursValue * MAX_MINUTES_IN_HOUR + minutesValue
                state.showHours -> daysValue * MAX_HOURS_IN_DAY + hoursValue
                state.showDays -> daysValue
                else -> 0
            }
        } ?: 0
    }

    /**
     * setTitle and setTooltip copy the existing state, or create a default one if none exists yet.
     */
    private fun MutableLiveData<TimePickerState>.setTitle(title: String?) {
        value = value?.copy(title = title) ?: TimePickerState(title = title)
    }

    private fun MutableLiveData<TimePickerState>.setTooltip(tooltip: String?) {
        value = value?.copy(tooltip = tooltip) ?: TimePickerState(tooltip = tooltip)
    }

    /**
     * setValue, setMaxValues and setFieldsVisibility follow the same copy-or-create pattern. Each
     * replaces five fields in one assignment, so observers see a single update.
     */
    private fun setValue(
        liveData: MutableLiveData<TimePickerState>,
        daysValue: Int,
        hoursValue: Int,
        minutesValue: Int,
        secondsValue: Int,
        msValue: Int
    ) {
        SLog.d(TAG, "[setValue] %sd %sh %sm %ss %sms", daysValue, hoursValue, minutesValue, secondsValue, msValue)
        liveData.value = liveData.value?.copy(
            daysValue = daysValue,
            hoursValue = hoursValue,
            minutesValue = minutesValue,
            secondsValue = secondsValue,
            msValue = msValue
        ) ?: TimePickerState(
            daysValue = daysValue,
            hoursValue = hoursValue,
            minutesValue = minutesValue,
            secondsValue = secondsValue,
            msValue = msValue
        )
    }

    /**
     * These setters do nothing while the state is null, and they do not check the value against
     * its maximum.
     */
    fun setDaysValue(days: Int) {
        stateInternal.value = stateInternal.value?.copy(daysValue = days)
    }

    fun setHoursValue(hours: Int) {
        stateInternal.value = stateInternal.value?.copy(hoursValue = hours)
    }

    fun setMinutesValue(minutes: Int) {
        stateInternal.value = stateInternal.value?.copy(minutesValue = minutes)
    }

    fun setSecondsValue(seconds: Int) {
        stateInternal.value = stateInternal.value?.copy(secondsValue = seconds)
    }

    /**
     * Private, so typed milliseconds go through onNewMsValue and are capped first.
     */
    private fun setMsValue(ms: Int) {
        stateInternal.value = stateInternal.value?.copy(msValue = ms)
    }

    private fun setMaxValues(
        liveData: MutableLiveData<TimePickerState>,
        maxDays: Int,
        maxHours: Int,
        maxMinutes: Int,
        maxSeconds: Int,
        maxMs: Int
    ) {
        SLog.d(
            TAG, "[setMaxValues] %sd %sh %sm %ss %sms", maxDays, maxHours, maxMinutes, maxSeconds, maxMs
        )
        liveData.value = liveData.value?.copy(
            maxDays = maxDays,
            maxHours = maxHours,
            maxMinutes = maxMinutes,
            maxSeconds = maxSeconds,
            maxMs = maxMs
        ) ?: TimePickerState(
            maxDays = maxDays,
            maxHours = maxHours,
            maxMinutes = maxMinutes,
            maxSeconds = maxSeconds,
            maxMs = maxMs
        )
    }

    private fun setFieldsVisibility(
        liveData: MutableLiveData<TimePickerState>,
        showDays: Boolean,
        showHours: Boolean,
        showMinutes: Boolean,
        showSeconds: Boolean,
        showMs: Boolean
    ) {
        liveData.value = liveData.value?.copy(
            showDays = showDays,
            showHours = showHours,
            showMinutes = showMinutes,
            showSeconds = showSeconds,
            showMs = showMs
        ) ?: TimePickerState(
            showDays = showDays,
            showHours = showHours,
            showMinutes = showMinutes,
            showSeconds = showSeconds,
            showMs = showMs
        )
    }

    companion object {
        private const val TAG = "TimePickerViewModel"
    }
}


private const val TAG = "TimePickerViewModel"

private const val ID_SETTINGS = 1

/**
 * Stored as msValue when the millisecond text is blank. putUserValues treats it as 0.
 */
const val INVALID_VALUE = -1
const val MIN_VALUE = 0
/**
 * Subtracted from a count to get the highest allowed value, as with 24 hours giving a top of 23.
 */
private const val MAX_VALUE_CORRECTION = 1

/**
 * Despite the MAX_ prefix, these are unit sizes used to split durations and join them again.
 */
private const val MAX_MS_IN_SECOND = 1000
private const val MAX_SECONDS_IN_MINUTE = 60
private const val MAX_SECONDS_IN_HOUR = 60 * MAX_SECONDS_IN_MINUTE
private const val MAX_MINUTES_IN_HOUR = 60
private const val MAX_HOURS_IN_DAY = 24

private const val MAX_MS_IN_MINUTE = MAX_MS_IN_SECOND * MAX_SECONDS_IN_MINUTE
private const val MAX_MS_IN_HOUR = MAX_MS_IN_MINUTE * MAX_MINUTES_IN_HOUR
/**
 * Equals 86,400,000 ms per day, which fits in an Int.
 */
private const val MAX_MS_IN_DAY = MAX_MS_IN_HOUR * MAX_HOURS_IN_DAY

private const val MAX_MINUTES_IN_DAY = MAX_MINUTES_IN_HOUR * MAX_HOURS_IN_DAY
/**
 * Equals 86,400 s per day. MAX_MINUTES_IN_DAY above is 1440.
 */
private const val MAX_SECONDS_IN_DAY = MAX_SECONDS_IN_MINUTE * MAX_MINUTES_IN_DAY
