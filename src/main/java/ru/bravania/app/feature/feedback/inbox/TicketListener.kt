package ru.bravania.app.feature.feedback.inbox

import ru.bravania.app.feature.feedback.model.ItemTicket

/** Told when a ticket of the inbox is tapped. */
interface TicketListener {
    fun onItemClick(item: ItemTicket)
}
