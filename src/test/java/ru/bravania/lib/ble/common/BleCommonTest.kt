package ru.bravania.lib.ble.common

import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.gardavex.ble.sle.fake
import ru.gardavex.ble.sle.scan.StarlineScanFilter
import ru.bravania.lib.ble.common.connection.HidRecoveryManager
import ru.bravania.lib.ble.common.connection.RecoveryManager
import ru.bravania.lib.ble.common.model.BondState
import ru.bravania.lib.ble.common.model.ConnectionState
import ru.bravania.lib.ble.common.scan.ScanRecord
import ru.bravania.lib.ble.wintec.scan.WintecScanFilter

@RunWith(RobolectricTestRunner::class)
class BleCommonTest {

    /**
     * Int.toByte keeps only the low 8 bits, so literals such as 0xF0 can be written unsigned and
     * become -16.
     */
    private fun bytes(vararg values: Int) = values.map { it.toByte() }.toByteArray()

    @Test
    fun `advertisement structures give the service UUIDs the unit filters look for`() {
        // flags; 16-bit UUIDs 0xFFF0 and 0x180A; TX power -8; a 128-bit UUID (0xFFE0 in long form)
        val wintec = ScanRecord.parseFromBytes(
            bytes(0x02, 0x01, 0x06, 0x05, 0x03, 0xF0, 0xFF, 0x0A, 0x18, 0x02, 0x0A, 0xF8)
        )
        // 0xF8 is read as a signed byte: 248 - 256 = -8.
        assertEquals(-8, wintec.txPowerLevel)
        // The 16-bit list is little-endian: F0 FF gives 0xFFF0, which is expanded into the
        // Bluetooth base UUID, and the listed order is kept.
        assertEquals(
            listOf("0000fff0-0000-1000-8000-00805f9b34fb", "0000180a-0000-1000-8000-00805f9b34fb"),
            wintec.serviceUuids!!.map { it.toString() }
        )
        assertTrue(WintecScanFilter().filter(wintec))
        assertFalse(StarlineScanFilter().filter(wintec))

        val sle = ScanRecord.parseFromBytes(
            bytes(0x11, 0x07, 0xFB, 0x34, 0x9B, 0x5F, 0x80, 0, 0, 0x80, 0, 0x10, 0, 0, 0xE0, 0xFF, 0, 0, 0x00, 0x00)
        )
        assertTrue(StarlineScanFilter().filter(sle))
        // No TX power structure is present, so the level reads as Int.MIN_VALUE rather than zero.
        assertEquals(Int.MIN_VALUE, sle.txPowerLevel)
        // a structure running past the end is dropped
        assertEquals(null, ScanRecord.parseFromBytes(bytes(0x05, 0x03, 0xF0)).serviceUuids)
        // A null record is rejected instead of throwing.
        assertFalse(WintecScanFilter().filter(null))
    }

    @Test
    fun `recovery connects the HID profile of a bonded unit only when it is down`() {
        var bondState = BondState.BONDED
        var hidState = ConnectionState.DISCONNECTED
        val connects = mutableListOf<RxBleDevice>()
        // Any call on the device itself fails the test, so recovery may only hand it on to the HID
        // manager.
        val device: RxBleDevice = fake { _, _ -> error("unexpected call") }
        val client = object : RxBleClient() {
            override fun getBleDevice(macAddress: String) = device
            override fun getBondedDevices() = TODO()
            override fun getConnectedPeripherals() = TODO()
            override fun scanBleDevices(vararg filterServiceUUIDs: java.util.UUID?) = TODO()
            override fun scanBleDevices(
                scanSettings: com.polidea.rxandroidble2.scan.ScanSettings?,
                vararg scanFilters: com.polidea.rxandroidble2.scan.ScanFilter?
            ) = TODO()
            override fun getBackgroundScanner() = TODO()
            override fun observeStateChanges() = TODO()
            override fun getState() = TODO()
            override fun isScanRuntimePermissionGranted() = true
            override fun isConnectRuntimePermissionGranted() = true
            override fun getRecommendedScanRuntimePermissions() = TODO()
            override fun getRecommendedConnectRuntimePermissions() = TODO()
        }
        // The lambda gets the called method's name and arguments and reads hidState at call time,
        // so reassigning the variable changes later answers.
        val hidManager: HidManager = fake { name, args ->
            when (name) {
                "getHidConnectionState" -> Single.just(hidState)
                "connectHidProfile" -> Single.just(true).also { connects += args[0] as RxBleDevice }
                else -> error(name)
            }
        }
        val bondManager: BondManager = fake { name, _ -> if (name == "getBondState") bondState else error(name) }
        val recovery = HidRecoveryManager(client, hidManager, bondManager, Schedulers.trampoline(), "test")

        recovery.recover("AA").test().assertValue(RecoveryManager.Result.RECONNECTING)
        assertEquals(listOf(device), connects)
        hidState = ConnectionState.CONNECTING
        recovery.recover("AA").test().assertValue(RecoveryManager.Result.ALREADY_CONNECTED)
        bondState = BondState.NONE
        recovery.recover("AA").test().assertValue(RecoveryManager.Result.NOT_BONDED)
        // Only the first call connected: CONNECTING counts as up, and the NOT_BONDED path never
        // reaches connectHidProfile.
        assertEquals(1, connects.size)
    }
}
