package ru.bravania.lib.ble.wintec.protocol

import ru.bravania.lib.ble.wintec.transport.model.Field

/** A value read from one of the unit's readable fields. */
internal sealed class FieldValue {
    abstract val field: Field
}

internal data class IntValue(override val field: Field, val value: Int) : FieldValue()

internal data class StringValue(override val field: Field.Device, val value: String) : FieldValue()
