/*
 * Drives an event-history screen for the selected device. It follows the selected device from
 * deviceInteractor, restores that device's saved period and event-group filter from
 * historyInteractor, then queries events for the resulting time window and exposes them as view
 * rows through LiveData. When the device changes, the calls run in a fixed order: the last period
 * first, then the filter, then the event query, so the query sees both restored values. User
 * actions (choosing a period, toggling one of five groups, refreshing) update this state, save it
 * for the current device and run the query again. Top-level helpers turn domain events into row
 * types and compute calendar days.
 */
package ru.bravania.app.feature.device.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import ru.bravania.app.feature.device.common.StatusTypeTextProvider
import ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo
import ru.bravania.app.feature.device.model.Custom
import ru.bravania.app.feature.device.model.DateSet
import ru.bravania.app.feature.device.model.Period
import ru.bravania.app.feature.device.model.StatusType
import ru.bravania.app.feature.device.model.StatusTypeMapper
import ru.bravania.app.feature.device.model.Today
import ru.bravania.app.feature.device.model.Week
import ru.bravania.app.feature.device.model.Yesterday
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined
import ru.bravania.sdk.history.domain.HistoryInteractor
import ru.bravania.sdk.history.domain.model.Event
import ru.bravania.sdk.history.domain.model.EventGroup
import ru.bravania.sdk.history.domain.model.Filter
import ru.bravania.sdk.history.domain.model.Period as SdkPeriod
import ru.bravania.sdk.history.domain.model.Today as SdkToday
import ru.bravania.sdk.history.domain.model.Yesterday as SdkYesterday
import ru.bravania.sdk.history.domain.model.Week as SdkWeek
import ru.bravania.sdk.history.domain.model.Custom as SdkCustom

