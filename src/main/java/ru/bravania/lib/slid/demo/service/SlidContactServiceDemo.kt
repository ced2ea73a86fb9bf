/*
 * Implements SlidContactService by refusing all six contact operations, each throwing
 * SlidDemoException whose message names the interface and method. No contact is ever added,
 * confirmed or deleted.
 */
package ru.bravania.lib.slid.demo.service

import io.reactivex.Single
import javax.inject.Inject
import ru.bravania.lib.slid.demo.data.SlidDataHolder
import ru.bravania.lib.slid.exception.SlidDemoException
import ru.bravania.lib.slid.internal.SlidContactService
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.contact.ContactResponse
import ru.bravania.lib.slid.model.contact.ContactType

class SlidContactServiceDemo @Inject constructor(
    private val dataHolder: SlidDataHolder
) : SlidContactService {
    /**
     * The throw runs as soon as the method is called, before any Single is built, so the failure
     * reaches the caller as a thrown exception rather than through onError; an Rx error handler
     * placed on the result never sees it, and the caller must catch around the call itself.
     */
    override fun addContact(userId: Long, type: ContactType, value: String): Single<ContactResponse> =
        throw SlidDemoException("SlidContactService.addContact not supported")

    override fun deleteContact(userId: Long, contactId: Long): Single<None> =
        throw SlidDemoException("SlidContactService.deleteContact not supported")

    override fun confirmContact(contactId: Long, code: String): Single<None> =
        throw SlidDemoException("SlidContactService.confirmContact not supported")

    override fun confirmContactDelete(userId: Long, contactId: Long, code: String): Single<None> =
        throw SlidDemoException("SlidContactService.confirmContactDelete not supported")

    override fun sendDeleteCode(userId: Long, contactId: Long): Single<None> =
        throw SlidDemoException("SlidContactService.sendDeleteCode not supported")

    override fun verifyContact(userId: Long, contactId: Long): Single<None> =
        throw SlidDemoException("SlidContactService.verifyContact not supported")
}
