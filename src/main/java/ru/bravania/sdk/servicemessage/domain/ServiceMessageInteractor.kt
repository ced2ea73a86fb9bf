package ru.bravania.sdk.servicemessage.domain

import io.reactivex.Completable
import io.reactivex.Single
import java.util.Locale
import ru.bravania.sdk.servicemessage.domain.model.ServiceMessageData

interface ServiceMessageInteractor {

    /**
     * The service message in the language of [locale], or in English when it has none.
     */
    fun getServiceMessage(locale: Locale): Single<ServiceMessageData>

    fun markAsRead(): Completable
}
