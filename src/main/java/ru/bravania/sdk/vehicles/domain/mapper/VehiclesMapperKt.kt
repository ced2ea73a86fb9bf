/*
 * Replaces the element at an index, or inserts it there when absent.
 */
package ru.bravania.sdk.vehicles.domain.mapper

private fun <E> MutableList<E>.setOrAdd(index: Int, element: E) {
    // A null element at the index also counts as absent, so the new element is inserted before it
    // instead of replacing it.
    getOrNull(index)?.let {
        set(index, element)
    } ?: add(index, element)
}
