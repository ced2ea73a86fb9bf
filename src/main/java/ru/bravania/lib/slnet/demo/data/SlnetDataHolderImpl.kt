/*
 * Serves demo answers to server requests from one JSON data set that is read when the holder is
 * built. Each getter walks a fixed key path into that tree and hands the node it finds to Gson for
 * the model type. Posting and polling commands go through an in-memory SlnetCmdManager, so a
 * posted command shows as completed only after its delay. The setters and addToken keep nothing,
 * so reads always return the data set's values. Top-level helpers shift event timestamps by whole
 * days and find the start of a day, converting between seconds and milliseconds as they go.
 */
package ru.bravania.lib.slnet.demo.data

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.ceil
import ru.bravania.lib.slnet.auth.UserIdStorage
import ru.bravania.lib.slnet.demo.R
import ru.bravania.lib.slnet.model.None
import ru.bravania.lib.slnet.model.cmd.CmdInput
import ru.bravania.lib.slnet.model.cmd.CmdLibraryResponse
import ru.bravania.lib.slnet.model.device.Device
import ru.bravania.lib.slnet.model.device.Info
import ru.bravania.lib.slnet.model.device.MobileViewResponse
import ru.bravania.lib.slnet.model.device.PushConfig
import ru.bravania.lib.slnet.model.device.Settings
import ru.bravania.lib.slnet.model.event.Event
import ru.bravania.lib.slnet.model.event.EventDescriptions
import ru.bravania.lib.slnet.model.event.EventDescriptionsV5
import ru.bravania.lib.slnet.model.event.EventErrorsV5
import ru.bravania.lib.slnet.model.event.EventSourcesV5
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
import ru.bravania.lib.slnet.model.tracksupport.SlicesData
import ru.bravania.lib.slnet.model.tracksupport.TrackData
import ru.bravania.lib.slnet.model.user.TokenData
import ru.bravania.lib.slnet.model.user.UserIdResponse
import ru.bravania.lib.time.TimeProvider

/**
 * Literal key used for the per-device sections in several lookups, where the caller's deviceId is
 * not part of the path.
 */
private const val DEVICE_ID = "device_id"
private const val ARM = "arm"
private const val IGN = "ign"
private const val TRUNK = "trunk"
private const val ARM_START = "arm_start"
private const val ARM_STOP = "arm_stop"
private const val IGN_START = "ign_start"
private const val IGN_STOP = "ign_stop"
private const val ZERO = 0
private const val RU = "ru"
private const val EVENT_CODE_ARMED = 1090
private const val EVENT_CODE_DISARMED = 1089
private const val EVENT_CODE_ENGINE_STARTED = 601
private const val EVENT_CODE_ENGINE_STOPPED = 602
private const val EVENT_CODE_TRUNK_CLOSED = 1109
private const val EVENT_CODE_TRUNK_OPENED = 1110
/**
 * Intervals in seconds: a day is 86 400, so a week is 604 800 and a 30-day month is 2 592 000.
 */
private const val ONE_DAY_INTERVAL = 86400L
private const val ONE_WEEK_INTERVAL = ONE_DAY_INTERVAL * 7
private const val ONE_MONTH_INTERVAL = ONE_DAY_INTERVAL * 30
/**
 * Day counts for a week, a 30-day month and a 365-day year, matching the interval constants above.
 */
private const val WEEK_DAY_COUNT = 7
private const val MONTH_DAY_COUNT = 30
private const val YEAR_DAY_COUNT = 365
/**
 * An hour and a minute in seconds: 3 600 and 60.
 */
private const val ONE_HOUR_INTERVAL = 60 * 60
private const val ONE_MINUTE_INTERVAL = 60
private const val GROUP_INTERVAL_MONTH = "month"
private const val GROUP_INTERVAL_DAY = "day"
/**
 * Top-level key of the command order section that getCmdOrder reads.
 */
