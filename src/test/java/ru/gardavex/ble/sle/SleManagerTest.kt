/*
 * Tests SleManagerImpl end to end against hand-made fakes of the RxAndroidBle client, device and
 * connection, plus the bond and HID managers. A shared TestScheduler drives the manager and its
 * ConnectionManagerImpl, so nothing scheduled, delayed or timed out happens until a test calls
 * run() or advances the clock. FakeUnit stands in for the unit. The test pushes status and control
 * notifications into its subjects, completes connection attempts with accept() and reads back
 * every characteristic write. The states list subscribes at construction, so each test sees the
 * whole sequence of SleState values from Idle on.
 */
package ru.gardavex.ble.sle

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.RxBleDeviceServices
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.gardavex.ble.sle.connection.ConnectionManagerImpl
import ru.gardavex.ble.sle.exception.SleCmdFailedException
import ru.gardavex.ble.sle.exception.SleDisconnectedException
import ru.gardavex.ble.sle.model.FirmwareVersionImpl
import ru.gardavex.ble.sle.model.SleModeGreen
import ru.gardavex.ble.sle.model.SleModeRed
import ru.gardavex.ble.sle.model.SleSerialImpl
import ru.gardavex.ble.sle.model.SleVinImpl
import ru.gardavex.ble.sle.model.VariablePin
import ru.gardavex.ble.sle.state.OnHoldReason
import ru.gardavex.ble.sle.state.SleState
import ru.gardavex.ble.sle.state.SleStateIdle
import ru.gardavex.ble.sle.state.SleStateOnHold
import ru.gardavex.ble.sle.state.SleStateReady
import ru.gardavex.ble.sle.state.SleStateSearch
import ru.gardavex.ble.sle.state.SleStateUnpaired
import ru.bravania.lib.ble.common.BondManager
import ru.bravania.lib.ble.common.HidManager
import ru.bravania.lib.ble.common.model.BondState
import ru.bravania.lib.ble.common.model.BleUuidExt.Service.Application
import ru.bravania.lib.ble.common.model.BleUuidExt.Service.Device
import ru.bravania.lib.std.exceptiom.TimeoutException

/**
 * The only address the fake client serves; getBleDevice fails the test if asked for another.
 */
private const val ADDRESS = "00:11:22:33:44:55"

/** An implementation of interface [T] answering each call by method name; other calls fail. */
internal inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when (method.name) {
            "toString" -> T::class.java.simpleName
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            else -> answer(method.name, args ?: emptyArray())
        }
    } as T

/** The unit: its GATT characteristics, what was written to them, and its notifications. */
private class FakeUnit {
    /**
     * Notifications of the STATUS characteristic, pushed by the tests.
     */
    val status = PublishSubject.create<ByteArray>()
    /**
     * Notifications of the CONTROL characteristic, where command replies arrive.
     */
    val control = PublishSubject.create<ByteArray>()
    /**
     * Every writeCharacteristic call in order, as the characteristic UUID and its bytes.
     */
    val written = mutableListOf<Pair<UUID, ByteArray>>()
    /**
     * One subject per establishConnection call; the last one is the pending attempt, and the list
     * size counts the attempts.
     */
    val links = mutableListOf<PublishSubject<RxBleConnection>>()
    val connectionStates = PublishSubject.create<RxBleConnection.RxBleConnectionState>()

    /**
     * One primary service holding STATUS and CONTROL, both notify-only, returned by
     * discoverServices.
     */
    private val services = BluetoothGattService(Application.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        listOf(Application.STATUS, Application.CONTROL).forEach {
            addCharacteristic(BluetoothGattCharacteristic(it, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0))
        }
    }
    /**
     * Answers to readCharacteristic, with stray spaces; the expected serial in ready has them
     * trimmed.
     */
    private val reads = mapOf(Device.MANUFACTURER to "Maker ", Device.MODEL to "M96", Device.SERIAL to " 0042")

