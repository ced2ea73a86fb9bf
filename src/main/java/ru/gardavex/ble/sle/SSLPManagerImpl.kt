/*
 * Builds SSLP commands for a device reached through SleManager and turns the replies into firmware
 * version, abilities, variables and block values. Each public call encodes its arguments into a
 * payload and hands it to postSSLPCmd. postSSLPCmd splits the payload into 15-byte chunks, each
 * behind a 5-byte header, and posts one Single per packet; the last response is then decoded with
 * SSLPCodec. Writes are read-modify-write: the current block contents are read, merged with the
 * new values and written back after a one-second delay. Version and abilities results are kept in
 * BehaviorSubjects, so getVersion and getAbilities return the latest known value without talking
 * to the device.
 */
package ru.gardavex.ble.sle

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.toFlowable
import io.reactivex.subjects.BehaviorSubject
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import ru.gardavex.ble.sle.codec.SSLPCodec
import ru.gardavex.ble.sle.model.Abilities
import ru.gardavex.ble.sle.model.AbilitiesEmpty
import ru.gardavex.ble.sle.model.AbilitiesError
import ru.gardavex.ble.sle.model.AbilitiesNotSupportedException
import ru.gardavex.ble.sle.model.AddressType
import ru.gardavex.ble.sle.model.Block
import ru.gardavex.ble.sle.model.BlockValues
import ru.gardavex.ble.sle.model.DataPacket
import ru.gardavex.ble.sle.model.FirmwareVersion
import ru.gardavex.ble.sle.model.FirmwareVersionUndefined
import ru.gardavex.ble.sle.model.InputVariables
import ru.gardavex.ble.sle.model.OutputVariables
import ru.gardavex.ble.sle.model.SSLP_HEADER_RESERVED_VALUE
import ru.gardavex.ble.sle.model.SSLP_PARAM_APPLY
import ru.gardavex.ble.sle.model.SSLP_PARAM_FIRMWARE
import ru.gardavex.ble.sle.model.SSLP_PARAM_RESET
import ru.gardavex.ble.sle.model.SSLPCmd
import ru.gardavex.ble.sle.model.Variables
import ru.bravania.lib.log.SLog

@Suppress("EXPERIMENTAL_API_USAGE")
internal class SSLPManagerImpl(private val sleManager: SleManager) : SSLPManager {

    /**
     * Starts as FirmwareVersionUndefined, so getVersion returns that until obtainVersion has
     * succeeded once.
     */
    private val versionCached: BehaviorSubject<FirmwareVersion> =
        BehaviorSubject.createDefault(FirmwareVersionUndefined)

    /**
     * firstOrError takes the subject's current value and completes at once; it fails only if the
     * subject has been terminated with an error.
     */
    override fun getVersion(): Single<FirmwareVersion> = versionCached
        .toFlowable(BackpressureStrategy.BUFFER)
        .firstOrError()

    /**
     * Starts as AbilitiesEmpty; obtainAbilities replaces it, or terminates it with an error when
     * the device reports AbilitiesError.
     */
    private val abilitiesCached: BehaviorSubject<Abilities> =
        BehaviorSubject.createDefault(AbilitiesEmpty)

    /**
     * Once abilitiesCached has errored, every later call fails with
     * AbilitiesNotSupportedException, because a terminated BehaviorSubject stays terminated.
     */
    override fun getAbilities(): Single<Abilities> = abilitiesCached
        .toFlowable(BackpressureStrategy.BUFFER)
        .firstOrError()

