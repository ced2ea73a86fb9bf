package ru.bravania.app.ui.adapter

/**
 * A list adapter that takes its data from a layout binding ("data" attribute).
 */
interface BindableAdapter<T> {
    fun setData(data: T)
}
