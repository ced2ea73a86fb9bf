/*
 * Source behind the service-message interactor: it yields the internal message and marks it as
 * read.
 */
package ru.bravania.sdk.servicemessage.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.sdk.servicemessage.domain.model.ServiceMessageDataInternal

interface ServiceMessageRepository {

    fun getServiceMessage(): Single<ServiceMessageDataInternal>

    fun markAsRead(): Completable
}
