/*
 * Holds one contact row and binds the last ItemContact given to it into the layout. Its overflow
 * icon opens a popup menu whose entries depend on the bound contact. A chosen entry is forwarded
 * to the listener with the holder's current adapter position, the menu item and the contact.
 */
package ru.bravania.app.feature.profile.contacts

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.profile.R
import ru.bravania.app.feature.profile.databinding.ItemAdapterContactBinding

class ContactViewHolder(private val binding: ItemAdapterContactBinding, listener: Listener?) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays null until bind() runs; while it is null, the overflow icon does nothing.
     */
    private var item: ItemContact? = null

    init {
        binding.moreIcon.setOnClickListener { v ->
            item?.let {
                PopupMenu(itemView.context, v).apply {
                    inflate(R.menu.menu_profile_contacts_item)
                    menu.run {
                        // Accept is shown only for unconfirmed contacts. Delete and secure delete
                        // exclude each other, chosen by isAuthContact.
                        findItem(R.id.action_accept).isVisible = !it.confirmed
                        findItem(R.id.action_delete).isVisible = !it.isAuthContact
                        findItem(R.id.action_delete_secure).isVisible = it.isAuthContact
                    }

                    // The position is read at click time, so it follows any moves in the list
                    // since binding. Returning true marks the click as handled.
                    setOnMenuItemClickListener { item ->
                        listener?.onItemClick(adapterPosition, item, it)
                        true
                    }
                }.show()
            }
        }
    }

    fun bind(item: ItemContact) {
        this.item = item
        binding.item = item
    }
}