    /**
     * Request payload is the block count, then the address type, then each block's region id and
     * block id; the reply is mapped back onto the variables of the given input.
     */
    override fun read(input: InputVariables): Single<Variables> {
        val blocks: List<Block> = SSLPCodec.extractBlocks(input)
        SLog.d(TAG, "[slpRead] variables: %s blocks: %s", input, blocks)

        val buffer = ByteArrayOutputStream()

        // ByteArrayOutputStream.write(Int) keeps only the low 8 bits, so the count goes out as one
        // byte.
        buffer.write(blocks.size)
        buffer.write(input.type.value)

        blocks.forEach { block ->
            buffer.write(block.regionId)
            when (input.type) {
                AddressType.SHORT_ADDRESS -> buffer.write(block.blockId)
                // Long addresses take two bytes, high byte first: block id 300 is written as 1,
                // 44.
                AddressType.LONG_ADDRESS -> buffer.write(byteArrayOf((block.blockId / 256).toByte(), (block.blockId % 256).toByte()))
                else -> {
                }
            }
        }

        buffer.close()

        val sslpData = buffer.toByteArray()
        return postSSLPCmd(cmd = SSLP_CMD_READ_BLOCKS, data = sslpData)
            .doOnSubscribe { SLog.d(TAG, "[slpRead] subscribe") }
            .doOnDispose { SLog.d(TAG, "[slpRead] disposed") }
            .map { response -> SSLPCodec.mapVariables(response, input) }
            .doOnSuccess { SLog.d(TAG, "[slpRead] success") }
            .doOnError { exception -> SLog.e(TAG, "[slpRead] error: %s", exception) }
    }

    /**
     * Reads the blocks that hold the output variables and merges the new values into their current
     * bytes, so variables in those blocks that are not being written keep their values; then it
     * writes the whole blocks back.
     */
    override fun write(output: OutputVariables): Completable {
        // The one-second delay between the read reply and the write command runs on RxJava's
        // computation scheduler, so the write is started from that thread.
        return slpReadBlock(input = output.asInputVariables())
            .doOnSuccess { values -> SLog.v(TAG, "[slpWrite] extract block values: %s", values) }
            .map { values -> SSLPCodec.mergeBlockValues(values, output.variables.map) }
            .doOnSuccess { values -> SLog.v(TAG, "[slpWrite] merge block values: %s", values) }
            .delay(1, TimeUnit.SECONDS)
            .flatMapCompletable { slpWriteBlocks(type = output.type, blocks = it) }
    }

    /**
     * Sends the settings command with the apply parameter; the response bytes are dropped and only
     * success or failure is reported.
     */
    override fun apply(): Completable {
        SLog.d(TAG, "[slpApply] noargs")
        return postSSLPCmd(cmd = SSLP_CMD_SETTINGS, data = byteArrayOf(SSLP_PARAM_APPLY))
            .ignoreElement()
            .doOnComplete { SLog.d(TAG, "[slpApply] complete") }
            .doOnError { error -> SLog.e(TAG, "[slpApply] error: %s", error) }
    }

    /**
     * Same settings command as apply, with the reset parameter instead.
     */
    override fun reset(): Completable {
        SLog.d(TAG, "[slpReset] noargs")
        return postSSLPCmd(cmd = SSLP_CMD_SETTINGS, data = byteArrayOf(SSLP_PARAM_RESET))
            .ignoreElement()
            .doOnComplete { SLog.d(TAG, "[slpReset] complete") }
            .doOnError { error -> SLog.e(TAG, "[slpReset] error: %s", error) }
    }

    /**
     * Asks for the firmware version and stores the decoded value so that later getVersion calls
     * see it.
     */
    override fun obtainVersion(): Single<FirmwareVersion> {
        SLog.d(TAG, "[obtainVersion] noargs")
        return postSSLPCmd(cmd = SSLP_CMD_GET_VERSION, data = byteArrayOf(SSLP_PARAM_FIRMWARE))
            .map { SSLPCodec.decodeVersion(it) }
            .doOnSuccess { version ->
                versionCached.onNext(version)
                versionCached.publish()
            }
            .doOnSuccess { version -> SLog.d(TAG, "[obtainVersion] version: %s", version) }
            .doOnError { error -> SLog.e(TAG, "[obtainVersion] error: %s", error) }
    }

    override fun obtainAbilities(): Single<Abilities> {
        SLog.d(TAG, "[obtainAbilities] no args")
        // Posted with no data, so postSSLPCmd sends one packet whose payload is all zeros.
        return postSSLPCmd(cmd = SSLP_CMD_GET_ABILITIES)
            .map { SSLPCodec.decodeAbilities(it) }
            .doOnSuccess { abilities ->
                if (abilities is AbilitiesError) {
                    // An error terminates the subject, so any later onNext from another
                    // obtainAbilities call is ignored.
                    abilitiesCached.onError(AbilitiesNotSupportedException())
                } else {
                    abilitiesCached.onNext(abilities)
                }
                abilitiesCached.publish()
            }
            .doOnSuccess { abilities -> SLog.d(TAG, "[obtainAbilities] abilities: %s", abilities) }
            .doOnError { error -> SLog.e(TAG, error, "[obtainAbilities] error: %s", error) }
    }

