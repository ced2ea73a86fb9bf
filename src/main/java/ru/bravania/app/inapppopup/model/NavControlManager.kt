/*
 * Watches navigation and reports arrival at any tracked destination ID through a replaceable
 * callback.
 */
package ru.bravania.app.inapppopup.model

import androidx.navigation.NavController
import androidx.navigation.NavDestination

class NavControlManager(val views: Set<Int>) {
    val listener: NavController.OnDestinationChangedListener by lazy {
        NavController.OnDestinationChangedListener { controller, destination, _ ->
            views.firstOrNull { it == destination.id }?.let {
                callback.invoke(it, controller.currentDestination)
            }
        }
    }
    var callback: (Int, NavDestination?) -> Unit = { _, _ -> }
}
