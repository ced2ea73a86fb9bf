/*
 * Popup allowlist for each screen, keyed by destination ID, with the manager tracking those keys.
 */
package ru.bravania.app.inapppopup.model

data class NavControlViews(val views: Map<Int, Array<PopupType>>, val manager: NavControlManager = NavControlManager(views.keys)) : AffectedViews()