    /**
     * setupNotification emits the subject matching the UUID and then never completes, so the
     * notification stays set up. Writes echo their bytes and are recorded, and any other call
     * throws.
     */
    val connection: RxBleConnection = fake { name, args ->
        when (name) {
            "discoverServices" -> Single.just(RxBleDeviceServices(listOf(services)))
            "setupNotification" -> Observable.just<Observable<ByteArray>>(
                if (args[0] == Application.STATUS) status else control
            ).concatWith(Observable.never())
            "writeCharacteristic" -> Single.just(args[1] as ByteArray).also { written += (args[0] as UUID) to (args[1] as ByteArray) }
            "readCharacteristic" -> Single.just(reads.getValue(args[0] as UUID).toByteArray())
            else -> error("unexpected call: $name")
        }
    }

    /**
     * Each establishConnection returns a fresh subject. A link therefore exists only after
     * accept() pushes the connection, and onError on that subject acts as a lost link.
     */
    val device: RxBleDevice = fake { name, _ ->
        when (name) {
            "getMacAddress" -> ADDRESS
            "observeConnectionStateChanges" -> connectionStates
            "establishConnection" -> PublishSubject.create<RxBleConnection>().also { links += it }
            else -> error("unexpected call: $name")
        }
    }

    /** The pending connection attempt succeeds. */
    fun accept() = links.last().onNext(connection)

    /**
     * Returns the bytes as lists so assertEquals compares content; ByteArray equals compares
     * identity.
     */
    fun writtenTo(uuid: UUID) = written.filter { it.first == uuid }.map { it.second.toList() }
}

private class FakeClient(private val device: RxBleDevice) : RxBleClient() {
    /**
     * The answer to getState; stateChanges drives Bluetooth off and on in the tests.
     */
    var clientState = State.READY
    val stateChanges = PublishSubject.create<State>()
    override fun getBleDevice(macAddress: String) = device.also { assertEquals(ADDRESS, macAddress) }
    override fun observeStateChanges(): Observable<State> = stateChanges
    override fun getState() = clientState
    override fun getBondedDevices() = TODO()
    override fun getConnectedPeripherals() = TODO()
    override fun scanBleDevices(vararg filterServiceUUIDs: UUID?) = TODO()
    override fun scanBleDevices(
        scanSettings: com.polidea.rxandroidble2.scan.ScanSettings?,
        vararg scanFilters: com.polidea.rxandroidble2.scan.ScanFilter?
    ) = TODO()
    override fun getBackgroundScanner() = TODO()
    override fun isScanRuntimePermissionGranted() = true
    override fun isConnectRuntimePermissionGranted() = true
    override fun getRecommendedScanRuntimePermissions() = TODO()
    override fun getRecommendedConnectRuntimePermissions() = TODO()
}

@RunWith(RobolectricTestRunner::class)
class SleManagerTest {

    /**
     * Shared by the manager and the connection manager. triggerActions runs only what is due now,
     * while advanceTimeBy also runs delayed and timed actions.
     */
    private val scheduler = TestScheduler()
    private val unit = FakeUnit()
    private val client = FakeClient(unit.device)
    /**
     * Read by getBondState on demand, while bondStates pushes changes to observers.
     */
    private var bondState = BondState.BONDED
    private val bondStates = PublishSubject.create<BondState>()
    private val bondManager: BondManager = fake { name, _ ->
        when (name) {
            "getBondState" -> bondState
            "observeBondState" -> bondStates.toFlowable(BackpressureStrategy.BUFFER)
            else -> error("unexpected call: $name")
        }
    }
    /**
     * Reports every device as HID.
     */
    private val hidManager: HidManager = fake { name, _ ->
        if (name == "isHid") Single.just(true) else error("unexpected call: $name")
    }
    private val manager = SleManagerImpl(client, ConnectionManagerImpl(hidManager, scheduler), bondManager, scheduler)
    /**
     * Subscribed while the test class is built, before any step, so the initial Idle is captured.
     */
    private val states = mutableListOf<SleState>().also { list -> manager.state.subscribe { list += it } }
    /**
     * Ready with the serial from the reads map, trimmed.
     */
    private val ready = SleStateReady(ADDRESS, SleSerialImpl("Maker", "M96", "0042"))

