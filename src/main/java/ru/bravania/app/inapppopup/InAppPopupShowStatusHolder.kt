package ru.bravania.app.inapppopup

/**
 * Whether a popup is on screen now, so that only one popup shows at a time.
 */
interface InAppPopupShowStatusHolder {
    var shownOnScreen: Boolean
}
