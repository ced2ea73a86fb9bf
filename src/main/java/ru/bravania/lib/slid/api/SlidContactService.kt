/*
 * Declares the calls on the user's contacts; after adding, each call picks its contact by numeric
 * id, and the confirming calls also take the code the user received.
 */
package ru.bravania.lib.slid.api

import io.reactivex.Single
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.contact.ContactResponse
import ru.bravania.lib.slid.model.contact.ContactType

/**
 * Contacts (phones, e-mails) of the current user.
 */
interface SlidContactService {

    fun addContact(type: ContactType, value: String): Single<ContactResponse>

    /**
     * This call and the four below answer with None, so only success or an error reaches the
     * caller.
     */
    fun deleteContact(contactId: Long): Single<None>

    fun confirmContact(contactId: Long, code: String): Single<None>

    fun confirmContactDelete(contactId: Long, code: String): Single<None>

    fun sendDeleteCode(contactId: Long): Single<None>

    fun verifyContact(contactId: Long): Single<None>
}
