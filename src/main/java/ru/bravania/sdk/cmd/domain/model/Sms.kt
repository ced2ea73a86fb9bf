package ru.bravania.sdk.cmd.domain.model

/**
 * SMS codes of a command.
 */
sealed class Sms

object SmsEmpty : Sms()

/**
 * One code, sent whatever the target value.
 */
sealed class SmsSingle : Sms() {
    abstract val code: String
}

data class SmsAction(override val code: String) : SmsSingle()

data class SmsOn(override val code: String) : SmsSingle()

data class SmsOff(override val code: String) : SmsSingle()

/**
 * A pair of codes: one switches the property on, the other off.
 */
data class SmsCodes(val on: String, val off: String) : Sms()
