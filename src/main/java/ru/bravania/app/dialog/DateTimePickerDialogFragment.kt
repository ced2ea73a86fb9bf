/*
 * A non-cancelable dialog for picking one date and time between a minimum date and now, returning
 * a two-minute window around the chosen minute. open stores the minimum date in the arguments,
 * either a fixed default or monthsLimit months back, and onAttach reads it into minDateCalendar.
 * The pickers start from the last saved choice in SharedPreferences, or from the current time on
 * first use, and the title labels follow every picker change. Save stores the choice and posts an
 * ItemSelectedPeriodImpl under REQ_PICK_DATE and KEY_SELECTED_DATE through the fragment result
 * API; Cancel posts ItemSelectedPeriodEmpty under the same keys.
 */
package ru.bravania.app.dialog

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.bravania.app.R
import ru.bravania.app.databinding.FragmentDateTimePickerBinding
import ru.bravania.app.dialog.model.ItemSelectedPeriodEmpty
import ru.bravania.app.dialog.model.ItemSelectedPeriodImpl
import ru.bravania.lib.log.SLog

/**
 * DEFAULT_YEAR, DEFAULT_MONTH and DEFAULT_DATE form the fallback minimum date; the month is
 * zero-based as in Calendar, so 0 is January.
 */
private const val DEFAULT_YEAR = 2000

/**
 * Minutes subtracted from and added to the chosen time to build the returned period.
 */
private const val ONE_MINUTE = 1

private const val DEFAULT_MONTH = 0

private const val DEFAULT_DATE = 1

/**
 * monthsLimit value meaning no rolling limit, in which case the fixed default minimum date is
 * used.
 */
private const val NO_LIMIT = -1

private const val MIN_DATE_ARG = "minDate"

private const val TAG = "DateTimePickerDialogFragment"

/**
 * Preferences file and keys holding the last chosen date and time as separate ints.
 */
private const val NAME = "track_prefs"

private const val YEAR = "year"

private const val MONTH = "month"

private const val DAY_OF_MONTH = "day_of_month"

private const val HOUR = "hour"

private const val MINUTE = "minute"

/**
 * Request key and bundle key the caller listens on for the result.
 */
const val REQ_PICK_DATE = "date"

const val KEY_SELECTED_DATE = "selectedDate"

class DateTimePickerDialogFragment : DialogFragment() {
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val prefs: SharedPreferences by lazy {
        requireContext().getSharedPreferences(NAME, Context.MODE_PRIVATE)
    }

    private val dateFormat = SimpleDateFormat("EE dd MMMM", Locale.getDefault())
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    private lateinit var binding: FragmentDateTimePickerBinding