private const val KEY_ANDROID_CMD_ORDER = "android_cmd_order"

/**
 * Counts whole days from `from` to `to`, both in milliseconds, rounding up. The difference goes
 * from ms to seconds, minutes, hours and then days, with ONE_MINUTE_INTERVAL used for both the
 * minute and the hour step. For example, 25 hours (90 000 000 ms) gives 1.04, which becomes 2.
 * Minus 25 hours gives -1.04, which becomes -1, because ceil rounds toward positive infinity. The
 * arithmetic is done in Float.
 */
private fun diffInDays(from: Long, to: Long) =
    ceil(((to - from).toFloat() / 1000 / ONE_MINUTE_INTERVAL /
        ONE_MINUTE_INTERVAL / 24)).toInt()

/**
 * Gives the same count for two Dates, using their epoch milliseconds.
 */
private fun diffInDays(from: Date, to: Date) = diffInDays(from.time, to.time)

/**
 * Moves an event by whole calendar days so it lands next to `start`, which is in milliseconds,
 * while keeping the event's time of day.
 */
private fun Event.adjustDate(start: Long): Event {
    // A null timestamp throws IllegalStateException here instead of producing a shifted event.
    val eventTimestamp = checkNotNull(timestamp) { "eventTs cannot be null" }

    // Event timestamps are in seconds, but diffInDays and Calendar work in milliseconds.
    val eventMills = TimeUnit.SECONDS.toMillis(eventTimestamp)

    // For an event on day D at 10:00 and a start of D+2 at 09:00, the gap is 47 hours, or 1.96
    // days, rounded up to 2, so the event becomes D+2 at 10:00.
    val diffInDays = diffInDays(eventMills, start)

    return Calendar.getInstance().run {
        time = Date(eventMills)

        // Adding calendar days rather than blocks of 86 400 seconds keeps the wall-clock hour
        // across daylight-saving shifts in the default time zone.
        add(Calendar.DATE, diffInDays)

        // The result is a copy whose timestamp is converted back to seconds, which drops any
        // milliseconds.
        copy(timestamp = TimeUnit.MILLISECONDS.toSeconds(time.time))
    }
}

/**
 * Sets this Calendar to eventTs, given in milliseconds, and clears the time fields, giving
 * midnight of that day in the calendar's time zone; the result is returned in seconds. This
 * mutates the receiver. For example, 14:30:15.500 becomes 00:00:00.000 of the same day.
 */
private fun Calendar.getDayStartTimestampSeconds(eventTs: Long): Long {
    timeInMillis = eventTs
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)

    return TimeUnit.MILLISECONDS.toSeconds(timeInMillis)
}

/**
 * Локальная, демо реализация для получения серверных данных.
 *
 * [SlnetDataReaderAndroid] читает данные из [R.raw.data_set] ресурса и преобразует в [JsonElement].
 * Далее каждый запрос-метод достает необходимую часть из этого ресурса и десериализует в соответствующие объекты.
 *
 * @see SlnetDataReader
 */
