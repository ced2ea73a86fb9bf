/*
 * Lets popups of the listed types appear on any screen.
 */
package ru.bravania.app.inapppopup.model

data class AnyView(val allowedPopupTypes: Array<PopupType>) : AffectedViews()
