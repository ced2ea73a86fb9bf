/*
 * Decides whether to show a service message banner and keeps its closed and expanded state for the
 * UI. On construction it subscribes to the interactor's message for the default locale and moves
 * results onto the UI scheduler. A visible message publishes its text once through
 * showMessageEvent and opens the banner collapsed. toggleMessage flips the expanded flag, and
 * onCloseClick marks the message read before reporting the banner closed.
 */
package ru.bravania.app.servicemessage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import java.util.Locale
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.servicemessage.domain.ServiceMessageInteractor
import ru.bravania.sdk.servicemessage.domain.model.RestrictionType

private const val TAG = "ServiceMessageViewModel"

private const val ID_GET_MESSAGE = 1

private const val ID_MARK_AS_READ = 2

class ServiceMessageViewModel(
    private val serviceMessageInteractor: ServiceMessageInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    val showMessageEvent = SingleLiveEvent<String>()

    private val expandedData = MutableLiveData<Boolean>()

    val expanded: LiveData<Boolean>
        get() = expandedData

    private val messageClosedData = MutableLiveData<Boolean>()

    val messageClosed: LiveData<Boolean>
        get() = messageClosedData

    init {
        // Starting as null keeps toggleMessage inert until a visible message sets it to false,
        // because null?.not() stays null.
        expandedData.value = null
        messageClosedData.value = true
        observeServiceMessage()
    }

    fun toggleMessage() {
        val isExpanded = expandedData.value
        val isCollapsed = isExpanded?.not()

        expandedData.value = isCollapsed
    }

    fun onCloseClick() {
        val disposable = serviceMessageInteractor.markAsRead()
            .observeOn(uiScheduler)
            .doOnSubscribe { SLog.v(TAG, "[onCloseClick] no args") }
            .subscribe({
                SLog.v(TAG, "[onCloseClick] complete")
                // The banner is reported closed only after markAsRead completes, not at the moment
                // of the click.
                messageClosedData.value = true
            })

        add(ID_MARK_AS_READ, disposable)
    }

    private fun observeServiceMessage() {
        val locale = Locale.getDefault()

        val disposable = serviceMessageInteractor.getServiceMessage(locale)
            .observeOn(uiScheduler)
            .subscribe({
                SLog.v(TAG, "[observeServiceMessage] complete: %s", it)

                val isVisible =
                    when (it.type) {
                        // Only these two types can show the banner, and only while it is unread;
                        // for example, AUTH_RESTRICTED with read true gives false.
                        RestrictionType.NO_RESTRICTION, RestrictionType.AUTH_RESTRICTED -> !it.read
                        else -> false
                    }

                when {
                    isVisible -> {
                        showMessageEvent.value = it.message
                        messageClosedData.value = false
                        expandedData.value = false
                    }
                    !isVisible -> {
                        messageClosedData.value = true
                    }
                }
            }, {
                SLog.e(TAG, "[observeServiceMessage] failed: %s", it)
                // A failed lookup reports the banner as closed, so an error never shows a message.
                messageClosedData.value = true
            })

        add(ID_GET_MESSAGE, disposable)
    }

}