    private fun run() = scheduler.triggerActions()

    /**
     * start only schedules work. The first run reaches the connection attempt and accept completes
     * it. The second run lets discovery, notifications and serial reads finish.
     */
    private fun connect() {
        manager.start(ADDRESS)
        run()
        unit.accept()
        run()
    }

    /**
     * Ints above 0x7F wrap on toByte; for example, 0xF0 becomes -16.
     */
    private fun bytes(vararg values: Int) = values.map { it.toByte() }.toByteArray()

    @Test
    fun `start connects, reads the serial and keeps the latest status of each kind`() {
        connect()
        // Ready appears twice: first without the serial, then with it once the reads complete.
        assertEquals(listOf(SleStateIdle, SleStateSearch(ADDRESS), SleStateReady(ADDRESS), ready), states)

        unit.status.onNext(bytes(0xF0, 0x00, 0x02, 0x01))
        run()
        // A single status notification fills the statuses list with one mode.
        assertEquals(ready.copy(statuses = listOf(SleModeRed(true))), states.last())
        // every status notification asks for the full status
        assertEquals(listOf(0xF0.toByte()), unit.writtenTo(Application.STATUS).single())

        unit.status.onNext(bytes(0x29, 0x01) + "XTA21099012345678".toByteArray())
        unit.status.onNext(bytes(0xF0, 0x00, 0x01, 0x00))
        run()
        // The later mode status replaces the earlier one instead of being added, and the VIN
        // notification sets vin alongside it.
        assertEquals(ready.copy(statuses = listOf(SleModeGreen(false)), vin = SleVinImpl("XTA21099012345678")), states.last())
    }

    @Test
    fun `sendCmd writes the command with a BCD pin and ends on the unit's reply`() {
        connect()
        val ok = manager.sendCmd(0x21, 10, listOf(VariablePin(1234))).test()
        run()
        // The pin 1234 is BCD with the low pair first, so bytes 0x34 then 0x12 follow the command
        // byte 0x21.
        assertEquals(listOf(0x21, 0x34, 0x12).map { it.toByte() }, unit.writtenTo(Application.CONTROL).last())
        // A reply with the command byte and zero in the next two bytes completes the call.
        unit.control.onNext(bytes(0x21, 0x00, 0x00))
        run()
        ok.assertComplete()

        val failed = manager.sendCmd(0x22, 10, emptyList()).test()
        run()
        unit.control.onNext(bytes(0x22, 0x05, 0x02))
        run()
        failed.assertError { it is SleCmdFailedException && it.error == 5.toByte() && it.line == 2.toByte() }

        val unanswered = manager.sendCmd(0x23, 10, emptyList()).test()
        run()
        // With no reply, advancing the clock by the 10 passed in ends the call with
        // TimeoutException.
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS)
        unanswered.assertError(TimeoutException::class.java)

