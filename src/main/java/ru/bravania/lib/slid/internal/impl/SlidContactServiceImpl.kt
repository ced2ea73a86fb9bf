/*
 * Forwards contact operations to the internal contact service, wrapping each one in the manager
 * guard so it fails with SlidNoUserIdException when no user id is set. Five of the six calls pass
 * that id as their first argument.
 */
package ru.bravania.lib.slid.internal.impl

import io.reactivex.Single
import ru.bravania.lib.slid.auth.SlidAuthenticationManager
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.contact.ContactResponse
import ru.bravania.lib.slid.model.contact.ContactType

/**
 * delegate performs the requests, and manager supplies the current user id for each of them.
 */
internal class SlidContactServiceImpl(private val delegate:ru.bravania.lib.slid.internal.SlidContactService,
                                      private val manager: SlidAuthenticationManager)
    :ru.bravania.lib.slid.api.SlidContactService{

    override fun addContact(type: ContactType, value: String): Single<ContactResponse> = manager({delegate.addContact(it, type, value)})
    override fun deleteContact(contactId: Long): Single<None> = manager({delegate.deleteContact(it, contactId)})
    /**
     * The id is checked but not forwarded here, so this call still fails when no user is set.
     */
    override fun confirmContact(contactId: Long, code: String): Single<None> = manager({delegate.confirmContact(contactId, code)})
    override fun confirmContactDelete(contactId: Long, code:String): Single<None> = manager({delegate.confirmContactDelete(it, contactId, code)})
    override fun sendDeleteCode(contactId: Long): Single<None> = manager({delegate.sendDeleteCode(it, contactId)})
    override fun verifyContact(contactId: Long): Single<None> = manager { delegate.verifyContact(it, contactId) }

}
