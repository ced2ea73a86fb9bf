package ru.bravania.app.unreadmessages

import androidx.lifecycle.ViewModel
import io.reactivex.Scheduler
import ru.bravania.app.AppConfig
import ru.bravania.app.inapppopup.appupdate.AppUpdateStorage
import ru.bravania.appupdate.updatemanager.ApplicationUpdateManager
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
) : ViewModel()
