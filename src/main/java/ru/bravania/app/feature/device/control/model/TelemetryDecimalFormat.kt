/*
 * Builds a fresh one-decimal number format on each call, truncating rather than rounding.
 */
package ru.bravania.app.feature.device.control.model

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

internal object TelemetryDecimalFormat : Function0<DecimalFormat> {

    override fun invoke(): DecimalFormat = NumberFormat.getNumberInstance(
            Locale("en", "UK")
        ).also { n ->
            n as DecimalFormat
            n.applyPattern("##.#")
            // RoundingMode.DOWN cuts toward zero, so 12.37 becomes "12.3", and 5.0 prints as "5"
            // under the pattern.
            n.roundingMode = RoundingMode.DOWN
        } as DecimalFormat
}
