/*
 * Sealed base for fragment launch sources, where every variant carries a FragmentManager.
 */
package ru.bravania.app.inapppopup.model

import androidx.fragment.app.FragmentManager

sealed class FragmentLaunchSource {
    abstract val fm: FragmentManager
}
