/*
 * Turns one control notification into an SleControl and never throws. SSLP data is handed to
 * SSLPCodec and a plain reply must be three bytes long; every failure, null input included, is
 * logged and reported and comes back as SleControlError.
 */
package ru.gardavex.ble.sle.codec

import ru.gardavex.ble.sle.codec.exception.SleDecodingException
import ru.gardavex.ble.sle.exception.SleCmdFailedException
import ru.gardavex.ble.sle.exception.SleCmdUnexpectedException
import ru.gardavex.ble.sle.exception.SleCmdWrongResponseLenException
import ru.gardavex.ble.sle.model.SleControl
import ru.gardavex.ble.sle.model.SleControlError
import ru.gardavex.ble.sle.model.SleControlResponse
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.kotlin.toHexString

internal object ControlCodec {

    fun decode(data: ByteArray?): SleControl {
        return try {
            SLog.v("ControlCodec", "[decode] data: %s", data)

            if (data != null) {
                // Three bytes are read before any check, so every input, SSLP included, needs at
                // least three bytes. A shorter array throws here and ends as SleControlError.
                val idx = data[0]
                val err = data[1]
                val line = data[2]

                (if (SSLPCodec.isSSLP(data)) {
                    // The SSLP test comes first, so SSLP data is not held to the three-byte
                    // length.
                    SSLPCodec.decodeControl(
                        data
                    )
                } else {
                    when {
                        data.size != 3 -> SleControlError(
                            SleCmdWrongResponseLenException(
                                "Wrong response len: ${data.toHexString()}"
                            )
                        )
                        data[0] != idx -> SleControlError(
                            SleCmdUnexpectedException(
                                "Expected cmd: ${data[0]}, " +
                                    "but was cmd: $idx"
                            )
                        )
                        // A nonzero second byte marks a device-side failure that carries that byte
                        // and the third. For example, [c, 0x02, 0x07] gives
                        // SleCmdFailedException(2, 7), while [c, 0x00, x] gives a plain
                        // SleControlResponse.
                        err != 0.toByte() -> SleControlError(
                            SleCmdFailedException(
                                err,
                                line
                            )
                        )
                        else -> SleControlResponse(data)
                    }
                }) ?: throw SleDecodingException("[decode] data must not be null")
            } else {
                throw SleDecodingException("[decode] data must not be null")
            }
        } catch (t: Throwable) {
            SLog.e("ControlCodec", "[decode] failed: %s", t)
            // An error that is not an SleDecodingException is wrapped in one before reporting, but
            // the returned SleControlError carries the original throwable.
            if (t is SleDecodingException) SLog.report(t) else SLog.report(
                SleDecodingException(
                    t
                )
            )
            SleControlError(t)
        }
    }
}
