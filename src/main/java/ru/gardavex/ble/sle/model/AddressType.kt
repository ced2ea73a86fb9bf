/*
 * Two address kinds, each carrying an integer code: short is 0 and long is 1.
 */
package ru.gardavex.ble.sle.model

enum class AddressType(val value: Int) {
    SHORT_ADDRESS(0),
    LONG_ADDRESS(1)
}
