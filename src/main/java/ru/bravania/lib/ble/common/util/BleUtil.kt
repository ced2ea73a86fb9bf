/*
 * Wraps Android Bluetooth calls, several made by reflection on profile and GATT classes, and turns
 * failures into false or null results with a log entry instead of exceptions. connectHid ties the
 * helpers together. It gets an enabled adapter from getBluetoothAdapter, finds the HID profile id
 * with getHidConstant and requests a profile proxy. In the proxy callback it resolves the device
 * by address, calls the reflective connect and closes the proxy. postAction runs on each early
 * exit and after that callback.
 */
package ru.bravania.lib.ble.common.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import java.util.UUID
import kotlin.jvm.JvmStatic
import ru.bravania.lib.log.SLog

@Suppress("PrivateApi")
object BleUtil {

    /**
     * Field names searched on BluetoothProfile for the HID profile id.
     */
    private const val FIELD_INPUT_DEVICE = "INPUT_DEVICE"
    private const val FIELD_HID_HOST = "HID_HOST"
    private const val TAG = "BleUtil"
    /**
     * Fallback profile id returned by getHidConstant when no readable field is found.
     */
    private const val DEFAULT_HID_PROFILE = 4

    private val hidFieldNames = arrayOf(
        FIELD_INPUT_DEVICE,
        FIELD_HID_HOST
    )

    /**
     * Among BluetoothProfile fields that pass isPublicStaticFinal, takes the first named
     * INPUT_DEVICE or HID_HOST in the order getFields returns them and reads it with getIntOrNull.
     * A missing field or a null read, whose error the callback logs, gives DEFAULT_HID_PROFILE, so
     * the result is never null.
     */
    fun getHidConstant(): Int {
        val publicStaticFinalFields = BluetoothProfile::class.java.fields
            .filter { field ->
                field.isPublicStaticFinal()
            }
        val hidField = publicStaticFinalFields
            .find { field ->
                hidFieldNames.contains(field.name)
            }
        if (hidField != null) {
            val inputDeviceId = hidField.getIntOrNull { error ->
                SLog.e(TAG, error, error.message ?: "")
            }
            if (inputDeviceId != null) {
                return inputDeviceId
            }
        }
        return DEFAULT_HID_PROFILE
    }

    /**
     * Calls connect(BluetoothDevice) by reflection on the runtime class of proxy, passing btDevice
     * as is, even when null. Any exception, such as a missing method or a null or non-Boolean
     * result in the cast, is logged and gives false.
     */
    fun connect(proxy: BluetoothProfile, btDevice: BluetoothDevice?): Boolean {
        SLog.v(TAG, "[connect] %s, %s", proxy, btDevice)
        var result = false
        try {
            val cls = proxy.javaClass
            val connect = cls.getMethod("connect", BluetoothDevice::class.java)
            result = connect.invoke(proxy, btDevice) as Boolean
        } catch (ex: Exception) {
            SLog.e(TAG, "[connect] failed: %s", ex)
        }
        SLog.d(TAG, "[connect] result: %s", result)
        return result
    }

    /**
     * Same reflective call for disconnect, but any exception gives false without a log entry.
     */
    fun disconnect(proxy: BluetoothProfile, btDevice: BluetoothDevice): Boolean {
        SLog.v(TAG, "[disconnect] %s, %s", proxy, btDevice)
        var result = false
        try {
            val cls = proxy.javaClass
            val disconnect = cls.getMethod("disconnect", BluetoothDevice::class.java)
            result = disconnect.invoke(proxy, btDevice) as Boolean
        } catch (ex: Exception) {
        }
        return result
    }

    @JvmStatic
    fun fetchUuidsWithSdp(bluetoothDevice: BluetoothDevice?): Boolean {
        // A null device returns false without calling the platform; otherwise the flag comes
        // straight from fetchUuidsWithSdp.
        if (bluetoothDevice == null) {
            SLog.w(TAG, "[fetchUuidsWithSdp] bluetoothDevice is null")
            return false
        }
        val result = bluetoothDevice.fetchUuidsWithSdp()
        SLog.d(TAG, "[fetchUuidsWithSdp] result: %s, device: %s", result, bluetoothDevice)
        return result
    }