class HistoryViewModel(
    private val deviceInteractor: DeviceInteractor,
    private val historyInteractor: HistoryInteractor,
    private val statusTypeTextProvider: StatusTypeTextProvider,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Gives each row's 24-hour hour:minute label in the device's default locale; mapToView applies
     * it to every event date.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Starts empty so observers get a list before the first query finishes.
     */
    private val itemsInternal = MutableLiveData<List<ItemHistory>>().apply { value = emptyList() }
    /**
     * All five groups start checked; getFilter replaces this with the saved filter, or resets it
     * to all-checked if loading fails.
     */
    private val groupInternal =
        MutableLiveData<ItemFilter>().apply { value = ItemFilter(true, true, true, true, true) }
    /**
     * Today is the starting period, and also the fallback when the saved period cannot be loaded.
     */
    private val periodInternal = MutableLiveData<Period>().apply { value = Today }
    private val isFiltersEnabledInternal = MutableLiveData<Boolean>().apply { value = true }
    /**
     * Holds a placeholder with Undefined status, empty text and the current time until a
     * StateSelected arrives.
     */
    private val deviceStatusInfoInternal = MutableLiveData<ItemDeviceStatusInfo>().apply {
        value = ItemDeviceStatusInfo(StatusType.Undefined, "", Date())
    }
    private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }
    var inProgress: LiveData<Boolean> = inProgressInternal

    val items: LiveData<List<ItemHistory>> = itemsInternal
    val group: LiveData<ItemFilter> = groupInternal
    var period: LiveData<Period> = periodInternal
    var isFiltersEnabled: LiveData<Boolean> = isFiltersEnabledInternal
    val deviceStatusInfo: LiveData<ItemDeviceStatusInfo> = deviceStatusInfoInternal
    /**
     * Fires once per tooltip click with the current status, which may be null.
     */
    val statusInfoRequested = SingleLiveEvent<StatusType>()

    /**
     * Starts as StateIdle, whose id counts as -1L in applyState, so the first StateSelected always
     * looks like a new device and triggers the restore chain.
     */
    private var lastState: State = StateIdle

    init {
        observeDeviceState()
    }

    /**
     * Results are moved to uiScheduler because applyState writes LiveData values directly.
     */
    private fun observeDeviceState() {
        deviceInteractor.state
            .observeOn(uiScheduler)
            .subscribe { state ->
                applyState(state)
            }
            .let { add(ID_STATE, it) }
    }

    private fun applyState(state: State) {
        // Idle, undefined and empty states change nothing here. They are still stored in
        // lastState, so selecting any device afterwards compares against -1L and runs the restore
        // chain again.
        when (state) {
            is StateIdle, is StateUndefined, is StateEmpty -> {
                // ignore
            }

            is StateSelected -> {
                // Filters are enabled only when the device supports both state and controls.
                isFiltersEnabledInternal.value =
                    state.device.supportedFeatures.state && state.device.supportedFeatures.controls

                val stateDeviceId = state.device.id

                val lastStateDeviceId = when (val lastState = lastState) {
                    is StateSelected ->
                        lastState.device.id

                    else ->
                        -1L
                }

                // Runs only on a device change. getLastPeriod calls getFilter from its finally
                // hook, and getFilter then calls findEvents, so period, filter and events load
                // strictly in that order.
                if (stateDeviceId != lastStateDeviceId) {
                    getLastPeriod(stateDeviceId) {
                        getFilter(stateDeviceId)
                    }
                }

                val itemDeviceStatusInfo =
                    StatusTypeMapper.mapToItemDeviceStatusInfo(state.device, statusTypeTextProvider)

                // Checks with equals so an unchanged status does not notify observers again.
                if (deviceStatusInfoInternal.value != itemDeviceStatusInfo) {
                    deviceStatusInfoInternal.value = itemDeviceStatusInfo
                }
            }
        }

        lastState = state
    }

    /**
     * Does nothing while no device is selected, so refresh, toggles and period changes have no
     * effect until a StateSelected arrives.
     */
    private fun findEvents() {
        (lastState as? StateSelected)?.let { state ->
            findEvents(state.device.id)
        }
    }

    private fun findEvents(deviceId: Long) {
        // With no period set, no query runs.
        val period = periodInternal.value ?: return
        val now = Calendar.getInstance()

        // Reads the checked groups now, before any window is computed, so the query and its later
        // result filtering use the same set.
        val groups = getGroups()

        // getDateSet moves the shared calendar in place, so offsets add up across calls. For Today
        // the first call uses offset 0 and the second adds 1, giving the current day and the next
        // day as the bounds.
        when (period) {
            is Today -> {
                val startDay = now.getDateSet()
                val startNextDay = now.getDateSet(DAY_AHEAD_OFFSET)
                findEvents(deviceId, startDay.toDate(), startNextDay.toDate(), groups)
            }

            is Yesterday -> {
                // The first call leaves now on the current day; the second moves it back one day.
                // So the query runs from the previous day to the current day.
                val startThisDay = now.getDateSet()
                val startPrevDay = now.getDateSet(DAY_AGO_OFFSET)
                findEvents(deviceId, startPrevDay.toDate(), startThisDay.toDate(), groups)
            }

            is Week -> {
                val startNextDay = now.getDateSet(DAY_AHEAD_OFFSET)
                val startPrevDay = now.getDateSet(WEEK_AGO_OFFSET)
                findEvents(deviceId, startPrevDay.toDate(), startNextDay.toDate(), groups)
            }

            is Custom -> {
                // A Custom period passes its own stored bounds unchanged.
                findEvents(deviceId, period.from, period.to, groups)
            }
        }
    }

    private fun findEvents(deviceId: Long, from: Date, to: Date, groups: Set<EventGroup>) {
        // Shows progress when subscribed and clears it in doFinally, so the spinner also stops
        // after an error or disposal.
        historyInteractor.findEvents(deviceId, from, to, groups)
            .doOnSubscribe {
                SLog.v("HistoryViewModel", "[findEvents] deviceId: %s, from: %s, to: %s", deviceId, from, to)
            }
            .doOnSubscribe {
                setDistinctValue(inProgressInternal, true)
            }
            .map {
                // Mapping runs before observeOn, on whatever thread the interactor emits on; only
                // logging and the LiveData writes follow the switch to uiScheduler.
                it.mapToView(timeFormat)
            }
            .observeOn(uiScheduler)
            .doOnNext {
                SLog.v("HistoryViewModel", "[findEvents] received: %s", it)
            }
            .doFinally {
                SLog.v("HistoryViewModel", "[findEvents] day %s loaded", from)
            }
            .doFinally {
                setDistinctValue(inProgressInternal, false)
            }
            .subscribe(
                { list ->
                    val newList = mutableListOf<ItemHistory>()

                    // Filters the results again on the client side. The date check includes both
                    // ends, so an event stamped exactly at `to` is kept, and an event whose group
                    // was unchecked is dropped.
                    list.forEach { item ->
                        val isSuitableItem = (item.date in from..to && groups.contains(item.type))

                        if (isSuitableItem) {
                            newList.add(item)
                        }
                    }

                    setDistinctValue(itemsInternal, newList)
                },
                { e ->
                    SLog.e("HistoryViewModel", "[findEvents] failed: %s", e)
                }
            )
            .let {
                // Stored under ID_FIND_EVENTS so the base class keeps the subscription with the
                // view model.
                add(ID_FIND_EVENTS, it)
            }
    }

    /**
     * Turns the five ItemFilter flags into EventGroup values. For example, arm and sensors checked
     * with the rest unchecked gives {ARMING, SENSOR}. A null filter gives an empty set.
     */
    private fun getGroups(): Set<EventGroup> {
        val checked = group.value

        val groups = if (checked != null) {
            val checkedGroups = HashSet<EventGroup>()

            if (checked.armEvent) {
                checkedGroups.add(EventGroup.ARMING)
            }

            if (checked.alertEvent) {
                checkedGroups.add(EventGroup.ALARM)
            }

            if (checked.commonEvent) {
                checkedGroups.add(EventGroup.COMMON)
            }

            if (checked.subsystemsEvent) {
                checkedGroups.add(EventGroup.CAR_SUBSYSTEMS)
            }

            if (checked.sensorsEvent) {
                checkedGroups.add(EventGroup.SENSOR)
            }

            checkedGroups
        } else {
            emptySet()
        }
        return groups
    }

    /**
     * Stores the period first, because setLastPeriod and findEvents both read it from
     * periodInternal rather than from the argument.
     */
    fun onPeriodSelected(period: Period) {
        periodInternal.value = period

        (lastState as? StateSelected)?.let { state ->
            setLastPeriod(state.device.id)
        }

        findEvents()
    }

    fun onRefresh() {
        findEvents()
    }

    fun onArmClick() {
        // Each toggle handler flips one flag in a copied filter, queries with the new groups, then
        // saves the filter. A null filter makes the click do nothing.
        val currentFilter = groupInternal.value
        if (currentFilter != null) {
            groupInternal.value =
                currentFilter.copy(armEvent = !currentFilter.armEvent)
            findEvents()
            setFilter()
        }
    }

    fun onAlertClick() {
        val currentFilter = groupInternal.value
        if (currentFilter != null) {
            groupInternal.value =
                currentFilter.copy(alertEvent = !currentFilter.alertEvent)
            findEvents()
            setFilter()
        }
    }

    fun onSubsystemsClick() {
        val currentFilter = groupInternal.value
        if (currentFilter != null) {
            groupInternal.value =
                currentFilter.copy(subsystemsEvent = !currentFilter.subsystemsEvent)
            findEvents()
            setFilter()
        }
    }

    fun onCommonClick() {
        val currentFilter = groupInternal.value
        if (currentFilter != null) {
            groupInternal.value =
                currentFilter.copy(commonEvent = !currentFilter.commonEvent)
            findEvents()
            setFilter()
        }
    }

    fun onSensorClick() {
        val currentFilter = groupInternal.value
        if (currentFilter != null) {
            groupInternal.value =
                currentFilter.copy(sensorsEvent = !currentFilter.sensorsEvent)
            findEvents()
            setFilter()
        }
    }

    /**
     * Both outcomes end in findEvents: on success with the saved filter, on failure with every
     * group checked. So the device-change chain always reaches a query.
     */
    private fun getFilter(deviceId: Long) {
        historyInteractor.getFilter(deviceId)
            .doOnSubscribe {
                SLog.v("HistoryViewModel", "[getFilter] deviceId: %s", deviceId)
            }
            .observeOn(uiScheduler)
            .map { filter ->
                mapToItemFilter(filter)
            }
            .doOnSuccess {
                SLog.v("HistoryViewModel", "[getFilter] succeed: %s", it)
            }
            .subscribe(
                { itemFilter ->
                    groupInternal.value = itemFilter
                    findEvents()
                },
                { throwable ->
                    SLog.e("HistoryViewModel", "[getFilter] failed: %s", throwable)
                    groupInternal.value = ItemFilter(true, true, true, true, true)
                    findEvents()
                }
            )
            .let {
                add(ID_GET_FILTER, it)
            }
    }

    private fun setFilter() {
        (lastState as? StateSelected)?.let { selected ->
            setFilter(selected.device.id)
        }
    }

    private fun setFilter(deviceId: Long) {
        // Turns the current ItemFilter into the domain Filter, field by field, and saves it for
        // the device.
        groupInternal.value?.let { group ->
            val filter = Filter(group.armEvent, group.alertEvent, group.subsystemsEvent, group.commonEvent, group.sensorsEvent)

            historyInteractor.setFilter(deviceId, filter)
                .doOnSubscribe {
                    SLog.v("HistoryViewModel", "[setFilter] deviceId: %s, filter: %s", deviceId, filter)
                }
                .doOnComplete {
                    SLog.v("HistoryViewModel", "[setFilter] completed")
                }
                .doOnError {
                    SLog.e("HistoryViewModel", "[setFilter] failed: %s", it)
                }
                .onErrorComplete()
                .subscribe()
                .let {
                    add(ID_SET_FILTER, it)
                }
        }
    }

    /**
     * The `finished` callback sits in doFinally. It runs after the success or error handler below
     * has set the period, and also if the subscription is disposed.
     */
    private fun getLastPeriod(deviceId: Long, finished: () -> Unit) {
        historyInteractor.getLastPeriod(deviceId)
            .doOnSubscribe {
                SLog.v("HistoryViewModel", "[getLastPeriod] deviceId: %s", deviceId)
            }
            .observeOn(uiScheduler)
            .map {
                mapToItemPeriod(it)
            }
            .doFinally {
                finished()
            }
            .doOnSuccess {
                SLog.v("HistoryViewModel", "[getLastPeriod] succeed: %s", it)
            }
            .doOnError {
                SLog.e("HistoryViewModel", "[getLastPeriod] failed: %s", it)
            }
            .subscribe(
                { period -> periodInternal.value = period },
                { periodInternal.value = Today }
            )
            .let {
                add(ID_GET_LAST_PERIOD, it)
            }
    }

    private fun setLastPeriod(deviceId: Long) {
        // Saves nothing when no period is set.
        periodInternal.value?.let { period ->
            val sdkPeriod = mapToSdkPeriod(period) ?: return

            historyInteractor.setLastPeriod(deviceId, sdkPeriod)
                .doOnSubscribe {
                    SLog.v("HistoryViewModel", "[setLastPeriod] deviceId: %s, period: %s", deviceId, sdkPeriod)
                }
                .doOnComplete {
                    SLog.v("HistoryViewModel", "[setLastPeriod] completed")
                }
                .doOnError {
                    SLog.e("HistoryViewModel", "[setLastPeriod] failed: %s", it)
                }
                .onErrorComplete()
                .subscribe()
                .let {
                    add(4, it)
                }
        }
    }

    /**
     * Copies the saved filter flag by flag into the UI model.
     */
    private fun mapToItemFilter(filter: Filter): ItemFilter = ItemFilter(
        armEvent = filter.armEvent,
        alertEvent = filter.alertEvent,
        subsystemsEvent = filter.subsystemsEvent,
        commonEvent = filter.commonEvent,
        sensorsEvent = filter.sensorsEvent
    )

    fun onMoreDetailedClick() {
        navigator.navigateToDeviceOfflineVideo()
    }

    /**
     * Sends the status of the last shown status info, so the UI can explain it.
     */
    fun onOfflineTooltipClick() {
        val deviceStatusInfo = deviceStatusInfoInternal.value
        statusInfoRequested.value = deviceStatusInfo?.status
    }

    /**
     * Each UI period maps to its SDK counterpart; Custom keeps its from and to dates.
     */
    private fun mapToSdkPeriod(period: Period): SdkPeriod? = when (period) {
        is Today -> SdkToday
        is Yesterday -> SdkYesterday
        is Week -> SdkWeek
        is Custom -> SdkCustom(period.from, period.to)
    }

    /**
     * Reverses mapToSdkPeriod for a saved period.
     */
    private fun mapToItemPeriod(period: SdkPeriod): Period = when (period) {
        is SdkToday -> Today
        is SdkYesterday -> Yesterday
        is SdkWeek -> Week
        is SdkCustom -> Custom(period.from, period.to)
    }
}

