/*
 * Shows a dialog with two date pickers for choosing the start and end of a period, and returns the
 * choice through the fragment result API. The companion's open builds the fragment with an
 * earliest selectable date in its arguments. onAttach reads that date, and onViewCreated then
 * limits both pickers to the range from it to today, starts them on today and attaches their
 * change listeners. Each listener moves the other picker when the start passes the end or the gap
 * grows past MAX_DAY_GAP days. Save posts the chosen span under REQ_PICK_PERIOD and cancel posts
 * an empty marker, both before dismissing.
 */
package ru.bravania.app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import ru.bravania.app.R
import ru.bravania.app.databinding.FragmentPeriodPickerBinding
import ru.bravania.app.dialog.model.ItemSelectedPeriodEmpty
import ru.bravania.app.dialog.model.ItemSelectedPeriodImpl
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.common.util.DateUtil

private const val TAG = "PeriodPickerDialogFragment"

/**
 * Fallback earliest date, January 1, 2000, used when open gets no months limit.
 */
private const val DEFAULT_YEAR = 2000
private const val DEFAULT_MONTH = Calendar.JANUARY
private const val DEFAULT_DATE = 1

/**
 * Sentinel for open's monthsLimit meaning no limit; calendarBundle then stores the January 2000
 * fallback.
 */
private const val NO_LIMIT = -1

/**
 * Largest gap in whole days the listeners allow; with 6, moving the start to March 1 while the end
 * is March 10 pulls the end back to March 7.
 */
private const val MAX_DAY_GAP = 6

private const val MIN_DATE_ARG = "minDate"

/**
 * Request key for both the save and cancel results, so one listener on it hears either outcome.
 */
const val REQ_PICK_PERIOD = "period"

/**
 * Bundle key holding an ItemSelectedPeriodImpl with the chosen span, or ItemSelectedPeriodEmpty on
 * cancel.
 */
const val KEY_SELECTED_PERIOD = "selectedPeriod"

class PeriodPickerDialogFragment : DialogFragment() {
    /**
     * Shared by both labels: a short weekday, a two-digit day and the full month name in the
     * device locale.
     */
    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat("EE dd MMMM", Locale.getDefault())

    private lateinit var binding: FragmentPeriodPickerBinding

