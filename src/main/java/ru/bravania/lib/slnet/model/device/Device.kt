/*
 * Models a tracked device parsed by Gson from JSON. Each property is tied to a wire key held in
 * the private constants below, and every field is nullable, so a key absent from the payload
 * leaves its property null. Device nests Position, Reed, LastEvent and other part types, and
 * derives its alarm flag from state and alarmState. merge builds a refreshed Device from a newer
 * one while keeping this instance's functions and electricStatus, calling copy() on each nested
 * part it takes over. The has extension answers membership checks on a possibly null function
 * list.
 */
package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter defaults to null, so Kotlin also generates a no-argument constructor
 * that reflection-based parsers can use.
 */
data class Device(
    @SerializedName(KEY_ALIAS) val alias: String? = null,
    @SerializedName(KEY_TYPE) val type: Int? = null,
    @SerializedName(KEY_PHONE) val phone: String? = null,
    @SerializedName(KEY_STATUS) val status: Int? = null,
    @SerializedName(KEY_SN) val sn: String? = null,
    @SerializedName(KEY_TYPENAME) val typename: String? = null,
    @SerializedName(KEY_DEVICE_ID) val id: Long? = null,
    @SerializedName(KEY_TS_ACTIVITY) val tsActivity: Long? = null,
    @SerializedName(KEY_FW_VERSION) val fwVersion: String? = null,
    @SerializedName(KEY_POSITION) val position: Position? = null,
    @SerializedName(KEY_COMMON) val common: Common? = null,
    @SerializedName(KEY_BALANCE) val balance: List<Balance>? = null,
    @SerializedName(KEY_OBD) val obd: Obd? = null,
    @SerializedName(KEY_REED_LIST) val reedList: List<Reed>? = null,
    @SerializedName(KEY_STATE) val state: State? = null,
    @SerializedName(KEY_ALARM_STATE) val alarmState: AlarmState? = null,
    @SerializedName(KEY_FUNCTIONS) val functions: List<Function>? = null,
    @SerializedName(KEY_EVENT) val lastEvent: LastEvent? = null,
    @SerializedName(KEY_UA_URL) val uaUrl: String? = null,
    @SerializedName(KEY_ELECTRIC_STATUS) val electricStatus: ElectricStatus? = null,
    @SerializedName(KEY_R_START) val rStart: RStart? = null
) {
    /**
     * True when either source reports an alarm. A null state or alarmState, or a null flag inside
     * them, counts as no alarm; for example, state null and alarmState.hasAlarm true gives true.
     */
    val alarm: Boolean
        get() = state?.alarm == true || alarmState?.hasAlarm == true

    // Takes copies of the fields of [it]; functions and electricStatus are kept from this device.
    fun merge(other: Device): Device {
        // Every field of other replaces this one's, nulls included: if other.position is null, the
        // result has no position even when this device had one. Lists are rebuilt with map, so the
        // returned lists are new, but each element is copied only through its own copy(), and
        // copied Reed values still share their Flags objects.
        return copy(
            alias = other.alias,
            type = other.type,
            phone = other.phone,
            status = other.status,
            sn = other.sn,
            typename = other.typename,
            id = other.id,
            tsActivity = other.tsActivity,
            fwVersion = other.fwVersion,
            position = other.position?.copy(),
            common = other.common?.copy(),
            balance = other.balance?.map { b -> b.copy() },
            obd = other.obd?.copy(),
            reedList = other.reedList?.map { r -> r.copy() },
            state = other.state?.copy(),
            alarmState = other.alarmState?.copy(),
            lastEvent = other.lastEvent?.copy(),
            uaUrl = other.uaUrl,
            rStart = other.rStart?.copy()
        )
    }
}

/**
 * Wire keys for Device's top-level fields must match the JSON names exactly, since a mismatch
 * silently leaves the property null; note that phone is read from telephone.
 */
private const val KEY_ALIAS = "alias"
private const val KEY_TYPE = "type"
private const val KEY_STATUS = "status"
private const val KEY_PHONE = "telephone"
private const val KEY_SN = "sn"
private const val KEY_TYPENAME = "typename"
private const val KEY_DEVICE_ID = "device_id"
private const val KEY_TS_ACTIVITY = "activity_ts"
private const val KEY_FW_VERSION = "firmware_version"

private const val KEY_POSITION = "position"
private const val KEY_COMMON = "common"
private const val KEY_BALANCE = "balance"
private const val KEY_OBD = "obd"
private const val KEY_REED_LIST = "reed_list"
private const val KEY_STATE = "state"
private const val KEY_FUNCTIONS = "functions"
private const val KEY_EVENT = "event"
private const val KEY_ALARM_STATE = "alarm_state"
private const val KEY_UA_URL = "ua_url"
private const val KEY_ELECTRIC_STATUS = "electric_status"
private const val KEY_R_START = "r_start"

/**
 * Returns false when either the function or the list is null; otherwise membership is decided by
 * Function's equals through contains.
 */
fun List<Function>?.has(function: Function?) = function != null &&
                                               this != null &&
                                               contains(function)

private const val KEY_HAS = "has"

/**
 * Coordinates arrive under x and y, with y filling lat and x filling lng in Position, so swapping
 * these two keys would transpose every point.
 */
