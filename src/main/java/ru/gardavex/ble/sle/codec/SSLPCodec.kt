/*
 * Turns raw byte packets into SLE model objects and builds the confirm packet sent back. It
 * handles SSLP packets that arrive split into numbered parts: a caller collects the parts, checks
 * them with isSslpResponseComplete, then joins them with mapSSLPData. Variable and block payloads
 * are read from a block-count and address-type header into maps keyed by Variable. Firmware
 * version and abilities have fixed byte layouts. mergeBlockValues writes changed variable bytes
 * back into copies of block buffers.
 */
package ru.gardavex.ble.sle.codec

import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.experimental.and
import kotlin.text.Charsets
import ru.gardavex.ble.sle.model.Abilities
import ru.gardavex.ble.sle.model.AbilitiesEmpty
import ru.gardavex.ble.sle.model.AbilitiesError
import ru.gardavex.ble.sle.model.AbilitiesImpl
import ru.gardavex.ble.sle.model.AddressType
import ru.gardavex.ble.sle.model.Block
import ru.gardavex.ble.sle.model.BlockValues
import ru.gardavex.ble.sle.model.DataPacket
import ru.gardavex.ble.sle.model.FirmwareVersion
import ru.gardavex.ble.sle.model.FirmwareVersionImpl
import ru.gardavex.ble.sle.model.InputVariables
import ru.gardavex.ble.sle.model.SSLP_HEADER_SIZE
import ru.gardavex.ble.sle.model.SSLP_PACKET_SIZE
import ru.gardavex.ble.sle.model.SleControl
import ru.gardavex.ble.sle.model.SleControlConfirmResponse
import ru.gardavex.ble.sle.model.SleControlResponse
import ru.gardavex.ble.sle.model.SleSSLPRawData
import ru.gardavex.ble.sle.model.SleStatus
import ru.gardavex.ble.sle.model.Variable
import ru.gardavex.ble.sle.model.Variables

/**
 * Offsets into each SSLP packet: the command byte, the part's position, and the total part count.
 */
private const val IDX_CMD = 0 // sslp

private const val IDX_PACKETS_INDEX = 1

// sslp, pkt_index, pkt_count
private const val IDX_PACKETS_COUNT = 2
private const val SIZE_FIRST_BYTE = 0
private const val ABILITIES_FIRST_BYTE = 2

private const val VERSION_MAJOR_BYTE = 2
private const val VERSION_MINOR_BYTE = 3
private const val VERSION_REV_FIRST_BYTE = 4
private const val VERSION_REV_LAST_BYTE = 7
private const val VERSION_PATCH_BYTE = 7

/**
 * Patch number is the low seven bits of the patch byte, and the top bit marks a debug build, so
 * 0x85 gives patch 5 with debug set.
 */
private val PATCH_MASK: Byte = Integer.parseInt("1111111", 2).toByte()
private val DEBUG_MASK: Byte = Integer.parseInt("10000000", 2).toByte()

private const val SECOND_ITEM_INDEX = 1
private const val EMPTY_BYTE: Byte = 0

/**
 * Abilities text is split into groups by ';', each named by its first character, with '=' before a
 * comma-separated item list.
 */
private const val UNAVAILABLE_GROUP_NAME = 'u'
private const val ABILITIES_GROUP_NAME = 'a'
private const val MODES_GROUP_NAME = 'm'
private const val GROUP_NAME_DELIMITER = '='
private const val ITEMS_DELIMITER = ','
private const val GROUPS_DELIMITER = ';'

object SSLPCodec {

    /**
     * Only the first byte is checked, so any non-empty array starting with 0x65 or 0xFD counts as
     * SSLP.
     */
    fun isSSLP(data: ByteArray?): Boolean =
        data != null && data.isNotEmpty() && (data[0] == 0x65.toByte() || data[0] == 0xFD.toByte())

    /**
     * A 0x65 first byte yields a bare confirm result; any other packet is wrapped whole.
     */
    fun decodeControl(packet: ByteArray): SleControl =
        if (packet[0] == 0x65.toByte()) {
            SleControlConfirmResponse()
        } else {
            SleControlResponse(packet)
        }

    fun decodeStatus(packet: ByteArray): SleStatus = SleSSLPRawData(packet)

    /**
     * The reply is 0x65, then bytes 1 to 4 of the received status, then SSLP_PACKET_SIZE zero
     * bytes.
     */
    fun createConfirmCommand(status: SleSSLPRawData): DataPacket {
        val bytes: ByteArray = ByteArray(SSLP_PACKET_SIZE).apply { this.forEachIndexed { index, _ -> this[index] = 0 } }
        return DataPacket.Builder()
            .putByte(0x65)
            .putArray(status.data.copyOfRange(1, 5))
            .putArray(bytes)
            .build()
    }

