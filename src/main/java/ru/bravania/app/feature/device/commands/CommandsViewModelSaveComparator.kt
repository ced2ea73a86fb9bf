package ru.bravania.app.feature.device.commands

import kotlin.comparisons.compareValues

class CommandsViewModelSaveComparator<T>(
    private val map: HashMap<String, Int>
) : Comparator<ItemCmd> {

    /**
     * Compare two [ItemCmd] objects by the positions that [map] assigns to their [ItemCmd.key] values.
     * - if positions are equal, returns 0.
     * - if first position greater than the second, returns positive.
     * - if first position less than the second, returns negative.
     * A key missing from [map] sorts before any present one.
     *
     * @param o1 First [ItemCmd] to compare.
     * @param o2 Second [ItemCmd] to compare.
     * @return Comparison result as negative, zero, or positive Int.
     */
    override fun compare(o1: ItemCmd, o2: ItemCmd): Int {
        val first = map[o1.key]
        val second = map[o2.key]
        // A missing key gives null, which compareValues orders first. Example: with map {a=2,
        // b=1}, b sorts before a; two absent keys compare equal.
        return compareValues(first,second)
    }
}
