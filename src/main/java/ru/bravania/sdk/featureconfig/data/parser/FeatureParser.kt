/*
 * Turns JSON strings from a feature configuration source into domain objects: per-feature toggles,
 * key lists, URL sets, app-update rules and map brand settings. Feature toggles go through parse,
 * which hands the decoded object to a feature-specific parser. That parser reads its own value and
 * a selection_type, and mapSelectionType decides whether the current user gets the feature: a
 * fixed yes or no, a user id list, or a percentage bucket computed from the feature key and user
 * id. The other public parsers stand alone and substitute fallback objects when fields are missing
 * or malformed. The only shared state is one lazily created Gson instance.
 */
package ru.bravania.sdk.featureconfig.data.parser

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.text.Charsets
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.featureconfig.domain.model.AppUpdateAvailable
import ru.bravania.sdk.featureconfig.domain.model.AppUpdateAvailableImpl
import ru.bravania.sdk.featureconfig.domain.model.CriticalAppUpdate
import ru.bravania.sdk.featureconfig.domain.model.CriticalAppUpdateImpl
import ru.bravania.sdk.featureconfig.domain.model.DefaultMapImpl
import ru.bravania.sdk.featureconfig.domain.model.Feature
import ru.bravania.sdk.featureconfig.domain.model.FeatureConfig
import ru.bravania.sdk.featureconfig.domain.model.FeatureDisabled
import ru.bravania.sdk.featureconfig.domain.model.FeatureStatus
import ru.bravania.sdk.featureconfig.domain.model.FeedbackReplyTime
import ru.bravania.sdk.featureconfig.domain.model.HereAvailable
import ru.bravania.sdk.featureconfig.domain.model.MapBrands
import ru.bravania.sdk.featureconfig.domain.model.NoAppUpdateAvailable
import ru.bravania.sdk.featureconfig.domain.model.NoCriticalAppUpdates
import ru.bravania.sdk.featureconfig.domain.model.NoDefaultMap
import ru.bravania.sdk.featureconfig.domain.model.Urls
import ru.bravania.sdk.featureconfig.domain.model.UrlsEmpty
import ru.bravania.sdk.featureconfig.domain.model.UrlsImpl

internal object FeatureParser {

    /**
     * Created on first use and then reused by every parser in this object.
     */
    private val gson : Gson by lazy { Gson() }

    /**
     * Decodes the whole string once and dispatches on the type. Malformed JSON and an unknown
     * selection_type, which mapSelectionType rejects, both reach the caller as exceptions.
     */
    fun parse(key: String, type: FeatureConfig, jsonString: String, userId: Long): Feature {
        val json = gson.fromJson(jsonString, JsonObject::class.java)
        return when (type) {
            FeatureConfig.HERE_AVAILABLE -> parseHereAvailable(key, json, userId)
            FeatureConfig.FEEDBACK_REPLY_TIME -> parseFeedbackReplyTime(key, json, userId)
        }
    }

    /**
     * Expects a top-level JSON array. Each element is read with asString, so an element that is a
     * nested object throws instead of being skipped.
     */
    fun parseKeys(jsonString: String): List<String> {
        val array = gson.fromJson(jsonString, JsonArray::class.java)
        return array.toList().map { it.asString }
    }

    /**
     * Any exception during decoding, malformed JSON included, yields UrlsEmpty instead of
     * propagating.
     */
    fun parseUrls(jsonString: String): Urls = try {
        gson.fromJson(jsonString, UrlsImpl::class.java)
    } catch (e: Exception) {
        UrlsEmpty
    }

