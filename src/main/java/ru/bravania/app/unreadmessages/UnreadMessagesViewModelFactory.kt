package ru.bravania.app.unreadmessages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import ru.bravania.app.AppConfig
import ru.bravania.app.inapppopup.appupdate.AppUpdateStorage
import ru.bravania.appupdate.updatemanager.ApplicationUpdateManager
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.feedback.domain.FeedbackInteractor
import ru.bravania.sdk.news.domain.NewsInteractor

class UnreadMessagesViewModelFactory(
    private val authInteractor: AuthInteractor,
    private val newsInteractor: NewsInteractor,
    private val feedbackInteractor: FeedbackInteractor,
    private val feedbackMessagesSource: FeedbackMessagesSource,
    private val applicationUpdateManager: ApplicationUpdateManager,
    private val appUpdateStorage: AppUpdateStorage,
    private val appConfig: AppConfig,
    private val timeProvider: TimeProvider,
    private val uiScheduler: Scheduler,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(UnreadMessagesViewModel::class.java)) {
            return UnreadMessagesViewModel(
                authInteractor,
                newsInteractor,
                feedbackInteractor,
                feedbackMessagesSource,
                applicationUpdateManager,
                appUpdateStorage,
                appConfig,
                timeProvider,
                uiScheduler,
            ) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
