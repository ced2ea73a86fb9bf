package ru.bravania.app.feature.device.settings.can

import androidx.recyclerview.widget.DiffUtil

/** Errors are keyed by their code; a changed date or description rebinds the row. */
internal class ObdDiffUtil : DiffUtil.ItemCallback<ItemObdError>() {
    override fun areItemsTheSame(oldItem: ItemObdError, newItem: ItemObdError): Boolean = oldItem.code == newItem.code

    override fun areContentsTheSame(oldItem: ItemObdError, newItem: ItemObdError): Boolean = oldItem == newItem
}
