/*
 * Maps each known availability manager to the popup type it stands for, so a caller can ask
 * whether a screen's allowed types permit that manager's popup. Both update managers map to
 * APP_UPDATE, so RateAppAvailabilityManager with [SPOTLIGHT, RATE_APP] gives true.
 */
@file:JvmName("InAppPopupDescriptorKt")

package ru.bravania.app.inapppopup.model

import ru.bravania.app.inapppopup.advice.AdviceAvailabilityManager
import ru.bravania.app.inapppopup.appupdate.AppUpdateAvailabilityManager
import ru.bravania.app.inapppopup.appupdate.UpdateReadyToInstallAvailabilityManager
import ru.bravania.app.inapppopup.rate.RateAppAvailabilityManager
import ru.bravania.app.inapppopup.spotlight.SpotlightAvailabilityManager

/**
 * A manager outside these five classes throws IllegalStateException through error, so a new
 * manager class needs its own branch here.
 */
fun AvailabilityManager.isAllowedToShowOnScreen(popupTypes: Array<PopupType>): Boolean = when (this) {
    is AppUpdateAvailabilityManager, is UpdateReadyToInstallAvailabilityManager -> popupTypes.contains(PopupType.APP_UPDATE)
    is RateAppAvailabilityManager -> popupTypes.contains(PopupType.RATE_APP)
    is SpotlightAvailabilityManager -> popupTypes.contains(PopupType.SPOTLIGHT)
    is AdviceAvailabilityManager -> popupTypes.contains(PopupType.ADVICE)
    else -> error("[AvailabilityManager.check] invalid AvailabilityManager: $this")
}