internal class SlnetDataHolderImpl @Inject constructor(
    reader: SlnetDataReader,
    private val gson: Gson,
    private val timeProvider: TimeProvider,
    private val userIdStorage: UserIdStorage
) : SlnetDataHolder {
    /**
     * The whole data set is parsed once, when the holder is built, and every getter shares it. A
     * root that is not a JSON object makes asJsonObject throw IllegalStateException here.
     */
    private val dataSet = reader.read(R.raw.data_set).asJsonObject
    /**
     * Command state lives only in memory and lasts as long as this holder.
     */
    private val cmdManager = SlnetCmdManager()

    override fun getDevices(): List<Device> {
        // A missing key makes get return null, and the next call on it throws
        // NullPointerException; the same holds for every lookup chain in this class.
        val userJson = dataSet[DEVICE_LIST_REQUEST].asJsonObject
        val userList = userJson[DEVICE_LIST]
        // The anonymous TypeToken subclass keeps the List<Device> element type, which a plain
        // class literal would lose to erasure.
        return gson.fromJson<List<Device>>(userList, object : TypeToken<List<Device>>() {}.type)
    }

    override fun getDeviceInfoById(deviceId: Long): Info {
        // The path ends at the literal "device_id" key, so every deviceId gets the same Info.
        return dataSet[GET_DEVICE_INFO_REQUEST]
            .asJsonObject[DEVICE_INFO]
            .asJsonObject[DEVICE_ID]
            .asJsonObject
            .let { gson.fromJson<Info>(it, object : TypeToken<Info>() {}.type) }
    }

    /**
     * Writes are dropped, so the next getDeviceInfoById still returns the data-set value.
     */
    override fun setDeviceInfoById(deviceId: Long, info: Info) {
        // do nothing
    }

    /**
     * Parses the full device list on every call and throws NoSuchElementException when no device
     * has this id.
     */
    override fun getDeviceById(deviceId: Long) =
        getDevices().first { device -> device.id == deviceId }

    override fun getUserIdResponse(): UserIdResponse {
        val responseJson = dataSet[USER_ID_RESPONSE].asJsonObject
        return gson.fromJson(responseJson, UserIdResponse::class.java)
    }

    override fun addToken(userId: Long?, data: TokenData) = None

    override fun getMobileViewById(deviceId: Long): MobileViewResponse {
        // Both levels below MOBILE_VIEW_INFO use the literal "device_id" key, so the result does
        // not depend on deviceId.
        return dataSet[MOBILE_VIEW_INFO]
            .asJsonObject[DEVICE_ID]
            .asJsonObject[DEVICE_ID].asJsonObject
            .let { gson.fromJson<MobileViewResponse>(it, object : TypeToken<MobileViewResponse>() {}.type) }
    }

    override fun getObdErrors(deviceId: Long): ObdErrors {
        // Like the push config, settings and command library sections, this one is read under the
        // literal "device_id" key.
        return dataSet[OBD_ERROR]
            .asJsonObject[DEVICE_ID]
            .asJsonObject
            .let { gson.fromJson<ObdErrors>(it, object : TypeToken<ObdErrors>() {}.type) }
    }

    /**
     * Built in code rather than read from the data set: a fixed request id plus the current time
     * from timeProvider, converted to seconds.
     */
    override fun requestObdErrors(deviceId: Long?) = ObdErrorsRequested(
            requestId = "12345",
            timestamp = timeProvider.now().toSeconds()
        )

    /**
     * Returns a default ObdParams for any id, including null.
     */
    override fun getObdParams(deviceId: Long?) = ObdParams()

    override fun getPushConfigById(deviceId: Long): PushConfig {
        return dataSet[PUSH_CONFIG]
            .asJsonObject[DEVICE_ID]
            .asJsonObject
            .let { gson.fromJson<PushConfig>(it, object : TypeToken<PushConfig>() {}.type) }
    }

    /**
     * The push config is not stored; later reads return the data-set value.
     */
    override fun setPushConfigById(deviceId: Long, pushConfig: PushConfig) {
        // do nothing
    }

    override fun getSettingsById(deviceId: Long): Settings {
        return dataSet[SETTINGS]
            .asJsonObject[DEVICE_ID]
            .asJsonObject
            .let { gson.fromJson<Settings>(it, object : TypeToken<Settings>() {}.type) }
    }

    /**
     * The settings are not stored; later reads return the data-set value.
     */
    override fun setSettingsById(deviceId: Long, settings: Settings) {
        // do nothing
    }

    override fun getCmdLibrary(deviceId: Long): CmdLibraryResponse {
        return dataSet[CMD_LIBRARY]
            .asJsonObject[DEVICE_ID]
            .asJsonObject
            .let { gson.fromJson<CmdLibraryResponse>(
                it,
                object : TypeToken<CmdLibraryResponse>() {}.type
            ) }
    }

    /**
     * Walks android_cmd_order[0][deviceId as string][0][key][0][key], taking the first element of
     * each array. An empty array makes get(0) throw IndexOutOfBoundsException.
     */
    override fun getCmdOrder(deviceId: Long, key: String) = dataSet
        .asJsonObject[KEY_ANDROID_CMD_ORDER]
        .asJsonArray
        .get(0).asJsonObject[deviceId.toString()]
        .asJsonArray
        .get(0).asJsonObject[key]
        .asJsonArray
        .get(0).asJsonObject[key]
        .asJsonObject

    /**
     * A command shows Completed once; after that it is dropped, and later polls for that device
     * get a NoData state.
     */
    override fun getCmdState(deviceId: Long, cmdId: String) = cmdManager.getCmdState(deviceId, cmdId)

    /**
     * Posting replaces any earlier command for the device and returns the InProgress state. The
     * command becomes Completed about 2.7 s later, on the computation scheduler.
     */
    override fun postCmd(deviceId: Long, input: CmdInput) = cmdManager.postCmd(deviceId, input)

    override fun getDrivingHistory(deviceId: Long, data: InputDrivingHistory): DrivingHistory {
        // Keyed first by the device id as a string, then by the requested period value.
        val scoringHistoryJson =
            dataSet[SCORING_HISTORY]
            .asJsonObject[deviceId.toString()]
                .asJsonObject[data.period]
                .asJsonObject
        val drivingHistory: DrivingHistory = gson.fromJson(scoringHistoryJson, DrivingHistory::class.java)
        return drivingHistory
    }

    override fun getScoring(deviceId: Long, data: InputDay): Scoring {
        // Keyed first by the device id as a string, then by the requested day.
        val scoringJson =
            dataSet[SCORING]
            .asJsonObject[deviceId.toString()]
                .asJsonObject[data.day]
                .asJsonObject

        return gson.fromJson(scoringJson, Scoring::class.java)
    }

    /**
     * Keyed first by the device id, then by period.dateRange, so only ranges present in the data
     * set resolve.
     */
    override fun getEvents(deviceId: Long, period: Period): Events {
        return gson.fromJson(
            dataSet[EVENTS]
                .asJsonObject[deviceId.toString()]
                .asJsonObject[period.dateRange]
                .asJsonObject,
            object : TypeToken<Events>() {}.type
        )
    }

    override fun getProducts(userId: Long?): Products {
        // deepCopy gives this call its own tree, so nothing read here touches the shared dataSet.
        return dataSet[PRODUCTS]
            .deepCopy()
            .asJsonObject[userId.toString()]
            .asJsonObject
            .run {
                // serverTime comes from the clock at call time, not from the data set.
                val currTs = timeProvider.currentTimeSecs()

                fun JsonElement.toProduct() =
                    gson.fromJson<Products.Product>(this, object : TypeToken<Products.Product>() {}.type)

                // Each entry of packages becomes a PackageInfo with its package_id and one product
                // for each value of its internal object, in the object's entry order. The internal
                // keys themselves are discarded.
                val packageList = this["packages"].asJsonArray
                    .map { packageArrayElement -> packageArrayElement.asJsonObject }
                    .map { packageObject ->
                        val productList = packageObject["internal"].asJsonObject
                            .entrySet()
                            .map { entry -> entry.value.asJsonObject.toProduct() }

                        Products.PackageInfo(
                            packageObject["package_id"].asInt,
                            productList
                        )
                    }

                val billingInfo = this["billing_info"].asJsonObject

                val lastTransactionObject = this["last_transaction"].asJsonObject

                // Gson fills the simple fields first. Then copy replaces billingInfo,
                // lastTransaction, packages, products, remoteProducts and serverTime with values
                // built field by field, where products maps each key of authorized.internal to its
                // product. An absent billing or transaction field makes its asString or asLong
                // call throw.
                gson.fromJson<Products>(this, object : TypeToken<Products>() {}.type).copy(
                    billingInfo = Products.BillingInfo(
                        city = billingInfo["city"].asString,
                        country = billingInfo["country"].asString,
                        email = billingInfo["email"].asString,
                        firstname = billingInfo["firstname"].asString,
                        lastname = billingInfo["lastname"].asString,
                        phone1 = billingInfo["phone1"].asString,
                        phone2 = billingInfo["phone2"].asString,
                        street = billingInfo["street"].asString,
                        userId = billingInfo["user_id"].asLong,
                        zip = billingInfo["zip"].asString,
                    ),
                    lastTransaction = Products.LastTransactionInfo(
                        amount = lastTransactionObject["amount"].asInt,
                        currencyCode = lastTransactionObject["currency_code"].asString,
                        lastTransactionId = lastTransactionObject["last_transaction_id"].asLong,
                        paymentMethod = lastTransactionObject["payment_method"].asString,
                        paymentMethodText = lastTransactionObject["payment_method_text"].asString,
                        status = lastTransactionObject["status"].asString,
                        ts = lastTransactionObject["ts"].asLong,
                        type = lastTransactionObject["type"].asLong,
                    ),
                    packages = packageList,
                    products = getAsJsonObject("authorized")
                        .asJsonObject["internal"]
                        .asJsonObject
                        .entrySet()
                        .associate { productInfo -> productInfo.key to productInfo.value.asJsonObject.toProduct() },
                    remoteProducts = getAsJsonArray("RemoteControlProducts").map { it.asJsonObject.toProduct() },
                    serverTime = currTs
                )
            }
    }

    /**
     * Gives the same result as getProducts; no hash is computed.
     */
    override fun getProductsHash(userId: Long?) = getProducts(userId)

    /**
     * Keyed first by the device id, then by period.dateRange, as in getEvents.
     */
    override fun getEventsV5(deviceId: Long, period: Period): EventsV5 {
        return dataSet[EVENTS_V_5]
            .asJsonObject[deviceId.toString()]
            .asJsonObject[period.dateRange]
            .let {
                gson.fromJson<EventsV5>(it, object : TypeToken<EventsV5>() {}.type)
            }
    }

    /**
     * Sources, errors and V5 descriptions are each looked up with their integer id turned into a
     * string key.
     */
    override fun getSource(sourceId: Int) = dataSet[EVENT_SOURCES]
        .asJsonObject[sourceId.toString()]
        .asJsonObject
        .let {
            gson.fromJson<EventSourcesV5>(it, object : TypeToken<EventSourcesV5>() {}.type)
        }

    override fun getError(errorId: Int) = dataSet[EVENT_ERRORS]
        .asJsonObject[errorId.toString()]
        .asJsonObject
        .let {
            gson.fromJson<EventErrorsV5>(it, object : TypeToken<EventErrorsV5>() {}.type)
        }

    override fun getDescriptionV5(eventType: Int) = dataSet[EVENT_DESCRIPTIONS_V5]
        .asJsonObject[eventType.toString()]
        .asJsonObject
        .let {
            gson.fromJson<EventDescriptionsV5>(it, object : TypeToken<EventDescriptionsV5>() {}.type)
        }

    /**
     * Returns the whole descriptions section, with no per-id lookup.
     */
    override fun getDescriptions() = dataSet[EVENT_DESCRIPTIONS]
        .asJsonObject
        .let {
            gson.fromJson<EventDescriptions>(it, object : TypeToken<EventDescriptions>() {}.type)
        }

    /**
     * Tracks and slices are not in the data set; both methods return default-constructed responses
     * whatever the request.
     */
    override fun obtainTracks(deviceId: Long, request: TrackData) = GetTracksResponse()

    override fun obtainSlices(deviceId: Long, slicesData: SlicesData) = GetSlicesResponse()
}
