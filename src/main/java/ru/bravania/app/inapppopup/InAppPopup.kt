package ru.bravania.app.inapppopup

import ru.bravania.app.inapppopup.model.InAppPopupDescriptor

/**
 * One popup kind: its descriptor says when it may show, how it is shown and its priority.
 */
interface InAppPopup {
    val descriptor: InAppPopupDescriptor
}
