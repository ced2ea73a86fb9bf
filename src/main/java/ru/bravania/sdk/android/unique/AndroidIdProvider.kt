/*
 * Exposes a device identifier string and a hardware serial string.
 */
package ru.bravania.sdk.android.unique

interface AndroidIdProvider {

    val androidId: String
    val serial: String
}
