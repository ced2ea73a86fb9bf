/*
 * Compares the installed version code against the ranges carried by feature-config responses.
 */
package ru.bravania.app.inapppopup.appupdate

import android.content.Context

import ru.bravania.lib.std.android.getVersionCode
import ru.bravania.sdk.featureconfig.domain.model.AppUpdateAvailable
import ru.bravania.sdk.featureconfig.domain.model.AppUpdateAvailableImpl
import ru.bravania.sdk.featureconfig.domain.model.CriticalAppUpdate
import ru.bravania.sdk.featureconfig.domain.model.CriticalAppUpdateImpl

class AppUpdateVersionCheckManagerImpl(private val context: Context) : AppUpdateVersionCheckManager {

    override fun isAppVersionInCriticalRange(appUpdate: CriticalAppUpdate): Boolean {
        // Any other CriticalAppUpdate implementation counts as out of range.
        if (appUpdate !is CriticalAppUpdateImpl) {
            return false
        }
        val from = appUpdate.versionCodeFrom
        val to = appUpdate.versionCodeTo
        val current = context.getVersionCode()

        // Both bounds are inclusive: with from 100 and to 120, versions 100 through 120 match.
        return from <= current && current <= to
    }

    override fun isAppVersionInUpdateAvailableRange(appUpdate: AppUpdateAvailable): Boolean {
        // Same guard: a response that is not AppUpdateAvailableImpl yields false.
        if (appUpdate !is AppUpdateAvailableImpl) {
            return false
        }
        val to = appUpdate.showOnVersionsBelow
        val current = context.getVersionCode()

        // Inclusive as well: with showOnVersionsBelow 50, version 50 matches and 51 does not.
        return current <= to
    }
}
