/*
 * Popup manager with no popups, so any pass shows nothing.
 */
package ru.bravania.app.inapppopup

object InAppPopupManagerDummy : InAppPopupManager {

    override val popups: List<InAppPopup> = emptyList()

}
