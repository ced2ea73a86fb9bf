/*
 * Forwards each contact operation (adding, deleting, confirming, sending delete codes and
 * verifying) to the demo or the real SlidContactService with unchanged arguments. The flag in
 * DemoProvider at the moment the method is called decides which one.
 */
package ru.bravania.lib.slid.demo.selector

import io.reactivex.Single

import ru.bravania.lib.slid.demo.DemoProvider
import ru.bravania.lib.slid.internal.SlidContactService
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.contact.ContactResponse
import ru.bravania.lib.slid.model.contact.ContactType

class SlidContactServiceSelector(
        private val provider: DemoProvider,
        private val origin: SlidContactService,
        private val demo: SlidContactService
) : SlidContactService {

    /**
     * The flag is read when this method runs, not when the returned Single is subscribed. A Single
     * built before demo mode is switched still talks to the service chosen at that time.
     */
    override fun addContact(userId: Long, type: ContactType, value: String): Single<ContactResponse> {
        return if (provider.isDemoEnabled()) demo.addContact(userId, type, value)
        else origin.addContact(userId, type, value)
    }

    override fun deleteContact(userId: Long, contactId: Long): Single<None> {
        return if (provider.isDemoEnabled()) demo.deleteContact(userId, contactId)
        else origin.deleteContact(userId, contactId)
    }

    override fun confirmContact(contactId: Long, code: String): Single<None> {
        return if (provider.isDemoEnabled()) demo.confirmContact(contactId, code)
        else origin.confirmContact(contactId, code)
    }

    /**
     * The delete-code request and this confirmation each go through their own check. They reach
     * the same backend only if the flag stays the same between the two calls.
     */
    override fun confirmContactDelete(userId: Long, contactId: Long, code: String): Single<None> {
        return if (provider.isDemoEnabled()) demo.confirmContactDelete(userId, contactId, code)
        else origin.confirmContactDelete(userId, contactId, code)
    }

    override fun sendDeleteCode(userId: Long, contactId: Long): Single<None> {
        return if (provider.isDemoEnabled()) demo.sendDeleteCode(userId, contactId)
        else origin.sendDeleteCode(userId, contactId)
    }

    override fun verifyContact(userId: Long, contactId: Long): Single<None> {
        return if (provider.isDemoEnabled()) demo.verifyContact(userId, contactId)
        else origin.verifyContact(userId, contactId)
    }

}