private const val KEY_LAT = "y"
private const val KEY_LNG = "x"
private const val KEY_RADIUS = "r"
private const val KEY_TIMESTAMP = "timestamp"
private const val KEY_GPS_LVL = "gps_lvl"
private const val KEY_GSM_LVL = "gsm_lvl"
private const val KEY_SAT_QTY = "sat_qty"
private const val KEY_MILEAGE = "mileage"
private const val KEY_SPEED = "s"
private const val KEY_DIRECTION = "dir"

private const val KEY_CONTROLS = "controls"
private const val KEY_MON_TYPE = "mon_type"
private const val KEY_IMEI = "imei"

private const val KEY_KEY = "key"
private const val KEY_VALUE = "value"

private const val KEY_BATTERY = "battery"
private const val KEY_BATTERY_TYPE = "battery_type"
private const val KEY_BATTERY_PERCENT = "battery_percents"
private const val KEY_BATTERY_WT = "battery_wt"
private const val KEY_BATTERY_CHARGING = "charging"
private const val KEY_ETEMP = "etemp"
private const val KEY_CTEMP = "ctemp"
private const val KEY_MAYAK_TEMP = "mayak_temp"
private const val KEY_FUEL_LITRES = "fuel_litres"
private const val KEY_FUEL_PERCENT = "fuel_percent"
private const val KEY_DISTANCE_TO_EMPTY = "dist_to_empty"
private const val KEY_CRON = "cron"
private const val KEY_PERIOD = "period"
private const val KEY_MOTORHOURS_RESET_TS = "motohours_reset_ts"


/**
 * Reed keys reuse names also used elsewhere, such as temp and state. Gson matches names per class,
 * so they only need to be unique within the class they annotate.
 */
private const val KEY_REED_NUM = "num"
private const val KEY_REED_NAME = "name"
private const val KEY_REED_VOLTAGE = "voltage"
private const val KEY_REED_TEMP = "temp"
private const val KEY_REED_STATE = "state"
private const val KEY_REED_ALARM = "alarm"
private const val KEY_REED_STATE_CONNECT = "connect"
private const val KEY_REED_STATE_MOVE = "move"
private const val KEY_REED_STATE_OPEN = "open"

private const val KEY_IS_MOVE = "is_move"

private const val KEY_HEATER_LIQUID_TEMP = "heater_liquid_temp"
private const val KEY_HEATER_AIR_TEMP = "heater_air_temp"

private const val KEY_TEMPERATURE = "temp"
private const val KEY_ACTIVE = "active"
private const val KEY_STANDBY = "standby"
private const val KEY_WAKEUP_TS = "wakeup_ts"

private const val KEY_OPERATOR = "operator"
private const val KEY_SLOT = "slot"
private const val KEY_SIM_NUMBER = "number"
private const val KEY_REMAIN = "remained"
private const val KEY_CURRENCY = "currency"
private const val KEY_URL_PAYMENT = "url_payment"
private const val KEY_PARTNERS = "partners"


private const val KEY_BEGIN_TS = "begin_ts"
private const val KEY_END_TS = "end_ts"
private const val KEY_EVENTS = "events"
/**
 * Shared by Position and LastEvent, so both read their time from the same key name.
 */
private const val KEY_TS= "ts"


private const val SIM_STATE_NORMAL = 2
private const val SIM_STATE_LOW_BALANCE = 1


private val PARTNER_ARKAN = Partner("arkan")

data class Position(
    @SerializedName(KEY_LAT) val lat: Double? = null,
    @SerializedName(KEY_LNG) val lng: Double? = null,
    @SerializedName(KEY_RADIUS) val radius: Int? = null,
    @SerializedName(KEY_TS) val ts: Long? = null,
    @SerializedName(KEY_SAT_QTY) val satelliteCount: Int? = null,
    @SerializedName(KEY_SPEED) val speed: Int? = null,
    @SerializedName(KEY_DIRECTION) val direction: Int? = null,
    @SerializedName(KEY_IS_MOVE) val isMove: Boolean? = null
) {
    // Both coordinates must be non-null, and a zero still counts as present, so lat 0.0 with lng
    // 0.0 reports true.
    val hasCoordinates: Boolean
        get() = lat != null && lng != null
}

data class Reed(
    @SerializedName(KEY_REED_NUM) val num: Int? = null,
    @SerializedName(KEY_REED_NAME) val name: String? = null,
    @SerializedName(KEY_REED_VOLTAGE) val voltage: Int? = null,
    @SerializedName(KEY_REED_TEMP) val temp: Int? = null,
    @SerializedName(KEY_REED_STATE) val state: Flags? = null,
    @SerializedName(KEY_REED_ALARM) val alarm: Flags? = null
) {
    /**
     * Each flag is independent and nullable, so a missing connect key reads as null rather than
     * false; comparing with == true, as alarm does for its own flags, treats that null as false.
     */
    data class Flags(
        @SerializedName(KEY_REED_STATE_CONNECT) val connect: Boolean? = null,
        @SerializedName(KEY_REED_STATE_MOVE) val move: Boolean? = null,
        @SerializedName(KEY_REED_STATE_OPEN) val open: Boolean? = null
    )
}

/**
 * The last event of the device: its type and time in seconds.
 */
data class LastEvent(
    @SerializedName(KEY_TYPE) val type: Int? = null,
    @SerializedName(KEY_TS) val eventTs: Long? = null
)

/**
 * Holds only a name, and data class equality compares that name, so Partner("arkan") equals
 * PARTNER_ARKAN.
 */
data class Partner(val name: String)

data class SimInfo(
    @SerializedName(KEY_SIM_NUMBER) val number: String? = null,
    @SerializedName(KEY_SLOT) val slot: Int? = null
)
