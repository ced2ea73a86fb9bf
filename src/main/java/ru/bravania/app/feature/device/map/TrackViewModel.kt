/*
 * Loads a selected device's movement track for a chosen period, turns it into map view items with
 * speeds in the user's units, and publishes it with derived screen state through LiveData. Device
 * state flows into applyState, which records deviceId and starts the speed-limit and unit
 * listeners. Period choices go through findSections, which zips app settings with units, loads
 * from trackInteractor, maps each result with mapToView and writes sectionsInternal on
 * uiScheduler. The event overlay runs findEvents over the visible nodes, and mergeEvents groups
 * the events by node and coordinate on computeScheduler before storing them as the sections'
 * eventMap. Subscriptions are passed to add under the ID_ keys so later calls can cancel them with
 * remove, and several methods return early while deviceId is -1 or no sections are loaded.
 */
package ru.bravania.app.feature.device.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.BackpressureStrategy.BUFFER
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import ru.bravania.app.feature.device.common.UnitType
import ru.bravania.app.feature.device.common.UnitType.KM
import ru.bravania.app.feature.device.common.UnitType.ML
import ru.bravania.app.feature.device.control.ObdNameProvider
import ru.bravania.app.feature.device.control.formatSpeed
import ru.bravania.app.feature.device.history.ItemHistory
import ru.bravania.app.feature.device.history.ItemHistoryDescription
import ru.bravania.app.feature.device.history.ItemHistoryDescriptionError
import ru.bravania.app.feature.device.history.ItemHistoryDescriptionSource
import ru.bravania.app.feature.device.history.ItemHistoryDescriptionSourceError
import ru.bravania.app.feature.device.map.model.ItemNode
import ru.bravania.app.feature.device.map.model.ItemNodeEmpty
import ru.bravania.app.feature.device.map.model.ItemNodeGeneral
import ru.bravania.app.feature.device.map.model.ItemNodeParking
import ru.bravania.app.feature.device.map.model.ItemNodeStop
import ru.bravania.app.feature.device.map.model.ItemSection
import ru.bravania.app.feature.device.map.model.ItemSections
import ru.bravania.app.feature.device.map.model.Time
import ru.bravania.app.feature.device.map.model.Time.NONE
import ru.bravania.app.feature.device.map.model.Time.TODAY
import ru.bravania.app.feature.device.map.model.Time.WEEK
import ru.bravania.app.feature.device.map.model.Time.YESTERDAY
import ru.bravania.app.feature.device.map.model.TrackDateTime
import ru.bravania.app.feature.device.model.Custom
import ru.bravania.app.feature.device.model.DateSet
import ru.bravania.app.feature.device.model.Period
import ru.bravania.app.feature.device.model.Today
import ru.bravania.app.feature.device.model.Week
import ru.bravania.app.feature.device.model.Yesterday
import ru.bravania.app.feature.device.settings.units.UnitInfo
import ru.bravania.app.feature.device.settings.units.UnitsMapper
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.tracksupport.NodeSupport
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.common.geo.GeoCoordinate
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.history.domain.HistoryInteractor
import ru.bravania.sdk.history.domain.model.Event
import ru.bravania.sdk.history.domain.model.EventGroup
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.tracksupport.domain.TrackInteractor
import ru.bravania.sdk.tracksupport.domain.TrackInteractor.CacheStrategy
import ru.bravania.sdk.tracksupport.domain.TrackInteractor.CacheStrategy.SKIP_CACHE
import ru.bravania.sdk.tracksupport.domain.TrackInteractor.CacheStrategy.USE_CACHE
import ru.bravania.sdk.tracksupport.domain.model.ParkingNode
import ru.bravania.sdk.tracksupport.domain.model.Section
import ru.bravania.sdk.tracksupport.domain.model.StopNode

private const val NULL = -1L
private const val TAG = "TrackViewModel"
private const val EMPTY = ""
/**
 * Placeholders returned by the getStart/End date and time helpers when the section list is null or
 * the index is outside it.
 */
private const val EMPTY_TIME = "--:--"
private const val EMPTY_DATE = "--/--"
/**
 * Keys under which subscriptions are handed to add and remove, so one flow can cancel another, as
 * findSections and onSectionSelected do with remove(ID_FIND_EVENTS) before starting new work.
 */
private const val ID_STATE = 1
private const val ID_FIND_SECTIONS = 2
private const val ID_SELECT_SECTIONS = 3
private const val ID_SPEED_LIMITS_CHANGE = 4
private const val ID_UNITS_CHANGE = 5
private const val ID_FIND_EVENTS = 6
private const val ID_MERGE_EVENTS = 7
private const val ID_OBSERVE_APP_SETTINGS = 8

/**
 * Assigns the current value back to itself so observers are notified again with the unchanged
 * object; onStyleLoaded uses this to re-deliver the sections. As a LiveData value assignment it
 * must run on the main thread.
 */
fun <T> MutableLiveData<T>.fire() {
    value = value
}

/**
 * Begin is today's calendar day and end is the following day, so the range spans today.
 * Calendar.add carries over month and year, so on the last day of a month the end falls on day 1
 * of the next month.
 */
