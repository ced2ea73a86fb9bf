package ru.bravania.lib.ble.wintec.protocol.codec

import ru.bravania.lib.ble.wintec.model.WintecDeviceStatusImpl
import ru.bravania.lib.ble.wintec.protocol.codec.exception.WintecDecodingException
import ru.bravania.lib.ble.wintec.protocol.codec.exception.WintecDecodingParamException
import ru.bravania.lib.ble.wintec.protocol.model.Body
import ru.bravania.lib.ble.wintec.protocol.model.WintecPacket
import ru.bravania.lib.ble.wintec.protocol.model.WintecStatusResponse

/**
 * Reads the body of a car status packet (cmd 0x20, parameter 0x01) as flags, bit n being bit n % 8
 * of body byte n / 8:
 * byte 0 - alarm state: 0 alarm, 1 arm, 2 valet, 3 hijack, 4 running, 5 remote start;
 * byte 1 - inputs: 8 door, 9 hood, 10 trunk, 11 ignition, 12 hand brake, 13 pedal brake;
 * byte 2 - sensors: 16 shock low, 17 shock high, 18 tilt.
 */
class WintecDeviceStatusCodecImpl {

    @Throws(WintecDecodingException::class)
    fun decode(packet: WintecPacket): WintecStatusResponse =
        with(packet) {
            when (parameter) {
                0x01.toByte() ->
                    WintecStatusResponse(id, decodeBody(body))
                0x00.toByte() ->
                    throw WintecDecodingParamException("unreachable PARAM_STATUS_REQUEST: cmd=$cmd, parameter=$parameter")
                else ->
                    throw WintecDecodingParamException("unexpected parameter for CMD_CAR_STATUS: cmd=$cmd, parameter=$parameter")
            }
        }

    private fun decodeBody(body: Body) = WintecDeviceStatusImpl(
        alarm = body.getBit(0),
        arm = body.getBit(1),
        valet = body.getBit(2),
        hijack = body.getBit(3),
        running = body.getBit(4),
        rStart = body.getBit(5),
        door = body.getBit(8),
        hood = body.getBit(9),
        trunk = body.getBit(10),
        ign = body.getBit(11),
        hBrake = body.getBit(12),
        pBrake = body.getBit(13),
        sksL = body.getBit(16),
        sksH = body.getBit(17),
        tilt = body.getBit(18)
    )
}
