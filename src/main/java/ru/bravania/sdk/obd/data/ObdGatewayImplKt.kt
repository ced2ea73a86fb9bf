/*
 * Converts network-layer OBD models into domain models, picking an Empty, Pending or Defined
 * variant by which fields are present. Params becomes ObdInfoEmpty when it is null or all three
 * parts are null; otherwise each part is mapped on its own. A value with a timestamp gives
 * Defined, a value alone gives Pending, and no value gives Empty. Timestamps are multiplied by
 * 1000 to get milliseconds.
 */
package ru.bravania.sdk.obd.data

import java.util.Locale

import ru.bravania.lib.slnet.model.obd.Errors
import ru.bravania.lib.slnet.model.obd.Fuel
import ru.bravania.lib.slnet.model.obd.Mileage
import ru.bravania.lib.slnet.model.obd.ObdError
import ru.bravania.lib.slnet.model.obd.Params
import ru.bravania.sdk.obd.domain.model.ErrorsCountDefined
import ru.bravania.sdk.obd.domain.model.ErrorsCountEmpty
import ru.bravania.sdk.obd.domain.model.ErrorsCountPending
import ru.bravania.sdk.obd.domain.model.FuelDefined
import ru.bravania.sdk.obd.domain.model.FuelEmpty
import ru.bravania.sdk.obd.domain.model.FuelPending
import ru.bravania.sdk.obd.domain.model.MileageDefined
import ru.bravania.sdk.obd.domain.model.MileageEmpty
import ru.bravania.sdk.obd.domain.model.MileagePending
import ru.bravania.sdk.obd.domain.model.ObdErrorDefined
import ru.bravania.sdk.obd.domain.model.ObdErrorPending
import ru.bravania.sdk.obd.domain.model.ObdInfoDefined
import ru.bravania.sdk.obd.domain.model.ObdInfoEmpty

private const val TAG = "ObdGateway"

private const val MILLIS_IN_SECOND: Long = 1000L

/**
 * For example, 1700 becomes 1700000.
 */
private fun Long.toMillis() = this * MILLIS_IN_SECOND

internal fun Params?.mapToDomain() = when {
    this == null -> ObdInfoEmpty
    // A non-null Params with no parts still counts as empty, so ObdInfoDefined always has at least
    // one non-null source part.
    mileage == null && fuel == null && errors == null -> ObdInfoEmpty
    else -> ObdInfoDefined(
            mileage = mileage.mapToDomain(),
            fuel = fuel.mapToDomain(),
            errorsCount = errors.mapToDomain()
    )
}

internal fun List<ObdError>.mapToDomain() = map { it.mapToDomain() }

/**
 * A missing errorTs selects the Pending variant; a null error code or missing descriptions turn
 * into empty strings.
 */
private fun ObdError.mapToDomain() = if (errorTs == null) {
    ObdErrorPending(
            error = error ?: "",
            description = descriptions?.getDescription() ?: ""
    )
} else {
    ObdErrorDefined(
            error = error ?: "",
            description = descriptions?.getDescription() ?: "",
            timestamp = errorTs.toMillis()
    )
}

// Description for the default locale, falling back to English; empty counts as missing
private fun Map<String, String>.getDescription(): String? {
    val locale = Locale.getDefault().language
    val en = Locale.ENGLISH.language
    // A present but empty entry for the default language falls through to English. For example,
    // {"de": "", "en": "Misfire"} under a German default yields "Misfire". If English is also
    // absent or empty, null is returned.
    return (get(locale)?.ifEmpty { null } ?: get(en)).orEmpty().ifEmpty { null }
}

/**
 * Fuel and Errors below follow the same rule, keyed on value or count together with ts.
 */
private fun Mileage?.mapToDomain() = when {
    this == null -> MileageEmpty
    value != null && ts != null -> MileageDefined(value = value, timestamp = ts.toMillis())
    value != null -> MileagePending(value)
    else -> MileageEmpty
} ?: MileageEmpty

private fun Fuel?.mapToDomain() = when {
    this == null -> FuelEmpty
    value != null && ts != null -> FuelDefined(value = value, timestamp = ts.toMillis())
    value != null -> FuelPending(value)
    else -> FuelEmpty
} ?: FuelEmpty

private fun Errors?.mapToDomain() = when {
    this == null -> ErrorsCountEmpty
    count != null && ts != null -> ErrorsCountDefined(count = count, timestamp = ts.toMillis())
    count != null -> ErrorsCountPending(count)
    else -> ErrorsCountEmpty
} ?: ErrorsCountEmpty
