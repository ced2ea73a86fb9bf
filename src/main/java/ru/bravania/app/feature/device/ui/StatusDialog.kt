/*
 * Shows a single AlertDialog describing a device status, with its title and body composed by a
 * StatusTextComposerImpl created on first use. The context is obtained through the supplied
 * function on each call rather than being stored. Each show first dismisses the dialog this
 * instance showed last, so at most one of its dialogs is open at a time.
 */
package ru.bravania.app.feature.device.ui

import android.app.Dialog
import android.content.Context

import androidx.appcompat.app.AlertDialog

import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.model.StatusType
import ru.bravania.app.feature.device.resources.StatusTextComposer
import ru.bravania.app.feature.device.resources.StatusTextComposerImpl

class StatusDialog(
    private val requireContext: () -> Context
) {

    private var dialog: Dialog? = null

    /**
     * Created with the context returned on first use and kept afterwards, even if requireContext
     * later returns a different context.
     */
    private val statusComposer: StatusTextComposer by lazy {
        StatusTextComposerImpl(requireContext())
    }

    fun show(
        status: StatusType,
        onMoreClicked: () -> Unit = {}
    ) {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(statusComposer.composeTitle(status))
            .setMessage(statusComposer.composeBody(status))
            .apply {
                if (status.showMoreDetailed())
                    setNegativeButton(R.string.more_detailed) { _, _ -> onMoreClicked() }
            }
            .setPositiveButton(ru.bravania.app.R.string.close, null)
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    /**
     * Only an Offline status with OFFLINE_BY_DEVICE gets the more detailed button; any other
     * offline reason or status type shows only the close button, whose null listener just
     * dismisses the dialog.
     */
    private fun StatusType.showMoreDetailed(): Boolean = when (this) {
        // Reject more info for standard offline reasons
        is StatusType.Offline -> when (offlineReason) {
            StatusType.OfflineReason.OFFLINE_BY_DEVICE -> true
            else -> false
        }
        else -> false
    }
}