    /**
     * Decoding happens outside runCatching, so malformed JSON throws to the caller. Only a
     * missing, non-primitive or non-numeric version field inside the block falls back to
     * NoCriticalAppUpdates, and both bounds must be present for a rule to exist.
     */
    fun parseCriticalAppUpdate(jsonString: String): CriticalAppUpdate {
        val json = gson.fromJson(jsonString, JsonObject::class.java)
        val result: CriticalAppUpdate =
            runCatching {
                    val versionCodeFrom = json.getInt(KEY_VERSION_CODE_FROM)
                        ?: throw IllegalArgumentException(
                            "[FeatureDeserializer.parseCriticalAppUpdate] no $KEY_VERSION_CODE_FROM")
                    val versionCodeTo = json.getInt(KEY_VERSION_CODE_TO)
                        ?: throw IllegalArgumentException(
                            "[FeatureDeserializer.parseCriticalAppUpdate] no $KEY_VERSION_CODE_TO")
                    CriticalAppUpdateImpl(
                        versionCodeFrom = versionCodeFrom,
                        versionCodeTo = versionCodeTo)
                }
                .getOrDefault(NoCriticalAppUpdates)
        // Logged whether the value was parsed or is the fallback.
        SLog.v(TAG, "[parseCriticalAppUpdate] succeed: %s", result)
        return result
    }

    /**
     * Follows the same pattern as parseCriticalAppUpdate: field-level failures fall back to
     * NoAppUpdateAvailable, while malformed JSON still throws.
     */
    fun parseAppUpdateAvailable(jsonString: String): AppUpdateAvailable {
        val json = gson.fromJson(jsonString, JsonObject::class.java)
        val result: AppUpdateAvailable =
            runCatching {
                    val showOnVersionsBelow = json.getInt(KEY_SHOW_ON_VERSIONS_BELOW)
                        ?: throw IllegalArgumentException(
                            "[FeatureDeserializer.parseAppUpdateAvailable] no $KEY_SHOW_ON_VERSIONS_BELOW")
                    AppUpdateAvailableImpl(showOnVersionsBelow = showOnVersionsBelow)
                }
                .getOrDefault(NoAppUpdateAvailable)
        SLog.v(TAG, "[parseAppUpdateAvailable] succeed: %s", result)
        return result
    }

    /**
     * Парсинг json
     * <pre>
     *  {
     *     "google": true,
     *     "yandex": false,
     *     "mapbox": true
     *  }
     * </pre>
     * Если парсинг провалится, то вернется true или false в зависимости какая карта передана, что
     * соответствует [DEFAULT_GOOGLE_MAP_VISIBILITY_VALUE] и [DEFAULT_YANDEX_MAP_VISIBILITY_VALUE]
     * */
     fun parseMapBrands(jsonString: String): MapBrands {
        val json = gson.fromJson(jsonString, JsonObject::class.java)
        // Absent keys fall back one by one to their defaults. A key of the wrong JSON type makes
        // the whole block fail, which replaces every field with its default. For example,
        // {"yandex": true} gives google true, yandex true, mapbox true, no default map and maps
        // enabled.
        return runCatching {
            val isGoogleMapsEnabled = json.getBoolean(KEY_MAP_GOOGLE) ?: DEFAULT_GOOGLE_MAP_VISIBILITY_VALUE
            val isYandexMapsEnabled = json.getBoolean(KEY_MAP_YANDEX) ?: DEFAULT_YANDEX_MAP_VISIBILITY_VALUE
            val isMapboxMapsEnabled = json.getBoolean(KEY_MAP_MAPBOX) ?: DEFAULT_MAPBOX_MAP_VISIBILITY_VALUE
            // Any string value becomes the default map without further checks; absence gives
            // NoDefaultMap.
            val defaultMap = json.getString(KEY_MAP_DEFAULT)?.let { DefaultMapImpl(it) } ?: NoDefaultMap
            val isMapsEnabled = json.getBoolean(KEY_MAPS_ENABLED) ?: DEFAULT_MAPS_ENABLED_VALUE
            MapBrands(
                google = isGoogleMapsEnabled,
                yandex = isYandexMapsEnabled,
                mapbox = isMapboxMapsEnabled,
                default = defaultMap,
                mapsEnabled = isMapsEnabled,
            )
        }
        .getOrDefault(MapBrands(
            google = DEFAULT_GOOGLE_MAP_VISIBILITY_VALUE,
            yandex = DEFAULT_YANDEX_MAP_VISIBILITY_VALUE,
            mapbox = DEFAULT_MAPBOX_MAP_VISIBILITY_VALUE,
            default = NoDefaultMap,
            mapsEnabled = DEFAULT_MAPS_ENABLED_VALUE))
        .also { SLog.v(TAG, "[parseMapBrands] succeed: %s", it) }
    }