    /**
     * Scans the device's cached service UUIDs for an exact match, skipping null entries. A null
     * device, a null array or no match gives false, logged as a warning.
     */
    fun hasUuid(bluetoothDevice: BluetoothDevice?, uuid: UUID): Boolean {
        if (bluetoothDevice == null) {
            SLog.w(TAG, "[hasUuid] bluetoothDevice is null")
            return false
        }
        val address = bluetoothDevice.address
        val deviceUuids = bluetoothDevice.uuids
        if (deviceUuids != null) {
            deviceUuids.forEach { deviceUuid ->
                if (deviceUuid != null) {
                    if (uuid == deviceUuid.uuid) {
                        SLog.d(TAG, "[hasUuid] %s:true", address)
                        // forEach is inline, so this return leaves hasUuid itself at the first
                        // match.
                        return true
                    }
                }
            }
        }
        SLog.w(TAG, "[hasUuid] %s:false", address)
        return false
    }

    /**
     * Force a refresh of the Bluetooth GATT cache.
     */
    @JvmStatic
    fun refresh(gatt: BluetoothGatt): Boolean {
        // This is on a hidden API
        var result = false
        // Any Throwable, including a missing method, is logged and leaves result false; otherwise
        // the method's own Boolean is returned.
        try {
            result = gatt.javaClass.getMethod("refresh")
                .invoke(gatt) as Boolean
        } catch (throwable: Throwable) {
            SLog.e(TAG, throwable, throwable.message ?: "")
        }
        return result
    }

    @JvmOverloads
    fun connectHid(
        context: Context,
        address: String,
        postAction: Runnable? = null
    ) {
        val adapter = getBluetoothAdapter(context)
        if (adapter == null) {
            postAction?.run()
            return
        }
        val hidConstant = getHidConstant()
        if (hidConstant == -1) {
            SLog.w(TAG, "[connectHid] No hid profile found: %s", hidConstant)
            postAction?.run()
            return
        }
        // The proxy arrives asynchronously in onServiceConnected, so postAction on this path runs
        // only after that callback.
        adapter.getProfileProxy(
            context,
            object : BluetoothProfile.ServiceListener {
                override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                    val device = getBluetoothDevice(adapter, address)
                    connect(proxy, device)
                    // Closed with the same profile id it was requested with, right after connect,
                    // so the proxy is held for this one attempt only.
                    adapter.closeProfileProxy(hidConstant, proxy)
                    postAction?.run()
                }

                // Does nothing, so postAction does not run from here.
                override fun onServiceDisconnected(profile: Int) {
                }
            },
            hidConstant
        )
    }

    /**
     * Returns null, with a log entry, at the first failing check in this order: no BLE feature, no
     * BluetoothManager, no adapter, adapter disabled. Any Throwable raised along the way also
     * gives null.
     */
    fun getBluetoothAdapter(context: Context): BluetoothAdapter? {
        return try {
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE).not()) {
                SLog.e(TAG, "[getBluetoothAdapter] BLE is not supported")
                return null
            }
            val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            if (bluetoothManager == null) {
                SLog.e(TAG, "[getBluetoothAdapter] BluetoothManager is null")
                return null
            }
            val bluetoothAdapter = bluetoothManager.adapter
            if (bluetoothAdapter == null) {
                SLog.e(TAG, "[getBluetoothAdapter] BluetoothAdapter is null")
                return null
            }
            if (bluetoothAdapter.isEnabled.not()) {
                SLog.w(TAG, "[getBluetoothAdapter] Bluetooth disabled")
                return null
            }
            bluetoothAdapter
        } catch (throwable: Throwable) {
            SLog.e(TAG, "[getBluetoothAdapter] failed: %s", throwable)
            null
        }
    }

    /**
     * A null adapter or address returns null at once. Otherwise any Throwable from
     * getRemoteDevice, such as IllegalArgumentException for a malformed address, is logged and
     * yields null.
     */
    fun getBluetoothDevice(bluetoothAdapter: BluetoothAdapter?, address: String?): BluetoothDevice? {
        if (bluetoothAdapter == null || address == null) {
            SLog.e(TAG, "[getBluetoothDevice] failed: adapter=%s, address=%s", bluetoothAdapter, address)
            return null
        }
        var result: BluetoothDevice? = null
        try {
            result = bluetoothAdapter.getRemoteDevice(address)
        } catch (throwable: Throwable) {
            SLog.e(TAG, "[getBluetoothDevice] failed: %s", throwable)
        }
        return result
    }

}
