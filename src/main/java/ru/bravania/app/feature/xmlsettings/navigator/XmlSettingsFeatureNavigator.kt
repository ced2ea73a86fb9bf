/*
 * Declares the navigation calls XML settings screens use: open a group, open a multi-select field,
 * go back.
 */
package ru.bravania.app.feature.xmlsettings.navigator

import ru.bravania.app.feature.FeatureNavigator

interface XmlSettingsFeatureNavigator : FeatureNavigator {
    fun navigateToGroup(groupName: String)
    fun navigateToMultiSelectBox(fieldId: String, groupName: String)
    fun navigateUp()
}
