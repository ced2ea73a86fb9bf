/*
 * Launch source that names a container view ID alongside its FragmentManager.
 */
package ru.bravania.app.inapppopup.model

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager

data class FragmentLaunchContainerDefined(
    @IdRes val containerId: Int,
    override val fm: FragmentManager
) : FragmentLaunchSource()
