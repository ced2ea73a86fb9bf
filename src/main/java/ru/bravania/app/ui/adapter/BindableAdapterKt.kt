@file:JvmName("BindableAdapterKt")

package ru.bravania.app.ui.adapter

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Hands the bound data to the list's adapter; does nothing when the adapter is absent or is not a
 * BindableAdapter, or when there is no data yet.
 */
@BindingAdapter("data")
fun <T> setRecyclerViewProperties(recyclerView: RecyclerView, data: T?) {
    if (data == null) return
    @Suppress("UNCHECKED_CAST")
    (recyclerView.adapter as? BindableAdapter<T>)?.setData(data)
}
