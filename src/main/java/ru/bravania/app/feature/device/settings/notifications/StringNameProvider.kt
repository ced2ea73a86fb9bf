/*
 * Declares fifteen read-only text labels, eight of them as on/off pairs, so callers read each
 * label by property instead of by resource id.
 */
package ru.bravania.app.feature.device.settings.notifications

interface StringNameProvider {
    val controlChannel: String
    val reed: String
    val parkingPay: String

    val armOn: String
    val armOff: String

    val arbOn: String
    val arbOff: String

    val ignOn: String
    val ignOff: String

    val outOn: String
    val outOff: String

    val alarm: String
    val smartPush: String

    val balance: String

    val common: String
}