    /**
     * Completeness means the part count in the first packet's byte 2 equals the number of parts
     * held; an empty list reads as count 0 and so counts as complete.
     */
    fun isSslpResponseComplete(sslpResponse: List<SleSSLPRawData>): Boolean =
        (sslpResponse.firstOrNull()?.data?.getOrNull(IDX_PACKETS_COUNT) ?: EMPTY_BYTE) == sslpResponse.size.toByte()

    /**
     * Parts are ordered by their index byte, not arrival order, and each loses its
     * SSLP_HEADER_SIZE header bytes before the payloads are joined.
     */
    fun mapSSLPData(sslpResponse: List<SleSSLPRawData>): SleControl {
        val bytes: ByteArray = sslpResponse
            .sortedBy { it.data[IDX_PACKETS_INDEX] }
            .flatMap { it.data.drop(SSLP_HEADER_SIZE) }
            .toByteArray()
        return SleControlResponse(bytes)
    }


    /**
     * The map is copied into a HashMap so the returned Variables does not share the working map.
     */
    fun mapVariables(raw: ByteArray, input: InputVariables): Variables {
        val mutableMap: MutableMap<Variable, ByteArray> = mutableMapOf()
        DataInputStream(ByteArrayInputStream(raw)).use { it.uploadToVariables(input, mutableMap) }
        return Variables(HashMap(mutableMap))
    }

    private fun DataInputStream.uploadToVariables(
        input: InputVariables,
        variables: MutableMap<Variable, ByteArray>
    ) {
        // The stream starts with a signed block count, so a count of zero or a negative count
        // gives an empty loop.
        val blockCount: Byte = readByte()
        // Any address-type value other than SHORT_ADDRESS is read as long addresses, where block
        // id and size take two big-endian bytes instead of one.
        val addressType: AddressType =
            if (readByte().toInt() == AddressType.SHORT_ADDRESS.value) {
                AddressType.SHORT_ADDRESS
            } else {
                AddressType.LONG_ADDRESS
            }
        for (i: Int in 1..blockCount) {
            val regionId: Int = readByte().toInt()
            val blockId: Int = when (addressType) {
                AddressType.SHORT_ADDRESS -> readByte().toInt()
                AddressType.LONG_ADDRESS -> readShort().toInt()
            }
            val blockSize: Int = when (addressType) {
                // Short-address sizes are unsigned, so they run from 0 to 255.
                AddressType.SHORT_ADDRESS -> readUnsignedByte()
                AddressType.LONG_ADDRESS -> readShort().toInt()
            }
            val buffer: ByteArray = ByteArray(blockSize).also { read(it) }
            variables.putVariableFromBlock(input, blockId, regionId, buffer)
        }
    }

    /**
     * Each requested variable in this block gets a new key that takes its region from the stream
     * and its bytes from address up to address plus size; for address 4 and size 2 that is bytes 4
     * and 5.
     */
    private fun MutableMap<Variable, ByteArray>.putVariableFromBlock(
        input: InputVariables,
        blockId: Int,
        regionId: Int,
        data: ByteArray
    ) {
        input.variables
            .filter { it.block == blockId }
            .map { variable ->
                Variable(
                    block = blockId,
                    blockSize = variable.blockSize,
                    address = variable.address,
                    region = regionId,
                    size = variable.size
                )
            }
            .forEach { variable ->
                this[variable] = data.copyOfRange(
                    variable.address,
                    variable.address + variable.size
                )
            }
    }

    /**
     * Returns one BlockValues per matching input variable, so several variables in one block give
     * repeated entries for it.
     */
    fun mapBlock(raw: ByteArray, input: InputVariables): List<BlockValues> {
        val blockValuesMap: MutableMap<Variable, BlockValues> = mutableMapOf()
        DataInputStream(ByteArrayInputStream(raw)).use { blocksFromStream(it, input, blockValuesMap) }
        return blockValuesMap.values.toList()
    }

    private fun blocksFromStream(
        input: DataInputStream,
        inputVariables: InputVariables,
        variables: MutableMap<Variable, BlockValues>
    ) {
        val blockCount: Byte = input.readByte()
        val addressType: AddressType =
            if (input.readByte().toInt() == AddressType.SHORT_ADDRESS.value) {
                AddressType.SHORT_ADDRESS
            } else {
                AddressType.LONG_ADDRESS
            }
        for (i: Int in 1..blockCount) {
            val regionId: Int = input.readByte().toInt()
            val blockId: Int = when (addressType) {
                AddressType.SHORT_ADDRESS -> input.readByte().toInt()
                AddressType.LONG_ADDRESS -> input.readShort().toInt()
            }
            val size: Int = when (addressType) {
                AddressType.SHORT_ADDRESS -> input.readUnsignedByte()
                AddressType.LONG_ADDRESS -> input.readShort().toInt()
            }
            val values: ByteArray = ByteArray(size).also { input.read(it) }
            variables.putBlockValues(inputVariables, blockId, values)
        }
    }

