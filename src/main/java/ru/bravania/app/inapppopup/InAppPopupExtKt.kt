/*
 * Helpers that take the first credential of type T from an array and return its fragment launch
 * source or that source's fragment manager; they return null when no such credential or source
 * exists.
 */
package ru.bravania.app.inapppopup

import androidx.fragment.app.FragmentManager
import ru.bravania.app.inapppopup.model.AdditionalCredentials
import ru.bravania.app.inapppopup.model.FragmentLaunchSource

inline fun <reified T : AdditionalCredentials> Array<AdditionalCredentials>.fragmentManager(): FragmentManager? {
    return this.filterIsInstance<T>()
        .firstOrNull()
        ?.fragmentLaunchSource
        ?.fm
}

inline fun <reified T : AdditionalCredentials> Array<AdditionalCredentials>.launchSource() : FragmentLaunchSource? {
    return this.filterIsInstance<T>()
        .firstOrNull()
        ?.fragmentLaunchSource
}
