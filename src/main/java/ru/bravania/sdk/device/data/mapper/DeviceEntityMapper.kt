package ru.bravania.sdk.device.data.mapper

import ru.bravania.sdk.device.domain.model.Shared

internal val Shared.asBoolean: Boolean
    get() = when(this) {
        Shared.TRUE -> true
        Shared.FALSE -> false
        // Throws IllegalStateException, so callers must resolve UNDEFINED to TRUE or FALSE before
        // saving.
        Shared.UNDEFINED -> error("[DeviceEntityMapper.asBoolean] UNDEFINED is not supported at database")
    }