    /**
     * Builds the same request as read but decodes the reply into raw per-block values via
     * mapBlock, which write needs for merging.
     */
    private fun slpReadBlock(input: InputVariables): Single<List<BlockValues>> {
        val blocks: List<Block> = SSLPCodec.extractBlocks(input)
        SLog.d(TAG, "[slpReadBlock] variables: %s blocks: %s", input, blocks)

        val buffer = ByteArrayOutputStream()

        buffer.write(blocks.size)
        buffer.write(input.type.value)

        blocks.forEach { block ->
            buffer.write(block.regionId)
            when (input.type) {
                AddressType.SHORT_ADDRESS -> buffer.write(block.blockId)
                AddressType.LONG_ADDRESS -> buffer.write(byteArrayOf((block.blockId / 256).toByte(), (block.blockId % 256).toByte()))
                else -> {
                }
            }
        }

        buffer.close()

        val sslpData = buffer.toByteArray()
        return postSSLPCmd(cmd = SSLP_CMD_READ_BLOCKS, data = sslpData)
            .doOnSubscribe { SLog.d(TAG, "[slpReadBlock] subscribe") }
            .doOnDispose { SLog.d(TAG, "[slpReadBlock] disposed") }
            .map { response -> SSLPCodec.mapBlock(response, input) }
            .doOnSuccess { values -> SLog.d(TAG, "[slpReadBlock] success") }
            .doOnError { error -> SLog.e(TAG, "[slpReadBlock] error: %s", error) }
    }

    /**
     * Write payload is the block count and address type, then for each block its region id, its
     * block id, its data length and its data bytes. The block id takes one byte for short
     * addresses, or two bytes high first for long ones.
     */
    private fun slpWriteBlocks(type: AddressType, blocks: List<BlockValues>): Completable {
        SLog.d(TAG, "[slpWriteBlocks] type: %s blocks: %s", type, blocks)

        val buffer = ByteArrayOutputStream()

        buffer.write(blocks.size)
        buffer.write(type.value)

        blocks.forEach { values ->
            buffer.write(values.regionId)
            when (type) {
                AddressType.SHORT_ADDRESS -> buffer.write(values.id)
                AddressType.LONG_ADDRESS -> buffer.write(byteArrayOf((values.id / 256).toByte(), (values.id % 256).toByte()))
                else -> {
                }
            }
            // The length is written as one byte, so only its low 8 bits reach the device.
            buffer.write(values.size)
            buffer.write(values.data)
        }

        buffer.close()

        return postSSLPCmd(cmd = SSLP_CMD_WRITE_BLOCKS, data = buffer.toByteArray())
            .doOnSuccess { SLog.d(TAG, "[slpWriteBlocks] success") }
            .doOnError { error -> SLog.e(TAG, "[slpWriteBlocks] error: %s", error) }
            .ignoreElement()
    }

