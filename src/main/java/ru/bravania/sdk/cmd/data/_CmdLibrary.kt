/*
 * Reorders a library's commands by their index in a CmdOrder. Commands absent from the order go
 * last, and a null or empty order returns the library unchanged.
 */
package ru.bravania.sdk.cmd.data

import ru.bravania.lib.slnet.model.cmd.CmdLibrary
import ru.bravania.lib.slnet.model.cmd.CmdOrder

internal fun CmdLibrary.sortedBy(order: CmdOrder): CmdLibrary {
    val orderMap: Map<String, Int> =
        order.order?.mapIndexed { index, s -> s to index }?.toMap() ?: return this
    if (orderMap.isEmpty()) return this
    return copy(
        commands = commands?.sortedWith(
            compareBy { c -> orderMap[c.key] ?: Int.MAX_VALUE })
    )
}
