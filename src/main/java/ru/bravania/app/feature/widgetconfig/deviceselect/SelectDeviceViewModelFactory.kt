/*
 * Builds SelectDeviceViewModel for a ViewModelProvider and rejects any other requested class.
 */
package ru.bravania.app.feature.widgetconfig.deviceselect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.sdk.user.domain.UserInteractor
import ru.bravania.sdk.widget.domain.WidgetInteractor

/**
 * Passes the interactors, the widget id and the UI scheduler to SelectDeviceViewModel.
 */
class SelectDeviceViewModelFactory @Inject constructor(
    private val userInteractor: UserInteractor,
    private val widgetInteractor: WidgetInteractor,
    private val appWidgetId: Int,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype, such as ViewModel itself.
        if (modelClass.isAssignableFrom(SelectDeviceViewModel::class.java)) {
            // The unchecked cast holds because of the class check just above.
            @Suppress("UNCHECKED_CAST")
            return SelectDeviceViewModel(userInteractor, widgetInteractor, appWidgetId, uiScheduler) as T
        }

        // Any unrelated class fails immediately instead of returning a model of the wrong type.
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