    /**
     * waitForConfirm is only logged; it does not change what is sent.
     */
    private fun postSSLPCmd(
        cmd: Byte,
        data: ByteArray = byteArrayOf(),
        waitForConfirm: Boolean = false
    ): Single<ByteArray> {
        // Clears the responses held by sleManager before the new command is posted.
        sleManager.sslpResponse.clear()

        SLog.d(TAG, "[postSSLPCmd] cmd = %s data = %s waitForConfirm = %s", cmd, data.contentToString(), waitForConfirm)

        // Always one more than the number of full 15-byte chunks: 0 bytes give 1 packet, 20 bytes
        // give 2, and 15 bytes also give 2, the second being all padding.
        var sslpPacketsCount = (data.size / SSLP_PACKET_DATA_LENGTH) + 1
        // Placeholders that the loop below overwrites at every index.
        val sslpPackets = Array(sslpPacketsCount) { DataPacket.Builder().build() }

        SLog.d(TAG, "[postSSLPCmd] sslpPacketsCount: %s", sslpPacketsCount)

        for (i in 0 until sslpPacketsCount) {
            val sslpPacket = createSSLPPacket(SSLP_PROTOCOL_VERSION, cmd, data, i, sslpPacketsCount)
            SLog.d(TAG, "[postSSLPCmd] cmdValue = %s index = %s, data = %s", SSLP_PROTOCOL_VERSION, i, sslpPacket)
            sslpPackets[i] = sslpPacket
        }

        // Every command gets the same timeout, since getTimeoutSec returns 10 for any argument.
        val timeoutSec: Long = getTimeoutSec(SSLPCmd.READ_SETTINGS)

        SLog.d(TAG, "[postSSLPCmd] cmdValue = %s sslpPackets = %s, timeoutSec = %s", SSLP_PROTOCOL_VERSION, sslpPackets.contentToString(), timeoutSec)

        // flatMapSingle subscribes to each packet's postCmd without waiting for the previous one
        // to finish. lastOrError then returns the response emitted last, and a failure of any
        // packet fails the whole Single.
        return sslpPackets
            .toFlowable()
            .flatMapSingle { sslpPacket ->
                SLog.d(TAG, "[postSSLPCmd] packet: %s, timeout: %s", sslpPacket, timeoutSec)
                sleManager.postCmd(sslpPacket, timeoutSec)
            }
            .doOnNext { response -> SLog.d(TAG, "[postSSLPCmd] completed: %s", response) }
            .lastOrError()
            .doOnSuccess { response -> SLog.d(TAG, "[postSSLPCmd] success: %s", response) }
            .doOnError { error -> SLog.e(TAG, "[postSSLPCmd] failed: %s", error) }
    }

    /**
     * Packet layout is five header bytes followed by exactly 15 payload bytes.
     */
    private fun createSSLPPacket(protocolVersion: Byte, sslpCmd: Byte, data: ByteArray, index: Int, total: Int): DataPacket {
        val start = index * SSLP_PACKET_DATA_LENGTH                         // first byte
        val end = index * SSLP_PACKET_DATA_LENGTH + SSLP_PACKET_DATA_LENGTH    // end of chunk (exclusive)
        // When end equals data.size, the else branch appends an empty padding, giving the same
        // result as the copy branch. Example: for 20 bytes and index 1, start is 15 and end is 30,
        // so bytes 15 to 19 are copied and 10 zeros appended.
        val chunk = when {
            end < data.size -> data.copyOfRange(start, end)
            else -> {
                // pad the last chunk with zeros
                val padding = ByteArray(end - data.size) { 0.toByte() }
                data.copyOfRange(start, data.size) + padding
            }
        }
        // index and total are stored with toByte, keeping only their low 8 bits.
        return DataPacket.Builder()
            .putArray(
                byteArrayOf(
                    protocolVersion,        // SSPL protocol version
                    index.toByte(),       // index of current packet
                    total.toByte(),       // total packets count
                    sslpCmd,              // SSPL command
                    SSLP_HEADER_RESERVED_VALUE // reserved
                )
            )
            .putArray(chunk)               // packets data
            .build()
    }

    /**
     * The cmd argument is ignored.
     */
    private fun getTimeoutSec(cmd: SSLPCmd): Long {
        return 10L
    }


    private companion object {
        private const val TAG = "SSLPManager"

        // SSPL protocol version
        const val SSLP_PROTOCOL_VERSION = 0xFD.toByte()

        // SSLP commands
        const val SSLP_CMD_WRITE_BLOCKS: Byte = 8
        /**
         * Command codes are sent as the fourth header byte of every packet.
         */
        const val SSLP_CMD_READ_BLOCKS: Byte = 9
        const val SSLP_CMD_SETTINGS: Byte = 10
        const val SSLP_CMD_GET_VERSION: Byte = 18
        const val SSLP_CMD_GET_ABILITIES: Byte = 21

        // payload bytes carried by a single SSLP packet
        const val SSLP_PACKET_DATA_LENGTH = 15
    }
}
