/*
 * Density buckets, each carrying its scale factor against MDPI, such as 3 for XXHDPI.
 */
package ru.bravania.sdk.vehicles.data

@Suppress("EnumEntryName")
enum class ScreenDensity(val scaleFactor: Float) {
    /** 0-159 */
    MDPI(1f),
    /** 160-239 */
    HDPI(1.5f),
    /** 240-319 */
    XHDPI(2f),
    /** 320-479 */
    XXHDPI(3f),
    /** 480 and above */
    XXXHDPI(4f)
}
