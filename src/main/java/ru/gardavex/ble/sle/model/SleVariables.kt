package ru.gardavex.ble.sle.model

/**
 * A setting of the unit: [size] bytes at [address] inside block [block] ([blockSize] bytes) of
 * [region].
 */
data class Variable(
    val block: Int,
    val blockSize: Int,
    val address: Int,
    val region: Int,
    val size: Int
)

/** Variables to read, addressed as [type] says. */
data class InputVariables(
    val type: AddressType = AddressType.SHORT_ADDRESS,
    val variables: List<Variable>
)

/** Values to write, addressed as [type] says; each value is the variable's bytes. */
data class OutputVariables(
    val type: AddressType = AddressType.SHORT_ADDRESS,
    val variables: Variables
) {
    fun asInputVariables() = InputVariables(type, variables.map.keys.toList())
}

/** A block as the read request names it. */
data class Block(val blockId: Int, val regionId: Int, val blockSize: Int)

/** A block's bytes, as read or to be written. */
class BlockValues(val id: Int, val regionId: Int, val size: Int, val data: ByteArray) {
    override fun toString() = "BlockValues(id=$id, regionId=$regionId, size=$size, data=${data.contentToString()})"
}

/** A parameter sent with a command. */
abstract class VariableBle

object VariableBleEmpty : VariableBle() {
    override fun toString() = "VariableBleEmpty"
}

/** A PIN code, sent in BCD. */
data class VariablePin(val value: Short) : VariableBle()

/**
 * Each decimal digit in a nibble, lowest digit lowest: 1234 gives 0x1234. Only the four lowest
 * digits fit.
 */
fun Short.mapToBcd(): Short {
    var rest = toInt()
    var bcd = 0
    for (shift in 0 until 16 step 4) {
        bcd = bcd or ((rest % 10) shl shift)
        rest /= 10
    }
    return bcd.toShort()
}
