/*
 * Drives WintecManagerImpl through the real WintecClientImpl and WintecCodecImpl, replacing only
 * the radio link and the Bluetooth adapter. The manager checks Bluetooth and bonding through the
 * adapter before asking the transport to connect. The client, registered as a transport listener,
 * turns incoming raw packets into replies, status updates and pings. Every state the manager
 * publishes is appended to a list, and the fake transport keeps every written packet. All work
 * runs on one TestScheduler, so timers and queued tasks move only when a case calls run() or
 * advance().
 */
package ru.bravania.lib.ble.wintec

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bravania.lib.ble.wintec.bluetooth.BluetoothAdapter
import ru.bravania.lib.ble.wintec.bluetooth.BluetoothState
import ru.bravania.lib.ble.wintec.bluetooth.BluetoothStateChanged
import ru.bravania.lib.ble.wintec.exception.BluetoothDisabledException
import ru.bravania.lib.ble.wintec.exception.BluetoothDisconnectedException
import ru.bravania.lib.ble.wintec.exception.BluetoothUnpairedException
import ru.bravania.lib.ble.wintec.model.WintecCmd
import ru.bravania.lib.ble.wintec.model.WintecDeviceStatusImpl
import ru.bravania.lib.ble.wintec.protocol.WintecClientImpl
import ru.bravania.lib.ble.wintec.protocol.codec.WintecCodecImpl
import ru.bravania.lib.ble.wintec.protocol.codec.wintecBytes
import ru.bravania.lib.ble.wintec.state.ReasonBluetoothDisabled
import ru.bravania.lib.ble.wintec.state.WintecState
import ru.bravania.lib.ble.wintec.state.WintecStateConnectFailed
import ru.bravania.lib.ble.wintec.state.WintecStateConnected
import ru.bravania.lib.ble.wintec.state.WintecStateConnecting
import ru.bravania.lib.ble.wintec.state.WintecStateDisconnected
import ru.bravania.lib.ble.wintec.state.WintecStateDisconnecting
import ru.bravania.lib.ble.wintec.state.WintecStateIdle
import ru.bravania.lib.ble.wintec.state.WintecStateOnHold
import ru.bravania.lib.ble.wintec.state.WintecStateUnpaired
import ru.bravania.lib.ble.wintec.transport.WintecTransport
import ru.bravania.lib.ble.wintec.transport.model.Field
import ru.bravania.lib.ble.wintec.transport.model.RawPacket

private const val ADDRESS = "00:11:22:33:44:55"

/** The unit's side of the link: answers connect at once unless told not to. */
private class FakeTransport : WintecTransport {
    /**
     * Listeners are called synchronously from connect, receive and drop, on the caller's thread.
     */
    private val listeners = mutableSetOf<WintecTransport.Listener>()
    val written = mutableListOf<ByteArray>()
    /**
     * When false, connect only counts the attempt and never reports onConnected, so the manager's
     * connect timeout has to fire.
     */
    var answersConnect = true
    var connects = 0

    override fun connect(address: String) {
        connects++
        if (answersConnect) listeners.forEach { it.onConnected(address) }
    }

    /**
     * Disconnecting reports onDisconnected at once, so stop() sees the link close without waiting
     * for a scheduler step.
     */
    override fun disconnect() = drop()
    override fun addListener(listener: WintecTransport.Listener) = listeners.add(listener)
    override fun removeListener(listener: WintecTransport.Listener) = listeners.remove(listener)
    override fun read(field: Field) = false
    override fun readRssi() = false

    override fun write(packet: RawPacket): Boolean {
        // Every outgoing packet must target the car alarm outgoing field; a write to any other
        // field fails inside write itself.
        assertEquals(Field.CarAlarm.Outgoing, packet.field)
        written += packet.bytes
        return true
    }

    /**
     * Incoming packets always carry the fixed ADDRESS, whatever address connect was given.
     */
    fun receive(bytes: ByteArray) =
        listeners.forEach { it.onReceive(ADDRESS, RawPacket(Field.CarAlarm.Incoming, bytes)) }

    fun drop() = listeners.forEach { it.onDisconnected(ADDRESS) }
}

private class FakeAdapter : BluetoothAdapter {
    var enabled = true
    var bonded = true
    val changes = PublishSubject.create<BluetoothStateChanged>()

