/*
 * Popup manager that exposes the list of popups it is given.
 */
package ru.bravania.app.inapppopup

class InAppPopupManagerImpl(
    override val popups: List<InAppPopup>
) : InAppPopupManager
