package ru.bravania.lib.ble.common.util

import java.lang.reflect.Field
import java.lang.reflect.Modifier

internal fun Field.isPublicStaticFinal(): Boolean =
    Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers)

/**
 * The value of this static int field, or null after passing the failure to [onError].
 */
internal fun Field.getIntOrNull(onError: (Throwable) -> Unit): Int? =
    try {
        getInt(null)
    } catch (e: Exception) {
        onError(e)
        null
    }
