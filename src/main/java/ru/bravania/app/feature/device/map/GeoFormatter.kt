/*
 * Turns a latitude/longitude pair into display text, either as decimal degrees or as degrees,
 * minutes and seconds with a hemisphere letter chosen from each value's sign.
 */
package ru.bravania.app.feature.device.map

object GeoFormatter {
    fun formatDegreeFloat(lat: Double, lon: Double): String {
        return String.format("%.6f %6f", lat, lon)
    }

    fun formatDegreeMinutesSeconds(lat: Double, lon: Double): String {
        return String.format(
            "%s %s",
            getDegreeFormat(lat) + getNorthSouthEarthPart(Math.signum(lat).toInt()),
            getDegreeFormat(lon) + getEastWestEarthPart(Math.signum(lon).toInt())
        )
    }

    /**
     * Works on the absolute value and truncates at each step rather than rounding: 12.515625 gives
     * 12 degrees, then 0.515625*60 = 30.9375 gives 30 minutes, then 0.9375*60 = 56.25 gives 56
     * seconds, printed as 12°30'56".
     */
    private fun getDegreeFormat(coordinate: Double): String {
        val coordinateAbs = Math.abs(coordinate)

        val degree = coordinateAbs.toInt()
        val decimalMinute = (coordinateAbs - degree) * 60
        val minute = decimalMinute.toInt()
        val second = ((decimalMinute - minute) * 60).toInt()

        return String.format("%02d°%02d'%02d\"", degree, minute, second)
    }

    private fun getNorthSouthEarthPart(degree: Int): String {
        return if (degree > 0) "N" else "S"
    }

    private fun getEastWestEarthPart(degree: Int): String {
        return if (degree > 0) "E" else "W"
    }
}
