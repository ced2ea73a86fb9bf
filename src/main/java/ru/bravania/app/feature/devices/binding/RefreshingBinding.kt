/*
 * Binding adapter, exposed to Java as RefreshingBindingKt, that lets layouts drive a
 * SwipeRefreshLayout spinner through a refreshing attribute.
 */
@file:JvmName("RefreshingBindingKt")

package ru.bravania.app.feature.devices.binding

import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

@BindingAdapter("refreshing")
fun setRefreshing(view: SwipeRefreshLayout, refreshing: Boolean) {
    view.isRefreshing = refreshing
}
