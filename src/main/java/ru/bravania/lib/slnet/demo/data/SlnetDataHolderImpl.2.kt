/*
 * Serves the SLNet library's demo data from JSON raw resources, in the shape server responses
 * would have. Lazy properties each parse a group of resources into mutable maps keyed by the
 * resource's device_id, and many of them shift stored timestamps so the data seems to come from
 * today or the days before it. Those shifts are anchored to the time captured when the instance is
 * built. Getters choose Russian or English maps by the default locale on every call, and setters
 * and completed commands write back into the maps so later reads see the change. obtainSlices must
 * run before obtainTracks, because the slices request is kept and later used to choose and shift
 * tracks.
 */
package ru.bravania.lib.slnet.demo.data

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.ceil
import ru.bravania.lib.slnet.demo.R
import ru.bravania.lib.slnet.demo.data.OffsetType.DAY
import ru.bravania.lib.slnet.demo.data.OffsetType.MONTH
import ru.bravania.lib.slnet.model.None
import ru.bravania.lib.slnet.model.cmd.CmdInput
import ru.bravania.lib.slnet.model.cmd.CmdLibraryResponse
import ru.bravania.lib.slnet.model.cmd.CmdState
import ru.bravania.lib.slnet.model.cmd.CmdStatus
import ru.bravania.lib.slnet.model.device.Device
import ru.bravania.lib.slnet.model.device.GetDeviceResponse
import ru.bravania.lib.slnet.model.device.Info
import ru.bravania.lib.slnet.model.device.MobileViewResponse
import ru.bravania.lib.slnet.model.device.PushConfig
import ru.bravania.lib.slnet.model.device.Settings
import ru.bravania.lib.slnet.model.event.Event
import ru.bravania.lib.slnet.model.event.EventDescriptions
import ru.bravania.lib.slnet.model.event.EventDescriptionsV5
import ru.bravania.lib.slnet.model.event.EventErrorsV5
import ru.bravania.lib.slnet.model.event.EventSourcesV5
import ru.bravania.lib.slnet.model.event.EventV5
import ru.bravania.lib.slnet.model.event.Events
import ru.bravania.lib.slnet.model.event.EventsV5
import ru.bravania.lib.slnet.model.event.Period
import ru.bravania.lib.slnet.model.obd.ObdErrors
import ru.bravania.lib.slnet.model.obd.ObdErrorsRequested
import ru.bravania.lib.slnet.model.obd.ObdParams
import ru.bravania.lib.slnet.model.products.Products
import ru.bravania.lib.slnet.model.scoring.DrivingHistory
import ru.bravania.lib.slnet.model.scoring.InputDay
import ru.bravania.lib.slnet.model.scoring.InputDrivingHistory
import ru.bravania.lib.slnet.model.scoring.Scoring
import ru.bravania.lib.slnet.model.tracksupport.GetSlicesResponse
import ru.bravania.lib.slnet.model.tracksupport.GetTracksResponse
import ru.bravania.lib.slnet.model.tracksupport.NodeSupport
import ru.bravania.lib.slnet.model.tracksupport.SlicesData
import ru.bravania.lib.slnet.model.tracksupport.TrackData
import ru.bravania.lib.slnet.model.user.TokenData
import ru.bravania.lib.slnet.model.user.UserIdResponse
import ru.bravania.lib.time.TimeProvider

/**
 * Whole days from one time to another, rounded up: 36 hours give 2, -12 hours give 0.
 */
private fun diffInDays(from: Long, to: Long) =
    ceil((to - from).toFloat() / TimeUnit.DAYS.toMillis(1)).toInt()

/**
 * Compares the Dates' epoch milliseconds, so it gives the same result as the Long version;
 * obtainSlices, obtainTracks and the NodeSupport adjustDate use it.
 */
private fun diffInDays(from: Date, to: Date) = diffInDays(from.time, to.time)

/**
 * Moves the event forward by whole calendar days until it falls on or after start (millis),
 * keeping its local time of day. The event timestamp is in seconds.
 */
@Suppress("DEPRECATION")
private fun adjustDate(event: Event, start: Long): Event {
    // A null timestamp throws IllegalStateException here rather than producing a zero date.
    val eventMillis = TimeUnit.SECONDS.toMillis(checkNotNull(event.timestamp) { "eventTs cannot be null" })
    return Calendar.getInstance().run {
        timeInMillis = eventMillis
        // Adding calendar days instead of multiples of 86400000 ms keeps the wall-clock time
        // across a daylight saving change. If the event already lies after start, the difference
        // is negative and ceil rounds toward zero: 36 hours later gives -1 and moves it back one
        // day, while 12 hours later gives 0 and leaves it where it is.
        add(Calendar.DATE, diffInDays(eventMillis, start))
        // The seconds conversion drops sub-second precision, and a copy is returned, so the passed
        // event keeps its timestamp.
        event.copy(timestamp = TimeUnit.MILLISECONDS.toSeconds(timeInMillis))
    }
}

/**
 * Local midnight of the day of time (millis), in seconds; the calendar is left set to it.
 */
