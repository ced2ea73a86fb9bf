/*
 * Implements DeviceDAO with a dynamic proxy that dispatches on the method name. Only the listed
 * names work, and any other throws UnsupportedOperationException. The devices map and the selected
 * id are the whole state, and tests can seed or read them directly. Each branch wraps its work in
 * fromCallable or fromAction, so it runs on subscribe, not on the call.
 */
package ru.bravania.sdk

import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.Proxy
import ru.bravania.sdk.device.data.DeviceDAO
import ru.bravania.sdk.device.domain.model.Device

/**
 * Device storage kept in memory, in insertion order, for the device calls the user and agreement
 * jobs make.
 */
class DeviceDaoFake {
    /**
     * Insertion order is what getDevices returns and what reorder rebuilds.
     */
    val devices = LinkedHashMap<Long, Device>()
    /**
     * When null, findSelected fails with NoSuchElementException.
     */
    var selected: Long? = null

    @Suppress("UNCHECKED_CAST")
    val dao = Proxy.newProxyInstance(DeviceDAO::class.java.classLoader, arrayOf(DeviceDAO::class.java)) { _, method, args ->
        val arg = args?.firstOrNull()
        // Matching on the name alone means overloads share a branch: delete takes a list of ids or
        // a single id.
        when (method.name) {
            "getDevices" -> Single.fromCallable { devices.values.toList() }
            "findById" -> Single.fromCallable { devices.getValue(arg as Long) }
            "findByIds" -> Single.fromCallable { (arg as List<Long>).mapNotNull { devices[it] } }
            "findSelected" -> Single.fromCallable { devices.getValue(selected ?: throw NoSuchElementException("none selected")) }
            "insertOrUpdate" -> Completable.fromAction { (arg as List<Device>).forEach { devices[it.id] = it } }
            "delete" -> Completable.fromAction { if (arg is List<*>) arg.forEach { devices.remove(it) } else devices.remove(arg) }
            "select" -> Completable.fromAction { selected = arg as Long }
            "deselect" -> Completable.fromAction { selected = null }
            "reorder" -> Completable.fromAction {
                // Example: map 1, 2, 3 and reorder [3, 1] leave 3, 1; device 2 is dropped, and
                // unknown ids are skipped.
                val ordered = (arg as List<Long>).mapNotNull { devices[it] }
                devices.clear()
                ordered.forEach { devices[it.id] = it }
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as DeviceDAO

    /**
     * A blank device that differs only by its id and the name "car <id>".
     */
    fun device(id: Long) = Device.buildEmptyDevice().copy(id = id, name = "car $id")
}
