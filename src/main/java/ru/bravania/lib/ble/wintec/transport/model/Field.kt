package ru.bravania.lib.ble.wintec.transport.model

/**
 * The unit's GATT characteristics the transport reads or writes.
 */
sealed class Field {
    /** May be read with WintecTransport.read. */
    interface ReadOnly

    /** May be written with WintecTransport.write. */
    interface WriteOnly

    sealed class TxPower : Field() {
        object Level : TxPower(), ReadOnly
    }

    sealed class Device : Field(), ReadOnly {
        object Name : Device()
        object Manufacturer : Device()
        object Model : Device()
        object Serial : Device()
        object Hardware : Device()
        object Firmware : Device()
        object Software : Device()
    }

    sealed class CarAlarm : Field() {
        /** Packets from the unit, delivered by notification. */
        object Incoming : CarAlarm()
        /** Packets to the unit. */
        object Outgoing : CarAlarm(), WriteOnly
    }

    override fun toString(): String = javaClass.name.substringAfterLast('.').replace('$', '.')
}