private fun getDayStartTimestampSeconds(calendar: Calendar, time: Long): Long = calendar.run {
    // Midnight is taken in the calendar's own time zone, which for Calendar.getInstance() is the
    // default zone.
    timeInMillis = time
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    TimeUnit.MILLISECONDS.toSeconds(timeInMillis)
}

/**
 * Implementation of the SlnetDataHolder interface that provides access to data used in the application.
 *
 * Through this class, you can obtain demo data, read from raw resources, in place of the data a user would request from the server.
 *
 * @property gson Gson instance for JSON deserialization and serialization.
 * @property reader Reader instance for reading data from resources.
 * @property timeProvider TimeProvider instance for providing the current time and time-related operations.
 */
class SlnetDataHolderImpl @Inject constructor(
    private val gson: Gson,
    private val reader: SlnetDataReader,
    private val timeProvider: TimeProvider
) : SlnetDataHolder {

    /**
     * Parsed on the first call of getUserIdResponse, then the same object is returned every time.
     */
    private val auth: UserIdResponse by lazy {
        readData(R.raw.auth)
    }

    /**
     * Kotlin lazy blocks run once, on first access, which comes after the constructor has
     * finished, so currentTimestamp is already set when timestamps are shifted. The map is mutable
     * because getCmdState replaces entries when a command completes.
     */
    private val devicesRu: MutableMap<Long, GetDeviceResponse> by lazy {
        val resIds = intArrayOf(
            R.raw.device_data_m17_ru,
            R.raw.device_data_s96_ru,
            R.raw.device_data_a93_ru
        )
        val dataMap = readDataMap<GetDeviceResponse>(*resIds)
        // Shifts the activity, position, common, balance, obd and state timestamps onto today;
        // lastEvent is left as read and is reconciled later in getDeviceById.
        createDeviceTimestampRelativeToday(dataMap)
    }

    private val devicesEn: MutableMap<Long, GetDeviceResponse> by lazy {
        val resIds = intArrayOf(
            R.raw.device_data_m17_en,
            R.raw.device_data_s96_en,
            R.raw.device_data_a93_en
        )
        val dataMap = readDataMap<GetDeviceResponse>(*resIds)
        createDeviceTimestampRelativeToday(dataMap)
    }

    /**
     * The first resource is the same in both locales, but the Russian and English maps are parsed
     * separately, so setSettingsById changes only the map of the locale active at that call.
     */
    private val settingsRu: MutableMap<Long, Settings> by lazy {
        val resIds = intArrayOf(
            R.raw.device_m17_settings,
            R.raw.device_s96_settings_ru,
            R.raw.device_a93_settings_ru
        )
        readDataMap(*resIds)
    }

    private val settingsEn: MutableMap<Long, Settings> by lazy {
        val resIds = intArrayOf(
            R.raw.device_m17_settings,
            R.raw.device_s96_settings_en,
            R.raw.device_a93_settings_en
        )
        readDataMap(*resIds)
    }

    /**
     * Not split by locale; setPushConfigById overwrites entries here in place.
     */
    private val pushConfig: MutableMap<Long, PushConfig> by lazy {
        val resIds = intArrayOf(
            R.raw.push_cfg_m17,
            R.raw.push_cfg_s96,
            R.raw.push_cfg_a93
        )
        readDataMap(*resIds)
    }

    private val deviceInfo: MutableMap<Long, Info> by lazy {
        val resIds = intArrayOf(
            R.raw.device_m17_info,
            R.raw.device_s96_info,
            R.raw.device_a93_info
        )
        readDataMap(*resIds)
    }

    private val ctrlsLibraryRu: MutableMap<Long, CmdLibraryResponse> by lazy {
        val resIds = intArrayOf(
            R.raw.ctrls_library_m17,
            R.raw.ctrls_library_s96_ru,
            R.raw.ctrls_library_a93_ru
        )
        readDataMap(*resIds)
    }

    private val ctrlsLibraryEn: MutableMap<Long, CmdLibraryResponse> by lazy {
        val resIds = intArrayOf(
            R.raw.ctrls_library_m17,
            R.raw.ctrls_library_s96_en,
            R.raw.ctrls_library_a93_en
        )
        readDataMap(*resIds)
    }

    private val mobileView: MutableMap<Long, MobileViewResponse> by lazy {
        val resIds = intArrayOf(
            R.raw.mobile_view_m17,
            R.raw.mobile_view_s96,
            R.raw.mobile_view_a93
        )
        readDataMap(*resIds)
    }

    /**
     * Only getEvents reads this map and eventsWeek; their events are not shifted at load but on
     * every request, relative to the requested start.
     */
    @Deprecated("")
    private val eventsToday: MutableMap<Long, Events> by lazy {
        val resIds = intArrayOf(
            R.raw.events_today_m17,
            R.raw.events_today_s96,
            R.raw.events_today_a93
        )
        readDataMap<Events>(*resIds)
    }

    @Deprecated("")
    private val eventsWeek: MutableMap<Long, Events> by lazy {
        val resIds = intArrayOf(
            R.raw.events_week_m17,
            R.raw.events_week_s96,
            R.raw.events_week_a93
        )
        readDataMap<Events>(*resIds)
    }

    @Deprecated("")
    private val eventsDescriptionsRu: EventDescriptions by lazy {
        readData(R.raw.events_description_ru)
    }

    @Deprecated("")
    private val eventsDescriptionsEn: EventDescriptions by lazy {
        readData(R.raw.events_description_en)
    }

    /**
     * Holds raw V5 events with their resource timestamps; getDeviceById and divideEventsByDays
     * work on copies, so this map itself is never changed.
     */
    private val eventsV5: MutableMap<Long, EventsV5> by lazy {
        val resIds = intArrayOf(
            R.raw.events_v5_m17,
            R.raw.events_v5_s96,
            R.raw.events_v5_a93,
        )
        readDataMap<EventsV5>(*resIds)
    }

    /**
     * The source, error and V5 description sets are returned whole, whatever id the caller passes.
     */
    private val eventsSourcesEn: EventSourcesV5 by lazy {
        readData(R.raw.events_v5_source_en)
    }

    private val eventsSourcesRu: EventSourcesV5 by lazy {
        readData(R.raw.events_v5_source_ru)
    }

    private val eventsErrorsEn: EventErrorsV5 by lazy {
        readData(R.raw.events_v5_error_en)
    }

    private val eventsErrorsRu: EventErrorsV5 by lazy {
        readData(R.raw.events_v5_error_ru)
    }

    private val eventsDescriptionsEnV5: EventDescriptionsV5 by lazy {
        readData(R.raw.events_v5_description_en)
    }

    private val eventsDescriptionsRuV5: EventDescriptionsV5 by lazy {
        readData(R.raw.events_v5_description_ru)
    }

    /**
     * obtainTracks picks this when the stored slices range spans at most one day; the nodes of
     * these responses get their dates changed in place on each call.
     */
    private val tracksToday: MutableMap<Long, GetTracksResponse> by lazy {
        val resIds = intArrayOf(
            R.raw.track_today_m17,
            R.raw.track_today_s96,
            R.raw.track_today_a93
        )
        readDataMap<GetTracksResponse>(*resIds)
    }

    private val tracksWeek: MutableMap<Long, GetTracksResponse> by lazy {
        val resIds = intArrayOf(
            R.raw.track_week_m17,
            R.raw.track_week_s96,
            R.raw.track_week_a93
        )
        readDataMap<GetTracksResponse>(*resIds)
    }

    /**
     * obtainSlices returns these as read, without any timestamp shift.
     */
    private val slicesToday: MutableMap<Long, GetSlicesResponse> by lazy {
        val resIds = intArrayOf(
            R.raw.slices_today_m17,
            R.raw.slices_today_s96,
            R.raw.slices_today_a93
        )
        readDataMap<GetSlicesResponse>(*resIds)
    }

    private val slicesWeek: MutableMap<Long, GetSlicesResponse> by lazy {
        val resIds = intArrayOf(
            R.raw.slices_week_m17,
            R.raw.slices_week_s96,
            R.raw.slices_week_a93
        )
        readDataMap<GetSlicesResponse>(*resIds)
    }

    /**
     * Kept as untyped JSON and served only for the key android_cmd_order.
     */
    private val cmdOrder: MutableMap<Long, JsonObject> by lazy {
        val resIds = intArrayOf(
            R.raw.cmd_order_m17,
            R.raw.cmd_order_s96,
            R.raw.cmd_order_a93
        )
        readDataMap<JsonObject>(*resIds)
    }

    /**
     * Only two resources are read, so at most two device ids have entries; any other id, or a null
     * id, throws in getObdParams.
     */
    private val obdParams: MutableMap<Long, ObdParams> by lazy {
        val resIds = intArrayOf(
            R.raw.obd_params_s96,
            R.raw.obd_params_a93
        )
        val dataMap = readDataMap<ObdParams>(*resIds)
        createObdParamsTimestampRelativeToday(dataMap)
    }

    private val obdErrors: MutableMap<Long, ObdErrors> by lazy {
        val resIds = intArrayOf(
            R.raw.obd_errors_a93,
            R.raw.obd_errors_s96
        )
        val dataMap = readDataMap<ObdErrors>(*resIds)
        createObdErrorsTimestampRelativeToday(dataMap)
    }

    /**
     * Served as read, without the timestamp shift that obdParams and obdErrors get.
     */
    private val obdCntrr: MutableMap<Long, ObdErrorsRequested> by lazy {
        val resIds = intArrayOf(
            R.raw.obd_cntrr_s96,
            R.raw.obd_cntrr_a93
        )
        readDataMap(*resIds)
    }

    /**
     * Built from a single resource, so at most one device has scoring; its day moves to today,
     * keeping its hour and minute.
     */
    private val drivingScore: MutableMap<Long, Scoring> by lazy {
        val scoreMap = readDataMap<Scoring>(R.raw.driving_score_s96)
        scoreMap.mapValues { (_, scoring) ->
            scoring.copy(day = createTimestampRelativeToday(scoring.day))
        }.toMutableMap()
    }

    /**
     * Begin moves to seven days before today, and the scores end on today with one per day going
     * back; see createScoringTimestampRelativeToday.
     */
    private val drivingScoreHistoryWeek: MutableMap<Long, DrivingHistory> by lazy {
        val scoreMap = readDataMap<DrivingHistory>(R.raw.driving_score_history_week_s96)
        createScoringTimestampRelativeToday(scoreMap, DAY, 7)
    }

    private val drivingScoreHistoryMonth: MutableMap<Long, DrivingHistory> by lazy {
        val scoreMap = readDataMap<DrivingHistory>(R.raw.driving_score_history_month_s96)
        createScoringTimestampRelativeToday(scoreMap, DAY, 30)
    }

    /**
     * The scores use MONTH spacing, but begin is still moved back 365 days, because
     * createScoringTimestampRelativeToday always offsets begin in days.
     */
    private val drivingScoreHistoryYear: MutableMap<Long, DrivingHistory> by lazy {
        val scoreMap = readDataMap<DrivingHistory>(R.raw.driving_score_history_year_s96)
        createScoringTimestampRelativeToday(scoreMap, MONTH, 365)
    }

    private val productsHash: Products by lazy {
        readData(R.raw.products_hash)
    }

    private val products: Products by lazy {
        readData(R.raw.products)
    }

    /**
     * obtainSlices writes this and obtainTracks reads it, so slices must be requested first. It
     * holds the last request of any device, not one per device.
     */
    private val slicesDataRef = AtomicReference<SlicesData>()
    /**
     * Captured once at construction, in milliseconds. Every relative-to-today shift uses it, so
     * the data stays anchored to the day the instance was built even if the process runs past
     * midnight.
     */
    private val currentTimestamp = timeProvider.getNow()
    /**
     * Keeps posted commands; getCmdState applies completed ones to the cached device.
     */
    private val cmdManager = SlnetCmdManager()

    override fun getUserIdResponse() = auth

    /**
     * The locale is checked on each call. Values come in resource order because the maps keep
     * insertion order, and responses with a null device are dropped. Devices are returned as
     * cached, without the lastEvent refresh that getDeviceById does.
     */
    override fun getDevices(): List<Device> =
        if (Locale.getDefault().language == "ru") devicesRu.values
            .mapNotNull { it.device }
        else devicesEn.values
            .mapNotNull { it.device }

    /**
     * Nothing is stored; the token is discarded and None is returned.
     */
    override fun addToken(userId: Long?, data: TokenData) = None

    override fun getDeviceById(deviceId: Long): Device {
        val devices = if (Locale.getDefault().language == "ru") devicesRu else devicesEn

        // The outer checkNotNull throws when the id is unknown or the response has no device.
        return checkNotNull(devices[deviceId]?.device?.run {
            // Throws when the device has no V5 entry, when its list is empty, or when any event
            // lacks a timestamp.
            val latestEvent = eventsV5[deviceId]?.events?.maxByOrNull {
                checkNotNull(it.timestamp) { "No timestamp for event: $it" }
            } ?: error("No event for device: $this")

            // The stored lastEvent is kept when its eventTs is newer than the latest V5 event's
            // unshifted timestamp, as can happen after applyCmdState stamps it with the live
            // clock. Otherwise it takes that event's id and a timestamp shifted onto today. A null
            // lastEvent stays null.
            val newLastEvent =
                if ((lastEvent?.eventTs ?: 0L) > (latestEvent.timestamp ?: 0L)) lastEvent
                else lastEvent?.copy(
                    type = latestEvent.eventId,
                    eventTs = createTimestampRelativeToday(latestEvent.timestamp)
                )

            // Returns a copy; the cached map keeps its own device unchanged.
            copy(
                lastEvent = newLastEvent
            )
        }) { "device not found by deviceId=$deviceId" }
    }

    override fun getSettingsById(deviceId: Long): Settings {
        val settings = if (Locale.getDefault().language == "ru") settingsRu else settingsEn
        // Throws when the current locale's map has no entry, even if the other locale's map has
        // one.
        return checkNotNull(settings[deviceId]) { "settings not found by deviceId=$deviceId" }
    }

    override fun setSettingsById(deviceId: Long, settings: Settings) {
        if (Locale.getDefault().language == "ru") settingsRu[deviceId] = settings
        else settingsEn[deviceId] = settings
    }

    override fun getPushConfigById(deviceId: Long) =
        checkNotNull(pushConfig[deviceId]) { "pushConfig not found by deviceId=$deviceId" }

    override fun setPushConfigById(deviceId: Long, pushConfig: PushConfig) {
        // A single map serves both locales, so the new config is seen whatever the language.
        this.pushConfig[deviceId] = pushConfig
    }

    override fun getDeviceInfoById(deviceId: Long) =
        checkNotNull(deviceInfo[deviceId]) { "deviceInfo not found for deviceId=$deviceId" }

    override fun setDeviceInfoById(deviceId: Long, info: Info) {
        deviceInfo[deviceId] = info
    }

    override fun getMobileViewById(deviceId: Long) =
        checkNotNull(mobileView[deviceId]) { "mobileView not found by deviceId=$deviceId" }

    override fun postCmd(deviceId: Long, input: CmdInput) = cmdManager.postCmd(deviceId, input)

    override fun getCmdState(deviceId: Long, cmdId: String): CmdState {
        // cmdManager supplies the status; this method only reacts to Completed.
        val newCmdState = cmdManager.getCmdState(deviceId, cmdId)
        val devices = if (Locale.getDefault().language == "ru") devicesRu else devicesEn
        return if (newCmdState.status == CmdStatus.Completed) {
            val device = devices[deviceId]?.device ?: error("no device found: $deviceId")
            // Stores the updated device in the current locale's map only. Every call that sees
            // Completed applies the command again and refreshes the event time.
            devices[deviceId] = GetDeviceResponse(applyCmdState(device, newCmdState))
            newCmdState
        } else newCmdState
    }

    /**
     * The map is chosen by the current locale; a missing id throws IllegalStateException through
     * error.
     */
    override fun getCmdLibrary(deviceId: Long) =
        (if (Locale.getDefault().language == "ru") ctrlsLibraryRu else ctrlsLibraryEn)[deviceId]
            ?: error("ctrlsLibrary not found by deviceId=$deviceId")

    @Suppress("DEPRECATION")
    override fun getEvents(deviceId: Long, period: Period): Events {
        // Period bounds are in seconds; they become milliseconds for diffInDays and adjustDate.
        val calendarStart = TimeUnit.SECONDS.toMillis(period.start.toLong())
        val calendarEnd = TimeUnit.SECONDS.toMillis(period.end.toLong())
        // A span of up to 24 hours gives 1 and takes the today data; 24 hours plus one second
        // rounds up to 2 and takes the week data.
        val isToday = diffInDays(calendarStart, calendarEnd) <= 1
        val events = (if (isToday) eventsToday else eventsWeek)[deviceId]
            ?: error("events not found by deviceId=$deviceId")
        // Each event moves to the requested start day and keeps its time of day; a null events
        // list stays null.
        return Events(events.events?.map { adjustDate(it, calendarStart) })
    }

    override fun getEventsV5(deviceId: Long, period: Period): EventsV5 {
        // Day groups come newest first, so days.first() is the newest day in the resource.
        val dayToEvents = divideEventsByDays(deviceId)
        val days = dayToEvents.keys.toList()

        // Iterates a copy of the keys while replacing values, so the map keeps its key order.
        days.forEachIndexed { index, day ->
            dayToEvents[day] = dayToEvents[day]?.map { event ->
                val eventTimestamp = checkNotNull(event.timestamp) {
                    "timestamp not found for event: ${event.eventId}"
                }
                val nextDay = days.getOrNull(index) ?: day
                // nextDay is the group's own day, so the offset is its distance from the newest
                // day: keys 19000, 18999 and 18997 give offsets 0, 1 and 3. The newest group lands
                // on today, and gaps between days are kept.
                val dayOffset = abs(days.first() - nextDay)
                // Each event keeps its local hour and minute; createTimestampRelativeToday drops
                // the seconds.
                event.copy(
                    timestamp = createTimestampRelativeToday(
                        prop = eventTimestamp,
                        offsetType = DAY,
                        offset = dayOffset
                    )
                )
            }.orEmpty()
        }

        // Flattens the groups newest day first, keeping the descending order inside each day.
        return dayToEvents.values.fold(mutableListOf<EventV5>()) { acc, events ->
            acc.addAll(events)
            acc
        }.filter {
            val ts = checkNotNull(it.timestamp) { "timestamp not found for event=${it.eventId}" }
            // Both ends are inclusive and are compared, in seconds, against the shifted
            // timestamps.
            period.end >= ts && ts >= period.start
        }.run(::EventsV5)
    }

    @Suppress("DEPRECATION")
    override fun getDescriptions() = if (Locale.getDefault().language == "ru")
        eventsDescriptionsRu else eventsDescriptionsEn

    /**
     * eventType is not used to filter; the whole set for the locale is returned.
     */
    override fun getDescriptionV5(
        eventType: Int
    ): EventDescriptionsV5 = descriptionsV5

    /**
     * A getter rather than a stored value, so the locale is checked on every access.
     */
    private val descriptionsV5 get() = if (Locale.getDefault().language == "ru") {
        eventsDescriptionsRuV5
    } else {
        eventsDescriptionsEnV5
    }

    /**
     * sourceId and errorId are ignored in the same way; each call returns the whole set for the
     * locale.
     */
    override fun getSource(sourceId: Int): EventSourcesV5 = if (Locale.getDefault().language == "ru")
        eventsSourcesRu else eventsSourcesEn

    override fun getError(errorId: Int): EventErrorsV5 = if (Locale.getDefault().language == "ru")
        eventsErrorsRu else eventsErrorsEn

    override fun getCmdOrder(deviceId: Long, key: String) =
        if (key == "android_cmd_order") {
            checkNotNull(cmdOrder[deviceId]) { "cmdOrder not found for deviceId=$deviceId" }
        } else {
            // Any other key yields a new empty object rather than an error.
            JsonObject()
        }

    override fun obtainSlices(deviceId: Long, slicesData: SlicesData): GetSlicesResponse {
        // Stored before the null checks, so a request that then fails still replaces what
        // obtainTracks will read.
        slicesDataRef.set(slicesData)
        val beginDate = checkNotNull(slicesData.beginDate) { "beginDate is null" }
        val endDate = checkNotNull(slicesData.endDate) { "endDate is null" }
        val isToday = diffInDays(beginDate, endDate) <= 1
        // Returned as read; unlike track nodes, slices are not shifted.
        return (if (isToday) slicesToday else slicesWeek)[deviceId]
            ?: error("slices not found by deviceId=$deviceId")
    }

    override fun obtainTracks(deviceId: Long, request: TrackData): GetTracksResponse {
        // Throws when obtainSlices has not yet run on this instance; the date range used below
        // comes from that stored request.
        val slicesData = checkNotNull(slicesDataRef.get()) {
            "slicesData not provided by 'obtainTracks' method"
        }
        val beginDate = checkNotNull(slicesData.beginDate) { "beginDate is null" }
        val endDate = checkNotNull(slicesData.endDate) { "endDate is null" }
        // Uses the same rule as obtainSlices, so tracks and slices come from the same today or
        // week set.
        val isToday = diffInDays(beginDate, endDate) <= 1
        val tracks = (if (isToday) tracksToday else tracksWeek)[deviceId]
            ?: error("track not found by deviceId=$deviceId")
        val adjustedSlices = tracks.slices.map { slices ->
            val adjustedNodes = slices.nodes.map {
                // Calls the NodeSupport overload, which changes each node in place. The cached
                // response's nodes therefore keep the shifted dates, and a later call shifts from
                // those.
                adjustDate(it, slicesData.beginDate)
            }
            slices.copy(nodes = adjustedNodes)
        }

        return tracks.copy(slices = adjustedSlices)
    }

    /**
     * Accepts a null id, which never matches a key and so throws.
     */
    override fun getObdParams(deviceId: Long?) = checkNotNull(obdParams[deviceId]) {
        "obdParams not found by deviceId=$deviceId"
    }

    override fun getObdErrors(deviceId: Long) = checkNotNull(obdErrors[deviceId]) {
        "obdErrors not found by deviceId=$deviceId"
    }

    override fun requestObdErrors(deviceId: Long?) =
        checkNotNull(obdCntrr[deviceId]) { "obdCntrr not found by deviceId=$deviceId" }

    /**
     * Returns the device's single scoring entry, already shifted to today at load.
     */
    override fun getScoring(deviceId: Long, data: InputDay) =
        checkNotNull(drivingScore[deviceId]) { "drivingScore not found by deviceId=$deviceId" }

    override fun getDrivingHistory(deviceId: Long, data: InputDrivingHistory): DrivingHistory {
        // groupInterval chooses the data: day picks week or month data by span, month picks the
        // year data, and anything else throws. For example, a span of 604801 seconds takes the
        // month data, while exactly 604800 takes the week data.
        val drivingHistory = when (data.groupInterval) {
            "day" -> {
                // periods longer than a week are served from the month data
                val getDrivingHistory = if (data.end - data.begin > 604800L) {
                    drivingScoreHistoryMonth[deviceId]
                } else {
                    drivingScoreHistoryWeek[deviceId]
                }
                checkNotNull(getDrivingHistory) { "drivingScoreHistory not found by deviceId=$deviceId" }
            }

            "month" -> checkNotNull(drivingScoreHistoryYear[deviceId]) {
                "drivingScoreHistory not found by deviceId=$deviceId"
            }

            else -> error("unexpected groupInterval")
        }
        // The range is inclusive and in seconds. Scores without ts are dropped, and begin and end
        // are replaced by the requested bounds.
        val dateRange = data.begin..data.end
        return drivingHistory.copy(
            begin = data.begin,
            end = data.end,
            scores = drivingHistory.scores?.filter {
                val timestamp = it.ts ?: return@filter false
                timestamp in dateRange
            }
        )
    }

    override fun getProductsHash(userId: Long?) = productsHash

    override fun getProducts(userId: Long?) = products

    /**
     * Builds the device as it looks after a completed command, changing both the state flags and
     * the last event; unknown keys leave both as they were.
     */
    private fun applyCmdState(device: Device, cmdState: CmdState): Device {
        val cmdKey = cmdState.cmdKey
        val newValue = cmdState.targetValue
        // The start and stop keys set fixed values, while arm, ign and trunk copy targetValue,
        // which may be null. A null state stays null.
        val newState = when (cmdKey) {
            "arm_start" -> device.state?.copy(arm = true)
            "ign_stop" -> device.state?.copy(ign = false)
            "arm_stop" -> device.state?.copy(arm = false)
            "ign_start" -> device.state?.copy(ign = true)
            "arm" -> device.state?.copy(arm = newValue)
            "ign" -> device.state?.copy(ign = newValue)
            "trunk" -> device.state?.copy(trunk = newValue)
            else -> device.state
        }

        val currentDescriptions = descriptionsV5
        // Uses the live clock, not currentTimestamp, so getDeviceById later compares this real
        // time with the raw resource timestamps.
        val currentTimestampS = TimeUnit.MILLISECONDS.toSeconds(timeProvider.getNow())

        // Each key maps to a pair of event codes. arm_start uses the code the arm branch gives for
        // true and arm_stop the one for false, and ign_start and ign_stop match ign the same way.
        // A null targetValue picks the false code in all three value branches. A null lastEvent
        // stays null.
        val newEvent = when (cmdKey) {
            "arm_start" -> device.lastEvent?.copy(1090, eventTs = currentTimestampS)
            "ign_stop" -> device.lastEvent?.copy(602, eventTs = currentTimestampS)
            "arm_stop" -> device.lastEvent?.copy(1089, eventTs = currentTimestampS)
            "ign_start" -> device.lastEvent?.copy(601, eventTs = currentTimestampS)
            "arm" -> device.lastEvent?.copy(
                type = if (newValue == true) 1090 else 1089,
                eventTs = currentTimestampS
            )

            "ign" -> device.lastEvent?.copy(
                type = if (newValue != true) 602 else 601,
                eventTs = currentTimestampS
            )

            "trunk" -> device.lastEvent?.copy(
                type = if (newValue == true) 1110 else 1109,
                eventTs = currentTimestampS
            )

            else -> device.lastEvent
        }

        return device.copy(
            state = newState,
            lastEvent = newEvent,
        )
    }

    /**
     * Groups the device's V5 events by UTC epoch day, with day keys in descending order; hours and
     * minutes are later read in the local zone.
     */
    private fun divideEventsByDays(deviceId: Long): LinkedHashMap<Int, List<EventV5>> {
        val deviceEvents = eventsV5[deviceId]
            ?: error("events not found by deviceId=$deviceId")
        val dayToEvents = linkedMapOf<Int, List<EventV5>>()
        // Sorting newest first makes the map's insertion order newest day first and each list
        // newest event first. Events with a null timestamp sort last and then throw below.
        deviceEvents.events.orEmpty()
            .sortedByDescending { it.timestamp }
            .forEach { event ->
                val eventTimestamp = checkNotNull(event.timestamp) {
                    "timestamp not found for event: ${event.eventId}"
                }
                // day number since the epoch
                val day = (eventTimestamp / 86400L).toInt()
                // Appending builds a new list each time, keeping the sorted order within the day.
                dayToEvents[day]?.let {
                    dayToEvents[day] = it + listOf(event)
                } ?: run {
                    dayToEvents[day] = listOf(event)
                }
            }

        return dayToEvents
    }

    private fun createObdParamsTimestampRelativeToday(
        obdParamsMap: Map<Long, ObdParams>
    ): MutableMap<Long, ObdParams> {
        // Mileage, fuel and errors each move to today at their own hour and minute; absent parts
        // stay null.
        return obdParamsMap.mapValues { (_, obdParams) ->
            obdParams.copy(
                obdParams = obdParams.obdParams?.run {
                    val newMileage = mileage?.let { it.copy(ts = createTimestampRelativeToday(it.ts)) }
                    val newFuel = fuel?.let { it.copy(ts = createTimestampRelativeToday(it.ts)) }
                    val newErrors = errors?.let { it.copy(ts = createTimestampRelativeToday(it.ts)) }
                    copy(mileage = newMileage, fuel = newFuel, errors = newErrors)
                }
            )
        }.toMutableMap()
    }

    private fun createObdErrorsTimestampRelativeToday(
        obdErrorsMap: Map<Long, ObdErrors>
    ): MutableMap<Long, ObdErrors> {
        // Every error's errorTs moves to today at its original hour and minute; a null list stays
        // null.
        return obdErrorsMap.mapValues { (_, obdErrors) ->
            val newObdError = obdErrors.errors?.map {
                it.copy(errorTs = createTimestampRelativeToday(it.errorTs))
            }

            obdErrors.copy(errors = newObdError)
        }.toMutableMap()
    }

    private fun createDeviceTimestampRelativeToday(
        deviceMap: Map<Long, GetDeviceResponse>
    ): MutableMap<Long, GetDeviceResponse> {
        return deviceMap.mapValues { (_, response) ->
            response.copy(
                device = response.device?.run {
                    val newTsActivity = createTimestampRelativeToday(tsActivity)
                    val newPosition = position?.let { it.copy(ts = createTimestampRelativeToday(it.ts)) }
                    val newCommon = common?.let { it.copy(ts = createTimestampRelativeToday(it.ts)) }
                    val newBalance = balance?.map {
                        it.copy(ts = createTimestampRelativeToday(it.ts))
                    }
                    val newObd = obd?.let { it.copy(ts = createTimestampRelativeToday(it.ts)) }
                    val newState = state?.let {
                        // state.ts is an Int, so it is widened for the shift and narrowed back; a
                        // null ts becomes a value for today rather than staying null.
                        it.copy(ts = createTimestampRelativeToday(it.ts?.toLong()).toInt())
                    }

                    copy(
                        tsActivity = newTsActivity,
                        position = newPosition,
                        common = newCommon,
                        balance = newBalance,
                        obd = newObd,
                        state = newState,
                    )
                }
            )
        }.toMutableMap()
    }

    /**
     * The DAY branch spreads scores one per day, ending today; the MONTH branch sets them to the
     * first of each month, going back from the current one. Begin always moves back by offset
     * days, and end moves to today.
     */
    private fun createScoringTimestampRelativeToday(
        historyMap: Map<Long, DrivingHistory>,
        offsetType: OffsetType,
        offset: Int,
    ): MutableMap<Long, DrivingHistory> {
        return historyMap.mapValues { (_, drivingHistory) ->
            val begin = createTimestampRelativeToday(drivingHistory.begin, DAY, offset)
            val end = createTimestampRelativeToday(drivingHistory.end)
            when (offsetType) {
                DAY -> drivingHistory.copy(
                    begin = begin,
                    end = end,
                    scores = drivingHistory.scores?.mapIndexed { i, score ->
                        val scores = drivingHistory.scores
                        // Score i gets offset lastIndex - i: with seven scores, index 0 goes six
                        // days back and index 6 lands on today, each at its own hour and minute.
                        score.copy(
                            ts = createTimestampRelativeToday(score.ts, offsetType, (scores?.lastIndex ?: 0) - i)
                        )

                    }
                )
                MONTH -> {
                    // Starts at the construction time moved to the first of its month with that
                    // time of day kept, so month scores carry the construction hour rather than
                    // their own.
                    val date = Calendar.getInstance()
                    date.timeInMillis = currentTimestamp
                    date.set(Calendar.DAY_OF_MONTH, 1)
                    // The first score gets the current month and each next one steps a month back,
                    // the reverse of the DAY order, where the last score is newest.
                    drivingHistory.copy(
                        begin = begin,
                        end = end,
                        scores = drivingHistory.scores?.map { score ->
                            score.copy(ts = TimeUnit.MILLISECONDS.toSeconds(date.timeInMillis)).also {
                                date.add(Calendar.MONTH, -1)
                                date.set(Calendar.DAY_OF_MONTH, 1)
                            }
                        }
                    )
                }
            }
        }.toMutableMap()
    }

    private fun createTimestampRelativeToday(
        prop: Long?,
        offsetType: OffsetType = DAY,
        offset: Int = 0,
    ): Long {
        // A null timestamp counts as 0, the epoch, and the local hour and minute of the epoch then
        // apply: in a UTC+3 zone it becomes 03:00 today.
        val timestamp = prop ?: 0L
        val calendarInstance = Calendar.getInstance()
        // The same calendar is reused, first to get local midnight of the construction day and
        // then to read the source time's fields.
        val todayTimestampSeconds = getDayStartTimestampSeconds(calendarInstance, currentTimestamp)
        calendarInstance.timeInMillis = TimeUnit.SECONDS.toMillis(timestamp)
        // Only the hour and minute survive; seconds and the original date are discarded.
        val hours = calendarInstance.get(Calendar.HOUR_OF_DAY)
        val minutes = calendarInstance.get(Calendar.MINUTE)
        val offsetValue = when (offsetType) {
            // DAY is a fixed 86400 seconds and MONTH a fixed 2592000, that is 30 days, not
            // calendar months and not days adjusted across a daylight saving change.
            DAY -> 86400L
            MONTH -> 2592000L
        }
        // Example: with today's midnight at T, a source time of 14:35 and offset 2 in DAY give T -
        // 172800 + 52500, which is 14:35 two days ago.
        return todayTimestampSeconds - (offset * offsetValue) + (hours * 3600 + minutes * 60)
    }

    /**
     * Unlike the Event overload, this one changes node.date in place and returns the same node.
     */
    private fun adjustDate(node: NodeSupport, beginDate: Date?): NodeSupport {
        val date = checkNotNull(beginDate) { "beginDate cannot be null" }
        val nodeDate = checkNotNull(node.date) { "nodeDate cannot be null" }
        // Follows the same ceil rule as for events: a node a day and a half before beginDate moves
        // forward two days.
        val daysToAdd = diffInDays(nodeDate, date)
        val calendar = Calendar.getInstance()
        calendar.time = nodeDate
        calendar.add(Calendar.DAY_OF_MONTH, daysToAdd)
        node.date = calendar.time

        return node
    }

    /**
     * Each resource becomes one entry keyed by its top-level device_id; a later resource with the
     * same id replaces an earlier one.
     */
    private inline fun <reified T : Any> readDataMap(vararg resIds: Int): MutableMap<Long, T> =
        buildMap {
            resIds.forEach { resId ->
                val raw = reader.read(resId)
                // A resource that is not a JSON object, or that lacks device_id, throws here and
                // fails the lazy property that asked for it.
                val deviceId = raw.asJsonObject["device_id"].asLong
                // The parsed tree is mapped to T through its reified class, so T must be a
                // concrete class Gson can build.
                put(deviceId, gson.fromJson(raw, T::class.java))
            }
        }.toMutableMap()

    /**
     * Single-resource form, used for data that is not split by device, such as descriptions and
     * products.
     */
    private inline fun <reified T : Any> readData(resId: Int): T =
        gson.fromJson(reader.read(resId), T::class.java)
}
