/*
 * Describes one notification-sound setting row with a display title, a changeable ringtone title
 * and a string key that identifies it. It implements Serializable so it can be stored in
 * serialized form, and the companion collects the section and item keys used as values for key.
 */
package ru.bravania.app.feature.appsettings.sound

import java.io.Serializable

data class ItemNotification(
    val title: String,
    var ringtoneTitle: String,
    val key: String
) : Serializable {

    /**
     * Derived from key alone, so items with equal keys share an id even when their titles differ,
     * and two distinct keys could collide on hashCode.
     */
    val id: Long = key.hashCode().toLong()

    /**
     * The companion is named Key, so the constants below are reachable as
     * ItemNotification.KEY_ALARM and so on.
     */
    companion object  Key{
        //sections:
        const val KEY_COMMON = "common"
        const val KEY_CONTROL_CHANNEL = "control_channel"

        //items:
        // common section
        const val KEY_ALARM = "alarm"
        const val KEY_REED = "reed"
        const val KEY_BALANCE = "balance"
        const val KEY_IGN_ON = "ign_on"
        const val KEY_IGN_OFF = "ign_off"
        const val KEY_OUT_ON = "out_on" //актив второго канала
        const val KEY_OUT_OFF = "out_off" //деактив второго канала
        const val KEY_ARM_ON = "arm_on" // постановка на охрану
        const val KEY_ARM_OFF = "arm_off" // снятие с охраны
        const val KEY_ARB_ON = "arb_on" //  охраняемая зона
        const val KEY_ARB_OFF = "arb_off" // неохраняемая зона
        const val KEY_PARKING_PAY = "parking_pay"
        const val KEY_SMART_PUSH = "smart_push"
    }
}
