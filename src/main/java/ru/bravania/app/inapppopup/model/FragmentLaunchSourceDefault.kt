/*
 * Launch source that carries only a FragmentManager and no container ID.
 */
package ru.bravania.app.inapppopup.model

import androidx.fragment.app.FragmentManager

data class FragmentLaunchSourceDefault (override val fm: FragmentManager) : FragmentLaunchSource()
