/*
 * Navigation contract for widget configuration: open command settings, or go back up.
 */
package ru.bravania.app.feature.widgetconfig.navigator

interface WidgetConfigFeatureNavigator {

    fun navigateToCommandSettings()

    fun navigateUp()
}
