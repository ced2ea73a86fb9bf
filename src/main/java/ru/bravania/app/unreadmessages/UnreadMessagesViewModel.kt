package ru.bravania.app.unreadmessages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Scheduler
import ru.bravania.app.AppConfig
import ru.bravania.app.inapppopup.appupdate.AppUpdateStorage
import ru.bravania.app.unreadmessages.model.UnreadMessageCount
import ru.bravania.appupdate.updatemanager.ApplicationUpdateManager
import ru.bravania.lib.log.SLog
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.feedback.domain.FeedbackInteractor
import ru.bravania.sdk.news.domain.NewsInteractor

/**
 * Bound to the control screen's layout as unreadMessagesViewModel.
 */
class UnreadMessagesViewModel(
    private val authInteractor: AuthInteractor,
    private val newsInteractor: NewsInteractor,
    private val feedbackInteractor: FeedbackInteractor,
    private val feedbackMessagesSource: FeedbackMessagesSource,
    private val applicationUpdateManager: ApplicationUpdateManager,
    private val appUpdateStorage: AppUpdateStorage,
    private val appConfig: AppConfig,
    private val timeProvider: TimeProvider,
    private val uiScheduler: Scheduler,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val unreadMsgCountInternal = MutableLiveData(UnreadMessageCount(feedback = 0, news = 0))

    /** Unread feedback answers (as the feedback inbox counts them) and unread news of the first page. */
    val unreadMsgCount: LiveData<UnreadMessageCount> = unreadMsgCountInternal

    init {
        disposables.add(feedbackInteractor.observeUnreadMsgCount()
            .observeOn(uiScheduler)
            .subscribe({ count ->
                unreadMsgCountInternal.value = unreadMsgCountInternal.value!!.copy(feedback = count)
            }, { SLog.e(TAG, "[observeUnreadMsgCount] failed: %s", it) }))
        disposables.add(newsInteractor.getNewsList(0, NEWS_PAGE_SIZE)
            .map { news -> news.count { !it.isRead } }
            .observeOn(uiScheduler)
            .subscribe({ count ->
                unreadMsgCountInternal.value = unreadMsgCountInternal.value!!.copy(news = count)
            }, { SLog.e(TAG, "[getNewsList] failed: %s", it) }))
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    private companion object {
        const val TAG = "UnreadMessagesViewModel"
        const val NEWS_PAGE_SIZE = 20
    }
}