    /**
     * defer reads the flag when each check is subscribed, not when it is built, so a case can flip
     * enabled or bonded between attempts.
     */
    override fun ensureBluetoothEnabled(): Completable =
        Completable.defer { if (enabled) Completable.complete() else Completable.error(BluetoothDisabledException) }

    override fun ensureBonded(address: String): Completable =
        Completable.defer { if (bonded) Completable.complete() else Completable.error(BluetoothUnpairedException(address)) }

    /**
     * A PublishSubject delivers only changes emitted after subscription; BUFFER keeps them if the
     * consumer lags.
     */
    override fun listenState(): Flowable<BluetoothStateChanged> = changes.toFlowable(io.reactivex.BackpressureStrategy.BUFFER)
    override fun getState(): Single<BluetoothState> = Single.just(if (enabled) BluetoothState.ON else BluetoothState.OFF)
}

@RunWith(RobolectricTestRunner::class)
class WintecManagerTest {

    private val scheduler = TestScheduler()
    private val transport = FakeTransport()
    private val adapter = FakeAdapter()
    /**
     * The client must be a transport listener before the manager starts, because the fake
     * transport notifies only registered listeners.
     */
    private val client = WintecClientImpl(transport, WintecCodecImpl(), scheduler).also { transport.addListener(it) }
    private val manager = WintecManagerImpl(adapter, client, scheduler)
    /**
     * Subscribed before any step, so the first entry is the state current at subscription, which
     * the cases expect to be WintecStateIdle.
     */
    private val states = mutableListOf<WintecState>().also { list -> manager.states.subscribe { list += it } }

    /**
     * Runs tasks that are already due without moving the virtual clock; timeouts and retry delays
     * need advance.
     */
    private fun run() = scheduler.triggerActions()

    private fun advance(seconds: Long) = scheduler.advanceTimeBy(seconds, TimeUnit.SECONDS)

    /** Status body: arm and running set. */
    private val armedRunning = WintecDeviceStatusImpl(false, true, false, false, false, false, false, false, false,
        false, true, false, false, false, false)

    /**
     * start only schedules the connect; run() lets it reach Connected because the fake transport
     * answers synchronously.
     */
    private fun connect() {
        manager.start(ADDRESS)
        run()
    }

    @Test
    fun `start connects and publishes the status answering the first status request`() {
        connect()
        assertEquals(listOf(WintecStateIdle, WintecStateConnecting(ADDRESS), WintecStateConnected(ADDRESS)), states)

        val request = transport.written.single()
        // Command 0x20 with parameter 0x00 is the layout WintecGetStatusRequest encodes to; the
        // reply below echoes the request id taken from byte 0.
        assertEquals(0x20.toByte(), request[1])
        assertEquals(0x00.toByte(), request[2])
        transport.receive(wintecBytes(request[0].toInt(), 0x20, 0x01, 0b0001_0010))
        run()
        assertEquals(WintecStateConnected(ADDRESS, armedRunning), states.last())
    }

    @Test
    fun `unsolicited status updates the state and a ping is answered at once with its id`() {
        connect()
        // Id 0x40 matches no pending request, yet the status still reaches the published state.
        transport.receive(wintecBytes(0x40, 0x20, 0x01, 0b0001_0010))
        transport.receive(wintecBytes(0x41, 0x50, 0xFF))
        run()
        assertEquals(WintecStateConnected(ADDRESS, armedRunning), states.last())
        // The answer is byte for byte the ping: same id, command 0x50 and parameter 0xFF, which is
        // the WintecPongResponse layout.
        assertArrayEquals(wintecBytes(0x41, 0x50, 0xFF), transport.written.last())
    }

    @Test
    fun `sendCmd completes on the reply with its id and times out without one`() {
        connect()
        val arm = manager.sendCmd(WintecCmd.ARM).test()
        run()
        val sent = transport.written.last()
        assertEquals(listOf(0x30.toByte(), 0x01.toByte()), sent.slice(1..2))
        // Same command with the id one higher, so the pending ARM must stay incomplete.
        transport.receive(wintecBytes(sent[0].toInt() + 1, 0x20, 0x01)) // another id: not the reply
        run()
        arm.assertNotComplete()
        transport.receive(wintecBytes(sent[0].toInt(), 0x20, 0x01, 0b0001_0010))
        run()
        arm.assertComplete()
        assertEquals(WintecStateConnected(ADDRESS, armedRunning), states.last())

        val disarm = manager.sendCmd(WintecCmd.DISARM).test()
        run()
        // No reply comes, and ten virtual seconds are enough for the command timeout to fail it.
        advance(10)
        disarm.assertError(TimeoutException::class.java)
    }

