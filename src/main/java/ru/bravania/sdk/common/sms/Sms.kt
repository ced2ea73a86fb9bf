/*
 * Holds a received SMS's sender address and body; empty() gives blank fields.
 */
package ru.bravania.sdk.common.sms

data class Sms(
    val address: String,
    val body: String
) {
    companion object {
        fun empty() = Sms("", "")
    }
}
