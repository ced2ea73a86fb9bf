/*
 * Feature navigation contract for going back or opening the reserve channel.
 */
package ru.bravania.app.feature.appsupport.navigator

interface AppSupportFeatureNavigator {

    fun navigateUp()
    fun navigateToReserveChannel()
}
