package ru.bravania.sdk.user.data

/**
 * The order, by device id, in which the user arranged the devices.
 */
interface DevicesOrderStorage {

    /**
     * Empty when no order was stored.
     */
    fun getDevicesOrder(): LongArray

    fun setDevicesOrder(order: LongArray)
}
