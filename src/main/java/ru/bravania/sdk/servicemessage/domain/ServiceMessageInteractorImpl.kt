/*
 * Turns the repository's stored service message into one ready for display. getServiceMessage
 * parses the record's per-language JSON, picks the text for the caller's locale and delivers it on
 * the UI scheduler. The type and read flag are copied unchanged, and markAsRead passes straight to
 * the repository.
 */
package ru.bravania.sdk.servicemessage.domain

import com.google.gson.Gson

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

import java.util.Locale

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.servicemessage.domain.model.MessageLocalizationMap
import ru.bravania.sdk.servicemessage.domain.model.ServiceMessageData
import ru.bravania.sdk.servicemessage.domain.model.ServiceMessageDataInternal

class ServiceMessageInteractorImpl(
        private val repository: ServiceMessageRepository,
        private val uiScheduler: Scheduler
) : ServiceMessageInteractor {

    /**
     * Parsing runs before observeOn, so it happens on whatever thread the repository emits on;
     * only the success and error logging run on uiScheduler.
     */
    override fun getServiceMessage(locale: Locale): Single<ServiceMessageData> {
        return repository.getServiceMessage()
                .map { serviceMessageDataInternal ->
                    mapServiceMessageData(serviceMessageDataInternal, locale)
                }
                .doOnSubscribe { SLog.v("ServiceMessageInteractorImpl", "[getServiceMessage] noargs") }
                .observeOn(uiScheduler)
                .doOnSuccess { SLog.v("ServiceMessageInteractorImpl", "[getServiceMessage] attention: %s", it) }
                .doOnError { SLog.e("ServiceMessageInteractorImpl", "[getServiceMessage] failed: %s", it) }
    }

    override fun markAsRead(): Completable = repository.markAsRead()

    private fun mapServiceMessageData(data: ServiceMessageDataInternal, locale: Locale): ServiceMessageData {
        // Only the language code is the lookup key, so fr_CA and fr_FR both select the "fr" entry.
        val lang = locale.language.lowercase(locale)
        val deserializedMap = Gson().fromJson<MessageLocalizationMap>(data.json, MessageLocalizationMap::class.java)

        // Fall back to English, then to an empty message
        return ServiceMessageData(
                message = deserializedMap[lang] ?: deserializedMap["en"] ?: "",
                type = data.type,
                read = data.read
        )
    }
}