private const val TAG = "HistoryViewModel"

private const val NO_OFFSET = 0
/**
 * Day offsets passed to getDateSet; negative values move the calendar back.
 */
private const val DAY_AGO_OFFSET = -1
private const val WEEK_AGO_OFFSET = -7
private const val DAY_AHEAD_OFFSET = 1

private const val NULL = -1L
private const val EMPTY = ""

/**
 * Keys under which the base view model keeps each subscription.
 */
private const val ID_STATE = 1
private const val ID_FIND_EVENTS = 2
private const val ID_GET_FILTER = 3
private const val ID_SET_FILTER = 4
private const val ID_GET_LAST_PERIOD = 5

/**
 * Picks the row type by which optional texts are present. An event with a non-empty source and an
 * empty error becomes ItemHistoryDescriptionSource; with both empty it becomes
 * ItemHistoryDescription.
 */
private fun List<Event>.mapToView(timeFormat: DateFormat): List<ItemHistory> =
    map {
        val eventId = it.id
        val time = timeFormat.format(it.date)
        val description = it.description
        val eventGroup = it.group
        val eventSource = it.source
        val eventError = it.error
        val date = it.date
        when {
            eventSource.isNotEmpty() && eventError.isNotEmpty() ->
                ItemHistoryDescriptionSourceError(eventId, time, description, eventSource, eventError, eventGroup, date)
            eventSource.isNotEmpty() ->
                ItemHistoryDescriptionSource(eventId, time, description, eventSource, eventGroup, date)
            eventError.isNotEmpty() ->
                ItemHistoryDescriptionError(eventId, time, description, eventError, eventGroup, date)
            else ->
                ItemHistoryDescription(eventId, time, description, eventGroup, date)
        }
    }

/**
 * Changes the receiver: add moves the calendar by dayOffset days before the year, month and day
 * are read. A later call on the same Calendar starts from the moved date.
 */
private fun Calendar.getDateSet(dayOffset: Int = NO_OFFSET): DateSet {
    add(Calendar.DATE, dayOffset)
    return DateSet().apply {
        year = get(Calendar.YEAR)
        monthOfYear = get(Calendar.MONTH)
        dayOfMonth = get(Calendar.DAY_OF_MONTH)
    }
}
