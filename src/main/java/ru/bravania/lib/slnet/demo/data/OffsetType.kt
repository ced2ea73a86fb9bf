package ru.bravania.lib.slnet.demo.data

/**
 * This is private to the file, so only declarations in this file can use it.
 */
private enum class OffsetType {
    DAY,
    MONTH
}