private fun Today.asBeginEnd(): Pair<Date, Date> {
    val dateBegin = Calendar.getInstance()
    val begin = DateSet().apply {
        year = dateBegin.get(Calendar.YEAR)
        monthOfYear = dateBegin.get(Calendar.MONTH)
        dayOfMonth = dateBegin.get(Calendar.DAY_OF_MONTH)
    }
    dateBegin.add(Calendar.DAY_OF_MONTH, 1)
    val end = DateSet().apply {
        year = dateBegin.get(Calendar.YEAR)
        monthOfYear = dateBegin.get(Calendar.MONTH)
        dayOfMonth = dateBegin.get(Calendar.DAY_OF_MONTH)
    }
    return Pair(begin.toDate(), end.toDate())
}

/**
 * Start is the previous calendar day and end is today, so the range spans yesterday only.
 */
private fun Yesterday.asBeginEnd(): Pair<Date, Date> {
    val dateBegin = Calendar.getInstance()
    val end = DateSet().apply {
        year = dateBegin.get(Calendar.YEAR)
        monthOfYear = dateBegin.get(Calendar.MONTH)
        dayOfMonth = dateBegin.get(Calendar.DAY_OF_MONTH)
    }
    dateBegin.add(Calendar.DAY_OF_MONTH, -1)
    val start = DateSet().apply {
        year = dateBegin.get(Calendar.YEAR)
        monthOfYear = dateBegin.get(Calendar.MONTH)
        dayOfMonth = dateBegin.get(Calendar.DAY_OF_MONTH)
    }
    return Pair(start.toDate(), end.toDate())
}

/**
 * End is tomorrow and start is seven days before tomorrow, that is six days before today, so the
 * range covers today plus the six days before it.
 */
private fun Week.asBeginEnd(): Pair<Date, Date> {
    val dateBegin = Calendar.getInstance()
    dateBegin.add(Calendar.DAY_OF_MONTH, 1)
    val end = DateSet().apply {
        year = dateBegin.get(Calendar.YEAR)
        monthOfYear = dateBegin.get(Calendar.MONTH)
        dayOfMonth = dateBegin.get(Calendar.DAY_OF_MONTH)
    }
    dateBegin.add(Calendar.DAY_OF_MONTH, -7)
    val start = DateSet().apply {
        year = dateBegin.get(Calendar.YEAR)
        monthOfYear = dateBegin.get(Calendar.MONTH)
        dayOfMonth = dateBegin.get(Calendar.DAY_OF_MONTH)
    }
    return Pair(start.toDate(), end.toDate())
}

// 0.62137119 - количество миль в одном километре
fun convertDistance(unitInfo: UnitInfo, pathLen: Double) =
    if (unitInfo.convert) {
        // With conversion on, a KM target treats the input as miles and divides, so 10.0 gives
        // about 16.1, while any other unit multiplies, so 10.0 gives about 6.2.
        when (unitInfo.unit) {
            UnitType.KM -> pathLen / 0.62137119
            else -> pathLen * 0.62137119
        }
    } else {
        // Without conversion the length is returned as is, whatever the unit.
        pathLen
    }

/**
 * The date and time variants share one body, so what they print depends only on the DateFormat
 * receiver; they differ only in the placeholder returned when no node is found.
 */
fun DateFormat.getStartDate(sections: List<ItemSection>?, index: Int): String {
    return getStartNode(sections, index)?.let { format(it.date) } ?: EMPTY_DATE
}

fun DateFormat.getStartTime(sections: List<ItemSection>?, index: Int): String {
    return getStartNode(sections, index)?.let { format(it.date) } ?: EMPTY_TIME
}

fun DateFormat.getEndDate(sections: List<ItemSection>?, index: Int): String {
    return getEndNode(sections, index)?.let { format(it.date) } ?: EMPTY_DATE
}

fun DateFormat.getEndTime(sections: List<ItemSection>?, index: Int): String {
    return getEndNode(sections, index)?.let { format(it.date) } ?: EMPTY_TIME
}

/**
 * Yields null for a null list or for an index outside 0 until size, for example -1 or size itself;
 * getEndNode applies the same rule to the section's last node.
 */
private fun getStartNode(sections: List<ItemSection>?, index: Int): ItemNode? {
    return sections?.let {
        if (index in 0 until it.size)
            it[index].first
        else
            null
    }
}

private fun getEndNode(sections: List<ItemSection>?, index: Int): ItemNode? {
    return sections?.let {
        if (index in 0 until it.size)
            it[index].last
        else
            null
    }
}

/**
 * Sums the third constructor component of each section in the inclusive index range, which
 * mapToItem fills with the section's path length.
 */
fun calculatePathLen(
    sections: List<ItemSection>?,
    startIndex: Int,
    endIndex: Int
): Double {
    var result = 0.0
    sections?.let {
        if (it.isNotEmpty()) {
            val last = it.size - 1
            // Out-of-range ends are clamped rather than rejected. With 3 sections, startIndex -1
            // and endIndex 5 pass this check and the loop sums indices 0 to 2. Reversed indices,
            // an endIndex below 0 or a startIndex past the last section give 0.0, as do a null or
            // empty list.
            if (startIndex <= endIndex && endIndex >= 0 && startIndex <= last) {
                for (index in max(0, startIndex)..min(last, endIndex)) {
                    result += it[index].component3()
                }
            }
        }
    }
    return result
}

/**
 * Keeps the input order and size, and picks the item type by which of source and error are
 * non-empty. For example, a source with an empty error gives ItemHistoryDescriptionSource, and
 * both empty give ItemHistoryDescription.
 */
