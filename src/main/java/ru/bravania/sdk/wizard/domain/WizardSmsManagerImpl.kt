/*
 * Turns incoming SMS messages into PIN and IMEI values for the wizard. Both observers subscribe to
 * the same SmsManager stream, pair each message's sender address with a value parsed from its
 * body, and log each step. An upstream failure is replaced by a single empty Pin or Imei, after
 * which the stream completes.
 */
package ru.bravania.sdk.wizard.domain

import io.reactivex.Flowable
import io.reactivex.Scheduler

import ru.gardavex.sdk.wizard.domain.WizardSmsManager
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.common.sms.SmsManager
import ru.bravania.sdk.wizard.domain.model.Imei
import ru.bravania.sdk.wizard.domain.model.Pin

internal class WizardSmsManagerImpl(
        private val smsManager: SmsManager,
        private val scheduler: Scheduler) : WizardSmsManager {

    companion object {
        private const val SPACE = " "
        private const val TAG = "WizardSmsManager"
        private const val IMEI = "IMEI"
        private const val IMEI_LEN = 15
        private const val PIN = "PIN"
    }

    /**
     * Every message yields a Pin, and a body that doesn't match gives an empty value rather than
     * being filtered out.
     */
    override fun observePin(): Flowable<Pin> =
            smsManager.observeSms()
                    .doOnNext { SLog.d(TAG, "[observePin] sms: %s", it) }
                    .map { Pin(it.address, parsePin(it.body)) }
                    .doOnNext { SLog.d(TAG, "[observePin] pin: %s", it) }
                    .doOnError { SLog.d(TAG, "[observePin] failed: %s", it) }
                    .onErrorReturn { Pin.empty() }

    override fun observeImei(): Flowable<Imei> =
            smsManager.observeSms()
                    .doOnNext { SLog.d(TAG, "[observeImei] sms: %s", it) }
                    .map { Imei(it.address, parseImei(it.body)) }
                    .doOnNext { SLog.d(TAG, "[observeImei] imei: %s", it) }
                    .doOnError { SLog.d(TAG, "[observeImei] failed: %s", it) }
                    .onErrorReturn { Imei.empty() }

    // Expects a body of the form "PIN=<value>"
    private fun parsePin(messageBody: String): String =
            messageBody.split("=".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                    .let {
                        // The body must split into exactly two parts with a key of PIN in any
                        // case. "pin= 1234 " gives "1234", while "PIN=1=2" or "PIN=" gives an
                        // empty string.
                        when {
                            (it.size == 2 && PIN.equals(it[0], ignoreCase = true)).not() -> ""
                            else -> it[1].trim { it <= ' ' }
                        }
                    }

    // Takes the fixed-length value that follows "IMEI "
    private fun parseImei(smsText: String?): String {
        if (smsText != null) {
            // The match is case-sensitive, and the one character after IMEI is skipped whatever it
            // is. For "IMEI 123456789012345" the start is 5 and the end is 20.
            val startIndex = smsText.indexOf(IMEI, 0, false).let { if (it == -1) return "" else it + IMEI.length + SPACE.length }
            val endIndex = startIndex + IMEI_LEN
            // Shorter text yields an empty string instead of a partial value.
            if (endIndex <= smsText.length) {
                return smsText.substring(startIndex, endIndex)
                        .trim { it <= ' ' }
            }
        }
        return ""
    }
}