    /**
     * Earliest date both pickers accept; it starts as a fresh January 2000 calendar and is
     * replaced in onAttach when the arguments carry one.
     */
    private var minDateCalendar: Calendar = defaultCalendar

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // API 33 added the typed getSerializable; older versions use the untyped call with a safe
        // cast, so a missing or non-Calendar value leaves the fallback in place.
        val minDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(MIN_DATE_ARG, Calendar::class.java)
        } else {
            arguments?.getSerializable(MIN_DATE_ARG) as? Calendar
        }
        if (minDate != null) {
            minDateCalendar = minDate
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clears the window background so only the inflated layout's own drawing shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_period_picker, container, false)
        binding.lifecycleOwner = this@PeriodPickerDialogFragment

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.beginDateText.text = dateFormat.format(Date())
        binding.endDateText.text = dateFormat.format(Date())

        // Neither picker can go past the moment the view is created, nor before minDateCalendar.
        binding.beginDatePicker.maxDate = Date().time
        binding.endDatePicker.maxDate = Date().time
        binding.beginDatePicker.minDate = minDateCalendar.timeInMillis
        binding.endDatePicker.minDate = minDateCalendar.timeInMillis

        // Both pickers start on today here, matching the labels set above.
        initBeginDate()
        initEndDate()

        binding.savePeriod.setOnClickListener {
            val utcItemCalendarBegin = DateUtil.midnight(binding.beginDatePicker.year,
                binding.beginDatePicker.month, binding.beginDatePicker.dayOfMonth)
            val utcItemCalendarEnd = DateUtil.midnight(binding.endDatePicker.year,
                binding.endDatePicker.month, binding.endDatePicker.dayOfMonth)
            // last second of the end day
            val endDay = Date(utcItemCalendarEnd.time + TimeUnit.DAYS.toMillis(1) -
                    TimeUnit.SECONDS.toMillis(1))
            // The result holds the start day's midnight from DateUtil.midnight and endDay; if the
            // end day's midnight is T, endDay is T plus 86,399,000 ms, 23:59:59 of that day, so
            // the whole end day falls inside the span.
            setFragmentResult(REQ_PICK_PERIOD,
                bundleOf(KEY_SELECTED_PERIOD to ItemSelectedPeriodImpl(utcItemCalendarBegin,
                    endDay)))
            dismiss()
        }

        binding.cancel.setOnClickListener {
            // Cancel still posts a result, carrying the empty marker, so a listener on
            // REQ_PICK_PERIOD hears back from either button.
            setFragmentResult(REQ_PICK_PERIOD,
                bundleOf(KEY_SELECTED_PERIOD to ItemSelectedPeriodEmpty))
            dismiss()
        }
    }

    /**
     * Starts the begin picker on today; on each change it corrects the end picker for order and
     * gap, then refreshes the begin label.
     */
    private fun initBeginDate() {
        val initTime = Calendar.getInstance()
        binding.beginDatePicker.init(initTime.get(Calendar.YEAR),
            initTime.get(Calendar.MONTH),
            initTime.get(Calendar.DAY_OF_MONTH)) { _, _, _, _ ->

            when {
                // A start after the end drags the end to the same day, giving a one-day span.
                isAfter(binding.beginDatePicker, binding.endDatePicker) -> {
                    binding.endDatePicker.updateDate(binding.beginDatePicker.year,
                        binding.beginDatePicker.month,
                        binding.beginDatePicker.dayOfMonth)
                }
                // A start more than MAX_DAY_GAP days before the end pulls the end to start plus
                // MAX_DAY_GAP; Calendar.add rolls over month and year, so a start of December 28
                // moves the end to January 3.
                isBefore(binding.beginDatePicker, binding.endDatePicker, MAX_DAY_GAP) -> {
                    val calendar = binding.beginDatePicker.toCalendar()
                    calendar.add(Calendar.DAY_OF_MONTH, MAX_DAY_GAP)
                    binding.endDatePicker.updateDate(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH))
                }
            }
            binding.beginDateText.text = binding.beginDatePicker.run {
                formatDate(year, month, dayOfMonth)
            }

            binding.beginDatePicker.minDate = minDateCalendar.timeInMillis
        }
    }

    /**
     * Mirror of initBeginDate: changes to the end correct the begin picker instead.
     */
    private fun initEndDate() {
        val endTime = Calendar.getInstance()
        binding.endDatePicker.init(endTime.get(Calendar.YEAR),
            endTime.get(Calendar.MONTH),
            endTime.get(Calendar.DAY_OF_MONTH)) { _, _, _, _ ->

            when {
                // An end before the start drags the start to the same day.
                isBefore(binding.endDatePicker, binding.beginDatePicker) -> {
                    binding.beginDatePicker.updateDate(binding.endDatePicker.year,
                        binding.endDatePicker.month,
                        binding.endDatePicker.dayOfMonth)
                }
                // An end more than MAX_DAY_GAP days after the start pulls the start back to end
                // minus MAX_DAY_GAP; an end of March 20 with a start of March 1 moves the start to
                // March 14.
                isAfter(binding.endDatePicker, binding.beginDatePicker, MAX_DAY_GAP) -> {
                    val calendar: Calendar = binding.endDatePicker.toCalendar()
                    calendar.add(Calendar.DAY_OF_MONTH, -MAX_DAY_GAP)
                    binding.beginDatePicker.updateDate(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH))
                }
            }
            binding.endDateText.text = binding.endDatePicker.run {
                formatDate(year, month, dayOfMonth)
            }

            binding.endDatePicker.minDate = minDateCalendar.timeInMillis
        }
    }

    /**
     * Calendar at midnight of the picker's date in the default time zone; month is zero-based, as
     * DatePicker reports it.
     */
    private fun DatePicker.toCalendar() =
        GregorianCalendar(year, month, dayOfMonth)

    private fun formatDate(year: Int, monthOfYear: Int, dayOfMonth: Int): String {
        val time = Calendar.getInstance()
        // Sets year, month and day on a calendar that keeps the current time of day.
        time[year, monthOfYear] = dayOfMonth
        return dateFormat.format(time.time)
    }

    /**
     * Compares year, then month, then day, so it is true only for a strictly earlier date; equal
     * dates give false.
     */
    private fun isBefore(dp1: DatePicker, dp2: DatePicker): Boolean {
        return when {
            dp1.year < dp2.year -> {
                true
            }
            dp1.year == dp2.year && dp1.month < dp2.month -> {
                true
            }
            dp1.year == dp2.year && dp1.month == dp2.month &&
                    dp1.dayOfMonth < dp2.dayOfMonth
            -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Strictly-later counterpart of isBefore; equal dates give false.
     */
    private fun isAfter(dp1: DatePicker, dp2: DatePicker): Boolean {
        return when {
            dp1.year > dp2.year -> {
                true
            }
            dp1.year == dp2.year && dp1.month > dp2.month -> {
                true
            }
            dp1.year == dp2.year && dp1.month == dp2.month && dp1.dayOfMonth > dp2.dayOfMonth -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * True when dp1 is more than dayCount days after dp2; toDays truncates, so a gap of exactly
     * dayCount days, or a negative gap, gives false.
     */
    private fun isAfter(dp1: DatePicker, dp2: DatePicker, dayCount: Int): Boolean {
        val calendar1 = dp1.toCalendar()
        val calendar2 = dp2.toCalendar()
        val diffMillis = calendar1.time.time - calendar2.time.time
        return TimeUnit.MILLISECONDS.toDays(diffMillis) > dayCount
    }

    /**
     * Same test in the other direction: true when dp1 is more than dayCount days before dp2.
     */
    private fun isBefore(dp1: DatePicker, dp2: DatePicker, dayCount: Int): Boolean {
        val calendar1 = dp1.toCalendar()
        val calendar2 = dp2.toCalendar()
        val diffMillis = calendar2.time.time - calendar1.time.time
        return TimeUnit.MILLISECONDS.toDays(diffMillis) > dayCount
    }

    companion object {
        /**
         * Shows a non-cancelable picker whose earliest date comes from monthsLimit; the default
         * NO_LIMIT gives January 1, 2000.
         */
        fun open(fragmentManager: FragmentManager, monthsLimit: Int = NO_LIMIT) {
            SLog.v(TAG, "[open] tag: %s", TAG)
            PeriodPickerDialogFragment().also { fragment ->
                fragment.isCancelable = false
                fragment.arguments = calendarBundle(monthsLimit)
            }.show(fragmentManager, TAG)
        }

        private fun calendarBundle(monthsLimit: Int): Bundle = Bundle().apply {
            val minDate = when (monthsLimit) {
                NO_LIMIT -> {
                    defaultCalendar
                }
                else -> {
                    monthsLimitedCalendar(monthsLimit)
                }
            }
            putSerializable(MIN_DATE_ARG, minDate)
        }

        /**
         * Returns Unit when a DialogFragment was found and dismissed, and null when the manager is
         * null, the tag is free or the fragment is of another type.
         */
        fun close(fm: FragmentManager?, tag: String = TAG): Unit? {
            if (fm != null) {
                val fragment = fm.findFragmentByTag(tag)
                if (fragment != null) {
                    SLog.v(TAG, "[close] tag: %s", tag)
                    return (fragment as? DialogFragment)?.dismissAllowingStateLoss()
                }
            }
            return null
        }

        @JvmStatic
        fun close(fm: FragmentManager?) = close(fm, TAG)

        /**
         * Subtracts whole months from now, keeping the time of day; monthsLimit 3 on May 15 gives
         * February 15.
         */
        private fun monthsLimitedCalendar(monthsLimit: Int): Calendar =
            Calendar.getInstance().apply {
                add(Calendar.MONTH, -monthsLimit)
            }

        /**
         * A getter, so each read builds a new calendar and no instance is shared between
         * fragments.
         */
        private val defaultCalendar: Calendar
            get() = Calendar.getInstance().apply {
                set(DEFAULT_YEAR, DEFAULT_MONTH, DEFAULT_DATE)
            }
    }
}