fun List<Event>.mapToView(
    timeFormat: DateFormat
) : List<ItemHistory> {
    return ArrayList<ItemHistory>(size).apply {
        this@mapToView.forEach {
            add(
                when {
                    it.source.isNotEmpty() && it.error.isNotEmpty() -> {
                        ItemHistoryDescriptionSourceError(
                            it.id,
                            timeFormat.format(it.date),
                            it.description,
                            it.source,
                            it.error,
                            it.group,
                            it.date
                        )
                    }
                    it.source.isNotEmpty() -> {
                        ItemHistoryDescriptionSource(
                            it.id,
                            timeFormat.format(it.date),
                            it.description,
                            it.source,
                            it.group,
                            it.date
                        )
                    }
                    it.error.isNotEmpty() -> {
                        ItemHistoryDescriptionError(
                            it.id,
                            timeFormat.format(it.date),
                            it.description,
                            it.error,
                            it.group,
                            it.date
                        )
                    }
                    else -> {
                        ItemHistoryDescription(
                            it.id,
                            timeFormat.format(it.date),
                            it.description,
                            it.group,
                            it.date
                        )
                    }
                }
            )
        }
    }
}


/**
 * Holds the track screen state for one selected device at a time. All LiveData writes happen on
 * uiScheduler, while selection copies and event merging run on computeScheduler.
 */
