/*
 * Decodes a car-data packet, marked by first byte 36, into SleCarData. decode drops the type byte
 * and reads fuel, mileage, motor hours and a timestamp from the body at the offsets of the Data
 * constants. Fuel and mileage must decode, while motor hours and the timestamp fall back to
 * MotorHoursEmpty and 0. Any other failure is logged and rethrown as SleDecodingException.
 */
package ru.gardavex.ble.sle.codec

import java.nio.ByteBuffer
import java.nio.ByteOrder
import ru.gardavex.ble.sle.codec.exception.SleDecodingException
import ru.gardavex.ble.sle.model.Data
import ru.gardavex.ble.sle.model.DataPacket
import ru.gardavex.ble.sle.model.Fuel
import ru.gardavex.ble.sle.model.FuelEmpty
import ru.gardavex.ble.sle.model.FuelImpl
import ru.gardavex.ble.sle.model.Mileage
import ru.gardavex.ble.sle.model.MileageEmpty
import ru.gardavex.ble.sle.model.MileageImpl
import ru.gardavex.ble.sle.model.MotorHours
import ru.gardavex.ble.sle.model.MotorHoursEmpty
import ru.gardavex.ble.sle.model.MotorHoursImpl
import ru.gardavex.ble.sle.model.SleCarData
import ru.bravania.lib.log.SLog

object CarDataCodec {

    /**
     * Only presence and the first byte are checked; the length is not.
     */
    fun isCarData(data: ByteArray?) =
            data != null && data.isNotEmpty() && data[0] == 36.toByte()
    /**
     * Превращаем [DataPacket] в [SleCarData] или [SleDecodingException].
     *
     * @throws SleDecodingException
     */
    @Throws(SleDecodingException::class)
    fun decode(packet: DataPacket): SleCarData = decode(packet.data)
    /**
     * По сырым данным в бинарном представлении получить [SleCarData] или [SleDecodingException]
     * в случае неудачи.
     *
     * @param data сырые данные.
     * @return [SleCarData]
     * @throws SleDecodingException
     */
    @Throws(SleDecodingException::class)
    fun decode(data: ByteArray): SleCarData {
        return try {
            val type = data[0]

            val carData = data
                    .copyOfRange(1, data.size)

            // Fuel and mileage are required, and an error in either goes to the catch below.
            val fuel = DIAG_DATA_FUEL_RAW.parseFuel(carData)
            val mileage = DIAG_DATA_MILEAGE.parseMileage(carData)
            // A missing or unreadable motor-hours field gives MotorHoursEmpty instead of failing
            // the decode.
            val motorHours: MotorHours = runCatching {
                MotorHoursImpl(DIAG_DATA_MOTORHOURS.toUnsignedInt(carData).toLong())
            }.getOrNull() ?: MotorHoursEmpty
            val timestamp = runCatching {
                DIAG_DATA_TIMESTAMP.toInt(carData).toLong()
            }.getOrNull() ?: 0L

            SleCarData(
                    fuel = fuel,
                    mileage = mileage,
                    motorHours = motorHours,
                    timestamp = timestamp
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            SLog.e("CarDataCodec", "[decode] failed: %s", e)
            throw SleDecodingException(
                    "[CarDataCodec.decode] failed",
                    e
            )
        }
    }

    /**
     * A raw short of -1 means there is no fuel value. Otherwise the low 12 bits are the level, and
     * (raw and 0x7000) shifted right by 13 gives the units code; raw 0x2064 yields level 100 and
     * code 1. A code that matches no Fuel.Units value ends as FuelEmpty.
     */
    private fun Data.parseFuel(body: ByteArray): Fuel {
        val rawFuel = toShort(body)
        if (rawFuel == (-1).toShort()) return FuelEmpty
        val level = rawFuel.toInt() and 0x0FFF
        val units = (rawFuel.toInt() and 0x7000).shr(13).parseFuelUnits()

        return when (units) {
            Fuel.Units.INVALID -> FuelEmpty
            else -> FuelImpl(level, units)
        }
    }
    /**
     * Перевод сырого значения в соответствующую единицу измерения топлива
     * или [Fuel.Units.INVALID].
     *
     * @return [Fuel.Units]
     */
    private fun Int.parseFuelUnits() =
            when (toByte()) {
                Fuel.Units.PERCENT.value -> Fuel.Units.PERCENT
                Fuel.Units.LITERS.value -> Fuel.Units.LITERS
                Fuel.Units.HERTZ.value -> Fuel.Units.HERTZ
                Fuel.Units.VOLTAGE.value -> Fuel.Units.VOLTAGE
                else -> Fuel.Units.INVALID
            }
    /**
     * Парсим пробег автомобиля из сырых данных.
     *
     * @param body сырые данные.
     * @return [Mileage].
     */
    private fun Data.parseMileage(body: ByteArray): Mileage {
        // The raw bytes are padded with a zero byte to four and read little-endian. Three raw
        // bytes 39 30 00 give 12345, which the truncating division by 10 turns into a mileage of
        // 1234, and 0x00FFFFFF (three 0xFF bytes) means no value. More than three raw bytes
        // overflow the buffer and fail the decode.
        val mileageRaw = body.copyOfRange(offset, offset + length)
        val mileage = ByteBuffer
                .allocate(4)
                .put(mileageRaw)
                .put(0x00.toByte())
                .order(ByteOrder.LITTLE_ENDIAN)
                .getInt(0)
        return if (mileage == 0x00FFFFFF) MileageEmpty
        else MileageImpl(mileage / 10)
    }
}
