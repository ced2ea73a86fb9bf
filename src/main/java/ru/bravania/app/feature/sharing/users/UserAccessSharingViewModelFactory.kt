/*
 * Builds UserAccessSharingViewModel from the injected device id, sharing interactor, navigator,
 * interval labels and UI scheduler. ViewModelProvider calls create whenever it needs a new
 * instance.
 */
package ru.bravania.app.feature.sharing.users

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator
import ru.bravania.sdk.sharing.domain.SharingInteractor

class UserAccessSharingViewModelFactory @Inject constructor(
    private val deviceId: Long,
    private val sharingInteractor: SharingInteractor,
    private val navigator: SharingFeatureNavigator,
    private val items: Array<String>,
    private val uiScheduler: Scheduler,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes when modelClass is UserAccessSharingViewModel or one of its supertypes,
        // such as ViewModel itself. Any other class throws IllegalArgumentException.
        if (!modelClass.isAssignableFrom(UserAccessSharingViewModel::class.java)) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
        // The cast is unchecked, and it holds only because of the assignability check above.
        return UserAccessSharingViewModel(deviceId, sharingInteractor, navigator, items, uiScheduler) as T
    }
}