class TrackViewModel(
    private val deviceInteractor: DeviceInteractor,
    private val trackInteractor: TrackInteractor,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val historyInteractor: HistoryInteractor,
    private val obdNameProvider: ObdNameProvider,
    private val computeScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    companion object {
        private const val TAG = "TrackViewModel"
    }

    /**
     * Dates of the visible range use a short weekday, day and month pattern in the default locale;
     * times, including event times, use a 24-hour hours:minutes pattern.
     */
    private val dateFormat: DateFormat = SimpleDateFormat("EE dd MMM", Locale.getDefault())
    private val timeFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    private val inProgressInternal: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Starts as Today. This is the period that app-settings and speed-limit changes reload, and it
     * is replaced only by the onPeriodSelected overloads.
     */
    private val periodInternal: MutableLiveData<Period> = MutableLiveData<Period>().apply { value = Today }
    /**
     * Null means no track is loaded for the current device: applyState resets it to null, and the
     * settings, speed-limit and unit listeners skip their work while it is null.
     */
    private val sectionsInternal: MutableLiveData<ItemSections> = MutableLiveData()
    private val eventsLoadingInternal:      MutableLiveData<Boolean>           = MutableLiveData<Boolean>().apply { value = false }
    private val trackDataEmptyInternal:     MutableLiveData<Boolean>           = MutableLiveData<Boolean>().apply { value = false }
    private val trackScrollerVisibleInternal: MutableLiveData<Boolean>        = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Initial placeholder matching EMPTY_DATE and EMPTY_TIME with a path length of 0.0;
     * setUnitInfo converts the pathLen kept here.
     */
    private val trackDateTimeInternal:      MutableLiveData<TrackDateTime>     = MutableLiveData<TrackDateTime>().apply { value = TrackDateTime("--/--", "--:--", "--/--", "--:--", 0.0) }
    private val distanceViewInternal:       MutableLiveData<String>            = MutableLiveData<String>().apply { value = "" }
    /**
     * Kilometres without conversion until setUnitInfo supplies the user's choice; updateDateTime
     * skips its update if this is null.
     */
    private val distanceUnitInternal:       MutableLiveData<UnitInfo>          = MutableLiveData<UnitInfo>().apply { value = UnitInfo(UnitType.KM, false) }
    private val sectionCountInternal:       MutableLiveData<Int>               = MutableLiveData<Int>().apply { value = 0 }
    private val selectedPeriodInternal:     MutableLiveData<Time>              = MutableLiveData<Time>().apply { value = Time.NONE }
    private val eventsBottomSheetVisibleInternal: MutableLiveData<Boolean>     = MutableLiveData<Boolean>().apply { value = false }
    private val eventListToShowInternal:    MutableLiveData<List<ItemHistory>> = MutableLiveData<List<ItemHistory>>().apply { value = emptyList() }
    private val eventHistorySupportedInternal: MutableLiveData<Boolean>        = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Set to false when a section load subscribes and back to true when that load ends, whether it
     * completes, fails or is cancelled.
     */
    private val eventButtonClickableInternal:  MutableLiveData<Boolean>        = MutableLiveData<Boolean>().apply { value = false }

    val sections: LiveData<ItemSections>                  = sectionsInternal
    val inProgress: LiveData<Boolean>                     = inProgressInternal
    val eventsLoading: LiveData<Boolean>                  = eventsLoadingInternal
    val trackDataEmpty: LiveData<Boolean>                 = trackDataEmptyInternal
    val trackScrollerVisible: LiveData<Boolean>           = trackScrollerVisibleInternal
    val trackDateTime: LiveData<TrackDateTime>            = trackDateTimeInternal
    val distanceView: LiveData<String>                    = distanceViewInternal
    val distanceUnit: LiveData<UnitInfo>                  = distanceUnitInternal
    val sectionCount: LiveData<Int>                       = sectionCountInternal
    val selectedPeriod: LiveData<Time>                    = selectedPeriodInternal
    val eventsBottomSheetVisible: LiveData<Boolean>       = eventsBottomSheetVisibleInternal
    val eventListToShow: LiveData<List<ItemHistory>>      = eventListToShowInternal
    val eventHistorySupported: LiveData<Boolean>          = eventHistorySupportedInternal
    val eventButtonClickable: LiveData<Boolean>           = eventButtonClickableInternal

    /**
     * Fired once by mergeEvents when no loaded event could be tied to a visible node.
     */
    val onEventListEmpty: SingleLiveEvent<Unit> = SingleLiveEvent()

    /**
     * Stays -1 until the first StateSelected arrives; findSections, findEvents and
     * onSpeedDateTimeSelected do nothing while it is -1.
     */
    private var deviceId: Long = -1L

    init {
        observeDeviceState()
        observeAppSettings()
    }

    private fun observeDeviceState() {
        add(ID_STATE, deviceInteractor
            .state
            .observeOn(uiScheduler)
            .subscribe { applyState(it) })
    }

    /**
     * Cancels only the running section load. Because doFinally also runs on disposal, the progress
     * flag is cleared and the event button is enabled again.
     */
    fun onTrackViewDismissed() {
        SLog.d(TAG, "[onTrackViewDismiss] no args")
        remove(ID_FIND_SECTIONS)
    }

    /**
     * States without a selected device are ignored, and so is a repeat of the current device, so
     * re-emissions do not wipe the loaded track. A new device clears the sections but does not
     * load any until a period is chosen.
     */
    private fun applyState(state: State) {
        if (state !is StateSelected) return
        val deviceId = state.device.id
        if (this.deviceId == deviceId) return
        this.deviceId = deviceId
        sectionsInternal.value = null
        eventHistorySupportedInternal.value = state.device.supportedFeatures.events

        observeSpeedLimits(deviceId)
        observeUnits(deviceId)
    }

    /**
     * Re-delivers the current sections to observers even though they have not changed.
     */
    fun onStyleLoaded() {
        SLog.d(TAG, "[onStyleLoaded] no args")
        sectionsInternal.fire()
    }

    /**
     * The comparator reports equal maps settings as unchanged, so only changes to the maps part
     * pass through, such as the stop and parking times used as load limits.
     */
    private fun observeAppSettings() {
        add(ID_OBSERVE_APP_SETTINGS, appSettingsInteractor
            .observeChanges()
            .distinctUntilChanged { old, new -> old.maps == new.maps }
            .observeOn(uiScheduler)
            .subscribe {
                // Reloads only when a track is already shown. The reload uses periodInternal
                // rather than the last criteria, so a range chosen through onSpeedDateTimeSelected
                // is not repeated here.
                sectionsInternal.value ?: return@subscribe
                val period = periodInternal.value ?: return@subscribe
                findSections(period, USE_CACHE)
            })
    }

    /**
     * Unlike the app-settings reload, a speed-limit change reloads the current period with
     * SKIP_CACHE.
     */
    private fun observeSpeedLimits(deviceId: Long) {
        add(ID_SPEED_LIMITS_CHANGE, settingsInteractor
            .observeSpeedLimits(deviceId)
            .observeOn(uiScheduler)
            .subscribe({
                if (sectionsInternal.value == null) {
                    SLog.w(TAG, "[observeSpeedLimits] rejected (no existing sections)")
                    return@subscribe
                }
                SLog.d(TAG, "[observeSpeedLimits] no args")
                val period = periodInternal.value ?: return@subscribe
                findSections(period, SKIP_CACHE)
            }, { SLog.w(TAG, "[observeSpeedLimits] failed: $it") }, { SLog.d(TAG, "[observeSpeedLimits] completed") }))
    }

    private fun observeUnits(deviceId: Long) {
        add(ID_UNITS_CHANGE, settingsInteractor
            .observeUnits(deviceId)
            .doOnSubscribe { SLog.v(TAG, "[observeUnits] deviceId: %s", deviceId) }
            .map { UnitsMapper.mapToView(it) }
            // Each change comes with the units that the loaded speeds were converted with.
            .buffer(2, 1)
            .observeOn(uiScheduler)
            .subscribe({ (previous, current) ->
                val sections = sectionsInternal.value
                // Pairs from buffer(2, 1) overlap, so the first unit value alone does nothing and
                // each later value arrives with the one before it, for example KM then ML.
                if (sections == null) {
                    SLog.w(TAG, "[observeUnits] rejected (no existing sections)")
                    return@subscribe
                }
                // Only node speeds and speed units are rewritten; section path lengths and
                // distanceView are left to setUnitInfo.
                sectionsInternal.value = convertSections(sections, previous, current)
            }, { SLog.w(TAG, "[observeUnits] failed: $it") }))
    }

    /**
     * Any pending event load is cancelled first, since its events belong to the sections about to
     * be replaced.
     */
    private fun findSections(period: Period, cacheStrategy: CacheStrategy) {
        remove(ID_FIND_EVENTS)
        if (deviceId == -1L) {
            SLog.w(TAG, "[findSections] rejected (deviceId is NULL)")
            return
        }

        // Preset periods become day ranges computed at call time, while Custom keeps its own from
        // and to dates.
        val (begin: Date, end: Date) = when (period) {
            is Today -> period.asBeginEnd()
            is Yesterday -> period.asBeginEnd()
            is Week -> period.asBeginEnd()
            is Custom -> Pair(period.from, period.to)
        }
        val criteria = FindSectionsCriteria(deviceId, begin, end, cacheStrategy)
        findSections(deviceId, criteria)
    }

    /**
     * App settings and units are fetched together, and the load runs once both are ready. Its
     * Single is turned into a Flowable, so each emission of the load replaces the sections.
     * Progress and the event button are switched on subscribe and restored in doFinally.
     */
    private fun findSections(deviceId: Long, criteria: FindSectionsCriteria) {
        add(ID_FIND_SECTIONS, appSettingsInteractor
            .getSettings()
            .doOnSubscribe { eventButtonClickableInternal.value = false }
            .zipWith(settingsInteractor.getUnits(criteria.deviceId))
            .flatMapPublisher { (settings, units) ->
                val timeLimits = intArrayOf(settings.maps.carStopTime, settings.maps.parkingTime)
                // Units are read once per load and applied to every node's speed; later unit
                // changes are handled by observeUnits through convertSections.
                val unitInfo = UnitsMapper.mapToView(units)
                trackInteractor
                    .load(deviceId, criteria.begin, criteria.end, timeLimits, criteria.cacheStrategy)
                    .toFlowable(BUFFER)
                    .map { mapToView(criteria, it, unitInfo) }
                    .observeOn(uiScheduler)
            }
            .doOnSubscribe { SLog.v(TAG, "[findSections] deviceId: %s", deviceId) }
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .doFinally { eventButtonClickableInternal.value = true }
            .subscribe({
                SLog.v(TAG, "[findSections] sections: %s", it)
                // The whole ItemSections is replaced, including its visible range, event map and
                // tooltip flag.
                sectionsInternal.value = it
            }, { SLog.w(TAG, "[findSections] failed: $it") }))
    }

    /**
     * The time window runs from the first to the last visible node, and mapped events outside that
     * inclusive range are dropped after loading.
     */
    private fun findEvents() {
        if (deviceId == -1L) return
        val sections = sectionsInternal.value ?: return
        val from = sections.firstVisibleNode.date
        val to = sections.lastVisibleNode.date
        // The subscriber stores each emitted list here, and mergeEvents runs in doOnTerminate when
        // the stream terminates. So the merge sees the last stored list. After an error it sees
        // whatever was stored before the error, possibly the empty list.
        var events: List<ItemHistory> = emptyList()
        // Every EventGroup value is requested, so no event group is excluded.
        add(ID_FIND_EVENTS, historyInteractor
            .findEvents(deviceId, from, to, EventGroup.values().toSet())
            .doOnSubscribe { SLog.v(TAG, "[findEvents] deviceId: %s, from: %s, to: %s", deviceId, from, to) }
            .doOnSubscribe { eventsLoadingInternal.setDistinctValue(true) }
            .map { it.mapToView(timeFormat) }
            .map { it.filter { event -> event.date in from..to } }
            .observeOn(uiScheduler)
            .doOnNext { SLog.v(TAG, "[findEvents] events: %s", it) }
            .doOnTerminate { mergeEvents(sections, events) }
            .doOnError {
                // doOnTerminate sits earlier in the chain, so on failure mergeEvents has already
                // been started with the stored list before the tooltip flag is cleared here.
                sectionsInternal.value = sectionsInternal.value?.copy(drawEventTooltips = false)
            }
            .doFinally { eventsLoadingInternal.setDistinctValue(false) }
            .subscribe({ events = it }, { SLog.w(TAG, "[findEvents] failed: $it") }))
    }

    /**
     * Merging runs on computeScheduler. An empty result fires onEventListEmpty and turns tooltips
     * off on the snapshot passed in, while a non-empty map is set on whatever sections are current
     * when it arrives.
     */
    private fun mergeEvents(sections: ItemSections, events: List<ItemHistory>) {
        add(ID_MERGE_EVENTS, Single
            .fromCallable { mergeEventsToSections(sections, events) }
            .subscribeOn(computeScheduler)
            .map { it.toMap() }
            .observeOn(uiScheduler)
            .subscribe({
                if (it.isEmpty()) {
                    onEventListEmpty.call()
                    sectionsInternal.value = sections.copy(drawEventTooltips = false)
                } else {
                    sectionsInternal.value = sectionsInternal.value?.copy(eventMap = it)
                }
            }, { SLog.w(TAG, "[mergeEvents] failed: $it") }))
    }

    private fun mergeEventsToSections(sections: ItemSections, events: List<ItemHistory>): Map<GeoCoordinate, List<ItemHistory>> {
        /*
            Группирую события по точкам, в которых они включены
            В HashMap ключи не повторяются
        */
        val eventsMap: Map<ItemNode, List<ItemHistory>> = associateEventsWithGeo(events, sections)
        /*
            Оставлю только связанные события
        */
        val eventsMapFiltered: Map<ItemNode, List<ItemHistory>> = LinkedHashMap<ItemNode, List<ItemHistory>>().also { f ->
            eventsMap.forEach { (node, events) ->
                if (events.isNotEmpty()) f[node] = events
            }
        }
        /*
            Создаю карту точка => события, но теперь в качестве ключа
            использую географические точки (координаты).
        */
        val eventsGeo: Map<GeoCoordinate, List<ItemHistory>> = eventsMapFiltered.entries.groupBy(
            { entry -> GeoCoordinate(entry.key.lat, entry.key.lng) }, { entry -> entry.value }
        ).mapValues { (_, lists) -> lists.flatten() }
        /*
            Ключом получается точка, в качестве значения - набор
            точек, с которыми сливаю.
        */
        val merged: Map<GeoCoordinate, List<GeoCoordinate>> = CoordinateMerger.merge(eventsGeo.keys)
        /*
            Теперь все события привязываю к ключам
        */
        val associations = HashMap<GeoCoordinate, List<ItemHistory>>()
        // For each merged key, every coordinate's event list that falls in its group is appended
        // under that key. For example, if the merger returns A mapped to [A, B] and A and B carry
        // e1 and e2, then A ends up with [e1, e2]. distinct below then removes any event added
        // twice.
        for (merge in merged) {
            val key: GeoCoordinate = merge.key
            val group: List<GeoCoordinate> = merge.value
            for (event in eventsGeo) {
                val geoCoordinate: GeoCoordinate = event.key
                val events = event.value
                if (group.contains(geoCoordinate)) {
                    associations[key] = associations[key]?.plus(events) ?: events
                }
            }
        }
        /*
            Отсортирую события
        */
        return associations.mapValues { (_, events) -> events.distinct().sortedByDescending { it.date } }
    }

    /**
     * Теперь связываю события с узлами
     */
    private fun associateEventsWithGeo(events: List<ItemHistory>, sections: ItemSections): Map<ItemNode, List<ItemHistory>> {
        // Each node of each visible section collects events by time. A node that has a successor
        // takes events in the half-open range from its own time up to the next node's time. The
        // final node of a section takes events exactly at its time, or events between the previous
        // node and itself that lie strictly closer to itself. With a previous node at 10:00 and a
        // last node at 10:10, an event at 10:06 goes to both nodes, while 10:04 goes only to the
        // previous one.
        val eventsMap = HashMap<ItemNode, List<ItemHistory>>()
        sections.visibleItems.forEach { section: ItemSection ->
            section.nodes.forEachIndexed { index: Int, node: ItemNode ->
                val nodeEvents = ArrayList<ItemHistory>()
                val previousNode: ItemNode? = section.nodes.getOrNull(index - 1)
                val currentNode: ItemNode = node
                val nextNode: ItemNode? = section.nodes.getOrNull(index + 1)
                events.forEach { event: ItemHistory ->
                    when {
                        nextNode == null -> {
                            when {
                                event.date == currentNode.date -> nodeEvents.add(event)
                                else -> {
                                    // A single-node section has no previous node, so only events
                                    // at exactly its time are kept.
                                    if (previousNode == null) return@forEach
                                    val rangeCurrentPrevious = previousNode.date..currentNode.date
                                    val isPreviousOrCurrentClosest =
                                        event.date in rangeCurrentPrevious
                                            && currentNode.date.time - event.date.time < event.date.time - previousNode.date.time
                                    nodeEvents.takeIf { isPreviousOrCurrentClosest }?.add(event)
                                }
                            }
                        }
                        else -> {
                            // until builds a half-open range of milliseconds, so an event exactly
                            // at the next node's time belongs to the next node and not to this
                            // one.
                            val currentRangeNext = currentNode.date.time until nextNode.date.time
                            val isCurrentClosest = event.date.time in currentRangeNext
                            nodeEvents.takeIf { isCurrentClosest }?.add(event)
                        }
                    }
                }
                // Every node gets an entry, even an empty one; mergeEventsToSections drops the
                // empty ones afterwards.
                eventsMap[node] = nodeEvents
            }
        }
        return eventsMap
    }

    /**
     * Cancels any pending event load, because the visible range and with it the event window are
     * about to change.
     */
    fun onSectionSelected(startIndex: Int, endIndex: Int) {
        remove(ID_FIND_EVENTS)
        add(ID_SELECT_SECTIONS, select(startIndex, endIndex)
            .observeOn(uiScheduler)
            .subscribe({
                SLog.v(TAG, "[onSectionSelected] sections: %s", it)
                sectionsInternal.value = it
            }, { SLog.w(TAG, "[onSectionSelected] failed: $it") }))
    }

    /**
     * Hides the scroller and the empty-track message and clears the highlighted period button.
     */
    fun goneSections() {
        trackScrollerVisibleInternal.setDistinctValue(false)
        trackDataEmptyInternal.setDistinctValue(false)
        selectedPeriodInternal.setDistinctValue(NONE)
    }

    /**
     * An empty result shows the empty-track state. The section count is taken only when every
     * section is visible, so narrowing to a sub-range keeps the full count. For example, with 5
     * sections and visible 1..2 the count stays 5, and the dates run from the start of section 1
     * to the end of section 2.
     */
    fun showSections(newSections: ItemSections) {
        when {
            newSections.items.isEmpty() -> {
                trackScrollerVisibleInternal.setDistinctValue(false)
                trackDataEmptyInternal.setDistinctValue(true)
            }
            else -> {
                if (newSections.items.size == newSections.visibleItems.size) {
                    sectionCountInternal.setDistinctValue(newSections.items.size)
                }
                trackScrollerVisibleInternal.setDistinctValue(true)
                trackDataEmptyInternal.setDistinctValue(false)
            }
        }
        updateDateTime(newSections.items, newSections.visible.first, newSections.visible.last)
    }

    /**
     * Первичный подсчет даты и времени, начала и конца интервала,
     * а также расстояния (в системной величине метра КМ|ML).
     */
    private fun updateDateTime(sections: List<ItemSection>, startIndex: Int, endIndex: Int) {
        val pathLen = calculatePathLen(sections, startIndex, endIndex)
        // distanceUnitInternal is initialised, so this early return applies only if it is ever set
        // to null.
        val unitInfo = distanceUnitInternal.value ?: return
        trackDateTimeInternal.setDistinctValue(TrackDateTime(
            dateFormat.getStartDate(sections, startIndex),
            timeFormat.getStartTime(sections, startIndex),
            dateFormat.getEndDate(sections, endIndex),
            timeFormat.getEndTime(sections, endIndex),
            pathLen
        ))
        // pathLen is kept unconverted in TrackDateTime so setUnitInfo can convert it again; only
        // the displayed string uses the unit.
        val converted = convertDistance(unitInfo, pathLen)
        // One decimal place in the default locale, so 12.345 becomes 12.3, shown with a comma as
        // separator in locales that use one.
        distanceViewInternal.setDistinctValue(String.format("%.1f", converted))
    }

    /**
     * Смена единиц величины расстояния
     */
    fun setUnitInfo(unitInfo: UnitInfo) {
        // Converts from the stored raw length each time, so repeated unit switches do not build on
        // an earlier conversion.
        val trackDateTime: TrackDateTime = trackDateTimeInternal.value ?: return
        val converted: Double = convertDistance(unitInfo, trackDateTime.pathLen)
        distanceViewInternal.setDistinctValue(String.format("%.1f", converted))
        distanceUnitInternal.setDistinctValue(unitInfo)
    }

    /**
     * На нажатие на кнопку стикеров событий переключаю режим и все запускаю
     */
    fun onMapEventsButtonClick() {
        val sections: ItemSections = sectionsInternal.value ?: return
        // Each click flips the flag and clears any merged events; events are loaded only when
        // tooltips are switched on, and switching off needs nothing more.
        val drawEventTooltips: Boolean = sections.drawEventTooltips.not()
        sectionsInternal.value = sections.copy(
            eventMap = emptyMap(),
            drawEventTooltips = drawEventTooltips
        )
        if (drawEventTooltips) {
            findEvents()
        }
    }

    private fun select(startIndex: Int, endIndex: Int): Single<ItemSections> {
        return Single
            .fromCallable<ItemSections> {
                // Runs on computeScheduler. The range is inclusive, and event tooltips are
                // switched off because their events were tied to the old range. With no sections
                // loaded the callable yields null, which RxJava 2 reports as an error that
                // onSectionSelected only logs.
                sections.value?.copy(
                    visible = startIndex..endIndex,
                    drawEventTooltips = false
                )
            }
            .subscribeOn(computeScheduler)
    }

    internal fun mapToView(criteria: FindSectionsCriteria, sections: List<Section>, unitInfo: UnitInfo): ItemSections {
        val itemSections: List<ItemSection> = mapToItems(criteria.deviceId, sections, unitInfo)
        // The id combines the device and the requested range in milliseconds, so two loads of the
        // same range share an id.
        val id = "${criteria.deviceId}_${criteria.begin.time}_${criteria.end.time}"
        // The bounding box is the extreme of the section bounds, and each edge falls back to 0.0
        // when no sections came back.
        val minLat: Double = itemSections.minByOrNull { it.minLat }?.minLat ?: 0.0
        val maxLat: Double = itemSections.maxByOrNull { it.maxLat }?.maxLat ?: 0.0
        val minLng: Double = itemSections.minByOrNull { it.minLng }?.minLng ?: 0.0
        val maxLng: Double = itemSections.maxByOrNull { it.maxLng }?.maxLng ?: 0.0
        return ItemSections(
            id, itemSections,
            minLat, maxLat, minLng, maxLng,
            drawSpeedTooltips = criteria.drawSpeedTooltips, prevPeriod = criteria.prevPeriod
        )
    }

    private fun mapToItems(deviceId: Long, sections: List<Section>, unitInfo: UnitInfo): List<ItemSection> {
        return sections.map { mapToItem(deviceId, it, unitInfo) }
    }

    private fun mapToItem(deviceId: Long, section: Section, unitInfo: UnitInfo): ItemSection {
        val nodes: List<ItemNode> = mapToItemNodes(deviceId, section.nodes, unitInfo)
        // Built from the device and the first and last node times in milliseconds, using 0 where
        // the section has no nodes.
        val id = "${deviceId}_${nodes.firstOrNull()?.date?.time ?: 0L}_${nodes.lastOrNull()?.date?.time ?: 0L}"
        return ItemSection(
            id, section.name, section.pathLength, nodes,
            section.minLat, section.maxLat, section.minLng, section.maxLng
        )
    }

    private fun mapToItemNodes(deviceId: Long, nodes: List<NodeSupport>, unitInfo: UnitInfo): List<ItemNode> {
        return nodes.map { mapToItemNode(deviceId, it, unitInfo) }
    }

    private fun mapToItemNode(deviceId: Long, node: NodeSupport, unitInfo: UnitInfo): ItemNode {
        val id = "${deviceId}_${node.date?.time ?: 0L}"
        // A missing speed becomes -1 and is not converted. Missing coordinates become -1.0, a
        // missing date becomes the current time, and the id then uses 0 for the time.
        val newSpeed = node.speed?.let { convertedSpeed(it, unitInfo) } ?: -1
        val speedInText = obdNameProvider.formatSpeed(newSpeed, unitInfo.unit)
        // Stop and parking nodes keep their duration and period bounds; every other node type
        // becomes ItemNodeGeneral.
        return when (node) {
            is StopNode -> ItemNodeStop(
                id, node.lat ?: -1.0, node.lng ?: -1.0, node.date ?: Date(),
                newSpeed, speedInText, node.speedIndex ?: -1, getUnit(unitInfo),
                node.duration, node.startPeriod, node.endPeriod
            )
            is ParkingNode -> ItemNodeParking(
                id, node.lat ?: -1.0, node.lng ?: -1.0, node.date ?: Date(),
                newSpeed, speedInText, node.speedIndex ?: -1, getUnit(unitInfo),
                node.duration, node.startPeriod, node.endPeriod
            )
            else -> ItemNodeGeneral(
                id, node.lat ?: -1.0, node.lng ?: -1.0, node.date ?: Date(), newSpeed,
                speedInText, node.speedIndex ?: -1, getUnit(unitInfo)
            )
        }
    }

    /**
     * Only speeds and speed units change. ItemNodeEmpty passes through as is, and section path
     * lengths and bounds are untouched.
     */
    private fun convertSections(sections: ItemSections, from: UnitInfo, unitInfo: UnitInfo): ItemSections {
        val newSections = sections.items.map { section ->
            section.copy(nodes = section.nodes.map { node ->
                when (node) {
                    is ItemNodeGeneral -> node.copy(speed = reconvertedSpeed(node.speed, from, unitInfo), speedUnit = getUnit(unitInfo))
                    is ItemNodeParking -> node.copy(speed = reconvertedSpeed(node.speed, from, unitInfo), speedUnit = getUnit(unitInfo))
                    is ItemNodeStop -> node.copy(speed = reconvertedSpeed(node.speed, from, unitInfo), speedUnit = getUnit(unitInfo))
                    is ItemNodeEmpty -> node
                }
            })
        }
        return sections.copy(items = newSections)
    }

    /**
     * A Custom period has no preset button, so NONE is highlighted instead.
     */
    fun onPeriodSelected(period: Period) {
        periodInternal.value = period
        findSections(period, USE_CACHE)
        selectedPeriodInternal.setDistinctValue(when (period) {
            is Custom    -> NONE
            is Week      -> WEEK
            is Yesterday -> YESTERDAY
            is Today     -> TODAY
        })
    }

    /**
     * Only the three presets trigger a load; NONE, and any other Time, just updates the
     * highlighted button.
     */
    fun onPeriodSelected(period: Time) {
        selectedPeriodInternal.setDistinctValue(period)
        when (period) {
            TODAY -> {
                periodInternal.value = Today
                findSections(Today, USE_CACHE)
            }
            WEEK -> {
                periodInternal.value = Week
                findSections(Week, USE_CACHE)
            }
            YESTERDAY -> {
                periodInternal.value = Yesterday
                findSections(Yesterday, USE_CACHE)
            }
            else -> Unit
        }
    }

    /**
     * Получает даты от датапикера и заворачивает их в критерий для
     * последующей загрузки секций.
     */
    fun onSpeedDateTimeSelected(begin: Date, end: Date, backToSections: Boolean) {
        if (deviceId == -1L) {
            SLog.w(TAG, "[onSpeedDateTimeSelected] rejected (deviceId is NULL)")
            return
        }
        // Speed tooltips are requested, and prevPeriod records the current period only when the
        // caller asks to return to sections. periodInternal itself is left unchanged, so a later
        // settings-triggered reload goes back to that period.
        val criteria = FindSectionsCriteria(
            deviceId, begin, end, drawSpeedTooltips = true,
            prevPeriod = run { if (backToSections) periodInternal.value else null }
        )
        findSections(deviceId, criteria)
        // The chosen range matches no preset, so no period button stays highlighted.
        selectedPeriodInternal.setDistinctValue(NONE)
    }

    fun showEventsBottomSheet(events: List<ItemHistory>) {
        eventsBottomSheetVisibleInternal.setDistinctValue(true)
        eventListToShowInternal.setDistinctValue(events)
    }

    /**
     * The list is cleared together with hiding, so reopening the sheet does not show stale events.
     */
    fun hideEventsBottomSheet() {
        eventsBottomSheetVisibleInternal.setDistinctValue(false)
        eventListToShowInternal.setDistinctValue(emptyList())
    }

    /**
     * With conversion on, a KM target divides and any other target multiplies: 100 becomes 161 for
     * KM, since 100 / 0.62137119 is about 160.9, and 62 otherwise. Without conversion the speed is
     * returned unchanged.
     */
    private fun convertedSpeed(speed: Int, unitInfo: UnitInfo): Int {
        return when (unitInfo.convert) {
            true  -> when (unitInfo.unit == KM) {
                true  -> (speed / 0.62137119).roundToInt()
                false -> (speed * 0.62137119).roundToInt()
            }
            false -> speed
        }
    }

    /**
     * Any unit other than KM is reported as ML.
     */
    private fun getUnit(unitInfo: UnitInfo): UnitType {
        return if (unitInfo.unit == KM) KM else ML
    }

    /**
     * Undoes the conversion made with from, then converts as a load with unitInfo would.
     */
    private fun reconvertedSpeed(speed: Int, from: UnitInfo, unitInfo: UnitInfo): Int {
        // The undo step converts toward the opposite unit with the same flag. For example, 161
        // loaded with KM and conversion becomes 100 under ML, and then 62 for an ML target with
        // conversion; with from.convert false the undo step leaves the speed unchanged.
        val raw = convertedSpeed(speed, UnitInfo(if (from.unit == KM) ML else KM, from.convert))
        return convertedSpeed(raw, unitInfo)
    }

}
