/*
 * Moves between the XML settings forms, groups and multi-select screens using the navigation
 * controller that withNavController hands to each block. Each forward move runs from one source
 * screen only: groups opens from forms, and multi-select opens from groups. From any other
 * destination the move is skipped and reported to the log.
 */
package ru.bravania.app.feature.xmlsettings.navigator

import android.content.Context
import androidx.annotation.IdRes
import ru.bravania.app.feature.BaseFeatureNavigator
import ru.bravania.app.feature.xmlsettings.R
import ru.bravania.app.feature.xmlsettings.forms.XmlFormsFragmentDirections
import ru.bravania.app.feature.xmlsettings.groups.XmlGroupsFragmentDirections
import ru.bravania.lib.log.SLog

class XmlSettingsFeatureNavigatorImpl(
    context: Context,
    @IdRes viewId: Int,
) : BaseFeatureNavigator(context, viewId), XmlSettingsFeatureNavigator {

    override fun navigateToGroup(groupName: String) {
        withNavController {
            val navController = this
            // The generated action belongs to the forms screen, so the current destination is
            // checked before navigating.
            when (navController.currentDestination?.id) {
                R.id.xmlFormsFragment -> {
                    val action = XmlFormsFragmentDirections.actionFormsFragmentToGroupsFragment(groupName)
                    navController.navigate(action)
                }
                else -> SLog.report("[XmlSettingsFeatureNavigator.navigateToGroup] unexpected currentDestination: ${navController.currentDestination}")
            }
        }
    }

    override fun navigateToMultiSelectBox(fieldId: String, groupName: String) {
        withNavController {
            val navController = this
            // Same guard for the groups screen; the field id and group name travel as arguments to
            // the multi-select action.
            when (navController.currentDestination?.id) {
                R.id.xmlGroupsFragment -> {
                    val action = XmlGroupsFragmentDirections.actionGroupsFragmentToMultiselectFragment(fieldId, groupName)
                    navController.navigate(action)
                }
                else -> SLog.report("[XmlSettingsFeatureNavigator.navigateToMultiSelectBox] unexpected currentDestination: ${navController.currentDestination}")
            }
        }
    }

    override fun navigateUp() {
        withNavController {
            // The lambda receiver is the innermost implicit receiver, so this calls its navigateUp
            // rather than recursing into this method.
            navigateUp()
        }
    }
}
