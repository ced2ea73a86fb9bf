/*
 * Registers the app-update popup with the in-app popup system. The descriptor pairs the
 * availability manager, which decides whether to show, with a fragment provider that opens the
 * dialog, at normal priority.
 */
package ru.bravania.app.inapppopup.appupdate

import androidx.fragment.app.DialogFragment

import ru.bravania.app.inapppopup.InAppPopup
import ru.bravania.app.inapppopup.model.AdditionalCredentials
import ru.bravania.app.inapppopup.model.AppUpdateAdditionalCredentials
import ru.bravania.app.inapppopup.model.FragmentProvided
import ru.bravania.app.inapppopup.model.InAppPopupDescriptor
import ru.bravania.app.inapppopup.model.Priority
import ru.bravania.lib.log.SLog

class CanShowAppUpdate(appUpdateAvailabilityManager: AppUpdateAvailabilityManager) : InAppPopup {

    override val descriptor: InAppPopupDescriptor

    /**
     * Holds the most recently opened dialog so a repeat call can dismiss it first.
     */
    private var dialog: DialogFragment? = null

    init {
        descriptor = InAppPopupDescriptor(
            availabilityManager = appUpdateAvailabilityManager,
            viewProvider = object : FragmentProvided {
                override fun showIfNecessary(credentials: Array<out AdditionalCredentials>) {
                    SLog.v(TAG, "[showIfNecessary] show update available")
                    dialog?.dismiss()
                    // The fragment manager comes from the first AppUpdateAdditionalCredentials
                    // among the credentials; with none, null is passed to open.
                    dialog = UpdateAvailableDialog.open(
                        credentials.filterIsInstance<AppUpdateAdditionalCredentials>()
                            .firstOrNull()?.fragmentLaunchSource?.fm
                    )
                }
            },
            priority = Priority.NORMAL
        )
    }

    companion object {
        private const val TAG = "CanShowAppUpdate"
    }
}
