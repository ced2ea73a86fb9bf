/*
 * Ties the alarm settings navigator to a context and host view id, adding nothing to
 * BaseFeatureNavigator.
 */
package ru.bravania.app.feature.alarmsettings.navigator

import android.content.Context
import androidx.annotation.IdRes
import ru.bravania.app.feature.BaseFeatureNavigator

class AlarmSettingsFeatureNavigatorImpl(
    context: Context,
    @IdRes viewId: Int,
) : BaseFeatureNavigator(context, viewId), AlarmSettingsFeatureNavigator
