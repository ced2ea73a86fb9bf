package ru.bravania.app.feature.sharing.trunk.timeselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.bravania.app.feature.sharing.trunk.timeselection.model.TrunkPickerTimeData
import ru.bravania.app.feature.sharing.trunk.utils.formatToTimeUnits
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.trunk.domain.TrunkInteractor
import ru.bravania.sdk.trunk.domain.model.TrunkLinkExpiration

class TrunkTimeSelectionViewModel(
    private val expirationTime: Long,
    trunkInteractor: TrunkInteractor
) : BaseViewModel() {

    /**
     * SimpleDateFormat("EE, dd MMM").
     */
    private val pickerDateFormat = SimpleDateFormat("EE, dd MMM", Locale.getDefault())

    private val trunkPickerTimeDataInternal = MutableLiveData<TrunkPickerTimeData>().apply {
        value = defaultPickerTimeData()
    }

    val trunkPickerTimeData: LiveData<TrunkPickerTimeData> = trunkPickerTimeDataInternal

    private val linkExpiration: TrunkLinkExpiration = trunkInteractor.getLinkExpiration()

    /**
     * Runs after the property initializers above, so linkExpiration is already set; moving this
     * block above that property would read it as null.
     */
    init {
        setDefaultPickerValues()
    }

    private fun setDefaultPickerValues() {
        val instance = Calendar.getInstance()

        instance.timeInMillis = linkExpiration.begin

        // Day number (in millis per day) of the first allowed day.
        val today = linkExpiration.begin.div(86_400_000L)
        instance.timeInMillis = expirationTime

        // Days are epoch millis divided by 86_400_000: begin 172_800_000 gives today 2, expiration
        // 259_200_000 gives day 3, so defaultDay is 1.
        val expirationDay = instance.timeInMillis.div(86_400_000L)

        // By default open hour picker with the hour of the expiration time.
        val defaultHour = instance.get(Calendar.HOUR_OF_DAY)

        // By default open minute picker with the minute of the expiration time.
        val defaultMinute = instance.get(Calendar.MINUTE)

        // Default day index: offset of the expiration day from the first allowed day.
        val defaultDay = expirationDay.minus(today).toInt()

        // We will generally take days, hours, min from this
        // liveData and set new values when the user will scroll the day, hour or minute
        // pickers.
        trunkPickerTimeDataInternal.value = trunkPickerTimeDataInternal.value?.copy(
            currentDay = defaultDay,
            currentHour = defaultHour,
            currentMinute = defaultMinute
        )

        // Finally update picker values to display the correct data regarding the [TrunkLinkExpiration].
        updatePickerValues()
    }

    fun onDayChange(newValue: Int) {
        trunkPickerTimeDataInternal.value = trunkPickerTimeDataInternal.value?.copy(
                currentDay = newValue
        )

        // In case a new day was selected, we need to update hours, minutes and days pickers to display the proper data
        // regarding the [TrunkLinkExpiration].
        updatePickerValues()
    }

    fun onHoursChange(newValue: Int) {
        trunkPickerTimeDataInternal.value = trunkPickerTimeDataInternal.value?.copy(
                currentHour = newValue
        )

        updatePickerValues()
    }

    fun onMinutesChange(newValue: Int) {
        trunkPickerTimeDataInternal.value = trunkPickerTimeDataInternal.value?.copy(
                currentMinute = newValue
        )

        updatePickerValues()
    }

    /**
     * Returns 24 - minHour labels, one per hour from minHour to 23; minHour 20 gives four.
     */
    private fun generateHourDisplayedValues(minHour: Int): Array<String> {
        val result = mutableListOf<String>()

        for (hour in minHour..23) {
            val label = hour.formatToTimeUnits()
            result.add(label)
        }

        return result.toTypedArray()
    }

    /**
     * Returns 60 - minMinute labels, one per minute from minMinute to 59; minMinute 35 gives 25.
     */
    private fun generateMinuteDisplayedValues(minMinute: Int): Array<String> {
        val result = mutableListOf<String>()

        for (minute in minMinute..59) {
            val label = minute.formatToTimeUnits()
            result.add(label)
        }

        return result.toTypedArray()
    }

    /**
     * One label per day index from begin's day up to, not including, end's day, starting at
     * timestamp; begin and end on the same day give an empty array.
     */
    private fun generateDayDisplayedValues(timestamp: Long): Array<String> {
        val result = mutableListOf<String>()

        val disableDays = (linkExpiration.end.div(86_400_000L) - linkExpiration.begin.div(86_400_000L)).toInt()

        val disabledArray = LongArray(disableDays)

        (0 until disableDays).forEachIndexed { index, item ->
            disabledArray[index] = item * 86_400_000L + timestamp
        }

        (0 until disableDays).forEach {
            val date = Date(disabledArray[it])
            val day = pickerDateFormat.format(date)
            result.add(day)
        }

        return result.toTypedArray()
    }

    /**
     * On day 0 hours start at begin's hour, and at that hour minutes start at begin's minute;
     * otherwise the ranges are full. With begin at 14:35, hour 14 gives 14..23 and 35..59, hour 15
     * gives minutes 0..59.
     */
    private fun updatePickerValues() {
        val instance = Calendar.getInstance()
        instance.timeInMillis = linkExpiration.begin

        trunkPickerTimeDataInternal.value = trunkPickerTimeDataInternal.value?.run {
            val minMinute = if (
                    currentDay == 0 && currentHour == instance.get(Calendar.HOUR_OF_DAY)
            ) instance.get(Calendar.MINUTE) else 0
            val minHour = if (currentDay == 0) instance.get(Calendar.HOUR_OF_DAY) else 0

            // This local holds hour labels and the next one minute labels; copy below assigns each
            // to its matching field.
            val hourDisplayedValues = generateHourDisplayedValues(minHour)
            val minuteDisplayedValues = generateMinuteDisplayedValues(minMinute)
            // instance still holds linkExpiration.begin here, so day labels start at begin.
            val dayDisplayedValues = generateDayDisplayedValues(instance.timeInMillis)

            instance.timeInMillis = linkExpiration.begin
            val startDay = instance.timeInMillis / 86_400_000L

            instance.timeInMillis = linkExpiration.end
            // Last day index: begin on day 10 and end on day 13 give indices 0..2.
            val endDay = instance.timeInMillis / 86_400_000L - startDay - 1

            copy(
                    minDay = 0,
                    maxDay = endDay.toInt(),
                    currentDay = currentDay,
                    dayDisplayedValues = dayDisplayedValues,
                    minHour = minHour,
                    maxHour = 23,
                    currentHour = currentHour,
                    hourDisplayedValues = hourDisplayedValues,
                    minMinute = minMinute,
                    maxMinute = 59,
                    currentMinute = currentMinute,
                    minuteDisplayedValues = minuteDisplayedValues
            )
        }
    }

    /**
     * Zero ranges and null labels; init replaces them before any observer can attach.
     */
    private fun defaultPickerTimeData(): TrunkPickerTimeData = TrunkPickerTimeData(
            0, null, 0, 0, 0, null, 0, 0, 0, null, 0, 0
    )
}