    /**
     * Unlike mapVariables, keys are the input variables as given, and region comes from the
     * variable rather than the stream; every variable in the block shares the same data array.
     */
    private fun MutableMap<Variable, BlockValues>.putBlockValues(
        input: InputVariables,
        blockId: Int,
        data: ByteArray
    ) {
        input.variables
            .filter { it.block == blockId }
            .forEach {
                this[it] = BlockValues(
                    id = it.block,
                    regionId = it.region,
                    size = it.blockSize,
                    data = data
                )
            }
    }

    /**
     * Only the first variable seen for each block id decides that block's region and size.
     */
    fun extractBlocks(input: InputVariables): List<Block> = input.variables
        .map { Block(it.block, it.region, it.blockSize) }
        .distinctBy { it.blockId }

    /**
     * Each block is copied, then every output variable in it writes its ByteArray value at its own
     * address; values of any other type fail the cast.
     */
    fun mergeBlockValues(blocks: List<BlockValues>, output: Map<Variable, Any>): List<BlockValues> {
        val mergedBlocks: MutableList<BlockValues> = mutableListOf()
        blocks.forEach { block: BlockValues ->
            val mergedBlock: ByteArray = block.data.copyOf()
            output.keys.filter { it.block == block.id }.forEach { variable: Variable ->
                val mergedBlockHeader = mergedBlocks.firstOrNull {
                    it.id == variable.block && it.regionId == variable.region
                }?.data
                mergedBlockHeader?.forEachIndexed { blockIndex: Int, byte: Byte ->
                    mergedBlock[blockIndex] = byte
                }
                val addressValue: ByteArray = output[variable] as ByteArray
                addressValue.forEachIndexed { index: Int, byte: Byte ->
                    mergedBlock[variable.address + index] = byte
                }
            }
            mergedBlocks.add(
                BlockValues(
                    id = block.id,
                    regionId = block.regionId,
                    size = block.size,
                    data = mergedBlock
                )
            )
        }
        return mergedBlocks
    }

    /**
     * Layout: major at byte 2, minor at byte 3, a three-byte little-endian revision at bytes 4 to
     * 6, and patch plus debug flag at byte 7.
     */
    fun decodeVersion(data: ByteArray): FirmwareVersion {
        val major = data[VERSION_MAJOR_BYTE]
        val minor = data[VERSION_MINOR_BYTE]
        val patchByte = data[VERSION_PATCH_BYTE]
        val patch = (patchByte.and(PATCH_MASK)).toByte()
        val debug = (patchByte.and(DEBUG_MASK) == DEBUG_MASK)
        // The three revision bytes and a zero byte are read as a little-endian Int, so bytes 01 02
        // 03 give 0x030201, which is 197121.
        val revision = ByteBuffer.allocate(32)
            .put(data.copyOfRange(VERSION_REV_FIRST_BYTE, VERSION_REV_LAST_BYTE))
            .put(EMPTY_BYTE)
            .order(ByteOrder.LITTLE_ENDIAN)
            .getInt(0)
        return FirmwareVersionImpl(
            major = major,
            minor = minor,
            patch = patch,
            isDebug = debug,
            rev = revision
        )
    }

    /**
     * Fewer than two bytes gives AbilitiesError; a little-endian length in bytes 0 and 1 larger
     * than what follows gives AbilitiesEmpty.
     */
    fun decodeAbilities(data: ByteArray): Abilities {
        if (data.size < ABILITIES_FIRST_BYTE) return AbilitiesError
        val abilitiesBytesSize = ByteBuffer.allocate(2)
            .put(data, SIZE_FIRST_BYTE, ABILITIES_FIRST_BYTE)
            .order(ByteOrder.LITTLE_ENDIAN)
            .getShort(0)
        if (data.size < ABILITIES_FIRST_BYTE + abilitiesBytesSize) return AbilitiesEmpty
        val abilitiesBytes = data.copyOfRange(ABILITIES_FIRST_BYTE, ABILITIES_FIRST_BYTE + abilitiesBytesSize)
        // For example, bytes 05 00 followed by "a=x,y" give abilities x and y, with the
        // unavailable and modes groups empty.
        val groups = abilitiesBytes.toString(Charsets.UTF_8)
            .split(GROUPS_DELIMITER)
            .filter { it.isNotEmpty() }
        val unavailable = parseGroup(groups, UNAVAILABLE_GROUP_NAME)
        val abilities = parseGroup(groups, ABILITIES_GROUP_NAME)
        val modes = parseGroup(groups, MODES_GROUP_NAME)
        return AbilitiesImpl(abilities, unavailable, modes)
    }

    /**
     * Uses the first group starting with the given letter; a group lacking '=' or a missing group
     * gives an empty list.
     */
    private fun parseGroup(list: List<String>, groupName: Char): List<String> =
        list.firstOrNull { it.first() == groupName }
            ?.split(GROUP_NAME_DELIMITER)
            ?.takeIf { it.size > SECOND_ITEM_INDEX }
            ?.get(SECOND_ITEM_INDEX)
            ?.split(ITEMS_DELIMITER)
            ?: listOf()

}
