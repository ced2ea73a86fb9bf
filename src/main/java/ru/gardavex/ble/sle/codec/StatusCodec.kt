/*
 * Picks a decoder for one received packet by asking each codec in turn whether it recognises the
 * bytes, and returns that codec's model. Failures never leave this method: they are logged,
 * reported, and returned as SleError.
 */
package ru.gardavex.ble.sle.codec

import ru.gardavex.ble.sle.codec.exception.SleDecodingException
import ru.gardavex.ble.sle.model.SleError
import ru.gardavex.ble.sle.model.SleModel
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.kotlin.toHexString

object StatusCodec {

    fun decode(data: ByteArray?): SleModel =
        try {
            SLog.v(TAG, "[decode] data: %s", data)
            // The first codec that accepts the data wins, so the order of these checks matters
            // when two codecs could both match.
            when {
                data != null -> when {
                    VinCodec.isVinData(data) -> VinCodec.decode(data)
                    ModeCodec.isMode(data) -> ModeCodec.decode(data)
                    CurStateCodec.isCurState(data) -> CurStateCodec.decode(data)
                    CurState2Codec.isCurState2(data) -> CurState2Codec.decode(data)
                    CarDataCodec.isCarData(data) -> CarDataCodec.decode(data)
                    EngineCodec.isCurState(data) -> EngineCodec.decode(data)
                    TelemetryCodec.isTelemetry(data) -> TelemetryCodec.decode(data)
                    SSLPCodec.isSSLP(data) -> SSLPCodec.decodeStatus(data)
                    else -> throw SleDecodingException("[decode] unexpected packet type: ${data[0].toHexString("")}")
                }
                else -> throw SleDecodingException("[decode] data must not be null")
            }
        } catch (e: Throwable) {
            SLog.e(TAG, "[decode] failed: %s", e)
            // Anything other than a decoding exception is wrapped in one before being reported, so
            // reports carry a single exception type.
            if (e is SleDecodingException) {
                SLog.report(e)
            } else {
                SLog.report(SleDecodingException(e))
            }
            SleError(e)
        }

    private const val TAG = "StatusCodec"

}