    @Test
    fun `a status reply that comes after its command timed out still updates the state`() {
        connect()
        val arm = manager.sendCmd(WintecCmd.ARM).test()
        run()
        val sent = transport.written.last()
        advance(10)
        arm.assertError(TimeoutException::class.java)

        // The reply no longer has a waiter, but its status still updates the state.
        transport.receive(wintecBytes(sent[0].toInt(), 0x20, 0x01, 0b0001_0010))
        run()
        assertEquals(WintecStateConnected(ADDRESS, armedRunning), states.last())
    }

    @Test
    fun `commands fail while not connected`() {
        // Without start the manager is not connected, so both calls fail with the
        // BluetoothDisconnectedException object.
        manager.sendCmd(WintecCmd.ARM).test().also { run() }.assertError(BluetoothDisconnectedException)
        manager.getSettings().test().also { run() }.assertError(BluetoothDisconnectedException)
    }

    @Test
    fun `bluetooth off holds the connection until bluetooth is on again`() {
        adapter.enabled = false
        connect()
        // The third recorded state is ConnectFailed and the last is OnHold; the transport is never
        // asked to connect because the Bluetooth check fails first.
        assertTrue(states[2] is WintecStateConnectFailed)
        assertEquals(WintecStateOnHold(ADDRESS, ReasonBluetoothDisabled), states.last())
        assertEquals(0, transport.connects)

        adapter.enabled = true
        // The ON change resumes the connection, which lands within two virtual seconds.
        adapter.changes.onNext(BluetoothStateChanged(new = BluetoothState.ON, old = BluetoothState.TURNING_ON))
        run()
        advance(2)
        assertEquals(WintecStateConnected(ADDRESS), states.last())

        adapter.changes.onNext(BluetoothStateChanged(new = BluetoothState.OFF, old = BluetoothState.TURNING_OFF))
        run()
        advance(10)
        assertEquals(WintecStateOnHold(ADDRESS, ReasonBluetoothDisabled), states.last())
    }

    @Test
    fun `an unpaired unit stops the manager`() {
        adapter.bonded = false
        connect()
        assertEquals(
            listOf(WintecStateUnpaired(ADDRESS), WintecStateDisconnecting(ADDRESS), WintecStateDisconnected(ADDRESS), WintecStateIdle),
            states.takeLast(4)
        )
        // The bond check also fails before the transport, so no link is opened and the manager
        // walks down to Idle.
        assertEquals(0, transport.connects)
    }

    @Test
    fun `a connect without answer times out and is retried`() {
        transport.answersConnect = false
        connect()
        // Fifteen virtual seconds pass the connect timeout, and the failure carries a
        // TimeoutException.
        advance(15)
        assertTrue((states.last() as WintecStateConnectFailed).error is TimeoutException)

        transport.answersConnect = true
        advance(2)
        assertEquals(WintecStateConnected(ADDRESS), states.last())
        // The unanswered attempt plus the retry within two seconds make two connects.
        assertEquals(2, transport.connects)
    }

    @Test
    fun `a dropped link reconnects after two seconds and stop ends in Idle`() {
        connect()
        // After the link loss the manager shows Disconnected, then reconnects by itself within two
        // virtual seconds.
        transport.drop()
        run()
        assertEquals(WintecStateDisconnected(ADDRESS), states.last())
        advance(2)
        assertEquals(WintecStateConnected(ADDRESS), states.last())

        manager.stop()
        run()
        assertEquals(listOf(WintecStateDisconnecting(ADDRESS), WintecStateDisconnected(ADDRESS), WintecStateIdle), states.takeLast(3))
    }

    @Test
    fun `a packet with a bad checksum is acknowledged as a BLE error`() {
        connect()
        // Byte 10 lies in the body padding, so changing it after the checksum was computed breaks
        // the sum.
        transport.receive(wintecBytes(0x42, 0x20, 0x01).also { it[10] = 1 })
        run()
        // The answer reuses the packet id with command 0x02 and parameter 0xFF, the layout
        // WintecBleErrorUpdate with CHECKSUM encodes to.
        assertArrayEquals(wintecBytes(0x42, 0x02, 0xFF), transport.written.last())
    }
}
