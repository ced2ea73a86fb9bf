/*
 * Decides whether the app version falls in a critical update's range or in an available update's
 * range.
 */
package ru.bravania.app.inapppopup.appupdate

import ru.bravania.sdk.featureconfig.domain.model.AppUpdateAvailable
import ru.bravania.sdk.featureconfig.domain.model.CriticalAppUpdate

interface AppUpdateVersionCheckManager {
    fun isAppVersionInCriticalRange(appUpdate: CriticalAppUpdate): Boolean

    fun isAppVersionInUpdateAvailableRange(appUpdate: AppUpdateAvailable): Boolean
}
