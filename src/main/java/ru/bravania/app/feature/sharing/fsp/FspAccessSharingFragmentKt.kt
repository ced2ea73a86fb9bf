/*
 * Exposes the component of a Fragment that must be an FspAccessSharingFragment.
 */
package ru.bravania.app.feature.sharing.fsp

import androidx.fragment.app.Fragment

val Fragment.fspComponent: FspAccessSharingComponent
        get() = (this as FspAccessSharingFragment).fspAccessSharingComponent