    /**
     * A missing "available" flag means false. A missing selection_type disables the feature
     * outright, so the flag alone never enables it.
     */
    private fun parseHereAvailable(key: String, jsonObject: JsonObject, userId: Long) : Feature {
        val available = jsonObject.getBoolean(KEY_HERE_AVAILABLE) ?: HERE_AVAILABLE_DEFAULT_VALUE
        val selectionType = jsonObject.getInt(KEY_SELECTION_TYPE)
        return if (selectionType != null) {
            val featureStatus = mapSelectionType(jsonObject, key, selectionType, userId)
            when (featureStatus) {
                is FeatureStatus.Disabled -> FeatureDisabled
                is FeatureStatus.Enabled -> HereAvailable(available)
            }.also { SLog.v(TAG, "[parseHereAvailable] feature: %s", it) }
        } else {
            FeatureDisabled
        }
    }

    /**
     * Both minutes and selection_type are required. If either is absent, the feature is disabled
     * without looking at the user.
     */
    private fun parseFeedbackReplyTime(key: String, jsonObject: JsonObject, userId: Long) : Feature {
        val timeInMinutes = jsonObject.getInt(KEY_TIME_MINUTES)
        return if (timeInMinutes != null) {
            val selectionType = jsonObject.getInt(KEY_SELECTION_TYPE)
            if (selectionType != null) {
                val featureStatus = mapSelectionType(jsonObject, key, selectionType, userId)
                when (featureStatus) {
                    is FeatureStatus.Disabled -> FeatureDisabled
                    is FeatureStatus.Enabled -> FeedbackReplyTime(timeInMinutes)
                }.also { SLog.v(TAG, "[parseFeedbackReplyTime] feature: %s", it) }
            } else {
                FeatureDisabled
            }

        } else {
            FeatureDisabled
        }
    }

    /**
     * Codes 0 to 3 mean all users, no users, listed ids and percentage rollout. Any other code
     * throws IllegalArgumentException, which the feature parsers and parse do not catch.
     */
    private fun mapSelectionType(
        jsonObject: JsonObject,
        key: String,
        selectionType: Int,
        userId: Long
    ): FeatureStatus {
        return when (selectionType) {
            SELECTION_TYPE_ALL -> FeatureStatus.Enabled
            SELECTION_TYPE_NONE -> FeatureStatus.Disabled
            SELECTION_TYPE_LIST_OF_IDS -> getFeatureStatusByUserIds(jsonObject, userId)
            SELECTION_TYPE_PERCENTAGE -> getFeatureStatusByPercentage(jsonObject, key, userId)
            else -> throw IllegalArgumentException(
                "[FeatureDeserializer.mapSelectionType] invalid selectionType: $selectionType")
        }
    }

    /**
     * A missing user_ids member disables the feature. Otherwise each element is read as a Long and
     * userId is checked for membership, so duplicate ids make no difference.
     */
    private fun getFeatureStatusByUserIds(jsonObject: JsonObject, userId: Long): FeatureStatus {
        val jsonUserIds = jsonObject.getAsJsonArray(KEY_USER_IDS) ?: return FeatureStatus.Disabled
        val intUserIds = jsonUserIds.map { it.asLong }
        return if (userId in intUserIds) {
            FeatureStatus.Enabled
        } else {
            FeatureStatus.Disabled
        }
    }

