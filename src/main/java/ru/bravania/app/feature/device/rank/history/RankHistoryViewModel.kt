/*
 * Turns the selected device and a chosen period into a scoring-history request, and exposes the
 * result as chart items, a loading flag and the last error. Device state from deviceInteractor
 * reaches applyState, which stores the device id and loads the week whenever the id changes. The
 * period handlers compute a date range and call loadScoringHistory, whose result passes through
 * toItems into one item per day or per month, with zero-score placeholders where no score exists.
 * The deviceId field is the shared state: while it holds -1 no load is started, though the
 * selected period still updates.
 */
package ru.bravania.app.feature.device.rank.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.app.feature.device.rank.history.model.ItemScoringHistory
import ru.bravania.app.feature.device.rank.history.model.ItemsScoringHistory
import ru.bravania.app.feature.device.rank.history.model.ItemsScoringHistoryEmpty
import ru.bravania.app.feature.device.rank.history.model.ItemsScoringHistoryImpl
import ru.bravania.app.feature.device.rank.history.model.Time
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.common.util.DateUtil
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined
import ru.bravania.sdk.scoring.domain.ScoringInteractor
import ru.bravania.sdk.scoring.domain.model.HistoryInterval
import ru.bravania.sdk.scoring.domain.model.ScoringHistory

