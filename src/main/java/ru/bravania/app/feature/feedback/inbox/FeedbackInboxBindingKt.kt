/*
 * Data binding adapter for the "tickets" attribute. It hands the bound value to the RecyclerView's
 * adapter when that adapter is a BindableAdapter, and does nothing otherwise.
 */
@file:JvmName("FeedbackInboxBindingKt")

package ru.bravania.app.feature.feedback.inbox

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.bravania.app.ui.adapter.BindableAdapter

@BindingAdapter("tickets")
fun <T> RecyclerView.setRecyclerViewTickets(data: T) {
    // A null or foreign adapter makes the safe cast yield null, so setData is skipped.
    @Suppress("UNCHECKED_CAST")
    (adapter as? BindableAdapter<T>)?.setData(data)
}
