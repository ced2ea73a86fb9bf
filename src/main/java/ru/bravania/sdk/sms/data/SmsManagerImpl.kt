/*
 * Turns SMS_RECEIVED broadcasts into a Flowable of Sms values by decoding the intent's PDUs and
 * joining their message bodies. An intent that is null, carries another action or has no extras
 * becomes Sms.empty() instead of a decoded message.
 */
package ru.bravania.sdk.sms.data

import android.content.Context
import android.content.Intent
import android.telephony.SmsMessage

import io.reactivex.Flowable

import ru.bravania.lib.std.reactive.android.listenBroadcast
import ru.bravania.sdk.common.sms.Sms
import ru.bravania.sdk.common.sms.SmsManager

private const val SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED"

class SmsManagerImpl(private val context: Context) : SmsManager {

    override fun observeSms(): Flowable<Sms> =
        context.listenBroadcast(SMS_RECEIVED).map { getSms(it) }

    private fun getSms(intent: Intent?): Sms =
        when {
            intent == null -> Sms.empty()
            SMS_RECEIVED != intent.action -> Sms.empty()
            else -> intent.extras?.let {
                val pdus = it.get("pdus") as Array<Any?>
                val messages = arrayOfNulls<SmsMessage>(pdus.size)
                for (i in messages.indices) {
                    messages[i] = SmsMessage.createFromPdu(pdus[i] as ByteArray)
                }
                val sb = StringBuilder()
                var mobileNum = ""
                // A long message can arrive as several PDUs, so the bodies are appended in order
                // into one text. The sender is taken from the last part that has a body; for two
                // parts, "Hel" and "lo", the result is "Hello".
                for (msg in messages) {
                    msg?.messageBody?.let {
                        mobileNum = msg.originatingAddress!!
                        sb.append(msg.messageBody)
                    }
                }
                val smsBody = sb.toString()
                Sms(mobileNum, smsBody)
            } ?: Sms.empty()
        }
}
