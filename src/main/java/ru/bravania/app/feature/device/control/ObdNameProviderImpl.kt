/*
 * Turns raw readings such as mileage, balance, temperature, voltage, speed and duration into
 * display text, using localized string templates loaded through the context inherited from
 * ResourceProvider. No state is kept between calls. Each template is read again on every call,
 * including the two unit-label getters. Most methods fill the template with String.format, but
 * formatTemp and the speed methods let getString insert the value itself. Callers pass
 * already-converted numbers or preformatted strings, and only formatHours does any arithmetic.
 */
package ru.bravania.app.feature.device.control

import android.content.Context

import kotlin.math.roundToInt

import ru.bravania.app.feature.device.R
import ru.bravania.lib.std.locale.android.ResourceProvider

class ObdNameProviderImpl(context: Context) : ResourceProvider(context), ObdNameProvider {

    /**
     * A custom getter rather than a stored value, so the label is looked up again on every read
     * instead of once at construction.
     */
    override val mileageKm
        get() = context.getString(R.string.km)

    override val mileageMl
        get() = context.getString(R.string.ml)

    override fun formatBalance(value: Int, currency: String): String {
        // isBlank treats both an empty string and whitespace-only text such as "  " as having no
        // currency, so only the value goes into the template.
        return if (currency.isBlank()) {
            String.format(
                context.getString(R.string.balance_value_no_currency),
                value
            )
        } else {
            String.format(
                context.getString(R.string.balance_value_with_currency),
                value,
                currency
            )
        }
    }

    override fun formatMileageKm(value: Int): String {
        return String.format(
            context.getString(R.string.value_km),
            value
        )
    }

    override fun formatMileageMl(value: Int): String {
        return String.format(
            context.getString(R.string.value_ml),
            value
        )
    }

    override fun formatTemp(value: Int): String {
        // The value is inserted by getString's own format arguments; the outer String.format
        // receives only the finished text and no arguments.
        return String.format(
            context.getString(R.string.temp_celsium, value)
        )
    }

    /**
     * This String overload takes text the caller has already formatted and uses a different
     * template from the Int overload below.
     */
    override fun formatPercent(value: String): String {
        return String.format(
            context.getString(R.string.percent),
            value
        )
    }

    override fun formatPercent(value: Int): String {
        return String.format(
            context.getString(R.string.num_percent),
            value
        )
    }

    override fun formatVoltage(value: String): String {
        return String.format(
            context.getString(R.string.voltage),
            value
        )
    }

    override fun formatLiters(value: Int): String {
        return String.format(
            context.getString(R.string.liters),
            value
        )
    }

    override fun formatHours(minutes: Int): String {
        // Converts minutes to whole hours with round-half-up: 90 becomes 1.5 and then 2, 89
        // becomes about 1.48 and then 1, and 29 becomes 0.
        val hours = (minutes / 60.toFloat()).roundToInt()
        return String.format(
            context.getString(R.string.hours),
            hours
        )
    }

    override fun formatKilowatts(kilowatts: Int): String {
        return String.format(
            context.getString(R.string.kilowatts),
            kilowatts
        )
    }

    override fun formatSpeedKmh(speed: Int): String {
        // The speed is turned into a String before it reaches getString, so the template receives
        // text rather than a number.
        return context.getString(
            R.string.speed_value_km,
            speed.toString()
        )
    }

    override fun formatSpeedMph(speed: Int): String {
        return context.getString(
            R.string.speed_value_mph,
            speed.toString()
        )
    }
}
