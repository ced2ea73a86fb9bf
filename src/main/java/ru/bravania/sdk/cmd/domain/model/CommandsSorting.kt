package ru.bravania.sdk.cmd.domain.model

/**
 * Commands keyed in the user's order come first, in that order; the rest follow by their place in
 * the priority list, and commands in neither keep their received order at the end.
 */
fun Commands.sortedBy(order: List<String>, priority: List<String>): Commands {
    val orderIndex = order.withIndex().associate { (index, key) -> key to index }
    val priorityIndex = priority.withIndex().associate { (index, key) -> key to index }
    return copy(
        commands = commands.sortedWith(
            compareBy<Cmd> { orderIndex[it.key] ?: Int.MAX_VALUE }
                .thenBy { priorityIndex[it.key] ?: Int.MAX_VALUE }
        )
    )
}