    /**
     * Holds the default until onAttach replaces it with the argument, if one is present.
     */
    private var minDateCalendar: Calendar = getDefaultCalendar()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // If the argument is absent or not a Calendar, the elvis keeps the current value.
            minDateCalendar = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(MIN_DATE_ARG, Calendar::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getSerializable(MIN_DATE_ARG) as? Calendar
            } ?: minDateCalendar
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_date_time_picker,
            container,
            false
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            val defaultPeriod: DateTimeInfo = getLastPeriod()
            dateTitle.text =
                formatDate(defaultPeriod.year, defaultPeriod.month, defaultPeriod.dayOfMonth)
            timeTitle.text = formatTime(
                defaultPeriod.year,
                defaultPeriod.month,
                defaultPeriod.dayOfMonth,
                defaultPeriod.hour,
                defaultPeriod.minute
            )
        }
        // Дату позже текущего момента выбрать нельзя
        binding.datePicker.maxDate = Date().time
        // maxDate is applied before initDate, so the picker is bounded by now before the saved
        // date and minDate are set.
        initDate()
        initTime()
        binding.run {
            savePeriod.setOnClickListener {
                // Calendar is lenient, so minute minus or plus one rolls over: 10:00 gives 09:59
                // to 10:01, and 23:59 gives an end of 00:00 on the next day. set() leaves seconds
                // and milliseconds at the current time's values.
                val dateStart = Calendar.getInstance()
                val dateFinally = Calendar.getInstance()

                dateStart.set(
                    datePicker.year,
                    datePicker.month,
                    datePicker.dayOfMonth,
                    timePicker.hour,
                    timePicker.minute - ONE_MINUTE
                )

                dateFinally.set(
                    datePicker.year,
                    datePicker.month,
                    datePicker.dayOfMonth,
                    timePicker.hour,
                    timePicker.minute + ONE_MINUTE
                )
                // Записываем последнюю выбранную дату в память
                setLastPeriod(
                    DateTimeInfo(
                        datePicker.year,
                        datePicker.month,
                        datePicker.dayOfMonth,
                        timePicker.hour,
                        timePicker.minute
                    )
                )

                // Возвращаем данные
                setFragmentResult(
                    REQ_PICK_DATE,
                    bundleOf(KEY_SELECTED_DATE to ItemSelectedPeriodImpl(
                        beginDate = dateStart.time,
                        endDate = dateFinally.time
                    ))
                )
                // The result is posted before dismissing so the listener receives it.
                dismiss()
            }
            // Cancel also posts a result, with an empty period, so the listener gets an answer on
            // either button.
            cancel.setOnClickListener { // Возвращаем данные
                setFragmentResult(
                    REQ_PICK_DATE,
                    bundleOf(KEY_SELECTED_DATE to ItemSelectedPeriodEmpty)
                )
                dismiss()
            }
        }
    }

    private fun initDate() {
        val lastPeriod = getLastPeriod()
        // Each date change refreshes the date label and sets minDate again.
        binding.datePicker.init(lastPeriod.year, lastPeriod.month, lastPeriod.dayOfMonth) { _, _, _, _ ->
            binding.dateTitle.text =
                formatDate(binding.datePicker.year, binding.datePicker.month, binding.datePicker.dayOfMonth)
            binding.datePicker.minDate = minDateCalendar.timeInMillis
        }
        binding.datePicker.minDate = minDateCalendar.timeInMillis
    }

    private fun initTime() {
        val lastPeriod = getLastPeriod()
        binding.timePicker.setIs24HourView(true)
        binding.timePicker.hour = lastPeriod.hour
        binding.timePicker.minute = lastPeriod.minute
        // The local copy is what the listener below captures.
        val binding = binding
        // The time label is rebuilt from both pickers, although only hour and minute are shown.
        binding.timePicker.setOnTimeChangedListener { _, _, _ ->
            binding.timeTitle.text = formatTime(
                binding.datePicker.year,
                binding.datePicker.month,
                binding.datePicker.dayOfMonth,
                binding.timePicker.hour,
                binding.timePicker.minute
            )
        }
    }

    private fun formatDate(year: Int, monthOfYear: Int, dayOfMonth: Int): String {
        val calendar = Calendar.getInstance()
        // The indexed set calls Calendar.set(year, month, date), so the current time of day stays.
        calendar[year, monthOfYear] = dayOfMonth
        return dateFormat.format(calendar.time)
    }

    private fun formatTime(
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int,
        hourOfDay: Int,
        minutes: Int
    ): String {
        val calendar = Calendar.getInstance()
        // Calls Calendar.set(year, month, date, hour, minute); only HH:mm is formatted.
        calendar[year, monthOfYear, dayOfMonth, hourOfDay] = minutes
        return timeFormat.format(calendar.time)
    }

    /**
     * Same as the companion's version; this one gives minDateCalendar its initial value.
     */
    private fun getDefaultCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        calendar[DEFAULT_YEAR, DEFAULT_MONTH] = DEFAULT_DATE
        return calendar
    }

    private fun setLastPeriod(value: DateTimeInfo) {
        val editor = prefs.edit()
        editor.putInt(YEAR, value.year)
        editor.putInt(MONTH, value.month)
        editor.putInt(DAY_OF_MONTH, value.dayOfMonth)
        editor.putInt(HOUR, value.hour)
        editor.putInt(MINUTE, value.minute)
        // commit writes synchronously, so the choice is stored before the result is posted.
        editor.commit()
    }

    /**
     * Each field falls back to the current time on its own, so on first use the pickers show now.
     */
    private fun getLastPeriod(): DateTimeInfo {
        val calendar = Calendar.getInstance()
        return DateTimeInfo(
            prefs.getInt(YEAR, calendar[Calendar.YEAR]),
            prefs.getInt(MONTH, calendar[Calendar.MONTH]),
            prefs.getInt(DAY_OF_MONTH, calendar[Calendar.DAY_OF_MONTH]),
            prefs.getInt(HOUR, calendar[Calendar.HOUR_OF_DAY]),
            prefs.getInt(MINUTE, calendar[Calendar.MINUTE])
        )
    }

    companion object {
        /**
         * For example, monthsLimit 3 makes the earliest selectable date three months before now.
         */
        fun open(
            fragmentManager: FragmentManager,
            monthsLimit: Int = NO_LIMIT
        ) {
            SLog.v(
                TAG,
                "[open] tag: %s", TAG
            )
            DateTimePickerDialogFragment().apply {
                isCancelable = false
                arguments = getCalendarBundle(monthsLimit)
                show(fragmentManager, TAG)
            }
        }

        @JvmStatic
        fun close(fm: FragmentManager?): Unit? = close(fm, TAG)

        fun close(
            fm: FragmentManager?,
            tag: String = TAG
        ): Unit? {
            // Returns null when fm is null, no fragment has the tag, or the fragment is not a
            // DialogFragment; otherwise Unit after dismissing.
            return fm?.findFragmentByTag(tag)?.let { fragment ->
                SLog.v(
                    TAG,
                    "[close] tag: %s", tag
                )
                (fragment as? DialogFragment)?.dismissAllowingStateLoss()
            }
        }

        /**
         * NO_LIMIT selects the fixed default date; any other value counts months back from now.
         */
        private fun getCalendarBundle(monthsLimit: Int): Bundle {
            return Bundle().apply {
                putSerializable(
                    MIN_DATE_ARG,
                    if (monthsLimit == NO_LIMIT) getDefaultCalendar() else getMonthsLimitedCalendar(monthsLimit)
                )
            }
        }

        private fun getMonthsLimitedCalendar(monthsLimit: Int): Calendar {
            return Calendar.getInstance().apply {
                // Calendar.add handles year rollover, so in February a limit of 3 gives November
                // of the previous year.
                add(Calendar.MONTH, -monthsLimit)
            }
        }

        /**
         * Uses today's time of day with the default year, month and day.
         */
        private fun getDefaultCalendar(): Calendar {
            val calendar = Calendar.getInstance()
            calendar[DEFAULT_YEAR, DEFAULT_MONTH] = DEFAULT_DATE
            return calendar
        }
    }
}
