/*
 * List adapter that keeps one chosen UpdateReason and marks the matching items checked before
 * passing lists to ListAdapter. setItems applies the stored reason to a new list, and
 * selectUpdateReason changes the reason and reapplies it to the current list.
 */
package ru.bravania.app.feature.appsettings.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import ru.bravania.app.feature.appsettings.R
import ru.bravania.app.feature.appsettings.databinding.AdapterUpdateReasonItemBinding

class UpdateReasonAdapter(
    private val listener: UpdateReasonListener,
    private var updateReason: UpdateReason
) : ListAdapter<ItemUpdateReason, UpdateReasonViewHolder>(UpdateReasonDiffUtil()) {

    fun setItems(items: List<ItemUpdateReason>) {
        // Each item is copied with checked recomputed, so any incoming checked value is
        // overwritten, and items sharing the chosen reason are all checked. For example,
        // PERIODICALLY and MANUALLY with MANUALLY stored become false, true.
        val updatedItems = items.map { item ->
            if (item.reason == updateReason) {
                item.copy(checked = true)
            } else {
                item.copy(checked = false)
            }
        }
        submitList(updatedItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpdateReasonViewHolder {
        val binding: AdapterUpdateReasonItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.adapter_update_reason_item,
            parent,
            false
        )

        return UpdateReasonViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: UpdateReasonViewHolder, position: Int) {
        val reason = getItem(position)
        holder.bind(reason)
    }

    fun selectUpdateReason(reason: UpdateReason) {
        updateReason = reason
        // Before any setItems call the current list is empty, so only the stored reason changes,
        // and the next setItems applies it.
        val currentList = currentList.toList()
        val updatedList = currentList.map { item ->
            if (item.reason == reason) {
                item.copy(checked = true)
            } else {
                item.copy(checked = false)
            }
        }
        submitList(updatedList)
    }
}
