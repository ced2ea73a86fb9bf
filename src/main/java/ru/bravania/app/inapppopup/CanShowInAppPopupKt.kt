/*
 * Picks and shows in-app popups for a screen that implements CanShowInAppPopup. For AnyView,
 * showInAppPopup runs one pass at once; for NavControlViews, it registers a navigation listener
 * whose callback runs a pass with each destination id. A pass sorts the component's popup
 * descriptors by priority, asks each availability manager in turn, and shows the first popup
 * reported available, either as a fragment or inside a snackbar. The shownOnScreen flag in the
 * component's status holder marks that a popup is up, and finishInAppPopup clears it. The receiver
 * is cast to AppCompatActivity to reach the app component.
 */
package ru.bravania.app.inapppopup

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import ru.bravania.app.getAppComponent
import ru.bravania.app.inapppopup.model.AffectedViews
import ru.bravania.app.inapppopup.model.AnyView
import ru.bravania.app.inapppopup.model.FragmentProvided
import ru.bravania.app.inapppopup.model.InAppPopupDescriptor
import ru.bravania.app.inapppopup.model.NavControlViews
import ru.bravania.app.inapppopup.model.SnackViewProvided
import ru.bravania.app.inapppopup.model.isAllowedToShowOnScreen
import ru.bravania.lib.log.SLog

fun CanShowInAppPopup.showInAppPopup() {
    when (val affectedViews = this.inAppCredentials().affectedViews) {
        is AnyView -> {
            launch(affectedViews)
        }
        is NavControlViews -> {
            observeNavControl(affectedViews)
        }
    }
}

fun CanShowInAppPopup.finishInAppPopup() {
    (this as AppCompatActivity).getAppComponent().inAppPopupComponent()
        .build()
        .inAppPopupShowStatusHolder
        .shownOnScreen = false
}

private const val TAG = "CanShowInAppPopup"

/**
 * Sentinel for a pass with no destination id; AnyView passes use it and NavControlViews passes
 * reject it.
 */
private const val NO_VIEW_ID = -1

private fun CanShowInAppPopup.observeNavControl(affectedViews: NavControlViews) {
    // Only an activity can observe navigation; any other receiver returns without registering
    // anything, and first() throws if no NavHostFragment is attached.
    val navController = when (this) {
        is AppCompatActivity -> this.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().findNavController()
        else -> return
    }
    affectedViews.manager.callback = { id, currentDestination ->
        SLog.v(TAG, "[observeNavControl] id = %s currentDestination = %s ", id, currentDestination)
        launch(affectedViews, id)
    }
    // Removing before adding keeps repeated calls from registering the same listener twice.
    navController.removeOnDestinationChangedListener(affectedViews.manager.listener)
    navController.addOnDestinationChangedListener(affectedViews.manager.listener)
}

private fun CanShowInAppPopup.launch(affectedViews: AffectedViews, id: Int = NO_VIEW_ID) {
    val activity = this as AppCompatActivity
    val component = activity.getAppComponent().inAppPopupComponent().build()
    val popup = component.inAppPopupManager
    // Lower priority values are tried first; the finish lambda's return leaves launch itself,
    // because selectPopup is inline.
    popup.popups
        .map { it.descriptor }
        .sortedBy { it.priority }
        .forEach {
            // stops going through the popups once one has been shown
            selectPopup(component.inAppPopupShowStatusHolder, it, affectedViews, id) {
                return
            }
        }
}

private inline fun CanShowInAppPopup.selectPopup(
    inAppPopupShowStatusHolder: InAppPopupShowStatusHolder,
    descriptor: InAppPopupDescriptor,
    affectedViews: AffectedViews,
    id: Int,
    finish: () -> Unit,
) {
    // A flag still set from an earlier popup is cleared, and the pass ends without showing
    // anything. If check answers synchronously and shows a popup, the next descriptor ends up
    // here, so the flag is cleared and the loop stops.
    if (inAppPopupShowStatusHolder.shownOnScreen) {
        inAppPopupShowStatusHolder.shownOnScreen = false
        finish.invoke()
        return
    }

    val availabilityManager = descriptor.availabilityManager
    val allowedShowOnViews = when (affectedViews) {
        is AnyView -> affectedViews.allowedPopupTypes
        is NavControlViews -> {
            // Throws IllegalStateException when a navigation pass has no id or the id has no entry
            // in views.
            check(id != NO_VIEW_ID) {
                "[CanShowInAppPopup.selectPopup] no view id for NavControlViews"
            }
            affectedViews.views[id]
                ?: error("[CanShowInAppPopup.selectPopup] view with id $id in NavControlViews is null")
        }
    }

    if (availabilityManager.isAllowedToShowOnScreen(allowedShowOnViews)) {
        // The flag is checked again inside the callback, so once one answer has shown a popup,
        // later answers show nothing.
        availabilityManager.check(inAppCredentials().additionalCredentials) { isAvailable ->
            if (!inAppPopupShowStatusHolder.shownOnScreen && isAvailable) {
                inAppPopupShowStatusHolder.shownOnScreen = isAvailable
                handleShowSource(descriptor)
            }
        }
    }

}
internal fun CanShowInAppPopup.handleShowSource(descriptor: InAppPopupDescriptor) {
    when (val showManager = descriptor.viewProvider) {
        is FragmentProvided -> {
            showManager.showIfNecessary(inAppCredentials().additionalCredentials)
        }
        is SnackViewProvided -> {
            // Nothing is shown when no view is provided; the empty text and transparent background
            // leave only the provided view visible in the snackbar.
            showManager.viewOrNull
                ?.let { view ->
                    val snackbar = Snackbar.make(inAppCredentials().targetView, "", Snackbar.LENGTH_LONG)
                    val layout = (snackbar.view as? Snackbar.SnackbarLayout)
                    layout?.setBackgroundColor(Color.TRANSPARENT)
                    layout?.addView(view)
                    snackbar.show()
                }
        }
        else -> {
            SLog.d(TAG, "[show] no view provided for inapp popup: %s", showManager)
        }
    }
}
