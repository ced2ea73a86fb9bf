/*
 * String values for push event types, compared against a notification's "eventType" extra.
 */
package ru.bravania.app.pushnotification

internal object EventType {
    const val OUT_ON = "out_on"
    const val OUT_OFF = "out_off"
    const val IGN_ON = "ign_on"
    const val IGN_OFF = "ign_off"
    const val REED = "reed"
    const val ALARM = "alarm"
    const val ARM_ON = "arm_on"
    const val ARM_OFF = "arm_off"
    const val ARB_ON = "arb_on"
    const val ARB_OFF = "arb_off"
    /**
     * NotificationActionInterceptorActivity records a balance-update statistics event only for
     * this value.
     */
    const val BALANCE = "balance"
    const val PARKING_PAY = "parking_pay"
    const val CONTROL_CHANNEL = "control_channel"
    const val SMART_PUSH = "smart_push"
    const val COMMON = "common"
}
