package ru.bravania.lib.slnet.demo.data

/**
 * How far a demo timestamp is moved back: by days or by 30-day months.
 */
internal enum class OffsetType {
    DAY,
    MONTH
}