    /**
     * Edge values return early: an absent percent disables, above 100 enables and below 0
     * disables, so only 0 to 100 reaches the hash.
     */
    private fun getFeatureStatusByPercentage(jsonObject: JsonObject, key: String, userId: Long): FeatureStatus {
        val percentage = jsonObject.getInt(KEY_PERCENT)
        if (percentage == null) {
            return FeatureStatus.Disabled
        }
        if (percentage > PERCENT_MAX_VALUE) {
            return FeatureStatus.Enabled
        }
        if (percentage < ZERO) {
            return FeatureStatus.Disabled
        }
        // Each ASCII byte of the key is multiplied by userId, and the decimal products are
        // concatenated. For key "ab" and userId 3, the bytes 97 and 98 give "291" and "294", so
        // the string is "291294". A userId of 0 produces a string of zeros and hash 0.
        val sumBytesOfKey = key.toByteArray(Charsets.US_ASCII) // get symbol bytes
            .joinToString(separator = "") { (it * userId).toString() } // hash calculating
        // A string longer than ten characters is cut to the eight characters running from length
        // minus ten up to, but excluding, the last two, which keeps toLong within range. For
        // "291294297300" (key "abcd", userId 3) this is substring(2, 10), giving 12942973.
        val hash = (if (sumBytesOfKey.length > LONG_MAX_SYMBOLS_LENGTH) {
            sumBytesOfKey.substring(
                startIndex = sumBytesOfKey.length - LONG_MAX_SYMBOLS_LENGTH,
                endIndex = sumBytesOfKey.lastIndex - 1
            ) // not more 9 223 372 036 854 775 807
        } else sumBytesOfKey)
            .toLong()
        // After logging, the user is enabled when the hash is divisible by some number from 100
        // down to 100 minus percentage. With hash 291294 and percent 2, the remainders for 100, 99
        // and 98 are 94, 36 and 38, so the feature is disabled. Any percentage of 99 or more puts
        // 1 in the range, so every user is enabled and any stops before reaching a divisor of
        // zero. Hash 0 is enabled for every accepted percentage.
        SLog.v(TAG, "[getFeatureStatusByPercentage] hash: %s", hash)
        // enabled when the hash is divisible by any number from 100 down to 100 - percentage
        return (PERCENT_MAX_VALUE downTo PERCENT_MAX_VALUE - percentage)
            .any { hash % it == ZERO }
            .let { isEnabled ->
                if (isEnabled) {
                    FeatureStatus.Enabled
                } else {
                    FeatureStatus.Disabled
                }
            }
    }
}

private const val TAG = "FeatureDeserializer"

/**
 * A Long constant used both in the Int percentage comparison and in the Long remainder check of
 * the percentage rollout.
 */
private const val ZERO = 0L

private const val KEY_HERE_AVAILABLE = "available"
private const val KEY_TIME_MINUTES = "minutes"
private const val KEY_SELECTION_TYPE = "selection_type"
private const val KEY_PERCENT = "percent"
private const val KEY_USER_IDS = "user_ids"

private const val KEY_VERSION_CODE_FROM = "version_code_from"
private const val KEY_VERSION_CODE_TO = "version_code_to"
private const val KEY_SHOW_ON_VERSIONS_BELOW = "show_on_versions_below"

/**
 * Values read from selection_type and matched in mapSelectionType.
 */
private const val SELECTION_TYPE_ALL = 0
private const val SELECTION_TYPE_NONE = 1
private const val SELECTION_TYPE_LIST_OF_IDS = 2
private const val SELECTION_TYPE_PERCENTAGE = 3

private const val HERE_AVAILABLE_DEFAULT_VALUE = false

private const val LONG_MAX_SYMBOLS_LENGTH = 10
private const val PERCENT_MAX_VALUE = 100

/**
 * getAsJsonPrimitive returns null for an absent member, so these helpers give null there. They
 * throw when the member exists but is not a JSON primitive, including JSON null; otherwise the
 * primitive is converted.
 */
private fun JsonObject.getInt(memberName: String) =
    getAsJsonPrimitive(memberName)
    ?.asInt

private fun JsonObject.getBoolean(memberName: String) =
    getAsJsonPrimitive(memberName)
    ?.asBoolean

private fun JsonObject.getString(memberName: String) =
    getAsJsonPrimitive(memberName)
    ?.asString

private const val KEY_MAP_GOOGLE = "google"
private const val KEY_MAP_YANDEX = "yandex"
private const val KEY_MAP_MAPBOX = "mapbox"
private const val KEY_MAP_DEFAULT = "map_default"
private const val KEY_MAPS_ENABLED = "maps_enabled"

/**
 * Used both for single missing keys and for the whole-object fallback in parseMapBrands.
 */
private const val DEFAULT_GOOGLE_MAP_VISIBILITY_VALUE = true
private const val DEFAULT_YANDEX_MAP_VISIBILITY_VALUE = false
private const val DEFAULT_MAPBOX_MAP_VISIBILITY_VALUE = true
private const val DEFAULT_MAPS_ENABLED_VALUE = true
