/*
 * Passes a layout's "data" value to the RecyclerView's adapter, and does nothing unless that
 * adapter is a BindableAdapter.
 */
@file:JvmName("BindableAdapterKt")

package ru.bravania.app.feature.device.ui.adapter

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.bravania.app.ui.adapter.BindableAdapter

@BindingAdapter("data")
fun <T> setRecyclerViewProperties(recyclerView: RecyclerView, data: T) {
    (recyclerView.adapter as? BindableAdapter<T>)?.setData(data)
}