        val writes = unit.written.size
        // Command 0 completes at once, before any run(), and writes nothing.
        manager.sendCmd(0, 10, emptyList()).test().assertComplete()
        assertEquals(writes, unit.written.size)
    }

    @Test
    fun `commands fail while no connection is ready`() {
        // start was never called, so there is no connection and the command fails with
        // SleDisconnectedException.
        manager.sendCmd(0x21, 10, emptyList()).test().also { run() }.assertError(SleDisconnectedException::class.java)
    }

    @Test
    fun `an unbonded unit waits in Unpaired until the bond is made`() {
        bondState = BondState.NONE
        manager.start(ADDRESS)
        run()
        assertEquals(SleStateUnpaired(ADDRESS), states.last())

        bondState = BondState.BONDED
        // The bond change arriving on observeBondState resumes the session, and the connection
        // attempt that follows is then accepted.
        bondStates.onNext(BondState.BONDED)
        run()
        unit.accept()
        run()
        assertEquals(ready, states.last())
    }

    @Test
    fun `bluetooth off holds the session and READY connects again`() {
        connect()
        client.stateChanges.onNext(RxBleClient.State.BLUETOOTH_NOT_ENABLED)
        run()
        assertEquals(SleStateOnHold(ADDRESS, OnHoldReason.BLUETOOTH_NOT_ENABLED), states.last())

        client.stateChanges.onNext(RxBleClient.State.READY)
        run()
        assertEquals(SleStateSearch(ADDRESS), states.last())
        // Lets the delayed reconnection attempt start, so accept() reaches the new link rather
        // than the old one.
        scheduler.advanceTimeBy(2, TimeUnit.SECONDS)
        unit.accept()
        run()
        assertEquals(ready, states.last())
    }

    @Test
    fun `a lost link reconnects after two seconds and stop ends in Idle`() {
        connect()
        // An error on the live link acts as a disconnect.
        unit.links.last().onError(BleDisconnectedException(ADDRESS))
        run()
        assertEquals(SleStateSearch(ADDRESS), states.last())
        scheduler.advanceTimeBy(2, TimeUnit.SECONDS)
        unit.accept()
        run()
        assertEquals(ready, states.last())
        // Exactly one new attempt was made after the loss.
        assertEquals(2, unit.links.size)

        manager.stop()
        run()
        assertEquals(SleStateIdle, states.last())
    }

    @Test
    fun `an SSLP confirm that the unit leaves unanswered is sent once more`() {
        connect()
        // An incoming 20-byte SSLP packet starting with 0xFD must be confirmed on CONTROL.
        unit.status.onNext(bytes(0xFD, 0, 1, 0x12, 0) + ByteArray(15))
        run()
        // The confirm repeats the header bytes after 0x65 and is padded with zeros to 20 bytes.
        val confirm = listOf(0x65, 0, 1, 0x12, 0).map { it.toByte() } + List(15) { 0.toByte() }
        assertEquals(listOf(confirm), unit.writtenTo(Application.CONTROL))

        // With no further packet within 20 seconds, the same confirm is written once more, giving
        // exactly two.
        scheduler.advanceTimeBy(20, TimeUnit.SECONDS)
        assertEquals(listOf(confirm, confirm), unit.writtenTo(Application.CONTROL))
    }

    @Test
    fun `an SSLP command is sent in 20-byte packets and its fragmented answer is assembled`() {
        connect()
        // obtainVersion goes through this manager's status and control characteristics.
        val version = SSLPManagerImpl(manager).obtainVersion().test()
        run()
        // The request is one 20-byte packet: the header bytes, then 0x02, then 14 zeros.
        assertArrayEquals(
            bytes(0xFD, 0, 1, 0x12, 0, 0x02) + ByteArray(14),
            unit.writtenTo(Application.CONTROL).last().toByteArray()
        )
        // two packets of the answer, out of order: major 1, minor 2, revision 45, debug patch 3
        unit.status.onNext(bytes(0xFD, 1, 2, 0x12, 0) + ByteArray(15))
        run()
        // One packet out of two is not enough; no value is emitted until the answer is complete.
        version.assertNoValues()
        unit.status.onNext(bytes(0xFD, 0, 2, 0x12, 0, 0, 0, 1, 2, 45, 0, 0, 0x83) + ByteArray(9))
        run()
        // Once both packets are in, the version is parsed from the assembled answer.
        version.assertValue(FirmwareVersionImpl(1, 2, 3, true, 45))
        // each packet of the answer is confirmed with its header
        assertEquals(
            listOf(listOf(0x65, 1, 2, 0x12, 0), listOf(0x65, 0, 2, 0x12, 0)).map { h -> h.map { it.toByte() } + List(15) { 0.toByte() } },
            unit.writtenTo(Application.CONTROL).takeLast(2)
        )
    }
}
