/*
 * Exposes the popup kinds that may be shown, as a list.
 */
package ru.bravania.app.inapppopup

interface InAppPopupManager {
    val popups: List<InAppPopup>
}
