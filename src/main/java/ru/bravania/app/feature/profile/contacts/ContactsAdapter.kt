/*
 * Shows the contact list in a RecyclerView. Each new list goes through submitList, so ListAdapter
 * diffs it with ContactsDiffUtil and applies only the changes. Every row holder is built with the
 * same listener, and rows are bound from the currently shown list.
 */
package ru.bravania.app.feature.profile.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import ru.bravania.app.feature.profile.R
import ru.bravania.app.ui.adapter.BindableAdapter

class ContactsAdapter(private val listener: Listener?) :
    androidx.recyclerview.widget.ListAdapter<ItemContact, ContactViewHolder>(ContactsDiffUtil()),
    BindableAdapter<List<ItemContact>> {

    override fun setData(data: List<ItemContact>) {
        // Lets generic binding code push a new list. The diff result, not this call, decides which
        // rows change.
        submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        return ContactViewHolder(
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                                              R.layout.item_adapter_contact,
                                              parent,
                                              false),
            listener = listener)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        // Reads from currentList, the last list ListAdapter applied, which may differ from a list
        // submitted but still being diffed.
        val item = currentList[position]
        holder.bind(item)
    }
}
