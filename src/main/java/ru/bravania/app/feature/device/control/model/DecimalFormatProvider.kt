/*
 * Builds a new DecimalFormat on each call from the en/UK number format, using pattern ##.# with
 * rounding down, so 12.39 prints as 12.3 and 12.0 as 12.
 */
package ru.bravania.app.feature.device.control.model

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

internal object DecimalFormatProvider : () -> DecimalFormat {
    override fun invoke(): DecimalFormat {
        return (NumberFormat.getNumberInstance(Locale("en", "UK")) as DecimalFormat)
            .apply {
                applyPattern("##.#")
                roundingMode = RoundingMode.DOWN
            }
    }
}
