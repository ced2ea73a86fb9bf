package ru.bravania.app.feature.profile.twofactor

import androidx.recyclerview.widget.DiffUtil

/**
 * A row is the same phone when its id is; it changed when its number or its check mark did.
 */
class TwoFactorDiffUtil : DiffUtil.ItemCallback<ItemTwoFactorPhone>() {
    override fun areItemsTheSame(oldItem: ItemTwoFactorPhone, newItem: ItemTwoFactorPhone): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ItemTwoFactorPhone, newItem: ItemTwoFactorPhone): Boolean = oldItem == newItem
}