class RankHistoryViewModel(

    private val deviceInteractor: DeviceInteractor,
    private val scoringInteractor: ScoringInteractor,
    private val colorProvider: ColorProvider,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler

) : BaseViewModel() {

    /**
     * Each private mutable holder backs the read-only LiveData of the same name below, so only
     * this class can change the values that views observe.
     */
    private val inProgressInternal: MutableLiveData<Boolean>
    private val scoringHistoryItemsInternal: MutableLiveData<ItemsScoringHistory>
    private val failureInternal: MutableLiveData<Throwable>
    private val selectedPeriodInternal: MutableLiveData<Time>

    val inProgress: LiveData<Boolean>
    val scoringHistoryItems: LiveData<ItemsScoringHistory>
    val failure: LiveData<Throwable>
    val selectedPeriod: LiveData<Time>
    /**
     * Fires once per PERIOD choice so the view can ask for a custom range and pass it back through
     * onCustomClick.
     */
    val onPeriodClick: SingleLiveEvent<Unit>

    /**
     * Id of the device whose history is shown; -1 means no device has been selected yet, and every
     * load checks for it.
     */
    private val deviceId: MutableLiveData<Long>

    /**
     * Besides producing labels, fullFormatDate is the key for matching a score to a day: two
     * instants count as the same day when their day, month and year text is equal. The locale is
     * read once, when the view model is built.
     */
    private val fullFormatDate = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
    private val shortFormatDate = SimpleDateFormat("dd", Locale.getDefault())

    /**
     * The standalone month pattern plays the same matching role for months in toYearItems,
     * comparing month and year only.
     */
    private val fullYearFormatDate = SimpleDateFormat("LLLL yyyy", Locale.getDefault())
    private val shortYearFormatDate = SimpleDateFormat("LLL", Locale.getDefault())

    init {
        // Starts idle, with no items and WEEK selected.
        inProgressInternal = MutableLiveData<Boolean>().apply { value = false }
        scoringHistoryItemsInternal = MutableLiveData<ItemsScoringHistory>().apply { value = ItemsScoringHistoryEmpty }
        failureInternal = MutableLiveData()
        selectedPeriodInternal = MutableLiveData<Time>().apply { value = Time.WEEK }
        deviceId = MutableLiveData<Long>().apply { value = -1 }
        inProgress = inProgressInternal
        scoringHistoryItems = scoringHistoryItemsInternal
        failure = failureInternal
        selectedPeriod = selectedPeriodInternal
        onPeriodClick = SingleLiveEvent()
        // Called last so that every holder, including deviceId, exists before any state is
        // applied.
        listenState()
    }

    private fun listenState() {
        // Only distinct states reach applyState, and they are handled on uiScheduler because
        // applyState writes LiveData and may start a load.
        add(
            KEY_STATE,
            deviceInteractor
                .state
                .distinctUntilChanged()
                .observeOn(uiScheduler)
                .subscribe { applyState(it) }
        )
    }

    /**
     * Only a selected device has any effect. A different id, or no stored id, resets the view to
     * the week and reloads; the same id again leaves the current period and items in place.
     */
    private fun applyState(state: State) = when (state) {
        is StateIdle -> Unit

        is StateUndefined -> Unit

        is StateEmpty -> Unit

        is StateSelected -> {
            if (deviceId.value == null || deviceId.value != state.device.id) {
                deviceId.value = state.device.id
                onWeekClick()
            } else {
                deviceId.value = state.device.id
            }
        }

    }

    /**
     * PERIOD starts no load by itself; the range arrives later through onCustomClick.
     */
    fun onPeriodSelected(time: Time) = when (time) {
        Time.WEEK -> onWeekClick()
        Time.MONTH -> onMonthClick()
        Time.YEAR -> onYearClick()
        Time.PERIOD -> onPeriodClick.call()
    }

    private fun onWeekClick() {

        selectedPeriodInternal.value = Time.WEEK

        SLog.v(TAG, "[onWeekClick] no args")

        val calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.add(Calendar.DATE, -6)

        val end = DateUtil.tomorrowMidnight()
        // This spans today and the six days before it. For example, if end is 00:00 on the 8th,
        // begin is 00:00 on the 1st and last is 23:59:59 on the 7th. Days are counted on the calendar.
        val begin = calendar.apply { time = end; add(Calendar.DATE, -7) }.time
        // One second before end, so the range stops at 23:59:59 today and excludes tomorrow.
        val last = Date(end.time - 1000)

        // Without a device the period is still marked as selected, but nothing is requested.
        deviceId.value?.let {
            if (it != -1L) {
                loadScoringHistory(it, begin, last, HistoryInterval.DAY)
            }
        }

    }

    private fun onMonthClick() {
        selectedPeriodInternal.value = Time.MONTH

        SLog.v(TAG, "[onMonthClick] no args")

        val calendar = Calendar.getInstance()

        // Days in the current month, used as the length of the range rather than as the bounds of
        // the calendar month.
        val numberOfDaysInMonth = GregorianCalendar(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            1
        ).getActualMaximum(Calendar.DAY_OF_MONTH)

        calendar[calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)] = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.add(Calendar.DAY_OF_MONTH, -numberOfDaysInMonth + 1)

        val end = DateUtil.tomorrowMidnight()
        // Example: on 15 April, a 30-day month, end is 00:00 on 16 April and begin is 00:00 on 17
        // March, so the 30 days ending today are requested.
        val begin = calendar.apply { time = end; add(Calendar.DATE, -numberOfDaysInMonth) }.time
        val last = Date(end.time - 1000)

        deviceId.value?.let {
            if (it != -1L) {
                loadScoringHistory(it, begin, last, HistoryInterval.DAY)
            }
        }
    }

    private fun onYearClick() {
        selectedPeriodInternal.value = Time.YEAR

        SLog.v(TAG, "[onYearClick] no args")

        // The year view uses MONTH buckets, which toItems turns into twelve monthly items starting
        // at the begin that the result reports.
        val from = DateUtil.lastYearNextMonthMidnight()
        val to = DateUtil.secondBeforeTomorrowMidnight()

        deviceId.value?.let {
            if (it != -1L) {
                loadScoringHistory(it, from, to, HistoryInterval.MONTH)
            }
        }
    }

    fun onCustomClick(from: Date, to: Date) {
        selectedPeriodInternal.value = Time.PERIOD

        SLog.v(TAG, "[onCustomClick] from: %s, to: %s", from, to)

        deviceId.value?.let {
            if (it != -1L) {
                // The caller's dates are sent unchanged; the number of day items later comes from
                // the result's daysCount.
                loadScoringHistory(it, from, to, HistoryInterval.DAY)
            }
        }

    }

    /**
     * Progress is set when the request is subscribed and cleared in doFinally, so it drops after
     * success, error or disposal alike.
     */
    private fun loadScoringHistory(
        deviceId: Long, from: Date, to: Date,
        interval: HistoryInterval
    ) {
        add(
            KEY_LOAD_SCORING_HISTORY,
            scoringInteractor.getScoringHistory(deviceId, from, to, interval)
                .doOnSubscribe { SLog.d(TAG, "[loadScoringHistory] deviceId: %s, from: %s, to: %s, interval: %s", deviceId, from, to, interval) }
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .map { history -> history.copy(scores = history.scores.sorted()) }
                .map { scoringHistory: ScoringHistory -> this.toItems(scoringHistory) }
                .observeOn(uiScheduler)
                .doOnSuccess { SLog.d(TAG, "[loadScoringHistory] succeed: %s", it) }
                .doOnError { SLog.e(TAG, "[loadScoringHistory] failed: %s", it) }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe(
                    { history ->
                        failureInternal.value = null; scoringHistoryItemsInternal.value = history
                    },
                    { e -> failureInternal.value = e }
                )
        )
    }

    /**
     * The calendar starts at the result's own begin rather than the requested one, and each
     * builder advances it as it emits items.
     */
    private fun toItems(result: ScoringHistory): ItemsScoringHistory {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.timeInMillis = result.begin.time

        return when (result.interval) {
            HistoryInterval.DAY ->
                toPeriodItems(result, calendar, result.daysCount)

            HistoryInterval.MONTH ->
                toYearItems(result, calendar)
        }
    }

    /**
     * Merges the sorted scores into a dense list of periodCount days. Each day takes the pending
     * score if it falls on that day and then moves the index on; otherwise the day gets a zero
     * item coloured as cluster 1. Example: begin on the 1st, scores on the 2nd and 4th, and
     * periodCount 4 give 0, score, 0, score. A pending score that matches no later day, such as a
     * second score on an already filled day, stays pending, and the scores after it are then not
     * placed either.
     */
    private fun toPeriodItems(result: ScoringHistory, period: Calendar, periodCount: Int): ItemsScoringHistory {
        val scores = result.scores
        val items: MutableList<ItemScoringHistory> = ArrayList()
        var scoreIndex = 0
        for (i in 0 until periodCount) {
            val insertData = scores.size != scoreIndex
                    && fullFormatDate.format(period.time) == fullFormatDate.format(scores[scoreIndex].date)

            if (scores.isNotEmpty() && insertData) {
                val longDate = fullFormatDate.format(scores[scoreIndex].date)
                val shortDate = shortFormatDate.format(scores[scoreIndex].date)
                val color = colorProvider.getColor(result.clusterCount, scores[scoreIndex].cluster)

                // The score is cut to an Int, dropping any fraction; shortDate is the two-digit
                // day of the month.
                items.add(
                    ItemScoringHistory(
                        score = scores[scoreIndex].score.toInt(),
                        color = color,
                        shortDate = shortDate,
                        longDate = longDate
                    )
                )
                scoreIndex++

            } else {
                val longDate = fullFormatDate.format(period.time)
                val shortDate = shortFormatDate.format(period.time)
                val color = colorProvider.getColor(result.clusterCount, 1)

                items.add(
                    ItemScoringHistory(
                        score = 0,
                        shortDate = shortDate,
                        longDate = longDate,
                        color = color
                    )
                )
            }
            // Adding one calendar date moves to the next day and keeps the time of day, even
            // across daylight-saving changes.
            period.add(Calendar.DATE, 1)
        }

        return ItemsScoringHistoryImpl(
            items = items,
            avgScore = result.avgScore
        )
    }

    /**
     * Same merge as toPeriodItems, but over exactly twelve monthly slots from the calendar's
     * start, matching on month and year; the short label goes through getShortDate.
     */
    private fun toYearItems(result: ScoringHistory, year: Calendar): ItemsScoringHistory {
        val scores = result.scores
        val items: MutableList<ItemScoringHistory> = ArrayList()
        var scoreIndex = 0
        for (i in 0..11) {
            val insertData = scores.size != scoreIndex
                    && fullYearFormatDate.format(year.time) == fullYearFormatDate.format(scores[scoreIndex].date)

            if (scores.isNotEmpty() && insertData) {
                val longDate = fullYearFormatDate.format(scores[scoreIndex].date)
                val shortDateRaw = shortYearFormatDate.format(scores[scoreIndex].date)
                val shortDate = getShortDate(shortDateRaw)
                val color = colorProvider.getColor(result.clusterCount, scores[scoreIndex].cluster)
                items.add(
                    ItemScoringHistory(
                        score = scores[scoreIndex].score.toInt(),
                        color = color,
                        shortDate = shortDate,
                        longDate = longDate
                    )
                )
                scoreIndex++

            } else {
                val longDate = fullYearFormatDate.format(year.time)
                val shortDateRaw = shortYearFormatDate.format(year.time)
                val shortDate = getShortDate(shortDateRaw)
                val color = colorProvider.getColor(result.clusterCount, 1)

                items.add(
                    ItemScoringHistory(
                        score = 0,
                        shortDate = shortDate,
                        longDate = longDate,
                        color = color
                    )
                )
            }
            year.add(Calendar.MONTH, 1)
        }

        return ItemsScoringHistoryImpl(
            items = items,
            avgScore = result.avgScore
        )
    }

    // In the Russian locale month names are cut to three lowercase letters
    private fun getShortDate(date: String): String {
        // Other locales get the formatter output unchanged; in Russian a four-letter text such as
        // "Abcd" becomes "abc", and shorter text is only lowercased.
        var shortDate = date
        val locale = Locale.getDefault()
        if (locale.language == "ru") {
            if (date.length > 3) {
                shortDate = date.substring(0, 3)
                shortDate = shortDate.lowercase(locale)

            } else {
                shortDate = date.lowercase(locale)
            }
        }
        return shortDate
    }

    /**
     * Only forwards to the navigator; no state here changes.
     */
    fun onRankInfoClick() {
        navigator.navigateToRankHelpInfo()
    }

    companion object {
        /**
         * Keys passed to add, one for the device-state subscription and one for the history load.
         */
        private const val KEY_STATE = 1
        private const val KEY_LOAD_SCORING_HISTORY = 2
        private const val TAG = "RankHistoryViewModel"
    }

}
