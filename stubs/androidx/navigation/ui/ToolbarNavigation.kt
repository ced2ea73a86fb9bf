/*
 * Stand-in for the Toolbar extension of navigation-ui-ktx 2.3.5, which the registry does not serve:
 * hands on to the served navigation-ui.
 */
package androidx.navigation.ui

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController

fun Toolbar.setupWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
) = NavigationUI.setupWithNavController(this, navController, configuration)
